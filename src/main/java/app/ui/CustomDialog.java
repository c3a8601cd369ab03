/*
 * A dialog that is always built with the app's newDialog style resource.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;

import au.com.dortelio.us.R;

public class CustomDialog extends Dialog {
    public CustomDialog(Context context) {
        super(context, R.style.newDialog);
    }
}
