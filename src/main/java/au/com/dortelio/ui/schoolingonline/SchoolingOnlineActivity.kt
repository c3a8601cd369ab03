/*
 * Shows a grid of video feeds loaded by FeedPresenter and opens a tapped feed's video in a remote
 * preview. initPage attaches this activity as the presenter's view, wires pull-to-refresh and asks
 * for the first load. The presenter answers through showFeeds, which rebuilds the layout manager
 * and adapter on every call. Taps arrive through onItemClick, which expects a YoutubeFeed.
 */
package au.com.dortelio.ui.schoolingonline

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.common.listener.OnItemClickListener
import app.feed.youtube.FeedAdapter
import app.feed.youtube.FeedPresenter
import app.feed.youtube.FeedView
import au.com.dortelio.entity.YoutubeFeed
import au.com.dortelio.mvvm.base.BaseViewModelActivity
import au.com.dortelio.us.R
import kotlinx.android.synthetic.main.activity_schooling_online.*

class SchoolingOnlineActivity :
    BaseViewModelActivity<FeedView, FeedPresenter>(),
    FeedView,
    OnItemClickListener {

    override fun getLayoutId() = R.layout.activity_schooling_online

    override fun initPage(savedInstanceState: Bundle?) {
        super.initPage(savedInstanceState)
        this.attachView(this)
        schooling_online_refresh_layout.setOnRefreshListener {
            // The refresh spinner is cleared at once, before the reload starts, so no spinner
            // shows while feeds load.
            this.schooling_online_refresh_layout.isRefreshing = false
            this.viewModelHelper.presenter!!.loadFeeds()
        }
        // This four-column manager is only temporary, because showFeeds replaces it with one sized
        // for the device.
        val layoutManager = StaggeredGridLayoutManager(4, RecyclerView.VERTICAL)
        this.schooling_online_recycler_view.layoutManager = layoutManager
        this.viewModelHelper.presenter!!.loadFeeds()
    }

    override fun setupToolbar() {
        super.setupToolbar()
        this.btnBarRight.visibility = View.INVISIBLE
        this.btnBarLeft.setImageResource(R.drawable.ic_action_back)
        this.txtBarTitle.text = this.getString(R.string.schooling_online)
    }

    override fun getViewModelClass() = FeedPresenter::class.java

    override fun showFeeds(feeds: List<YoutubeFeed>) {
        // Phones get two columns and tablets four.
        val spanCount = if (resources.getBoolean(R.bool.is_tablet)) 4 else 2
        val layoutManager = StaggeredGridLayoutManager(spanCount, RecyclerView.VERTICAL)
        this.schooling_online_recycler_view.layoutManager = layoutManager
        this.schooling_online_recycler_view.adapter = FeedAdapter(this, feeds)
    }

    override fun onItemClick(`object`: Any?, view: View?, position: Int) {
        // Any other object type, or null, makes this cast throw.
        val feed = `object` as YoutubeFeed
        val videoUrl = StringBuilder("https://www.youtube.com/watch?v=")
            .append(feed.videoId).toString()
        app.util2.AppUtils.openRemotePreview(this, videoUrl, 0)
    }
}
