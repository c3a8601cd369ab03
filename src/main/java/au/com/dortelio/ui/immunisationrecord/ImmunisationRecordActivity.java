/*
 * Lets a user attach photos and pick an immunisation time for a child, then uploads the photos and
 * posts the record. Photos come back from CameraActivity under request code 108 and sit in a grid
 * adapter whose last slot is an empty add entry. The send button checks the inputs, shows the
 * progress dialog and starts FileUploadService with a result receiver. Progress and completion
 * arrive in onUploadResult(int, Bundle), and a finished upload leads to submitImmunisationRecord,
 * which posts JSON. onUploadResult(boolean) then closes the screen on success. The cancelled flag,
 * set when the dialog is dismissed, stops a finished upload from being recorded.
 */
package au.com.dortelio.ui.immunisationrecord;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Spinner;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.entity.MediaEntity;
import au.com.dortelio.mvvm.base.BaseViewModelActivity;
import au.com.dortelio.services.FileUploadService;
import au.com.dortelio.ui.camera.CameraActivity;
import au.com.dortelio.ui.editmedia.EditMediaAdapter;
import au.com.dortelio.us.R;

import butterknife.BindView;

import com.google.gson.JsonObject;

import app.base.callback.ApiClient;
import app.base.callback.SleepServiceClient;
import app.receiver.CallbackResultReceiver;
import app.ui.upload.UploadCallback;
import app.ui.upload.UploadPresenter;
import app.ui.upload.UploadView;
import app.common.listener.OnItemClickListener;
import app.ui.loading.CatLoadingDialogFragment;
import app.core.common.ui.widget.touch.ItemTouchCallback;
import app.core.common.ui.widget.touch.ToolbarActionListener;
import app.util.AppUtils;
import app.util.CentreConfig;
import app.util.CustomPreferences;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import androidx.recyclerview.widget.ItemTouchHelper;

public class ImmunisationRecordActivity extends BaseViewModelActivity<UploadView, UploadPresenter> implements UploadView, OnItemClickListener, ToolbarActionListener {

    /**
     * The selected text is sent as VaccinationType, and the R.string.item_spn_default entry counts
     * as no choice.
     */
    @BindView(R.id.immunisation_spn_time)
    public Spinner spnTime;

    @BindView(R.id.immunisation_recycler_view)
    public RecyclerView recyclerView;

    /**
     * Holds the chosen media plus, while below the configured maximum, one empty MediaEntity that
     * serves as the add button.
     */
    public EditMediaAdapter mediaAdapter;
    public ItemTouchHelper itemTouchHelper;

    public CatLoadingDialogFragment progressDialog;
    /**
     * Becomes true once the progress dialog is dismissed. It is reset at each send and checked
     * when an upload finishes.
     */
    public boolean cancelled;

    @Override
    public int getLayoutId() {
        return R.layout.activity_immunisation_record;
    }

    /**
     * The adapter must exist before setMediaList runs at the end, which fills the grid with just
     * the add slot.
     */
    @Override
    public void initPage(Bundle savedInstanceState) {
        super.initPage(savedInstanceState);

        // home event
        setView(this);
        // progress dialog
        progressDialog = new CatLoadingDialogFragment();
        // Dismissing the dialog marks only this screen's flag as cancelled;
        // FileUploadService.cancelled is not touched here.
        progressDialog.dismissListener = dialog -> cancelled = true;

        // time
        AppUtils.setupSpinnerFromResource(this,
                                          spnTime,
                                          R.layout.item_spn_immunisation,
                                          R.array.immunisationTime);

        // medias
        recyclerView.setLayoutManager(new GridLayoutManager(this,
                                                            4));
        mediaAdapter = new EditMediaAdapter(this);
        recyclerView.setAdapter(mediaAdapter);

        // The callback is built on the adapter, and startDrag passes each drag request on to this
        // helper.
        ItemTouchCallback callback = new ItemTouchCallback(mediaAdapter);
        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(recyclerView);

        // load medias
        setMediaList(null);
    }

    @Override
    public void setupToolbar() {
        super.setupToolbar();

        titleText.setText(R.string.immunisation_record);
        backButton.setImageResource(R.drawable.ic_action_back);
        sendButton.setImageResource(R.drawable.ic_action_send);
    }

    @Override
    public void onItemClick(Object item,
                            View view,
                            int position) {
        // Only the add slot's button opens the camera; any other click is ignored.
        if (view.getId() == R.id.item_edit_media_btn_add) {
            List<MediaEntity> medias = mediaAdapter.getMediaWithThumbnails();
            Intent intent = new Intent(this, CameraActivity.class);
            intent.putExtra("intent_camera_show_video", false);
            intent.putExtra("intent_camera_show_pdf", false);
            intent.putExtra("intent_camera_show_mp3", false);
            intent.putExtra("intent_camera_return_result", true);
            intent.putExtra("intent_is_from_injury", false);
            // The current picks are passed along, and the list that comes back replaces the whole
            // grid in onActivityResult. The cast throws ClassCastException if the returned list is
            // not Serializable.
            intent.putExtra("intent_camera_media_selected", (Serializable) medias);
            // 108 is the request code that onActivityResult checks.
            startActivityForResult(intent, 108);
        }
    }

    @Override
    public void onBarRightClick() {
        List<MediaEntity> medias = mediaAdapter.getMediaWithThumbnails();
        String time = spnTime.getSelectedItem().toString();
        // With no real media selected, or the time left on its default entry, this shows an error
        // and nothing is uploaded.
        if (medias.size() < 1 || time.equals(getString(R.string.item_spn_default))) {
            showError(R.string.err_immunisation_select);
        }
        else {
            // Shows the progress dialog before the service starts, so the first progress update
            // has a dialog to fill.
            onViewReady();
            CallbackResultReceiver.ResultListener listener = this::onUploadResult;
            // The child id comes from the launching intent and is sent as the upload ids.
            String childId = getIntent().getStringExtra("intent_injury_child");

            new DecimalFormat("#.##");
            // The shared cancel flag and this screen's are cleared so that an earlier cancel does
            // not stop this upload or drop its record.
            FileUploadService.cancelled = false;
            cancelled = false;
            // new Handler() binds to the looper of the thread running this click, which is the
            // main thread.
            CallbackResultReceiver receiver = new CallbackResultReceiver(new Handler());
            receiver.listener = listener;
            Intent intent = new Intent(this, FileUploadService.class);
            intent.putExtra("intent_upload_service_ids", childId);
            intent.putExtra("intent_upload_service_sub_folder", "");
            intent.putExtra("intent_upload_service_receiver", receiver);
            intent.putExtra("intent_upload_service_medias", (Serializable) medias);
            intent.putExtra("intent_upload_service_need_alias", true);
            startService(intent);
        }
    }

    @Override
    public Class<UploadPresenter> getViewModelClass() {
        return UploadPresenter.class;
    }


    // media upload result
    public void onUploadResult(int resultCode,
                               Bundle data) {
        if (data == null) {
            showError(R.string.injury_report_media_fails);
            dismissProgress();
        }
        else {
            switch (resultCode) {
                case 200:
                    int progress = data.getInt("intent_upload_service_progress");
                    progressDialog.setPercentage(progress);
                    break;
                case 201: {
                    boolean success = data.getBoolean("intent_upload_service_success");
                    if (success) {
                        if (cancelled) {
                            // A cancelled upload stops here, so no record is posted and the dialog
                            // is left alone.
                            return;
                        }
                        // The URL string is passed on unchanged as MediaUrl.
                        String urls = data.getString("intent_upload_service_media_url");
                        submitImmunisationRecord(urls);
                    }
                    else {
                        showError(R.string.injury_report_media_fails);
                        dismissProgress();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

    // upload immunisation
    public final void submitImmunisationRecord(String urls) {
        String childId = getIntent().getStringExtra("intent_injury_child");
        String childName = getIntent().getStringExtra("intent_injury_child_name");
        String time = spnTime.getSelectedItem().toString();
        if (time.equals(getString(R.string.item_spn_default))) {
            dismissProgress();
            return;
        }
        UploadPresenter viewModel = viewModelHolder.viewModel;

        JsonObject immunisation = new JsonObject();
        // Each preference falls back to an empty string when unset.
        immunisation.addProperty("Token", CustomPreferences.getPreferences("pref_user_tkn", ""));
        immunisation.addProperty("UserId", CustomPreferences.getPreferences("pref_user_id", ""));
        immunisation.addProperty("Id", childId);
        immunisation.addProperty("Name", childName);
        immunisation.addProperty("VaccinationType", time);
        immunisation.addProperty("MediaUrl", urls);
        immunisation.addProperty("CentreId", CustomPreferences.getPreferences("pref_centre_id", ""));
        immunisation.addProperty("Centre", CustomPreferences.getPreferences("pref_centre_name", ""));
        JsonObject body = new JsonObject();
        body.add("immunisation", immunisation);
        // The record is wrapped under "immunisation", and the asynchronous request reports through
        // UploadCallback to the view model.
        new SleepServiceClient().apiService.addImmunisation(body).enqueue(new UploadCallback(viewModel));
    }

    @Override
    public void onUploadResult(boolean isSuccess) {
        dismissProgress();

        if (isSuccess) {
            showError(R.string.msg_immunisation_added);
            finish();
        }
        else {
            showError(R.string.err_immunisation_failed);
        }
    }

    /**
     * Builds the grid list in place: null becomes an empty list, and an add slot is appended while
     * there is room. With a maximum of 5, three picks give four rows, the last being the add
     * button, while five picks give five rows and no add button. The given list itself is changed
     * and then kept by the adapter.
     */
    public final void setMediaList(List<MediaEntity> medias) {
        if (medias == null) {
            medias = new ArrayList<>();
        }

        // empty slot used as the add button
        if (medias.size() < CentreConfig.getMaxMedia()) {
            MediaEntity tmpMedia = new MediaEntity();
            medias.add(tmpMedia);
        }

        mediaAdapter.items = medias;
        mediaAdapter.notifyDataSetChanged();
        mediaAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(final int requestCode,
                                 final int resultCode,
                                 final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // add media result
        if (resultCode == RESULT_OK) {
            // select image/video result
            if (requestCode == 108) {
                // The returned list replaces the current one, and setMediaList appends a fresh add
                // slot.
                List<MediaEntity> medias = (List<MediaEntity>) data.getSerializableExtra("intent_injury_media");
                setMediaList(medias);
            }
        }
        else {
            // add media error
            if (requestCode == 108) {
                List<MediaEntity> medias = mediaAdapter.getMediaWithThumbnails();
                MediaEntity tmpMedia = new MediaEntity();
                medias.add(tmpMedia);
            }
        }
    }

    @Override
    public void startDrag(RecyclerView.ViewHolder viewHolder) {
        // Hands the holder to the ItemTouchHelper created in initPage; calling this before
        // initPage would throw NullPointerException.
        itemTouchHelper.startDrag(viewHolder);
    }

    @Override
    public void dismissProgress() {
        // Any exception from dismiss is swallowed, so calling this when the dialog is not showing
        // does not crash the screen.
        try {
            progressDialog.dismiss();
        }
        catch (Exception ignored) {
        }
    }

    @Override
    public void onViewReady() {
        // The isAdded check avoids adding the same dialog fragment a second time while it is
        // already shown.
        if (!progressDialog.isAdded()) {
            progressDialog.show(getSupportFragmentManager(), "");
        }
    }

}
