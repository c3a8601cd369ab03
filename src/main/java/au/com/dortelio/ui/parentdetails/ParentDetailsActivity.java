/*
 * Loads, edits and sends a parent's personal details. initPage wires the date and photo click
 * listeners, then fetches the details on the io scheduler and hands the result on the main thread
 * to presenter consumers; showUser then fills the form. A photo picked through request 108 is
 * stored in mediaList. The send action either submits straight away, or uploads mediaList first
 * and submits with the returned media URL. submitDetails reads every field, wraps them under
 * "parent" with ids and token from preferences, and posts the update.
 */
package au.com.dortelio.ui.parentdetails;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.MediaEntity;
import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.mvvm.base.BaseViewModelActivity;
import au.com.dortelio.services.FileUploadService;
import au.com.dortelio.ui.view.CustomEditText;
import au.com.dortelio.ui.view.ScalingImageView;

import com.google.gson.JsonObject;

import app.ids.ViewIds;
import app.shared.core.feature.parent.UpdateErrorConsumer;
import app.user2.UpdateResultConsumer;
import app.shared.core.feature.parent.UserDetailsConsumer;
import app.shared.core.feature.parent.UserDetailsErrorConsumer;
import app.user2.UserPresenter;
import app.user2.UserView;
import app.base.callback.ApiClient;
import app.base.callback.SleepServiceClient;
import app.net.service.CentreApi;
import app.receiver.CallbackResultReceiver;
import app.util.AppUtils;
import app.util.CustomPreferences;
import app.util.MediaUtils;
import app.base.ViewModelView;

import java.util.ArrayList;
import java.util.HashMap;

public final class ParentDetailsActivity extends BaseViewModelActivity<UserView, UserPresenter> implements UserView {
    /**
     * Created lazily by findCachedView; maps Integer view ids to views.
     */
    public HashMap viewCache;
    /**
     * Holds the picked media; an empty list means no new photo, and onBarRightClick then skips the
     * upload.
     */
    public ArrayList<MediaEntity> mediaList = new ArrayList();

    @Override
    public int getLayoutId() {
        return au.com.dortelio.us.R.layout.activity_parent_details;
    }

    @Override
    public void setupToolbar() {
        super.setupToolbar();
        imvBarLeft.setImageResource(au.com.dortelio.us.R.drawable.ic_action_back);
        tvBarTitle.setText(au.com.dortelio.us.R.string.manage_my_details);
        imvBarRight.setImageResource(au.com.dortelio.us.R.drawable.ic_action_send);
    }

    @Override
    public Class<UserPresenter> getViewModelClass() {
        // The window shrinks for the keyboard instead of
        // covering lower fields. It is set here as a side effect of choosing the presenter class.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        return UserPresenter.class;
    }

    // Looks views up once and keeps them by id
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        android.view.View cached = (android.view.View) this.viewCache.get(Integer.valueOf(id));
        Object view = cached;
        // A null from findViewById is stored too, but because the cached value is null again, the
        // next call repeats the lookup.
        if (cached == null) {
            Object found = this.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), found);
            view = found;
        }
        return (View) view;
    }

    @Override 
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the current photo and mediaList unchanged.
        if (resultCode == RESULT_OK) {
            pickResult: {
                // 108: photo picked from the camera/media screen
                if (requestCode != 108) {
                    break pickResult;
                }
                // PreviewActivity returns a one-item list under this key; a missing Intent or
                // extra gives null.
                ArrayList list = (ArrayList)((data == null) ? null : data.getSerializableExtra("intent_injury_media"));
                if (list != null) {
                    if (!list.isEmpty()) {
                        // Only the first item is shown as the thumbnail, but the whole list is
                        // uploaded on send.
                        this.mediaList = list;
                        android.widget.ImageView ivPhoto = (ScalingImageView)this.findCachedView(ViewIds.parent_details_imv_photo);
                        ivPhoto.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        AppUtils.loadMediaThumbnail(this, (ScalingImageView)this.findCachedView(ViewIds.parent_details_imv_photo), this.mediaList.get(0), true, false);
                        break pickResult;
                    }
                }
                // A null or empty list clears the selection and restores the add icon, scaled
                // CENTER instead of FIT_CENTER.
                this.mediaList = new ArrayList();
                ((ScalingImageView)this.findCachedView(ViewIds.parent_details_imv_photo)).setImageResource(au.com.dortelio.us.R.drawable.ic_market_add);
                android.widget.ImageView ivPhoto = (ScalingImageView)this.findCachedView(ViewIds.parent_details_imv_photo);
                ivPhoto.setScaleType(ImageView.ScaleType.CENTER);
            }
        }
    }

    @Override
    public void initPage(Bundle bundle) {
        super.initPage(bundle);
        // Binding comes before the findCachedView calls below, which read views from the inflated
        // layout.
        this.bindViews(this);
        ((CustomEditText)this.findCachedView(ViewIds.parent_details_edt_dob)).setOnClickListener(new DetailsClickListener(0, this));
        ((ScalingImageView)this.findCachedView(ViewIds.parent_details_imv_photo)).setOnClickListener(new DetailsClickListener(1, this));
        // Progress is shown through the presenter's view, and only when that view is non-null.
        UserPresenter presenter = viewModelHolder.viewModel;
        ViewModelView view = presenter.view;
        if (view != null) {
            view.showProgress();
        }
        CentreApi service = new SleepServiceClient().reportService;
        // Each preference defaults to an empty string when unset, and those empty values are still
        // sent.
        String centreId = CustomPreferences.getPreferences("pref_centre_id", "");
        String userId = CustomPreferences.getPreferences("pref_user_id", "");
        String token = CustomPreferences.getPreferences("pref_user_tkn", "");
        // The request runs on the io scheduler and results come back on the main thread, so the
        // consumers may touch views.
        service.getParentDetails(centreId, userId, token).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new UserDetailsConsumer<>(presenter), new UserDetailsErrorConsumer<>(presenter));
    }

    @Override
    public void onBarRightClick() {
        // With no picked media, details are sent with an empty photo id and no upload.
        if (this.mediaList.isEmpty()) {
            this.submitDetails("");
        } else {
            // Called with the upload outcome; result codes other than 201 are ignored here, so the
            // progress dialog stays open.
            CallbackResultReceiver.ResultListener listener = new CallbackResultReceiver.ResultListener() {
                @Override
                public void onResult(int resultCode, Bundle bundle) {
                    // 201: upload finished
                    if (resultCode == 201) {
                        if (bundle.getBoolean("intent_upload_service_success")) {
                            // A static flag on FileUploadService: a successful upload that was
                            // cancelled only closes the dialog and sends nothing.
                            if (FileUploadService.cancelled) {
                                BaseActivity activity = ParentDetailsActivity.this;
                                try {
                                    // Any exception from dismissing the dialog is swallowed so the
                                    // callback still returns.
                                    activity.progressDialog.dismiss();
                                } catch (Exception ignored) {}
                                return;
                            }
                            String mediaUrl = bundle.getString("intent_upload_service_media_url");
                            // The uploaded media URL becomes the PhotoId of the update.
                            ParentDetailsActivity.this.submitDetails(mediaUrl);
                            return;
                        }
                        ParentDetailsActivity.this.showError(au.com.dortelio.us.R.string.injury_report_media_fails);
                        BaseActivity activity = ParentDetailsActivity.this;
                        try {
                            activity.progressDialog.dismiss();
                        } catch (Exception ignored) {}
                    }
                }
            };
            // Progress goes up before the upload starts and is closed by the listener on failure
            // or cancel.
            this.showProgress();
            MediaUtils.startMediaUpload(new MediaUtils(), this, this.mediaList, listener, null, "parent", false, 40);
        }
    }

    @Override
    public void showUser(UserEntity entity) {
        // A null entity closes the screen instead of showing an empty form.
        if (entity == null) {
            this.finish();
        } else {
            ((CustomEditText)this.findCachedView(ViewIds.parent_details_edt_email)).setText(entity.getEmail());
            ((CustomEditText)this.findCachedView(ViewIds.parent_details_edt_address)).setText(entity.getAddress());
            ((CustomEditText)this.findCachedView(ViewIds.parent_details_edt_suburb)).setText(entity.getSuburb());
            ((CustomEditText)this.findCachedView(ViewIds.parent_details_edt_state)).setText(entity.getState());
            ((CustomEditText)this.findCachedView(ViewIds.parent_details_edt_postcode)).setText(entity.getPostCode());
            ((CustomEditText)this.findCachedView(ViewIds.parent_details_edt_phone)).setText(entity.getPhone());
            ((CustomEditText)this.findCachedView(ViewIds.parent_details_edt_work_phone)).setText(entity.getWorkPhone());
            ((CustomEditText)this.findCachedView(ViewIds.parent_details_edt_home_phone)).setText(entity.getHomePhone());
            ((CustomEditText)this.findCachedView(ViewIds.parent_details_edt_crn)).setText(entity.getCrn());
            EditText editText = (CustomEditText)this.findCachedView(ViewIds.parent_details_edt_dob);
            BaseEntity.DateEntity dob = entity.getDob();
            // Shown as yyyy-MM-dd, for example 1985-03-07; a null date clears the field.
            editText.setText((dob != null) ? dob.getDateString("yyyy-MM-dd") : null);
            CharSequence photoId = entity.getPhotoId();
            // Without a photo id the photo view keeps its layout image.
            if (photoId != null && photoId.length() != 0) {
                android.widget.ImageView ivPhoto = (ScalingImageView)this.findCachedView(ViewIds.parent_details_imv_photo);
                ivPhoto.setScaleType(ImageView.ScaleType.FIT_CENTER);
                AppUtils.loadImageResized(this, (ScalingImageView)this.findCachedView(ViewIds.parent_details_imv_photo), entity.getPhotoId(), au.com.dortelio.us.R.drawable.ic_image_holder, 0);
            }
        }
    }

    /**
     * Sends every form field plus photoId; an empty photoId means no new photo, as passed from
     * onBarRightClick.
     */
    public final void submitDetails(String photoId) {
        // String.valueOf turns a null getText result into the text "null" rather than throwing.
        String email = String.valueOf(((CustomEditText)this.findCachedView(ViewIds.parent_details_edt_email)).getText());
        String address = String.valueOf(((CustomEditText)this.findCachedView(ViewIds.parent_details_edt_address)).getText());
        String suburb = String.valueOf(((CustomEditText)this.findCachedView(ViewIds.parent_details_edt_suburb)).getText());
        String state = String.valueOf(((CustomEditText)this.findCachedView(ViewIds.parent_details_edt_state)).getText());
        String postcode = String.valueOf(((CustomEditText)this.findCachedView(ViewIds.parent_details_edt_postcode)).getText());
        String phone = String.valueOf(((CustomEditText)this.findCachedView(ViewIds.parent_details_edt_phone)).getText());
        String workPhone = String.valueOf(((CustomEditText)this.findCachedView(ViewIds.parent_details_edt_work_phone)).getText());
        String homePhone = String.valueOf(((CustomEditText)this.findCachedView(ViewIds.parent_details_edt_home_phone)).getText());
        String crn = String.valueOf(((CustomEditText)this.findCachedView(ViewIds.parent_details_edt_crn)).getText());
        String dob = String.valueOf(((CustomEditText)this.findCachedView(ViewIds.parent_details_edt_dob)).getText());
        UserPresenter presenter = viewModelHolder.viewModel;
        // Array order must match the indexes used in the addProperty calls below; photoId is last,
        // index 10.
        String[] details = {email, address, suburb, state, postcode, phone, workPhone, homePhone, crn, dob, photoId};
        JsonObject object = new JsonObject();
        // Id, token and centre id come from preferences, as in initPage, not from the form.
        object.addProperty("Id", CustomPreferences.getPreferences("pref_user_id", ""));
        object.addProperty("Token", CustomPreferences.getPreferences("pref_user_tkn", ""));
        object.addProperty("CentreId", CustomPreferences.getPreferences("pref_centre_id", ""));
        object.addProperty("Email", details[0]);
        object.addProperty("Address", details[1]);
        object.addProperty("Suburb", details[2]);
        object.addProperty("State", details[3]);
        object.addProperty("Postcode", details[4]);
        object.addProperty("Phone", details[5]);
        object.addProperty("WorkPhone", details[6]);
        object.addProperty("HomePhone", details[7]);
        object.addProperty("Crn", details[8]);
        object.addProperty("Dob", details[9]);
        object.addProperty("PhotoId", details[10]);
        JsonObject body = new JsonObject();
        // The server body has a single "parent" object holding all properties.
        body.add("parent", object);
        // Like the fetch, the update runs on io and reports to the presenter on the main thread.
        new SleepServiceClient().reportService.updateParentDetails(body).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new UpdateResultConsumer<>(presenter), new UpdateErrorConsumer<>(presenter));
    }
}
