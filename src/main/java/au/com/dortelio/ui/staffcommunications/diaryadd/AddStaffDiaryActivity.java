/*
 * Builds a screen for adding a staff diary entry from a type spinner, a title, start and end
 * times, a note and, for the task type only, a grid of chosen staff. When the staff list is tapped
 * and no staff are held yet, onItemClick fetches them through the service. showStaff, the
 * DiaryListView callback, stores the result and opens a check-box dialog. That dialog edits clones
 * and, on OK, commits them and fills the grid with the checked entries. The toolbar send button
 * validates the fields, posts one JSON body, and onDiaryAdded closes the screen. Every handler,
 * including DateTimeClickListener, reaches views through findViewCached.
 */
package au.com.dortelio.ui.staffcommunications.diaryadd;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import app.ids.ViewIds;
import app.base.callback.ApiClient;
import app.base.callback.SleepServiceClient;
import app.net.service.CentreApi;
import app.common.listener.OnItemClickListener;
import app.diary.edit.AddDiaryErrorConsumer;
import app.diary.edit.AddDiarySuccessConsumer;
import app.diary.edit.DiaryListConsumer;
import app.diary.edit.DiaryListErrorConsumer;
import app.diary.edit.DiaryListPresenter;
import app.diary.edit.DiaryListView;
import app.ui.reflection.member.MemberAdapter;
import app.reflection.staff.StaffAdapter;
import app.util.AppUtils;
import app.util.CustomPreferences;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.mvvm.base.BaseViewModelActivity;
import au.com.dortelio.ui.view.CustomClickTextView;
import au.com.dortelio.ui.view.CustomEditText;
import au.com.dortelio.ui.view.CustomTextView;
import au.com.dortelio.ui.view.GridLayoutManagerWrapper;
import au.com.dortelio.us.R;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import com.jakewharton.rxbinding3.view.RxView;

import io.reactivex.functions.Consumer;

public final class AddStaffDiaryActivity extends BaseViewModelActivity<DiaryListView, DiaryListPresenter> implements DiaryListView, OnItemClickListener {
    /**
     * Full staff list with check states. It is null until the first fetch, and after each OK it is
     * replaced by the dialog's edited clones, so ticks persist between openings.
     */
    public List<? extends UserEntity> staffData;
    /**
     * Maps view ids to views. It is created lazily by findViewCached and shared by every handler
     * on this screen.
     */
    public HashMap viewCache;
    /**
     * Holds only the checked staff shown in the grid. It starts empty, and onBarRightClick reads
     * its items for the staff ids it sends.
     */
    public MemberAdapter staffAdapter = new MemberAdapter(this, true, new ArrayList<>());

    @Override
    @SuppressLint({"CheckResult", "DefaultLocale"})
    public void initPage(Bundle savedInstanceState) {
        super.initPage(savedInstanceState);
        this.attachView(this);
        // Resizes the layout when the soft keyboard opens, so that lower fields stay reachable.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        AppUtils.setupSpinnerFromResource(this, (Spinner) this.findViewCached(ViewIds.staff_diary_add_spn_type), R.layout.item_spn_reflection, R.array.diaryEventType);
        // Sizes the staff grid to the list's width once it has been laid out
        RxView.layoutChanges((RecyclerView) this.findViewCached(ViewIds.staff_diary_add_rv_staff)).take(1L).subscribe(new Consumer() {
            @Override
            public void accept(Object it) {
                // take(1) runs this only on the first layout pass, once the list has a real width
                // to divide.
                int itemWidth = (int) AddStaffDiaryActivity.this.getResources().getDimension(R.dimen.item_refection_member);
                // Integer division gives whole columns, for example a width of 1080 with items of
                // 200 gives 5 columns.
                int itemPerRow = ((RecyclerView) AddStaffDiaryActivity.this.findViewCached(ViewIds.staff_diary_add_rv_staff)).getWidth() / itemWidth;
                GridLayoutManagerWrapper gridLayoutManager = new GridLayoutManagerWrapper(AddStaffDiaryActivity.this, itemPerRow);
                ((RecyclerView) AddStaffDiaryActivity.this.findViewCached(ViewIds.staff_diary_add_rv_staff)).setLayoutManager(gridLayoutManager);
                ((RecyclerView) AddStaffDiaryActivity.this.findViewCached(ViewIds.staff_diary_add_rv_staff)).setAdapter(AddStaffDiaryActivity.this.staffAdapter);
                // The grid starts hidden and appears only when the spinner selects the task type.
                AddStaffDiaryActivity.this.findViewCached(ViewIds.staff_diary_add_rv_staff).setVisibility(View.GONE);
            }
        });
        Spinner typeSpinner = (Spinner) this.findViewCached(ViewIds.staff_diary_add_spn_type);
        typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Spinner spinner = (Spinner) AddStaffDiaryActivity.this.findViewCached(ViewIds.staff_diary_add_spn_type);
                // The task type shows the staff label and grid and hides the disclaimer.
                if (spinner.getSelectedItem().toString().equals(AddStaffDiaryActivity.this.getString(R.string.task))) {
                    CustomTextView staffLabel = (CustomTextView) AddStaffDiaryActivity.this.findViewCached(ViewIds.staff_diary_add_tv_staff);
                    staffLabel.setVisibility(View.VISIBLE);
                    AddStaffDiaryActivity.this.findViewCached(ViewIds.staff_diary_add_tv_disclaimer).setVisibility(View.GONE);
                    AddStaffDiaryActivity.this.findViewCached(ViewIds.staff_diary_add_rv_staff).setVisibility(View.VISIBLE);
                    return;
                }
                CustomTextView disclaimer = (CustomTextView) AddStaffDiaryActivity.this.findViewCached(ViewIds.staff_diary_add_tv_disclaimer);
                Spinner currentSpinner = (Spinner) AddStaffDiaryActivity.this.findViewCached(ViewIds.staff_diary_add_spn_type);
                // For every other type the disclaimer shows only for annual leave, and the staff
                // label and grid are hidden.
                disclaimer.setVisibility(currentSpinner.getSelectedItem().toString().equals(AddStaffDiaryActivity.this.getString(R.string.annual_leave)) ? View.VISIBLE : View.GONE);
                CustomTextView staffLabel = (CustomTextView) AddStaffDiaryActivity.this.findViewCached(ViewIds.staff_diary_add_tv_staff);
                staffLabel.setVisibility(View.GONE);
                AddStaffDiaryActivity.this.findViewCached(ViewIds.staff_diary_add_rv_staff).setVisibility(View.GONE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Locale.US keeps the digits and separators fixed whatever the device locale is. The
        // current time goes in as a hint only, so both fields keep empty text until a picker sets
        // them.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
        String currentDateTime = dateFormat.format(Calendar.getInstance().getTime());
        CustomEditText startTimeText = (CustomEditText) this.findViewCached(ViewIds.staff_diary_add_tv_start_time);
        startTimeText.setHint(currentDateTime);
        CustomEditText endTimeText = (CustomEditText) this.findViewCached(ViewIds.staff_diary_add_tv_end_time);
        endTimeText.setHint(currentDateTime);
        ((CustomEditText) this.findViewCached(ViewIds.staff_diary_add_tv_end_time)).setOnClickListener(new DateTimeClickListener(0, this));
        ((CustomEditText) this.findViewCached(ViewIds.staff_diary_add_tv_start_time)).setOnClickListener(new DateTimeClickListener(1, this));
    }

    @Override
    public void onItemClick(Object item, View view, int position) {
        List<? extends UserEntity> currentStaff = this.staffData;
        // Once staff are held, the dialog reopens from memory with no network call.
        if (currentStaff != null && !currentStaff.isEmpty()) {
            this.showStaffSelectionDialog();
            return;
        }
        DiaryListPresenter presenter = viewModelHolder.viewModel;
        // The progress indicator shows before the request is sent.
        presenter.view.showProgress();
        CentreApi service = new SleepServiceClient().reportService;
        // Each preference falls back to an empty string when it is not stored.
        String centreId = CustomPreferences.getPreferences("pref_centre_id", "");
        String userId = CustomPreferences.getPreferences("pref_user_id", "");
        String token = CustomPreferences.getPreferences("pref_user_tkn", "");
        // The request runs on the io scheduler and its results arrive on the main thread, with
        // success going to DiaryListConsumer and failure to DiaryListErrorConsumer.
        io.reactivex.disposables.Disposable disposable = service.getAllStaff(centreId, userId, token).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new DiaryListConsumer<>(presenter), new DiaryListErrorConsumer<>(presenter));
        java.util.Objects.requireNonNull(disposable, "disposable is null");
        try {
            new io.reactivex.disposables.CompositeDisposable().add(disposable);
            return;
        } catch (Throwable e) {
            throw e;
        }
    }

    @SuppressLint("InflateParams")
    public final void showStaffSelectionDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_reflection_staffs, null);
        // Because the dialog cannot be cancelled, only the OK and Cancel buttons close it.
        dialogBuilder.setCancelable(false);
        dialogBuilder.setView(view);
        // Clones let ticks change freely in the dialog, while staffData and the grid stay
        // untouched unless OK is pressed.
        final ArrayList staffCopy = new ArrayList<>();
        if (this.staffData != null) {
            for (UserEntity entity : this.staffData) {
                staffCopy.add(entity.clone());
            }
        }

        AppUtils.setupLinearLayoutManager(this, (RecyclerView) view.findViewById(ViewIds.dialog_rv_reflection_staffs), true, true, R.drawable.divider_line_primary);
        ((RecyclerView) view.findViewById(ViewIds.dialog_rv_reflection_staffs)).setAdapter(new StaffAdapter(this, staffCopy, true));
        ((CustomTextView) view.findViewById(ViewIds.dialog_lb_title)).setText(R.string.team_member);
        final AlertDialog dialog = dialogBuilder.create();
        ((CustomClickTextView) view.findViewById(ViewIds.dialog_reflection_staffs_btn_ok)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Commits the edited clones as the master list, so the next opening shows these
                // ticks.
                staffData = staffCopy;
                ArrayList checkedStaff = new ArrayList<>();
                Iterator iterator = staffCopy.iterator();

                // Keeps only the ticked entries, in list order, for the grid.
                while (iterator.hasNext()) {
                    BaseEntity entity = (UserEntity) iterator.next();
                    if (entity.isChecked()) {
                        checkedStaff.add(entity);
                    }
                }
                // Replaces the grid items wholesale and redraws them.
                staffAdapter.items = checkedStaff;
                staffAdapter.notifyDataSetChanged();

                dialog.dismiss();
            }
        });
        ((CustomClickTextView) view.findViewById(ViewIds.dialog_reflection_staffs_btn_cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View it) {
                // Cancel drops the clones, so staffData and the grid keep their earlier state.
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onBarRightClick() {
        // The non-short-circuit | runs validateRequired on all three fields even after one fails.
        if (!AppUtils.validateRequired((CustomEditText) this.findViewCached(ViewIds.staff_diary_add_tv_title))
                | !AppUtils.validateRequired((CustomEditText) this.findViewCached(ViewIds.staff_diary_add_tv_start_time))
                | !AppUtils.validateRequired((CustomEditText) this.findViewCached(ViewIds.staff_diary_add_tv_end_time))) {
            return;
        }
        String title = String.valueOf(((CustomEditText) this.findViewCached(ViewIds.staff_diary_add_tv_title)).getText());
        String startTime = String.valueOf(((CustomEditText) this.findViewCached(ViewIds.staff_diary_add_tv_start_time)).getText());
        String endTime = String.valueOf(((CustomEditText) this.findViewCached(ViewIds.staff_diary_add_tv_end_time)).getText());
        String note = String.valueOf(((CustomEditText) this.findViewCached(ViewIds.staff_diary_add_tv_note)).getText());
        Spinner typeSpinner = (Spinner) this.findViewCached(ViewIds.staff_diary_add_spn_type);
        String type = typeSpinner.getSelectedItem().toString();
        // Staff ids are gathered only for the task type, so other types send an empty StaffIdArray
        // even if the grid holds staff.
        ArrayList staffIds = new ArrayList<>();
        if (type.equals(this.getString(R.string.task))) {
            List<UserEntity> selectedStaff = this.staffAdapter.items;
            for (UserEntity entity : selectedStaff) {
                staffIds.add(entity.getId());
            }
        }

        DiaryListPresenter presenter = viewModelHolder.viewModel;
        // The order here is title, type, start, end, note, which the index reads below depend on.
        String[] params = new String[]{title, type, startTime, endTime, note};
        presenter.view.showProgress();
        // The fields are sent as the text typed or picked, with no further date parsing.
        JsonObject diaryData = new JsonObject();
        diaryData.addProperty("UserId", CustomPreferences.getPreferences("pref_user_id", ""));
        diaryData.addProperty("Token", CustomPreferences.getPreferences("pref_user_tkn", ""));
        diaryData.addProperty("CentreId", CustomPreferences.getPreferences("pref_centre_id", ""));
        diaryData.addProperty("Title", params[0]);
        diaryData.addProperty("Type", params[1]);
        diaryData.addProperty("StartDateTime", params[2]);
        diaryData.addProperty("EndDateTime", params[3]);
        diaryData.addProperty("Description", params[4]);
        diaryData.add("StaffIdArray", new Gson().toJsonTree(staffIds));
        JsonObject body = new JsonObject();
        // The request body takes the form {"staffDiary": {UserId, Token, CentreId, Title, Type,
        // StartDateTime, EndDateTime, Description, StaffIdArray}}.
        body.add("staffDiary", diaryData);
        // Success goes to AddDiarySuccessConsumer and failure to AddDiaryErrorConsumer.
        new SleepServiceClient().reportService.addStaffDiary(body).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new AddDiarySuccessConsumer<>(presenter), new AddDiaryErrorConsumer<>(presenter));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_staff_diary;
    }

    @Override
    public void setupToolbar() {
        super.setupToolbar();
        this.toolbarRightButton.setImageResource(R.drawable.ic_action_send);
        this.toolbarLeftButton.setImageResource(R.drawable.ic_action_back);
        this.toolbarTitle.setText(R.string.add_entry_to_diary);
    }

    @Override
    public Class<DiaryListPresenter> getViewModelClass() {
        return DiaryListPresenter.class;
    }

    /**
     * The first call for an id searches the hierarchy with findViewById, and later calls return
     * the stored view.
     */
    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }

        // The int id is boxed to an Integer key, so the same id always hits the same entry.
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    @Override
    public void showStaff(List<? extends UserEntity> staff) {
        // Stores the fetched list so that later taps skip the network, then opens the selection
        // dialog straight away.
        this.staffData = staff;
        this.showStaffSelectionDialog();
    }

    @Override
    public void onDiaryAdded() {
        // The success message goes through showError before the screen finishes.
        this.showError(R.string.success);
        this.finish();
    }
}
