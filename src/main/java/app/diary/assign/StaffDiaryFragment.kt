/*
 * Shows a staff member's diary entries in a refreshable list, in one of two modes set by a
 * fragment argument: tasks only, or everything except tasks. showDiaries filters the incoming list
 * off the main thread and hands it to DiaryTaskConsumer. That consumer calls populateAdapter,
 * which sorts the entries by start time, rebuilds the adapter and scrolls to the first entry dated
 * today or later. In task mode, notifyTaskCount reports the user's open tasks to the parent, which
 * is cast to StaffDiaryActivity. Tapping a row opens a post or a completion dialog whose result
 * comes back through onDiaryUpdated; subscriptions are held in disposables and cleared in onStop.
 */
package app.diary.assign

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.list.BaseViewModelFragment
import app.common.listener.OnItemClickListener
import app.util.AppUtils
import app.util.CalendarEventObserver
import app.util.CustomPreferences
import au.com.dortelio.entity.CalendarEntity
import au.com.dortelio.entity.DiaryEntity
import au.com.dortelio.ui.postdetails.PostDetailActivity
import au.com.dortelio.ui.staffcommunications.diary.StaffDiaryActivity
import au.com.dortelio.us.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiConsumer
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.dialog_diary_complete_task.view.*
import kotlinx.android.synthetic.main.fragment_staff_diary.*
import java.util.Date
import java.util.Locale

class StaffDiaryFragment : BaseViewModelFragment<DiaryAssignView, DiaryAssignPresenter>(),
                           DiaryAssignView, OnItemClickListener {
    override fun getLayoutResId(): Int = R.layout.fragment_staff_diary

    override fun getViewModelClass(): Class<DiaryAssignPresenter>? =
        DiaryAssignPresenter::class.java

    /**
     * True when only tasks are shown; read once in initViews from the BUNDLE_IS_TASK_SCREEN
     * argument, falling back to false when the arguments or the key are absent.
     */
    private var isTaskScreen = false

    /**
     * Task list last delivered by showDiaries in task mode. populateAdapter can show another list
     * without touching this one, and notifyTaskCount counts only from this list.
     */
    @JvmField
    var diaries: List<DiaryEntity>? = null

    /**
     * Replaced on every populateAdapter call and lateinit, so onDiaryUpdated and addToCalendar
     * need a list to have been shown first and act on whichever list is current.
     */
    private lateinit var adapter: StaffDiaryAdapter

    private lateinit var layoutManager: LinearLayoutManager

    override fun initViews() {
        // Registers this fragment with the presenter before the rest of the setup.
        attachView(this)

        isTaskScreen = arguments?.getBoolean(
            "BUNDLE_IS_TASK_SCREEN", false) ?: false

        layoutManager = AppUtils.setupLinearLayoutManager(requireContext(), staff_diary_rv,
            true, false, R.drawable.divider_line) as LinearLayoutManager

        staff_diary_rl.setOnRefreshListener {
            // Stops the spinner at once; the reload itself is left to the hosting activity's
            // loadDiaries.
            staff_diary_rl.isRefreshing = false
            (parentActivity as StaffDiaryActivity).loadDiaries()
        }

        /** Add to calendar button click */
        staff_diary_btn_event.setOnClickListener {
            AppUtils.showAlertDialog(parentActivity, getString(R.string.calendar),
                getString(R.string.add_events_to_calendar),
                getString(R.string.ok), getString(R.string.cancel),
                DialogInterface.OnClickListener { _, _ ->
                    /** Check calendar permission */
                    val permissions = arrayOf(Manifest.permission.WRITE_CALENDAR)
                    if (!AppUtils.hasPermissions(parentActivity, *permissions)) {
                        // Request code 1 is not checked in onRequestPermissionsResult, where each
                        // granted result calls addToCalendar.
                        requestPermissions(permissions, 1)
                    } else {
                        addToCalendar()
                    }
                }, null, true)
        }
    }

    private fun addToCalendar() {
        // Uses the list currently in the adapter, so the events match what is on screen, including
        // a list set through setDiariesFromCallback.
        val data = adapter.items as List<DiaryEntity?>

        if (data.isNullOrEmpty()) return

        parentActivity.showProgress()

        // One CalendarEntity per entry, copying title, description and start and end times; a null
        // entry throws at the non-null assertion.
        val dataList = data.map {
            CalendarEntity().apply {
                title = it!!.title
                description = it.description
                startDate = it.startDateTime
                endDate = it.endDateTime
            }
        }

        /** Add multiple calendar events on a background thread */
        Observable.fromIterable(dataList)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CalendarEventObserver(-1, parentActivity))
    }

    /**
     * Holds the filter and count subscriptions; clear in onStop disposes them but leaves the
     * container usable for later adds.
     */
    @JvmField
    val disposables = CompositeDisposable()

    /**
     * An entry counts when its staffId is empty or contains the stored pref_user_id, and it is not
     * completed. For example, three tasks where one is completed and one names only another staff
     * member report 1.
     */
    private fun notifyTaskCount() {
        if (!isTaskScreen || diaries.isNullOrEmpty()) return

        /** Show All Not Completed Diary Task */
        disposables.add(Observable.fromIterable(diaries?.filter {
                (it.staffId.isNullOrEmpty() ||
                    it.staffId!!.contains(CustomPreferences.getPrefs("pref_user_id", ""))) &&
                    !it.isTaskCompleted
            })
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .toList()
            .subscribe { list ->
                (parentActivity as StaffDiaryActivity).onDiaryUpdated(true, list.size)
            })
    }

    /** Opens the post, or a dialog to complete the diary task */
    @SuppressLint("InflateParams")
    override fun onItemClick(item: Any?, view: View?, position: Int) {
        // For the view-post link the adapter passes the post media as a String item; other clicks
        // pass the DiaryEntity, and each cast relies on that.
        if (view != null && view.id == R.id.item_staff_diary_tv_view_post) {
            val intent = Intent(parentActivity, PostDetailActivity::class.java)
                .apply {
                    putExtra("intent_post_media", item as String)
                }
            startActivity(intent)

            return
        }

        val dialogBuilder = AlertDialog.Builder(parentActivity)
        // Inflated with no parent because it becomes the dialog's content; from here on this local
        // view shadows the clicked view parameter.
        val view = LayoutInflater.from(parentActivity).inflate(
            R.layout.dialog_diary_complete_task, null)

        dialogBuilder.setCancelable(true)
        dialogBuilder.setView(view)

        val alertDialog = dialogBuilder.create()
        
        // The submit button's enabled state follows the checkbox.
        view.dialog_diary_complete_cb
            .setOnCheckedChangeListener(CompletionCheckListener(view))

        view.dialog_diary_complete_btn_submit.setOnClickListener {
            (viewModelHelper.viewModel as DiaryAssignPresenter).apply {
                // Sends the diary id and the comment text as a two-element array, together with
                // the row position.
                submitDiary(
                    arrayOf((item as DiaryEntity).getId(),
                        view.dialog_diary_complete_edt_comment.text.toString()), position)
            }
            alertDialog.dismiss()
        }

        alertDialog.show()
    }

    private fun populateAdapter(items: List<DiaryEntity>?) {
        // Dates are compared as yyyyMMdd strings, whose lexical order matches date order.
        val now = DateFormat.format("yyyyMMdd", Date()).toString()
        // Stays 0 when the list is empty or every entry is before today, so the list opens at the
        // top. If entries 0 and 1 are earlier and entry 2 is today, this becomes 2.
        var positionToScroll = 0

        val allItems =
            if (items.isNullOrEmpty()) mutableListOf()
            else {
                /** Sort list by startDateTime ascending */
                items.sortedWith(
                    compareBy { it.startDateTime.date })
                    .apply {
                        for (i in 0 until size) {
                            val date = this[i].startDateTime
                            val formattedTime = date.getDateString("yyyyMMdd")

                            // Same as formattedTime >= now; because the list is sorted, the first
                            // match is the earliest entry from today on.
                            if (formattedTime == now || formattedTime > now) {
                                positionToScroll = i
                                break
                            }
                        }
                    }
            }

        // A fresh adapter each time, so the adapter field always reflects the latest list passed
        // in.
        adapter = StaffDiaryAdapter(parentActivity, allItems, isTaskScreen, this)
        staff_diary_rv.adapter = adapter

        layoutManager.scrollToPositionWithOffset(positionToScroll, 0)

        // Recounted after every repopulate, but from diaries, not from the list just shown.
        notifyTaskCount()
    }

    /** Shows the given diaries without replacing the loaded list */
    fun reloadList(items: List<DiaryEntity>?) = populateAdapter(items)

    override fun showDiaries(diaries: List<DiaryEntity>) {
        // The type is compared with "task" in lower case using Locale.US, so the two modes' lists
        // never overlap.
        if (isTaskScreen) {
            staff_diary_btn_event.visibility = View.GONE

            /** Show Task only */
            disposables.add(Observable.fromIterable(diaries)
                .filter { diary: DiaryEntity ->
                    diary.type.toLowerCase(Locale.US) == "task"
                }
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.computation())
                .subscribe(DiaryTaskConsumer(1, this)))
        } else {
            // The calendar button is offered only outside task mode.
            staff_diary_btn_event.visibility = View.VISIBLE

            /** Show All Except Task */
            disposables.add(Observable.fromIterable(diaries)
                .filter { diary: DiaryEntity ->
                    diary.type.toLowerCase(Locale.US) != "task"
                }
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.computation())
                .subscribe(DiaryTaskConsumer(2, this)))
        }
    }

    override fun onDiaryUpdated(isComplete: Boolean, position: Int) {
        if (isComplete) {
            // position must still index the current adapter list; the entity is updated in place
            // and only that row is rebound.
            with(adapter.items[position] as DiaryEntity) {
                isTaskCompleted = true
                adapter.notifyItemRangeChanged(position, 1)
                notifyTaskCount()
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {

        /** Add to calendar */
        for (i in grantResults.indices) {
            // Each granted entry calls addToCalendar, and the first denied one ends the loop. With
            // only WRITE_CALENDAR requested in initViews, that means one call or none.
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) addToCalendar()
            else return
        }
    }

    /** Shows the filtered diaries */
    private class DiaryTaskConsumer(private val mode: Int,
                                    private val fragment: StaffDiaryFragment) :
        BiConsumer<List<DiaryEntity>, Throwable> {
        override fun accept(diaries: List<DiaryEntity>?, error: Throwable?) {
            // Only the task-mode result (mode 1) is kept in diaries; mode 2 lists are shown but
            // not stored.
            if (mode == 1) fragment.diaries = diaries
            fragment.populateAdapter(diaries)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStop() {
        // Clearing here stops pending filter and count results from reaching a stopped fragment.
        super.onStop()

        /** To dispose diaries observable */
        disposables.clear()
    }

    companion object {
        /**
         * Shows a diary list filtered outside the fragment (My tasks). The loaded list is kept, so
         * reloadList can restore it.
         */
        @JvmStatic
        fun setDiariesFromCallback(fragment: StaffDiaryFragment, diaries: List<DiaryEntity>?) {
            // Goes through populateAdapter, which leaves diaries unchanged, so the task count
            // still reflects the full task list.
            fragment.populateAdapter(diaries)
        }
    }

    private class CompletionCheckListener(private val view: View) : CompoundButton.OnCheckedChangeListener {
        /**
         * Keeps submit enabled only while the completion box is ticked.
         */
        override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
            with(view.dialog_diary_complete_btn_submit) {
                isEnabled = isChecked
            }
        }
    }
}
