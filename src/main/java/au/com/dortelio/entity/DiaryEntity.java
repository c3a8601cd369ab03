/*
 * A single diary, excursion, loyalty or header row built from JSON, with dates as DateEntity
 * values and a nested list of permission records of the same type. Four flags, isLoyalty,
 * isExcursion, isDiary and isHeader, can also be set through setters, so code that assembles a
 * mixed list can mark each row's kind after parsing. isDocument is not stored but derived from
 * whether document is non-null. Parent, emergency-contact and staff fields sit beside diary fields
 * in one class, so a given record fills only the fields its JSON carries.
 */
package au.com.dortelio.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DiaryEntity extends BaseEntity {

    public String title;

    public String description;

    public String document;

    @SerializedName("enddatetime")
    public DateEntity endDateTime;

    @SerializedName("startdatetime")
    public DateEntity startDateTime;

    @SerializedName("dateadded")
    public DateEntity dateAdded;

    /**
     * Typed as Object, so Gson fills it with its generic form of the JSON value (maps, lists,
     * strings or numbers), and callers must inspect or cast it.
     */
    @SerializedName("custom")
    public Object custom;

    public String colour;

    @SerializedName("children")
    public String children;

    /**
     * Each entry is parsed as a full DiaryEntity, so only the fields present in that element's
     * JSON are set.
     */
    @SerializedName("parentpermission")
    public List<DiaryEntity> parentPermission;

    @SerializedName("parentid")
    public String parentId;

    @SerializedName("parentname")
    public String parentName;

    @SerializedName("relationship")
    public String relationship;

    @SerializedName("emergencycontact")
    public String emergencyContact;

    @SerializedName("emergencycontactno")
    public String emergencyContactNo;

    @SerializedName("parentcontactno")
    public String parentContactNo;

    /**
     * A list of ids under a singular-looking name; null when the key is absent.
     */
    @SerializedName("staffid")
    public List<String> staffId;

    @SerializedName("excursiontitle")
    public String excursionTitle;

    @SerializedName("mediaurl")
    public String mediaUrl;

    public String cost;

    @SerializedName("postid")
    public String postId;

    /**
     * Integer completed and boolean taskCompleted come from separate keys and are not kept in step
     * by this class; only taskCompleted has a setter.
     */
    public int completed;

    @SerializedName("taskcompleted")
    public boolean taskCompleted;

    public String type;

    /**
     * These four row-kind flags have no annotation, so Gson reads them only from keys literally
     * named isLoyalty and so on; otherwise they stay false until a setter runs.
     */
    public boolean isLoyalty;

    public boolean isExcursion;

    public boolean isDiary;

    public boolean isHeader;

    public String signature;

    public String getChildren() {
        return children;
    }

    public String getColour() {
        return colour;
    }

    public int getCompleted() {
        return completed;
    }

    public String getCost() {
        return cost;
    }

    public Object getCustom() {
        return custom;
    }

    public DateEntity getDateAdded() {
        return dateAdded;
    }

    public String getDescription() {
        return description;
    }

    public String getDocument() {
        return document;
    }

    public String getEmergencyContact() {
        return emergencyContact;
    }

    public String getEmergencyContactNo() {
        return emergencyContactNo;
    }

    public DateEntity getEndDateTime() {
        return endDateTime;
    }

    public String getExcursionTitle() {
        return excursionTitle;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public String getParentContactNo() {
        return parentContactNo;
    }

    public String getParentId() {
        return parentId;
    }

    public String getParentName() {
        return parentName;
    }

    public List<DiaryEntity> getParentPermission() {
        return parentPermission;
    }

    public String getPostId() {
        return postId;
    }

    public String getRelationship() {
        return relationship;
    }

    public String getSignature() {
        return signature;
    }

    public List<String> getStaffId() {
        return staffId;
    }

    public DateEntity getStartDateTime() {
        return startDateTime;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public boolean isDiary() {
        return isDiary;
    }

    /**
     * Derived rather than stored: any non-null document value makes this true, and
     * setDocument(null) turns it back to false.
     */
    public boolean isDocument() {
        return document != null;
    }

    public boolean isExcursion() {
        return isExcursion;
    }

    public boolean isHeader() {
        return isHeader;
    }

    public boolean isLoyalty() {
        return isLoyalty;
    }

    public boolean isTaskCompleted() {
        return taskCompleted;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public void setDiary(boolean diary) {
        isDiary = diary;
    }

    public void setDocument(String document) {
        this.document = document;
    }

    public void setExcursion(boolean excursion) {
        isExcursion = excursion;
    }

    public void setHeader(boolean header) {
        isHeader = header;
    }

    public void setLoyalty(boolean loyalty) {
        isLoyalty = loyalty;
    }

    public void setTaskCompleted(boolean taskCompleted) {
        this.taskCompleted = taskCompleted;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
