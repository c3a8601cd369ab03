/*
 * Routes clicks on the parent details screen by a fixed index set at construction. Index 0 opens a
 * date picker that writes into the clicked EditText. Index 1 opens the camera screen with request
 * code 108 and the activity's current mediaList, so the result returns to
 * ParentDetailsActivity.onActivityResult.
 */
package au.com.dortelio.ui.parentdetails;

import android.view.View;
import android.widget.EditText;

import app.util.AppUtils;
import app.util.Navigator;

import java.util.Date;

public final class DetailsClickListener implements android.view.View.OnClickListener {
    /**
     * 0 for the date of birth field, 1 for the photo; initPage in ParentDetailsActivity sets
     * these.
     */
    public final int index;
    public final Object target;

    public DetailsClickListener(int index, Object o) {
        this.index = index;
        this.target = o;
    }

    @Override 
    public final void onClick(android.view.View view) {
        switch(this.index) {
            case 0: {
                AppUtils.showDatePicker((ParentDetailsActivity)this.target, (EditText)view, null, new Date(), false, false, null);
                return;
            }
            case 1: {
                Navigator.Actions companion = Navigator.Companion;
                ParentDetailsActivity activity = (ParentDetailsActivity)this.target;
                companion.openCameraActivity(activity, 108, activity.mediaList, false, true, true);
                return;
            }
            default: {
                // Indexes other than 0 and 1 end in a NullPointerException from throw null.
                throw null;
            }
        }
    }
}
