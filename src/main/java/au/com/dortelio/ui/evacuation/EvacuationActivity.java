/*
 * Shows a checklist of people for an evacuation drill. The user ticks who was accounted for, fills
 * in debrief fields and signs, and the result is posted as one JSON request. initPage queues the
 * user-list request and prepares the spinner and list. The response goes to a callback built on
 * the presenter, and showUsers later stores the list and reveals the detail form. Sign-off runs
 * from the binding's click handler to a signature upload, then onUploadResult, then
 * submitEvacuation, and showRecordedState handles the reply. The users field holds the full list,
 * while adapter.items holds the filtered list that both display and submission read.
 */
package au.com.dortelio.ui.evacuation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.mvvm.base.BaseViewModelActivity;
import au.com.dortelio.ui.childdetail.ChildDetailActivity;
import au.com.dortelio.ui.view.SignatureView;
import au.com.dortelio.us.R;

import butterknife.BindView;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import app.base.callback.ApiClient;
import app.base.callback.SleepServiceClient;
import app.net.service.ApiService;
import app.evacuation.EvacuationLoadCallback;
import app.evacuation.EvacuationPresenter;
import app.evacuation.EvacuationView;
import app.evacuation.RecordedCallback;
import app.evacuation.UserListTypeToken;
import app.common.listener.OnItemClickListener;
import app.util.AppUtils;
import app.util.CustomPreferences;
import app.report.json.UserSerializer;

import java.util.ArrayList;
import java.util.List;

import androidx.core.view.ViewCompat;

public class EvacuationActivity extends
    BaseViewModelActivity<EvacuationView, EvacuationPresenter>
    implements EvacuationView, OnItemClickListener {
    @BindView(R.id.evacuation_recycler_view)
    public RecyclerView recyclerView;
    /**
     * These views have no annotations here; EvacuationActivity_ViewBinding assigns them by id, as
     * it does the EditText fields below.
     */
    public TextView btnSignOff, tvDetailHeader;
    public EditText edtLocation, edtObstacles, edtWhatWentWell,
        edtTimeTaken, edtDebrief, edtComments;
    @BindView(R.id.evacuation_signature)
    public SignatureView signatureView;
    @BindView(R.id.evacuation_ll_details)
    public LinearLayout llDetails;
    @BindView(R.id.evacuation_spn_report_for)
    public Spinner spnReportFor;
    @BindView(R.id.evacuation_cb_were_appropriate)
    public CheckBox cbAppropriate;
    /**
     * The full list from the last showUsers call, null until one arrives; updateList always
     * derives adapter.items from it, so filtering never drops entries from this list.
     */
    public List<UserEntity> users;
    public EvacuationAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_evacuation;
    }

    @Override
    public void initPage(Bundle savedInstanceState) {
        super.initPage(savedInstanceState);
        attachView(this);
        // Request the user list for this centre
        EvacuationPresenter presenter = (EvacuationPresenter) presenterHolder.presenter;
        presenter.view.showLoading();
        ApiService service = new SleepServiceClient().service;
        // Centre, user and token come from stored preferences and default to empty strings when
        // absent.
        String centreId = CustomPreferences.getPreferences("pref_centre_id", "");
        String userId = CustomPreferences.getPreferences("pref_user_id", "");
        String token = CustomPreferences.getPreferences("pref_user_tkn", "");
        // The load callback receives the presenter, not this activity.
        service.getEvacuationUsers(centreId, userId, token)
            .enqueue(new EvacuationLoadCallback(presenter));
        // The spinner's selection listener calls updateList, which writes adapter.items. The
        // adapter must therefore exist before a selection event is delivered.
        AppUtils.setupSpinnerFromResource(this, spnReportFor, R.layout.item_spn_immunisation,
            R.array.reportFor);
        // Turning off nested scrolling keeps the RecyclerView from taking part in nested scrolling
        // with a scrolling parent.
        ViewCompat.setNestedScrollingEnabled(recyclerView, false);
        AppUtils.setupRecyclerView(this, recyclerView, true, true,
            R.drawable.divider_line);
        adapter = new EvacuationAdapter(this);
        recyclerView.setAdapter(adapter);
    }
    @Override
    public void setupToolbar() {
        super.setupToolbar();
        toolbarRightButton.setVisibility(View.INVISIBLE);
        toolbarTitle.setText(R.string.evacuation_checklist);
        toolbarLeftButton.setImageResource(R.drawable.ic_action_back);
    }
    /**
     * Only child rows react, opening ChildDetailActivity in view-only mode keyed by child id,
     * while staff and visitor rows do nothing. The view and position arguments are unused, which
     * matters because the adapter passes null and 0.
     */
    @Override
    public void onItemClick(Object item, View view, int position) {
        final UserEntity userEntity = (UserEntity) item;
        if (userEntity.getUserType().equals("children")) {
            Intent activityIntent = new Intent(this,
                ChildDetailActivity.class);
            activityIntent.putExtra("intent_child_details",
                userEntity.getChildId());
            activityIntent.putExtra(
                "intent_child_details_view_only",
                true);
            startActivity(activityIntent);
        }
    }
    /**
     * Receives the result of the signature upload started by the sign-off click. A null bundle
     * shows the failure message, closes the loading dialog (ignoring any exception from dismissing
     * it) and submits nothing. Otherwise the returned media URL becomes the Signature value.
     * resultCode is not read.
     */
    public void onUploadResult(final int resultCode, final Bundle bundle)
    {
        if (bundle == null)
        {
            showMessage(R.string.injury_report_media_fails);
            try {
                loadingDialog.dismiss();
            } catch (Exception e) {
            }
            return;
        }
        submitEvacuation(bundle.getString("intent_upload_service_media_url"));
    }
    /**
     * Stores the full list, applies the current spinner filter, and then reveals the header, the
     * details section and the signature hint, which stay hidden until a list arrives.
     */
    @Override
    public void showUsers(final List<UserEntity> users) {
        this.users = users;
        updateList();
        tvDetailHeader.setVisibility(View.VISIBLE);
        llDetails.setVisibility(View.VISIBLE);
        signatureView.setHint(R.string.signature);
    }
    /**
     * Rebuilds adapter.items for the current spinner choice and redraws. Example: users [child A,
     * staff B, visitor V, child C] with head count selected gives [A, C], and any other choice
     * shows all four. While users is still null the else branch assigns null.
     */
    public final void updateList() {
        // A head count lists children only
        if (spnReportFor.getSelectedItem().toString()
            .equals(getString(R.string.head_count)) && users != null)
        {
            List<UserEntity> filterUsers = new ArrayList<>();
            for (UserEntity user : users) {
                if (user.getUserType().equals("children")) {
                    filterUsers.add(user);
                }
            }
            adapter.items = filterUsers;
        } else {
            adapter.items = users;
        }
        adapter.notifyDataSetChanged();
    }
    /**
     * Builds and posts the evacuation record, where signature is the uploaded image URL. Only rows
     * now in adapter.items are read, so under a head count a staff member ticked earlier but
     * filtered out is not sent. Room header rows are skipped even if their flag is set.
     */
    public final void submitEvacuation(final String signature) {
        final List<UserEntity> userList = new ArrayList<>();
        for (final UserEntity user : adapter.items) {
            if (!(user.isRoomObject())
                && (user.isChecked())) {
                userList.add(user);
            }
        }
        // Each text field is trimmed, and an empty field is sent as an empty string rather than
        // omitted.
        final String location = edtLocation.getText()
            .toString().trim();
        final String obstacles = edtObstacles.getText()
            .toString().trim();
        final String whatWentWell = edtWhatWentWell.getText()
            .toString().trim();
        final String timeTaken = edtTimeTaken.getText()
            .toString().trim();
        final String debrief = edtDebrief.getText()
            .toString().trim();
        final String comments = edtComments.getText()
            .toString().trim();
        final String reportFor = spnReportFor.getSelectedItem()
            .toString();
        final EvacuationPresenter presenter =
            (EvacuationPresenter) presenterHolder.presenter;
        final boolean appropriateRecords = cbAppropriate
            .isChecked();
        // The checked users are serialized with UserSerializer registered for UserEntity and with
        // the list type from UserListTypeToken; a list serializes to a JSON array, which
        // getAsJsonArray below relies on.
        JsonElement element = new GsonBuilder()
            .registerTypeAdapter(UserEntity.class, new UserSerializer()).create()
            .toJsonTree(userList, new UserListTypeToken(presenter).getType());
        // Session values are read from preferences again, not kept from initPage. The body nests
        // all these properties plus EvacuationList under a single "evacuation" key.
        JsonObject object = new JsonObject();
        object.addProperty("Token", CustomPreferences.getPreferences("pref_user_tkn", ""));
        object.addProperty("UserId", CustomPreferences.getPreferences("pref_user_id", ""));
        object.addProperty("Centre", CustomPreferences.getPreferences("pref_centre_name", ""));
        object.addProperty("CentreId", CustomPreferences.getPreferences("pref_centre_id", ""));
        object.addProperty("Location", location);
        object.addProperty("AppropriateRecords", Boolean.valueOf(appropriateRecords));
        object.addProperty("Obstacles", obstacles);
        object.addProperty("WhatWentWell", whatWentWell);
        object.addProperty("TimeTaken", timeTaken);
        object.addProperty("Debrief", debrief);
        object.addProperty("OtherComments", comments);
        object.addProperty("Signature", signature);
        // DrillType is the spinner's displayed text from R.array.reportFor, not its index.
        object.addProperty("DrillType", reportFor);
        object.add("EvacuationList", element.getAsJsonArray());
        JsonObject request = new JsonObject();
        request.add("evacuation", object);
        new SleepServiceClient().service.submitEvacuation(request)
            .enqueue(new RecordedCallback(presenter));
    }
    /**
     * Only a successful record changes state. Sign-off is disabled, blocking a second submission
     * until a spinner selection re-enables it in the binding. A false result leaves the button as
     * it was.
     */
    @Override
    public void showRecordedState(final boolean recorded) {
        if (recorded) {
            btnSignOff.setEnabled(false);
            showMessage(R.string.successfully_submitted);
        }
    }
    @Override
    public Class<EvacuationPresenter> getViewModelClass() {
        return EvacuationPresenter.class;
    }
}
