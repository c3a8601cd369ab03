/*
 * Parses a successful JSON response into a list of user entities and stores it in the caller's
 * shared reference cell for reading after handling returns.
 */
package app.menu

import app.util.StatusListener
import au.com.dortelio.entity.UserEntity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlin.jvm.internal.Ref

class UserLocationCallback(private val result: Ref.ObjectRef<ArrayList<UserEntity>>) : StatusListener {

    class UserLocationTypeToken : TypeToken<List<UserEntity>>()

    override fun onStatusChanged(success: Boolean, json: String) = when (success) {
        true -> try {
            // Parse or cast failures are caught and an unsuccessful status does nothing, so the
            // cell keeps the caller's initial list.
            result.element = Gson().fromJson<Any>(json, UserLocationTypeToken().type) as ArrayList<UserEntity>
        } catch (e: Exception) {

        }
        else -> {
        }
    }
}
