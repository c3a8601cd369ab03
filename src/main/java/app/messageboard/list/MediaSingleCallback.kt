/*
 * Takes a single MediaEntity response, hides progress, and shows it as a one-item list with
 * autoRead false. A missing body or a failure sends null instead.
 */
package app.messageboard.list

import au.com.dortelio.entity.MediaEntity
import app.base.callback.BaseCallback
import retrofit2.Call
import retrofit2.Response

class MediaSingleCallback(private val presenter: MessageListPresenter) :
    BaseCallback<MediaEntity>() {

    override fun onResponse(
        call: Call<MediaEntity>,
        response: Response<MediaEntity>
    ) {
        if (presenter.view == null) return
        presenter.view!!.dismissProgress()

        // An empty body is reported as null, not an empty list, which matches the failure path.
        if (response.body() == null) {
            presenter.view!!.showMessages(null, false)
            return
        }

        val data = ArrayList<MediaEntity>()
        data.add(response.body() as MediaEntity)

        presenter.view!!.showMessages(data, false)
    }

    override fun onFailure(call: Call<MediaEntity>, t: Throwable) {
        presenter.view?.dismissProgress()
        presenter.view?.showMessages(null, false)
    }

}
