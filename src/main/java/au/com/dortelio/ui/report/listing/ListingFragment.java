/*
 * Runs the staff task screen: a task list, the signed-in staff member's name, avatar and status, a
 * running worked-time clock, a popup "more" menu and an embedded ResponsivePersonFragment.
 * initViews builds the popup and adds the child fragment. Each onResume requests the user's
 * details with a StaffMenuCallback. showUser and showMenu are the StaffMenuView methods that fill
 * the header and the list, and showUser starts a Timer whose ticks post updateWorkedTime to its
 * Handler. onPause and hiding the fragment cancel that timer. Row taps reach onItemClick, which
 * checks package and feature flags before opening a screen, and popup choices reach
 * onMenuItemSelected.
 */
package au.com.dortelio.ui.report.listing;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.ListPopupWindow;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.entity.SettingEntity;
import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.ui.attendancedetail.AttendanceDetailActivity;
import au.com.dortelio.ui.bottlereceipt.BottleReceiptActivity;
import au.com.dortelio.ui.bottlesdetail.BottleDetailActivity;
import au.com.dortelio.ui.browser.WebViewActivity;
import au.com.dortelio.ui.buyswapsell.list.MarketListingActivity;
import au.com.dortelio.ui.centercheckin.CentreCheckInActivity;
import au.com.dortelio.ui.checklist.ChecklistActivity;
import au.com.dortelio.ui.curriculum.CurriculumActivity;
import au.com.dortelio.ui.dailyinfodetail.DailyInfoDetailActivity;
import au.com.dortelio.ui.dietaryrequirement.DietaryActivity;
import au.com.dortelio.ui.documents.list.DocumentActivity;
import au.com.dortelio.ui.employeedetails.EmployeeDetailsActivity;
import au.com.dortelio.ui.evacuation.EvacuationActivity;
import au.com.dortelio.ui.forms.list.FormListActivity;
import au.com.dortelio.ui.hazardlogs.list.HazardLogActivity;
import au.com.dortelio.ui.injurylist.IncidentListActivity;
import au.com.dortelio.ui.messageboard.list.MessageListActivity;
import au.com.dortelio.ui.mystats.MyStatsActivity;
import au.com.dortelio.ui.nappydetails.SytalioDetailActivity;
import au.com.dortelio.ui.qip.QIPActivity;
import au.com.dortelio.ui.reflections.staffreflections.StaffReflectionsActivity;
import au.com.dortelio.ui.report.reports.ReportActivity;
import au.com.dortelio.ui.responsiveperson.ResponsivePersonFragment;
import au.com.dortelio.ui.roster.RosterActivity;
import au.com.dortelio.ui.schoolingonline.SchoolingOnlineActivity;
import au.com.dortelio.ui.sleepcheckdetails.SleepCheckDetailsActivity;
import au.com.dortelio.ui.staffcheckin.StaffCheckInActivity;
import au.com.dortelio.ui.staffcommunications.diary.StaffDiaryActivity;
import au.com.dortelio.ui.staffmeetings.list.WelreVanActivity;
import au.com.dortelio.ui.calvelix.CalveLixActivity;
import au.com.dortelio.ui.stafftimesheets.StaffTimeSheetsActivity;
import au.com.dortelio.ui.sunscreendetail.SunscreenDetailActivity;
import au.com.dortelio.us.R;

import butterknife.BindView;

import app.base.list.BaseViewModelFragment;
import app.base.callback.ApiClient;
import app.base.callback.SleepServiceClient;
import app.net.service.ApiService;
import app.report.option.OptionListAdapter;
import app.report.option.StaffMenuCallback;
import app.report.option.StaffMenuPresenter;
import app.report.option.StaffMenuView;
import app.common.listener.OnItemClickListener;
import app.util.AppUtils;
import app.util.CentreConfig;
import app.util.CustomPreferences;
import app.util.Navigator;
import app.util.UserNameKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * Serves as the presenter's StaffMenuView and as the OnItemClickListener passed to each
 * ListingAdapter it creates.
 */
public class ListingFragment extends
    BaseViewModelFragment<StaffMenuView, StaffMenuPresenter>
    implements StaffMenuView, OnItemClickListener {

    /**
     * Built in initViews; the binding's more button shows or dismisses it, and onMenuItemSelected
     * dismisses it after each choice.
     */
    public ListPopupWindow     moreMenu;

    @BindView(R.id.report_listing_imv_profile)
    public ImageView           imvProfile;

    @BindView(R.id.report_listing_recycler_view)
    public RecyclerView        recyclerView;

    @BindView(R.id.report_listing_tv_room)
    public TextView            tvRoom;

    @BindView(R.id.report_listing_tv_staff)
    public TextView            tvStaff;

    @BindView(R.id.report_listing_tv_worked_time)
    public TextView            tvWorkedTime;

    /**
     * Read from the fragment arguments in initToolbar; decides whether the close icon opens home
     * or finishes the activity.
     */
    public boolean             selectTaskFromLogin;
    /**
     * At most one timer is kept here: showUser cancels any earlier one before replacing it, and
     * onPause and hiding set it back to null.
     */
    public Timer               refreshTimer;
    /**
     * Epoch milliseconds from which updateWorkedTime counts, taken from the user's status date or
     * from the current time when there is none.
     */
    public long                signInTime;
    /**
     * Raw status string of the last user shown, with null stored as empty; updateWorkedTime
     * compares it on every tick.
     */
    public String              status;
    /**
     * False until the first showMenu; passed negated to StaffMenuCallback in onResume.
     */
    public boolean             listLoaded;

    /**
     * The flag is stored under "intent_select_task_from_login" and read back under the same key in
     * initToolbar.
     */
    public static ListingFragment newInstance(boolean fromLogin) {
        ListingFragment fragment = new ListingFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("intent_select_task_from_login", fromLogin);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Tells the base fragment which presenter type to create; onResume reads that instance through
     * viewModelHelper.viewModel.
     */
    @Override
    public Class<StaffMenuPresenter> getViewModelClass() {
        return StaffMenuPresenter.class;
    }

    @Override
    public void showMenu(List<SettingEntity> body) {
        // Once set, onResume only refreshes the user status on later resumes, until centre check-in
        // clears it.
        listLoaded = true;
        // A new adapter is made on every call, with this fragment as the listener, so row taps
        // land in onItemClick.
        recyclerView.setAdapter(new ListingAdapter(this.baseActivity, body, this));
    }

    @Override
    public void showUser(UserEntity user) {
        // Kept when user is null; in that case no timer is started and status and signInTime keep
        // their earlier values.
        String statusText = "Currently not signed in anywhere";
        if (user != null) {
            // Stores the room of the loaded user; initViews sets this preference to an empty
            // string beforehand.
            CustomPreferences.putString("pref_room_id", user.getRoomId());
            // A null status becomes empty so the string switch does not throw; empty and unknown
            // statuses fall to default and keep the "not signed in" text.
            String userStatus = user.getStatus() == null ? "" : user.getStatus();
            switch (userStatus) {
                case "centre checkin":
                    statusText = "Currently in the Centre";
                    break;
                case "centre checkout":
                    statusText = "Signed out of the Centre";
                    break;
                case "signin":
                    statusText = "Currently in " + user.getRoomName();
                    break;
                default:
                    break;
            }
            // With no status date the clock starts from now, so the first tick shows 00:00:00.
            this.signInTime = user.getStatusDate() == null ? System.currentTimeMillis() : user.getStatusDate().getDate();
            this.status = userStatus;
            // The Handler is bound to the looper of the thread calling showUser, so timer ticks
            // from the Timer's own thread run updateWorkedTime there.
            Handler handler = new Handler();
            // The first tick fires at once and later ones every 1000 ms, until
            // onUserVisibilityChanged(false), onPause or a later showUser cancels the timer held in
            // refreshTimer.
            if (this.refreshTimer != null) {
                this.refreshTimer.cancel();
            }
            // A non-daemon Timer thread; it runs until cancel is called.
            this.refreshTimer = new Timer(false);
            // Refreshes the worked time on the main thread every second
            this.refreshTimer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    try {
                        // updateWorkedTime changes views, so it is posted through the handler
                        // rather than called on the timer thread.
                        handler.post(() -> ListingFragment.this.updateWorkedTime());
                    } catch (OutOfMemoryError ignored) {
                    }
                }
            }, 0, 1000);
        }
        // Name and avatar come from stored user data, not from the user argument, so they are set
        // even when user is null.
        tvStaff.setText(UserNameKt.getFullName());
        tvRoom.setText(statusText);
        AppUtils.loadAvatar(baseActivity, imvProfile,
                CustomPreferences.getString("pref_user_id", ""), "staff", false);
    }

    @Override
    public int getLayoutResId() {
        // Sets the screen title as a side effect of supplying the layout.
        this.title = "Tasks";
        return R.layout.fragment_report_listing;
    }

    @Override
    public void initViews() {
        // Registers this fragment as the presenter's view before any other setup.
        setView(this);
        // Parent users get the home screen and this activity is finished; returning here skips all
        // other setup.
        if (AppUtils.isParentUser()) {
            Navigator.Actions.openHome(this.baseActivity);
            this.baseActivity.finish();
            return;
        }

        baseActivity.showProgress();
        // Sets up the list's linear layout manager with the divider_line drawable as separator.
        AppUtils.setupLinearLayoutManager(baseActivity, recyclerView, true, true, R.drawable.divider_line);

        ViewCompat.setNestedScrollingEnabled(recyclerView, false);
        // Leaves the room id empty until showUser stores the room of the loaded user.
        CustomPreferences.putString("pref_room_id", "");

        // The screen width sizes the popup: a 1080 px wide phone gets 1080 × 0.65 = 702 px, and a
        // tablet gets 0.35 of its width.
        DisplayMetrics metrics = new DisplayMetrics();
        baseActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int widthPixels = metrics.widthPixels;

        // Each entry's second argument is the string id that onMenuItemSelected switches on; only
        // early_years_news passes an icon, the others pass 0.
        List<SettingEntity> data = new ArrayList<>();
        data.add(new SettingEntity(0, R.string.my_document, getString(R.string.my_document)));
        data.add(new SettingEntity(0, R.string.my_stats, getString(R.string.my_stats)));
        data.add(new SettingEntity(0, R.string.administrator_portal, getString(R.string.administrator_portal)));
        data.add(new SettingEntity(R.drawable.ic_message_new, R.string.early_years_news, getString(R.string.early_years_news)));
        data.add(new SettingEntity(0, R.string.my_employee_details, getString(R.string.my_employee_details)));


        moreMenu = new ListPopupWindow(baseActivity);
        moreMenu.setAdapter(new OptionListAdapter(baseActivity, data));
        moreMenu.setModal(true);
        moreMenu.setWidth((int) (widthPixels * (AppUtils.isTablet(baseActivity) ? 0.35 : 0.65)));
        // The lambda captures this same list, so the clicked position indexes the entries the
        // popup adapter shows.
        moreMenu.setOnItemClickListener((parent, view, position, id) -> {
            onMenuItemSelected(data, parent, view, position, id);
        });

        // The child manager ties the embedded fragment to this fragment's lifecycle.
        FragmentManager fm = getChildFragmentManager();

        FragmentTransaction ft = fm.beginTransaction();
        // Embedded with IS_NEW_UI set and BUNDLE_IS_TIMELINE cleared, in fl_responsive_person,
        // where onResume looks it up again.
        Fragment person = new ResponsivePersonFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("IS_NEW_UI", true);
        bundle.putBoolean("BUNDLE_IS_TIMELINE", false);
        person.setArguments(bundle);

        // Added with an empty tag; onResume finds it by container id instead.
        ft.add(R.id.fl_responsive_person, person, "");
        ft.commit();
    }

    @Override
    public void onResume() {
        super.onResume();
        StaffMenuPresenter viewModel = viewModelHelper.viewModel;

        // Reloads the staff status and, when not yet loaded, the task list
        StaffMenuCallback callback = new StaffMenuCallback(viewModel, !listLoaded, baseActivity);
        // Centre id, user id and token come from preferences, each defaulting to an empty string
        // when unset.
        ApiService service = new SleepServiceClient().service;
        String centreId = CustomPreferences.getString("pref_centre_id", "");
        String userId = CustomPreferences.getString("pref_user_id", "");
        String token = CustomPreferences.getString("pref_user_tkn", "");
        service.getUserDetails(centreId, userId, token).enqueue(callback);
        // The null check skips the refresh when no fragment is found in fl_responsive_person.
        ResponsivePersonFragment person = (ResponsivePersonFragment) getChildFragmentManager().findFragmentById(R.id.fl_responsive_person);

        if (person != null) {
            person.loadUserDetails();
        }
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        // Expects the arguments bundle set by newInstance; without one getArguments returns null
        // and this call throws.
        this.selectTaskFromLogin = getArguments().getBoolean("intent_select_task_from_login", false);
        this.toolbarTitle.setText(R.string.select_task);
        this.leftIcon.setImageResource(R.drawable.ic_action_menu);

        // Phones show a close icon; tablets hide it with INVISIBLE, which keeps its space in the
        // toolbar.
        if (!AppUtils.isTablet(baseActivity)) {
            rightIcon.setImageResource(R.drawable.ic_action_close);
        } else {
            rightIcon.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Dispatches popup choices on the entry's string id; an id that matches no case opens nothing
     * but the menu is still dismissed.
     */
    public void onMenuItemSelected(List<SettingEntity> menuList, AdapterView<?> parent, View view, int position, long id) {
        Intent intent;
        SettingEntity entity = menuList.get(position);
        switch (entity.getRes1()) {
            case R.string.early_years_news:
                intent = new Intent(baseActivity, CalveLixActivity.class);
                startIntent(intent);
                break;
            case R.string.administrator_portal:
                // Opens the administrator portal address in whichever app handles ACTION_VIEW.
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://us.childcare.example/login.aspx"));
                startIntent(intent);
                break;
            case R.string.my_document:
                intent = new Intent(baseActivity, DocumentActivity.class);
                // Value 1 opens the staff member's own documents; the staff_document task row
                // passes 2.
                intent.putExtra("intent_document_staff", 1);
                startIntent(intent);
                break;
            case R.string.my_employee_details:
                intent = new Intent(baseActivity, EmployeeDetailsActivity.class);
                startIntent(intent);
                break;
            case R.string.my_stats:
                // Started straight on the activity rather than through startIntent.
                Context context = baseActivity;
                Intent statsIntent = new Intent(context, MyStatsActivity.class);
                context.startActivity(statsIntent);
                break;
            default:
                break;
        }
        moreMenu.dismiss();
    }

    /**
     * Rows are matched by their shown name against localized strings, so any change to those
     * string resources changes the routing.
     */
    @Override
    public void onItemClick(Object data, View view, int position) {
        Intent intent;
        SettingEntity settingItem = (SettingEntity) data;
        // Shows the premium upgrade page instead of the task when one of these holds: time sheets
        // or staff documents without a premium or premium plus package and without their feature
        // flag; message board or communication diary without the staff diary flag; roster, meeting
        // minutes, injury reports or hazard logs without their own flag. Any flag that was never
        // stored counts as off.
        if ((settingItem.getName().equals(getString(R.string.staff_time_sheets)) && !CentreConfig.isPremiumPackage()
                && !CentreConfig.isPremiumPlusPackage() && !CustomPreferences.getBoolean("PREF_CONFIG_FEATURE_STAFF_TIME_SHEETS", false)) || (((settingItem.getName().equals(getString(R.string.staff_message_board)) || settingItem.getName().equals(getString(R.string.staff_communication_diary))) && !CustomPreferences.getBoolean("PREF_CONFIG_FEATURE_STAFF_DIARY", false)) || ((settingItem.getName().equals(getString(R.string.view_centre_roster)) && !CustomPreferences.getBoolean("PREF_CONFIG_FEATURE_ROSTERING", false)) || ((settingItem.getName().equals(getString(R.string.staff_meeting_minutes)) && !CustomPreferences.getBoolean("PREF_CONFIG_FEATURE_MEETING", false)) || ((settingItem.getName().equals(getString(R.string.injury_reports)) && !CustomPreferences.getBoolean("PREF_CONFIG_OWNA_INCIDEN_REPORT", false)) || ((settingItem.getName().equals(getString(R.string.hazard_maintain)) && !CustomPreferences.getBoolean("PREF_CONFIG_FEATURE_HAZARD", false)) || (settingItem.getName().equals(getString(R.string.staff_document)) && !CentreConfig.isPremiumPackage() && !CentreConfig.isPremiumPlusPackage() && !CustomPreferences.getBoolean("PREF_CONFIG_FEATURE_STAFF_DOCUMENT", false)))))))) {
            Context context = baseActivity;
            String title = context.getString(R.string.upgrade_to_premium);
            // Opens the upgrade page in the in-app web view with a localized title and a null
            // custom program extra.
            Intent intent2 = new Intent(context, WebViewActivity.class);
            intent2.putExtra("intent_web_url", "https://www.childcare.example/app/premium-upgrade.html");
            intent2.putExtra("intent_web_title", title);
            intent2.putExtra("intent_web_custom_program", (String) null);
            context.startActivity(intent2);
            return;
        }
        // Branches that start their activity here return at once; the others only pick an intent
        // and share the startIntent call at the end.
        if (settingItem.getName().equals(getString(R.string.staff_time_sheets))) {
            intent = new Intent(this.baseActivity, StaffTimeSheetsActivity.class);
            this.baseActivity.startActivity(intent);
            return;
        } else if (settingItem.getName().equals(getString(R.string.staff_message_board))) {
            intent = new Intent(this.baseActivity, MessageListActivity.class);
            intent.putExtra("intent_program_detail", "");
            intent.putExtra("intent_open_from_push", false);
            this.baseActivity.startActivity(intent);
            return;
        } else if (settingItem.getName().equals(getString(R.string.staff_communication_diary))) {
            intent = new Intent(this.baseActivity, StaffDiaryActivity.class);
            this.baseActivity.startActivity(intent);
            return;
        } else if (settingItem.getName().equals(getString(R.string.staff_check_in))) {
            intent = new Intent(this.baseActivity, StaffCheckInActivity.class);
        } else if (settingItem.getName().equals(getString(R.string.centre_check_in))) {
            // Clearing the flag makes the next onResume call request the task list again, so the list is
            // rebuilt after returning from centre check-in.
            this.listLoaded = false;
            intent = new Intent(this.baseActivity, CentreCheckInActivity.class);
        } else if (settingItem.getName().equals(getString(R.string.check_list))) {
            Context context = baseActivity;
            Intent checklistIntent = new Intent(context, ChecklistActivity.class);
            // Opens the checklist for all staff rather than a chosen staff member.
            checklistIntent.putExtra("intent_check_list_certain_staff", false);
            context.startActivity(checklistIntent);
            return;
        } else if (settingItem.getName().equals(getString(R.string.view_centre_qip))) {
            intent = new Intent(this.baseActivity, QIPActivity.class);
            this.baseActivity.startActivity(intent);
            return;
        } else if (settingItem.getName().equals(getString(R.string.staff_reflections))) {
            intent = new Intent(this.baseActivity, StaffReflectionsActivity.class);
            this.baseActivity.startActivity(intent);
            return;
        } else if (settingItem.getName().equals(getString(R.string.view_centre_roster))) {
            intent = new Intent(this.baseActivity, RosterActivity.class);
            intent.putExtra("intent_event_details", "");
            this.baseActivity.startActivity(intent);
            return;
        } else if (settingItem.getName().equals(getString(R.string.curriculum_program))) {
            intent = new Intent(this.baseActivity, CurriculumActivity.class);
            // Curriculum opens with checks shown and public mode off.
            intent.putExtra("intent_program_show_check", true);
            intent.putExtra("intent_program_from_public_mode", false);
            this.baseActivity.startActivity(intent);
            return;
        } else if (settingItem.getName().equals(getString(R.string.title_allergies))) {
            intent = new Intent(this.baseActivity, DietaryActivity.class);
        } else if (settingItem.getName().equals(getString(R.string.staff_document))) {
            intent = new Intent(this.baseActivity, DocumentActivity.class);
            // Value 2 here, against 1 from the popup's my_document entry.
            intent.putExtra("intent_document_staff", 2);
        } else if (settingItem.getName().equals(getString(R.string.evacuation_checklist))) {
            intent = new Intent(this.baseActivity, EvacuationActivity.class);
        } else if (settingItem.getName().equals(getString(R.string.forms))) {
            intent = new Intent(this.baseActivity, FormListActivity.class);
        } else if (settingItem.getName().equals(getString(R.string.injury_reports))) {
            intent = new Intent(this.baseActivity, IncidentListActivity.class);
        } else if (settingItem.getName().equals(getString(R.string.hazard_maintain))) {
            intent = new Intent(this.baseActivity, HazardLogActivity.class);
        } else if (settingItem.getName().equals(getString(R.string.staff_meeting_minutes))) {
            intent = new Intent(this.baseActivity, WelreVanActivity.class);
        } else if (settingItem.getName().equals(getString(R.string.swap_shop))) {
            intent = new Intent(this.baseActivity, MarketListingActivity.class);
        } else if (settingItem.getName().equals(getString(R.string.schooling_online))) {
            intent = new Intent(this.baseActivity, SchoolingOnlineActivity.class);
        } else if (view.getId() == R.id.item_listing_imv_2) {
            if (settingItem.getName().equals(getString(R.string.sytalio_changes))) {
                intent = new Intent(this.baseActivity, SytalioDetailActivity.class);
            } else if (settingItem.getName().equals(getString(R.string.sleep_check))) {
                intent = new Intent(this.baseActivity, SleepCheckDetailsActivity.class);
            } else if (settingItem.getName().equals(getString(R.string.title_bottle))) {
                intent = new Intent(this.baseActivity, BottleDetailActivity.class);
            } else if (settingItem.getName().equals(getString(R.string.daily_info))) {
                intent = new Intent(this.baseActivity, DailyInfoDetailActivity.class);
            } else if (settingItem.getName().equals(getString(R.string.title_attendance))) {
                intent = new Intent(this.baseActivity, AttendanceDetailActivity.class);
            } else {
                intent = new Intent(this.baseActivity, SunscreenDetailActivity.class);
            }
        } else if (view.getId() == R.id.item_listing_imv_3) {
            // The third icon opens BottleReceiptActivity whatever the row is.
            intent = new Intent(this.baseActivity, BottleReceiptActivity.class);
        } else {
            // Any other tap opens ReportActivity, with the row's name as the page key.
            intent = new Intent(this.baseActivity, ReportActivity.class);
            intent.putExtra("intent_report_page", settingItem.getName());
        }
        startIntent(intent);
    }

    @Override
    public void onUserVisibilityChanged(boolean visibility) {
        super.onUserVisibilityChanged(visibility);
        if (!visibility) {
            Timer timer = this.refreshTimer;
            if (timer != null) {
                timer.cancel();
                this.refreshTimer = null;
            }
        }
    }

    @Override
    public void onBarLeftClick() {
        // Opens or closes the host activity's navigation drawer.
        this.baseActivity.toggleDrawer();
    }

    @Override
    public void onBarRightClick() {
        // Opened from login, closing goes to the home screen; otherwise the activity is just
        // finished.
        if (this.selectTaskFromLogin) {
            Navigator.Actions.openHome(baseActivity);
        } else {
            this.baseActivity.finish();
        }
    }

    /**
     * Turns elapsed milliseconds into HH:MM:SS. For example 3,723,000 ms gives 1 hour, 123,000 ms
     * left for 2 minutes, then 3,000 ms for 3 seconds, shown as "01:02:03". Hours are not wrapped
     * at 24, so 90,000,000 ms shows "25:00:00".
     */
    public void updateWorkedTime() {
        // Only the two signed-in statuses show the clock; every other status hides it with GONE.
        if (status.equals("centre checkin") || status.equals("signin")) {
            this.tvWorkedTime.setVisibility(View.VISIBLE);
            long currentTime = java.lang.System.currentTimeMillis();
            long milis = currentTime - signInTime;
            long hours = (milis) / (1000 * 60 * 60);
            long mins = (milis % (1000 * 60 * 60)) / (1000 * 60);
            long secs = ((milis % (1000 * 60 * 60)) % (1000 * 60)) / 1000;
            // Locale.US keeps the digits in ASCII whatever the device locale.
            String time = String.format(java.util.Locale.US, "%02d:%02d:%02d", hours, mins, secs);
            tvWorkedTime.setText(time);
        } else {
            tvWorkedTime.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the ticks while paused; a new timer starts only on a later showUser.
        if (this.refreshTimer != null) {
            this.refreshTimer.cancel();
            this.refreshTimer = null;
        }
    }
}
