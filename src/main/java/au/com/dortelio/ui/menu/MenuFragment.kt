/*
 * Builds the side menu: parent users get the parent menu and the centre name, while staff get room
 * statistics, a collapse button and a child search. MenuPresenter, taken from viewModelHelper,
 * loads the data and hands it back through showChildren or refreshChildren, which both feed
 * updateAdapter. The first updateAdapter call creates a MenuAdapter2 and attaches it, and later
 * calls rebuild that same adapter in place, keeping each group's expanded state. onItemClick
 * chooses a child-detail screen, a form, a document, a web page or a program screen from the
 * tapped entity's type and flags. initViews must run before the collapse button, the search
 * callbacks or the refresh gesture can act.
 */
package au.com.dortelio.ui.menu

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.base.callback.SleepServiceClient
import app.base.list.BaseViewModelFragment
import app.menu.MenuAdapter
import app.menu.MenuAdapter2
import app.menu.MenuFetchCallback
import app.menu.MenuPresenter
import app.menu.MenuView
import app.core.main.ui.widget.expandable.ExpandableViewHolder
import app.core.main.ui.widget.expandable.model.ExpandableItem
import app.core.main.ui.widget.expandable.model.GroupItem
import app.common.listener.OnItemClickListener
import app.core.main.ui.widget.search.SearchCallback
import app.util.AppUtils
import app.util.CustomPreferences
import app.util.Navigator
import au.com.dortelio.entity.BaseEntity
import au.com.dortelio.entity.DiaryEntity
import au.com.dortelio.entity.FormBuilderEntity
import au.com.dortelio.entity.RoomEntity
import au.com.dortelio.entity.UserEntity
import au.com.dortelio.ui.browser.WebViewActivity
import au.com.dortelio.ui.childdetail.ChildDetailActivity
import au.com.dortelio.ui.childdetail.ChildDetailFragment
import au.com.dortelio.ui.curriculum.CurriculumActivity
import au.com.dortelio.ui.documents.list.DocumentActivity
import au.com.dortelio.ui.excursion.ExcursionActivity
import au.com.dortelio.ui.forms.details.FormDetailsActivity
import au.com.dortelio.ui.helpfulwebsite.HelpfulWebsiteActivity
import au.com.dortelio.ui.invitefamilymembers.InviteMembersActivity
import au.com.dortelio.ui.parentnews.ParentNewsActivity
import au.com.dortelio.ui.programdetails.ProgramDetailActivity
import au.com.dortelio.ui.qip.QIPActivity
import au.com.dortelio.ui.reenrolments.ReEnrolmentActivity
import au.com.dortelio.ui.roster.RosterActivity
import au.com.dortelio.ui.view.CustomImageButton
import au.com.dortelio.ui.view.CustomTextView
import au.com.dortelio.ui.view.searchview.SearchView
import au.com.dortelio.us.R

class MenuFragment : BaseViewModelFragment<MenuView, MenuPresenter>(),
    MenuView, OnItemClickListener {

    /**
     * Stays null until the first updateAdapter call. The collapse button and the search-clear
     * callback read it, and a MenuAdapter set by refreshChildren never replaces it.
     */
    @JvmField
    var adapter: MenuAdapter2? = null

    companion object {
        /**
         * The flag is the button's selected state before the click, and this method inverts it.
         * The click handler then reads isSelected again and sees the new state. For example, an
         * unselected button gets collapsed=false, becomes selected and shows the right arrow, and
         * the handler then collapses every group.
         */
        private fun updateCollapseButton(fragment: MenuFragment, collapsed: Boolean) {
            val imageButton = fragment.requireView()
                .findViewById<CustomImageButton>(R.id.menu_btn_collapse)

            val imageRes = if (collapsed) {
                imageButton.isSelected = false
                R.drawable.ic_arrow_down
            } else {
                imageButton.isSelected = true
                R.drawable.ic_menu_arrow_right
            }

            imageButton.setImageResource(imageRes)
        }
    }

    override fun onUserVisibilityChanged(isRefresh: Boolean) {

        // The role decides which presenter load runs. The presenter later calls showChildren or
        // refreshChildren with the result.
        if (AppUtils.isParentUser()) {
            loadDataForParent()
        } else {
            val presenter = viewModelHelper.viewModel as MenuPresenter
            presenter.loadStaffMenu(mAct)
        }
    }

    private fun loadDataForParent() {

        val presenter = viewModelHelper.viewModel as MenuPresenter

        presenter.loadParentMenu(mAct)
    }

    /**
     * On the first call it creates the adapter, attaches it to the recycler view and expands every
     * group. On later calls it reuses the adapter so the user's expanded and collapsed choices
     * survive a reload.
     */
    fun updateAdapter(list: List<BaseEntity>) {

        val adapter = adapter
        if (adapter == null) {

            this.adapter = MenuAdapter2(mAct, list, this)
            val recyclerView =
                requireView().findViewById<RecyclerView>(R.id.menu_recycler_view)

            recyclerView.adapter = this.adapter
            // Every group starts expanded, which matches the unselected collapse button that staff
            // users start with.
            this.adapter!!.expandAll()
            return
        }

        // Rebuild the flattened list, keeping each group's expanded state
        val items = list as ArrayList<BaseEntity>
        adapter.sourceItems = items
        adapter.groups = items
        val expandedStates = adapter.expandedStates
        val flatItems = ArrayList<ExpandableItem<GroupItem>>()
        for (i in 0 until items.size) {
            // Every entry must be a GroupItem, or the cast throws.
            val group = items[i] as GroupItem
            // The states are keyed by the group's itemId. A group with no recorded state, such as
            // a group that is new in this load, gets null here and falls back to
            // isInitiallyExpanded.
            val expanded = expandedStates[group.itemId()]
            adapter.addGroupItems(flatItems, group, expanded ?: group.isInitiallyExpanded())
        }
        // The whole flat list is replaced, so only a full notifyDataSetChanged keeps the recycler
        // view in step with it.
        adapter.flatItems = flatItems
        adapter.notifyDataSetChanged()
    }

    /**
     * The entity's type picks the branch, so a UserEntity or FormBuilderEntity is matched before
     * the fallback branch casts to DiaryEntity. Any other type reaching the fallback throws a
     * ClassCastException.
     */
    override fun onItemClick(`object`: Any, view: View, position: Int) {
        var intent: Intent
        when (`object`) {
            is UserEntity -> {
                val userId = `object`.id
                val hostActivity = mAct
                // On tablets, going by the resource flag, the child detail replaces the activity
                // container as a fragment that can be popped from the back stack. Other devices
                // start a separate activity.
                if (hostActivity.resources.getBoolean(R.bool.is_tablet)) {
                    val fragment = ChildDetailFragment()
                    val argument = Bundle()
                    argument.putString("bundle_child_detail", userId)
                    argument.putBoolean("bundle_child_from_push", false)
                    argument.putBoolean("bundle_child_view_only", false)
                    argument.putBoolean("bundle_child_from_left_menu", true)
                    fragment.arguments = argument
                    val transaction = hostActivity.supportFragmentManager.beginTransaction()
                    transaction.replace(
                        R.id.activity_container, fragment,
                        ChildDetailFragment::class.java.name
                    )
                    transaction.addToBackStack(null)
                    try {
                        transaction.commit()
                    } catch (e: Exception) {
                        // A failed commit is ignored
                    }
                } else {
                    val menuIntent =
                        Intent(hostActivity, ChildDetailActivity::class.java)
                    menuIntent.putExtra(
                        "intent_child_details",
                        userId
                    )
                    menuIntent.putExtra("bundle_child_from_left_menu", true)
                    hostActivity.startActivity(menuIntent)
                }

                // This uses AppUtils.isTablet rather than the resource flag, and on non-tablets it
                // closes or opens the drawer after starting the child screen.
                if (!AppUtils.isTablet(mAct)) {
                    mAct.toggleDrawer()
                }
            }

            is FormBuilderEntity -> {
                val docId = `object`.id
                val hostActivity = mAct
                intent = Intent(hostActivity, FormDetailsActivity::class.java)
                // The form id is passed under the same key the program screens use.
                intent.putExtra("intent_program_detail", docId)
                hostActivity.startActivity(intent)
            }

            else -> {
                val diary = `object` as DiaryEntity
                // A checked diary entry always opens parent news, before any document, excursion
                // or id test.
                if (diary.isChecked) {
                    startActivity(
                        Intent(
                            mAct,
                            ParentNewsActivity::class.java
                        )
                    )
                } else {

                    if (diary.isDocument) {
                        // Loyalty documents take their title from the loyalty string resource
                        // instead of the entry's own title.
                        val documentTitle = if (diary.isLoyalty)
                            getString(R.string.loyalty_points)
                        else
                            diary.title

                        // Diary documents are reported through submitUserDocument before they
                        // open.
                        if (diary.isDiary) {
                            app.util2.AppUtils.submitUserDocument(
                                diary.id
                            )
                        }

                        // The title is matched against localised string resources. Only a
                        // statement/invoices or CCS calculator entry opens in the in-app web view,
                        // and any other document opens in a custom tab.
                        when (documentTitle) {
                            getString(R.string.statement_invoices),
                            getString(R.string.ccs_calculator) -> {
                                val hostActivity = mAct
                                val documentUrl = diary.document

                                intent =
                                    Intent(
                                        hostActivity,
                                        WebViewActivity::class.java
                                    )
                                intent.putExtra(
                                    "intent_web_url",
                                    documentUrl
                                )
                                intent.putExtra(
                                    "intent_web_title",
                                    documentTitle
                                )
                                intent.putExtra(
                                    "intent_web_custom_program",
                                    ""
                                )
                                hostActivity.startActivity(intent)
                            }

                            else -> Navigator.openInCustomTab(
                                mAct,
                                diary.document
                            )
                        }
                    } else if (diary.isExcursion) {

                        // The excursion id goes under the program-detail key.
                        val excursionId = diary.id
                        val hostActivity = mAct
                        intent = Intent(hostActivity, ExcursionActivity::class.java)
                        intent.putExtra("intent_program_detail", excursionId)
                        hostActivity.startActivity(intent)
                    } else if (diary.id == getString(R.string.useful_document)) {
                        startActivity(Intent(mAct, DocumentActivity::class.java))
                    } else if (diary.id == getString(R.string.helpful_websites)) {
                        val hostActivity = mAct
                        intent =
                            Intent(hostActivity, HelpfulWebsiteActivity::class.java)
                        hostActivity.startActivity(intent)
                    } else if (diary.id == getString(R.string.view_centre_qip)) {
                        val hostActivity = mAct
                        intent = Intent(hostActivity, QIPActivity::class.java)
                        hostActivity.startActivity(intent)
                    } else if (diary.id == getString(R.string.view_centre_roster)) {
                        val hostActivity = mAct
                        intent = Intent(hostActivity, RosterActivity::class.java)
                        intent.putExtra("intent_event_details", "")
                        hostActivity.startActivity(intent)
                    } else if (diary.id == getString(R.string.re_enrol_for)) {
                        val hostActivity = mAct
                        intent = Intent(hostActivity, ReEnrolmentActivity::class.java)
                        hostActivity.startActivity(intent)
                    } else if (diary.id == getString(R.string.invite_family_members)) {
                        startActivity(
                            Intent(
                                mAct,
                                InviteMembersActivity::class.java
                            )
                        )
                    } else if (diary.id == getString(R.string.show_more)) {
                        val hostActivity = mAct
                        intent =
                            Intent(hostActivity, CurriculumActivity::class.java)
                        intent.putExtra("intent_program_show_check", false)
                        intent.putExtra("intent_program_from_public_mode", false)
                        hostActivity.startActivity(intent)
                    } else if (diary.custom != null) {
                        Navigator.openCustomProgram(
                            mAct,
                            diary.title, diary.id, false
                        )
                    } else {
                        val programDetailId = diary.id
                        val hostActivity = mAct
                        intent =
                            Intent(hostActivity, ProgramDetailActivity::class.java)
                        intent.putExtra(
                            "intent_program_detail", programDetailId
                        )
                        intent.putExtra("intent_program_show_check", false)
                        intent.putExtra("intent_program_from_public_mode", false)
                        hostActivity.startActivity(intent)
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reload only when no search filter is active
        val searchView = requireView().findViewById<SearchView>(R.id.menu_search_view)
        // While a search filter is active, the reload is skipped so the search results on screen
        // are not overwritten by the full menu.
        if (searchView.searchText.isEmpty()) {
            onUserVisibilityChanged(false)
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_menu
    }

    override fun initViews() {

        // The presenter's view must be set before any load or search calls back into this
        // fragment. onSearch dereferences it with !!.
        setView(this)
        // The fragment itself is passed as the pull-to-refresh listener.
        requireView().findViewById<SwipeRefreshLayout>(R.id.menu_refresh_layout).setOnRefreshListener(
            this
        )
        AppUtils.createLinearLayoutManager(
            mAct,
            requireView().findViewById(R.id.menu_recycler_view),
            true,
            true
        )

        requireView().findViewById<CustomImageButton>(R.id.menu_btn_collapse).setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View) {
                    updateCollapseButton(this@MenuFragment, v.isSelected)

                    // Before the first load there is no adapter, so only the icon changes.
                    val adapter = adapter ?: return

                    // isSelected has already been inverted by updateCollapseButton, so selected
                    // here means the user asked to collapse.
                    if (v.isSelected) {
                        for (item in adapter.groups) {
                            val group = ExpandableItem(item)
                            // indexOf uses equals, so this new wrapper must compare equal to the
                            // one stored in flatItems. A group that is not currently in the flat
                            // list returns -1 and is skipped.
                            val groupPos = adapter.flatItems.indexOf(group)
                            if (groupPos != -1) {
                                val expandableItem = adapter.flatItems[groupPos]
                                val recyclerViews = adapter.attachedRecyclerViews

                                for (recyclerView in recyclerViews) {
                                    // Only a holder that is on screen is found, and off-screen
                                    // positions return null. Clearing the holder's flag and
                                    // calling onExpansionToggled keeps the visible row in step
                                    // before the adapter removes the group's children.
                                    val holder = recyclerView.findViewHolderForAdapterPosition(groupPos) as ExpandableViewHolder?
                                    if (holder != null && holder.isExpanded) {
                                        holder.isExpanded = false
                                        holder.onExpansionToggled(true)
                                    }
                                }
                                adapter.collapseGroup(
                                    expandableItem,
                                    groupPos,
                                    false
                                )
                            }
                        }
                    } else {
                        adapter.expandAll()
                    }
                }
            }
        )

        if (AppUtils.isParentUser()) {

            val centreName = CustomPreferences.getPreferences("pref_centre_name", "")
            requireView().findViewById<CustomTextView>(R.id.menu_tv_parent_name).run {
                visibility = View.VISIBLE
                text = centreName
            }
        } else {

            // Staff start with an unselected button, which matches the all-expanded list that the
            // first updateAdapter call builds.
            requireView().findViewById<CustomImageButton>(R.id.menu_btn_collapse).isSelected = false
            requireView().findViewById<ConstraintLayout>(R.id.menu_v_top_staff).visibility = View.VISIBLE
            requireView().findViewById<SearchView>(R.id.menu_search_view).visibility = View.VISIBLE
            requireView().findViewById<SearchView>(R.id.menu_search_view).setSearchHint(
                getString(R.string.search_child)
            )
            requireView().findViewById<SearchView>(R.id.menu_search_view).setCallback(
                object : SearchCallback {
                    override fun onTextChanged(filter: String) {
                    }

                    // Restores the MenuAdapter2 kept in the adapter field, replacing whatever
                    // adapter the search results were shown in.
                    override fun onClear() {
                        val recyclerView = requireView().findViewById<RecyclerView>(R.id.menu_recycler_view)
                        recyclerView.adapter = adapter
                    }

                    override fun onSearch(filter: String) {
                        val presenter = viewModelHelper.viewModel as MenuPresenter
                        // The presenter's view must be non-null here. initViews sets it through
                        // setView before this callback is registered.
                        presenter.view!!.onViewReady()

                        // The centre id, user id and token are read from preferences on every
                        // search, so each request uses the values stored at that moment.
                        val centreId = CustomPreferences.getPreferences("pref_centre_id", "")
                        val userId = CustomPreferences
                            .getPreferences("pref_user_id", "")

                        val token = CustomPreferences.getPreferences("pref_user_tkn", "")

                        // The request runs asynchronously, and MenuFetchCallback receives the
                        // response together with the presenter and activity.
                        SleepServiceClient().sleepService
                            .searchChildren(
                                centreId,
                                userId, token, filter
                            )
                            .enqueue(MenuFetchCallback(presenter, mAct))
                    }
                }
            )
        }
    }

    override fun getViewModelClass(): Class<MenuPresenter>? {
        return MenuPresenter::class.java
    }

    override fun showChildren(userList: List<BaseEntity>?) {

        // The spinner stops before the null check, so a failed or empty load still ends the
        // refresh. A null list leaves the current menu unchanged.
        requireView().findViewById<SwipeRefreshLayout>(R.id.menu_refresh_layout).isRefreshing = false
        if (userList == null) return
        updateAdapter(userList)
    }

    override fun refreshChildren(
        roomList: List<BaseEntity?>?,
        refreshAdapter: Boolean
    ) {

        // As in showChildren, the spinner stops even when the list is null.
        requireView().findViewById<SwipeRefreshLayout>(R.id.menu_refresh_layout).isRefreshing = false
        if (roomList == null) return

        // With refreshAdapter set, the raw list goes into a new MenuAdapter and the statistics
        // header is not updated. The adapter field keeps its MenuAdapter2 for later reloads and
        // for onClear.
        if (refreshAdapter) {

            requireView().findViewById<RecyclerView>(R.id.menu_recycler_view).adapter = MenuAdapter(
                mAct,
                roomList, this
            )
            return
        }

        // An empty list shows zero children, zero staff and a zero requirement, with the cross
        // icon. updateAdapter still runs afterwards, so the menu is cleared too.
        if (roomList.isEmpty()) {

            requireView().findViewById<CustomTextView>(R.id.menu_stats_tv_child).text = "0"
            requireView().findViewById<CustomTextView>(R.id.menu_stats_tv_staff).text = "0"
            requireView().findViewById<CustomTextView>(R.id.menu_stats_tv_staff_req).text = "0"
            requireView().findViewById<CustomTextView>(R.id.menu_stats_lb_across_the_service).setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.ic_across_service_x,
                0
            )
        } else {

            run {
                // The centre-wide totals are read only from the first entry, which must be a
                // RoomEntity.
                val roomStaff = roomList[0] as RoomEntity
                requireView().findViewById<CustomTextView>(R.id.menu_stats_tv_child).text = "${roomStaff.totalChildrenInCentre}"
                requireView().findViewById<CustomTextView>(R.id.menu_stats_tv_staff).text = "${roomStaff.totalStaffInRooms}"
                requireView().findViewById<CustomTextView>(R.id.menu_stats_tv_staff_req).text = "${roomStaff.centreStaffRequirements}"
                requireView().findViewById<CustomTextView>(R.id.menu_stats_lb_across_the_service).setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    if (roomStaff.totalStaffInRooms >= roomStaff.centreStaffRequirements)
                        R.drawable.ic_across_service_check else R.drawable.ic_across_service_x,
                    0
                )
            }
        }

        // Every entry must be a non-null RoomEntity, or the cast throws. Each room's groupTitle is
        // set to its roomId before the adapter builds its groups.
        for (item in roomList) {
            (item as RoomEntity).groupTitle = item.roomId
        }

        updateAdapter(roomList as List<BaseEntity>)
    }
}
