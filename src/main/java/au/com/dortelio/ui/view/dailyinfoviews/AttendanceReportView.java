/*
 * Shows a weekly attendance grid: a column of child rows with avatar and name beside a column of
 * Monday-to-Friday cells, with per-day headers and totals. setupViews inflates the layout, links
 * the two DailyScrollView panes to each other and sets the day labels. setDetails rebuilds both
 * columns from the reports, calling bindAttendance for each cell and counting the cells flagged
 * true. Every lookup by id goes through getCachedView, which remembers the views it has found.
 */
package au.com.dortelio.ui.view.dailyinfoviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import au.com.dortelio.entity.ReportEntity;
import au.com.dortelio.entity.RoomEntity;
import au.com.dortelio.ui.view.CircularImageView;
import au.com.dortelio.ui.view.CustomClickTextView;
import au.com.dortelio.ui.view.CustomImageButton;
import au.com.dortelio.ui.view.CustomTextView;
import au.com.dortelio.us.R;

import app.ids.ViewIds;

import app.util.AppUtils;

import butterknife.ButterKnife;

import java.util.HashMap;
import java.util.List;

import kotlin.text.StringsKt;

public final class AttendanceReportView extends RelativeLayout {
    public AttendanceReportView(Context context) {
        super(context);
        setupViews();
    }

    public AttendanceReportView(Context context,
            AttributeSet attrs) {
        super(context, attrs);
        setupViews();
    }

    public AttendanceReportView(Context context,
            AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupViews();
    }

    public final void setupViews() {
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.view_attendance_report, this, true);
        // After binding, each DailyScrollView pane is handed the other through
        // setRelatedScrollView, in both directions.
        ButterKnife.bind(view, view);
        ((DailyScrollView) getCachedView(ViewIds.view_daily_sv_child))
                .setRelatedScrollView(
                (DailyScrollView) getCachedView(ViewIds.view_daily_sv_info));
        ((DailyScrollView) getCachedView(ViewIds.view_daily_sv_info))
                .setRelatedScrollView(
                (DailyScrollView) getCachedView(ViewIds.view_daily_sv_child));

        String monText, tueText, wedText, thuText, friText;
        // Tablets get three-letter day headers and other devices one letter, so Tuesday and
        // Thursday both show "T" on small screens.
        if (AppUtils.isTablet(getContext())) {
            monText = "Mon";
            tueText = "Tue";
            wedText = "Wed";
            thuText = "Thu";
            friText = "Fri";
        } else {
            monText = "M";
            tueText = "T";
            wedText = "W";
            thuText = "T";
            friText = "F";
        }

        CustomTextView tv_mon = ((CustomTextView) getCachedView(
                ViewIds.item_view_attendance_header_mon));
        tv_mon.setText(monText);
        CustomTextView tv_tue = ((CustomTextView) getCachedView(
                ViewIds.item_view_attendance_header_tue));
        tv_tue.setText(tueText);
        CustomTextView tv_wed = ((CustomTextView) getCachedView(
                ViewIds.item_view_attendance_header_wed));
        tv_wed.setText(wedText);
        CustomTextView tv_thu = ((CustomTextView) getCachedView(
                ViewIds.item_view_attendance_header_thu));
        tv_thu.setText(thuText);
        CustomTextView tv_fri = ((CustomTextView) getCachedView(
                ViewIds.item_view_attendance_header_fri));
        tv_fri.setText(friText);
    }

    /**
     * Both columns are cleared first, so calling this again replaces the rows rather than
     * appending to them. Each report must supply an attendance array of at least five entries,
     * where indexes 0 to 4 are Monday to Friday.
     */
    public final void setDetails(List<? extends ReportEntity> reports) {
        ((LinearLayout) getCachedView(ViewIds.view_daily_detail_ll_info))
                .removeAllViews();
        ((LinearLayout) getCachedView(ViewIds.view_daily_detail_ll_child))
                .removeAllViews();

        LayoutInflater inflater = LayoutInflater.from(getContext());
        int countMon = 0, countTue = 0, countWed = 0, countThu = 0,
                countFri = 0;

        for (ReportEntity report : reports) {
            // Rows are inflated without a parent and get their layout params when added to their
            // column below.
            View childView = inflater.inflate(R.layout.item_view_daily_detail_child,
                    null, false);
            CustomClickTextView tv_daily_tv_name = (CustomClickTextView) childView
                    .findViewById(ViewIds.item_view_daily_tv_name);
            tv_daily_tv_name.setText(
                    report.getChild().replace("*", ""));
            AppUtils.loadAvatar(getContext(),
                    (CircularImageView) childView
                            .findViewById(ViewIds.item_view_daily_imv_avatar),
                    report.getChildId(), "children", false);

            View infoView = inflater.inflate(R.layout.item_view_attendance_report,
                    null, false);
            CustomImageButton mon_attendance_icon = (CustomImageButton) infoView
                    .findViewById(ViewIds.item_view_attendance_imv_mon);
            CustomTextView mon_attendance_text = (CustomTextView) infoView
                    .findViewById(ViewIds.item_view_attendance_tv_mon);
            // A report flagged true on Monday and Wednesday adds one to countMon and countWed
            // only.
            if (bindAttendance(mon_attendance_icon, mon_attendance_text,
                    report.getAttendanceReport()[0])) {
                countMon += 1;
            }
            CustomImageButton tue_attendance_icon = (CustomImageButton) infoView
                    .findViewById(ViewIds.item_view_attendance_imv_tue);
            CustomTextView tue_attendance_text = (CustomTextView) infoView
                    .findViewById(ViewIds.item_view_attendance_tv_tue);
            if (bindAttendance(tue_attendance_icon, tue_attendance_text,
                    report.getAttendanceReport()[1])) {
                countTue += 1;
            }
            CustomImageButton wed_attendance_icon = (CustomImageButton) infoView
                    .findViewById(ViewIds.item_view_attendance_imv_wed);
            CustomTextView wed_attendance_text = (CustomTextView) infoView
                    .findViewById(ViewIds.item_view_attendance_tv_wed);
            if (bindAttendance(wed_attendance_icon, wed_attendance_text,
                    report.getAttendanceReport()[2])) {
                countWed += 1;
            }
            CustomImageButton thu_attendance_icon = (CustomImageButton) infoView
                    .findViewById(ViewIds.item_view_attendance_imv_thu);
            CustomTextView thu_attendance_text = (CustomTextView) infoView
                    .findViewById(ViewIds.item_view_attendance_tv_thu);
            if (bindAttendance(thu_attendance_icon, thu_attendance_text,
                    report.getAttendanceReport()[3])) {
                countThu += 1;
            }
            CustomImageButton fri_attendance_icon = (CustomImageButton) infoView
                    .findViewById(ViewIds.item_view_attendance_imv_fri);
            CustomTextView fri_attendance_text = (CustomTextView) infoView
                    .findViewById(ViewIds.item_view_attendance_tv_fri);
            if (bindAttendance(fri_attendance_icon, fri_attendance_text,
                    report.getAttendanceReport()[4])) {
                countFri += 1;
            }
            ((LinearLayout) getCachedView(
                    ViewIds.view_daily_detail_ll_child)).addView(childView);
            ((LinearLayout) getCachedView(
                    ViewIds.view_daily_detail_ll_info)).addView(infoView);
            // measure(0, 0) passes UNSPECIFIED specs, so the child row reports its natural height.
            // The info row is given that same height so the two columns stay aligned row by row.
            childView.measure(0, 0);
            int height = childView.getMeasuredHeight();
            infoView.setLayoutParams(
                    new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, height));
        }

        CustomTextView tv_mon_no = ((CustomTextView) getCachedView(
                ViewIds.item_view_attendance_header_mon_no));
        // Headers read like "#3": the number of children whose entry that day is flagged true.
        tv_mon_no.setText(String.format("#%s", countMon));
        CustomTextView tv_tue_no = ((CustomTextView) getCachedView(
                ViewIds.item_view_attendance_header_tue_no));
        tv_tue_no.setText(String.format("#%s", countTue));
        CustomTextView tv_wed_no = ((CustomTextView) getCachedView(
                ViewIds.item_view_attendance_header_wed_no));
        tv_wed_no.setText(String.format("#%s", countWed));
        CustomTextView tv_thu_no = ((CustomTextView) getCachedView(
                ViewIds.item_view_attendance_header_thu_no));
        tv_thu_no.setText(String.format("#%s", countThu));
        CustomTextView tv_fri_no = ((CustomTextView) getCachedView(
                ViewIds.item_view_attendance_header_fri_no));
        tv_fri_no.setText(String.format("#%s", countFri));
    }

    public final void setRooms(List<? extends RoomEntity> rooms,
            AdapterView.OnItemSelectedListener listener) {
        AppUtils.setUpSpinner(getContext(),
                ((Spinner) getCachedView(ViewIds.view_daily_detail_spn_room)),
                (List) rooms, -1, listener);
    }

    /**
     * Expects "<flag> <text>"; for example, "true 8:30" shows the green icon and "8:30".
     * Boolean.parseBoolean returns true only for "true" in any letter case, so any other flag
     * shows the cross. The method returns the flag, so entries flagged false are not counted.
     */
    public final boolean bindAttendance(ImageView icon,
            TextView textView, String attendance) {
        // An empty entry hides both views with INVISIBLE, which keeps their space in the row, and
        // is not counted.
        if (attendance.length() == 0) {
            icon.setVisibility(View.INVISIBLE);
            textView.setVisibility(View.INVISIBLE);
            return false;
        } else {
            // Splits on every space, but only the first two parts are used, so "true 8:30 am"
            // shows "8:30". A flag with no text after it leaves the text view unchanged.
            List<String> parts = StringsKt.split(attendance,
                    new String[]{" "}, false, 0);
            icon.setImageResource(
                    Boolean.parseBoolean(parts.get(0))
                            ? R.drawable.ic_across_service_green
                            : R.drawable.ic_across_service_x);
            if (parts.size() > 1) {
                textView.setText(parts.get(1));
            }
            return Boolean.parseBoolean(parts.get(0));
        }
    }

    /**
     * Maps boxed view ids to views and is created on the first getCachedView call.
     */
    public HashMap viewCache;

    /**
     * Returns a remembered view, or else looks it up with findViewById and stores the result. A
     * failed lookup stores null, which reads back the same as a miss, so that id is searched again
     * on every call.
     */
    public View getCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View found = findViewById(id);
            this.viewCache.put(Integer.valueOf(id), found);
            return found;
        }
        return view;
    }
}
