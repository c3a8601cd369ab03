/*
 * On a click, stores the member list it was built with into the activity's memberList field, asks
 * the activity to refresh its checked members, then dismisses the dialog.
 */
package app.ui.reflection.member;

import android.app.AlertDialog;
import android.view.View;

import androidx.annotation.NonNull;

import au.com.dortelio.ui.reflections.addreflection.ReflectionActivity;

import java.util.ArrayList;

public final class ConfirmClickListener implements View.OnClickListener {
    @NonNull
    private final ReflectionActivity activity;
    @NonNull
    private final ArrayList members;
    @NonNull
    private final AlertDialog dialog;

    public ConfirmClickListener(ReflectionActivity reflectionActivity, @NonNull ArrayList arrayList, @NonNull AlertDialog dialog) {
        this.activity = reflectionActivity;
        this.members = arrayList;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Assigning first means refreshCheckedMembers runs after memberList already holds this
        // list.
        this.activity.memberList = this.members;
        this.activity.refreshCheckedMembers();
        this.dialog.dismiss();
    }
}
