/*
 * Receives the filtered roster list from the background grouping task on the main thread and
 * forwards it to the presenter's current view, flagging whether the chosen filter was the "my
 * shift" entry.
 */
package app.roster.ui;

import android.content.Context;

import au.com.dortelio.us.R;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class FilterSuccessConsumer<T> implements io.reactivex.functions.Consumer {
    public final RosterPresenter presenter;
    public final String filter;
    public final Context context;

    public FilterSuccessConsumer(RosterPresenter presenter, String filter,
    Context context) {
        this.presenter = presenter;
        this.filter = filter;
        this.context = context;
    }

    @Override
    public void accept(Object result) {
        ArrayList rosters = (ArrayList) result;
        RosterView view = this.presenter.view;
        // With no view attached, the result is dropped.
        if (view != null) {
            boolean isMyShift = Intrinsics.areEqual(this.filter, this.context.getString(R.string.my_shift));
            view.showFilteredRosters(rosters, isMyShift);
        }
    }
}
