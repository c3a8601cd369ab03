/*
 * Loads the ReflectionEntity list for the stored centre, user and token and hands it to the
 * attached ReflectionListView. onViewReady is called before the request, and dismissProgress is
 * called after it ends, whether it succeeds or fails.
 */
package app.report.entities

import app.base.BaseViewModel
import app.base.callback.BaseCallback
import app.base.callback.SleepServiceClient
import app.util.CustomPreferences
import au.com.dortelio.entity.ReflectionEntity
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EntityListPresenter : BaseViewModel<ReflectionListView>() {

    fun loadEntities() {
        view.onViewReady()
        SleepServiceClient().createServiceInterface2().getReflections(
            CustomPreferences.getPreferences("pref_centre_id", ""), CustomPreferences.getPreferences("pref_user_id", ""), CustomPreferences.getPreferences(
                "pref_user_tkn", "")
        ).enqueue(object : BaseCallback<Any>() {
            override fun onFailure(call: Call<Any>, t: Throwable) {
                view?.dismissProgress()
            }

            override fun onResponse(call: Call<Any>, response: Response<Any>) {
                // If the view is gone when the reply arrives, the reply is dropped. A missing body
                // skips showReflections but still dismisses progress.
                val reflectionView = view ?: return
                val body = response.body()
                if (body != null) {
                    reflectionView.showReflections(body as List<ReflectionEntity>)
                }
                view.dismissProgress()
            }


        } as Callback<List<ReflectionEntity>>)
    }
}
