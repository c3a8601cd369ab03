/*
 * One room's availability on one day, filled from JSON and partly editable through setters. The
 * casualbooking key nests another object of the same type, so a record can carry a second
 * availability entry, null when absent.
 */
package au.com.dortelio.entity;

import com.google.gson.annotations.SerializedName;

public class DayAvailabilityEntity extends BaseEntity {
    @SerializedName("attendancedate")
    public String attendanceDate;

    public String day;

    @SerializedName("roomid")
    public String roomId;

    @SerializedName("roomname")
    public String roomName;

    /**
     * Primitive int, so a missing vacancy key reads as 0, indistinguishable from an explicit 0.
     */
    public int vacancy;

    @SerializedName("casualbooking")
    public DayAvailabilityEntity casualBooking;

    public String getAttendanceDate() {
        return attendanceDate;
    }

    public DayAvailabilityEntity getCasualBooking() {
        return casualBooking;
    }

    public String getDay() {
        return day;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public int getVacancy() {
        return vacancy;
    }

    public void setAttendanceDate(String attendanceDate) {
        this.attendanceDate = attendanceDate;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setVacancy(int vacancy) {
        this.vacancy = vacancy;
    }
}
