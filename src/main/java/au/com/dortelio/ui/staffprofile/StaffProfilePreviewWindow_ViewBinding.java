/*
 * Connects the preview window's back button to dismissOrFinish, so it closes the window the same
 * way as the system back key. unbind removes the listener and drops the reference.
 */
package au.com.dortelio.ui.staffprofile;

import android.view.View;

import au.com.dortelio.us.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class StaffProfilePreviewWindow_ViewBinding implements Unbinder {

	public StaffProfilePreviewWindow_ViewBinding(final StaffProfilePreviewWindow target, View source) {

		// Other visual element binding or methods call
		View view;
		// Binding fails if staff_window_btn_back is not in the inflated layout.
		view = Utils.findRequiredView(source, R.id.staff_window_btn_back, "method 'onBackClick'");
		backButton = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View v) {
				target.dismissOrFinish();
			}
		});
	}

	@Override public void unbind() {
		backButton.setOnClickListener(null);
		backButton = null;
	}

	public View backButton;
}
