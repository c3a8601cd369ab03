/*
 * Handles the diary list response for the assign screen. It hides the progress indicator, then
 * passes the body to AppUtils.handleResponse. On a true status the returned string is read by Gson
 * as a list of DiaryEntity and shown through the presenter's view, cast to DiaryAssignView.
 */
package app.diary.assign

import android.app.Activity
import au.com.dortelio.entity.DiaryEntity
import app.base.callback.BaseCallback
import app.util.StatusListener
import app.util2.AppUtils
import retrofit2.Call
import retrofit2.Response
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import okhttp3.ResponseBody
import java.util.ArrayList

class DiaryFetchCallback(
    private val presenter: DiaryAssignPresenter,
    private val activity: Activity
) : BaseCallback<ResponseBody>() {

    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        // Once the presenter holds no view, nothing on screen is touched.
        if (presenter.view == null) return

        presenter.view!!.dismissProgress()
        AppUtils.handleResponse(activity, response.body(), object : StatusListener {
            override fun onStatusChanged(status: Boolean, response: String?) {
                if (status) {
                    // Any parse or cast failure is caught and becomes an empty list, so
                    // showDiaries is still called.
                    val data: ArrayList<DiaryEntity> = try {
                        val listType = object : TypeToken<List<DiaryEntity?>?>() {}.type
                        Gson().fromJson<List<DiaryEntity>>(response, listType) as ArrayList<DiaryEntity>
                    } catch (e: Exception) {
                        ArrayList()
                    }

                    (presenter.view as DiaryAssignView).showDiaries(data)
                }
            }
        })
    }

    /**
     * A network failure only hides the progress indicator. The view is given no list and no error.
     */
    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        if (presenter.view == null) return
        presenter.view!!.dismissProgress()
    }

}
