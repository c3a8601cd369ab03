/*
 * Maps a weekly booking from JSON into fourteen RoomEntity fields, one main and one alternate per
 * day from Monday to Sunday. Gson fills each field from the key in its @SerializedName: "<day>1"
 * for the main slot and "<day>1alt" for the alternate slot. The getters pass those objects
 * straight through, so callers check each slot's room id to tell a booked day from a free one.
 */
package au.com.dortelio.entity;

import com.google.gson.annotations.SerializedName;

/**
 * A child's weekly booking: for each day a main and an alternate room slot. A slot with no room
 * booked has an empty room id.
 */
public class BookingEntity extends BaseEntity {
    /**
     * The key pattern is the same for every day: for example "monday1" fills monday1 and
     * "monday1alt" fills monday1Alt; Gson leaves any field null whose key the JSON omits.
     */
    @SerializedName("monday1")
    public RoomEntity monday1;
    @SerializedName("monday1alt")
    public RoomEntity monday1Alt;
    @SerializedName("tuesday1")
    public RoomEntity tuesday1;
    @SerializedName("tuesday1alt")
    public RoomEntity tuesday1Alt;
    @SerializedName("wednesday1")
    public RoomEntity wednesday1;
    @SerializedName("wednesday1alt")
    public RoomEntity wednesday1Alt;
    @SerializedName("thursday1")
    public RoomEntity thursday1;
    @SerializedName("thursday1alt")
    public RoomEntity thursday1Alt;
    @SerializedName("friday1")
    public RoomEntity friday1;
    @SerializedName("friday1alt")
    public RoomEntity friday1Alt;
    @SerializedName("saturday1")
    public RoomEntity saturday1;
    @SerializedName("saturday1alt")
    public RoomEntity saturday1Alt;
    @SerializedName("sunday1")
    public RoomEntity sunday1;
    @SerializedName("sunday1alt")
    public RoomEntity sunday1Alt;

    /**
     * Each getter returns its field as Gson left it, so a day whose key was absent from the JSON
     * comes back null rather than as a room with an empty id.
     */
    public RoomEntity getMonday1() {
        return monday1;
    }

    public RoomEntity getMonday1Alt() {
        return monday1Alt;
    }

    public RoomEntity getTuesday1() {
        return tuesday1;
    }

    public RoomEntity getTuesday1Alt() {
        return tuesday1Alt;
    }

    public RoomEntity getWednesday1() {
        return wednesday1;
    }

    public RoomEntity getWednesday1Alt() {
        return wednesday1Alt;
    }

    public RoomEntity getThursday1() {
        return thursday1;
    }

    public RoomEntity getThursday1Alt() {
        return thursday1Alt;
    }

    public RoomEntity getFriday1() {
        return friday1;
    }

    public RoomEntity getFriday1Alt() {
        return friday1Alt;
    }

    public RoomEntity getSaturday1() {
        return saturday1;
    }

    public RoomEntity getSaturday1Alt() {
        return saturday1Alt;
    }

    public RoomEntity getSunday1() {
        return sunday1;
    }

    public RoomEntity getSunday1Alt() {
        return sunday1Alt;
    }
}
