/*
 * Lets the user pick one of the centre's children and send a handover record for that child.
 * initPage shows the loading state and asks the server for the children, using the centre id, user
 * id and token kept in preferences; the presenter's callback handles the answer. showUsers then
 * fills the child spinner, or closes the screen when there is no child. The toolbar's send button
 * reads the spinner and text fields, builds a JSON request and submits it, and showMessage2
 * handles the server's reply. The children field is the state shared between loading and sending.
 */
package au.com.dortelio.ui.handover;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.mvvm.base.BaseViewModelActivity;
import au.com.dortelio.us.R;

import butterknife.BindView;

import com.google.gson.JsonObject;

import app.base.callback.ApiClient;
import app.net.service.ApiService;
import app.availability.ChildSpinnerAdapter;
import app.main.core.ui.users.HandoverSubmitCallback;
import app.users.UserListCallback;
import app.users.UserPresenter;
import app.users.UserView;
import app.util.AppUtils;
import app.util.CustomPreferences;
import app.util.UserNameKt;
import app.util.JsonUtils;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Screen where the signed-in user records a child's handover (wake time, breakfast, sytalio, last
 * bottle, comment) and sends it.
 */
public class HandOverActivity extends BaseViewModelActivity<UserView, UserPresenter> implements UserView {

    public Spinner spnChild, spnHidden;
    @BindView(R.id.report_list_ll_filter) public LinearLayout llFilter;

    public EditText edtTimeWoke, edtTimeBreakfast, edtBreakfast, edtTimeSytalio, edtSytalio, edtTimeBottle, edtBottle, edtComment;
    public ImageView imvClearTime, imvClearBf, imvClearSytalio, imvClearBottle;

    /**
     * Null until showUsers receives a non-empty list, and onBarRightClick does nothing while it is
     * null. The same list backs the spinner adapter, so spinner positions index straight into it.
     */
    public List<UserEntity> children;

    @Override public int getLayoutId() {
        return R.layout.activity_handover;
    }

    @Override public void initPage (Bundle savedInstanceState) {
        super.initPage (savedInstanceState);
        attachView (this);
        // Phones hide the second spinner, while llFilter is made visible on every device.
        if (!getResources ().getBoolean (R.bool.is_tablet)) spnHidden.setVisibility (View.GONE);
        llFilter.setVisibility (View.VISIBLE);

        // Load the children of the centre for the current user
        UserPresenter presenter = (UserPresenter) viewModelHolder.viewModel;
        presenter.view.showLoading ();
        ApiService apiService = new ApiClient ().service;
        String centreId = CustomPreferences.getPreference ("pref_centre_id", "");
        String userId = JsonUtils.checkThenGetPreference (centreId, "CustomPreferences.getPre\u2026     \"\"\n                )", "pref_user_id", "",
                "CustomPreferences.getPre\u2026s(Constants.PREF_UID, \"\")");
        String token = CustomPreferences.getPreference ("pref_user_tkn", "");
        // Throws at once if the stored token is null, before any request is queued.
        Intrinsics.checkNotNullExpressionValue (token, "CustomPreferences.getPre\u2026s(Constants.PREF_TKN, \"\")");
        // The response goes to UserListCallback together with this presenter, and the loading
        // state stays shown until then.
        apiService.getChildren (centreId, userId, token).enqueue (new UserListCallback (presenter));
    }

    @Override public void setupToolbar () {
        super.setupToolbar ();
        tvToolbarTitle.setText (R.string.hand_over);
        imvToolbarRight.setImageResource (R.drawable.ic_action_send);
        imvToolbarLeft.setImageResource (R.drawable.ic_action_back);
    }

    @Override public void onBarRightClick () {
        if (children == null) return;
        // The spinner position picks the child directly, because showUsers built the adapter from
        // this same list.
        UserEntity user = children.get (spnChild.getSelectedItemPosition ());
        String timeWoke = edtTimeWoke.getText ().toString ();
        // Each pair becomes "time - note": time "07:30" and note " toast " give "07:30 - toast".
        // Only the note is trimmed. When both are empty the result is " - ", which is never empty,
        // so the check below tests the raw fields instead of these strings.
        String timeBreakfast = String.format ("%s - %s", edtTimeBreakfast.getText ().toString (), edtBreakfast.getText ().toString ().trim ());
        String timeSytalio = String.format ("%s - %s", edtTimeSytalio.getText ().toString (), edtSytalio.getText ().toString ().trim ());
        String timeBottle = String.format ("%s - %s", edtTimeBottle.getText ().toString (), edtBottle.getText ().toString ().trim ());
        String comment = edtComment.getText ().toString ().trim ();

        // Submit only when at least one field has been filled in
        if (!timeWoke.isEmpty () || !comment.isEmpty () || !edtTimeBreakfast.getText ().toString ().isEmpty ()
                || !edtBreakfast.getText ().toString ().trim ().isEmpty ()
                || !edtTimeSytalio.getText ().toString ().isEmpty () || !edtSytalio.getText ().toString ().trim ().isEmpty ()
                || !edtTimeBottle.getText ().toString ().isEmpty () || !edtBottle.getText ().toString ().trim ().isEmpty ()) {
            UserPresenter presenter = (UserPresenter) viewModelHolder.viewModel;
            // The index order here matches the properties set below: 0 woke, 1 breakfast, 2 sytalio,
            // 3 bottle, 4 comment, 5 child id.
            String[] values = {timeWoke, timeBreakfast, timeSytalio, timeBottle, comment, user.getId ()};
            presenter.view.showLoading ();
            JsonObject object = new JsonObject ();
            // The centre id and the token are copied from preferences into the request as CentreId
            // and Token, next to the child and parent details.
            JsonUtils.addPreferenceProperty ("pref_centre_id", "", "CustomPreferences.getPre\u2026     \"\"\n                )", object,
                    "CentreId");
            object.addProperty ("ChildId", values[5]);
            String parentId = CustomPreferences.getPreference ("pref_user_id", "");
            Intrinsics.checkNotNullExpressionValue (parentId, "CustomPreferences.getPre\u2026s(Constants.PREF_UID, \"\")");
            object.addProperty ("ParentId", parentId);
            object.addProperty ("Parent", UserNameKt.getUserName ());
            JsonUtils.addPreferenceProperty ("pref_user_tkn", "", "CustomPreferences.getPre\u2026s(Constants.PREF_TKN, \"\")", object,
                    "Token");
            object.addProperty ("WokeTime", values[0]);
            object.addProperty ("Breakfast", values[1]);
            object.addProperty ("SytalioChange", values[2]);
            object.addProperty ("LastBottle", values[3]);
            // The comment is not added as a plain property. It is passed to wrapInObject with the
            // key handover, and the object that call returns is what gets sent.
            JsonObject request = JsonUtils.wrapInObject (object, "AdditionalComments", values[4], "handover", object);
            // Loading stays shown until HandoverSubmitCallback reports back through the presenter.
            new ApiClient ().service.submitHandover (request).enqueue (new HandoverSubmitCallback (presenter));
        }
    }

    @Override public void showUsers (List<UserEntity> children) {
        // A missing or empty list closes the screen, so the spinner is never shown without
        // children.
        if (children == null || children.size () == 0) {
            finish ();
        } else {
            this.children = children;
            spnChild.setAdapter (new ChildSpinnerAdapter (this, R.layout.item_spn_daily, this.children));
        }
    }

    @Override public Class<UserPresenter> getViewModelClass () {
        return UserPresenter.class;
    }

    @Override public void showMessage2 (String message) {
        // Only this exact text counts as the no-attendance case. It shows a message and keeps the
        // screen open with what the user entered.
        if (message.equals ("no_children_attending"))
            AppUtils.showMessage (this, getString (R.string.handover_no_child_attendance));
        else {
            // Any other message counts as a successful submit: a thank-you is shown and the screen
            // closes.
            showError (R.string.thank_you_for_submit_detail);
            finish ();
        }
    }
}
