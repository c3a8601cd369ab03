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
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Callable;

import app.util2.n;
import r.w.EntityInsertionAdapter;
import r.w.RoomDatabase;
import r.w.RoomSQLiteQuery;
import r.w.SharedSQLiteStatement;
import r.w.k_2;
import r.y.a.f.FrameworkSQLiteStatement;

import unnamed.ImagePickerOptionListener;
import unnamed.SettingClickListener;

import x.o.c.Intrinsics;
import x.o.c.Reflection;
import x.s.Charsets;

public final class SettingFragment extends BaseViewModelFragment<UserView, UserPresenter> implements UserView {
    public LayoutInflater inflater;
    public String language;
    public AppDatabase database;
    public v.a.m.a composite;
    public HashMap viewCache;

    @Override
    public int getLayoutId() {
        title = "Setting";
        return R.layout.fragment_setting;
    }

    @Override
    public void setupToolbar() {
        super.setupToolbar();
        titleView.setText(R.string.title_setting);
        ImageButton btnBarRight = this.btnBarRight;
        Intrinsics.d(btnBarRight, "btnBarRight");
        btnBarRight.setVisibility(AppUtils.isParentUser() ? 4 : 0);
    }

    @Override
    public Class<UserPresenter> getViewModelClass() {
        return UserPresenter.class;
    }

    @Override
    public void setupViews() {
        attachView(this);
        Context context = act;
        Intrinsics.d(context, "mAct");
        Intrinsics.e(context, "context");
        if (AppDatabase.instance == null) {
            synchronized (Reflection.a(AppDatabase.class)) {
                Context applicationContext = context.getApplicationContext();
                AppDatabase.instance = (AppDatabase) new RoomDatabase.Builder<>(applicationContext, AppDatabase.class, "OwnaDb").a();
            }
        }
        this.database = AppDatabase.instance;
        this.composite = new v.a.m.a();
        LayoutInflater from = LayoutInflater.from(act);
        Intrinsics.d(from, "LayoutInflater.from(mAct)");
        this.inflater = from;
        String string = CustomPreferences.getString("pref_setting_language", "");
        Intrinsics.d(string, "CustomPreferences\n      …REF_SETTING_LANGUAGE, \"\")");
        this.language = string;
        boolean z = true;
        if (string.length() == 0) {
            z = false;
        }
        if (!z) {
            String string2 = getString(R.string.language_en);
            Intrinsics.d(string2, "getString(R.string.language_en)");
            this.language = string2;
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
        Spinner spinner = (Spinner) findViewCached(ViewIds.setting_spn_language);
        Intrinsics.d(spinner, "setting_spn_language");
        spinner.setOnItemSelectedListener(new LanguageSelectListener(this));
        ((LinearLayout) findViewCached(ViewIds.setting_btn_manage_details)).setOnClickListener(new SettingClickListener(15, this));
        boolean pinModeEnabled = CustomPreferences.getBoolean("pref_is_pin_mode_enabled", false);
        String userId = CustomPreferences.getString("pref_user_id", "");
        Intrinsics.d(userId, "CustomPreferences.getPre…s(Constants.PREF_UID, \"\")");
        SwitchCompat switchCompat = (SwitchCompat) findViewCached(ViewIds.setting_sw_pin_mode);
        Intrinsics.d(switchCompat, "setting_sw_pin_mode");
        switchCompat.setChecked(pinModeEnabled);
        int versionCode = 0;
        try {
            PackageManager packageManager = act.getPackageManager();
            Activity activity = act;
            Intrinsics.d(activity, "mAct");
            PackageInfo packageInfo = packageManager.getPackageInfo(activity.getPackageName(), 0);
            TextView textView = (CustomClickTextView) findViewCached(ViewIds.setting_tv_version);
            Intrinsics.d(textView, "setting_tv_version");
            Object[] objArr = {packageInfo.versionName, Integer.valueOf(packageInfo.versionCode)};
            String format = String.format("V%s b.%s", Arrays.copyOf(objArr, objArr.length));
            Intrinsics.d(format, "java.lang.String.format(format, *args)");
            textView.setText(format);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            TextView textView2 = (CustomClickTextView) findViewCached(ViewIds.setting_tv_version);
            Intrinsics.d(textView2, "setting_tv_version");
            textView2.setText(e.getMessage());
        }
        String configVersionText = CustomPreferences.getString("PREF_CONFIG_APP_VER", "");
        int configVersion = 0;
        try {
            configVersion = Integer.parseInt(configVersionText);
        } catch (Exception e2) {
        }
        if (configVersion > versionCode) {
            LinearLayout linearLayout = (LinearLayout) findViewCached(ViewIds.setting_btn_update);
            Intrinsics.d(linearLayout, "setting_btn_update");
            linearLayout.setVisibility(0);
            View findViewCached = findViewCached(ViewIds.setting_view_update);
            Intrinsics.d(findViewCached, "setting_view_update");
            findViewCached.setVisibility(0);
        }
        if ((!AppUtils.isParentUser() && (AppUtils.isTablet(act) || !CentreConfig.isPhoneNoCentreCheckIn()))) {
            LinearLayout linearLayout2 = (LinearLayout) findViewCached(ViewIds.setting_btn_pin_mode);
            Intrinsics.d(linearLayout2, "setting_btn_pin_mode");
            linearLayout2.setVisibility(0);
        } else {
            View findViewCached2 = findViewCached(ViewIds.setting_view_pin_mode);
            Intrinsics.d(findViewCached2, "setting_view_pin_mode");
            findViewCached2.setVisibility(8);
            LinearLayout linearLayout3 = (LinearLayout) findViewCached(ViewIds.setting_btn_pin_mode);
            Intrinsics.d(linearLayout3, "setting_btn_pin_mode");
            linearLayout3.setVisibility(8);
        }
        String staffType = CustomPreferences.getString("pref_staff_type", "");
        if ((!AppUtils.isParentUser() && ((AppUtils.isTablet(act) && Intrinsics.a(staffType, "admin")) || (!CentreConfig.isStrictCentreCheckin() && !CentreConfig.isPhoneNoCentreCheckIn())))) {
            LinearLayout linearLayout4 = (LinearLayout) findViewCached(ViewIds.setting_btn_public_mode);
            Intrinsics.d(linearLayout4, "setting_btn_public_mode");
            linearLayout4.setVisibility(0);
        } else {
            View findViewCached3 = findViewCached(ViewIds.setting_view_public_mode);
            Intrinsics.d(findViewCached3, "setting_view_public_mode");
            findViewCached3.setVisibility(8);
            LinearLayout linearLayout5 = (LinearLayout) findViewCached(ViewIds.setting_btn_public_mode);
            Intrinsics.d(linearLayout5, "setting_btn_public_mode");
            linearLayout5.setVisibility(8);
        }
        if (CustomPreferences.getBoolean("PREF_CONFIG_CAN_CHANGE_PIN", false)) {
            View findViewCached4 = findViewCached(ViewIds.setting_view_reset_pin);
            Intrinsics.d(findViewCached4, "setting_view_reset_pin");
            findViewCached4.setVisibility(0);
            LinearLayout linearLayout6 = (LinearLayout) findViewCached(ViewIds.setting_btn_pin_reset);
            Intrinsics.d(linearLayout6, "setting_btn_pin_reset");
            linearLayout6.setVisibility(0);
        }
        if (AppUtils.isParentUser()) {
            LinearLayout linearLayout7 = (LinearLayout) findViewCached(ViewIds.setting_btn_manage_details);
            Intrinsics.d(linearLayout7, "setting_btn_manage_details");
            linearLayout7.setVisibility(0);
            View findViewCached5 = findViewCached(ViewIds.setting_view_manage_details);
            Intrinsics.d(findViewCached5, "setting_view_manage_details");
            findViewCached5.setVisibility(0);
            LinearLayout linearLayout8 = (LinearLayout) findViewCached(ViewIds.setting_ll_document);
            Intrinsics.d(linearLayout8, "setting_ll_document");
            linearLayout8.setVisibility(8);
            View findViewCached6 = findViewCached(ViewIds.setting_view_newsletter);
            Intrinsics.d(findViewCached6, "setting_view_newsletter");
            findViewCached6.setVisibility(8);
            LinearLayout linearLayout9 = (LinearLayout) findViewCached(ViewIds.setting_btn_newsletter);
            Intrinsics.d(linearLayout9, "setting_btn_newsletter");
            linearLayout9.setVisibility(8);
            LinearLayout linearLayout10 = (LinearLayout) findViewCached(ViewIds.setting_btn_cheat_sheet);
            Intrinsics.d(linearLayout10, "setting_btn_cheat_sheet");
            linearLayout10.setVisibility(0);
            View findViewCached7 = findViewCached(ViewIds.setting_view_cheat_sheet);
            Intrinsics.d(findViewCached7, "setting_view_cheat_sheet");
            findViewCached7.setVisibility(0);
        } else if (!CentreConfig.isDailyDiary()) {
            LinearLayout linearLayout11 = (LinearLayout) findViewCached(ViewIds.setting_btn_newsletter);
            Intrinsics.d(linearLayout11, "setting_btn_newsletter");
            linearLayout11.setVisibility(8);
            View findViewCached8 = findViewCached(ViewIds.setting_view_newsletter);
            Intrinsics.d(findViewCached8, "setting_view_newsletter");
            findViewCached8.setVisibility(8);
        }
        BaseActivity baseActivity = act;
        CircularImageView circularImageView = (CircularImageView) findViewCached(ViewIds.setting_imv_profile);
        String userType = CustomPreferences.getString("pref_user_type", "");
        Intrinsics.d(userType, "CustomPreferences.getPre…tants.PREF_USER_TYPE, \"\")");
        AppUtils.loadAvatar(baseActivity, circularImageView, userId, userType, true);
        TextView textView3 = (CustomClickTextView) findViewCached(ViewIds.setting_tv_profile);
        Intrinsics.d(textView3, "setting_tv_profile");
        textView3.setText(UserNameKt.getFullName());
        TextView textView4 = (CustomClickTextView) findViewCached(ViewIds.setting_tv_email);
        Intrinsics.d(textView4, "setting_tv_email");
        String email = CustomPreferences.getString("pref_email", "");
        Intrinsics.d(email, "CustomPreferences.getPre…Constants.PREF_EMAIL, \"\")");
        textView4.setText(email);
        AppDatabase appDatabase2 = this.database;
        if (appDatabase2 != null) {
            v.a.m.a aVar = this.composite;
            if (aVar == null) {
                Intrinsics.l("mComposite");
                throw null;
            }
            Intrinsics.c(appDatabase2);
            AccountDaoImpl accountDao = (AccountDaoImpl) appDatabase2.accountDao();
            // Take a query object from the shared pool, or create one when the pool is empty
            TreeMap<Integer, RoomSQLiteQuery> pool = RoomSQLiteQuery.m;
            RoomSQLiteQuery query;
            acquire:
            {
                synchronized (pool) {
                    Map.Entry<Integer, RoomSQLiteQuery> entry = RoomSQLiteQuery.m.ceilingEntry(0);
                    if (entry != null) {
                        RoomSQLiteQuery.m.remove(entry.getKey());
                        query = entry.getValue();
                        query.e = "SELECT * FROM tblAccount";
                        query.l = 0;
                        break acquire;
                    }
                }
                query = new RoomSQLiteQuery(0);
                query.e = "SELECT * FROM tblAccount";
                query.l = 0;
            }
            AccountQueryCallable queryCallable = new AccountQueryCallable(accountDao, query);
            k_2 source = new k_2(queryCallable);
            v.a.p.b.b.a(source, "source is null");
            aVar.b(new v.a.p.e.c.a<>(source).h(v.a.r.a.a_5).b(v.a.l.b.a.a()).e(new v.a.o.d() {
                @Override
                public void a(Object o) {
                    addAccounts(SettingFragment.this, (List) o);
                }
            }, v.a.p.b.a.d));
        }
        boolean timelineType = CustomPreferences.getBoolean("pref_setting_timeline_type", true);
        SwitchCompat switchCompat2 = (SwitchCompat) findViewCached(ViewIds.setting_sb_timeline_style);
        Intrinsics.d(switchCompat2, "setting_sb_timeline_style");
        switchCompat2.setChecked(timelineType);
        BaseActivity baseActivity2 = act;
        Spinner spinner2 = (Spinner) findViewCached(ViewIds.setting_spn_language);
        String[] stringArray = getResources().getStringArray(R.array.language);
        Intrinsics.d(stringArray, "resources.getStringArray(R.array.language)");
        AppUtils.setupSpinner(baseActivity2, spinner2, R.layout.item_spn_language, R.layout.item_spn_language_drop_down, k.h.b.d.h0.i.I((String[]) Arrays.copyOf(stringArray, stringArray.length)));
        String[] stringArray2 = getResources().getStringArray(R.array.language);
        Intrinsics.d(stringArray2, "resources.getStringArray(R.array.language)");
        int length = stringArray2.length;
        for (int i3 = 0; i3 < length; i3++) {
            String str = stringArray2[i3];
            String str2 = this.language;
            if (str2 != null) {
                if (x.s.e_2.d(str, str2, true)) {
                    ((Spinner) findViewCached(ViewIds.setting_spn_language)).setSelection(i3, false);
                }
            } else {
                Intrinsics.l("mCurrentLang");
                throw null;
            }
        }
    }

    public static final void addAccounts(SettingFragment settingFragment, List list) {
        if (list != null) {
            for (DbAccountEntity dbAccountEntity : (List<DbAccountEntity>) list) {
                settingFragment.addAccountView(dbAccountEntity);
            }
        }
    }

    public static final void setAddVisibility(SettingFragment settingFragment, int visibility) {
        LinearLayout linearLayout = (LinearLayout) settingFragment.findViewCached(ViewIds.setting_ll_add);
        Intrinsics.d(linearLayout, "setting_ll_add");
        linearLayout.setVisibility(visibility);
    }

    public final void addAccountView(DbAccountEntity dbAccountEntity) {
        if (dbAccountEntity != null) {
            LayoutInflater layoutInflater = this.inflater;
            if (layoutInflater != null) {
                View inflate = layoutInflater.inflate(R.layout.layout_setting_account, (LinearLayout) findViewCached(ViewIds.setting_ll_account), false);
                TextView textView = (TextView) inflate.findViewById(R.id.layout_account_tv_name);
                TextView textView2 = (TextView) inflate.findViewById(R.id.layout_account_tv_email);
                ImageView imageView = (ImageView) inflate.findViewById(R.id.layout_account_btn_remove);
                Intrinsics.d(textView2, "tvEmail");
                textView2.setText(dbAccountEntity.getEmail());
                Intrinsics.d(textView, "tvName");
                String format = String.format("%s %s", Arrays.copyOf(new Object[]{dbAccountEntity.getFirstName(), dbAccountEntity.getSurName()}, 2));
                Intrinsics.d(format, "java.lang.String.format(format, *args)");
                textView.setText(format);
                imageView.setOnClickListener(view -> {
                    ((LinearLayout) findViewCached(ViewIds.setting_ll_accounts)).removeView(inflate);
                    deleteAccount(dbAccountEntity.getId());
                });
                textView.setOnClickListener(view -> {
                    UserPresenter userPresenter = (UserPresenter) this.viewModelHelper.viewModel;
                    Intrinsics.c(userPresenter);
                    String accountEmail = dbAccountEntity.getEmail();
                    String password = dbAccountEntity.getPassword();
                    ViewModelView userView = (UserView) userPresenter.view;
                    Intrinsics.c(userView);
                    userView.onViewReady();
                    n.i(accountEmail, password, new AccountLoginCallback(userPresenter, password, false));
                });
                ((LinearLayout) findViewCached(ViewIds.setting_ll_accounts)).addView(inflate);
                return;
            }
            Intrinsics.l("mInflater");
            throw null;
        }
    }

    public final void insertAccount(DbAccountEntity dbAccountEntity, boolean showInList) {
        if (this.database != null) {
            v.a.m.a aVar = this.composite;
            if (aVar == null) {
                Intrinsics.l("mComposite");
                throw null;
            }
            aVar.b(v.a.h.a(new Callable<Integer>() {
                @Override
                public Integer call() {
                    AppDatabase appDatabase = SettingFragment.this.database;
                    Intrinsics.c(appDatabase);
                    AccountDao accountDao = appDatabase.accountDao();
                    DbAccountEntity entity = dbAccountEntity;
                    AccountDaoImpl accountDaoImpl = (AccountDaoImpl) accountDao;
                    accountDaoImpl.database.b();
                    accountDaoImpl.database.c();
                    try {
                        EntityInsertionAdapter insertAdapter = accountDaoImpl.insertAdapter;
                        FrameworkSQLiteStatement statement = insertAdapter.a();
                        try {
                            insertAdapter.d(statement, entity);
                            statement.f.executeInsert();
                        } catch (Throwable e1) {
                            insertAdapter.c(statement);
                            throw e1;
                        }
                        // Release the shared statement
                        if (statement == insertAdapter.c) {
                            insertAdapter.a.set(false);
                        }
                        accountDaoImpl.database.i();
                    } finally {
                        accountDaoImpl.database.e();
                    }
                    return 1;
                }
            }).h(v.a.r.a.a_5).b(v.a.l.b.a.a()).e(new v.a.o.d() {
                @Override
                public void a(Object o) {
                    if (showInList) {
                        addAccount(SettingFragment.this, dbAccountEntity);
                    }
                }
            }, new v.a.o.d() {
                @Override
                public void a(Object o) {
                    AppUtils.showMessage(accessActivity(SettingFragment.this), SettingFragment.this.getString(R.string.account_already_added));
                }
            }));
        }
    }

    public final void deleteAccount(String id) {
        v.a.h.a(new Callable<Integer>() {
            @Override
            public Integer call() {
                AppDatabase appDatabase = SettingFragment.this.database;
                Intrinsics.c(appDatabase);
                AccountDao accountDao = appDatabase.accountDao();
                String accountId = id;
                AccountDaoImpl accountDaoImpl = (AccountDaoImpl) accountDao;
                accountDaoImpl.database.b();
                FrameworkSQLiteStatement statement = accountDaoImpl.deleteStatement.a();
                if (accountId == null) {
                    statement.e.bindNull(1);
                } else {
                    statement.e.bindString(1, accountId);
                }
                accountDaoImpl.database.c();
                try {
                    statement.a();
                    accountDaoImpl.database.i();
                } catch (Throwable e1) {
                    accountDaoImpl.database.e();
                    accountDaoImpl.deleteStatement.c(statement);
                    throw e1;
                }
                accountDaoImpl.database.e();
                // Release the shared statement
                SharedSQLiteStatement deleteStatement = accountDaoImpl.deleteStatement;
                if (statement == deleteStatement.c) {
                    deleteStatement.a.set(false);
                }
                return 1;
            }
        }).h(v.a.r.a.a_5).b(v.a.l.b.a.a()).c();
    }

    public static final void addAccount(SettingFragment settingFragment, DbAccountEntity dbAccountEntity) {
        settingFragment.addAccountView(dbAccountEntity);
    }

    public static final BaseActivity accessActivity(SettingFragment settingFragment) {
        return settingFragment.act;
    }

    @Override
    public void onUserLoaded(UserEntity userEntity, boolean addingAccount) {
        if (addingAccount) {
            if (userEntity != null && Intrinsics.a(userEntity.getResult(), "logged_in")) {
                DrawableEditText drawableEditText = (DrawableEditText) findViewCached(ViewIds.setting_account_edt_username);
                Intrinsics.d(drawableEditText, "setting_account_edt_username");
                drawableEditText.getInputView().setText("");
                DrawableEditText drawableEditText2 = (DrawableEditText) findViewCached(ViewIds.setting_account_edt_password);
                Intrinsics.d(drawableEditText2, "setting_account_edt_password");
                drawableEditText2.getInputView().setText("");
                ViewGroup constraintLayout = (ConstraintLayout) findViewCached(ViewIds.setting_rl_account);
                Intrinsics.d(constraintLayout, "setting_rl_account");
                constraintLayout.setVisibility(8);
                LinearLayout linearLayout = (LinearLayout) findViewCached(ViewIds.setting_ll_add);
                Intrinsics.d(linearLayout, "setting_ll_add");
                linearLayout.setVisibility(0);
                String id = userEntity.getId();
                String firstName = userEntity.getFirstName();
                Intrinsics.d(firstName, "user.firstName");
                String surname = userEntity.getSurname();
                Intrinsics.d(surname, "user.surname");
                String email = userEntity.getEmail();
                Intrinsics.d(email, "user.email");
                String password = userEntity.getPassword();
                Intrinsics.d(password, "user.password");
                insertAccount(new DbAccountEntity(id, firstName, surname, email, password), true);
                return;
            }
            AppUtils.showMessage(act, getString(R.string.err_login_fails));
            return;
        }
        if (userEntity != null && Intrinsics.a(userEntity.getResult(), "logged_in")) {
            String userId = CustomPreferences.getString("pref_user_id", "");
            Intrinsics.d(userId, "CustomPreferences.getPre…s(Constants.PREF_UID, \"\")");
            String firstName = CustomPreferences.getString("pref_first_name", "");
            Intrinsics.d(firstName, "CustomPreferences.getPre…ants.PREF_FIRST_NAME, \"\")");
            String surname = CustomPreferences.getString("pref_surname", "");
            Intrinsics.d(surname, "CustomPreferences.getPre…nstants.PREF_SURNAME, \"\")");
            String email = CustomPreferences.getString("pref_email", "");
            Intrinsics.d(email, "CustomPreferences.getPre…Constants.PREF_EMAIL, \"\")");
            String encodedPassword = CustomPreferences.getString("pref_password_1", "");
            Intrinsics.d(encodedPassword, "password");
            byte[] bytes = encodedPassword.getBytes(Charsets.a);
            Intrinsics.d(bytes, "(this as java.lang.String).getBytes(charset)");
            byte[] decode = Base64.decode(bytes, 0);
            Intrinsics.d(decode, "Base64.decode(password.toByteArray(), 0)");
            Charset forName = Charset.forName("UTF-8");
            Intrinsics.d(forName, "Charset.forName(charsetName)");
            insertAccount(new DbAccountEntity(userId, firstName, surname, email, new String(decode, forName)), false);
            deleteAccount(userEntity.getId());
            Navigator.Actions actions = Navigator.Companion;
            BaseActivity baseActivity2 = act;
            Intrinsics.d(baseActivity2, "mAct");
            String password2 = userEntity.getPassword();
            Intrinsics.d(password2, "user.password");
            actions.loginUser(baseActivity2, userEntity, password2);
        }
    }

    @Override
    public void onPostResult(boolean success, String message, String extra) {
        act.dismissProgress();
        act.showMessage(message);
        if (success) {
            BaseActivity baseActivity = act;
            CircularImageView circularImageView = (CircularImageView) findViewCached(ViewIds.setting_imv_profile);
            String userId = CustomPreferences.getString("pref_user_id", "");
            Intrinsics.d(userId, "CustomPreferences.getPre…s(Constants.PREF_UID, \"\")");
            String userType = CustomPreferences.getString("pref_user_type", "");
            Intrinsics.d(userType, "CustomPreferences.getPre…tants.PREF_USER_TYPE, \"\")");
            AppUtils.loadAvatar(baseActivity, circularImageView, userId, userType, true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Uri uri = null;
        if (resultCode == -1) {
            if (requestCode != 101) {
                if (requestCode != 102) {
                    if (requestCode == 6709) {
                        UserPresenter userPresenter = (UserPresenter) this.viewModelHelper.viewModel;
                        Intrinsics.c(userPresenter);
                        BaseActivity baseActivity = act;
                        Intrinsics.d(baseActivity, "mAct");
                        new DecimalFormat("#.##");
                        BaseActivity baseActivity2 = act;
                        Intrinsics.d(baseActivity2, "mAct");
                        Intrinsics.e(baseActivity2, "ctx");
                        Intrinsics.e("image.jpg", "fileName");
                        File mediaDirectory = new MediaUtils().getMediaDirectory(false, baseActivity2);
                        String directoryPath = mediaDirectory != null ? mediaDirectory.getPath() : null;
                        Uri imageUri = Uri.fromFile(new File(directoryPath, "image.jpg"));
                        Intrinsics.d(imageUri, "Uri.fromFile(file)");
                        String path = imageUri.getPath();
                        Intrinsics.e(baseActivity, "act");
                        ViewModelView userView = (UserView) userPresenter.view;
                        Intrinsics.c(userView);
                        userView.onViewReady();
                        String[] strArr = new String[1];
                        new DecimalFormat("#.##");
                        String userId = CustomPreferences.getString("pref_user_id", "");
                        Intrinsics.d(userId, "CustomPreferences.getPre…s(Constants.PREF_UID, \"\")");
                        String userType = CustomPreferences.getString("pref_user_type", "");
                        Intrinsics.d(userType, "CustomPreferences.getPre…tants.PREF_USER_TYPE, \"\")");
                        MediaUploadCallback mediaUploadCallback = new MediaUploadCallback(userPresenter, strArr, baseActivity);
                        Intrinsics.e(baseActivity, "ctx");
                        Intrinsics.e(mediaUploadCallback, "receiver");
                        FileUploadService.cancelled = false;
                        CallbackResultReceiver callbackResultReceiver = new CallbackResultReceiver(new Handler());
                        callbackResultReceiver.listener = mediaUploadCallback;
                        Intent intent2 = new Intent(baseActivity, ProfileUploadService.class);
                        intent2.putExtra("intent_upload_service_ids", userId);
                        intent2.putExtra("intent_upload_service_media_type", path);
                        intent2.putExtra("intent_upload_service_sign", userType);
                        intent2.putExtra("intent_upload_service_receiver", callbackResultReceiver);
                        baseActivity.startService(intent2);
                    }
                } else {
                    if (intent != null) {
                        uri = intent.getData();
                    }
                    AppUtils.startImageCrop(act, uri);
                }
                return;
            }
            BaseActivity baseActivity3 = act;
            new DecimalFormat("#.##");
            BaseActivity baseActivity4 = act;
            Intrinsics.d(baseActivity4, "mAct");
            Intrinsics.e(baseActivity4, "ctx");
            Intrinsics.e("image.jpg", "fileName");
            File mediaDirectory = new MediaUtils().getMediaDirectory(false, baseActivity4);
            String directoryPath = mediaDirectory != null ? mediaDirectory.getPath() : null;
            Uri fromFile = Uri.fromFile(new File(directoryPath, "image.jpg"));
            Intrinsics.d(fromFile, "Uri.fromFile(file)");
            AppUtils.startImageCrop(baseActivity3, fromFile);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intrinsics.e(permissions, "permissions");
        Intrinsics.e(grantResults, "grantResults");
        if (!(grantResults.length == 0)) {
            for (int result : grantResults) {
                if (result != 0) {
                    return;
                }
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(a1());
            View inflate = LayoutInflater.from(a1()).inflate(R.layout.dialog_image_options, (ViewGroup) null);
            builder.setCancelable(true);
            builder.setView(inflate);
            Dialog create = builder.create();
            Intrinsics.d(create, "alert.create()");
            Intrinsics.d(inflate, "view");
            ((CustomClickTextView) inflate.findViewById(ViewIds.dialog_image_options_tv_camera))
                    .setOnClickListener(new ImagePickerOptionListener(0, create, this));
            ((CustomClickTextView) inflate.findViewById(ViewIds.dialog_image_options_tv_gallery))
                    .setOnClickListener(new ImagePickerOptionListener(1, create, this));
            create.show();
        }
    }

    public View findViewCached(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = this.mView;
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }
}
