/*
 * Wires a DayAvailabilityView to its inflated children: each required view is looked up by id and
 * cast, and the notification icon gets a click listener that opens a dialog routed back to the
 * view's onAlertDialogClick. ButterKnife.bind in the view's initView constructs this class, so the
 * view's fields stay null until that call finishes.
 */
package au.com.dortelio.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import au.com.dortelio.us.R;

import butterknife.Unbinder;

import app.util.AppUtils;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DayAvailabilityView_ViewBinding implements Unbinder {
    public DayAvailabilityView target;

    public View notificationView;

    public DayAvailabilityView_ViewBinding(final DayAvailabilityView target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing from source or the view has another type, with
        // the quoted field description in the message.
        target.tvDay = Utils.findRequiredViewAsType(source, R.id.item_day_avai_tv_day, "field 'tvDay'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.item_day_avai_tv_status, "field 'tvStatus'", TextView.class);
        target.llItem = Utils.findRequiredViewAsType(source, R.id.item_day_avai_ll, "field 'llItem'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.item_day_imv_notification, "field 'imvNotification' and method 'onNotificationClick'");
        target.imvNotification = Utils.castView(view, R.id.item_day_imv_notification, "field 'imvNotification'", ImageView.class);
        notificationView = view;
        // ButterKnife's debouncing listener drops a click that arrives while an earlier one is
        // still being dispatched, so one tap opens one dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                AppUtils.showAlertDialog(
                        target.getContext(),
                        target.getContext().getString(R.string.casual_booking_day),
                        target.getContext().getString(R.string.alert_me_when_available),
                        target.getContext().getString(R.string.ok),
                        target.getContext().getString(R.string.cancel),
                        (dialog, which) -> target.onAlertDialogClick(dialog, which), null,
                        true);
            }
        });
        target.tvRoomName = Utils.findRequiredViewAsType(source, R.id.item_day_avai_tv_room, "field 'tvRoomName'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
