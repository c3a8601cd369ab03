/*
 * Holds roster data read from JSON by Gson: rostered and actual in and out times, rostered hours,
 * leave type, and staff and room ids, all kept as plain strings. A week-level entry carries one
 * list of RosterEntity per weekday key, monday through sunday, plus a leave list of UserEntity
 * records, so the same class serves as both container and row. The name and child list passed to
 * the only constructor go to BaseEntity. checkInOutStatus and checkInOutTime carry no
 * SerializedName and have their own setters.
 */
package au.com.dortelio.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class RosterEntity extends BaseEntity {

    /**
     * There is no no-argument constructor, so any code that creates a row must supply a name and a
     * child list for BaseEntity.
     */
    public RosterEntity(String name, List<BaseEntity> child) {
        super(name, child);
    }

    @SerializedName("rosterintime")
    public String rosterIn;

    @SerializedName("rosterouttime")
    public String rosterOut;

    @SerializedName("staffid")
    public String staffId;

    @SerializedName("staffname")
    public String staffName;

    @SerializedName("checkintime")
    public String checkInTime;

    @SerializedName("checkouttime")
    public String checkOutTime;

    @SerializedName("reportdate")
    public String reportDate;

    @SerializedName("fromintoout")
    public String fromInOut;

    @SerializedName("rosteredhours")
    public String rosterHours;

    @SerializedName("leavetype")
    public String leaveType;

    @SerializedName("roomid")
    public String roomId;

    /**
     * Each weekday key holds a list of nested RosterEntity rows. A day missing from the JSON
     * leaves its list null, so getMonday and the other day getters can return null.
     */
    @SerializedName("monday")
    public List<RosterEntity> monday;

    @SerializedName("tuesday")
    public List<RosterEntity> tuesday;

    @SerializedName("wednesday")
    public List<RosterEntity> wednesday;

    @SerializedName("thursday")
    public List<RosterEntity> thursday;

    @SerializedName("friday")
    public List<RosterEntity> friday;

    @SerializedName("saturday")
    public List<RosterEntity> saturday;

    @SerializedName("sunday")
    public List<RosterEntity> sunday;

    /**
     * Has no SerializedName, so it uses the key leave; getLeaves returns it as is.
     */
    public List<UserEntity> leave;

    /**
     * Starts as an empty list for objects made through the constructor. setRp replaces it with the
     * caller's own list, without copying, and a null list passed in stays null.
     */
    public List<RosterEntity> rp = new ArrayList<>();

    public String getRoom() {
        return room;
    }

    public String room;

    public String getShift() {
        return shift;
    }

    public void setCheckInOutStatus(String u) {
        checkInOutStatus = u;
    }


    public void setRp(List<RosterEntity> rp) {
        this.rp = rp;
    }

    public List<RosterEntity> getRp() {
        return rp;
    }

    public String getCheckInOutStatus() {
        return checkInOutStatus;
    }

    public String shift;
    public String checkInOutStatus;

    public String getCheckInOutTime() {
        return checkInOutTime;
    }

    public List<RosterEntity> getTuesday() {
        return tuesday;
    }

    public List<RosterEntity> getMonday() {
        return monday;
    }

    public List<RosterEntity> getWednesday() {
        return wednesday;
    }

    public List<RosterEntity> getFriday() {
        return friday;
    }

    public List<RosterEntity> getSaturday() {
        return saturday;
    }

    public List<RosterEntity> getSunday() {
        return sunday;
    }

    public List<RosterEntity> getThursday() {
        return thursday;
    }


    public String getRoomId() {
        return roomId;
    }

    /**
     * Returns the staff field, which is separate from staffName under the staffname key.
     */
    public String getStaff() {
        return staff;
    }

    public String getLeaveType() {
        return leaveType;
    }

    /**
     * These fields have no SerializedName, so they map to keys of their own names. Times such as
     * start and end stay text and are never parsed here.
     */
    public String day;
    public String qualifications;
    public String lunch;
    public String start;
    public String staff;
    public String session;
    public String end;
    public String comments;
    public String checkInOutTime;

    public String getCheckInTime() {
        return checkInTime;
    }

    public String getCheckOutTime() {
        return checkOutTime;
    }

    public String getDay() {
        return day;
    }

    public boolean isFirstAid() {
        return firstAid;
    }

    public boolean isAsthma() {
        return asthma;
    }

    public boolean isAnaphylaxis() {
        return anaphylaxis;
    }

    /**
     * The three qualification flags default to false when the JSON omits them.
     */
    public boolean firstAid;
    public boolean asthma;
    public boolean anaphylaxis;

    public String getSession() {
        return session;
    }

    public String getQualifications() {
        return qualifications;
    }

    public String getLunch() {
        return lunch;
    }

    public String getEnd() {
        return end;
    }

    public String getStart() {
        return start;
    }

    /**
     * Returns the comments field even though the getter name is singular.
     */
    public String getComment() {
        return comments;
    }

    public List<UserEntity> getLeaves() {
        return leave;
    }


    public String getFromInOut() {
        return fromInOut;
    }

    public String getReportDate() {
        return reportDate;
    }

    public String getStaffId() {
        return staffId;
    }

    public String getStaffName() {
        return staffName;
    }

    public String getRosterHours() {
        return rosterHours;
    }

    /**
     * Fills checkInOutTime, which pairs with setCheckInOutStatus and which getCheckInOutTime
     * returns unchanged.
     */
    public void setCheckInOutTime(String u) {
        this.checkInOutTime = u;
    }

    public String getRosterIn() {
        return rosterIn;
    }

    public String getRosterOut() {

        return rosterOut;
    }
}
