/*
 * Handles a reply that lists media for RelatedPostPresenter. It makes sure the given media item is
 * in the list and flags the items whose id matches selectedId. It then passes the list and
 * includeAll to showPosts and dismisses progress.
 */
package app.report.media

import app.base.callback.BaseCallback
import au.com.dortelio.entity.MediaEntity
import retrofit2.Call
import retrofit2.Response
import java.util.ArrayList

class MediaListCallback(private val presenter: RelatedPostPresenter, private val media: MediaEntity?, private val selectedId: String, private val includeAll: Boolean) : BaseCallback<List<MediaEntity>>() {

    override fun onFailure(call: Call<List<MediaEntity>>, t: Throwable) {
        presenter.view?.dismissProgress()
    }

    override fun onResponse(call: Call<List<MediaEntity>>, response: Response<List<MediaEntity>>) {
        presenter.apply {
            if (view == null) return

            var listEntity: ArrayList<MediaEntity>? = null
            // With no body, listEntity stays null and showPosts receives null.
            response.body()?.let { body ->
                listEntity = body as ArrayList<MediaEntity>
                // The extra media is appended only when no returned item shares its id, so it is
                // not added a second time.
                media?.let {
                    var containsInList = false
                    listEntity?.forEach {
                        if (it.id == media.id) {
                            containsInList = true
                            return@forEach
                        }
                    }
                    if (!containsInList) listEntity?.add(media)
                }
                // Every item with a matching id is flagged, including an appended one.
                listEntity?.forEach {
                    if (it.id == selectedId) it.isSelected = true
                }
            }
            view?.showPosts(listEntity, includeAll)
            view?.dismissProgress()
        }
    }
}
