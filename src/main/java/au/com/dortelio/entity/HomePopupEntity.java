/*
 * A home-screen popup item that either carries only an info text or describes one staff member's
 * room assignment, shift times, qualifications and first-aid style flags. Instances come from the
 * empty constructor or from two convenience constructors; neither convenience constructor sets
 * startDate, endDate or userType, which only the setters fill afterwards.
 */
package au.com.dortelio.entity;

public class HomePopupEntity extends BaseEntity {

    public String info;

    /**
     * Declared here, and getId and setId are overridden to read and write this field, so the id
     * seen through BaseEntity is this one.
     */
    public String id;

    public String staffId;

    public String roomId;

    public String roomName;

    public DateEntity startDate;

    public DateEntity endDate;

    public String username;

    public String lunch;

    public String shift;

    public String start;

    public String end;

    public String qualifications;

    /**
     * Primitive flags, so they stay false when the object is built through the empty or info-only
     * constructor.
     */
    public boolean asthma;

    public boolean firstAid;

    public boolean anaphylaxis;

    public String userType;

    public HomePopupEntity() {}

    public HomePopupEntity(String info) {
        this.info = info;
    }

    /**
     * Copies each argument into the matching field; username comes before roomName in the
     * parameter list, unlike the field order, so callers must follow this signature, not the
     * declarations.
     */
    public HomePopupEntity(String id, String staffId, String roomId, String username, String roomName, String lunch, String shift, String start, String end,
            String qualifications, boolean asthma, boolean firstAid, boolean anaphylaxis) {
        this.id = id;
        this.staffId = staffId;
        this.roomId = roomId;
        this.username = username;
        this.roomName = roomName;
        this.lunch = lunch;
        this.shift = shift;
        this.start = start;
        this.end = end;
        this.qualifications = qualifications;
        this.asthma = asthma;
        this.firstAid = firstAid;
        this.anaphylaxis = anaphylaxis;
    }

    public String getEnd() {
        return end;
    }

    public DateEntity getEndDate() {
        return endDate;
    }

    @Override
    public String getId() {
        return id;
    }

    public String getInfo() {
        return info;
    }

    public String getLunch() {
        return lunch;
    }

    public String getQualifications() {
        return qualifications;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getShift() {
        return shift;
    }

    public String getStaffId() {
        return staffId;
    }

    public String getStart() {
        return start;
    }

    public DateEntity getStartDate() {
        return startDate;
    }

    public String getUserType() {
        return userType;
    }

    public String getUsername() {
        return username;
    }

    public boolean isAnaphylaxis() {
        return anaphylaxis;
    }

    public boolean isAsthma() {
        return asthma;
    }

    public boolean isFirstAid() {
        return firstAid;
    }

    public void setEndDate(DateEntity endDate) {
        this.endDate = endDate;
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setStartDate(DateEntity startDate) {
        this.startDate = startDate;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setUsername(String username) {
        this.username = username;
    }


}
