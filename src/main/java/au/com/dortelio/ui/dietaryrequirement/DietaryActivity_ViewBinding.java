/*
 * Fills the three views DietaryActivity uses (room spinner, filter row and recycler list) after
 * the base binding has run. Each lookup is required, so a missing id or a view of the wrong type
 * fails here at construction, before initPage touches any of them.
 */
package au.com.dortelio.ui.dietaryrequirement;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.mvvm.base.BaseActivity_ViewBinding;
import au.com.dortelio.us.R;

import butterknife.internal.Utils;

public class DietaryActivity_ViewBinding extends BaseActivity_ViewBinding {
	public DietaryActivity activity;

	public DietaryActivity_ViewBinding(final DietaryActivity activity, final View view) {
		super(activity, view);
		this.activity = activity;
		activity.spnRoom = Utils.findRequiredViewAsType(view, R.id.report_list_spn_room, "field 'spnRoom'", Spinner.class);
		activity.llFilter = Utils.findRequiredViewAsType(view, R.id.report_list_ll_filter, "field 'llFilter'", LinearLayout.class);
		activity.recyclerView = Utils.findRequiredViewAsType(view, R.id.dietary_recycler_view, "field 'recyclerView'", RecyclerView.class);
	}
}
