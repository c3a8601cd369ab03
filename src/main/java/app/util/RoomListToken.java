/*
 * Type token that carries List<RoomEntity> for Gson; the constructor argument is ignored.
 */
package app.util;

import au.com.dortelio.entity.RoomEntity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public class RoomListToken extends TypeToken<List<RoomEntity>> {

    public RoomListToken(RoomListCallback callback) {
    }
}
