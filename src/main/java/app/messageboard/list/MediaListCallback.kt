/*
 * Handles the media list response for the message board. The body goes through
 * AppUtils.handleResponse, and on a true status it is parsed by Gson into MediaEntity items. A
 * false status or a network failure sends null instead. The autoRead flag given at construction is
 * passed with every call to showMessages.
 */
package app.messageboard.list

import android.app.Activity
import app.base.callback.BaseCallback
import app.util.StatusListener
import au.com.dortelio.entity.MediaEntity
import app.util2.AppUtils
import retrofit2.Call
import retrofit2.Response
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import okhttp3.ResponseBody
import java.util.ArrayList

class MediaListCallback(
    private val presenter: MessageListPresenter,
    private val activity: Activity,
    private val autoRead: Boolean
) : BaseCallback<ResponseBody>() {

    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        if (presenter.view == null) return

        AppUtils.handleResponse(activity, response.body(), object : StatusListener {
            override fun onStatusChanged(status: Boolean, response: String?) {
                if (status) {
                    // A parse or cast failure gives an empty list, not null. The view can tell an
                    // unreadable body from a failed request.
                    val data: ArrayList<MediaEntity> = try {
                        val messageBoard = object : TypeToken<List<MediaEntity?>?>() {}.type
                        Gson().fromJson<List<MediaEntity>>(response, messageBoard) as ArrayList<MediaEntity>
                    } catch (e: Exception) {
                        ArrayList()
                    }

                    // Safe calls are used because the view can go away while the callback runs.
                    presenter.view?.showMessages(data, autoRead)
                } else {
                    presenter.view?.showMessages(null, autoRead)
                }
            }
        })
    }

    /**
     * This path, like the false status, reports null, so the view handles both the same way.
     */
    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        t.message
        presenter.view?.showMessages(null, autoRead)
    }

}
