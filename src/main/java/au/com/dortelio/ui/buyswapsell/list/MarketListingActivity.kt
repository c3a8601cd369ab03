/*
 * Lists market items in a staggered grid, loaded through MarketSellPresenter and delivered back
 * through showMarketList. sortOrder holds the current filter: the popup menu sets it and reloads
 * from offset 0, and scrolling up asks for the next page, using the count of items already held as
 * the offset. A first page replaces the list and builds a new layout manager and adapter, while a
 * next page appends to the list. Tapping a card opens its detail screen, or the edit screen when
 * the tap came from its edit button.
 */
package au.com.dortelio.ui.buyswapsell.list

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageButton
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import au.com.dortelio.entity.MarketEntity
import au.com.dortelio.mvvm.base.BaseViewModelActivity
import au.com.dortelio.ui.buyswapsell.add.AddSellItemActivity
import au.com.dortelio.ui.buyswapsell.details.MarketItemDetailActivity
import au.com.dortelio.us.R
import app.ids.ViewIds
import app.market.sell2.MarketSellAdapter
import app.market.sell2.MarketSellPresenter
import app.market.sell2.MarketSellView
import app.common.listener.OnItemClickListener
import app.common.listener.VerticalScrollListener

class MarketListingActivity : BaseViewModelActivity<MarketSellView, MarketSellPresenter>(),
    MarketSellView, OnItemClickListener, PopupMenu.OnMenuItemClickListener {

    /**
     * One of "latest", "oldest", "myitems" or "centre"; every loadMarkets call passes it, so
     * paging and pull-to-refresh keep the chosen filter.
     */
    private var sortOrder: String = "latest"

    /**
     * Its size is the paging offset sent with each next-page request.
     */
    private var items: ArrayList<MarketEntity> = arrayListOf()
    /**
     * Replaced by a new adapter each time a first page arrives.
     */
    private var listAdapter = MarketSellAdapter(this, null)

    override fun showMarketList(
        marketList: List<MarketEntity>?,
        isNextPage: Boolean
    ) {
        // The spinner stops for every result, including null and empty ones.
        findViewById<SwipeRefreshLayout>(ViewIds.buy_swap_sell_swipe).isRefreshing = false
        marketList?.let {
            // An empty page leaves the list as it was; when paging, the spinner stops and nothing
            // is added.
            if (it.isEmpty()) return
            if (isNextPage) {
                // addData receives the whole accumulated list, not just the new page: with 20
                // items held and 10 arriving, it gets all 30.
                items.addAll(it)
                listAdapter.addData(items)
            } else {
                // Requires an ArrayList from the presenter, or this cast throws
                // ClassCastException; the list is kept as is, so later pages are appended to that
                // same object.
                this.items = it as ArrayList<MarketEntity>
                // The is_tablet resource picks four columns on tablets and two otherwise.
                val layoutManager = if (resources.getBoolean(R.bool.is_tablet)) {
                    StaggeredGridLayoutManager(
                        4, StaggeredGridLayoutManager.VERTICAL
                    )
                } else {
                    StaggeredGridLayoutManager(
                        2, StaggeredGridLayoutManager.VERTICAL
                    )
                }

                findViewById<RecyclerView>(ViewIds.buy_swap_sell_recycler_view).layoutManager =
                    layoutManager
                listAdapter = MarketSellAdapter(this, items)
                findViewById<RecyclerView>(ViewIds.buy_swap_sell_recycler_view).adapter =
                    listAdapter
            }
        }
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        // Maps menu ids to sort keys; a null item or an unknown id falls back to "latest".
        sortOrder = when (item?.itemId) {
            R.id.market_filter_my_items -> "myitems"
            R.id.market_filter_oldest -> "oldest"
            R.id.market_filter_my_centre -> "centre"
            else -> "latest"
        }
        findViewById<SwipeRefreshLayout>(ViewIds.buy_swap_sell_swipe).isRefreshing = true
        viewModel.loadMarkets(false, sortOrder, 0)

        return false
    }

    override fun getLayoutId(): Int =
        R.layout.activity_buy_swap_sell

    override fun setupToolbar() {
        super.setupToolbar()
        btnBarLeft.setImageResource(R.drawable.ic_action_information)
        btnBarRight.setImageResource(R.drawable.ic_action_add)
        findViewById<ImageButton>(ViewIds.toolbar_btn_filter).visibility = View.VISIBLE
        txtBarTitle.setText(R.string.swap_shop)
    }

    override fun onItemClick(
        clickedItem: Any?,
        clickedView: View?,
        position: Int
    ) {
        val item = clickedItem as MarketEntity
        var intent: Intent
        // Only a tap whose view is the card's edit button opens AddSellItemActivity with the full
        // entity; any other view, or a null one, opens the detail screen by id.
        if (clickedView != null && clickedView.id == R.id.item_buy_swap_sell_btn_edit) {
            intent = Intent(this,
                AddSellItemActivity::class.java)
            intent.putExtra("intent_program_detail",
                item)
        } else {
            intent = Intent(this,
                MarketItemDetailActivity::class.java)
            // The detail screen reads the id under this key and finishes if it is missing or
            // empty.
            intent.putExtra("intent_curriculum_program_id", item.id)
        }
        startActivity(intent)
    }

    override fun initPage(savedInstanceState: Bundle?) {
        super.initPage(savedInstanceState)
        attachView(this)
        findViewById<SwipeRefreshLayout>(ViewIds.buy_swap_sell_swipe).setOnRefreshListener {
            viewModel.loadMarkets(false, sortOrder, 0)
        }

        findViewById<RecyclerView>(ViewIds.buy_swap_sell_recycler_view).addOnScrollListener(object :
            VerticalScrollListener() {
            override fun onScrollDown() {

            }

            // Requests the next page from the current item count; with 20 items loaded it asks for
            // items starting at 20, in the current sort order.
            override fun onScrollUp() {
                findViewById<SwipeRefreshLayout>(ViewIds.buy_swap_sell_swipe).isRefreshing = true
                viewModel.loadMarkets(true, sortOrder, items.size)
            }

            override fun onReachBottom() {

            }

            override fun onReachTop() {

            }
        })

        findViewById<ImageButton>(ViewIds.toolbar_btn_filter).setOnClickListener {
            showFilterMenu()
        }
        // First load starts at offset 0 with the spinner showing; showMarketList clears it.
        findViewById<SwipeRefreshLayout>(ViewIds.buy_swap_sell_swipe).isRefreshing = true
        viewModel.loadMarkets(false, sortOrder, 0)
    }


    private fun showFilterMenu() {
        // Anchored to the filter button; this activity receives the choice through
        // onMenuItemClick.
        val popup = PopupMenu(this, findViewById<ImageButton>(ViewIds.toolbar_btn_filter))
        popup.setOnMenuItemClickListener(this)
        popup.menuInflater.inflate(R.menu.market_filter, popup.menu)
        popup.show()
    }

    override fun getViewModelClass(): Class<MarketSellPresenter> =
        MarketSellPresenter::class.java

    override fun onBarLeftClick() {
        showMessageDialog(getString(R.string.swap_shop_information))
    }

    override fun onBarRightClick() {
        startActivity(Intent(this, AddSellItemActivity::class.java))
    }
}
