/*
 * Shows one calendar event, loaded by an id taken from the launching intent, and lets the user
 * send an RSVP or copy the event into the device calendar. initPage reads the id and asks the
 * presenter to load it. The loaded list arrives in showCalendar, which stores its first entry in
 * the shared event field and fills the toolbar, dates, RSVP state and picture. The response
 * buttons go through onResponseBtnClick to rsvpEvent, and a successful showRsvpResult reloads the
 * event so the counter and the selected button refresh.
 */
package au.com.dortelio.ui.eventdetail;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import au.com.dortelio.entity.CalendarEntity;
import au.com.dortelio.mvvm.base.BaseViewModelActivity;
import au.com.dortelio.ui.main.MainActivity;
import au.com.dortelio.us.R;

import butterknife.BindView;
import butterknife.OnClick;

import app.base.BaseViewModel;
import app.calendar.event.CalendarPresenter;
import app.calendar.event.CalendarView2;
import app.util.AppUtils;
import app.util.CustomPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class EventDetailActivity extends BaseViewModelActivity<CalendarView2, CalendarPresenter> implements
        CalendarView2 {
    @BindView(R.id.event_detail_imv)
    public ImageView imageView;
    @BindView(R.id.event_detail_tv_title)
    public TextView tvTitle;
    @BindView(R.id.event_detail_tv_end_date)
    public TextView tvEndDate;
    @BindView(R.id.event_detail_tv_start_date)
    public TextView tvStartDate;
    @BindView(R.id.event_detail_tv_description)
    public TextView tvDescription;
    @BindView(R.id.event_detail_rvsp_counter)
    public TextView tvCounter;
    @BindView(R.id.ll_event_detail_rsvp)
    public LinearLayout llRsvp;
    @BindView(R.id.event_detail_btn_going)
    public TextView btnGoing;
    @BindView(R.id.event_detail_btn_maybe)
    public TextView btnMaybe;
    @BindView(R.id.event_detail_btn_not_attending)
    public TextView btnNotAttending;
    /**
     * Set only by showCalendar from the first loaded entity; until then setupToolbar leaves the
     * title and icons alone, while the RSVP and calendar actions use its id and data.
     */
    public CalendarEntity event;

    /**
     * Called when OK is tapped in the people dialog. The spinner position is zero-based, so adding
     * one makes it a head count: position 2 sends 3.
     */
    public void onRsvpConfirmed(AlertDialog dialog, String btnTxt, Spinner spnPeople, View v) {
        dialog.dismiss();
        ((CalendarPresenter) viewModelHolder.viewModel).rsvpEvent(btnTxt, event.getId(),
                spnPeople.getSelectedItemPosition() + 1);
    }

    /**
     * The binding class wires all three response buttons to this method, so the choice is told
     * apart by the button's text rather than its id.
     */
    @OnClick
    public void onResponseBtnClick(TextView textView) {
        onViewReady();
        String btnTxt = textView.getText().toString();
        // Going and Maybe first ask how many people will come. Any other text, such as the
        // not-attending button, sends the response at once with a count of 0.
        if (btnTxt.equals(getString(R.string.maybe))
                || btnTxt.equals(getString(R.string.going))) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            LayoutInflater inflater = LayoutInflater.from(this);
            // Inflated with no parent because the dialog supplies the container through setView.
            View dialogView = inflater.inflate(R.layout.dialog_rsvp_people, null);
            builder.setCancelable(true);
            builder.setView(dialogView);
            TextView btnOk = dialogView.findViewById(R.id.dialog_rsvp_btn_ok);
            Spinner spnPeople = dialogView.findViewById(R.id.dialog_rsvp_spn_people);
            AppUtils.setupSpinnerFromResource(this, spnPeople, R.layout.item_spn_immunisation, R.array.noOfBottles);
            // The dialog is created before the OK listener is set so the lambda can capture it and
            // dismiss it in onRsvpConfirmed.
            AlertDialog dialog = builder.create();
            btnOk.setOnClickListener(v -> onRsvpConfirmed(dialog, btnTxt, spnPeople, v));
            dialog.show();
        } else {
            ((CalendarPresenter) viewModelHolder.viewModel).rsvpEvent(btnTxt, event.getId(), 0);
        }
    }

    @Override
    public void initPage(Bundle savedInstanceState) {
        super.initPage(savedInstanceState);
        bindViews(this);
        String id = getIntent().getStringExtra("intent_event_details");
        if (id == null || id.isEmpty()) {
            finish();
            // Without an event id, fall back to the main screen
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("intent_main_screen", 2);
            intent.putExtra("intent_open_from_push", true);
            // NEW_TASK with CLEAR_TASK empties the current task, so the new main screen becomes
            // its only activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            // Returning here keeps loadCalendar from running without an id.
            return;
        }
        onViewReady();
        ((CalendarPresenter) viewModelHolder.viewModel).loadCalendar(id);
    }

    @Override
    public int getLayoutId() {
        // screenName is set as a side effect of the layout lookup.
        this.screenName = "Events";
        return R.layout.activity_event_details;
    }

    @Override
    public Class<CalendarPresenter> getViewModelClass() {
        return CalendarPresenter.class;
    }

    @Override
    public void setupToolbar() {
        super.setupToolbar();
        // showCalendar calls this again once the event is loaded, so a call made before then keeps
        // only what the base toolbar sets.
        if (event == null) {
            return;
        }
        toolbarTitleView.setText(event.getTitle());
        rightIcon.setImageResource(R.drawable.ic_event_add);
        leftIcon.setImageResource(R.drawable.ic_action_back);
    }

    @Override
    public void onBarRightClick() {
        String[] permissions = {Manifest.permission.WRITE_CALENDAR};
        // With write access, a confirmation is shown through the view's showError and the event is
        // added. Otherwise the permission is requested with code 1, and onRequestPermissionsResult
        // does the same add once every result is granted.
        if (AppUtils.hasPermissions(this, permissions)) {
            BaseViewModel viewModel = (CalendarPresenter) viewModelHolder.viewModel;
            CalendarEntity entity = event;
            ((CalendarView2) viewModel.view).showError(R.string.msg_event_added);
            AppUtils.addEventToCalendar(this, entity);
        } else {
            ActivityCompat.requestPermissions(this, permissions, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array does nothing, and a single denied entry returns before the event
        // is added.
        if (grantResults.length > 0) {
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
            }
            BaseViewModel viewModel = (CalendarPresenter) viewModelHolder.viewModel;
            CalendarEntity entity = event;
            ((CalendarView2) viewModel.view).showError(R.string.msg_event_added);
            AppUtils.addEventToCalendar(this, entity);
        }
    }

    @Override
    public void showCalendar(List<CalendarEntity> list) {
        // A null or empty result closes the screen. Otherwise only the first entity is shown, even
        // if several arrive.
        if (list == null || list.size() == 0) {
            finish();
            return;
        }
        event = list.get(0);
        setupToolbar();
        tvTitle.setText(event.getTitle());
        tvDescription.setText(event.getDescription());
        // Both dates use the US-locale pattern MMM dd, yyyy HH:mm, which gives 24-hour time in the
        // device's default time zone.
        tvEndDate.setText(String.format(Locale.US, "To: %s",
                new SimpleDateFormat("MMM dd, yyyy HH:mm", Locale.US).format(new Date(event.getEndDate().getDate()))));
        tvStartDate.setText(String.format(Locale.US, "From: %s",
                new SimpleDateFormat("MMM dd, yyyy HH:mm", Locale.US).format(new Date(event.getStartDate().getDate()))));
        // The RSVP block appears only when the config preference is on and the event requires an
        // RSVP. Otherwise llRsvp keeps the visibility set in its layout.
        if (CustomPreferences.getBoolean("PREF_CONFIG_EVENTS_RSVP", false) && event.isRsvpReq()) {
            int noOfAttending = 0;
            if (event.getRvsp() != null) {
                // Each entry marked Going adds one to the count, so entries Going, Maybe, Going
                // show "2 Going". The entry whose parent id matches the stored user id selects the
                // matching button, and if several match, the last one wins.
                for (CalendarEntity rsvp : event.getRvsp()) {
                    if (rsvp.getAttending().equals("Going")) {
                        noOfAttending++;
                    }
                    if (CustomPreferences.getString("pref_user_id", "").equals(rsvp.getParentId())) {
                        btnGoing.setSelected(rsvp.getAttending().equals("Going"));
                        btnMaybe.setSelected(rsvp.getAttending().equals("Maybe"));
                        btnNotAttending.setSelected(rsvp.getAttending().equals("Not Attending"));
                    }
                }
            }
            tvCounter.setText(String.format(Locale.US, "%d Going", noOfAttending));
            llRsvp.setVisibility(View.VISIBLE);
        }
        // The image loads only for a non-empty picture; otherwise the view keeps whatever the
        // layout gives it.
        if (event.getPicture() != null && !event.getPicture().isEmpty()) {
            AppUtils.loadImageWithOptions(this, imageView, event.getPicture(), null);
        }
    }

    @Override
    public void showRsvpResult(boolean isOk) {
        // On success, reloading the event calls showCalendar again, which refreshes the counter
        // and selected buttons with the new response.
        if (isOk) {
            showError(R.string.msg_event_responded);
            ((CalendarPresenter) viewModelHolder.viewModel).loadCalendar(event.getId());
        } else {
            try {
                // Any exception from dismissing the progress dialog is swallowed so the error
                // message is still shown.
                progressDialog.dismiss();
            } catch (Exception ignored) {
            }
            showError(R.string.err_event_cant_response);
        }
    }
}
