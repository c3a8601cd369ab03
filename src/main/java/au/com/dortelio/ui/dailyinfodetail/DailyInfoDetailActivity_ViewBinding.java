/*
 * Fills DailyInfoDetailActivity's dailyView after the base binding has run. The lookup is
 * required, so a layout without daily_info_detail_view, or with a view of another type, fails at
 * binding time rather than later in initPage.
 */
package au.com.dortelio.ui.dailyinfodetail;

import android.view.View;

import au.com.dortelio.mvvm.base.BaseActivity_ViewBinding;
import au.com.dortelio.ui.view.dailyinfoviews.DailyInfoView;
import au.com.dortelio.us.R;

import butterknife.internal.Utils;

public class DailyInfoDetailActivity_ViewBinding extends BaseActivity_ViewBinding
{
    public DailyInfoDetailActivity activity;
    
    public DailyInfoDetailActivity_ViewBinding(final DailyInfoDetailActivity activity, final View view) {
        super(activity, view);
        this.activity = activity;
        activity.dailyView = Utils.findRequiredViewAsType(view, R.id.daily_info_detail_view, "field 'dailyView'", DailyInfoView.class);
    }
}
