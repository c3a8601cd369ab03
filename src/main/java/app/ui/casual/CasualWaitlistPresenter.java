/*
 * Hands casual entries to the attached view, and merges casual and waitlist lists into one list
 * for display.
 */
package app.ui.casual;

import android.content.Context;

import au.com.dortelio.entity.CasualEntity;
import au.com.dortelio.us.R;

import app.base.BaseViewModel;

import java.util.ArrayList;
import java.util.List;

public class CasualWaitlistPresenter extends BaseViewModel<CasualWaitlistView> {

    /**
     * Does nothing when no view is attached. Otherwise it shows the list first and then hides the
     * progress indicator.
     */
    public void refreshCasuals(List<CasualEntity> response) {
        if (view != null) {
            view.showCasuals(response);
            view.dismissProgress();
        }
    }

    // Appends the waitlist entries, marked with the waitlist status, after the casuals.
    public static List<CasualEntity> mergeWithWaitlist(Context mCtx, List<CasualEntity> casuals, List<CasualEntity> waitlists) {
        // Returns a new list, so the lists passed in are not resized, but the waitlist entities
        // are changed in place by setStatus. Null lists count as empty; for example, two casuals
        // and one waitlist entry give three items, the last marked with the waitlist status.
        List<CasualEntity> list = new ArrayList<>();
        if (casuals != null) list.addAll(casuals);
        if (waitlists != null) {
            for (CasualEntity nanny : waitlists) {
                nanny.setStatus(mCtx.getString(R.string.waitlist));
                list.add(nanny);
            }
        }
        return list;
    }
}
