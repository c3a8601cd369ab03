/*
 * Binds StaffPreviewFragment's four views and makes the view button open MainActivity with the
 * timeline filtered to the staff member on show. The superclass constructor binds the shared base
 * views first.
 */
package au.com.dortelio.ui.staffprofile;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import au.com.dortelio.mvvm.base.BaseFragment_ViewBinding;
import au.com.dortelio.ui.main.MainActivity;
import au.com.dortelio.us.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class StaffPreviewFragment_ViewBinding extends BaseFragment_ViewBinding {

	public StaffPreviewFragment_ViewBinding(final StaffPreviewFragment target, View source) {
		super(target, source);

		// Field binding
		target.imvProfile = Utils.findRequiredViewAsType(source, R.id.staff_detail_imv, "field 'imvProfile'", ImageView.class);
		target.tvDes = Utils.findRequiredViewAsType(source, R.id.staff_detail_tv_des, "field 'tvDes'", TextView.class);
		target.tvName = Utils.findRequiredViewAsType(source, R.id.staff_detail_tv_name, "field 'tvName'", TextView.class);
		target.tvPhoneNo = Utils.findRequiredViewAsType(source, R.id.staff_detail_tv_phone_no, "field 'tvPhoneNo'", TextView.class);

		// Other visual element binding or methods call
		View view;
		// findRequiredView fails at bind time if the layout lacks staff_detail_tv_view, so the
		// fragment layout must contain it.
		view = Utils.findRequiredView(source, R.id.staff_detail_tv_view, "method 'onViewClick'");
		viewButton = view;
		// DebouncingOnClickListener drops repeat taps that arrive before the first is handled, so
		// a quick double tap starts one activity.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View v) {
				// Opens the timeline filtered to this staff member
				Intent intent = new Intent(target.context, MainActivity.class);
				// target.staff is read when the button is tapped, so it is whatever initViews
				// stored from the arguments.
				intent.putExtra("intent_timeline_filter", target.staff.getId());
				intent.putExtra("intent_timeline_title", target.staff.getName());
				target.startActivity(intent);
			}
		});
	}

	public View viewButton;
}
