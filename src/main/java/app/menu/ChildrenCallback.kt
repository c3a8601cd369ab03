/*
 * Parses a successful JSON response into a list of user entities and writes it into the caller's
 * shared reference cell, so the caller can read the list after response handling returns.
 */
package app.menu

import app.util.StatusListener
import au.com.dortelio.entity.UserEntity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlin.jvm.internal.Ref

class ChildrenCallback(private val result: Ref.ObjectRef<ArrayList<UserEntity>>) : StatusListener {

    class ChildListTypeToken : TypeToken<List<UserEntity>>()

    override fun onStatusChanged(success: Boolean, json: String) = when (success) {
        true -> try {
            // Any parse or cast failure is caught, and an unsuccessful status does nothing, so the
            // cell keeps the list the caller put there beforehand.
            result.element = Gson().fromJson<Any>(json, ChildListTypeToken().type) as ArrayList<UserEntity>
        } catch (e: Exception) {

        }
        else -> {
        }
    }
}
