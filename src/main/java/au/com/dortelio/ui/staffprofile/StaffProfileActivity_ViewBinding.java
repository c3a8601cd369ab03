/*
 * Binds the staff grid RecyclerView into StaffProfileActivity after the superclass binds the
 * shared base views.
 */
package au.com.dortelio.ui.staffprofile;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.mvvm.base.BaseActivity_ViewBinding;
import au.com.dortelio.us.R;

import butterknife.internal.Utils;

public class StaffProfileActivity_ViewBinding extends BaseActivity_ViewBinding {

	public StaffProfileActivity activity;

	public StaffProfileActivity_ViewBinding(StaffProfileActivity target, View source) {
		super(target, source);

		// The lookup below fails if the layout lacks staff_profile_recycler_view or if that view
		// is not a RecyclerView.
		activity = target;

		// Activity details field binding
		activity.recyclerView = Utils.findRequiredViewAsType(source, R.id.staff_profile_recycler_view, "field 'recyclerView'", RecyclerView.class);
	}
}
