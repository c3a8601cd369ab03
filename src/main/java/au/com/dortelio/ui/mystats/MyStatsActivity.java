/*
 * Hosts the my-stats screen by supplying the activity_my_stats layout to the base activity.
 */
package au.com.dortelio.ui.mystats;

import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.us.R;

public class MyStatsActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_stats;
    }
}
