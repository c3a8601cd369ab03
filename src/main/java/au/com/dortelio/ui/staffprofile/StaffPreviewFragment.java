/*
 * Shows one staff member's profile card from the UserEntity in its arguments: picture, profile
 * text, display name and, when allowed, a tappable phone number. StaffPreviewFragment_ViewBinding
 * binds the views and handles the tap that opens the timeline. The name and phone rules match
 * those StaffProfileAdapter uses for grid cells.
 */
package au.com.dortelio.ui.staffprofile;

import android.text.util.Linkify;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.mvvm.base.BaseFragment;
import au.com.dortelio.us.R;

import butterknife.BindView;

import app.util.AppUtils;

public class StaffPreviewFragment extends BaseFragment {

	public UserEntity staff;

	@BindView(R.id.staff_detail_imv) public ImageView imvProfile;
	@BindView(R.id.staff_detail_tv_des) public TextView tvDes;
	@BindView(R.id.staff_detail_tv_name) public TextView tvName;
	@BindView(R.id.staff_detail_tv_phone_no) public TextView tvPhoneNo;

	@Override public int getLayoutResId() {
		return R.layout.fragment_staff_profile_detail;
	}

	@Override public void initViews() {
		// If the argument is missing, every view is left untouched, because all setup sits inside
		// the null check.
		staff = (UserEntity) getArguments().getSerializable("INTENT_STAFF");
		if (staff != null) {
			AppUtils.loadImageResized(context, imvProfile,
			                          staff.getPicture(),
			                          R.drawable.ic_image_holder, 0);
			tvDes.setText(staff.getProfile());

			// A non-empty username wins; a null or empty username falls back to the name, so
			// username "" shows getName().
			String staffName = (staff.getUsername() != null
					&& !staff.getUsername().isEmpty()) ?
					staff.getUsername() :
					staff.getName();
			tvName.setText(staffName);

			// The number is hidden when it is private, when the viewer is a parent user, or when
			// it is null or empty; otherwise Linkify turns it into a dialable link.
			if (staff.isContactNoPrivate() || AppUtils.isParentUser()
					|| staff.getContactNo() == null
					|| staff.getContactNo().isEmpty()) {
				tvPhoneNo.setVisibility(View.GONE);
			} else {
				tvPhoneNo.setVisibility(View.VISIBLE);
				tvPhoneNo.setText(staff.getContactNo());
				Linkify.addLinks(tvPhoneNo, Linkify.PHONE_NUMBERS);
			}
		}
	}
}
