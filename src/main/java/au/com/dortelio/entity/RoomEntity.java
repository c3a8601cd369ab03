/*
 * Holds one room's data as read from JSON by Gson: ids and names, child and staff counts for the
 * room and the centre, and lists of children and staff as UserEntity records. getRoomName falls
 * back to the room key when roomname is missing or empty. getChildList exposes the children list
 * as the list type BaseEntity uses. clone passes any failure from the superclass clone back up
 * unchanged, through rethrow.
 */
package au.com.dortelio.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class RoomEntity extends BaseEntity implements Cloneable {

    @SerializedName("roomid")
    public String roomId;
    @SerializedName("roomname")
    public String roomName;

    @SerializedName("totalchildrenincentre")
    public int totalChildrenInCentre;
    @SerializedName("totalstaffinrooms")
    public int totalStaffInRooms;
    @SerializedName("centrestaffrequirements")
    public int centreStaffRequirements;

    @SerializedName("children")
    public List<UserEntity> child;
    @SerializedName("room")
    public String room;
    @SerializedName("centre")
    public String centre;
    @SerializedName("centreid")
    public String centreId;
    @SerializedName("childreninroom")
    public int childrenInRoom;
    @SerializedName("staffs")
    public List<UserEntity> staffs;
    @SerializedName("staffinroom")
    public int staffInRoom;
    @SerializedName("staffreqd")
    public int staffReqD;
    public String picture;
    public boolean ratio;

    public RoomEntity() {}

    /**
     * Stores the given id through the inherited setId, not in roomId, so getRoomId returns null
     * for a room built here.
     */
    public RoomEntity(String roomId, String roomName) {
        setId(roomId);
        this.roomName = roomName;
    }

    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (Throwable ex) {
            throw rethrow(ex);
        }
    }

    public String getRoomId() {
        return roomId;
    }

    public int getTotalChildrenInCentre() {
        return totalChildrenInCentre;
    }

    public int getTotalStaffInRooms() {
        return totalStaffInRooms;
    }

    public int getCentreStaffRequirements() {
        return centreStaffRequirements;
    }

    public String getCentre() {
        return centre;
    }

    public String getCentreId() {
        return centreId;
    }

    public int getChildrenInRoom() {
        return childrenInRoom;
    }

    public int getStaffInRoom() {
        return staffInRoom;
    }

    public int getStaffReqD() {
        return staffReqD;
    }

    /**
     * Prefers roomName and uses room only when roomName is null or empty. For example, roomName
     * empty with room R1 gives R1, and both null gives null.
     */
    public String getRoomName() {
        return (roomName != null && !roomName.isEmpty()) ? roomName : room;
    }

    public String getPicture() {
        return picture;
    }

    public boolean isRatio() {
        return ratio;
    }

    /**
     * Casts the children list to a raw ArrayList. Gson fills List fields with an ArrayList, so a
     * parsed room passes and a null list returns null, but a children list of any other List type
     * would throw ClassCastException.
     */
    @Override
    public List<BaseEntity> getChildList() {
        return (ArrayList) child;
    }

    public List<UserEntity> getStaffs() {
        return staffs;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    // rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown unchanged. T is
        // inferred as RuntimeException at the call, so no throws clause is needed, and the return
        // type lets the caller write throw rethrow(ex).
        throw (T) thrown;
    }
}
