/*
 * Wires one staff grid cell. It binds the cell's picture, name and phone views into
 * StaffProfileAdapter.ViewHolder and sends taps on the cell container to onStaffClick, which
 * reports the cell's position to the adapter's listener. unbind removes that click listener and
 * drops the reference.
 */
package au.com.dortelio.ui.staffprofile;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import au.com.dortelio.us.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class StaffProfileAdapter$ViewHolder_ViewBinding implements Unbinder {

	public StaffProfileAdapter$ViewHolder_ViewBinding(final StaffProfileAdapter.ViewHolder target, View source) {

		// Field binding
		target.imvThumbnail = Utils.findRequiredViewAsType(source, R.id.item_staff_imv, "field 'imvThumbnail'", ImageView.class);
		target.tvName = Utils.findRequiredViewAsType(source, R.id.item_staff_tv_name, "field 'tvName'", TextView.class);
		target.tvPhoneNo = Utils.findRequiredViewAsType(source, R.id.item_staff_tv_phone_no, "field 'tvPhoneNo'", TextView.class);

		// Other visual element binding or methods call
		View view;
		view = Utils.findRequiredView(source, R.id.item_staff_ll, "method 'onStaffClick'");
		staffClickView = view;
		// The listener is debounced, so repeat taps that land before the first is handled are
		// dropped and the preview window opens once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View v) {
				target.onStaffClick();
			}
		});
	}

	@Override public void unbind() {
		staffClickView.setOnClickListener(null);
		staffClickView = null;
	}

	public View staffClickView;
}
