/*
 * Serves both date-time fields of AddStaffDiaryActivity, choosing the end field for index 0 and
 * the start field for index 1. It finds each field through the activity's findViewCached and opens
 * AppUtils.showDatePicker on it.
 */
package au.com.dortelio.ui.staffcommunications.diaryadd;

import android.view.View;

import app.ids.ViewIds;
import app.util.AppUtils;

import au.com.dortelio.ui.view.CustomEditText;

public final class DateTimeClickListener implements View.OnClickListener {
    /**
     * Only 0 and 1 are handled, and any other value throws a NullPointerException on click.
     */
    public final int index;
    /**
     * Must be an AddStaffDiaryActivity, because every click casts it.
     */
    public final Object target;

    @Override
    public final void onClick(View view)
    {
        switch (this.index) {
            case 0:
                CharSequence endText = ((CustomEditText) ((AddStaffDiaryActivity) this.target).findViewCached(ViewIds.staff_diary_add_tv_end_time)).getText();
                boolean isEmpty;
                // A null or zero-length text both count as empty.
                if (endText != null && endText.length() != 0) {
                    isEmpty = false;
                } else {
                    isEmpty = true;
                }

                // An empty end time starts from the chosen start time
                if (isEmpty) {
                    ((CustomEditText) ((AddStaffDiaryActivity) this.target).findViewCached(ViewIds.staff_diary_add_tv_end_time)).setText(((CustomEditText) ((AddStaffDiaryActivity) this.target).findViewCached(ViewIds.staff_diary_add_tv_start_time)).getText());
                }

                AddStaffDiaryActivity endActivity = (AddStaffDiaryActivity) this.target;
                // The end picker opens on the end field, which holds the start text when it was
                // empty.
                AppUtils.showDatePicker(endActivity, (CustomEditText) endActivity.findViewCached(ViewIds.staff_diary_add_tv_end_time), null, null, true, true, null);
                break;
            case 1:
                AddStaffDiaryActivity startActivity = (AddStaffDiaryActivity) this.target;
                AppUtils.showDatePicker(startActivity, (CustomEditText) startActivity.findViewCached(ViewIds.staff_diary_add_tv_start_time), null, null, true, true, null);
                break;
            default:
                throw null;
        }

    }

    public DateTimeClickListener(int index, Object target) {
        this.index = index;
        this.target = target;
    }
}
