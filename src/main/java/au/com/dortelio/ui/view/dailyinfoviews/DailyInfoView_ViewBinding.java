/*
 * Connects DailyInfoView's bound fields to views found inside a source view, and later clears
 * them. The constructor looks up each id and casts it, failing if a view is missing or of another
 * type; unbind nulls every field and may run only once.
 */
package au.com.dortelio.ui.view.dailyinfoviews;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;

import au.com.dortelio.us.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class DailyInfoView_ViewBinding implements Unbinder {
    public DailyInfoView target;

    public DailyInfoView_ViewBinding(DailyInfoView target, View source) {
        this.target = target;

        // The quoted text names the field in the failure message.
        target.llHeaders = Utils.findRequiredViewAsType(source, R.id.view_daily_detail_ll_header, "field 'llHeaders'", LinearLayout.class);
        target.spnRoom = Utils.findRequiredViewAsType(source, R.id.view_daily_detail_spn_room, "field 'spnRoom'", Spinner.class);
        target.llInfo = Utils.findRequiredViewAsType(source, R.id.view_daily_detail_ll_info, "field 'llInfo'", LinearLayout.class);
        target.llChild = Utils.findRequiredViewAsType(source, R.id.view_daily_detail_ll_child, "field 'llChild'", LinearLayout.class);
        target.hsvInfo = Utils.findRequiredViewAsType(source, R.id.view_daily_hsv_info, "field 'hsvInfo'", DailyHorizontalScrollView.class);
        target.hsvHeader = Utils.findRequiredViewAsType(source, R.id.view_daily_hsv_header, "field 'hsvHeader'", DailyHorizontalScrollView.class);
        target.svInfo = Utils.findRequiredViewAsType(source, R.id.view_daily_sv_info, "field 'svInfo'", DailyScrollView.class);
        target.svChild = Utils.findRequiredViewAsType(source, R.id.view_daily_sv_child, "field 'svChild'", DailyScrollView.class);
    }

    @Override
    public void unbind() {
        DailyInfoView target = this.target;
        // A second unbind throws, since the target reference is cleared just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llHeaders = null;
        target.spnRoom = null;
        target.llInfo = null;
        target.llChild = null;
        target.hsvInfo = null;
        target.hsvHeader = null;
        target.svInfo = null;
        target.svChild = null;
    }
}
