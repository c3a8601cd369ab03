/*
 * Shows and edits the signed-in staff member's employee details. initPage fetches the record with
 * ids and a token from preferences. The request runs on the io scheduler and its results are
 * handed on the main thread to consumers built on the presenter. showStaffMember fills the form
 * from a UserEntity. The toolbar's right action checks four required fields, wraps every field
 * plus credentials in a "staff" object and posts it. Views are reached through a lazy id-to-view
 * cache. The fetch subscription is disposed in onDestroy.
 */
package au.com.dortelio.ui.employeedetails;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.mvvm.base.BaseViewModelActivity;
import au.com.dortelio.ui.view.CustomEditText;
import au.com.dortelio.us.R;

import com.google.gson.JsonObject;

import app.ids.ViewIds;
import app.base.callback.ApiClient;
import app.base.callback.SleepServiceClient;
import app.net.service.ApiService;
import app.net.service.CentreApi;
import app.staff.details.StaffDetailsPresenter;
import app.staff.details.StaffDetailsView;
import app.staff.details.StaffListConsumer;
import app.staff.details.StaffListErrorConsumer;
import app.staff.details.StaffUpdateConsumer;
import app.staff.details.StaffUpdateErrorConsumer;
import app.util.AppUtils;
import app.util.CustomPreferences;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import io.reactivex.disposables.CompositeDisposable;

public final class EmployeeDetailsActivity extends BaseViewModelActivity<StaffDetailsView, StaffDetailsPresenter> implements StaffDetailsView {
    /**
     * Raw map from view id to View, created on first lookup.
     */
    public HashMap viewCache;
    /**
     * Holds the fetch subscription so onDestroy can cancel it.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void onDestroy() {
        // Disposed before super so a late result is not delivered to a screen being torn down.
        disposables.dispose();
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_employee_details;
    }

    @Override
    public void initPage(Bundle savedInstanceState) {
        super.initPage(savedInstanceState);
        // Attaching comes first because the presenter's view is used on the next lines.
        attachView(this);
        StaffDetailsPresenter presenter = (StaffDetailsPresenter) presenterHolder.presenter;
        // Progress is shown before the request starts.
        presenter.view.showProgress();
        ApiService api = new SleepServiceClient().apiService;
        String centreId = CustomPreferences.getString("pref_centre_id", "");
        String userId = CustomPreferences.getString("pref_user_id", "");
        // Reads the same key as userId, so the request asks for the signed-in user's own record.
        String staffId = CustomPreferences.getString("pref_user_id", "");
        String token = CustomPreferences.getString("pref_user_tkn", "");
        // The network call runs on the io scheduler. Results arrive on the main thread, where
        // Android requires view updates.
        io.reactivex.disposables.Disposable disposable = api.getStaffDetails(centreId, userId, staffId, token).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new StaffListConsumer<>(presenter), new StaffListErrorConsumer<>(presenter));
        // Throws NullPointerException with this message before a null could be added to the
        // composite.
        java.util.Objects.requireNonNull(disposable, "disposable is null");
        disposables.add(disposable);
        // Locale.US keeps the digits ASCII on any device. The hint uses the same yyyy-MM-dd
        // pattern that showStaffMember writes into this field.
        String todayDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Calendar.getInstance().getTime());
        ((CustomEditText) findCachedView(ViewIds.employee_details_edt_dob)).setHint(todayDate);
        ((CustomEditText) findCachedView(ViewIds.employee_details_edt_dob)).setOnClickListener(
                view -> AppUtils.showDatePicker(this, (EditText) view, null, new Date(), false, false, null));
    }

    @Override
    public void onBarRightClick() {
        // && stops at the first empty field, so later ones are not checked. Nothing is sent unless
        // first name, surname, date of birth and email all pass. The other fields may be blank.
        if (AppUtils.validateRequired((CustomEditText) findCachedView(ViewIds.employee_details_edt_first_name))
                && AppUtils.validateRequired((CustomEditText) findCachedView(ViewIds.employee_details_edt_sur_name))
                && AppUtils.validateRequired((CustomEditText) findCachedView(ViewIds.employee_details_edt_dob))
                && AppUtils.validateRequired((CustomEditText) findCachedView(ViewIds.employee_details_edt_email))) {
            // String.valueOf turns each field's Editable into plain text.
            String firstName = String.valueOf(((CustomEditText) findCachedView(ViewIds.employee_details_edt_first_name)).getText());
            String surName = String.valueOf(((CustomEditText) findCachedView(ViewIds.employee_details_edt_sur_name)).getText());
            String dob = String.valueOf(((CustomEditText) findCachedView(ViewIds.employee_details_edt_dob)).getText());
            String address = String.valueOf(((CustomEditText) findCachedView(ViewIds.employee_details_edt_address)).getText());
            String suburb = String.valueOf(((CustomEditText) findCachedView(ViewIds.employee_details_edt_suburb)).getText());
            String state = String.valueOf(((CustomEditText) findCachedView(ViewIds.employee_details_edt_state)).getText());
            String postcode = String.valueOf(((CustomEditText) findCachedView(ViewIds.employee_details_edt_postcode)).getText());
            String email = String.valueOf(((CustomEditText) findCachedView(ViewIds.employee_details_edt_email)).getText());
            String emerContact = String.valueOf(((CustomEditText) findCachedView(ViewIds.employee_details_edt_emer_contact)).getText());
            String emerNumber = String.valueOf(((CustomEditText) findCachedView(ViewIds.employee_details_edt_emer_number)).getText());
            String kin = String.valueOf(((CustomEditText) findCachedView(ViewIds.employee_details_edt_next_kin)).getText());
            String tfn = String.valueOf(((CustomEditText) findCachedView(ViewIds.employee_details_edt_tfn)).getText());
            String bsb = String.valueOf(((CustomEditText) findCachedView(ViewIds.employee_details_edt_bsb)).getText());
            String bankAccount = String.valueOf(((CustomEditText) findCachedView(ViewIds.employee_details_edt_bank_account)).getText());
            StaffDetailsPresenter staffDetailsPresenter = (StaffDetailsPresenter) presenterHolder.presenter;
            // Progress is shown before the update request is built and sent.
            staffDetailsPresenter.view.showProgress();
            JsonObject staff = new JsonObject();
            // Credentials come from the same preference keys the fetch used.
            staff.addProperty("Token", CustomPreferences.getString("pref_user_tkn", ""));
            staff.addProperty("Id", CustomPreferences.getString("pref_user_id", ""));
            staff.addProperty("CentreId", CustomPreferences.getString("pref_centre_id", ""));
            staff.addProperty("Firstname", firstName);
            staff.addProperty("Surname", surName);
            staff.addProperty("Dob", dob);
            staff.addProperty("Address", address);
            staff.addProperty("Suburb", suburb);
            staff.addProperty("State", state);
            staff.addProperty("Postcode", postcode);
            staff.addProperty("Email", email);
            staff.addProperty("EmergencyContact", emerContact);
            staff.addProperty("EmergencyContactNo", emerNumber);
            staff.addProperty("NextOfKin", kin);
            staff.addProperty("TaxId", tfn);
            staff.addProperty("BankBsb", bsb);
            staff.addProperty("BankAccount", bankAccount);
            // The service expects the fields wrapped in a "staff" object
            JsonObject request = new JsonObject();
            // The request body is {"staff": {...}} with every form field and the credentials
            // inside.
            request.add("staff", staff);
            // Each request gets a new client. Work runs on io, and results come back on the main
            // thread to the update consumers.
            new SleepServiceClient().apiService.updateStaffDetails(request).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new StaffUpdateConsumer<>(staffDetailsPresenter), new StaffUpdateErrorConsumer<>(staffDetailsPresenter));
        }
    }

    @Override
    public void setupToolbar() {
        super.setupToolbar();
        // Sets the back and send icons and the screen title on the toolbar views the base class
        // sets up.
        this.backButton.setImageResource(R.drawable.ic_action_back);
        this.sendButton.setImageResource(R.drawable.ic_action_send);
        this.titleView.setText(R.string.my_employee_details);
    }

    @Override
    public Class<StaffDetailsPresenter> getViewModelClass() {
        // ADJUST_RESIZE makes the soft keyboard shrink the layout instead of covering it, so lower
        // fields stay reachable. It is applied here whenever the base class asks for the presenter
        // class.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        return StaffDetailsPresenter.class;
    }

    /**
     * Each view is found once and reused. An id that finds no view caches null, so that id is
     * looked up again on every call.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    @Override
    public void showStaffMember(UserEntity details) {
        ((CustomEditText) findCachedView(ViewIds.employee_details_edt_first_name)).setText(details.getFirstName());
        ((CustomEditText) findCachedView(ViewIds.employee_details_edt_sur_name)).setText(details.getSurname());
        // The date of birth is optional and is written as yyyy-MM-dd to match the hint. Every
        // other setter is called with the value as returned, even when it is null.
        if (details.getDob() != null) {
            ((CustomEditText) findCachedView(ViewIds.employee_details_edt_dob))
                    .setText(details.getDob().getDateString("yyyy-MM-dd"));
        }
        ((CustomEditText) findCachedView(ViewIds.employee_details_edt_address)).setText(details.getAddress());
        ((CustomEditText) findCachedView(ViewIds.employee_details_edt_suburb)).setText(details.getSuburb());
        ((CustomEditText) findCachedView(ViewIds.employee_details_edt_state)).setText(details.getState());
        ((CustomEditText) findCachedView(ViewIds.employee_details_edt_postcode)).setText(details.getPostCode());
        ((CustomEditText) findCachedView(ViewIds.employee_details_edt_email)).setText(details.getEmail());
        ((CustomEditText) findCachedView(ViewIds.employee_details_edt_emer_contact)).setText(details.getEmergencyContact());
        ((CustomEditText) findCachedView(ViewIds.employee_details_edt_emer_number)).setText(details.getEmergencyContactNo());
        ((CustomEditText) findCachedView(ViewIds.employee_details_edt_next_kin)).setText(details.getNextOfKin());
        ((CustomEditText) findCachedView(ViewIds.employee_details_edt_tfn)).setText(details.getTaxId());
        ((CustomEditText) findCachedView(ViewIds.employee_details_edt_bsb)).setText(details.getBankBsb());
        ((CustomEditText) findCachedView(ViewIds.employee_details_edt_bank_account)).setText(details.getBankAccount());
    }
}
