package au.com.dortelio.entity;

import com.google.gson.annotations.SerializedName;

/**
 * A casual booking (or a waitlist entry) of a child for a day in a room, with its status.
 */
public class CasualEntity extends BaseEntity {
    public String child;
    @SerializedName("roomname")
    public String roomName;
    @SerializedName("attendancedate")
    public String attendanceDate;
    public String status;

    public String getChild() {
        return child;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getAttendanceDate() {
        return attendanceDate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
