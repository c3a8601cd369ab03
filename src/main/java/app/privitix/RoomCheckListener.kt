/*
 * Handles a click on a room checkbox in a filter popup. It keeps each checkbox and the RoomEntity
 * stored in its tag in step. There are three cases, chosen by comparing the room id with the "all"
 * and "focus group" strings. "All" sets every room except the focus group. The focus group clears
 * everything else and disables days while it is checked. An ordinary room clears the focus group
 * and keeps "all" in step. It reads the popup's room list as a LinearLayout whose children are all
 * CheckBoxes, with "all" as the first child.
 */
package app.privitix

import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import app.ids.ViewIds
import au.com.dortelio.entity.RoomEntity
import au.com.dortelio.ui.privitix.PriviTixActivity
import au.com.dortelio.us.R

class RoomCheckListener(private val activity: PriviTixActivity, private val room: RoomEntity, private val popupView: View, private val roomList: List<RoomEntity?>?) : View.OnClickListener {

    override fun onClick(v: View?) {
        val checkedBox = v as CheckBox
        val isChecked = checkedBox.isChecked

        // Room ids are compared with the localized string resources, so the special entries are
        // recognized only if their ids hold those same strings.
        if (room.roomId == activity.getString(R.string.all)) {
            PriviTixActivity.setDaysEnabled(activity, true, popupView)
            for (i in 0 until popupView.findViewById<LinearLayout>(ViewIds.child_filter_pop_ll_rooms).childCount) {
                val cb = popupView.findViewById<LinearLayout>(ViewIds.child_filter_pop_ll_rooms).getChildAt(i) as CheckBox
                val room = cb.tag as RoomEntity
                // Checking "all" checks every box except the one whose label is the focus group.
                // Unchecking "all" clears every box, including "all" itself.
                val check = isChecked && cb.text != activity.getString(R.string.focus_group)
                cb.isChecked = check
                room.isChecked = check
            }
        } else if (room.roomId == activity.getString(R.string.focus_group)) {
            // first, mark all room items as unchecked.
            for (i in 0 until popupView.findViewById<LinearLayout>(ViewIds.child_filter_pop_ll_rooms).childCount) {
                val cb = popupView.findViewById<LinearLayout>(ViewIds.child_filter_pop_ll_rooms).getChildAt(i) as CheckBox
                val room = cb.tag as RoomEntity
                cb.isChecked = false
                room.isChecked = false
            }
            // then mark the current item as whatever selected
            checkedBox.isChecked = isChecked
            room.isChecked = isChecked
            // Days are disabled while the focus group is checked and enabled again when it is
            // unchecked.
            PriviTixActivity.setDaysEnabled(activity, !isChecked, popupView)
        } else {
            // a single room: keep the "all" item in sync with the rooms
            PriviTixActivity.setDaysEnabled(activity, true, popupView)
            room.isChecked = isChecked
            // The first child is taken to be the "all" entry.
            val cbAll = popupView.findViewById<LinearLayout>(ViewIds.child_filter_pop_ll_rooms).getChildAt(0) as CheckBox
            val all = cbAll.tag as RoomEntity
            if (isChecked) {
                val lastItem = popupView.findViewById<LinearLayout>(ViewIds.child_filter_pop_ll_rooms)
                        .getChildAt(popupView.findViewById<LinearLayout>(ViewIds.child_filter_pop_ll_rooms)
                                .childCount - 1)
                val cbFocus = lastItem as CheckBox
                val focus = cbFocus.tag as RoomEntity
                // The last child is cleared only if it really is the focus group, so a list
                // without that entry is left alone.
                if (focus.roomId == activity.getString(R.string.focus_group)) {
                    focus.isChecked = false
                    cbFocus.isChecked = false
                }
                // check if all rooms are being selected
                var selectAll = true
                // roomList must be non-null with no null entries. Entries with an empty id are
                // skipped, and a single unchecked room keeps "all" unchecked.
                for (entity in roomList!!) {
                    if (entity!!.getId().isEmpty())
                        continue
                    if (!entity.isChecked) {
                        selectAll = false
                        break
                    }
                }
                if (selectAll) {
                    cbAll.isChecked = true
                    all.isChecked = true
                }
            } else {
                // Unchecking any one room always clears "all".
                cbAll.isChecked = false
                all.isChecked = false
            }
        }
    }
}
