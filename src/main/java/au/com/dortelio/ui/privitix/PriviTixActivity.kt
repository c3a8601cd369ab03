/*
 * Shows a checkable list of people, lets the user narrow it by weekday and room through a popup,
 * and hands the checked people back to the screen that opened it. initPage builds the adapter,
 * wires the filter button, creates the popup and asks the view model to load the saved focus
 * group. showSavedUsers starts the room fetch and asks the view model for users, preselected
 * either from UserCache or from the "intent_tag_people" extra. showUsers and showRooms then fill
 * the list and the room data the popup needs. The same "intent_media_from_upload" flag decides
 * where onBarRightClick writes the result.
 */
package au.com.dortelio.ui.privitix

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.PopupWindow
import app.privitix.ApplyFilterListener
import app.privitix.PeopleAdapter
import app.privitix.RoomCheckListener
import app.privitix.RoomListCallback
import app.privitix.PriviTixPresenter
import app.privitix.PriviTixView
import app.util.AppUtils
import app.util.UserCache
import au.com.dortelio.entity.RoomEntity
import au.com.dortelio.entity.UserEntity
import au.com.dortelio.mvvm.base.BaseViewModelActivity
import au.com.dortelio.us.R
import kotlinx.android.synthetic.main.activity_tag_people.*
import kotlinx.android.synthetic.main.dialog_tag_child_filter.view.*
import java.io.Serializable

class PriviTixActivity : BaseViewModelActivity<PriviTixView, PriviTixPresenter>(), PriviTixView {

    lateinit var mAdapter: PeopleAdapter
    var people: List<UserEntity>? = null
    var allUsers: List<UserEntity>? = null
    lateinit var mRooms: List<RoomEntity>

    /**
     * Day choices live on the activity, not in the popup, and are copied into its checkboxes each
     * time it opens.
     */
    @JvmField var mMonChecked = false
    @JvmField var mTueChecked = false
    @JvmField var mWedChecked = false
    @JvmField var mThuChecked = false
    @JvmField var mFriChecked = false

    lateinit var mFilterPopup: PopupWindow

    /** The view model helper, under the name the filter listener reads */
    @JvmField val mPresenterDelegate = viewModelHolder

    override fun initPage(savedInstanceState: Bundle?) {
        super.initPage(savedInstanceState)
        attachView(this)
        onViewReady()

        AppUtils.setupLinearLayoutManager(this, tag_people_recycler_view, true, true,
            R.drawable.divider_line)
        val isInjury = intent.getBooleanExtra("intent_is_from_injury", false)
        mAdapter = PeopleAdapter(isInjury, this)
        tag_people_recycler_view.adapter = mAdapter
        tag_people_ll_filter.setOnClickListener {
            // The listener is registered before mFilterPopup is assigned further down, so the
            // check guards against a click before the popup exists.
            if (::mFilterPopup.isInitialized) {
                when {
                    mFilterPopup.isShowing -> mFilterPopup.dismiss()
                    ::mRooms.isInitialized -> {
                        // On tablets the popup matches the filter bar's width; on phones it spans
                        // the whole list.
                        mFilterPopup.width = when {
                            resources.getBoolean(R.bool.is_tablet) -> {
                                tag_people_ll_filter.width
                            }
                            else -> {
                                tag_people_recycler_view.width
                            }
                        }
                        // The same content view is reused on every opening, so the day boxes are
                        // reset from the stored flags and the room rows are cleared before being
                        // rebuilt, which keeps rows from piling up.
                        val popView = mFilterPopup.contentView
                        popView.child_filter_pop_cb_mon.isChecked = mMonChecked
                        popView.child_filter_pop_cb_tue.isChecked = mTueChecked
                        popView.child_filter_pop_cb_wed.isChecked = mWedChecked
                        popView.child_filter_pop_cb_thu.isChecked = mThuChecked
                        popView.child_filter_pop_cb_fri.isChecked = mFriChecked
                        popView.child_filter_pop_ll_rooms.removeAllViews()
                        val roomItems = mutableListOf<RoomEntity>()
                        val inflater = LayoutInflater.from(this)
                        mRooms.forEach {
                            // Each checkbox's tag and listener get a clone, not the entity held in
                            // mRooms.
                            val room = it.clone() as RoomEntity
                            val cb = inflater.inflate(R.layout.item_child_filter_room,
                                popView.child_filter_pop_ll_rooms, false) as CheckBox
                            cb.tag = room
                            cb.text = room.roomName
                            cb.isChecked = room.isChecked
                            // roomItems is one shared list handed to every room listener and to
                            // the OK listener; it fills up as this loop runs, so by the time any
                            // click happens it holds every clone in mRooms order.
                            cb.setOnClickListener(RoomCheckListener(this, room, popView, roomItems))
                            roomItems.add(room)
                            popView.child_filter_pop_ll_rooms.addView(cb)
                        }
                        popView.child_filter_pop_btn_ok.setOnClickListener(ApplyFilterListener(this, popView, roomItems))
                        mFilterPopup.showAsDropDown(tag_people_tv_room)
                    }
                }
            }
        }
        // Being focusable and touchable outside lets a tap outside the popup close it.
        mFilterPopup = PopupWindow(this)
        mFilterPopup.contentView = LayoutInflater.from(this)
            .inflate(R.layout.dialog_tag_child_filter, tag_people_ll_filter, false)
        mFilterPopup.setBackgroundDrawable(ColorDrawable(Color.WHITE))
        mFilterPopup.elevation = 10f
        mFilterPopup.isFocusable = true
        mFilterPopup.isOutsideTouchable = true
        viewModelHolder.viewModel.loadSavedFocusGroup()
    }

    fun getCachedView(id: Int): View? = findViewById(id)

    override fun getLayoutId(): Int {
        screenName = "PriviTixActivity"
        return R.layout.activity_tag_people
    }

    override fun setupToolbar() {
        super.setupToolbar()
        barLeftIcon.setImageResource(R.drawable.ic_action_back)
        barRightIcon.setImageResource(R.drawable.ic_action_check)
    }

    override fun getViewModelClass(): Class<PriviTixPresenter> {
        return PriviTixPresenter::class.java
    }

    override fun showRooms(rooms: List<RoomEntity>) {
        if (rooms.isEmpty()) {
            return
        }
        for (room in rooms) {
            // Every room starts checked except the one whose id equals the focus_group string; for
            // three rooms where the first is that group, this gives false, true, true.
            room.isChecked = room.roomId != getString(R.string.focus_group)
        }
        this.mRooms = rooms
        // The label shows the first room. An empty list returns early, which leaves mRooms
        // uninitialised and the popup closed.
        tag_people_tv_room.text = rooms[0].roomName
    }

    override fun showUsers(users: List<UserEntity>?) {
        people = users
        mAdapter.setItems(people)
        // Any exception from dismissing the progress dialog is swallowed, so the list update still
        // stands.
        try {
            progressDialog.dismiss()
        } catch (e: Exception) {
        }
    }

    override fun showSavedUsers(users: List<UserEntity>?) {
        this.allUsers = users
        val presenter = viewModelHolder.viewModel
        // The callback's last argument is true only when the saved users list is non-null and
        // non-empty.
        app.util2.AppUtils.fetchCentreInfo(this, RoomListCallback(presenter, this, !users.isNullOrEmpty()))
        // The preselection comes from the same source that onBarRightClick writes to under the
        // same flag.
        val selectedUsers: ArrayList<UserEntity>? = if (intent.getBooleanExtra("intent_media_from_upload", false)) {
            UserCache.users
        } else {
            intent.getSerializableExtra("intent_tag_people") as ArrayList<UserEntity>?
        }
        viewModelHolder.viewModel.fetchUsers(selectedUsers)
    }



    override fun onBarLeftClick() {
        val intent = Intent()
        setResult(Activity.RESULT_CANCELED, intent)
        finish()
    }

    override fun onBarRightClick() {
        // The flag is read before the local intent below shadows the activity's intent.
        val filterFromUpload = intent.getBooleanExtra("intent_media_from_upload", false)
        val intent = Intent()
        // For uploads the result travels through UserCache and the returned intent carries no
        // extra.
        if (filterFromUpload) {
            UserCache.users = mAdapter.getCheckedUsers() as ArrayList<UserEntity>
        } else {
            intent.putExtra("intent_tag_people", mAdapter.getCheckedUsers() as Serializable)
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    companion object {
        /**
         * Disabling the day boxes also checks all five days, while enabling leaves their check
         * states as they are.
         */
        fun setDaysEnabled(priviTixActivity: PriviTixActivity, enabled: Boolean, popView: View) {
            priviTixActivity.run {
                popView.child_filter_pop_cb_mon.isEnabled = enabled
                popView.child_filter_pop_cb_tue.isEnabled = enabled
                popView.child_filter_pop_cb_wed.isEnabled = enabled
                popView.child_filter_pop_cb_thu.isEnabled = enabled
                popView.child_filter_pop_cb_fri.isEnabled = enabled

                when {
                    !enabled -> {
                        popView.child_filter_pop_cb_mon.isChecked = true
                        popView.child_filter_pop_cb_tue.isChecked = true
                        popView.child_filter_pop_cb_wed.isChecked = true
                        popView.child_filter_pop_cb_thu.isChecked = true
                        popView.child_filter_pop_cb_fri.isChecked = true
                    }
                }
            }
        }

        fun getFilterPopup(priviTixActivity: PriviTixActivity) = priviTixActivity.mFilterPopup
    }
}
