/*
 * Shows a paged three-column grid of collage media and lets the user check items and save them.
 * initPage wires pull-to-refresh, a bottom-reached scroll listener and the save button, then
 * starts the first load; loadCollage requests 20 entries at loadOffset, and showMedia expands each
 * entry into grid items and appends them to mediaList. Saving runs the checked items through
 * ThumbnailMapper off the main thread, with ProgressCounter and ErrorConsumer reporting to the
 * presenter, while showUploadResult closes the loading dialog. The lateinit adapter is only
 * assigned by a fresh, non-null showMedia, so adapter users depend on that load having arrived.
 */
package au.com.dortelio.ui.childrencollage

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ids.ViewIds
import app.base.callback.SleepServiceClient
import app.feed.collage.CollageAdapter
import app.feed.collage.CollageCallback
import app.feed.collage.CollagePresenter
import app.feed.collage.CollageView
import app.feed.collage.ErrorConsumer
import app.feed.collage.ProgressCounter
import app.feed.collage.ThumbnailMapper
import app.common.listener.OnItemClickListener
import app.common.listener.VerticalScrollListener
import app.ui.loading.CatLoadingDialogFragment
import app.util.AppUtils
import app.util.CustomPreferences
import au.com.dortelio.entity.MediaEntity
import au.com.dortelio.mvvm.base.BaseViewModelActivity
import au.com.dortelio.ui.view.CustomClickTextView
import au.com.dortelio.ui.view.GridLayoutManagerWrapper
import au.com.dortelio.us.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.internal.Ref
import java.util.ArrayList
import java.util.HashMap

class ChildCollageActivity : BaseViewModelActivity<CollageView, CollagePresenter>(), CollageView,
    OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Counts raw server entries received, not grid items, so it stays aligned with server paging:
     * 20 entries where one holds three urls give loadOffset 20 but 22 items in mediaList.
     */
    private var loadOffset = 0
    private lateinit var adapter: CollageAdapter
    private val scrollListener = object : VerticalScrollListener() {

        override fun onReachBottom() {
            // loadCollage sets isRefreshing, so this stops a second request for the same offset
            // while one is pending.
            if (findCachedView<SwipeRefreshLayout>(ViewIds.collage_refresh_layout).isRefreshing) return
            loadCollage(loadMore = true)
        }

        override fun onReachTop() {
        }

        override fun onScrollUp() {
        }

        override fun onScrollDown() {
        }

    }
    /**
     * One dialog instance is reused for every save; initPage makes it ignore outside touches.
     */
    private var helper = CatLoadingDialogFragment()
    private var mediaList = ArrayList<MediaEntity>()

    override fun initPage(savedInstanceState: Bundle?) {
        super.initPage(savedInstanceState)
        attachView(this)

        loadOffset = 0
        helper.cancelOnTouch = false
        findCachedView<SwipeRefreshLayout>(ViewIds.collage_refresh_layout).setOnRefreshListener(this)
        findCachedView<RecyclerView>(ViewIds.collage_recycler_view).addOnScrollListener(scrollListener)
        val manager = GridLayoutManagerWrapper(this, 3)
        findCachedView<RecyclerView>(ViewIds.collage_recycler_view).layoutManager = manager
        loadCollage(false)

        findCachedView<CustomClickTextView>(ViewIds.child_collage_btn_save).setOnClickListener {
            val permission = "android.permission.WRITE_EXTERNAL_STORAGE"
            if (AppUtils.hasPermissions(this, permission)) {
                saveMedia()
            } else {
                // Request code 0; the result handler checks only the grant values, not the code.
                ActivityCompat.requestPermissions(this, arrayOf(permission), 0)
            }
        }
    }

    private fun saveMedia() {
        // Avoids adding the same fragment twice when save is tapped again during a save.
        if (!helper.isAdded) {
            helper.show(supportFragmentManager, "")
        }
        val presenter = presenterHolder.presenter as CollagePresenter
        val selectedMedias = adapter.items.filter { it.isChecked }
        // A mutable counter starting at 0, handed with the selection to ProgressCounter.
        val total = Ref.IntRef()
        total.element = 0
        // Work subscribes on the io scheduler but results arrive on the main thread, so the
        // consumers may touch views; the cast only adapts the mapper to RxJava's Function type.
        Observable.fromIterable(selectedMedias).flatMap(ThumbnailMapper<Any, Any>(this) as io.reactivex.functions.Function<MediaEntity, io.reactivex.ObservableSource<Any>>)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(ProgressCounter<Any>(presenter, total, selectedMedias), ErrorConsumer<Any>(presenter))
    }

    private fun loadCollage(loadMore: Boolean) {
        findCachedView<SwipeRefreshLayout>(ViewIds.collage_refresh_layout).isRefreshing = true
        // A fresh load drops the list and offset; a load-more keeps both and appends.
        if (!loadMore) {
            mediaList.clear()
            loadOffset = 0
        }
        (presenterHolder.presenter as CollagePresenter?)!!.apply {
            // Credentials come from preferences with empty defaults; the loadMore flag is passed
            // on to the callback along with the presenter.
            SleepServiceClient().sleepService.getMediaCollage(
                CustomPreferences.getPreferences("pref_user_id", ""),
                CustomPreferences.getPreferences("pref_user_tkn", ""),
                CustomPreferences.getPreferences("pref_centre_id", ""),
                20,
                loadOffset
            ).enqueue(CollageCallback(this, loadMore) as retrofit2.Callback<List<MediaEntity>>)
        }
    }

    override fun showMedia(mediaFiles: ArrayList<MediaEntity>?, loadMore: Boolean) {
        if (mediaFiles != null) {
            // Advanced by entries before splitting, matching the offset passed in loadCollage.
            loadOffset += mediaFiles.size
            for (i in 0 until mediaFiles.size) {
                val mediaFile: MediaEntity = mediaFiles[i]
                val mediaUrl = mediaFile.mediaUrl
                // one entry may hold several comma-separated media urls
                if (mediaUrl.contains(",")) {
                    // For a video entry "a.mov,b.mov" the original becomes "a.mp4" and one extra
                    // entry "b.mp4" follows it, keeping order.
                    val dataFile = mediaUrl.split(",").toTypedArray()
                    mediaFile.mediaUrl = dataFile[0]
                    if (mediaFile.isVideo && mediaFile.mediaUrl.endsWith(".mov"))
                        // removeSuffix strips only the letters, so "clip.mov" becomes "clip." plus
                        // "mp4", giving "clip.mp4".
                        mediaFile.mediaUrl = mediaFile.mediaUrl.removeSuffix("mov") + "mp4"
                    mediaList.add(mediaList.size, mediaFile)
                    for (j in 1 until dataFile.size) {
                        // Extra entries copy only the url and mediaType; all other fields keep
                        // MediaEntity defaults.
                        val extraMedia = MediaEntity()
                        var path = dataFile[j]
                        if (mediaFile.isVideo && path.endsWith(".mov"))
                            path = path.removeSuffix("mov") + "mp4"
                        extraMedia.mediaUrl = path
                        extraMedia.mediaType = mediaFile.mediaType
                        mediaList.add(mediaList.size, extraMedia)
                    }
                } else {
                    if (mediaFile.isVideo) {
                        if (mediaFile.mediaUrl.endsWith(".mov"))
                            mediaFile.mediaUrl = mediaFile.mediaUrl.removeSuffix("mov") + "mp4"
                    }
                    mediaList.add(mediaList.size, mediaFile)
                }
            }
            findCachedView<SwipeRefreshLayout>(ViewIds.collage_refresh_layout).isRefreshing = false
            // The adapter already holds this same mediaList, so notifying is enough; a fresh load
            // builds a new adapter over the cleared and refilled list.
            if (loadMore) {
                adapter.notifyDataSetChanged()
            } else {
                adapter = CollageAdapter(this, this, mediaList)
                findCachedView<RecyclerView>(ViewIds.collage_recycler_view).adapter = adapter
            }
        } else {
            // A null list only stops the spinner; offset and items stay as they were.
            findCachedView<SwipeRefreshLayout>(ViewIds.collage_refresh_layout).isRefreshing = false
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Saving starts only if every result is granted; an empty result array does nothing.
        if (grantResults.isNotEmpty()) {
            grantResults.forEach {
                if (it != PackageManager.PERMISSION_GRANTED) {
                    return
                }
            }
            saveMedia()
        }
    }

    override fun showUploadResult(isSuccess: Boolean, error: String?) {
        // Any exception from dismiss is swallowed so the outcome is still shown.
        try {
            helper.dismiss()
        } catch (e: Exception) {

        }
        if (isSuccess) {
            // Clearing first lets updateSaveButtons see no checked items and hide both buttons.
            adapter.clearSelection()
            showMessage(R.string.msg_media_is_saved)
            updateSaveButtons()
        } else {
            showError(error)
        }
    }

    override fun onRefresh() {
        loadOffset = 0
        loadCollage(false)
    }

    override fun getLayoutId(): Int {
        // Sets screenName as a side effect of supplying the layout.
        screenName = "Album"
        return R.layout.activity_collage
    }

    override fun setupToolbar() {
        super.setupToolbar()
        tvBarTitle.setText(R.string.filter_child_collage)
        btnBarLeft.setImageResource(R.drawable.ic_action_back)
        // The close button stays hidden until updateSaveButtons sees a checked item.
        btnBarRight.visibility = View.INVISIBLE
        btnBarRight.setImageResource(R.drawable.ic_action_close)

    }

    override fun getViewModelClass(): Class<CollagePresenter> = CollagePresenter::class.java

    override fun onItemClick(item: Any, view: View, position: Int) {
        // Checkbox taps only refresh button visibility; any other tap opens a preview of that url
        // at its position.
        if (view.id == R.id.item_collage_cb) {
            updateSaveButtons()
        } else {
            // item must be a MediaEntity or a String; any other type throws ClassCastException.
            val mediaFile = if (item is MediaEntity)
                item.mediaUrl
            else
                item as String
            app.util2.AppUtils.openRemotePreview(this, mediaFile, position)
        }
    }

    override fun onBarRightClick() {
        // Close unchecks everything, which then hides the save controls.
        adapter.clearSelection()
        updateSaveButtons()
    }

    private var viewCache: HashMap<Int, View>? = null
    /**
     * Each id calls findViewById once and the view is kept in the map; the cast is unchecked, so a
     * wrong T fails where the caller uses the result.
     */
    private fun <T : View> findCachedView(id: Int): T {
        if (viewCache == null) viewCache = HashMap()
        var v = viewCache!![id]
        if (v == null) {
            v = findViewById(id)
            viewCache!![id] = v
        }
        return v as T
    }

    private fun updateSaveButtons() {
        // The save button is removed from layout with GONE while the bar button keeps its space
        // with INVISIBLE.
        if (adapter.items.filter { it.isChecked }.size > 0) {
            findCachedView<TextView>(ViewIds.child_collage_btn_save).visibility = View.VISIBLE
            btnBarRight.visibility = View.VISIBLE
        } else {
            findCachedView<TextView>(ViewIds.child_collage_btn_save).visibility = View.GONE
            btnBarRight.visibility = View.INVISIBLE
        }
    }
}
