/*
 * Turns the attendance rows returned by the server into one report per child, gives each report a
 * status, sorts by that status, and passes the list to the view's showReports. Each row's sign-in
 * and sign-out fields become one AttendanceEntity. Entities are collected on the first report seen
 * for that child, and later rows for the same child only add entries to it. A failed call passes
 * null to showReports, and the constructor's flag is passed along unchanged either way.
 */
package app.attendance4;

import au.com.dortelio.entity.AttendanceEntity;
import au.com.dortelio.entity.ReportEntity;

import app.base.ViewModelView;
import app.base.callback.BaseCallback;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class ReportLoadCallback extends BaseCallback {
    public final AttendancePresenter presenter;
    /**
     * Passed through to showReports untouched; nothing else here reads it.
     */
    public final boolean selectable;

    public ReportLoadCallback(AttendancePresenter presenter, boolean selectable) {
        super();
        this.presenter = presenter;
        this.selectable = selectable;
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        ViewModelView currentView = this.presenter.view;
        if (currentView == null) {
            return;
        }
        ((AttendanceView) currentView).showReports(null, this.selectable);
    }

    @Override
    public void onResponse(Call call, Response response) {
        ViewModelView currentView = this.presenter.view;
        if (currentView == null) {
            return;
        }
        AttendanceView attendanceView = (AttendanceView) currentView;
        // The raw body is cast to a list of ReportEntity. A null body, as for an HTTP error,
        // reaches showReports as null just like a failure.
        List reports = (List) response.body();
        List sortedReports = null;
        if (reports != null) {
            // one entry per child, holding all of that child's sign-ins and sign-outs
            ArrayList<ReportEntity> groupedChild = new ArrayList<>();
            Iterator iterator = reports.iterator();
            while (iterator.hasNext()) {
                ReportEntity report = (ReportEntity) iterator.next();
                // Linear search for the child's group, so grouping is quadratic in the number of
                // rows; index becomes -1 when no group has this child id.
                int index = 0;
                Iterator<ReportEntity> groupIterator = groupedChild.iterator();
                while (true) {
                    if (!groupIterator.hasNext()) {
                        index = -1;
                        break;
                    }
                    if (Intrinsics.areEqual(groupIterator.next().getChildId(), report.getChildId())) {
                        break;
                    }
                    index++;
                }
                AttendanceEntity att = new AttendanceEntity(report.getSignInParent(), report.getSignInParentId(),
                        report.getSignIn(), "", report.getSignOutParent(), report.getSignOutParentId(),
                        report.getSignOut(), "");
                // The first row for a child becomes the group itself and gets a fresh attendance
                // list, so per-child fields such as isAttending come from that first row.
                if (index < 0) {
                    report.setAttendances(new ArrayList<>());
                    report.getAttendances().add(att);
                    groupedChild.add(report);
                    continue;
                }
                // Each later entry is added and the whole list re-sorted, so every group with two
                // or more entries ends in SignInComparator order.
                groupedChild.get(index).getAttendances().add(att);
                List<AttendanceEntity> attendances = groupedChild.get(index).getAttendances();
                Collections.sort(attendances, SignInComparator.INSTANCE);
            }

            // status from the attendances: 0 one not signed yet, 1 one signed in, 2 signed out, 3 not attending
            for (ReportEntity report : groupedChild) {
                int status;
                // The three checks run in order and the first match wins. For example, one entry
                // signed in and out plus one entry not signed at all gives 0, not 2.
                if (report.isAttending()) {
                    ArrayList<AttendanceEntity> notSigned = new ArrayList<>();
                    for (AttendanceEntity attendance : report.getAttendances()) {
                        boolean matches = true;
                        String signInPersonId = attendance.getSignInPersonId();
                        if (signInPersonId == null || signInPersonId.length() == 0) {
                            String signOutPersonId = attendance.getSignOutPersonId();
                            if (signOutPersonId != null && signOutPersonId.length() != 0) {
                                matches = false;
                            }
                        } else {
                            matches = false;
                        }
                        if (matches) {
                            notSigned.add(attendance);
                        }
                    }
                    if (notSigned.size() > 0) {
                        report.setStatus(0);
                        continue;
                    }

                    ArrayList<AttendanceEntity> signedIn = new ArrayList<>();
                    for (AttendanceEntity attendance : report.getAttendances()) {
                        boolean matches;
                        String signInPersonId = attendance.getSignInPersonId();
                        if (signInPersonId != null && signInPersonId.length() != 0) {
                            String signOutPersonId = attendance.getSignOutPersonId();
                            // An entry counts as signed in when it has a sign-in person but no
                            // sign-out person yet.
                            matches = signOutPersonId == null || signOutPersonId.length() == 0;
                        } else {
                            matches = false;
                        }
                        if (matches) {
                            signedIn.add(attendance);
                        }
                    }
                    if (signedIn.size() > 0) {
                        report.setStatus(1);
                        continue;
                    }

                    ArrayList<AttendanceEntity> signedOut = new ArrayList<>();
                    for (AttendanceEntity attendance : report.getAttendances()) {
                        boolean matches;
                        String signInPersonId = attendance.getSignInPersonId();
                        if (signInPersonId != null && signInPersonId.length() != 0) {
                            String signOutPersonId = attendance.getSignOutPersonId();
                            matches = signOutPersonId != null && signOutPersonId.length() != 0;
                        } else {
                            matches = false;
                        }
                        if (matches) {
                            signedOut.add(attendance);
                        }
                    }
                    // If every attendance has a sign-out person but no sign-in person, none of the
                    // three checks match and setStatus is not called.
                    if (signedOut.size() <= 0) {
                        continue;
                    }
                    status = 2;
                } else {
                    // Children not attending get 3 without their entries being examined, placing
                    // them after every child with status 0 to 2 once sorted.
                    status = 3;
                }
                report.setStatus(status);
            }

            // sortedWith returns a new, stable-sorted list, so children with equal status keep the
            // order of their first row in the response.
            sortedReports = CollectionsKt.sortedWith(groupedChild, new StatusComparator<>());
        }

        attendanceView.showReports(sortedReports, this.selectable);
    }
}
