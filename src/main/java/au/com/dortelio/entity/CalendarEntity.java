/*
 * Gson model of one calendar entry or day cell. Title, description, cost, picture and the start,
 * end and added timestamps are read from their JSON keys. day, time and the valid, today, Sunday
 * and has-event flags also have setters, so code can fill them after parsing. rvsp nests further
 * entries of the same type.
 */
package au.com.dortelio.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CalendarEntity extends BaseEntity {

    public String title;
    /**
     * Has no SerializedName, so Gson matches it by field name, as it does day, title and the flags
     * below; missing keys leave 0, null or false.
     */
    public long time;
    public String day;
    public boolean isValid, isToday, isSun;
    public String description;
    @SerializedName("startdatetime")
    public DateEntity startDate;
    @SerializedName("enddatetime")
    public DateEntity endDate;
    @SerializedName("dateadded")
    public DateEntity dateAdded;
    public String cost;
    @SerializedName("parentid")
    public String parentId;
    public String attending;
    public String picture;
    @SerializedName("centreclosed")
    public boolean isCentreClosed;
    public boolean hasEvent;
    @SerializedName("rsvpreq")
    public boolean rsvpReq;
    @SerializedName("eventspdf")
    public String eventsPdf;
    /**
     * Entries with the same layout as this class, nested under the "rvsp" key; null when that key
     * is missing.
     */
    public List<CalendarEntity> rvsp;

    public String getTitle() {
        return title;
    }

    public long getTime() {
        return time;
    }

    public boolean isValid() {
        return isValid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setValid(boolean valid) {
        isValid = valid;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public boolean isToday() {
        return isToday;
    }

    public void setToday(boolean today) {
        isToday = today;
    }

    public boolean isSun() {
        return isSun;
    }

    public void setSun(boolean sun) {
        isSun = sun;
    }

    public DateEntity getStartDate() {
        return startDate;
    }

    public void setStartDate(DateEntity startDate) {
        this.startDate = startDate;
    }

    public DateEntity getEndDate() {
        return endDate;
    }

    public void setEndDate(DateEntity endDate) {
        this.endDate = endDate;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAttending() {
        return attending;
    }

    public DateEntity getDateAdded() {
        return dateAdded;
    }

    public String getCost() {
        return cost;
    }

    public String getParentId() {
        return parentId;
    }

    public String getPicture() {
        return picture;
    }

    public boolean isCentreClosed() {
        return isCentreClosed;
    }

    public void setCentreClosed(boolean centreClosed) {
        isCentreClosed = centreClosed;
    }

    public boolean isHasEvent() {
        return hasEvent;
    }

    public void setHasEvent(boolean hasEvent) {
        this.hasEvent = hasEvent;
    }

    public boolean isRsvpReq() {
        return rsvpReq;
    }

    public String getEventsPdf() {
        return eventsPdf;
    }

    public List<CalendarEntity> getRvsp() {
        return rvsp;
    }
}
