/*
 * Parses the user's location response and moves the room matching that location to the front of
 * the rooms list. The same list object is returned, modified in place, with every other room in
 * its original order.
 */
package app.menu

import android.app.Activity
import au.com.dortelio.entity.RoomEntity
import au.com.dortelio.entity.UserEntity
import io.reactivex.functions.Function
import kotlin.jvm.internal.Ref
import app.util2.AppUtils as ResponseHandler
import okhttp3.ResponseBody

class RoomSortFunction<T, R>(private val activity: Activity) : Function<Any, Any> {

    override fun apply(o: Any): Any {
        // o[0] = user location response
        // o[1] = centre rooms

        val locationResponse = (o as Array<Any>)[0] as ResponseBody

        val result = Ref.ObjectRef<ArrayList<UserEntity>>()
        result.element = ArrayList()

        ResponseHandler.handleResponse(activity, locationResponse, UserLocationCallback(result))

        // Only the first parsed user's roomId counts. An empty or failed response gives null.
        val userLocationId: String? = if (result.element.isNotEmpty())
            result.element[0].roomId
        else
            null

        val rooms = o[1] as MutableList<RoomEntity>

        for (room in rooms) {
            // move the user's room to the top
            if (room.roomId == userLocationId) {
                // Breaking right after the move stops the for-each loop before its iterator
                // advances over the changed list, which would otherwise throw
                // ConcurrentModificationException.
                rooms.remove(room)
                rooms.add(0, room)
                break
            }
        }

        return rooms
    }
}
