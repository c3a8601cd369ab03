/*
 * Adds the user's own shifts to the device calendar when the dialog button is pressed. Once
 * WRITE_CALENDAR is granted, the activity's rosters are filtered through its presenter and each
 * child shift becomes a CalendarEntity. The events are then streamed to a CalendarEventObserver.
 */
package app.roster.ui

import android.Manifest
import android.content.DialogInterface
import app.util.CalendarEventObserver
import au.com.dortelio.entity.CalendarEntity
import au.com.dortelio.entity.HomePopupEntity
import au.com.dortelio.ui.roster.RosterActivity
import au.com.dortelio.us.R
import com.tbruyelle.rxpermissions3.RxPermissions
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AddToCalendarClickListener(private val activity: RosterActivity) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        // If the permission is denied, nothing happens, because the whole export runs only inside
        // the granted branch.
        RxPermissions(activity).request(Manifest.permission.WRITE_CALENDAR)
            .subscribe { granted ->
                if (granted) {
                    val mRosterList = activity.viewModelHelper.presenter.filterRosters(
                        activity.mRosters, true,
                        activity.getString(R.string.my_shift)
                    )

                    val calendarEvents = mutableListOf<CalendarEntity>()
                    mRosterList.forEach {
                        for (child in it.childList) {
                            // Every child of a filtered roster must be a HomePopupEntity, or the
                            // cast throws.
                            val shift = child as HomePopupEntity
                            calendarEvents.add(CalendarEntity().apply {
                                title = shift.roomName
                                description = shift.shift
                                startDate = shift.startDate
                                endDate = shift.endDate
                            })
                        }
                    }

                    // Events are emitted one by one to the observer and delivered on the main
                    // thread. An empty list emits none.
                    Observable.fromIterable(calendarEvents).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(CalendarEventObserver(-1, activity))
                }
            }
    }
}
