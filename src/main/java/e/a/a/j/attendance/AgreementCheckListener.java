/*
 * Ties the agreement checkbox to the OK button of the held dialog view. The button is enabled
 * exactly while the box is checked, so a responsible-person sign-in cannot be confirmed until the
 * agreement is ticked.
 */
package e.a.a.j.attendance;

import android.view.View;
import android.widget.CompoundButton;

import au.com.dortelio.ui.view.CustomClickTextView;

import app.ids.ViewIds;

import kotlin.jvm.internal.Intrinsics;

public final class AgreementCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final View view;

    public AgreementCheckListener(View view) {
        this.view = view;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        View view = this.view;
        Intrinsics.checkNotNullExpressionValue(view, "view");
        CustomClickTextView customClickTextView = (CustomClickTextView)view.findViewById(ViewIds.dialog_attendance_btn_ok);
        Intrinsics.checkNotNullExpressionValue(customClickTextView, "view.dialog_attendance_btn_ok");
        customClickTextView.setEnabled(isChecked);
    }
}
