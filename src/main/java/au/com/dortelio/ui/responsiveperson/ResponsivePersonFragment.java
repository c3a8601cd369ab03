/*
 * Shows the staff member on duty with an avatar and the centre's UV alert, in either an old or a
 * new layout chosen by fragment arguments. initViews picks the layout, hides the labels that
 * layout does not use, then starts two requests: centre info through ChildInfoCallback and the
 * on-duty person through ParentListCallback, both holding the presenter. The ChildInfoView
 * callbacks showInfo and showUser write to the views of both layouts, so whichever is visible
 * shows the data.
 */
package au.com.dortelio.ui.responsiveperson;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.base.list.BaseViewModelFragment;
import app.base.callback.SleepServiceClient;
import app.net.service.ApiService;
import e.a.a.a.parentcontact.ChildInfoCallback;
import e.a.a.a.parentcontact.ChildInfoPresenter;
import e.a.a.a.parentcontact.ChildInfoView;
import e.a.a.a.parentcontact.ParentListCallback;
import app.util.AppUtils;
import app.util.CustomPreferences;

import au.com.dortelio.entity.InfoEntity;
import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.us.R;

import butterknife.BindView;

public class ResponsivePersonFragment extends BaseViewModelFragment<ChildInfoView, ChildInfoPresenter> implements ChildInfoView {
	@BindView(R.id.responsive_person_imv_avatar)
	public ImageView			imvProfile;
	@BindView(R.id.responsive_person_imv_avatar_new)
	public ImageView			imvProfileNew;
	@BindView(R.id.responsive_person_lb_duty)
	public TextView			lbDuty;
	@BindView(R.id.responsive_person_ll_new)
	public RelativeLayout	llNew;
	@BindView(R.id.responsive_person_ll_old)
	public LinearLayout	llOld;
	@BindView(R.id.responsive_person_tv_name)
	public TextView			tvName;
	@BindView(R.id.responsive_person_tv_name_new)
	public TextView			tvNameNew;
	@BindView(R.id.responsive_person_tv_uv)
	public TextView			tvUv;
	@BindView(R.id.responsive_person_tv_uv2)
	public TextView			tvUv2;
	@BindView(R.id.responsive_person_tv_uv_new)
	public TextView			tvUvNew;
	@BindView(R.id.responsive_person_view_sep)
	public View					separator;
	@BindView(R.id.responsive_person_view_sep2)
	public View					separator2;

	@Override
	public int getLayoutResId() {
		return R.layout.fragment_responsive_person;
	}

	@Override
	public void initViews() {
		// Attaches this fragment as the view before any request is queued.
		setView(this);
		boolean isNewUi = false;
		boolean isTimeline = false;
		// Without arguments both flags stay false, giving the old layout without timeline colours.
		if (getArguments() != null) {
			isNewUi = getArguments().getBoolean("IS_NEW_UI", false);
			isTimeline = getArguments().getBoolean("BUNDLE_IS_TIMELINE", false);
		}
		if (isNewUi) {
			llOld.setVisibility(View.GONE);
		} else {
			llNew.setVisibility(View.GONE);
			// In the old layout exactly one UV label and its separator remain: tvUv2 for parent
			// users, tvUv for everyone else.
			if (AppUtils.isParentUser()) {
				// Hide uv
				tvUv.setVisibility(View.GONE);
				separator.setVisibility(View.GONE);
			} else {
				tvUv2.setVisibility(View.GONE);
				separator2.setVisibility(View.GONE);
			}
			// Timeline recolouring touches only the old layout's views and left-aligns the second
			// UV label.
			if (isTimeline) {
				tvName.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimary));
				lbDuty.setTextColor(activity.getColor(R.color.colorPrimary));
				tvUv2.setTextColor(activity.getColor(R.color.item_list_content));
				separator2.setBackgroundColor(activity.getColor(R.color.grey_bg));
				tvUv2.setGravity(Gravity.START);
			}
		}
		ChildInfoPresenter presenter = viewModelHelper.viewModel;
		String location = CustomPreferences.getString("pref_centre_location", "");
		ApiService apiService = new SleepServiceClient().apiService;
		String centreId = CustomPreferences.getString("pref_centre_id", "");
		apiService.getCentreInfo(centreId, location).enqueue(new ChildInfoCallback(presenter));
		loadUserDetails();
	}

	@Override
	public Class<ChildInfoPresenter> getViewModelClass() {
		return ChildInfoPresenter.class;
	}

	// -----------CALLBACK-------------//
	@Override
	public void showInfo(InfoEntity info) {
		// A null result leaves the labels unchanged; otherwise a UV value of "High" becomes "UV
		// Alert: High" in all three labels.
		if (info != null) {
			final String uvProtection = String.format("UV Alert: %s", info.getUv());
			tvUv.setText(uvProtection);
			tvUv2.setText(uvProtection);
			tvUvNew.setText(uvProtection);
		}
	}

	@Override
	public void showUser(UserEntity user) {
		if (user == null)
			return;
		tvNameNew.setText(user.getStaffName());
		tvName.setText(user.getStaffName());
		// Avatars are looked up by staff id with the same arguments for both layouts.
		AppUtils.loadAvatar(activity, imvProfile, user.getStaffId(), "staff", true);
		AppUtils.loadAvatar(activity, imvProfileNew, user.getStaffId(), "staff", true);
	}

	/**
	 * Requests the person on duty for the stored centre, keyed by the user's id and token.
	 */
	public void loadUserDetails() {
		ChildInfoPresenter presenter = viewModelHelper.viewModel;
		String userId = CustomPreferences.getString("pref_user_id", "");
		String token = CustomPreferences.getString("pref_user_tkn", "");
		// the request uses "-" in place of a missing id or token
		String requestUserId = userId.isEmpty() ? "-" : userId;
		String requestToken = token.isEmpty() ? "-" : token;
		ApiService apiService = new SleepServiceClient().apiService;
		String centreId = CustomPreferences.getString("pref_centre_id", "");
		apiService.getResponsivePerson(requestUserId, requestToken, centreId).enqueue(new ParentListCallback(presenter, activity));
	}
}
