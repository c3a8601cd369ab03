/*
 * Turns a user lookup response into the staff screen: the first returned user, or null when the
 * body is null or empty, goes to showUser. For staff, the callback then builds the menu entries in
 * display order and hands them to showMenu before dismissing progress. Which entries appear
 * depends on a stored staff type, boolean preferences, CentreConfig switches, the is_tablet
 * resource flag and the user's status. Nothing happens once the presenter's view is null.
 */
package app.report.option;

import android.content.Context;

import au.com.dortelio.entity.SettingEntity;
import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.us.R;

import retrofit2.Call;
import retrofit2.Response;

import app.base.callback.BaseCallback;
import app.util.CentreConfig;
import app.util.CustomPreferences;

import java.util.ArrayList;
import java.util.List;

public class StaffMenuCallback extends BaseCallback<List<UserEntity>> {
    public final StaffMenuPresenter presenter;
    /**
     * When false only showUser runs; no menu is built and progress is not dismissed here.
     */
    public final boolean isStaff;
    /**
     * Supplies the entry labels and the is_tablet resource flag.
     */
    public final Context context;

    public StaffMenuCallback(StaffMenuPresenter presenter, boolean isStaff, Context context) {
        this.presenter = presenter;
        this.isStaff = isStaff;
        this.context = context;
    }

    @Override
    public void onResponse(Call<List<UserEntity>> call, Response<List<UserEntity>> response) {
        // The view is detached, so the response is dropped.
        if (presenter.view == null) return;
        UserEntity user = response.body() != null && response.body().size() != 0 ? response.body().get(0) : null;
        presenter.view.showUser(user);
        if (isStaff) {
            // builds the staff menu from the user's status and the centre settings
            String status = user == null ? "" : user.getStatus();
            ArrayList<SettingEntity> list = new ArrayList<>();
            // The time sheets entry needs the stored staff type to be exactly "admin"; an unset
            // preference reads as "" and leaves it out.
            if (CustomPreferences.getString("pref_staff_type", "").equals("admin")) {
                list.add(new SettingEntity(R.drawable.ic_listing_staft_time_sheet,
                        context.getString(R.string.staff_time_sheets)));
            }
            // Message board and communication diary are always listed for staff, after the
            // optional time sheets entry.
            list.add(new SettingEntity(R.drawable.ic_listing_msg, context.getString(R.string.staff_message_board)));
            list.add(new SettingEntity(R.drawable.ic_listing_diary, context.getString(R.string.staff_communication_diary)));
            // Centre check-in is gated by different settings per form factor: tablets show it only
            // when check-in is not required, and phones show it unless phone check-in is disabled.
            if (context.getResources().getBoolean(R.bool.is_tablet)) {
                if (!CentreConfig.isCentreCheckInRequired()) {
                    list.add(new SettingEntity(R.drawable.ic_listing_check_in, context.getString(R.string.centre_check_in)));
                }
            } else if (!CentreConfig.isPhoneCentreCheckInDisabled()) {
                list.add(new SettingEntity(R.drawable.ic_listing_check_in, context.getString(R.string.centre_check_in)));
            }
            // This groups as (!required) || (required && status is "centre checkin") || status is
            // "signin", so "signin" admits the entry whatever the setting. Example: with check-in
            // required and a null user, status "" gives false || false || false, so staff check-in
            // is hidden.
            if (!CentreConfig.isCentreCheckInRequired() || CentreConfig.isCentreCheckInRequired() && status.equals("centre checkin") || status.equals("signin")) {
                list.add(new SettingEntity(R.drawable.ic_listing_room, context.getString(R.string.staff_check_in)));
            }
            list.add(new SettingEntity(R.drawable.ic_listing_check_list, context.getString(R.string.check_list)));
            if (CustomPreferences.getBoolean("PREF_CONFIG_ATTENDANCE_ON_TASKS", false)) {
                // Entries built with two or three drawables pass ic_listing_report as the second
                // one.
                list.add(new SettingEntity(R.drawable.ic_listing_attend, R.drawable.ic_listing_report,
                        context.getString(R.string.title_attendance)));
            }
            list.add(new SettingEntity(R.drawable.ic_listing_info, R.drawable.ic_listing_report,
                    context.getString(R.string.daily_info)));
            list.add(new SettingEntity(R.drawable.ic_listing_sleep, R.drawable.ic_listing_report,
                    context.getString(R.string.sleep_check)));
            if (CentreConfig.isBottleEnabled()) {
                list.add(new SettingEntity(R.drawable.ic_listing_bottle, R.drawable.ic_listing_report,
                        R.drawable.ic_listing_bottle_receipt, context.getString(R.string.title_bottle)));
            }
            if (CustomPreferences.getBoolean("PREF_CONFIG_SYTALIO_CHANGE_FEATURE", false)) {
                list.add(new SettingEntity(R.drawable.ic_listing_sytalio, R.drawable.ic_listing_report,
                        context.getString(R.string.sytalio_changes)));
            }
            if (CustomPreferences.getBoolean("PREF_CONFIG_SUNSCREEN_REPORT", false)) {
                list.add(new SettingEntity(R.drawable.ic_listing_sunscreen, R.drawable.ic_listing_report,
                        context.getString(R.string.sunscreen_application)));
            }
            list.add(new SettingEntity(R.drawable.ic_listing_dietary, context.getString(R.string.title_allergies)));
            if (CentreConfig.isCurriculumEnabled()) {
                list.add(new SettingEntity(R.drawable.ic_listing_curriculum, context.getString(R.string.curriculum_program)));
            }
            // From here the entries are fixed except forms and swap shop, which follow their
            // switches, and online schooling always closes the list.
            list.add(new SettingEntity(R.drawable.ic_listing_roster, context.getString(R.string.view_centre_roster)));
            list.add(new SettingEntity(R.drawable.ic_listing_feedback, context.getString(R.string.staff_reflections)));
            list.add(new SettingEntity(R.drawable.ic_staff_document, context.getString(R.string.staff_document)));
            list.add(new SettingEntity(R.drawable.ic_staff_document, context.getString(R.string.view_centre_qip)));
            list.add(new SettingEntity(R.drawable.ic_listing_meeting, context.getString(R.string.staff_meeting_minutes)));
            list.add(new SettingEntity(R.drawable.ic_listing_check_list, context.getString(R.string.evacuation_checklist)));
            list.add(new SettingEntity(R.drawable.ic_listing_incident, context.getString(R.string.injury_reports)));
            list.add(new SettingEntity(R.drawable.ic_listing_hazard, context.getString(R.string.hazard_maintain)));
            if (CentreConfig.isFormsEnabled()) {
                list.add(new SettingEntity(R.drawable.ic_listing_form, context.getString(R.string.forms)));
            }
            if (CustomPreferences.getBoolean("PREF_CONFIG_SWAPSHOP", false)) {
                list.add(new SettingEntity(R.drawable.ic_listing_market, context.getString(R.string.swap_shop)));
            }
            list.add(new SettingEntity(R.drawable.ic_listing_schooling, context.getString(R.string.schooling_online)));
            // The view is read again before use; showMenu gets the whole list, then progress is
            // dismissed.
            StaffMenuView view = presenter.view;
            if (view != null) {
                view.showMenu(list);
                presenter.view.dismissProgress();
            }
        }
    }
}
