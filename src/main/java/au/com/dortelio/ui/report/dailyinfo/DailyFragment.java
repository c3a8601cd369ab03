/*
 * Daily-care report list for one room. initViews builds a filter spinner of meal and care
 * categories from centre config, preselects a category by the current hour and sets up the room
 * spinner. Room changes and pull-to-refresh load reports through the presenter, and showReports
 * creates or refreshes DailyAdapter. The check-all box writes "yes" or "no" into the selected
 * category on every item. The toolbar's right button builds daily info from the adapter items off
 * the main thread and passes the result to the presenter. Tapping a starred child name fetches
 * that child's detail for an allergies dialog; any other tap sends that one entry by id.
 */
package au.com.dortelio.ui.report.dailyinfo;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import au.com.dortelio.entity.ChildDetailEntity;
import au.com.dortelio.entity.ReportEntity;
import au.com.dortelio.ui.report.reports.ReportActivity;
import au.com.dortelio.us.R;

import app.base.callback.SleepServiceClient;
import app.net.service.ApiService;
import app.net.service.CentreApi;
import app.common.listener.OnItemClickListener;
import app.report.BaseReportListFragment;
import app.report.daily.ChildDetailCallback;
import app.report.daily.DailyInfoPresenter;
import app.report.daily.DailyInfoView2;
import app.util.AppUtils;
import app.util.CentreConfig;
import app.util.CustomPreferences;

import butterknife.BindView;
import butterknife.OnItemSelected;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;


public class DailyFragment extends
        BaseReportListFragment<DailyInfoView2, DailyInfoPresenter> implements
        DailyInfoView2, OnItemClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Null until the first non-refresh showReports; onBarRightClick and onCheckedChanged return
     * early while it is null, and a refresh call to showReports assumes it already exists.
     */
    public DailyAdapter adapter;
    @BindView(R.id.report_list_cb_all) public CheckBox cbCheckAll;

    @Override
    public Class<DailyInfoPresenter> getViewModelClass() {
        return DailyInfoPresenter.class;
    }

    @Override
    public void initViews() {
        super.initViews();
        setView(this);
        getRefreshLayout().setEnabled(true);
        getRefreshLayout().setOnRefreshListener(this);

        Context context = baseActivity;
        // Insertion order is spinner order. Lunch is always present, or lunch 1 and lunch 2 take
        // its place when split lunch is on, and insect repellent always comes last.
        ArrayList<String> list = new ArrayList<>();
        if (CentreConfig.isShowBreakfast()) {
            list.add(context.getString(R.string.breakfast));
        }
        if (CentreConfig.isShowMorningTea()) {
            list.add(context.getString(R.string.morning_tea));
        }
        int lunchLabel;
        if (CentreConfig.isShowSplitLunch()) {
            list.add(context.getString(R.string.lunch_1));
            lunchLabel = R.string.lunch_2;
        } else {
            lunchLabel = R.string.lunch;
        }
        list.add(context.getString(lunchLabel));
        if (CentreConfig.isShowAfternoonTea()) {
            list.add(context.getString(R.string.afternoon_tea));
        }
        if (CentreConfig.isShowLateSnack()) {
            list.add(context.getString(R.string.late_snack));
        }
        if (CentreConfig.isShowDinner()) {
            list.add(context.getString(R.string.dinner));
        }
        if (CentreConfig.isShowWater()) {
            list.add(context.getString(R.string.water));
        }
        if (CentreConfig.isShowMilk()) {
            list.add(context.getString(R.string.milk));
        }
        if (CentreConfig.isShowBottle()) {
            list.add(context.getString(R.string.daily_bottle));
        }
        // Read straight from a preference with a false default rather than from CentreConfig; when
        // on, it adds both the AM and PM entries.
        if (CustomPreferences.getBooleanPreferences("PREF_CONFIG_DAILY_SHOW_SUNSCREEN", false)) {
            list.add(context.getString(R.string.daily_sunscreen_am));
            list.add(context.getString(R.string.daily_sunscreen_pm));
        }
        list.add(context.getString(R.string.report_insect_repellent));

        getFilterSpinner().setVisibility(View.VISIBLE);
        AppUtils.setupStringSpinner(baseActivity, getFilterSpinner(), R.layout.item_spn_daily, list);

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());

        // Preselect the meal that matches the current hour
        int selectedMealType;
        // Worked cases: at 9 it picks morning tea, at 12 lunch, and at 15 afternoon tea if shown.
        // At 15 with afternoon tea hidden but late snack shown it picks late snack, since 15 < 18.
        // At 19 with dinner hidden it falls back to breakfast, and any hour before 8 gives
        // breakfast.
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        if (hour >= 8) {
            if (hour < 11) {
                selectedMealType = R.string.morning_tea;
            } else if (hour < 14) {
                selectedMealType = R.string.lunch;
            } else if (CentreConfig.isShowAfternoonTea() && hour < 16) {
                selectedMealType = R.string.afternoon_tea;
            } else if (CentreConfig.isShowLateSnack() && hour < 18) {
                selectedMealType = R.string.late_snack;
            } else if (CentreConfig.isShowDinner() && hour >= 18) {
                selectedMealType = R.string.dinner;
            } else {
                selectedMealType = R.string.breakfast;
            }
        } else {
            selectedMealType = R.string.breakfast;
        }

        // Matches by display text. With split lunch the plain lunch label is absent, so lunch 1
        // matches instead. If the chosen label was not added, for example because morning tea is
        // hidden, setSelection is never called.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i)
                    .equals(getString(selectedMealType)) || selectedMealType == R.string.lunch && list
                    .get(i)
                    .equals(getString(R.string.lunch_1))) {
                getFilterSpinner().setSelection(i);
                break;
            }
        }

        getRoomSpinner().getBackground()
                .setColorFilter(baseActivity.getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);

        // The listener is detached while resetting, so setChecked(false) cannot run
        // onCheckedChanged and rewrite every item.
        cbCheckAll.setOnCheckedChangeListener(null);
        cbCheckAll.setChecked(false);
        cbCheckAll.setOnCheckedChangeListener(this);
        // Rooms come from the host, so this fragment requires a ReportActivity; the cast throws
        // under any other activity.
        setupRoomSpinner(((ReportActivity) baseActivity).rooms, -1);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_report;
    }

    @Override
    public void onRoomChanged(boolean isReset) {
        loadReports(false);
    }

    public void onRoomsLoaded(boolean isReset) {
        // Passes the current room position so a reload of rooms keeps the user's selection.
        setupRoomSpinner(((ReportActivity) baseActivity).rooms, getRoomSpinner().getSelectedItemPosition());
    }

    @Override
    public void onBarRightClick() {
        // With nothing loaded there is nothing to build or send.
        if (adapter == null) {
            return;
        }
        DailyInfoPresenter presenter = viewModelHelper.viewModel;
        Context context = baseActivity;
        String mealType = getFilterSpinner().getSelectedItem()
                .toString();
        List<ReportEntity> items = adapter.items;
        presenter.view.showProgress();
        // mealType and items are captured at click time. buildDailyInfo runs on the io scheduler,
        // and both outcomes return to the presenter on the main thread.
        io.reactivex.disposables.Disposable disposable = io.reactivex.Observable.fromCallable(() -> presenter.buildDailyInfo(context, mealType, items))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(result -> presenter.onDailyInfoBuilt(result),
                        error -> presenter.onDailyInfoError(error));
        java.util.Objects.requireNonNull(disposable, "disposable is null");
        try {
            new io.reactivex.disposables.CompositeDisposable().add(disposable);
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public void onItemClick(Object item, View view, int position) {
        ReportEntity daily = (ReportEntity) item;

        if (daily == null) {
            return;
        }

        // A name tap only does anything when the child's name contains "*"; it then requests that
        // child's detail for today, formatted as yyyy-MM-dd.
        if (view.getId() == R.id.item_report_tv_name) {
            if (daily.getChild()
                    .contains("*")) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(new Date());
                String selectedDateStr = DateFormat.format("yyyy-MM-dd", calendar.getTime())
                        .toString();

                DailyInfoPresenter presenter = viewModelHelper.viewModel;
                String childId = daily.getChildId();
                presenter.view.showProgress();
                ApiService centreApi = new SleepServiceClient().sleepService;
                String centreId = CustomPreferences.getPreferences("pref_centre_id", "");
                String userId = CustomPreferences.getPreferences("pref_user_id", "");
                String tkn = CustomPreferences.getPreferences("pref_user_tkn", "");
                centreApi.getChildDetail(centreId, userId, tkn, childId, selectedDateStr)
                        .enqueue(new ChildDetailCallback(presenter));
            }

            return;
        }

        // Any other tap sends a one-element array, [{"Id": entry id, "CentreId": stored centre
        // id}], passing true as the second argument.
        JsonArray authData = new JsonArray();
        JsonObject userData = new JsonObject();
        userData.addProperty("Id", daily.getId());
        baseActivity.showProgress();
        String centreId = CustomPreferences.getPreferences("pref_centre_id", "");
        userData.addProperty("CentreId", centreId);
        authData.add(userData);
        viewModelHelper.viewModel.sendDailyInfoAndNotify(authData, true);

    }

    public final void loadReports(boolean forceRefresh) {
        int position = getRoomSpinner().getSelectedItemPosition();
        getRefreshLayout().setRefreshing(true);
        // Spinner position 0 means every room ("all"); other positions index getRooms() directly,
        // e.g. position 2 uses getRooms().get(2).getId().
        String groupId = position == 0 ? "all" : (getRooms().get(position)
                .getId());
        // Unlike the other resets, the listener stays attached here. If the box was checked,
        // unchecking it runs onCheckedChanged and sets the current category to "no" on every
        // loaded item.
        cbCheckAll.setChecked(false);
        DailyInfoPresenter presenter = viewModelHelper.viewModel;
        app.util2.AppUtils.fetchByIdentifier(groupId, result -> presenter.fetchReports(forceRefresh, result));
    }

    @OnItemSelected public void onItemSelected() {
        cbCheckAll.setOnCheckedChangeListener(null);
        cbCheckAll.setChecked(false);
        cbCheckAll.setOnCheckedChangeListener(this);
        String tag = getFilterSpinner().getSelectedItem()
                .toString();

        // With portions shown, check-all is offered only for sunscreen AM and PM; otherwise only
        // for the meal categories. Water, milk, bottle and insect repellent never show it.
        if (CentreConfig.isShowPortions() ? tag.equals(getString(R.string.daily_sunscreen_am)) || tag.equals(
                getString(R.string.daily_sunscreen_pm))
                : tag.equals(getString(R.string.breakfast)) || tag.equals(getString(R.string.morning_tea)) || tag.equals(
                getString(R.string.lunch_1)) || tag.equals(getString(R.string.lunch)) || tag.equals(getString(R.string.lunch_2)) || tag.equals(
                getString(R.string.afternoon_tea)) || tag.equals(getString(R.string.late_snack)) || tag.equals(getString(R.string.dinner))) {
            cbCheckAll.setVisibility(View.VISIBLE);
        } else {
            cbCheckAll.setVisibility(View.GONE);
        }
        if (adapter != null) {
            // The adapter switches the category it displays to the new selection, then redraws
            // every row.
            adapter.mealType = getFilterSpinner().getSelectedItem()
                    .toString();
            adapter.notifyDataSetChanged();

            cbCheckAll.setOnCheckedChangeListener(null);
            cbCheckAll.setChecked(false);
            cbCheckAll.setOnCheckedChangeListener(this);

        }
    }

    @Override
    public void showReports(List<ReportEntity> daily, boolean refresh) {
        getRefreshLayout().setRefreshing(false);

        // A refresh keeps the existing adapter and its current category; a first load builds a new
        // adapter with the spinner's current selection.
        if (refresh) {
            adapter.items = daily;
            adapter.notifyDataSetChanged();
        } else {
            adapter = new DailyAdapter(baseActivity, daily, getFilterSpinner().getSelectedItem()
                    .toString(),
                    this);
            getRecyclerView().setAdapter(adapter);
        }
    }

    @Override
    public void onDailyInfoRecorded() {
        // After a send is recorded, the list reloads with forceRefresh true, so showReports swaps
        // the items into the existing adapter.
        loadReports(true);
    }

    @Override
    public void showChildDetail(ChildDetailEntity child) {
        // The dialog appears only when the detail, its child and a non-empty allergies description
        // are all present; otherwise the tap ends silently.
        if (child == null || child.getChild() == null || child.getChild()
                .getAllergiesDescription() == null || child.getChild()
                .getAllergiesDescription()
                .isEmpty()) {
            return;
        }

        AlertDialog.Builder dialog = new AlertDialog.Builder(baseActivity);
        View view = LayoutInflater.from(baseActivity)
                .inflate(R.layout.dialog_allergies, null);
        // Not cancelable, so back or an outside tap will not close it; only the OK button
        // dismisses it.
        dialog.setCancelable(false);
        dialog.setView(view);
        TextView btnOk = view.findViewById(R.id.dialog_allergies_btn_ok);
        TextView tvDes = view.findViewById(R.id.dialog_allergies_txt);
        tvDes.setText(child.getChild()
                .getAllergiesDescription());

        final AlertDialog allergiesDialog = dialog.create();

        btnOk.setOnClickListener(v -> allergiesDialog.dismiss());

        allergiesDialog.show();
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean chkState) {

        if (adapter == null || adapter.items == null) {
            return;
        }
        String mealType = getFilterSpinner().getSelectedItem()
                .toString();
        String tag;
        for (ReportEntity data : adapter.items) {
            // The value comes from the box itself rather than chkState, and it is the same for
            // every item.
            tag = cbCheckAll.isChecked() ? "yes" : "no";

            // Lunch and lunch 1 both write lunch1. Water, milk, bottle and insect repellent have
            // no branch, so items are left unchanged, though the list is still redrawn.
            if (mealType.equals(getString(R.string.morning_tea))) {
                data.setMorningTea(tag);
            } else if (mealType.equals(getString(R.string.lunch_1)) || mealType.equals(getString(R.string.lunch))) {
                data.setLunch1(tag);
            } else if (mealType.equals(getString(R.string.lunch_2))) {
                data.setLunch2(tag);
            } else if (mealType.equals(getString(R.string.afternoon_tea))) {
                data.setAfternoonTea(tag);
            } else if (mealType.equals(getString(R.string.dinner))) {
                data.setDinner(tag);
            } else if (mealType.equals(getString(R.string.daily_sunscreen_am))) {
                data.setSunScreenAm(tag);
            } else if (mealType.equals(getString(R.string.daily_sunscreen_pm))) {
                data.setSunScreenPm(tag);
            } else if (mealType.equals(getString(R.string.breakfast))) {
                data.setBreakfast(tag);
            } else if (mealType.equals(getString(R.string.late_snack))) {
                data.setLateSnake(tag);
            }
        }
        adapter.notifyDataSetChanged();
    }

}
