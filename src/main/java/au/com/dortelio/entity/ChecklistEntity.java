/*
 * Gson model of a checklist entry. item, value, due, status and answer type describe one row, and
 * the checklist and signoff keys nest further entries of the same type. Only value and due have
 * setters.
 */
package au.com.dortelio.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChecklistEntity extends BaseEntity {

    public String item;
    public String value;
    public String due;
    @SerializedName("dateadded")
    public DateEntity dateAdded;
    public String status;
    @SerializedName("staffname")
    public String staffName;
    @SerializedName("centre")
    public String centre;
    @SerializedName("centreid")
    public String centreId;
    @SerializedName("listtype")
    public String listType;
    @SerializedName("answertype")
    public String answerType;
    @SerializedName("mediaurl")
    public String mediaUrl;
    /**
     * Both lists hold entries of this same class, so one parsed object can carry its items and its
     * sign-off rows; each list is null when its key is missing.
     */
    public List<ChecklistEntity> checklist;
    @SerializedName("signoff")
    public List<ChecklistEntity> signOff;

    public String getItem() {
        return item;
    }

    public String getValue() {
        return value;
    }

    public String getDue() {
        return due;
    }

    public DateEntity getDateAdded() {
        return dateAdded;
    }

    public String getStatus() {
        return status;
    }

    public String getStaffName() {
        return staffName;
    }

    public String getCentre() {
        return centre;
    }

    public String getCentreId() {
        return centreId;
    }

    public String getListType() {
        return listType;
    }

    public String getAnswerType() {
        return answerType;
    }

    public List<ChecklistEntity> getChecklist() {
        return checklist;
    }

    public void setDue(String due) {
        this.due = due;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public List<ChecklistEntity> getSignOff() {
        return signOff;
    }
}
