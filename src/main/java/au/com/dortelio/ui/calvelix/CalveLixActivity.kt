/*
 * Shows a list of CalveLixEntity items and opens a tapped one in a custom tab. initPage attaches
 * this activity as the presenter's view, sets up the list and asks CalveLixPresenter to load. The
 * presenter hands results back through showCalveLix, which installs a fresh CalveLixAdapter on
 * each call. Pull-to-refresh hides its spinner at once and repeats the load.
 */
package au.com.dortelio.ui.calvelix

import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import au.com.dortelio.entity.CalveLixEntity
import au.com.dortelio.mvvm.base.BaseViewModelActivity
import au.com.dortelio.us.R
import app.common.listener.OnItemClickListener
import app.ids.ViewIds
import app.calvelix.CalveLixAdapter
import app.calvelix.CalveLixPresenter
import app.calvelix.CalveLixView
import app.util.AppUtils
import app.util.CustomPreferences
import app.util.Navigator

class CalveLixActivity : BaseViewModelActivity<CalveLixView, CalveLixPresenter>(),
        CalveLixView, OnItemClickListener {
    /**
     * attachView has to run before loadCalveLix, so the presenter has this activity to call
     * showCalveLix on. The load runs once on entry and again on each swipe.
     */
    override fun initPage(savedInstanceState: Bundle?) {
        super.initPage(savedInstanceState)
        attachView(this)
        AppUtils.createLinearLayoutManager(
            this, findViewById(ViewIds.staff_news_recycler_view), true, false
        )
        findViewById<SwipeRefreshLayout>(ViewIds.staff_news_refresh_view).setOnRefreshListener {
            // The spinner is cleared straight away rather than when data arrives, so a swipe only
            // starts a reload.
            findViewById<SwipeRefreshLayout>(ViewIds.staff_news_refresh_view).isRefreshing = false
            (viewModelHolder.viewModel as CalveLixPresenter).loadCalveLix()
        }
        (viewModelHolder.viewModel as CalveLixPresenter).loadCalveLix()
    }

    override fun setupToolbar() {
        super.setupToolbar()
        // The right button holds a logo rather than an action icon, and onBarRightClick does
        // nothing with a tap on it.
        btnBarLeft.setImageResource(R.drawable.ic_action_back)
        btnBarRight.setImageResource(R.drawable.ic_logo_sector)
        btnBarRight.scaleType = ImageView.ScaleType.FIT_END
        (btnBarRight.layoutParams as LinearLayout.LayoutParams).apply {
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            btnBarRight.layoutParams = this
        }
        btnBarRight.adjustViewBounds = false
        // Tablet resources get the early_years_news title; other devices get news.
        tvBarTitle.setText(
            if (resources.getBoolean(R.bool.is_tablet)) R.string.early_years_news
            else R.string.news
        )
        btnBarRight.setColorFilter(Color.TRANSPARENT)
    }

    override fun getViewModelClass(): Class<CalveLixPresenter> =
        CalveLixPresenter::class.java

    override fun showCalveLix(list: List<CalveLixEntity>?) {
        // A null list leaves the current adapter in place. An empty list still replaces it, which
        // clears the rows.
        list ?: return
        findViewById<RecyclerView>(ViewIds.staff_news_recycler_view).adapter =
            CalveLixAdapter(
                this, list
            )
    }

    override fun getLayoutId(): Int = R.layout.activity_staff_news

    override fun onItemClick(clickedItem: Any?, view: View?, position: Int) {
        val item = clickedItem as CalveLixEntity
        val url = String.format("https://redirect.example/app/redirect.aspx?q=%s&type=%s&cId=%s", Uri.encode(item.link, ":/"), "educatornews",
            CustomPreferences.getPrefs("pref_centre_id", ""))

        // The title is read but not passed on
        item.title.rendered
        Navigator.openInCustomTab(this@CalveLixActivity, url)
    }


    override fun onBarRightClick() {

    }
}
