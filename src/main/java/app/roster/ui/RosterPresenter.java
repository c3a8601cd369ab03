/*
 * Presenter for the roster screen, holding the attached RosterView through BaseViewModel, with
 * helpers that reshape roster data. One turns staff roster entries into popup entities that carry
 * start and end times on a given day. Another narrows each roster group to either the current
 * user's shifts or one room's shifts. A third builds the leave-staff option for the filter list.
 */
package app.roster.ui;

import android.content.Context;

import app.base.BaseViewModel;
import app.util.CustomPreferences;
import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.HomePopupEntity;
import au.com.dortelio.entity.RosterEntity;
import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.us.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class RosterPresenter extends BaseViewModel<RosterView> {

    // Returns null when no staffs are given; unparsable shift times fall back to the given date
    public final List<BaseEntity> convertToPopupEntities(
                                                                     List<? extends RosterEntity> staffs,
                                                                     Date startDate) {
        ArrayList<BaseEntity> popups = null;
        if (staffs != null) {
            popups = new ArrayList<>();
            for (RosterEntity staff : staffs) {
                HomePopupEntity popup = new HomePopupEntity(staff.getId(), staff.getStaffId(),
                        staff.getRoomId(), staff.getStaff(), staff.getRoom(), staff.getLunch(),
                        staff.getShift(), staff.getStart(), staff.getEnd(), staff.getQualifications(),
                        staff.isAsthma(), staff.isFirstAid(), staff.isAnaphylaxis());

                try {
                    // Each shift time is joined to startDate's calendar day and parsed as HH:mm,
                    // so a start of 07:30 becomes that day at 07:30 in the device time zone,
                    // stored as epoch millis.
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                    String date = format.format(startDate);
                    String start = date + " " + staff.getStart();
                    String end = date + " " + staff.getEnd();
                    SimpleDateFormat format12 = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
                    Date startDateTime = format12.parse(start);
                    long startDate24 = startDateTime.getTime();
                    Date endDateTime = format12.parse(end);
                    long endDate24 = endDateTime.getTime();
                    popup.setStartDate((new BaseEntity()).new DateEntity(startDate24));
                    popup.setEndDate((new BaseEntity()).new DateEntity(endDate24));
                } catch (ParseException e) {
                    popup.setStartDate((new BaseEntity()).new DateEntity(startDate.getTime()));
                    popup.setEndDate((new BaseEntity()).new DateEntity(startDate.getTime()));
                }
                popups.add(popup);
            }
        }

        return popups;
    }

    // Keeps the user's own shifts, or else the shifts of the filtered room
    public final List<RosterEntity> filterRosters(List<? extends RosterEntity>
                                                              rosters, boolean isMyShift, String filter) {
        // Every input group yields an output group, even one left with no children, and each keeps
        // its title and rp value.
        ArrayList<RosterEntity> filtered = new ArrayList<>();
        String uid = CustomPreferences.getPreferences("pref_user_id", "");
        for (RosterEntity roster : rosters) {
            ArrayList<BaseEntity> rosterList = new ArrayList<>();
            for (BaseEntity child : roster.getChildList()) {
                // Only HomePopupEntity children can match: in my-shift mode the staff id is
                // compared with the stored user id, otherwise the room id is compared with filter.
                // Other child types are dropped.
                if (child instanceof HomePopupEntity
                        && (isMyShift && Intrinsics.areEqual(((HomePopupEntity) child).getStaffId(), uid)
                        || !isMyShift && Intrinsics.areEqual(((HomePopupEntity) child).getRoomId(), filter))) {
                    rosterList.add(child);
                }
            }
            RosterEntity rosterEntity = new RosterEntity(roster.getGroupTitle(), rosterList);
            rosterEntity.setRp(roster.getRp());
            filtered.add(rosterEntity);
        }

        return filtered;
    }

    /**
     * Builds the leave-staff entry, named by the same string resource that FilterItemClickListener
     * compares room ids against, and marks it as checked and as a room object.
     */
    public final UserEntity createLeaveStaffsOption(Context ctx) {
        UserEntity option = new UserEntity();
        option.setName(ctx.getString(R.string.leave_staffs));
        option.setChecked(true);
        option.setRoomObject(true);
        return option;
    }
}
