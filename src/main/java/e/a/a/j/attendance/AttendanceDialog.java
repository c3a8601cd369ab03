/*
 * Shows attendance dialogs and routes the entered PIN to CheckInService. showDialog picks a flow
 * by the string-resource id in type. Room check-in needs a room list, which is fetched once
 * through RoomLoadCallback and cached in rooms before showPinDialog runs. Staff PIN entry and
 * staff sign-in go straight to the plain PIN dialog. Any other type builds the responsible-person
 * dialog with a signature pad and an agreement checkbox, confirmed by SignConfirmListener. Every
 * dialog is non-cancelable, so only its own buttons close it, and results reach the caller through
 * the AttendanceCallback passed in.
 */
package e.a.a.j.attendance;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.entity.RoomEntity;
import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.ui.staffcheckin.RoomAdapter;
import au.com.dortelio.ui.view.CustomCheckbox;
import au.com.dortelio.ui.view.CustomClickTextView;
import au.com.dortelio.ui.view.CustomEditText;
import au.com.dortelio.ui.view.CustomTextView;
import au.com.dortelio.ui.view.SignatureView;
import au.com.dortelio.us.R;

import app.ids.ViewIds;

import kotlin.jvm.internal.Intrinsics;

import app.util2.AppUtils;

import java.util.ArrayList;
import java.util.List;

public final class AttendanceDialog {

    /**
     * SignConfirmListener reads this field from the same instance, so both dialog paths send their
     * requests through this one service.
     */
    public final CheckInService service = new CheckInService();
    /**
     * Room cache, where empty means not loaded yet; RoomLoadCallback replaces it with the fetched
     * list plus default rooms, and once it is non-empty later room check-ins skip the fetch.
     */
    public ArrayList<RoomEntity> rooms = new ArrayList<>();

    /**
     * type is a string resource id that both selects the flow and, for the PIN flows, becomes the
     * dialog title; a null act or callback makes the checks throw before anything is shown.
     */
    public final void showDialog(final BaseActivity act, final int type, final AttendanceCallback callback) {
        Intrinsics.checkNotNullParameter(act, "act");
        Intrinsics.checkNotNullParameter(callback, "callback");
        switch (type) {
            case R.string.room_check_in:
                final ArrayList<RoomEntity> rooms = this.rooms;
                // An empty cache triggers a fetch. The loading shown here is hidden by
                // RoomLoadCallback on success or failure, and on failure no dialog appears.
                if (rooms.size() == 0) {
                    act.showLoading();
                    AppUtils.fetchCentreInfo(act, new RoomLoadCallback(this, act, callback));
                    return;
                }
                showPinDialog(act, type, rooms, callback);
                return;
            case R.string.staff_enter_pin:
            case R.string.staff_sign_in:
                // No room list is passed, so the adapter built in showPinDialog gets null and the
                // recycler stays hidden.
                showPinDialog(act, type, null, callback);
                return;
            default:
                // Responsible person sign-in: PIN plus signature and agreement
                AlertDialog.Builder builder = new AlertDialog.Builder(act);
                // Reuses the PIN layout; the steps below switch it into signature mode by showing
                // the RP section and hiding the separate RP sign-in button.
                View dialog = LayoutInflater.from(act).inflate(R.layout.dialog_attendance_pin, null);
                Intrinsics.checkNotNullExpressionValue(dialog, "view");
                TextView title = (CustomTextView)dialog.findViewById(ViewIds.dialog_child_note_lb_title);
                Intrinsics.checkNotNullExpressionValue(title, "view.dialog_child_note_lb_title");
                title.setText(act.getString(R.string.sign_in_as_rp));
                ((SignatureView)dialog.findViewById(ViewIds.centre_check_in_sv)).setHint(R.string.signature);
                CustomClickTextView ok = (CustomClickTextView)dialog.findViewById(ViewIds.dialog_attendance_btn_ok);
                Intrinsics.checkNotNullExpressionValue(ok, "view.dialog_attendance_btn_ok");
                // OK starts disabled and is enabled only by AgreementCheckListener while the
                // agreement box is checked.
                ok.setEnabled(false);
                View view = dialog.findViewById(ViewIds.dialog_attendance_view_rp);
                Intrinsics.checkNotNullExpressionValue(view, "view.dialog_attendance_view_rp");
                view.setVisibility(View.VISIBLE);
                TextView cisb = (CustomClickTextView)dialog.findViewById(ViewIds.centre_check_in_btn_rp_sign_in);
                Intrinsics.checkNotNullExpressionValue(cisb, "view.centre_check_in_btn_rp_sign_in");
                cisb.setVisibility(View.GONE);
                ((CustomCheckbox)dialog.findViewById(ViewIds.centre_check_in_cb_agreement))
                    .setOnCheckedChangeListener(new AgreementCheckListener(dialog));
                // Without cancelable, a back press or an outside touch would close the dialog; set
                // false, only its cancel button closes it without submitting.
                builder.setCancelable(false);
                builder.setView(dialog);
                // Created before the click listeners are attached because SignConfirmListener and
                // DialogCloseListener both need this instance to dismiss it.
                AlertDialog alertDialog = builder.create();
                ((CustomClickTextView)dialog.findViewById(ViewIds.dialog_attendance_btn_ok))
                    .setOnClickListener(new SignConfirmListener(this, dialog, act, alertDialog, callback));
                ((CustomClickTextView)dialog.findViewById(ViewIds.dialog_attendance_btn_cancel))
                    .setOnClickListener(new DialogCloseListener(alertDialog));
                alertDialog.show();
                return;
        }
    }

    /**
     * rooms may be null and is only listed when type is room check-in. The OK handler dismisses
     * the dialog before sending, so a failed request leaves no dialog open and is reported only
     * through the callback.
     */
    public final void showPinDialog(final BaseActivity activity, final int type, final List<? extends RoomEntity> rooms, final AttendanceCallback callback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        final View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_attendance_pin, null);
        Intrinsics.checkNotNullExpressionValue(dialogView, "view");
        TextView title = (CustomTextView)dialogView.findViewById(ViewIds.dialog_child_note_lb_title);
        Intrinsics.checkNotNullExpressionValue(title, "view.dialog_child_note_lb_title");
        title.setText(activity.getString(type));
        builder.setCancelable(false);
        builder.setView(dialogView);
        // Built for every type so the OK handler can read selectedRoom; only the room check-in
        // branch attaches it to the recycler.
        final RoomAdapter adapter = new RoomAdapter(null, (List) rooms);
        if (type == R.string.room_check_in) {
            TextView title2 = (CustomTextView)dialogView.findViewById(ViewIds.dialog_child_note_lb_title);
            Intrinsics.checkNotNullExpressionValue(title2, "view.dialog_child_note_lb_title");
            title2.setText(activity.getString(R.string.room_check_in));
            RecyclerView recycler = (RecyclerView)dialogView.findViewById(ViewIds.dialog_attendance_recycler_view);
            Intrinsics.checkNotNullExpressionValue(recycler, "view.dialog_attendance_recycler_view");
            recycler.setVisibility(View.VISIBLE);
            app.util.AppUtils.createLinearLayoutManager(activity, (RecyclerView)dialogView.findViewById(ViewIds.dialog_attendance_recycler_view), true, true);
            RecyclerView recycler2 = (RecyclerView)dialogView.findViewById(ViewIds.dialog_attendance_recycler_view);
            Intrinsics.checkNotNullExpressionValue(recycler2, "view.dialog_attendance_recycler_view");
            recycler2.setAdapter(adapter);
        }
        final AlertDialog dialog = builder.create();
        Intrinsics.checkNotNullExpressionValue(dialog, "dialog");
        // getWindow must be non-null here, which the check enforces; ADJUST_RESIZE lets the dialog
        // shrink when the keyboard opens for PIN entry.
        Window window = dialog.getWindow();
        Intrinsics.checkNotNull(window);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        ((CustomClickTextView)dialogView.findViewById(ViewIds.dialog_attendance_btn_ok))
            .setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    View viewForPinCheck = dialogView;
                    Intrinsics.checkNotNullExpressionValue(viewForPinCheck, "view");
                    // If validateRequired returns false the tap ends here with the dialog still
                    // open, so the PIN can be entered and OK pressed again.
                    if (!app.util.AppUtils.validateRequired((CustomEditText)viewForPinCheck.findViewById(ViewIds.dialog_attendance_pin_edt)))
                        return;
                    View viewForPin = dialogView;
                    Intrinsics.checkNotNullExpressionValue(viewForPin, "view");
                    CustomEditText pinEdit = (CustomEditText)viewForPin.findViewById(ViewIds.dialog_attendance_pin_edt);
                    Intrinsics.checkNotNullExpressionValue(pinEdit, "view.dialog_attendance_pin_edt");
                    String pin = String.valueOf(pinEdit.getText());
                    switch (type) {
                        case R.string.room_check_in:
                            RoomEntity room = adapter.selectedRoom;
                            // With no room selected the tap is ignored and the dialog stays open.
                            if (room == null)
                                return;
                            String name = room.getRoomName();
                            Intrinsics.checkNotNullExpressionValue(name, "room.roomName");
                            dialog.dismiss();
                            service.checkIn(activity, pin, room.getId(), name, type, callback);
                            return;
                        case R.string.staff_sign_in:
                            dialog.dismiss();
                            // Empty room id and name make CheckInService leave the Room and RoomId
                            // fields out of the request.
                            service.checkIn(activity, pin, "", "", type, callback);
                            return;
                        default:
                            dialog.dismiss();
                            // staff_enter_pin and any other type land here: a PIN login with no
                            // signature bitmap, which UserLoginCallback answers with onLoggedIn
                            // and the user entity instead of an upload.
                            service.checkInWithSignature(activity, pin, type, null, callback);
                            return;
                    }
                }
            });
        ((CustomClickTextView)dialogView.findViewById(ViewIds.dialog_attendance_btn_cancel))
            .setOnClickListener(new DialogDismissListener(dialog));
        dialog.show();
    }
}
