/*
 * Keeps a centre's settings and feature switches in CustomPreferences and answers feature
 * questions from them. fetchConfig first clears the stored flags with saveConfig(null). It then
 * asks the server for the configuration of the centre whose id is stored under pref_centre_id, and
 * passes the first returned entry to saveConfig before calling the ConfigCallback. An empty reply
 * or a failed request instead shows an alert whose OK button runs one of the logout helpers, which
 * clear the user and the config and open AuthActivity. The static getters only read keys that
 * saveConfig writes, each with a fallback, so they reflect the server only after a successful
 * save.
 */
package app.util;

import android.content.DialogInterface;
import android.content.Intent;

import au.com.dortelio.entity.ConfigEntity;
import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.ui.AuthActivity;
import au.com.dortelio.us.R;

import app.base.callback.BaseCallback;
import app.base.callback.SleepServiceClient;

import retrofit2.Response;
import retrofit2.Call;

import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Holds no state of its own: every value lives in CustomPreferences under the string keys below.
 * The writer (saveConfig) and the readers must therefore use exactly the same key text. Renaming a
 * key in one place makes the other side quietly read its fallback.
 */
public class CentreConfig {
    /**
     * Loads the centre configuration asynchronously and reports through callback. isShowLoading
     * only decides whether the spinner is shown; hideLoading is called on each exit path whether
     * or not it was shown. With shouldFetch false nothing is requested or cleared, and the
     * callback runs at once against whatever is already stored.
     */
    public static void fetchConfig(final BaseActivity activity, boolean isShowLoading, boolean shouldFetch, final ConfigCallback callback) {
        if (isShowLoading) {
            activity.showLoading();
        }
        if (!shouldFetch) {
            activity.hideLoading();
            callback.onComplete();
            return;
        }
        // Clears the stored feature flags before the request, so the getters read false until the
        // reply is saved. The reset leaves pref_centre_id alone, which is why the next line can
        // still read the id to ask for.
        CentreConfig.saveConfig(null);
        // The empty-string fallback means a request is sent even when no centre id was ever
        // stored. enqueue returns immediately, so fetchConfig finishes before onResponse or
        // onFailure runs. The activity must still be usable when they do, because both call into
        // it.
        new SleepServiceClient().service.getCentreConfig(CustomPreferences.getString("pref_centre_id", "")).enqueue(new BaseCallback<List<ConfigEntity>>() {
            // Handles any HTTP reply. Only a non-empty body counts as success. Other replies go to
            // the alert branch, including an empty list or the null body Retrofit gives for
            // unsuccessful status codes.
            @Override
            public void onResponse(final Call<List<ConfigEntity>> call, final Response<List<ConfigEntity>> response) {
                ConfigEntity config = null;
                if (response.body() != null) {
                    if (!response.body().isEmpty()) {
                        // Only the first entry is used: for a body of [A, B], A is saved and B is
                        // ignored.
                        config = response.body().get(0);
                    }
                }
                // Without a configuration the callback is not called, so the caller's continuation
                // does not run. The flags stay cleared from the reset above, and the only way on
                // is the alert's OK action, which logs the user out.
                if (config == null) {
                    activity.hideLoading();
                    AppUtils.showAlertDialog(activity, activity.getString(R.string.app_name), activity.getString(R.string.msg_config_load_fails), activity.getString(R.string.ok), "", (dialogInterface, i) -> logoutFromResponse(activity, dialogInterface, i), null, false);
                } else {
                    // Saving comes before hideLoading and the callback, so code run from
                    // onComplete already reads the new values through the getters below.
                    CentreConfig.saveConfig(config);
                    activity.hideLoading();
                    if (callback != null) {
                        callback.onComplete();
                    }
                }
            }

            // Runs when the request could not complete, such as on a network error. It is treated
            // like an empty reply: the same message, no callback, and OK leads to logoutFromError.
            @Override
            public void onFailure(final Call<List<ConfigEntity>> call, final Throwable t) {
                activity.hideLoading();
                AppUtils.showAlertDialog(activity, activity.getString(R.string.app_name), activity.getString(R.string.msg_config_load_fails), activity.getString(R.string.ok), "", (dialogInterface, i) -> logoutFromError(activity, dialogInterface, i), null, false);
            }
        });
    }

    /**
     * Sends the user back to sign-in after a reply carried no configuration. It starts
     * DatabaseInitTask on an I/O thread, clears the saved user, opens AuthActivity, resets the
     * config flags and finishes the current activity.
     */
    private static void logoutFromResponse(final BaseActivity activity, final DialogInterface dialogInterface, final int id) {
        // Single.fromCallable runs the task's call on Schedulers.io and delivers its result to the
        // main thread. subscribe with no consumer drops that result, so nothing later in this
        // method waits for the task to end.
        final io.reactivex.disposables.Disposable disposable = io.reactivex.Single.fromCallable(new DatabaseInitTask<>(activity)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe();
        final CompositeDisposable observer = new CompositeDisposable();
        try {
            observer.add(disposable);
            AppUtils.saveUser(null);
            // The sign-in screen is requested before the current activity finishes. startActivity
            // only queues the launch, so the steps after it still run on this activity.
            activity.startActivity(new Intent(activity, AuthActivity.class));
            saveConfig(null);
            activity.finish();
            activity.finish();
        }
        catch (final Throwable t) {
            throw t;
        }
    }

    /**
     * Performs the same steps, in the same order, as logoutFromResponse, but for the onFailure
     * path. A change to the logout sequence has to be made in both methods to keep the two
     * outcomes alike.
     */
    private static void logoutFromError(final BaseActivity activity, final DialogInterface dialogInterface, final int id) {
        final io.reactivex.disposables.Disposable disposable = io.reactivex.Single.fromCallable(new DatabaseInitTask<>(activity)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe();
        final CompositeDisposable observer = new CompositeDisposable();
        try {
            observer.add(disposable);
            AppUtils.saveUser(null);
            activity.startActivity(new Intent(activity, AuthActivity.class));
            saveConfig(null);
            activity.finish();
            activity.finish();
        }
        catch (final Throwable t) {
            throw t;
        }
    }

    /**
     * Writes one configuration into CustomPreferences, or resets it when given null. The null
     * branch sets the boolean flags to false and the app version and URL to empty. It leaves
     * centre name, id, alias, location, app package and logo as they were, so isPremiumPackage and
     * getLogo keep answering from the last saved configuration. The non-null branch copies the
     * entity field by field, then rebuilds the feature flags from its SKU list.
     */
    public static void saveConfig(final ConfigEntity config) {
        if (config == null) {
            CustomPreferences.putBoolean("PREF_CONFIG_UPLOAD_TAG_NQS", false);
            CustomPreferences.putBoolean("PREF_CONFIG_UPLOAD_OPTIONS_KBC", false);
            CustomPreferences.putBoolean("PREF_CONFIG_UPLOAD_TAG_PORTFOLIO", false);
            CustomPreferences.putBoolean("PREF_CONFIG_UPLOAD_TAG_ABORIGINAL_WAY", false);
            CustomPreferences.putBoolean("PREF_CONFIG_PARENT_CAN_TAG_CHILD", false);
            CustomPreferences.putBoolean("PREF_CONFIG_POST_PRIVATE_AS_DEFAULT", false);
            CustomPreferences.putBoolean("PREF_CONFIG_CURRICULUM_PROGRAM_FEATURE", false);
            CustomPreferences.putBoolean("PREF_CONFIG_UPLOAD_TAG_LEARNING_OUTCOME", false);
            CustomPreferences.putBoolean("PREF_CONFIG_DAILY_SHOW_MILK", false);
            CustomPreferences.putBoolean("PREF_CONFIG_SHOW_LATE_SNACK", false);
            CustomPreferences.putBoolean("PREF_CONFIG_DAILY_SHOW_WATER", false);
            CustomPreferences.putBoolean("PREF_CONFIG_DAILY_SHOW_LUNCH2", false);
            CustomPreferences.putBoolean("PREF_CONFIG_DAILY_SHOW_PORTIONS", false);
            CustomPreferences.putBoolean("PREF_CONFIG_NOTE_FOR_DAILY_INFO", false);
            CustomPreferences.putBoolean("PREF_CONFIG_DAILY_SHOW_BREAKFAST", false);
            CustomPreferences.putBoolean("PREF_CONFIG_DAILY_SHOW_SUNSCREEN", false);
            CustomPreferences.putBoolean("PREF_CONFIG_DAILY_SHOW_MORNING_TEA", false);
            CustomPreferences.putBoolean("PREF_CONFIG_BOTTLE_ON_DAILY_INFO", false);
            CustomPreferences.putBoolean("PREF_CONF_DAILY_CAN_BOTTLE_ADJUST", false);
            CustomPreferences.putBoolean("PREF_CONFIG_DAILY_SLEEP_CHECK_BUTTONS", false);
            CustomPreferences.putBoolean("PREF_CONFIG_BOTTLE_FEATURE", false);
            CustomPreferences.putBoolean("PREF_CONFIG_SUNSCREEN_REPORT", false);
            CustomPreferences.putBoolean("PREF_CONFIG_ATTENDANCE_ON_TASKS", false);
            CustomPreferences.putBoolean("PREF_CONFIG_SLEEP_CHECK_ON_TASK", false);
            CustomPreferences.putBoolean("PREF_CONFIG_DAILY_DIARY", false);
            CustomPreferences.putBoolean("PREF_CONFIG_CAN_CHANGE_PIN", false);
            CustomPreferences.putBoolean("PREF_CONFIG_SYTALIO_GROUPING", false);
            CustomPreferences.putBoolean("PREF_CONFIG_MISS_ATTENDANCE", false);
            CustomPreferences.putBoolean("PREF_CONFIG_SHOW_FULL_NAME_ON_TAG", false);
            CustomPreferences.putBoolean("PREF_CONFIG_DAILY_STAFF_ROOM_DEFAULT", false);
            CustomPreferences.putBoolean("PREF_CONFIG_DRAFT_POST_DEFAULT", false);
            CustomPreferences.putBoolean("PREF_CONFIG_CASUAL_BOOKING_DAYS", false);
            CustomPreferences.putBoolean("PREF_CONFIG_LOYALTY_PROGRAM", false);
            CustomPreferences.putBoolean("PREF_CONFIG_SYTALIO_CHANGE_FEATURE", false);
            CustomPreferences.putBoolean("PREF_CONFIG_SEVEN_PILLARS", false);
            CustomPreferences.putBoolean("PREF_CONFIG_SHOW_AFTERNOON_TEA", false);
            CustomPreferences.putBoolean("PREF_CONFIG_MTOP_OUTCOME", false);
            CustomPreferences.putBoolean("PREF_CONFIG_QLD_KINDERGARTEN_OUTCOME", false);
            CustomPreferences.putString("PREF_CONFIG_APP_VER", "");
            CustomPreferences.putString("PREF_CONFIG_APP_URL", "");
            CustomPreferences.putBoolean("PREF_CONFIG_COMMENTING", false);
            CustomPreferences.putBoolean("PREF_CONFIG_HIDE_CHILD_DOCS", false);
            CustomPreferences.putBoolean("PREF_CONFIG_HIDE_CHILD_GOALS", false);
            CustomPreferences.putBoolean("PREF_CONFIG_SHOW_DINNER", false);
            CustomPreferences.putBoolean("PREF_CONFIG_MY_CHILDREN_TIMELINE", false);
            CustomPreferences.putBoolean("PREF_CONFIG_CC_SS", false);
            CustomPreferences.putBoolean("PREF_CONFIG_HIDE_IMMUNISATION", false);
            CustomPreferences.putBoolean("PREF_CONFIG_HIDE_CHILD_COUNT", false);
            CustomPreferences.putBoolean("PREF_CONFIG_HIDE_PARENTING_NEWS", false);
            CustomPreferences.putBoolean("PREF_CONFIG_HIDE_SUBSIDY_CALCULATOR", false);
            CustomPreferences.putBoolean("PREF_CONFIG_HIDE_INVOICES", false);
            CustomPreferences.putBoolean("PREF_CONFIG_SWAPSHOP", false);
            CustomPreferences.putBoolean("PREF_CONFIG_DISABLE_ATTENDANCE_VERIFY", false);
            CustomPreferences.putBoolean("PREF_CONFIG_OWNA_INCIDEN_REPORT", false);
            CustomPreferences.putBoolean("PREF_CONFIG_FEATURE_MEDICATION_REPORT", false);
            CustomPreferences.putBoolean("PREF_CONFIG_FEATURE_STAFF_DIARY", false);
            CustomPreferences.putBoolean("PREF_CONFIG_FEATURE_ADS_OFF", false);
            CustomPreferences.putBoolean("PREF_CONFIG_FEATURE_DRAFT_POST", false);
            CustomPreferences.putBoolean("PREF_CONFIG_FEATURE_CASUAL_BOOKING", false);
            CustomPreferences.putBoolean("PREF_CONFIG_FEATURE_MAIN_LOGO", false);
            CustomPreferences.putBoolean("PREF_CONFIG_OWNA_MAIN_HANDOVER", false);
            CustomPreferences.putBoolean("PREF_CONFIG_RE_ENROLMENT", false);
            CustomPreferences.putBoolean("PREF_CONFIG_PARENT_TAG_STAFFS", false);
            CustomPreferences.putBoolean("PREF_CONFIG_FEATURE_ROSTERING", false);
            CustomPreferences.putBoolean("PREF_CONFIG_EVENTS_RSVP", false);
            CustomPreferences.putBoolean("PREF_CONFIG_FEATURE_STAFF_DOCUMENT", false);
            CustomPreferences.putBoolean("PREF_CONFIG_FEATURE_DEV_MILESTONES", false);
            CustomPreferences.putBoolean("PREF_CONFIG_FEATURE_THEORISTS", false);
            CustomPreferences.putBoolean("PREF_CONFIG_FEATURE_PRINCIPLES_PRACTICE", false);
            CustomPreferences.putBoolean("PREF_CONFIG_FEATURE_MTOP", false);
            CustomPreferences.putBoolean("PREF_CONFIG_FEATURE_KINDY_OUTCOMES", false);
            CustomPreferences.putBoolean("PREF_CONFIG_FEATURE_GALLERY_20", false);
            CustomPreferences.putBoolean("PREF_CONFIG_FEATURE_HASH_TAG", false);
            CustomPreferences.putBoolean("PREF_CONFIG_HIDE_ROSTER_FOR_PARENT", false);
            CustomPreferences.putBoolean("PREF_CONFIG_FEATURE_STAFF_TIME_SHEETS", false);
            CustomPreferences.putBoolean("PREF_CONFIG_FEATURE_PRIVATE_NOTE", false);
            CustomPreferences.putBoolean("PREF_CONFIG_FEATURE_EXCURSION", false);
            CustomPreferences.putBoolean("PREF_CONFIG_FEATURE_HAZARD", false);
            CustomPreferences.putBoolean("PREF_CONFIG_FEATURE_MEETING", false);
            CustomPreferences.putBoolean("PREF_CONFIG_FEATURE_VISITOR_PHOTO", false);
            CustomPreferences.putBoolean("PREF_CONFIG_FEATURE_FORM_BUILDER", false);
            // In PIN mode the two centre check-in flags survive the reset. With
            // pref_is_pin_mode_enabled true, a device that had strict check-in keeps
            // PREF_CONFIG_STRICT_CENTRE_CHECKIN true while the config reloads; otherwise both
            // become false with the rest.
            if (!CustomPreferences.getBoolean("pref_is_pin_mode_enabled", false)) {
                CustomPreferences.putBoolean("PREF_CONFIG_FEATURE_PHONE_NO_CENTRE_CHECK_IN", false);
                CustomPreferences.putBoolean("PREF_CONFIG_STRICT_CENTRE_CHECKIN", false);
            }
            // Returning here keeps the null branch from reaching the calls on config below.
            return;
        }
        // The four identity strings are stored as empty rather than null when the entity lacks
        // them. A later fetchConfig reading pref_centre_id therefore gets a string, and a missing
        // name is stored as "".
        String name;
        if (config.getName() == null) {
            name = "";
        }
        else {
            name = config.getName();
        }
        // These pref_centre_ keys, unlike the PREF_CONFIG_ keys, are not touched by the null
        // reset, so they keep the last centre until another reply overwrites them.
        CustomPreferences.putString("pref_centre_name", name);
        String id;
        if (config.getId() == null) {
            id = "";
        }
        else {
            id = config.getId();
        }
        // The id from the reply replaces the stored one, and it is the id the next fetchConfig
        // will request.
        CustomPreferences.putString("pref_centre_id", id);
        String alias;
        if (config.getAlias() == null) {
            alias = "";
        }
        else {
            alias = config.getAlias();
        }
        CustomPreferences.putString("pref_centre_alias", alias);
        String location;
        if (config.getLocation() == null) {
            location = "";
        }
        else {
            location = config.getLocation();
        }
        CustomPreferences.putString("pref_centre_location", location);
        // Entity booleans are copied one-to-one. Several key names differ from their source
        // fields: PREF_CONFIG_DAILY_DIARY comes from isNewsletters, PREF_CONFIG_MISS_ATTENDANCE
        // from isNonAttendance and PREF_CONFIG_DAILY_STAFF_ROOM_DEFAULT from isFilterRooms. Check
        // the writer here before assuming what a key holds.
        CustomPreferences.putBoolean("PREF_CONFIG_UPLOAD_TAG_NQS", config.isTagNqs());
        CustomPreferences.putBoolean("PREF_CONFIG_UPLOAD_OPTIONS_KBC", config.isKbcCurriculum());
        CustomPreferences.putBoolean("PREF_CONFIG_UPLOAD_TAG_PORTFOLIO", config.isTagPortfolio());
        CustomPreferences.putBoolean("PREF_CONFIG_UPLOAD_TAG_ABORIGINAL_WAY", config.isAboriginalWays());
        CustomPreferences.putBoolean("PREF_CONFIG_PARENT_CAN_TAG_CHILD", config.isParentCanTagChildren());
        CustomPreferences.putBoolean("PREF_CONFIG_POST_PRIVATE_AS_DEFAULT", config.isPrivatePostDefault());
        CustomPreferences.putBoolean("PREF_CONFIG_CURRICULUM_PROGRAM_FEATURE", config.isCurriculumProgramming());
        CustomPreferences.putBoolean("PREF_CONFIG_UPLOAD_TAG_LEARNING_OUTCOME", config.isTagLearningoutComes());
        CustomPreferences.putBoolean("PREF_CONFIG_DAILY_SHOW_MILK", config.isShowMilk());
        CustomPreferences.putBoolean("PREF_CONFIG_SHOW_LATE_SNACK", config.isShowLateSnack());
        CustomPreferences.putBoolean("PREF_CONFIG_DAILY_SHOW_WATER", config.isShowWater());
        CustomPreferences.putBoolean("PREF_CONFIG_DAILY_SHOW_LUNCH2", config.isShowLunch2());
        CustomPreferences.putBoolean("PREF_CONFIG_DAILY_SHOW_PORTIONS", config.isPortions());
        CustomPreferences.putBoolean("PREF_CONFIG_NOTE_FOR_DAILY_INFO", config.isShowNotes());
        CustomPreferences.putBoolean("PREF_CONFIG_DAILY_SHOW_BREAKFAST", config.isShowBreakfast());
        CustomPreferences.putBoolean("PREF_CONFIG_DAILY_SHOW_MORNING_TEA", config.isShowMorningTea());
        CustomPreferences.putBoolean("PREF_CONFIG_DAILY_SHOW_SUNSCREEN", config.isShowSunScreen());
        CustomPreferences.putBoolean("PREF_CONFIG_BOTTLE_ON_DAILY_INFO", config.isShowBottles());
        CustomPreferences.putBoolean("PREF_CONF_DAILY_CAN_BOTTLE_ADJUST", config.isBottlesCounter());
        CustomPreferences.putBoolean("PREF_CONFIG_DAILY_SLEEP_CHECK_BUTTONS", config.isSleepCheckButtons());
        CustomPreferences.putBoolean("PREF_CONFIG_BOTTLE_FEATURE", config.isBottlesFeature());
        CustomPreferences.putBoolean("PREF_CONFIG_SUNSCREEN_REPORT", config.isSunscreenFeature());
        CustomPreferences.putBoolean("PREF_CONFIG_ATTENDANCE_ON_TASKS", config.isShowAttendances());
        CustomPreferences.putBoolean("PREF_CONFIG_SLEEP_CHECK_ON_TASK", config.isShowSleepCheck());
        CustomPreferences.putBoolean("PREF_CONFIG_DAILY_DIARY", config.isNewsletters());
        CustomPreferences.putBoolean("PREF_CONFIG_CAN_CHANGE_PIN", config.isChangePin());
        CustomPreferences.putBoolean("PREF_CONFIG_SYTALIO_GROUPING", config.isSytalioGrouping());
        CustomPreferences.putBoolean("PREF_CONFIG_MISS_ATTENDANCE", config.isNonAttendance());
        CustomPreferences.putBoolean("PREF_CONFIG_SHOW_FULL_NAME_ON_TAG", config.isChildrenFullName());
        CustomPreferences.putBoolean("PREF_CONFIG_DAILY_STAFF_ROOM_DEFAULT", config.isFilterRooms());
        CustomPreferences.putBoolean("PREF_CONFIG_DRAFT_POST_DEFAULT", config.isDraftPostDefault());
        CustomPreferences.putBoolean("PREF_CONFIG_CASUAL_BOOKING_DAYS", config.isCasualBookings());
        CustomPreferences.putBoolean("PREF_CONFIG_LOYALTY_PROGRAM", config.isLoyaltyProgram());
        CustomPreferences.putBoolean("PREF_CONFIG_SYTALIO_CHANGE_FEATURE", config.isSytalioChanges());
        CustomPreferences.putBoolean("PREF_CONFIG_SEVEN_PILLARS", config.isSevenPillars());
        CustomPreferences.putBoolean("PREF_CONFIG_SHOW_AFTERNOON_TEA", config.isShowAfternoonTea());
        CustomPreferences.putBoolean("PREF_CONFIG_MTOP_OUTCOME", config.isMtopOutcomes());
        CustomPreferences.putBoolean("PREF_CONFIG_QLD_KINDERGARTEN_OUTCOME", config.isQldKindergartenOutcomes());
        // These strings are stored exactly as the entity returns them, without the null-to-empty
        // step used for the centre identity above.
        CustomPreferences.putString("PREF_CONFIG_APP_VER", config.getAndroidVer());
        CustomPreferences.putString("PREF_CONFIG_APP_URL", config.getAndroidAppUrl());
        CustomPreferences.putBoolean("PREF_CONFIG_COMMENTING", config.isCommenting());
        CustomPreferences.putBoolean("PREF_CONFIG_HIDE_CHILD_GOALS", config.isHideChildGoals());
        CustomPreferences.putBoolean("PREF_CONFIG_HIDE_CHILD_DOCS", config.isHideChildDocs());
        CustomPreferences.putBoolean("PREF_CONFIG_SHOW_DINNER", config.isShowDinner());
        CustomPreferences.putBoolean("PREF_CONFIG_HIDE_ROSTER_FOR_PARENT", config.isHideRosterForParent());
        // The package name stored here drives isPremiumPackage and isPremiumPlusPackage. Those in
        // turn unlock forms and excursions regardless of the feature SKUs.
        CustomPreferences.putString("PREF_CONFIG_APP_PACKAGE", config.getAppPackage());
        CustomPreferences.putBoolean("PREF_CONFIG_RE_ENROLMENT", config.isReEnrolment());
        CustomPreferences.putBoolean("PREF_CONFIG_PARENT_TAG_STAFFS", config.isParentTagStaff());
        CustomPreferences.putBoolean("PREF_CONFIG_MY_CHILDREN_TIMELINE", config.isMyChildrenTimeline());
        CustomPreferences.putBoolean("PREF_CONFIG_CC_SS", config.isCcSs());
        CustomPreferences.putBoolean("PREF_CONFIG_HIDE_IMMUNISATION", config.isHideIimmunisation());
        CustomPreferences.putBoolean("PREF_CONFIG_HIDE_CHILD_COUNT", config.isHideChildrenCount());
        CustomPreferences.putBoolean("PREF_CONFIG_HIDE_PARENTING_NEWS", config.isHideParentingNews());
        CustomPreferences.putBoolean("PREF_CONFIG_HIDE_SUBSIDY_CALCULATOR", config.isHideSubsidyCalculator());
        CustomPreferences.putBoolean("PREF_CONFIG_HIDE_INVOICES", config.isHideInvoices());
        CustomPreferences.putBoolean("PREF_CONFIG_SWAPSHOP", config.isSwapshop());
        CustomPreferences.putBoolean("PREF_CONFIG_DISABLE_ATTENDANCE_VERIFY", config.isDisableAttendanceVerification());
        CustomPreferences.putString("PREF_CONFIG_FEATURE_LOGO", config.getLogo());
        // Every SKU-driven flag is set to false before the loop. Only features listed in this
        // reply end up true, so one removed on the server turns off on the next save. Unlike the
        // null branch, the two check-in flags are cleared here even in PIN mode; a centre still
        // listing their SKUs sets them true again in the loop.
        CustomPreferences.putBoolean("PREF_CONFIG_OWNA_INCIDEN_REPORT", false);
        CustomPreferences.putBoolean("PREF_CONFIG_FEATURE_MEDICATION_REPORT", false);
        CustomPreferences.putBoolean("PREF_CONFIG_FEATURE_STAFF_DIARY", false);
        CustomPreferences.putBoolean("PREF_CONFIG_FEATURE_ADS_OFF", false);
        CustomPreferences.putBoolean("PREF_CONFIG_FEATURE_DRAFT_POST", false);
        CustomPreferences.putBoolean("PREF_CONFIG_FEATURE_CASUAL_BOOKING", false);
        CustomPreferences.putBoolean("PREF_CONFIG_FEATURE_MAIN_LOGO", false);
        CustomPreferences.putBoolean("PREF_CONFIG_OWNA_MAIN_HANDOVER", false);
        CustomPreferences.putBoolean("PREF_CONFIG_FEATURE_PHONE_NO_CENTRE_CHECK_IN", false);
        CustomPreferences.putBoolean("PREF_CONFIG_FEATURE_ROSTERING", false);
        CustomPreferences.putBoolean("PREF_CONFIG_EVENTS_RSVP", false);
        CustomPreferences.putBoolean("PREF_CONFIG_STRICT_CENTRE_CHECKIN", false);
        CustomPreferences.putBoolean("PREF_CONFIG_FEATURE_STAFF_DOCUMENT", false);
        CustomPreferences.putBoolean("PREF_CONFIG_FEATURE_DEV_MILESTONES", false);
        CustomPreferences.putBoolean("PREF_CONFIG_FEATURE_THEORISTS", false);
        CustomPreferences.putBoolean("PREF_CONFIG_FEATURE_PRINCIPLES_PRACTICE", false);
        CustomPreferences.putBoolean("PREF_CONFIG_FEATURE_MTOP", false);
        CustomPreferences.putBoolean("PREF_CONFIG_FEATURE_KINDY_OUTCOMES", false);
        CustomPreferences.putBoolean("PREF_CONFIG_FEATURE_GALLERY_20", false);
        CustomPreferences.putBoolean("PREF_CONFIG_FEATURE_HASH_TAG", false);
        CustomPreferences.putBoolean("PREF_CONFIG_FEATURE_STAFF_TIME_SHEETS", false);
        CustomPreferences.putBoolean("PREF_CONFIG_FEATURE_PRIVATE_NOTE", false);
        CustomPreferences.putBoolean("PREF_CONFIG_FEATURE_EXCURSION", false);
        CustomPreferences.putBoolean("PREF_CONFIG_FEATURE_HAZARD", false);
        CustomPreferences.putBoolean("PREF_CONFIG_FEATURE_MEETING", false);
        CustomPreferences.putBoolean("PREF_CONFIG_FEATURE_VISITOR_PHOTO", false);
        CustomPreferences.putBoolean("PREF_CONFIG_FEATURE_FORM_BUILDER", false);
        // A null features list leaves every flag just cleared at false.
        if (config.getFeatures() != null) {
            // Each feature SKU the centre has enables its matching preference flag
            for (final ConfigEntity.FeatureEntity feature : config.getFeatures()) {
                // Each feature goes through two switches: the SKU string picks a code n, then n
                // picks the preference key set to true. For example, "mtop" gives 15, which sets
                // PREF_CONFIG_FEATURE_MTOP. Features only ever turn flags on, so neither their
                // order in the list nor repeated SKUs change the result.
                int n = 0;
                adsOff: {
                    // Matching is exact and case-sensitive. A null SKU makes the String switch
                    // throw NullPointerException, which ends the save with only the flags written
                    // so far.
                    switch (feature.getSku()) {
                        case "logo": {
                            n = 5;
                            break;
                        }
                        case "handover": {
                            n = 6;
                            break;
                        }
                        case "gallery20": {
                            n = 17;
                            break;
                        }
                        // Java takes default only when no case matches, whatever its position. An
                        // unknown SKU therefore gets -1, which no case in the second switch
                        // handles, so nothing is written for it.
                        default: {
                            n = -1;
                            break;
                        }
                        case "strictcentrecheckin": {
                            n = 10;
                            break;
                        }
                        case "rostering": {
                            n = 8;
                            break;
                        }
                        case "eventsrsvp": {
                            n = 9;
                            break;
                        }
                        case "kindyoutcomes": {
                            n = 16;
                            break;
                        }
                        // The SKU text and the key differ here: "customtags" turns on
                        // PREF_CONFIG_FEATURE_HASH_TAG through code 18.
                        case "customtags": {
                            n = 18;
                            break;
                        }
                        case "mtop": {
                            n = 15;
                            break;
                        }
                        case "casualbookings": {
                            n = 4;
                            break;
                        }
                        case "incidentreport": {
                            n = 1;
                            break;
                        }
                        case "staffdiary": {
                            n = 19;
                            break;
                        }
                        case "medicationreport": {
                            n = 2;
                            break;
                        }
                        case "stafftimesheets": {
                            n = 20;
                            break;
                        }
                        case "devmilestones": {
                            n = 12;
                            break;
                        }
                        case "visitorsphoto": {
                            n = 25;
                            break;
                        }
                        case "privatenotes": {
                            n = 21;
                            break;
                        }
                        case "draft": {
                            n = 3;
                            break;
                        }
                        // Code 0 is not written by the second switch itself; its case leaves the
                        // labelled block instead.
                        case "adsoff": {
                            n = 0;
                            break;
                        }
                        case "excursionforms": {
                            n = 22;
                            break;
                        }
                        case "staffmeetings": {
                            n = 24;
                            break;
                        }
                        case "theorists": {
                            n = 13;
                            break;
                        }
                        case "hazardlog": {
                            n = 23;
                            break;
                        }
                        case "principlespractice": {
                            n = 14;
                            break;
                        }
                        case "staffdocuments": {
                            n = 11;
                            break;
                        }
                        case "formbuilder": {
                            n = 26;
                            break;
                        }
                        case "phonenocentrecheckin": {
                            n = 7;
                            break;
                        }
                    }
                    // Codes 1 to 26 each set one flag and then reach the continue below. Code 0
                    // sets nothing here, and -1 matches no case.
                    switch (n) {
                        case 25: {
                            CustomPreferences.putBoolean("PREF_CONFIG_FEATURE_VISITOR_PHOTO", true);
                            break;
                        }
                        case 24: {
                            CustomPreferences.putBoolean("PREF_CONFIG_FEATURE_MEETING", true);
                            break;
                        }
                        case 23: {
                            CustomPreferences.putBoolean("PREF_CONFIG_FEATURE_HAZARD", true);
                            break;
                        }
                        case 22: {
                            CustomPreferences.putBoolean("PREF_CONFIG_FEATURE_EXCURSION", true);
                            break;
                        }
                        case 21: {
                            CustomPreferences.putBoolean("PREF_CONFIG_FEATURE_PRIVATE_NOTE", true);
                            break;
                        }
                        case 20: {
                            CustomPreferences.putBoolean("PREF_CONFIG_FEATURE_STAFF_TIME_SHEETS", true);
                            break;
                        }
                        case 26: {
                            CustomPreferences.putBoolean("PREF_CONFIG_FEATURE_FORM_BUILDER", true);
                            break;
                        }
                        case 19: {
                            CustomPreferences.putBoolean("PREF_CONFIG_FEATURE_STAFF_DIARY", true);
                            break;
                        }
                        case 18: {
                            CustomPreferences.putBoolean("PREF_CONFIG_FEATURE_HASH_TAG", true);
                            break;
                        }
                        case 17: {
                            CustomPreferences.putBoolean("PREF_CONFIG_FEATURE_GALLERY_20", true);
                            break;
                        }
                        case 16: {
                            CustomPreferences.putBoolean("PREF_CONFIG_FEATURE_KINDY_OUTCOMES", true);
                            break;
                        }
                        case 15: {
                            CustomPreferences.putBoolean("PREF_CONFIG_FEATURE_MTOP", true);
                            break;
                        }
                        case 14: {
                            CustomPreferences.putBoolean("PREF_CONFIG_FEATURE_PRINCIPLES_PRACTICE", true);
                            break;
                        }
                        case 13: {
                            CustomPreferences.putBoolean("PREF_CONFIG_FEATURE_THEORISTS", true);
                            break;
                        }
                        case 12: {
                            CustomPreferences.putBoolean("PREF_CONFIG_FEATURE_DEV_MILESTONES", true);
                            break;
                        }
                        case 11: {
                            CustomPreferences.putBoolean("PREF_CONFIG_FEATURE_STAFF_DOCUMENT", true);
                            break;
                        }
                        case 10: {
                            CustomPreferences.putBoolean("PREF_CONFIG_STRICT_CENTRE_CHECKIN", true);
                            break;
                        }
                        case 9: {
                            CustomPreferences.putBoolean("PREF_CONFIG_EVENTS_RSVP", true);
                            break;
                        }
                        case 8: {
                            CustomPreferences.putBoolean("PREF_CONFIG_FEATURE_ROSTERING", true);
                            break;
                        }
                        case 7: {
                            CustomPreferences.putBoolean("PREF_CONFIG_FEATURE_PHONE_NO_CENTRE_CHECK_IN", true);
                            break;
                        }
                        case 6: {
                            CustomPreferences.putBoolean("PREF_CONFIG_OWNA_MAIN_HANDOVER", true);
                            break;
                        }
                        case 5: {
                            CustomPreferences.putBoolean("PREF_CONFIG_FEATURE_MAIN_LOGO", true);
                            break;
                        }
                        case 4: {
                            CustomPreferences.putBoolean("PREF_CONFIG_FEATURE_CASUAL_BOOKING", true);
                            break;
                        }
                        case 3: {
                            CustomPreferences.putBoolean("PREF_CONFIG_FEATURE_DRAFT_POST", true);
                            break;
                        }
                        case 2: {
                            CustomPreferences.putBoolean("PREF_CONFIG_FEATURE_MEDICATION_REPORT", true);
                            break;
                        }
                        case 1: {
                            CustomPreferences.putBoolean("PREF_CONFIG_OWNA_INCIDEN_REPORT", true);
                            break;
                        }
                        // Breaking out of the labelled block skips the continue, so only "adsoff"
                        // reaches the ADS_OFF write after the block.
                        case 0: {
                            break adsOff;
                        }
                    }
                    // Moves to the next feature, so every code other than 0, including -1,
                    // bypasses the ADS_OFF write.
                    continue;
                }
                // Reached only for "adsoff". For a list ["logo", "adsoff"], the first pass sets
                // MAIN_LOGO and continues, and the second sets ADS_OFF here.
                CustomPreferences.putBoolean("PREF_CONFIG_FEATURE_ADS_OFF", true);
            }
        }
    }
    
    /**
     * The getters read the keys saveConfig writes with a false fallback. Before the first save, or
     * while fetchConfig waits after its reset, this returns false.
     */
    public static boolean isShowWater() {
        return CustomPreferences.getBoolean("PREF_CONFIG_DAILY_SHOW_WATER", false);
    }
    
    /**
     * In PIN mode this can stay true across the reset in fetchConfig, because the null branch of
     * saveConfig keeps this key.
     */
    public static boolean isStrictCentreCheckin() {
        return CustomPreferences.getBoolean("PREF_CONFIG_STRICT_CENTRE_CHECKIN", false);
    }
    
    /**
     * Returns "-" only when no logo was ever stored. The reset does not clear this key, so a value
     * from an earlier save stays until the next non-null save writes the entity's getLogo.
     */
    public static String getLogo() {
        return CustomPreferences.getString("PREF_CONFIG_FEATURE_LOGO", "-");
    }
    
    /**
     * Returns 20 when the "gallery20" SKU was present in the last saved reply, and 10 otherwise,
     * including before any save.
     */
    public static int getGalleryLimit() {
        if (CustomPreferences.getBoolean("PREF_CONFIG_FEATURE_GALLERY_20", false)) {
            return 20;
        }
        return 10;
    }
    
    /**
     * True when the stored package is exactly "Premium" or "Premium Plus", or when the
     * "formbuilder" SKU set its flag. For example, package "Premium" with no SKUs still gives
     * true.
     */
    public static boolean isFormBuilderEnabled() {
        return isPremiumPackage() || isPremiumPlusPackage() || CustomPreferences.getBoolean("PREF_CONFIG_FEATURE_FORM_BUILDER", false);
    }
    
    public static boolean isBottleAdjustEnabled() {
        return CustomPreferences.getBoolean("PREF_CONF_DAILY_CAN_BOTTLE_ADJUST", false);
    }
    
    public static boolean isBottleFeature() {
        return CustomPreferences.getBoolean("PREF_CONFIG_BOTTLE_FEATURE", false);
    }
    
    public static boolean isCurriculumProgramEnabled() {
        return CustomPreferences.getBoolean("PREF_CONFIG_CURRICULUM_PROGRAM_FEATURE", false);
    }
    
    /**
     * Follows the same rule as isFormBuilderEnabled, with the "excursionforms" SKU as the
     * per-feature switch.
     */
    public static boolean isExcursionEnabled() {
        return isPremiumPackage() || isPremiumPlusPackage() || CustomPreferences.getBoolean("PREF_CONFIG_FEATURE_EXCURSION", false);
    }
    
    /**
     * True only when the reply listed "adsoff", set through the labelled-block path in saveConfig.
     */
    public static boolean isAdsOff() {
        return CustomPreferences.getBoolean("PREF_CONFIG_FEATURE_ADS_OFF", false);
    }
    
    public static boolean isDraftPostEnabled() {
        return CustomPreferences.getBoolean("PREF_CONFIG_FEATURE_DRAFT_POST", false);
    }
    
    /**
     * Like isStrictCentreCheckin, this flag is kept across a reset in PIN mode.
     */
    public static boolean isPhoneNoCentreCheckIn() {
        return CustomPreferences.getBoolean("PREF_CONFIG_FEATURE_PHONE_NO_CENTRE_CHECK_IN", false);
    }
    
    public static boolean isHideChildCount() {
        return CustomPreferences.getBoolean("PREF_CONFIG_HIDE_CHILD_COUNT", false);
    }
    
    public static boolean isLoyaltyProgram() {
        return CustomPreferences.getBoolean("PREF_CONFIG_LOYALTY_PROGRAM", false);
    }
    
    /**
     * Holds the entity's isNewsletters value, written under the daily diary key.
     */
    public static boolean isDailyDiary() {
        return CustomPreferences.getBoolean("PREF_CONFIG_DAILY_DIARY", false);
    }
    
    /**
     * The comparison is exact, so "premium" in lower case gives false, and so does "Premium Plus".
     * Because the two package names are distinct, callers wanting either must test both, as the
     * form and excursion getters do.
     */
    public static boolean isPremiumPackage() {
        final String aBoolean = CustomPreferences.getString("PREF_CONFIG_APP_PACKAGE", "");
        return aBoolean != null && aBoolean.equals("Premium");
    }
    
    /**
     * Matches only the exact text "Premium Plus". The reset in fetchConfig does not change the
     * stored package, so this answers from the last saved configuration.
     */
    public static boolean isPremiumPlusPackage() {
        final String aBoolean = CustomPreferences.getString("PREF_CONFIG_APP_PACKAGE", "");
        return aBoolean != null && aBoolean.equals("Premium Plus");
    }
    
    public static boolean isShowPortions() {
        return CustomPreferences.getBoolean("PREF_CONFIG_DAILY_SHOW_PORTIONS", false);
    }
    
    public static boolean isShowAfternoonTea() {
        return CustomPreferences.getBoolean("PREF_CONFIG_SHOW_AFTERNOON_TEA", false);
    }
    
    public static boolean isShowBottles() {
        return CustomPreferences.getBoolean("PREF_CONFIG_BOTTLE_ON_DAILY_INFO", false);
    }
    
    public static boolean isShowBreakfast() {
        return CustomPreferences.getBoolean("PREF_CONFIG_DAILY_SHOW_BREAKFAST", false);
    }
    
    public static boolean isShowDinner() {
        return CustomPreferences.getBoolean("PREF_CONFIG_SHOW_DINNER", false);
    }
    
    public static boolean isShowLateSnack() {
        return CustomPreferences.getBoolean("PREF_CONFIG_SHOW_LATE_SNACK", false);
    }
    
    /**
     * Reads the key filled from the entity's isShowLunch2.
     */
    public static boolean isShowLunch() {
        return CustomPreferences.getBoolean("PREF_CONFIG_DAILY_SHOW_LUNCH2", false);
    }
    
    public static boolean isShowMilk() {
        return CustomPreferences.getBoolean("PREF_CONFIG_DAILY_SHOW_MILK", false);
    }
    
    public static boolean isShowMorningTea() {
        return CustomPreferences.getBoolean("PREF_CONFIG_DAILY_SHOW_MORNING_TEA", false);
    }
    
    public static boolean isShowNotes() {
        return CustomPreferences.getBoolean("PREF_CONFIG_NOTE_FOR_DAILY_INFO", false);
    }
    
    public static boolean isShowSunscreen() {
        return CustomPreferences.getBoolean("PREF_CONFIG_DAILY_SHOW_SUNSCREEN", false);
    }
    
    // Other names the callers use for the flags above
    public static boolean isCentreCheckInRequired() {
        return isStrictCentreCheckin();
    }

    public static boolean isPhoneCentreCheckInDisabled() {
        return isPhoneNoCentreCheckIn();
    }

    public static boolean isBottleEnabled() {
        return isBottleFeature();
    }

    public static boolean isCurriculumEnabled() {
        return isCurriculumProgramEnabled();
    }

    /**
     * Includes the package check, so this can be true without the "formbuilder" SKU.
     */
    public static boolean isFormsEnabled() {
        return isFormBuilderEnabled();
    }

    /**
     * Reads PREF_CONFIG_DAILY_SHOW_LUNCH2 through isShowLunch.
     */
    public static boolean isShowSplitLunch() {
        return isShowLunch();
    }

    public static boolean isShowBottle() {
        return isShowBottles();
    }

    /**
     * Returns the same 10 or 20 as getGalleryLimit, decided by the "gallery20" SKU.
     */
    public static int getMaxMedia() {
        return getGalleryLimit();
    }

    public static boolean isDraftEnabled() {
        return isDraftPostEnabled();
    }

    public static boolean isTagCountHidden() {
        return isHideChildCount();
    }

    // A centre that makes staff check in at the centre
    public static boolean isCentreMode() {
        // Shares its key with isCentreCheckInRequired, so the two always agree.
        return isStrictCentreCheckin();
    }

    // Phones of such a centre are not offered the PIN options
    public static boolean isPinOptionsHidden() {
        // Returns the same value as isPhoneCentreCheckInDisabled, since both read
        // PREF_CONFIG_FEATURE_PHONE_NO_CENTRE_CHECK_IN.
        return isPhoneNoCentreCheckIn();
    }

    /**
     * Called by fetchConfig after a successful save, or at once when fetching is skipped. The
     * empty-reply and failure paths end in logout instead and never call it.
     */
    public interface ConfigCallback
    {
        void onComplete();
    }
}
