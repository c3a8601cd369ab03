/*
 * Binds the activity's drawer field to the drawer layout in the source view, after the base
 * activity binding has done its own binding.
 */
package au.com.dortelio.ui.report.listing;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import au.com.dortelio.mvvm.base.BaseActivity_ViewBinding;
import au.com.dortelio.us.R;

import butterknife.internal.Utils;

public class ReportListingActivity_ViewBinding extends BaseActivity_ViewBinding{


    public ReportListingActivity target;

    public ReportListingActivity_ViewBinding(ReportListingActivity target, View source) {
        super(target, source);
        this.target = target;

        // Butter Knife throws if the layout has no view with this id or if the view is not a
        // DrawerLayout.
        target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
    }

}
