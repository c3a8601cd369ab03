/*
 * Shows a form for inviting a family member and sends the invitation to a remote service. initPage
 * attaches the activity to its presenter and fills the relationship and access spinners from array
 * resources. When the toolbar's right button is pressed, the entered names, email and spinner
 * choices are read and put into a JSON request with stored credentials. The request is sent off
 * the main thread, and the result reaches the presenter through the success and error consumers.
 * showInviteResult shows a message for the outcome and closes the screen on success.
 */
package au.com.dortelio.ui.invitefamilymembers;

import android.os.Bundle;
import android.view.View;
import android.widget.Spinner;

import app.ids.ViewIds;
import app.base.ViewModelView;
import e.a.a.a.invite.InviteErrorConsumer;
import e.a.a.a.invite.InvitePresenter;
import e.a.a.a.invite.InviteSuccessConsumer;
import e.a.a.a.invite.InviteView;
import app.base.callback.ApiClient;
import app.base.callback.SleepServiceClient;
import app.util.AppUtils;

import au.com.dortelio.mvvm.base.BaseViewModelActivity;
import au.com.dortelio.ui.view.CustomEditText;
import au.com.dortelio.us.R;

import com.google.gson.JsonObject;

import app.util.JsonUtils;

import java.util.HashMap;

public final class InviteMembersActivity extends
        BaseViewModelActivity<InviteView, InvitePresenter> implements
        InviteView {
    /**
     * Lazily created map from a view id, boxed as the key, to the view found for it. It avoids
     * repeating findViewById for the same id.
     */
    public HashMap viewCache;

    @Override
    public void initPage(Bundle bundle) {
        super.initPage(bundle);
        // Registers the activity as the presenter's view. Without this, invitePresenter.view in
        // onBarRightClick would be null and no progress would be shown.
        attachView(this);
        AppUtils.setupSpinnerFromResource(this, (Spinner) this.findCachedView(ViewIds.invite_members_spn_relationship), R.layout.item_spn_reflection, R.array.inviteMemberRelative);
        AppUtils.setupSpinnerFromResource(this, (Spinner) this.findCachedView(ViewIds.invite_members_spn_access), R.layout.item_spn_reflection, R.array.inviteMemberAccess);
    }

    /**
     * Creates the cache on first use, then returns the cached view for the id or looks it up and
     * stores it. If findViewById returns null, that null is stored, but the next call sees null
     * again and repeats the lookup, so a missing view is never served from the cache.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void onBarRightClick() {
        String firstName = JsonUtils.getText((CustomEditText) findCachedView(ViewIds.invite_members_edt_first_name), "invite_members_edt_first_name");
        String surname = JsonUtils.getText((CustomEditText) findCachedView(ViewIds.invite_members_edt_surname), "invite_members_edt_surname");
        String email = JsonUtils.getText((CustomEditText) findCachedView(ViewIds.invite_members_edt_email), "invite_members_edt_email");
        Spinner relationshipSpinner = (Spinner) this.findCachedView(ViewIds.invite_members_spn_relationship);
        // getSelectedItem returns the chosen entry from the spinner's array, and its string form
        // is what gets sent as the relationship.
        String relationship = relationshipSpinner.getSelectedItem().toString();
        Spinner accessSpinner = (Spinner) this.findCachedView(ViewIds.invite_members_spn_access);
        String access = accessSpinner.getSelectedItem().toString();
        InvitePresenter invitePresenter = viewModelHolder.viewModel;
        // The order is fixed: first name, surname, email, relationship, access. The JSON
        // properties below read these entries by index.
        String[] params = {firstName, surname, email, relationship, access};
        ViewModelView attachedView = invitePresenter.view;
        // Progress is shown only if a view is still attached to the presenter.
        if (attachedView != null) {
            attachedView.showProgress();
        }
        JsonObject object = new JsonObject();
        // Token, user id and centre id from the stored preferences
        JsonUtils.addPreferenceProperties("pref_user_tkn", "", "CustomPreferences.getPre\u2026s(Constants.PREF_TKN, \"\")", object, "Token",
                "pref_user_id", "", "CustomPreferences.getPre\u2026s(Constants.PREF_UID, \"\")", "Id", "pref_centre_id",
                "", "CustomPreferences.getPre\u2026     \"\"\n                )", "CentreId");
        object.addProperty("Firstname", params[0]);
        object.addProperty("Surname", params[1]);
        object.addProperty("Email", params[2]);
        object.addProperty("Relationship", params[3]);
        // Adds the access level and nests the member under "family"
        JsonObject request = JsonUtils.wrapWithProperty(object, "Access", params[4], "family", object);
        // The request runs on the IO scheduler and its result is delivered on the Android main
        // thread, so the consumers can update the UI. Both consumers receive the presenter, which
        // routes the outcome back to this view.
        new SleepServiceClient().service.inviteFamilyMember(request).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new InviteSuccessConsumer<>(invitePresenter), new InviteErrorConsumer<>(invitePresenter));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_invite_family_members;
    }

    @Override
    public Class<InvitePresenter> getViewModelClass() {
        return InvitePresenter.class;
    }

    @Override
    public void setupToolbar() {
        super.setupToolbar();
        toolbarRightButton.setImageResource(R.drawable.ic_action_send);
        toolbarLeftButton.setImageResource(R.drawable.ic_action_back);
        toolbarTitle.setText(R.string.invite_family_members);
    }

    @Override
    public void showInviteResult(boolean result) {
        // On success, finish is requested and the success message is still shown below. On
        // failure, the screen stays open and shows the error string instead.
        if (result) {
            finish();
        }
        showError(result ? R.string.family_member_invited : R.string.booking_error);
    }
}
