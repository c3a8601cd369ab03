/*
 * Shows a list of parenting news articles and opens a tapped article in an in-app web view. During
 * setup the activity registers itself as the presenter's view, sets up the list and
 * pull-to-refresh, then asks the presenter to load news. The presenter replies through showNews,
 * which puts a new adapter on the list. Item taps arrive through onItemClick.
 */
package au.com.dortelio.ui.parentnews

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import au.com.dortelio.mvvm.base.BaseViewModelActivity
import au.com.dortelio.ui.browser.WebViewActivity
import au.com.dortelio.us.R
import app.common.listener.OnItemClickListener
import app.ids.ViewIds
import app.news.NewsAdapter
import app.news.NewsPresenter
import app.news.NewsView
import app.util.AppUtils
import app.util.CustomPreferences
import com.prof.rssparser.Article

class ParentNewsActivity : BaseViewModelActivity<NewsView, NewsPresenter>(), NewsView,
    OnItemClickListener {
    override fun getLayoutId(): Int = R.layout.activity_parent_news

    override fun setupToolbar() {
        super.setupToolbar()
        btnBarRight.visibility = View.INVISIBLE
        btnBack.setImageResource(R.drawable.ic_action_back)
        titleView.setText(R.string.parent_news)
    }

    override fun initPage(savedInstanceState: Bundle?) {
        super.initPage(savedInstanceState)
        setView(this)
        AppUtils.setupLinearLayoutManager(
            this,
            findViewById(ViewIds.parent_news_recycler_view),
            true, false,
            R.drawable.divider_line_primary
        )
        findViewById<SwipeRefreshLayout>(ViewIds.parent_news_refresh_view).setOnRefreshListener {
            // The spinner is cleared right away, not when loading ends, so it does not follow the
            // load.
            findViewById<SwipeRefreshLayout>(ViewIds.parent_news_refresh_view).isRefreshing = false
            presenter.loadNews()
        }
        // setView has already run, so the presenter has a view to deliver results to.
        presenter.loadNews()
    }

    override fun getViewModelClass(): Class<NewsPresenter> {
        return NewsPresenter::class.java
    }

    override fun onItemClick(clickObject: Any?, view: View, position: Int) {
        // Click objects must be Article instances, or the cast throws.
        val item = clickObject as Article
        var name = ""
        // A null or empty title leaves name as the empty string, which becomes the web page title.
        if (item.title != null && item.title!!.isNotEmpty()) {
            name = item.title!!.toString()
        }
        // The link is percent-encoded except for ':' and '/'. The centre id defaults to empty when
        // no preference is stored.
        val url = String.format(
            "https://us.news.example/app/redirect.aspx?q=%s&type=%s&cId=%s",
            Uri.encode(item.link, ":/"), "parentingnews",
            CustomPreferences.getPreference("pref_centre_id", "")
        )
        val intent = Intent(this, WebViewActivity::class.java)
        intent.putExtra("intent_web_url", url)
        intent.putExtra("intent_web_title", name)
        intent.putExtra("intent_web_custom_program", "")
        startActivity(intent)
    }

    override fun showNews(information: List<Article>) {
        // runOnUiThread lets showNews be called from any thread. Each call builds a fresh adapter
        // instead of updating the old one.
        runOnUiThread {
            findViewById<RecyclerView>(ViewIds.parent_news_recycler_view).adapter =
                NewsAdapter(this, information)
        }
    }
}
