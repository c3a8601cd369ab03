/*
 * Builds a grid of daily meal records per child: a fixed child column on the left, a row of meal
 * headers on top, and a scrollable grid of meal cells. initView inflates the layout, builds the
 * meal labels from CentreConfig flags and links the scroll views so the headers follow the grid
 * sideways and the child column follows it vertically. setAct should run before setDetails,
 * because it sets columnWidth, which sizes every grid row. setRooms fills the room spinner on its
 * own.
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
import au.com.dortelio.ui.view.DetailFoodView;
import au.com.dortelio.ui.view.DetailWatterView;
import au.com.dortelio.us.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.util.AppUtils;
import app.util.CentreConfig;

import java.util.ArrayList;
import java.util.List;

public class DailyInfoView extends RelativeLayout {

    @BindView(R.id.view_daily_detail_ll_header)
    public LinearLayout           llHeaders;

    @BindView(R.id.view_daily_detail_spn_room)
    public Spinner                spnRoom;

    @BindView(R.id.view_daily_detail_ll_info)
    public LinearLayout           llInfo;

    @BindView(R.id.view_daily_detail_ll_child)
    public LinearLayout           llChild;

    @BindView(R.id.view_daily_hsv_info)
    public DailyHorizontalScrollView hsvInfo;

    @BindView(R.id.view_daily_hsv_header)
    public DailyHorizontalScrollView hsvHeader;

    @BindView(R.id.view_daily_sv_info)
    public DailyScrollView        svInfo;

    @BindView(R.id.view_daily_sv_child)
    public DailyScrollView        svChild;

    /**
     * Header labels in display order, one per grid column; a lunch label is always added, so the
     * list is never empty after initView.
     */
    public List<String>      meals;

    /**
     * Total pixel width of one grid row, meals.size() times the column dimension; stays 0 until
     * setAct runs.
     */
    public long               columnWidth;

    public DailyInfoView(Context context) {
        super(context);
        initView();
    }

    public DailyInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DailyInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        View view =
                LayoutInflater.from(getContext()).inflate(
                        R.layout.view_daily_detail, this, true);

        // inflate with attachToRoot true returns this view, so both arguments are this view; the
        // bound fields are usable only after this call.
        ButterKnife.bind(view, view);

        meals = new ArrayList<>();
        if (CentreConfig.isShowBreakfast())
            meals.add("B/Fast");
        if (CentreConfig.isShowMorningTea())
            meals.add("M/Tea");

        // Lunch always gets a column: two when the second lunch is shown, one otherwise, matching
        // setDetails filling the first lunch cell unconditionally.
        if (CentreConfig.isShowLunch()) {
            meals.add("Lunch 1");
            meals.add("Lunch 2");
        }
        else
            meals.add("Lunch");

        if (CentreConfig.isShowAfternoonTea())
            meals.add("A/Tea");
        if (CentreConfig.isShowLateSnack())
            meals.add("L/Snack");
        if (CentreConfig.isShowDinner())
            meals.add("Dinner");
        if (CentreConfig.isShowWater())
            meals.add("Water");
        if (CentreConfig.isShowMilk())
            meals.add("Milk");

        // keep header/info and child/info scrolling in sync
        hsvHeader.setRelatedScrollView(hsvInfo);
        hsvInfo.setRelatedScrollView(hsvHeader);

        // Links go both ways so whichever view is scrolled drives the other; the echo stops
        // because scrolling to the current offset reports no change.
        svChild.setRelatedScrollView(svInfo);
        svInfo.setRelatedScrollView(svChild);
    }

    /**
     * Adds one header cell per meal label and records the total row width. With 5 labels and an
     * 80px column dimension, columnWidth is 400 and each header gets 400 / 5 = 80px, lining up
     * with the grid rows.
     */
    public void setAct() {
        int col_width =
                (int) getResources().getDimension(
                        R.dimen.detail_view_right_column);
        columnWidth = meals.size() * col_width;

        LayoutInflater lif = LayoutInflater.from(getContext());
        for (String meal : meals) {
            View ll = lif.inflate(R.layout.item_detail_view_header, null, false);
            TextView tv =
                    (TextView) ll.findViewById(R.id.item_detail_view_lb);
            tv.setText(meal);

            // This gives back the column dimension; meals is never empty, so it cannot divide by
            // zero.
            int end_width = (int) columnWidth / meals.size();

            ll.setLayoutParams(new LinearLayout.LayoutParams(end_width,
                                                             ViewGroup.LayoutParams.MATCH_PARENT));
            llHeaders.addView(ll);
        }
    }

    /**
     * Rebuilds both columns from scratch, one child row and one grid row per report in list order,
     * so row i on each side belongs to the same report; an empty list leaves both empty.
     */
    public void setDetails(List<ReportEntity> mainList) {
        llInfo.removeAllViews();
        llChild.removeAllViews();

        LayoutInflater lif = LayoutInflater.from(getContext());
        for (ReportEntity re : mainList) {
            // get item_view_daily_detail_child view
            View view_child = lif.inflate(R.layout.item_view_daily_detail_child, null, false);
            TextView tv_name = (TextView) view_child.findViewById(R.id.item_view_daily_tv_name);
            ImageView imv_avatar = (ImageView) view_child.findViewById(R.id.item_view_daily_imv_avatar);
            // Asterisks are stripped from the displayed name.
            tv_name.setText(re.getChild().replace("*", ""));
            AppUtils.loadAvatar(getContext(), imv_avatar, re.getChildId(), "children", false);

            // get item_view_daily_detail_info view
            View view_info = lif.inflate(R.layout.item_view_daily_detail_info, null, false);
            DetailFoodView fv_bf = (DetailFoodView) view_info.findViewById(R.id.item_view_daily_fv_bf);
            DetailFoodView fv_mt = (DetailFoodView) view_info.findViewById(R.id.item_view_daily_fv_mt);
            DetailFoodView fv_l1 = (DetailFoodView) view_info.findViewById(R.id.item_view_daily_fv_l1);
            DetailFoodView fv_l2 = (DetailFoodView) view_info.findViewById(R.id.item_view_daily_fv_l2);
            DetailFoodView fv_at = (DetailFoodView) view_info.findViewById(R.id.item_view_daily_fv_at);
            DetailFoodView fv_ls = (DetailFoodView) view_info.findViewById(R.id.item_view_daily_fv_ls);
            DetailFoodView fv_dn = (DetailFoodView) view_info.findViewById(R.id.item_view_daily_fv_dn);

            DetailWatterView wv_water = (DetailWatterView) view_info.findViewById(R.id.item_view_daily_wv_water);
            DetailWatterView wv_milk = (DetailWatterView) view_info.findViewById(R.id.item_view_daily_wv_milk);

            // A meal cell is made visible and filled only when its column is enabled, mirroring
            // initView; disabled cells keep the layout's visibility.
            if (CentreConfig.isShowBreakfast()) {
                fv_bf.setVisibility(View.VISIBLE);
                fv_bf.setNumOfMeal(re.getBreakfast(), re.getBreakfastNote());
            }
            if (CentreConfig.isShowMorningTea()) {
                fv_mt.setVisibility(View.VISIBLE);
                fv_mt.setNumOfMeal(re.getMorningTea(), re.getMorningTeaNote());
            }

            if (CentreConfig.isShowAfternoonTea()) {
                fv_at.setVisibility(View.VISIBLE);
                fv_at.setNumOfMeal(re.getAfternoonTea(),
                                   re.getAfternoonTeaNote());
            }

            if (CentreConfig.isShowLateSnack()) {
                fv_ls.setVisibility(View.VISIBLE);
                fv_ls.setNumOfMeal(re.getLateSnake(), re.getLateSnackNote());
            }

            if (CentreConfig.isShowDinner()) {
                fv_dn.setVisibility(View.VISIBLE);
                fv_dn.setNumOfMeal(re.getDinner(), re.getDinnerNote());
            }

            if (CentreConfig.isShowWater()) {
                wv_water.setVisibility(View.VISIBLE);
                wv_water.setNumOfMeal(re.getWater());
            }

            if (CentreConfig.isShowMilk()) {
                wv_milk.setVisibility(View.VISIBLE);
                wv_milk.setNumOfMeal(re.getMilk());
            }

            // The first lunch cell is filled without a visibility change; the second only appears
            // in the two-lunch setup.
            fv_l1.setNumOfMeal(re.getLunch1(), re.getLunch1Note());
            if (CentreConfig.isShowLunch()) {
                fv_l2.setVisibility(View.VISIBLE);
                fv_l2.setNumOfMeal(re.getLunch2(), re.getLunch2Note());
            }

            llChild.addView(view_child);
            llInfo.addView(view_info);

            // measure(0, 0) passes UNSPECIFIED specs, giving the child row's natural height; the
            // grid row is forced to that height and to columnWidth so rows line up across the two
            // columns.
            view_child.measure(0, 0);
            int child_height = view_child.getMeasuredHeight();

            view_info.setLayoutParams(new LinearLayout.LayoutParams((int) columnWidth, child_height));
        }
    }

    public void setRooms(List<RoomEntity> list,
                          AdapterView.OnItemSelectedListener listener) {
        AppUtils.setupRoomSpinner(getContext(),
                                  spnRoom,
                                  list,
                                  -1,
                                  listener);
    }
}
