/*
 * Runs the settings screen of the app. initViews wires the rows, picks which rows to show from
 * stored preferences, fills the profile header, version label and language spinner, and loads
 * saved accounts from the Room database into a list. Tapping a saved account logs in with its
 * stored email and password. onUserLoaded takes the login result and either stores a newly added
 * account or saves the current user before switching. Database work runs in RxJava Singles on
 * Schedulers.io, with results observed on the main thread. onRequestPermissionsResult and
 * onActivityResult drive the profile photo flow: choose a source, crop, then upload through a
 * started service.
 */
package app.setting;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import au.com.dortelio.dao.AppDatabase;
import au.com.dortelio.entity.DbAccountEntity;
import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.services.FileUploadService;
import au.com.dortelio.services.ProfileUploadService;
import au.com.dortelio.ui.view.CircularImageView;
import au.com.dortelio.ui.view.CustomClickTextView;
import au.com.dortelio.ui.view.DrawableEditText;
import au.com.dortelio.us.R;

import app.base.ViewModelView;
import app.base.list.BaseViewModelFragment;
import app.db.account.AccountDao;
import app.db.account.AccountDaoImpl;
import app.db.account.AccountQueryCallable;
import app.ids.ViewIds;
import app.receiver.CallbackResultReceiver;
import app.util.AppUtils;
import app.util.CentreConfig;
import app.util.CustomPreferences;
import app.util.MediaUtils;
import app.util.Navigator;
import app.util.UserNameKt;

import java.io.File;
import java.nio.charset.Charset;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Callable;

import androidx.room.Room;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import unnamed.ImagePickerOptionListener;
import unnamed.SettingClickListener;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

/**
 * Fragment that is also its own UserView. The base class builds the UserPresenter from
 * getViewModelClass, and initViews attaches this fragment to it before any presenter call.
 */
public final class SettingFragment extends BaseViewModelFragment<UserView, UserPresenter> implements UserView {
    /**
     * Set in initViews. addAccountView throws an uninitialized-property exception if it is still
     * null, so initViews must run before any account row is built.
     */
    public LayoutInflater inflater;
    /**
     * Holds the saved language preference, or the English string resource when that preference is
     * empty. It is used to preselect the spinner row.
     */
    public String language;
    /**
     * The process-wide Room instance. insertAccount and the account load in initViews skip their
     * work while it is null.
     */
    public AppDatabase database;
    /**
     * Holds the load and insert subscriptions so onDestroyView can dispose them together.
     */
    public CompositeDisposable composite;
    /**
     * Raw map from view id to View, created lazily by findViewCached and cleared in onDestroyView.
     */
    public HashMap viewCache;

    @Override
    public int getLayoutResId() {
        // Sets the title as a side effect each time the base class asks for the layout id.
        title = "Setting";
        return R.layout.fragment_setting;
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        titleView.setText(R.string.title_setting);
        ImageButton btnBarRight = this.btnBarRight;
        // Throws a NullPointerException right here if the toolbar button is missing, rather than
        // failing later.
        Intrinsics.checkNotNullExpressionValue(btnBarRight, "btnBarRight");
        // INVISIBLE rather than GONE, so for parent users the button's space in the toolbar is
        // kept while the button is hidden.
        btnBarRight.setVisibility(AppUtils.isParentUser() ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public Class<UserPresenter> getViewModelClass() {
        return UserPresenter.class;
    }

    @Override
    public void initViews() {
        // Attaches first, because the account-row and photo-upload handlers later read the
        // presenter's view and expect it to be set.
        attachView(this);
        Context context = act;
        Intrinsics.checkNotNullExpressionValue(context, "mAct");
        Intrinsics.checkNotNullParameter(context, "context");
        // Double-checked locking builds the shared database at most once per process, even if two
        // threads arrive together. The second null check inside the lock stops a thread that
        // waited on the lock from building a second instance.
        if (AppDatabase.instance == null) {
            synchronized (AppDatabase.class) {
                if (AppDatabase.instance == null) {
                // Built on the application context rather than the activity, so the singleton
                // outlives this screen without holding it.
                Context applicationContext = context.getApplicationContext();
                AppDatabase.instance = Room.databaseBuilder(applicationContext, AppDatabase.class, "OwnaDb").build();
                }
            }
        }
        this.database = AppDatabase.instance;
        this.composite = new CompositeDisposable();
        LayoutInflater layoutInflater = LayoutInflater.from(act);
        Intrinsics.checkNotNullExpressionValue(layoutInflater, "LayoutInflater.from(mAct)");
        this.inflater = layoutInflater;
        String savedLanguage = CustomPreferences.getString("pref_setting_language", "");
        Intrinsics.checkNotNullExpressionValue(savedLanguage, "CustomPreferences\n      …REF_SETTING_LANGUAGE, \"\")");
        this.language = savedLanguage;
        // An empty stored value counts as no language. For example, "" has length 0, so
        // hasLanguage becomes false and the language_en string is used instead.
        boolean hasLanguage = true;
        if (savedLanguage.length() == 0) {
            hasLanguage = false;
        }
        if (!hasLanguage) {
            String defaultLanguage = getString(R.string.language_en);
            Intrinsics.checkNotNullExpressionValue(defaultLanguage, "getString(R.string.language_en)");
            this.language = defaultLanguage;
        }
        ((LinearLayout) findViewCached(ViewIds.setting_ll_add)).setOnClickListener(new SettingClickListener(10, this));
        ((LinearLayout) findViewCached(ViewIds.setting_btn_logout)).setOnClickListener(new SettingClickListener(16, this));
        ((LinearLayout) findViewCached(ViewIds.setting_btn_update)).setOnClickListener(new SettingClickListener(17, this));
        ((LinearLayout) findViewCached(ViewIds.setting_btn_policy)).setOnClickListener(new SettingClickListener(18, this));
        ((LinearLayout) findViewCached(ViewIds.setting_btn_eula)).setOnClickListener(new SettingClickListener(19, this));
        ((LinearLayout) findViewCached(ViewIds.setting_btn_terms)).setOnClickListener(new SettingClickListener(20, this));
        ((LinearLayout) findViewCached(ViewIds.setting_btn_security)).setOnClickListener(new SettingClickListener(21, this));
        ((LinearLayout) findViewCached(ViewIds.setting_btn_documents)).setOnClickListener(new SettingClickListener(22, this));
        ((LinearLayout) findViewCached(ViewIds.setting_btn_contact)).setOnClickListener(new SettingClickListener(23, this));
        ((LinearLayout) findViewCached(ViewIds.setting_btn_staff)).setOnClickListener(new SettingClickListener(0, this));
        ((LinearLayout) findViewCached(ViewIds.setting_btn_website)).setOnClickListener(new SettingClickListener(1, this));
        ((LinearLayout) findViewCached(ViewIds.setting_btn_cheat_sheet)).setOnClickListener(new SettingClickListener(2, this));
        ((LinearLayout) findViewCached(ViewIds.setting_btn_parent_video)).setOnClickListener(new SettingClickListener(3, this));
        ((LinearLayout) findViewCached(ViewIds.setting_btn_pin_mode)).setOnClickListener(new SettingClickListener(4, this));
        ((LinearLayout) findViewCached(ViewIds.setting_btn_public_mode)).setOnClickListener(new SettingClickListener(5, this));
        ((CustomClickTextView) findViewCached(ViewIds.setting_account_btn_cancel)).setOnClickListener(new SettingClickListener(6, this));
        ((LinearLayout) findViewCached(ViewIds.setting_btn_newsletter)).setOnClickListener(new SettingClickListener(7, this));
        ((ImageView) findViewCached(ViewIds.setting_imv_expand)).setOnClickListener(new SettingClickListener(8, this));
        ((ConstraintLayout) findViewCached(ViewIds.setting_ll_profile)).setOnClickListener(new SettingClickListener(9, this));
        ((LinearLayout) findViewCached(ViewIds.setting_btn_timeline_style)).setOnClickListener(new SettingClickListener(11, this));
        ((CustomClickTextView) findViewCached(ViewIds.setting_account_btn_ok)).setOnClickListener(new SettingClickListener(12, this));
        ((LinearLayout) findViewCached(ViewIds.setting_btn_password_reset)).setOnClickListener(new SettingClickListener(13, this));
        ((LinearLayout) findViewCached(ViewIds.setting_btn_pin_reset)).setOnClickListener(new SettingClickListener(14, this));
        // Selection changes go to LanguageSelectListener. The initial row is chosen only at the
        // end of initViews, after the adapter is filled.
        Spinner spinner = (Spinner) findViewCached(ViewIds.setting_spn_language);
        Intrinsics.checkNotNullExpressionValue(spinner, "setting_spn_language");
        spinner.setOnItemSelectedListener(new LanguageSelectListener(this));
        ((LinearLayout) findViewCached(ViewIds.setting_btn_manage_details)).setOnClickListener(new SettingClickListener(15, this));
        // The PIN-mode switch mirrors the stored flag, which is false when the preference has
        // never been written.
        boolean pinModeEnabled = CustomPreferences.getBoolean("pref_is_pin_mode_enabled", false);
        String userId = CustomPreferences.getString("pref_user_id", "");
        Intrinsics.checkNotNullExpressionValue(userId, "CustomPreferences.getPre…s(Constants.PREF_UID, \"\")");
        SwitchCompat switchCompat = (SwitchCompat) findViewCached(ViewIds.setting_sw_pin_mode);
        Intrinsics.checkNotNullExpressionValue(switchCompat, "setting_sw_pin_mode");
        switchCompat.setChecked(pinModeEnabled);
        // Stays 0 when the package lookup fails, so in that case any positive configured version
        // makes the update row appear.
        int versionCode = 0;
        try {
            PackageManager packageManager = act.getPackageManager();
            Activity activity = act;
            Intrinsics.checkNotNullExpressionValue(activity, "mAct");
            PackageInfo packageInfo = packageManager.getPackageInfo(activity.getPackageName(), 0);
            TextView versionText = (CustomClickTextView) findViewCached(ViewIds.setting_tv_version);
            Intrinsics.checkNotNullExpressionValue(versionText, "setting_tv_version");
            // Formats the label from name and code. For example, versionName "2.3" with
            // versionCode 45 gives "V2.3 b.45".
            Object[] objArr = {packageInfo.versionName, Integer.valueOf(packageInfo.versionCode)};
            String format = String.format("V%s b.%s", Arrays.copyOf(objArr, objArr.length));
            Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
            versionText.setText(format);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            TextView versionText = (CustomClickTextView) findViewCached(ViewIds.setting_tv_version);
            Intrinsics.checkNotNullExpressionValue(versionText, "setting_tv_version");
            versionText.setText(e.getMessage());
        }
        // Configured version arrives as a string preference, empty by default.
        String configVersionText = CustomPreferences.getString("PREF_CONFIG_APP_VER", "");
        int configVersion = 0;
        // An empty or non-numeric value makes parseInt throw. The exception is swallowed and
        // configVersion stays 0, which keeps the update row hidden.
        try {
            configVersion = Integer.parseInt(configVersionText);
        } catch (Exception e) {
        }
        // The update row and its divider are only ever turned visible here. For example, config
        // "46" against versionCode 45 shows them, while "45" does not.
        if (configVersion > versionCode) {
            LinearLayout updateButton = (LinearLayout) findViewCached(ViewIds.setting_btn_update);
            Intrinsics.checkNotNullExpressionValue(updateButton, "setting_btn_update");
            updateButton.setVisibility(View.VISIBLE);
            View updateView = findViewCached(ViewIds.setting_view_update);
            Intrinsics.checkNotNullExpressionValue(updateView, "setting_view_update");
            updateView.setVisibility(View.VISIBLE);
        }
        // The PIN-mode row appears for non-parent users who are on a tablet or whose centre does
        // not use phone-no-centre check-in. Otherwise both the row and its divider are removed
        // from the layout.
        if ((!AppUtils.isParentUser() && (AppUtils.isTablet(act) || !CentreConfig.isPhoneNoCentreCheckIn()))) {
            LinearLayout pinModeButton = (LinearLayout) findViewCached(ViewIds.setting_btn_pin_mode);
            Intrinsics.checkNotNullExpressionValue(pinModeButton, "setting_btn_pin_mode");
            pinModeButton.setVisibility(View.VISIBLE);
        } else {
            View pinModeView = findViewCached(ViewIds.setting_view_pin_mode);
            Intrinsics.checkNotNullExpressionValue(pinModeView, "setting_view_pin_mode");
            pinModeView.setVisibility(View.GONE);
            LinearLayout pinModeButton = (LinearLayout) findViewCached(ViewIds.setting_btn_pin_mode);
            Intrinsics.checkNotNullExpressionValue(pinModeButton, "setting_btn_pin_mode");
            pinModeButton.setVisibility(View.GONE);
        }
        String staffType = CustomPreferences.getString("pref_staff_type", "");
        // Public mode is offered to non-parent users when either the device is a tablet and the
        // staff type equals exactly "admin", or the centre uses neither strict check-in nor
        // phone-no-centre check-in. Note that areEqual is case-sensitive.
        if ((!AppUtils.isParentUser() && ((AppUtils.isTablet(act) && Intrinsics.areEqual(staffType, "admin")) || (!CentreConfig.isStrictCentreCheckin() && !CentreConfig.isPhoneNoCentreCheckIn())))) {
            LinearLayout publicModeButton = (LinearLayout) findViewCached(ViewIds.setting_btn_public_mode);
            Intrinsics.checkNotNullExpressionValue(publicModeButton, "setting_btn_public_mode");
            publicModeButton.setVisibility(View.VISIBLE);
        } else {
            View publicModeView = findViewCached(ViewIds.setting_view_public_mode);
            Intrinsics.checkNotNullExpressionValue(publicModeView, "setting_view_public_mode");
            publicModeView.setVisibility(View.GONE);
            LinearLayout publicModeButton = (LinearLayout) findViewCached(ViewIds.setting_btn_public_mode);
            Intrinsics.checkNotNullExpressionValue(publicModeButton, "setting_btn_public_mode");
            publicModeButton.setVisibility(View.GONE);
        }
        // The reset-PIN row is only made visible here and never hidden. When the flag is false,
        // the layout's own default visibility applies.
        if (CustomPreferences.getBoolean("PREF_CONFIG_CAN_CHANGE_PIN", false)) {
            View resetPinView = findViewCached(ViewIds.setting_view_reset_pin);
            Intrinsics.checkNotNullExpressionValue(resetPinView, "setting_view_reset_pin");
            resetPinView.setVisibility(View.VISIBLE);
            LinearLayout pinResetButton = (LinearLayout) findViewCached(ViewIds.setting_btn_pin_reset);
            Intrinsics.checkNotNullExpressionValue(pinResetButton, "setting_btn_pin_reset");
            pinResetButton.setVisibility(View.VISIBLE);
        }
        // For parent users, manage-details and the cheat sheet are shown while documents and the
        // newsletter are hidden. For other users, only the newsletter row and its divider are
        // hidden, and only when daily diary is off.
        if (AppUtils.isParentUser()) {
            LinearLayout manageDetailsButton = (LinearLayout) findViewCached(ViewIds.setting_btn_manage_details);
            Intrinsics.checkNotNullExpressionValue(manageDetailsButton, "setting_btn_manage_details");
            manageDetailsButton.setVisibility(View.VISIBLE);
            View manageDetailsView = findViewCached(ViewIds.setting_view_manage_details);
            Intrinsics.checkNotNullExpressionValue(manageDetailsView, "setting_view_manage_details");
            manageDetailsView.setVisibility(View.VISIBLE);
            LinearLayout documentLayout = (LinearLayout) findViewCached(ViewIds.setting_ll_document);
            Intrinsics.checkNotNullExpressionValue(documentLayout, "setting_ll_document");
            documentLayout.setVisibility(View.GONE);
            View newsletterView = findViewCached(ViewIds.setting_view_newsletter);
            Intrinsics.checkNotNullExpressionValue(newsletterView, "setting_view_newsletter");
            newsletterView.setVisibility(View.GONE);
            LinearLayout newsletterButton = (LinearLayout) findViewCached(ViewIds.setting_btn_newsletter);
            Intrinsics.checkNotNullExpressionValue(newsletterButton, "setting_btn_newsletter");
            newsletterButton.setVisibility(View.GONE);
            LinearLayout cheatSheetButton = (LinearLayout) findViewCached(ViewIds.setting_btn_cheat_sheet);
            Intrinsics.checkNotNullExpressionValue(cheatSheetButton, "setting_btn_cheat_sheet");
            cheatSheetButton.setVisibility(View.VISIBLE);
            View cheatSheetView = findViewCached(ViewIds.setting_view_cheat_sheet);
            Intrinsics.checkNotNullExpressionValue(cheatSheetView, "setting_view_cheat_sheet");
            cheatSheetView.setVisibility(View.VISIBLE);
        } else if (!CentreConfig.isDailyDiary()) {
            LinearLayout newsletterButton = (LinearLayout) findViewCached(ViewIds.setting_btn_newsletter);
            Intrinsics.checkNotNullExpressionValue(newsletterButton, "setting_btn_newsletter");
            newsletterButton.setVisibility(View.GONE);
            View newsletterView = findViewCached(ViewIds.setting_view_newsletter);
            Intrinsics.checkNotNullExpressionValue(newsletterView, "setting_view_newsletter");
            newsletterView.setVisibility(View.GONE);
        }
        BaseActivity baseActivity = act;
        CircularImageView circularImageView = (CircularImageView) findViewCached(ViewIds.setting_imv_profile);
        String userType = CustomPreferences.getString("pref_user_type", "");
        Intrinsics.checkNotNullExpressionValue(userType, "CustomPreferences.getPre…tants.PREF_USER_TYPE, \"\")");
        // Loads the avatar from the stored user id and user type; onPostResult repeats this same
        // call after an upload.
        AppUtils.loadAvatar(baseActivity, circularImageView, userId, userType, true);
        TextView nameText = (CustomClickTextView) findViewCached(ViewIds.setting_tv_profile);
        Intrinsics.checkNotNullExpressionValue(nameText, "setting_tv_profile");
        // The display name comes from the shared full-name helper rather than from separate
        // preference reads.
        nameText.setText(UserNameKt.getFullName());
        TextView emailText = (CustomClickTextView) findViewCached(ViewIds.setting_tv_email);
        Intrinsics.checkNotNullExpressionValue(emailText, "setting_tv_email");
        String email = CustomPreferences.getString("pref_email", "");
        Intrinsics.checkNotNullExpressionValue(email, "CustomPreferences.getPre…Constants.PREF_EMAIL, \"\")");
        emailText.setText(email);
        AppDatabase appDatabase = this.database;
        // The account list is loaded only when a database instance exists.
        if (appDatabase != null) {
            CompositeDisposable disposables = this.composite;
            if (disposables == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mComposite");
                throw null;
            }
            Intrinsics.checkNotNull(appDatabase);
            AccountDaoImpl accountDao = (AccountDaoImpl) appDatabase.getDao();
            // Take a query object from the shared pool, or create one when the pool is empty
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM tblAccount", 0);
            // The callable runs the pooled query on an IO thread and emits the account list.
            // addAccounts then appends the rows on the main thread.
            AccountQueryCallable queryCallable = new AccountQueryCallable(accountDao, query);
            disposables.add(Single.fromCallable(queryCallable).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<DbAccountEntity>>() {
                @Override
                public void accept(List<DbAccountEntity> accounts) {
                    addAccounts(SettingFragment.this, accounts);
                }
            }));
        }
        // The timeline style switch defaults to checked when the preference has never been saved.
        boolean timelineType = CustomPreferences.getBoolean("pref_setting_timeline_type", true);
        SwitchCompat timelineSwitch = (SwitchCompat) findViewCached(ViewIds.setting_sb_timeline_style);
        Intrinsics.checkNotNullExpressionValue(timelineSwitch, "setting_sb_timeline_style");
        timelineSwitch.setChecked(timelineType);
        BaseActivity activity = act;
        Spinner languageSpinner = (Spinner) findViewCached(ViewIds.setting_spn_language);
        String[] stringArray = getResources().getStringArray(R.array.language);
        Intrinsics.checkNotNullExpressionValue(stringArray, "resources.getStringArray(R.array.language)");
        // The spinner receives its own mutable ArrayList copy of the language array, so the
        // resource array itself is not handed to the adapter.
        AppUtils.setupSpinner(activity, languageSpinner, R.layout.item_spn_language, R.layout.item_spn_language_drop_down, new ArrayList<>(Arrays.asList((String[]) Arrays.copyOf(stringArray, stringArray.length))));
        // Reads the array again to find the row to preselect.
        String[] languages = getResources().getStringArray(R.array.language);
        Intrinsics.checkNotNullExpressionValue(languages, "resources.getStringArray(R.array.language)");
        int length = languages.length;
        for (int i = 0; i < length; i++) {
            String languageName = languages[i];
            String currentLanguage = this.language;
            if (currentLanguage != null) {
                // Compares case-insensitively and selects without animation. For example, a stored
                // "english" matches an array entry "English" at index 0. If several entries match,
                // the last one wins because the loop does not stop.
                if (StringsKt.equals(languageName, currentLanguage, true)) {
                    ((Spinner) findViewCached(ViewIds.setting_spn_language)).setSelection(i, false);
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mCurrentLang");
                throw null;
            }
        }
    }

    /**
     * Appends one row per entity in list order. A null list is ignored.
     */
    public static final void addAccounts(SettingFragment settingFragment, List list) {
        if (list != null) {
            for (DbAccountEntity dbAccountEntity : (List<DbAccountEntity>) list) {
                settingFragment.addAccountView(dbAccountEntity);
            }
        }
    }

    /**
     * Shows or hides the add-account row. It takes a View visibility constant such as View.VISIBLE
     * or View.GONE.
     */
    public static final void setAddVisibility(SettingFragment settingFragment, int visibility) {
        LinearLayout linearLayout = (LinearLayout) settingFragment.findViewCached(ViewIds.setting_ll_add);
        Intrinsics.checkNotNullExpressionValue(linearLayout, "setting_ll_add");
        linearLayout.setVisibility(visibility);
    }

    /**
     * Builds one account row and appends it to the accounts container. A null entity is ignored.
     */
    public final void addAccountView(DbAccountEntity dbAccountEntity) {
        if (dbAccountEntity != null) {
            LayoutInflater layoutInflater = this.inflater;
            if (layoutInflater != null) {
                // Inflated with a parent but not attached (attachToRoot false), so the row gets
                // layout params from that parent; addView attaches it later.
                View accountView = layoutInflater.inflate(R.layout.layout_setting_account, (LinearLayout) findViewCached(ViewIds.setting_ll_account), false);
                TextView nameText = (TextView) accountView.findViewById(R.id.layout_account_tv_name);
                TextView emailText = (TextView) accountView.findViewById(R.id.layout_account_tv_email);
                ImageView imageView = (ImageView) accountView.findViewById(R.id.layout_account_btn_remove);
                Intrinsics.checkNotNullExpressionValue(emailText, "tvEmail");
                emailText.setText(dbAccountEntity.getEmail());
                Intrinsics.checkNotNullExpressionValue(nameText, "tvName");
                // Joins first name and surname with a space, for example "Ann" and "Lee" give "Ann
                // Lee". A null part is printed by String.format as "null".
                String format = String.format("%s %s", Arrays.copyOf(new Object[]{dbAccountEntity.getFirstName(), dbAccountEntity.getSurName()}, 2));
                Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
                nameText.setText(format);
                // Removes the row from the screen first, then deletes the stored account by id in
                // the background. The row is gone even if the delete later fails.
                imageView.setOnClickListener(view -> {
                    ((LinearLayout) findViewCached(ViewIds.setting_ll_accounts)).removeView(accountView);
                    deleteAccount(dbAccountEntity.getId());
                });
                // Tapping the name starts a login with that account's stored email and password.
                // AccountLoginCallback gets the presenter, the password and false.
                nameText.setOnClickListener(view -> {
                    UserPresenter userPresenter = (UserPresenter) this.viewModelHelper.viewModel;
                    Intrinsics.checkNotNull(userPresenter);
                    String accountEmail = dbAccountEntity.getEmail();
                    String password = dbAccountEntity.getPassword();
                    ViewModelView userView = (UserView) userPresenter.view;
                    Intrinsics.checkNotNull(userView);
                    // Signals the view before the network login starts.
                    userView.onViewReady();
                    app.util2.AppUtils.loginWithEmail(accountEmail, password, new AccountLoginCallback(userPresenter, password, false));
                });
                ((LinearLayout) findViewCached(ViewIds.setting_ll_accounts)).addView(accountView);
                return;
            }
            // Reached only when the inflater field was never set, that is, when initViews has not
            // run.
            Intrinsics.throwUninitializedPropertyAccessException("mInflater");
            throw null;
        }
    }

    /**
     * Inserts the account on an IO thread, then updates the list on the main thread. showInList
     * decides whether a row is added after a successful insert.
     */
    public final void insertAccount(DbAccountEntity dbAccountEntity, boolean showInList) {
        if (this.database != null) {
            CompositeDisposable disposables = this.composite;
            if (disposables == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mComposite");
                throw null;
            }
            disposables.add(Single.fromCallable(new Callable<Integer>() {
                @Override
                public Integer call() {
                    AppDatabase appDatabase = SettingFragment.this.database;
                    Intrinsics.checkNotNull(appDatabase);
                    AccountDao accountDao = appDatabase.getDao();
                    DbAccountEntity entity = dbAccountEntity;
                    AccountDaoImpl accountDaoImpl = (AccountDaoImpl) accountDao;
                    // Room refuses to run this blocking call inside a suspending transaction.
                    accountDaoImpl.database.assertNotSuspendingTransaction();
                    // The transaction is only marked successful after the insert returns. If the
                    // insert throws, the finally block ends the transaction without that mark, so
                    // nothing is committed.
                    accountDaoImpl.database.beginTransaction();
                    try {
                        // binds the entity to the shared insert statement, runs it and releases it
                        accountDaoImpl.accountInsertAdapter.insert(entity);
                        accountDaoImpl.database.setTransactionSuccessful();
                    } finally {
                        accountDaoImpl.database.endTransaction();
                    }
                    // The value 1 is only a success signal for the Single; the consumer ignores
                    // it.
                    return 1;
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
                @Override
                public void accept(Integer o) {
                    // False when onUserLoaded re-saves the outgoing user while switching accounts,
                    // so no duplicate row appears for them.
                    if (showInList) {
                        addAccount(SettingFragment.this, dbAccountEntity);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable o) {
                    // Every insert error, whatever its cause, is reported with the
                    // account-already-added message.
                    AppUtils.showMessage(accessActivity(SettingFragment.this), SettingFragment.this.getString(R.string.account_already_added));
                }
            }));
        }
    }

    /**
     * Deletes one stored account by id on an IO thread, using Room's pooled delete statement. The
     * statement is released on both the success path and the failure path.
     */
    public final void deleteAccount(String id) {
        Single.fromCallable(new Callable<Integer>() {
            @Override
            public Integer call() {
                AppDatabase appDatabase = SettingFragment.this.database;
                Intrinsics.checkNotNull(appDatabase);
                AccountDao accountDao = appDatabase.getDao();
                String accountId = id;
                AccountDaoImpl accountDaoImpl = (AccountDaoImpl) accountDao;
                accountDaoImpl.database.assertNotSuspendingTransaction();
                SupportSQLiteStatement statement = accountDaoImpl.deleteAccountStatement.acquire();
                // A null id is bound as SQL NULL instead of a string, because bindString does not
                // take null.
                if (accountId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, accountId);
                }
                accountDaoImpl.database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    accountDaoImpl.database.setTransactionSuccessful();
                } catch (Throwable e) {
                    accountDaoImpl.database.endTransaction();
                    accountDaoImpl.deleteAccountStatement.release(statement);
                    throw e;
                }
                accountDaoImpl.database.endTransaction();
                // Release the shared statement
                accountDaoImpl.deleteAccountStatement.release(statement);
                return 1;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe();
    }

    /**
     * Static entry point that builds one account row for the given fragment.
     */
    public static final void addAccount(SettingFragment settingFragment, DbAccountEntity dbAccountEntity) {
        settingFragment.addAccountView(dbAccountEntity);
    }

    /**
     * Static access to the fragment's host activity, used by the insert error handler.
     */
    public static final BaseActivity accessActivity(SettingFragment settingFragment) {
        return settingFragment.act;
    }

    /**
     * Returns the same activity as accessActivity.
     */
    public static final BaseActivity getAct(SettingFragment settingFragment) {
        return accessActivity(settingFragment);
    }

    /**
     * Starts the given intent from the fragment.
     */
    public void launchScreen(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void onUserLoaded(UserEntity userEntity, boolean addingAccount) {
        if (addingAccount) {
            // Success means a non-null user whose result equals "logged_in". In adding mode, any
            // other outcome shows the login-failure message. In switching mode, failure does
            // nothing.
            if (userEntity != null && Intrinsics.areEqual(userEntity.getResult(), "logged_in")) {
                DrawableEditText drawableEditText = (DrawableEditText) findViewCached(ViewIds.setting_account_edt_username);
                Intrinsics.checkNotNullExpressionValue(drawableEditText, "setting_account_edt_username");
                // Clears both input fields, hides the add-account form and shows the add row
                // again.
                drawableEditText.getInputView().setText("");
                DrawableEditText passwordEdit = (DrawableEditText) findViewCached(ViewIds.setting_account_edt_password);
                Intrinsics.checkNotNullExpressionValue(passwordEdit, "setting_account_edt_password");
                passwordEdit.getInputView().setText("");
                ViewGroup constraintLayout = (ConstraintLayout) findViewCached(ViewIds.setting_rl_account);
                Intrinsics.checkNotNullExpressionValue(constraintLayout, "setting_rl_account");
                constraintLayout.setVisibility(View.GONE);
                LinearLayout linearLayout = (LinearLayout) findViewCached(ViewIds.setting_ll_add);
                Intrinsics.checkNotNullExpressionValue(linearLayout, "setting_ll_add");
                linearLayout.setVisibility(View.VISIBLE);
                String id = userEntity.getId();
                String firstName = userEntity.getFirstName();
                Intrinsics.checkNotNullExpressionValue(firstName, "user.firstName");
                String surname = userEntity.getSurname();
                Intrinsics.checkNotNullExpressionValue(surname, "user.surname");
                String email = userEntity.getEmail();
                Intrinsics.checkNotNullExpressionValue(email, "user.email");
                String password = userEntity.getPassword();
                Intrinsics.checkNotNullExpressionValue(password, "user.password");
                // Stores the returned user, including the password, and adds its row to the list.
                insertAccount(new DbAccountEntity(id, firstName, surname, email, password), true);
                return;
            }
            AppUtils.showMessage(act, getString(R.string.err_login_fails));
            return;
        }
        if (userEntity != null && Intrinsics.areEqual(userEntity.getResult(), "logged_in")) {
            String userId = CustomPreferences.getString("pref_user_id", "");
            Intrinsics.checkNotNullExpressionValue(userId, "CustomPreferences.getPre…s(Constants.PREF_UID, \"\")");
            String firstName = CustomPreferences.getString("pref_first_name", "");
            Intrinsics.checkNotNullExpressionValue(firstName, "CustomPreferences.getPre…ants.PREF_FIRST_NAME, \"\")");
            String surname = CustomPreferences.getString("pref_surname", "");
            Intrinsics.checkNotNullExpressionValue(surname, "CustomPreferences.getPre…nstants.PREF_SURNAME, \"\")");
            String email = CustomPreferences.getString("pref_email", "");
            Intrinsics.checkNotNullExpressionValue(email, "CustomPreferences.getPre…Constants.PREF_EMAIL, \"\")");
            // The current password is stored in Base64. It is decoded as UTF-8 bytes back to plain
            // text; for example, "YWJj" decodes to "abc".
            String encodedPassword = CustomPreferences.getString("pref_password_1", "");
            Intrinsics.checkNotNullExpressionValue(encodedPassword, "password");
            byte[] bytes = encodedPassword.getBytes(Charsets.UTF_8);
            Intrinsics.checkNotNullExpressionValue(bytes, "(this as java.lang.String).getBytes(charset)");
            byte[] decode = Base64.decode(bytes, Base64.DEFAULT);
            Intrinsics.checkNotNullExpressionValue(decode, "Base64.decode(password.toByteArray(), 0)");
            Charset forName = Charset.forName("UTF-8");
            Intrinsics.checkNotNullExpressionValue(forName, "Charset.forName(charsetName)");
            // Saves the outgoing user from preferences without adding a row. The selected account
            // is then deleted by id, so the saved list ends up holding the other accounts plus the
            // previous user. The insert and delete are separate background Singles.
            insertAccount(new DbAccountEntity(userId, firstName, surname, email, new String(decode, forName)), false);
            deleteAccount(userEntity.getId());
            Navigator.Actions actions = Navigator.Companion;
            BaseActivity activity = act;
            Intrinsics.checkNotNullExpressionValue(activity, "mAct");
            String password = userEntity.getPassword();
            Intrinsics.checkNotNullExpressionValue(password, "user.password");
            // Hands over to the navigator to log in as the selected user, with the password from
            // the returned entity.
            actions.loginUser(activity, userEntity, password);
        }
    }

    @Override
    public void onPostResult(boolean success, String message, String extra) {
        // The progress indicator is dismissed and the message shown whatever the outcome.
        act.dismissProgress();
        act.showMessage(message);
        // Only on success is the avatar reloaded from the same id and type, so the header picks up
        // the new picture.
        if (success) {
            BaseActivity baseActivity = act;
            CircularImageView circularImageView = (CircularImageView) findViewCached(ViewIds.setting_imv_profile);
            String userId = CustomPreferences.getString("pref_user_id", "");
            Intrinsics.checkNotNullExpressionValue(userId, "CustomPreferences.getPre…s(Constants.PREF_UID, \"\")");
            String userType = CustomPreferences.getString("pref_user_type", "");
            Intrinsics.checkNotNullExpressionValue(userType, "CustomPreferences.getPre…tants.PREF_USER_TYPE, \"\")");
            AppUtils.loadAvatar(baseActivity, circularImageView, userId, userType, true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Uri uri = null;
        // Only RESULT_OK results are handled. Each of the three known request codes leads to a
        // different step, and any other code is ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode != 101) {
                if (requestCode != 102) {
                    // This branch uploads the file image.jpg from the media directory through
                    // ProfileUploadService.
                    if (requestCode == 6709) {
                        UserPresenter userPresenter = (UserPresenter) this.viewModelHelper.viewModel;
                        Intrinsics.checkNotNull(userPresenter);
                        BaseActivity baseActivity = act;
                        Intrinsics.checkNotNullExpressionValue(baseActivity, "mAct");
                        new DecimalFormat("#.##");
                        BaseActivity context = act;
                        Intrinsics.checkNotNullExpressionValue(context, "mAct");
                        Intrinsics.checkNotNullParameter(context, "ctx");
                        Intrinsics.checkNotNullParameter("image.jpg", "fileName");
                        File mediaDirectory = new MediaUtils().getMediaDirectory(false, context);
                        // With no media directory the parent is null. new File(null, "image.jpg")
                        // then resolves to the relative path "image.jpg".
                        String directoryPath = mediaDirectory != null ? mediaDirectory.getPath() : null;
                        Uri imageUri = Uri.fromFile(new File(directoryPath, "image.jpg"));
                        Intrinsics.checkNotNullExpressionValue(imageUri, "Uri.fromFile(file)");
                        String path = imageUri.getPath();
                        Intrinsics.checkNotNullParameter(baseActivity, "act");
                        ViewModelView userView = (UserView) userPresenter.view;
                        Intrinsics.checkNotNull(userView);
                        userView.onViewReady();
                        // Single-slot array handed to the callback, which can fill it.
                        String[] urls = new String[1];
                        new DecimalFormat("#.##");
                        String userId = CustomPreferences.getString("pref_user_id", "");
                        Intrinsics.checkNotNullExpressionValue(userId, "CustomPreferences.getPre…s(Constants.PREF_UID, \"\")");
                        String userType = CustomPreferences.getString("pref_user_type", "");
                        Intrinsics.checkNotNullExpressionValue(userType, "CustomPreferences.getPre…tants.PREF_USER_TYPE, \"\")");
                        MediaUploadCallback mediaUploadCallback = new MediaUploadCallback(userPresenter, urls, baseActivity);
                        Intrinsics.checkNotNullParameter(baseActivity, "ctx");
                        Intrinsics.checkNotNullParameter(mediaUploadCallback, "receiver");
                        // Clears the shared cancelled flag before starting, so the new upload is
                        // not treated as cancelled.
                        FileUploadService.cancelled = false;
                        // A Handler created without arguments uses the current thread's looper, so
                        // the receiver delivers results to MediaUploadCallback on the thread that
                        // ran this code.
                        CallbackResultReceiver callbackResultReceiver = new CallbackResultReceiver(new Handler());
                        callbackResultReceiver.listener = mediaUploadCallback;
                        Intent uploadIntent = new Intent(baseActivity, ProfileUploadService.class);
                        // Passes the user id, user type, file path and result receiver to the
                        // service as intent extras.
                        uploadIntent.putExtra("intent_upload_service_ids", userId);
                        uploadIntent.putExtra("intent_upload_service_media_type", userType);
                        uploadIntent.putExtra("intent_upload_service_sign", path);
                        uploadIntent.putExtra("intent_upload_service_receiver", callbackResultReceiver);
                        baseActivity.startService(uploadIntent);
                    }
                } else {
                    // This branch crops the URI returned in the result intent. A null intent
                    // passes a null URI to the crop.
                    if (intent != null) {
                        uri = intent.getData();
                    }
                    AppUtils.startImageCrop(act, uri);
                }
                return;
            }
            // Request code 101 crops image.jpg from the media directory, building the same path as
            // the upload branch.
            BaseActivity activity = act;
            new DecimalFormat("#.##");
            BaseActivity context = act;
            Intrinsics.checkNotNullExpressionValue(context, "mAct");
            Intrinsics.checkNotNullParameter(context, "ctx");
            Intrinsics.checkNotNullParameter("image.jpg", "fileName");
            File mediaDirectory = new MediaUtils().getMediaDirectory(false, context);
            String directoryPath = mediaDirectory != null ? mediaDirectory.getPath() : null;
            Uri imageUri = Uri.fromFile(new File(directoryPath, "image.jpg"));
            Intrinsics.checkNotNullExpressionValue(imageUri, "Uri.fromFile(file)");
            AppUtils.startImageCrop(activity, imageUri);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        // An empty result array, as when the request is interrupted, does nothing. If any single
        // permission is denied, the method returns without showing the dialog.
        if (!(grantResults.length == 0)) {
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
            }
            // Builds a cancelable dialog with two options. Each option's listener gets its own
            // tag, the dialog and this fragment.
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_image_options, null);
            builder.setCancelable(true);
            builder.setView(dialogView);
            Dialog dialog = builder.create();
            Intrinsics.checkNotNullExpressionValue(dialog, "alert.create()");
            Intrinsics.checkNotNullExpressionValue(dialogView, "view");
            ((CustomClickTextView) dialogView.findViewById(ViewIds.dialog_image_options_tv_camera))
                    .setOnClickListener(new ImagePickerOptionListener(0, dialog, this));
            ((CustomClickTextView) dialogView.findViewById(ViewIds.dialog_image_options_tv_gallery))
                    .setOnClickListener(new ImagePickerOptionListener(1, dialog, this));
            dialog.show();
        }
    }

    /**
     * Looks a view up once and caches it by id. It returns null, without caching, while the
     * fragment has no root view.
     */
    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        // A lookup that finds nothing stores null. Because a stored null reads back the same as a
        // missing key, such ids are searched again on every call.
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        // Disposing first stops pending load and insert callbacks from touching views of the
        // hierarchy being destroyed.
        if (this.composite != null) {
            this.composite.dispose();
        }
        super.onDestroyView();
        HashMap hashMap = this.viewCache;
        // Clearing the cache keeps a recreated view hierarchy from getting views from the old one.
        if (hashMap != null) {
            hashMap.clear();
        }
    }
}
