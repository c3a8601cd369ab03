/*
 * PIN login screen for staff. initViews attaches the fragment as its view, wires the submit
 * button, keyboard Done action and three option rows, and adjusts logo and options by device type
 * and centre config. Submitting a non-empty PIN calls loginWithPin, whose callback returns the
 * user to onUserLoggedIn, which marks it as staff and hands it to the navigator. A timer reloads
 * the embedded responsive-person fragment every five minutes while the fragment is resumed,
 * cancelled in onPause and rebuilt in onResume.
 */
package e.a.a.a.pin;

import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ids.ViewIds;
import app.base.list.BaseViewModelFragment;
import app.util.AppUtils;
import app.util.CentreConfig;
import app.util.Navigator;
import e.a.a.j.attendance.AttendanceDialog;

import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.ui.responsiveperson.ResponsivePersonFragment;
import au.com.dortelio.ui.view.CustomClickTextView;
import au.com.dortelio.ui.view.CustomEditText;
import au.com.dortelio.ui.view.CustomImageButton;
import au.com.dortelio.us.R;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import kotlin.jvm.internal.Intrinsics;

public final class PinFragment extends BaseViewModelFragment<PinView, PinPresenter> implements PinView {
    /**
     * Lazily created map from view id to found view; cleared in onDestroyView so views from a
     * destroyed layout are not returned later.
     */
    public HashMap viewCache;
    /**
     * Created with the fragment and shared by every attendance dialog this screen opens, including
     * retries from PinAttendanceCallback.
     */
    public AttendanceDialog attendanceDialog = new AttendanceDialog();
    /**
     * Null whenever no refresh is scheduled; startTimer checks it to avoid running two timers.
     */
    public Timer timer;

    @Override
    public Class<PinPresenter> getViewModelClass() {
        return PinPresenter.class;
    }

    /**
     * Returns null when the id is not cached and the fragment has no view; a lookup that finds
     * nothing caches null, so that id is searched again next time.
     */
    public View findView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        HashMap hashMap = this.viewCache;
        View view = (View) hashMap.get(Integer.valueOf(id));
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            hashMap.put(Integer.valueOf(id), view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap viewCache = this.viewCache;
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_pin;
    }

    @Override
    public void initViews() {
        attachView(this);
        // Passing true delays the first refresh a full five minutes; onResume also calls
        // startTimer, and whichever call comes second returns early while the timer exists.
        startTimer(true);
        if (AppUtils.isTablet(this.mAct)) {
            ImageView logoView = (CustomImageButton) findView(ViewIds.login_imv_logo);
            // The logo is shown only on tablets.
            logoView.setVisibility(View.VISIBLE);
            AppUtils.loadAppIcon((CustomImageButton) findView(ViewIds.login_imv_logo), this.mAct);
        }
        if (!AppUtils.isTablet(this.mAct) && CentreConfig.isCentreMode()) {
            if (CentreConfig.isPinOptionsHidden()) {
                LinearLayout optionsRow = (LinearLayout) findView(ViewIds.fr_pin_ll_options);
                // On phones in centre mode, this hides the options row when the
                // config asks for it.
                optionsRow.setVisibility(View.GONE);
            }
        }
        ((CustomClickTextView) findView(ViewIds.pin_btn_submit)).setOnClickListener(new PinClickListener(0, this));
        ((CustomEditText) findView(ViewIds.pin_edt_code)).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                // Only the IME Done action submits; returning false leaves the event unconsumed
                // for default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    PinFragment.submitPin(PinFragment.this);
                }
                return false;
            }
        });
        ((LinearLayout) findView(ViewIds.fr_pin_ll_rp)).setOnClickListener(new PinClickListener(1, this));
        ((LinearLayout) findView(ViewIds.fr_pin_ll_room)).setOnClickListener(new PinClickListener(2, this));
        ((LinearLayout) findView(ViewIds.fr_pin_ll_centre)).setOnClickListener(new PinClickListener(3, this));
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        ImageButton imageButton = this.btnBarLeft;
        // Both toolbar buttons keep their space but cannot be seen.
        imageButton.setVisibility(View.INVISIBLE);
        ImageButton imageButton2 = this.btnBarRight;
        imageButton2.setVisibility(View.INVISIBLE);
    }

    public static final void submitPin(PinFragment fragment) {
        // validateRequired gates the request, so an empty field sends nothing.
        if (AppUtils.validateRequired((CustomEditText) fragment.findView(ViewIds.pin_edt_code))) {
            String pin = ((CustomEditText) fragment.findView(ViewIds.pin_edt_code)).getText().toString();
            PinPresenter presenter = (PinPresenter) fragment.viewModelHelper.viewModel;
            // The view is told it is ready before the request starts; PinLoginCallback later
            // dismisses progress on both success and failure.
            presenter.view.onViewReady();
            app.util2.AppUtils.loginWithPin(pin, new PinLoginCallback(presenter));
        }
    }

    // refreshes the responsive person every five minutes, first after the given delay
    public final void startTimer(boolean reschedule) {
        // A running timer is left as is, so repeated calls never stack refreshes.
        if (this.timer != null) {
            return;
        }
        // The no-argument Handler binds to the calling thread's looper; TimerTask runs on the
        // timer's background thread, so posting through the handler moves the fragment lookup back
        // to that thread.
        final Handler handler = new Handler();
        // Passing false makes the timer thread non-daemon.
        this.timer = new Timer(false);
        final TimerTask task = new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public final void run() {
                        ResponsivePersonFragment responsivePersonFragment = (ResponsivePersonFragment) PinFragment.this.getChildFragmentManager().findFragmentById(R.id.login_fm_responsive);
                        if (responsivePersonFragment != null) {
                            responsivePersonFragment.loadUserDetails();
                        }
                    }
                });
            }
        };
        // Example: from initViews the first refresh comes after 300000 ms (five minutes), from
        // onResume after 1000 ms; later ones follow every 300000 ms.
        long delay = reschedule ? 300000L : 1000L;
        Timer timer = this.timer;
        Intrinsics.checkNotNull(timer);
        timer.scheduleAtFixedRate(task, delay, 300000L);
    }

    @Override
    public void onPause() {
        super.onPause();
        Timer timer = this.timer;
        if (timer != null) {
            Intrinsics.checkNotNull(timer);
            // Cancelling drops all scheduled refreshes, and clearing the field lets the next
            // onResume build a new timer, since a cancelled Timer cannot be scheduled again.
            timer.cancel();
            this.timer = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        startTimer(false);
    }

    public final void showAttendanceDialog(View view) {
        // The default mode is staff sign-in, used for the centre row or any other view; room and
        // responsive-person rows pass their own string id as the mode.
        int type = R.string.staff_sign_in;
        switch (view.getId()) {
            case R.id.fr_pin_ll_room:
                type = R.string.room_check_in;
                break;
            case R.id.fr_pin_ll_rp:
                type = R.string.public_mode_rp;
                break;
        }
        AttendanceDialog attendanceDialog = this.attendanceDialog;
        BaseActivity mAct = this.mAct;
        attendanceDialog.showDialog(mAct, type, new PinAttendanceCallback(this));
    }

    @Override
    public void onUserLoggedIn(UserEntity user) {
        // A null user, as passed on login failure, is still handed to the navigator, just with no
        // type set.
        if (user != null) {
            user.setUserType("staff");
        }
        Navigator.Actions actions = Navigator.companion;
        BaseActivity mAct = this.mAct;
        actions.loginUser(mAct, user, "");
    }
}
