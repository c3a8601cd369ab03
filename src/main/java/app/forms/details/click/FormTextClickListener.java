/*
 * Opens a date picker bound to a form's text field when that field is clicked, leaving all picker
 * handling to AppUtils.
 */
package app.forms.details.click;

import android.view.View;

import app.util.AppUtils;

import au.com.dortelio.ui.forms.details.FormDetailsActivity;
import au.com.dortelio.ui.view.CustomEditText;

public final class FormTextClickListener implements View.OnClickListener {

    public final FormDetailsActivity activity;

    public final CustomEditText text;

    public FormTextClickListener(FormDetailsActivity activity, CustomEditText text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view is ignored; the picker always targets the text field given at
        // construction.
        AppUtils.showDatePicker(activity, text, null, null, false, false, null);
    }
}
