/*
 * Shows one child's record for a single day: notes, health alerts, meals, bottles, sunscreen,
 * sleep, changes, attendance, handover and the menu, all inside a pull-to-refresh screen.
 * initViews shows the spinner, applies the CentreConfig switches to the fixed rows, wires the
 * add-attendance icon and calls fetchChildDetail. fetchChildDetail sends the date and child id
 * from the fragment arguments, plus the stored centre id, user id and token, to the
 * ChildDetailPresenter view model. The result arrives in showChildDetail, which stops the spinner,
 * rebroadcasts today's detail locally and fills each section from the entity. Pull-to-refresh and
 * hideLoading both run the same fetch again.
 */
package app.childdetail

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import au.com.dortelio.entity.ChildDetailEntity
import au.com.dortelio.entity.ReportEntity
import au.com.dortelio.entity.UserEntity
import au.com.dortelio.mvvm.base.BaseActivity
import au.com.dortelio.ui.view.CustomClickTextView
import au.com.dortelio.ui.view.CustomTextView
import au.com.dortelio.ui.view.DetailFoodView
import au.com.dortelio.ui.view.DetailWatterView
import au.com.dortelio.ui.view.MediaView
import au.com.dortelio.ui.view.ScalingImageView
import au.com.dortelio.us.R
import app.base.callback.SleepServiceClient
import app.base.list.BaseViewModelFragment
import app.ids.ViewIds
import app.ui.StyledTypefaceSpan
import app.util.AppUtils
import app.util.CentreConfig
import app.util.CustomPreferences
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Implements ChildDetailView and is attached as that view in initViews. The arguments must hold
 * "detail_child_date" (yyyy-MM-dd) and "detail_child_id" before the view is created, because
 * fetchChildDetail and showChildDetail read them through arguments!! and throw if the bundle is
 * missing.
 */
class ChildDailyInfoFragment : BaseViewModelFragment<ChildDetailView, ChildDetailPresenter>(), ChildDetailView {
    /**
     * The child from the latest detail. Only the add-attendance click in initViews reads it.
     */
    lateinit var mChild: UserEntity

    /**
     * Fills the screen from one detail response. Inside the activityOf(this).run block the
     * receiver is the BaseActivity, so getString, resources and layoutInflater come from the
     * activity. Because run is inline, the bare return leaves the whole method. InflateParams is
     * suppressed because every row is inflated with a null parent and added by addView.
     * requireView() throws if the fragment's view no longer exists.
     */
    @SuppressLint("SetTextI18n", "InflateParams")
    override fun showChildDetail(detail: ChildDetailEntity?) {
        activityOf(this).run {
            // Spinner and refresh indicator are cleared first, so they stop even when the detail
            // is null.
            requireView().findViewById<RelativeLayout>(ViewIds.child_detail_progress).visibility = View.GONE
            requireView().findViewById<SwipeRefreshLayout>(ViewIds.child_detail_refresh_layout).isRefreshing = false
            // A missing date argument becomes the empty string. Neither the today check nor the
            // yyyy-MM-dd parse below can match or parse it.
            val detailDate = arguments!!.getString("detail_child_date", "")
            // Compares today's date, formatted by AppUtils.formatCalendarDate with argument 20, to
            // the argument string. The result gates both the broadcast and the add-attendance icon
            // further down.
            val isToday = (AppUtils.formatCalendarDate(Calendar.getInstance(), 20) == detailDate)
            // The broadcast happens before the null check, so listeners on today's screen also
            // receive a null detail.
            if (isToday) broadcastDetail(detail)
            if (detail == null) return
            val layoutInflater = LayoutInflater.from(this)
            detail.notes?.let { notes ->
                if (notes.isNotEmpty()) {
                    requireView().findViewById<LinearLayout>(ViewIds.child_detail_ll_note).visibility = View.VISIBLE
                    // The note list is emptied before inflating, so a refresh replaces old notes
                    // instead of stacking them. A null or empty notes list skips this block
                    // entirely.
                    requireView().findViewById<LinearLayout>(ViewIds.child_detail_ll_note_list).removeAllViews()
                    for (note in notes) {
                        // Inflated with a null parent, so the layout_ attributes on the row's root
                        // are not applied. The row gets LinearLayout defaults when it is added.
                        val view = layoutInflater.inflate(R.layout.item_child_note, null) as LinearLayout
                        // Header reads "staff - MMM dd, yyyy". dateAdded must be non-null or !!
                        // throws. Its date value goes to Date(long), which reads it as
                        // milliseconds since the epoch.
                        view.findViewById<CustomTextView>(ViewIds.item_child_note_tv_staff).text = String.format(
                            Locale.US,
                            "%s - %s",
                            note.staff,
                            SimpleDateFormat("MMM dd, yyyy", Locale.US).format(Date(note.dateAdded!!.date))
                        )
                        view.findViewById<CustomTextView>(ViewIds.item_child_note_tv_notes).text = note.notes
                        // The image is shown only for a non-empty mediaUrl. Otherwise it is set to
                        // GONE, so a reused layout never shows a stale picture.
                        if (note.mediaUrl?.isNotEmpty() == true) {
                            view.findViewById<ScalingImageView>(ViewIds.item_child_note_imv).visibility = View.VISIBLE
                            AppUtils.loadImageWithPlaceholder(
                                this,
                                view.findViewById<ScalingImageView>(ViewIds.item_child_note_imv),
                                note.mediaUrl,
                                0
                            )
                            // Uses activityOf(this@ChildDailyInfoFragment) because, inside the run
                            // block, this is the activity and not the fragment.
                            view.findViewById<ScalingImageView>(ViewIds.item_child_note_imv).setOnClickListener {
                                app.util2.AppUtils.openRemotePreview(
                                    activityOf(this@ChildDailyInfoFragment), note.mediaUrl, 0
                                )
                            }
                        } else view.findViewById<ScalingImageView>(ViewIds.item_child_note_imv).visibility = View.GONE
                        requireView().findViewById<LinearLayout>(ViewIds.child_detail_ll_note_list).addView(view)
                    }
                }
            }
            // child must be present or this throws. mChild is lateinit and assigned only here; the
            // add-attendance click set in initViews does nothing until a detail has arrived.
            mChild = detail.child!!
            // Records whether either alert row was filled. The medication container that holds
            // them is hidden when neither was.
            var isShowHealth = false
            with(mChild) {
                if (!severeMedicalCondition.isNullOrEmpty()) {
                    requireView().findViewById<LinearLayout>(ViewIds.child_detail_ll_severe).visibility = View.VISIBLE
                    requireView().findViewById<CustomClickTextView>(ViewIds.child_detail_tv_severe).text =
                        severeMedicalCondition
                    isShowHealth = true
                }
            }
            with(mChild) {
                // The allergy row needs both the isAllergies flag and a non-empty description. A
                // description with the flag false stays hidden.
                if (isAllergies && allergiesDescription?.isNotEmpty() == true) {
                    requireView().findViewById<LinearLayout>(ViewIds.child_detail_ll_allergy).visibility = View.VISIBLE
                    requireView().findViewById<CustomClickTextView>(ViewIds.child_detail_tv_allergy).text =
                        mChild.allergiesDescription
                    isShowHealth = true
                }
            }
            requireView().findViewById<LinearLayout>(ViewIds.child_detail_ll_medication).visibility =
                if (isShowHealth) View.VISIBLE else View.GONE
            try {
                // The title becomes "<attendance> (MMM dd, yyyy)" from the yyyy-MM-dd argument. On
                // a ParseException, such as from an empty argument, the title keeps its previous
                // text.
                val date = SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(detailDate)
                requireView().findViewById<CustomTextView>(ViewIds.child_detail_tv_title_attendance).text =
                    String.format(
                        "%s (%s)",
                        getString(R.string.attendance),
                        SimpleDateFormat("MMM dd, yyyy", Locale.US).format(Date(date!!.time))
                    )
            } catch (e: ParseException) { }
            // dailyInformation may be null. The branch below checks this before any field is read.
            val dailyInfo = detail.dailyInformation
            // an unparsable date counts as not in the future
            val isFutureDate = detailDate?.isNotEmpty() == true && try {
                Date().before(
                    SimpleDateFormat(
                        "yyyy-MM-dd", Locale.US
                    ).parse(detailDate)
                )
            } catch (e: ParseException) {
                false
            }
            // Every meal, bottle, sunscreen, milk and water row below depends on this branch, so
            // all of them are skipped for future dates or when daily information is missing.
            if (isFutureDate || dailyInfo == null) requireView().findViewById<LinearLayout>(ViewIds.child_detail_ll_daily).visibility =
                View.GONE
            else {
                requireView().findViewById<LinearLayout>(ViewIds.child_detail_ll_daily).visibility = View.VISIBLE
                // There are two display modes. With portions, all seven food views are shown and
                // given amounts through setNumOfMeal. Without portions, each meal row only gets a
                // tick icon.
                if (CentreConfig.isShowPortions()) {
                    requireView().findViewById<DetailFoodView>(ViewIds.child_detail_tv_lunch_2).visibility =
                        View.VISIBLE
                    requireView().findViewById<DetailFoodView>(ViewIds.child_detail_tv_lunch_1).visibility =
                        View.VISIBLE
                    requireView().findViewById<DetailFoodView>(ViewIds.child_detail_tv_breakfast).visibility =
                        View.VISIBLE
                    requireView().findViewById<DetailFoodView>(ViewIds.child_detail_tv_late_snake).visibility =
                        View.VISIBLE
                    requireView().findViewById<DetailFoodView>(ViewIds.child_detail_tv_dinner).visibility =
                        View.VISIBLE
                    requireView().findViewById<DetailFoodView>(ViewIds.child_detail_tv_morning_tea).visibility =
                        View.VISIBLE
                    requireView().findViewById<DetailFoodView>(ViewIds.child_detail_tv_afternoon_tea).visibility =
                        View.VISIBLE
                    // applyMealDefaults runs on dailyInfo before any amount is read, so the
                    // getters below see whatever it sets.
                    AppUtils.applyMealDefaults(dailyInfo)
                    requireView().findViewById<DetailFoodView>(ViewIds.child_detail_tv_lunch_2)
                        .setNumOfMeal(dailyInfo.getLunch2(), dailyInfo.lunch2Note)
                    requireView().findViewById<DetailFoodView>(ViewIds.child_detail_tv_lunch_1)
                        .setNumOfMeal(dailyInfo.getLunch1(), dailyInfo.lunch1Note)
                    requireView().findViewById<DetailFoodView>(ViewIds.child_detail_tv_dinner)
                        .setNumOfMeal(dailyInfo.getDinner(), dailyInfo.dinnerNote)
                    requireView().findViewById<DetailFoodView>(ViewIds.child_detail_tv_breakfast)
                        .setNumOfMeal(dailyInfo.getBreakfast(), dailyInfo.breakfastNote)
                    requireView().findViewById<DetailFoodView>(ViewIds.child_detail_tv_late_snake)
                        .setNumOfMeal(dailyInfo.lateSnake, dailyInfo.lateSnackNote)
                    requireView().findViewById<DetailFoodView>(ViewIds.child_detail_tv_morning_tea)
                        .setNumOfMeal(dailyInfo.getMorningTea(), dailyInfo.morningTeaNote)
                    requireView().findViewById<DetailFoodView>(ViewIds.child_detail_tv_afternoon_tea)
                        .setNumOfMeal(dailyInfo.getAfternoonTea(), dailyInfo.afternoonTeaNote)
                } else {
                    // A tick shows when the text field is exactly "yes" (case-sensitive) or the
                    // amount is not 0.0. For example, text "no" with amount 0.5 still shows the
                    // tick. These icons are only switched to visible here.
                    if (dailyInfo.lunch2Text == "yes" || dailyInfo.getLunch2() != 0.0) requireView().findViewById<ImageView>(
                        ViewIds.child_detail_imv_lunch2
                    ).visibility = View.VISIBLE
                    if (dailyInfo.lunch1Text == "yes" || dailyInfo.getLunch1() != 0.0) requireView().findViewById<ImageView>(
                        ViewIds.child_detail_imv_lunch1
                    ).visibility = View.VISIBLE
                    if (dailyInfo.breakfastText == "yes" || dailyInfo.getBreakfast() != 0.0) requireView().findViewById<ImageView>(
                        ViewIds.child_detail_imv_breakfast
                    ).visibility = View.VISIBLE
                    if (dailyInfo.afternoonTeaText == "yes" || dailyInfo.getAfternoonTea() != 0.0) requireView().findViewById<ImageView>(
                        ViewIds.child_detail_imv_afternoon_tea
                    ).visibility = View.VISIBLE
                    if (dailyInfo.morningTeaText == "yes" || dailyInfo.getMorningTea() != 0.0) requireView().findViewById<ImageView>(
                        ViewIds.child_detail_imv_morning_tea
                    ).visibility = View.VISIBLE
                    if (dailyInfo.lateSnakeText == "yes" || dailyInfo.lateSnake != 0.0) requireView().findViewById<ImageView>(
                        ViewIds.child_detail_imv_late_snake
                    ).visibility = View.VISIBLE
                    if (dailyInfo.dinnerText == "yes" || dailyInfo.getDinner() != 0.0) requireView().findViewById<ImageView>(
                        ViewIds.child_detail_imv_dinner
                    ).visibility = View.VISIBLE
                }
                // Each meal note row appears only for a non-empty note. In portions mode the same
                // note was also passed to that meal's food view.
                if (!dailyInfo.breakfastNote.isNullOrEmpty()) {
                    requireView().findViewById<CustomTextView>(ViewIds.child_detail_tv_breakfast_note).visibility =
                        View.VISIBLE
                    requireView().findViewById<CustomTextView>(ViewIds.child_detail_tv_breakfast_note).text =
                        dailyInfo.breakfastNote
                }
                if (!dailyInfo.morningTeaNote.isNullOrEmpty()) {
                    requireView().findViewById<CustomTextView>(ViewIds.child_detail_tv_morning_note).visibility =
                        View.VISIBLE
                    requireView().findViewById<CustomTextView>(ViewIds.child_detail_tv_morning_note).text =
                        dailyInfo.morningTeaNote
                }
                if (!dailyInfo.lunch1Note.isNullOrEmpty()) {
                    requireView().findViewById<CustomTextView>(ViewIds.child_detail_tv_lunch1_note).visibility =
                        View.VISIBLE
                    requireView().findViewById<CustomTextView>(ViewIds.child_detail_tv_lunch1_note).text =
                        dailyInfo.lunch1Note
                }
                if (!dailyInfo.lunch2Note.isNullOrEmpty()) {
                    requireView().findViewById<CustomTextView>(ViewIds.child_detail_tv_lunch2_note).visibility =
                        View.VISIBLE
                    requireView().findViewById<CustomTextView>(ViewIds.child_detail_tv_lunch2_note).text =
                        dailyInfo.lunch2Note
                }
                if (!dailyInfo.afternoonTeaNote.isNullOrEmpty()) {
                    requireView().findViewById<CustomTextView>(ViewIds.child_detail_tv_afternoon_note).visibility =
                        View.VISIBLE
                    requireView().findViewById<CustomTextView>(ViewIds.child_detail_tv_afternoon_note).text =
                        dailyInfo.afternoonTeaNote
                }
                if (!dailyInfo.lateSnackNote.isNullOrEmpty()) {
                    requireView().findViewById<CustomTextView>(ViewIds.child_detail_tv_late_note).visibility =
                        View.VISIBLE
                    requireView().findViewById<CustomTextView>(ViewIds.child_detail_tv_late_note).text =
                        dailyInfo.lateSnackNote
                }
                if (!dailyInfo.dinnerNote.isNullOrEmpty()) {
                    requireView().findViewById<CustomTextView>(ViewIds.child_detail_tv_dinner_note).visibility =
                        View.VISIBLE
                    requireView().findViewById<CustomTextView>(ViewIds.child_detail_tv_dinner_note).text =
                        dailyInfo.dinnerNote
                }
                val linearInsect = requireView().findViewById<LinearLayout>(ViewIds.child_detail_ll_insect)
                val insect = dailyInfo.insectRepellent
                // The insect repellent row shows for any non-empty value except "no" in any letter
                // case. So "No" hides it, and "yes" or any other word shows it.
                if (!insect.isNullOrEmpty() && !insect.equals("no", true))
                    linearInsect.visibility = View.VISIBLE
                else
                    linearInsect.visibility = View.GONE
                // Each else binds to the nearest if. With bottles off, nothing changes. With
                // bottles and bottle adjustment on, the count is shown when bottle.toInt() is not
                // 0, otherwise the row is hidden. With adjustment off, a non-empty bottleText is
                // shown, otherwise the row is hidden. initViews made this row visible when bottles
                // are on.
                if (CentreConfig.isShowBottles()) if (CentreConfig.isBottleAdjustEnabled()) if (dailyInfo.bottle.toInt() != 0) requireView().findViewById<DetailWatterView>(
                    ViewIds.child_detail_tv_bottle_value
                ).setNumOfMeal(dailyInfo.bottle.toInt())
                else requireView().findViewById<LinearLayout>(ViewIds.child_detail_ll_bottle).visibility = View.GONE
                else if (dailyInfo.bottleText != null && dailyInfo.bottleText.isNotEmpty()) requireView().findViewById<DetailWatterView>(
                    ViewIds.child_detail_tv_bottle_value
                ).setText(dailyInfo.bottleText)
                else requireView().findViewById<LinearLayout>(ViewIds.child_detail_ll_bottle).visibility = View.GONE
                // The per-feed bottle list shows when the bottle feature is on and the list is
                // non-null, even if the list is empty. Its rows are cleared and rebuilt on each
                // call.
                if (CentreConfig.isBottleFeature() && dailyInfo.bottles != null) {
                    requireView().findViewById<LinearLayout>(ViewIds.child_detail_ll_bottles).visibility = View.VISIBLE
                    requireView().findViewById<LinearLayout>(ViewIds.child_detail_ll_bottles_list).removeAllViews()
                    val spacing = resources.getDimensionPixelOffset(R.dimen.child_detail_spacing)
                    for (bottle in dailyInfo.bottles) {
                        val view = layoutInflater.inflate(R.layout.item_child_bottle_detail, null) as LinearLayout
                        view.findViewById<CustomTextView>(ViewIds.item_child_detail_staff).text = bottle.staff
                        // The amount is turned into a double before it is joined to the unit, so
                        // an amount of 4 shows as "4.0fl oz" with no space.
                        view.findViewById<CustomTextView>(ViewIds.item_child_detail_action).text =
                            bottle.amount.toDouble().toString() + "fl oz"
                        view.findViewById<CustomTextView>(ViewIds.item_child_detail_time).text =
                            bottle.bottleTimeDate.getDateString("hh:mm a")
                        // When a feed has a note, the note line is shown and the staff, amount and
                        // time texts get a top padding of child_detail_spacing.
                        if (!bottle.note.isNullOrEmpty()) {
                            view.findViewById<CustomTextView>(ViewIds.child_detail_tv_bottle_note).text = bottle.note
                            view.findViewById<CustomTextView>(ViewIds.child_detail_tv_bottle_note).visibility =
                                View.VISIBLE
                            view.findViewById<CustomTextView>(ViewIds.item_child_detail_staff)
                                .setPadding(0, spacing, 0, 0)
                            view.findViewById<CustomTextView>(ViewIds.item_child_detail_action)
                                .setPadding(0, spacing, 0, 0)
                            view.findViewById<CustomTextView>(ViewIds.item_child_detail_time)
                                .setPadding(0, spacing, 0, 0)
                        }
                        requireView().findViewById<LinearLayout>(ViewIds.child_detail_ll_bottles_list).addView(view)
                    }
                }
                // Both AM and PM rows show when the centre enables sunscreen. Each tick needs the
                // exact value "yes", unlike the insect check above, which ignores case.
                if (CentreConfig.isShowSunscreen()) {
                    requireView().findViewById<LinearLayout>(ViewIds.child_detail_ll_sun_am).visibility = View.VISIBLE
                    requireView().findViewById<LinearLayout>(ViewIds.child_detail_ll_sun_pm).visibility = View.VISIBLE
                    if (dailyInfo.sunScreenAm != null && dailyInfo.sunScreenAm == "yes") requireView().findViewById<ImageView>(
                        ViewIds.child_detail_imv_sun_am
                    ).visibility = View.VISIBLE
                    if (dailyInfo.sunScreenPm != null && dailyInfo.sunScreenPm == "yes") requireView().findViewById<ImageView>(
                        ViewIds.child_detail_imv_sun_pm
                    ).visibility = View.VISIBLE
                }
                // Milk and water are set for every shown daily section. The CentreConfig milk and
                // water switches only affect whether their rows were made visible in initViews.
                requireView().findViewById<DetailWatterView>(ViewIds.child_detail_tv_milk_value)
                    .setNumOfMeal(dailyInfo.milk)
                requireView().findViewById<DetailWatterView>(ViewIds.child_detail_tv_water_value)
                    .setNumOfMeal(dailyInfo.water)
            }
            val sleepCheck = detail.sleepCheck
            if (sleepCheck?.isNotEmpty() == true) {
                // Only the first sleepCheck entry is read, and later entries are ignored. A null
                // or empty sleep list leaves the section untouched.
                val sleepReports = sleepCheck[0].sleep
                if (sleepReports?.isNotEmpty() == true) {
                    sleepReports.run {
                        // sortWith reorders the entity's own list in place by ascending timestamp,
                        // so the sleep/woke pairing below sees events in time order.
                        if (size > 1) sortWith(ReportTimeComparator())
                        requireView().findViewById<LinearLayout>(ViewIds.child_detail_ll_sleep).visibility = View.VISIBLE
                        requireView().findViewById<LinearLayout>(ViewIds.child_detail_ll_sleep_list).removeAllViews()
                        // Builds the summary text "Slept for : <span> | <span> | Total: <sum>"
                        // from the string resources.
                        var sleepedFor = getString(R.string.slept_for) + " : "
                        // A timeStart of 0 means no sleep is open.
                        var timeStart: Long = 0
                        var totalDuration: Long = 0
                        for (report in this) {
                            val view = layoutInflater.inflate(R.layout.item_child_detail, null) as LinearLayout
                            view.findViewById<CustomTextView>(ViewIds.item_child_detail_time).text =
                                report.timestamp.getDateString("hh:mm a")
                            view.findViewById<CustomTextView>(ViewIds.item_child_detail_action).text = report.position
                            view.findViewById<CustomTextView>(ViewIds.item_child_detail_staff).text = report.userName
                            // Lowercasing with Locale.US lets "Sleep" or "WOKE" match, and the
                            // result does not depend on the device locale.
                            val action = report.position.lowercase(Locale.US)
                            when (action) {
                                "sleep", "woke", "rest" -> {
                                    // A "sleep" opens a span and overwrites any span already open.
                                    // A "woke" closes a span only if one is open. For example,
                                    // sleep at 1000 and woke at 4000 (in timestamp.date units) add
                                    // 3000 to totalDuration and one chunk to the summary. A woke
                                    // with nothing open, or a sleep never closed, adds nothing.
                                    // "rest" rows are only made bold.
                                    if (action == "sleep") timeStart = report.timestamp.date
                                    else if (action == "woke") if (timeStart != 0L) {
                                        val duration = report.timestamp.date - timeStart
                                        val durationStr = getViewModel().formatDuration(
                                            activityOf(this@ChildDailyInfoFragment), duration
                                        )
                                        // A chunk is added only when formatDuration returns text,
                                        // but the duration counts toward the total either way.
                                        if (durationStr.isNotEmpty()) sleepedFor =
                                            sleepedFor + durationStr + " | "
                                        totalDuration += duration
                                        timeStart = 0
                                    }
                                    // Sleep, woke and rest rows are bold; rows with any other
                                    // action keep the regular font.
                                    view.findViewById<CustomTextView>(ViewIds.item_child_detail_time).setFont(Typeface.BOLD)
                                    view.findViewById<CustomTextView>(ViewIds.item_child_detail_action).setFont(Typeface.BOLD)
                                    view.findViewById<CustomTextView>(ViewIds.item_child_detail_staff).setFont(Typeface.BOLD)
                                }
                            }
                            requireView().findViewById<LinearLayout>(ViewIds.child_detail_ll_sleep_list).addView(view)
                        }
                        // The summary row is added only when the formatted total is non-empty. It
                        // hides the time and staff columns and shows the whole text centred in
                        // bold.
                        val totalTimeStr = getViewModel().formatDuration(
                            activityOf(this@ChildDailyInfoFragment), totalDuration
                        )
                        if (totalTimeStr.isNotEmpty()) {
                            sleepedFor += getString(R.string.total) + ": " + totalTimeStr
                            val view = layoutInflater.inflate(R.layout.item_child_detail, null) as LinearLayout
                            view.findViewById<CustomTextView>(ViewIds.item_child_detail_time).visibility = View.GONE
                            view.findViewById<CustomTextView>(ViewIds.item_child_detail_staff).visibility = View.GONE
                            view.findViewById<CustomTextView>(ViewIds.item_child_detail_action).text = sleepedFor
                            view.findViewById<CustomTextView>(ViewIds.item_child_detail_action).textAlignment =
                                View.TEXT_ALIGNMENT_CENTER
                            view.findViewById<CustomTextView>(ViewIds.item_child_detail_action).setTypeface(
                                null, Typeface.BOLD
                            )
                            requireView().findViewById<LinearLayout>(ViewIds.child_detail_ll_sleep_list).addView(view)
                        }
                    }
                }
            }
            detail.sytalioChanges?.run {
                if (isNotEmpty()) {
                    requireView().findViewById<LinearLayout>(ViewIds.child_detail_ll_sytalio).visibility = View.VISIBLE
                    // The list is cleared before filling. Each change row shows its time, who made
                    // it and its change type.
                    requireView().findViewById<LinearLayout>(ViewIds.child_detail_ll_sytalio_list).removeAllViews()
                    for (sytalioChange in this) {
                        val view = layoutInflater.inflate(R.layout.item_child_detail, null) as LinearLayout
                        view.findViewById<CustomTextView>(ViewIds.item_child_detail_time).text =
                            sytalioChange.timestamp.getDateString("hh:mm a")
                        view.findViewById<CustomTextView>(ViewIds.item_child_detail_staff).text =
                            sytalioChange.changeBy
                        view.findViewById<CustomTextView>(ViewIds.item_child_detail_action).text =
                            sytalioChange.changeType
                        requireView().findViewById<LinearLayout>(ViewIds.child_detail_ll_sytalio_list).addView(view)
                    }
                }
            }
            // Sunscreen applications show time and staff with the action column hidden. Each
            // appliedTime must be non-null or !! throws.
            detail.sunscreens?.run {
                if (isNotEmpty()) {
                    requireView().findViewById<LinearLayout>(ViewIds.child_detail_ll_sunscreen).visibility =
                        View.VISIBLE
                    requireView().findViewById<LinearLayout>(ViewIds.child_detail_ll_sunscreen_list).removeAllViews()
                    for (sunscreen in this) {
                        val view = layoutInflater.inflate(R.layout.item_child_detail, null) as LinearLayout
                        view.findViewById<CustomTextView>(ViewIds.item_child_detail_time).text =
                            sunscreen.appliedTime!!.getDateString("hh:mm a")
                        view.findViewById<CustomTextView>(ViewIds.item_child_detail_staff).text = sunscreen.staff
                        view.findViewById<CustomTextView>(ViewIds.item_child_detail_action).visibility = View.GONE
                        requireView().findViewById<LinearLayout>(ViewIds.child_detail_ll_sunscreen_list).addView(view)
                    }
                }
            }
            detail.attendance?.run {
                // The add icon is visible only for today, an empty attendance and a non-parent
                // user. INVISIBLE, unlike GONE, keeps its space in the layout.
                requireView().findViewById<ImageView>(ViewIds.check_detail_imv_add).visibility =
                    if (isToday && isEmptyAttendance && !AppUtils.isParentUser()) View.VISIBLE else View.INVISIBLE
                requireView().findViewById<LinearLayout>(ViewIds.child_detail_ll_attendances).visibility = View.VISIBLE
                // The did-not-attend layout needs both isAttending false and a sign-in parent id.
                // Every other case shows the sign-in and sign-out rows, each as "name (hh:mm a)",
                // or "--" when its parent id is empty.
                if (!isAttending && !signInParentId.isNullOrEmpty()) {
                    requireView().findViewById<LinearLayout>(ViewIds.child_detail_ll_not_attend).visibility =
                        View.VISIBLE
                    requireView().findViewById<CustomTextView>(ViewIds.child_detail_tv_not_attend).text = String.format(
                        "%s (%s)", getString(R.string.did_not_attend), signInParent
                    )
                    // The not-attend signature image is loaded and shown only for a non-empty
                    // signatureIn.
                    signatureIn?.run {
                        if (isNotEmpty()) {
                            AppUtils.loadImageResized(
                                activityOf(this@ChildDailyInfoFragment),
                                requireView().findViewById<ImageView>(ViewIds.child_detail_imv_not_attend_sign),
                                signatureIn,
                                0,
                                0
                            )
                            requireView().findViewById<ImageView>(ViewIds.child_detail_imv_not_attend_sign).visibility =
                                View.VISIBLE
                        }
                    }
                } else {
                    requireView().findViewById<LinearLayout>(ViewIds.child_detail_ll_sign_in).visibility = View.VISIBLE
                    requireView().findViewById<LinearLayout>(ViewIds.child_detail_ll_sign_out).visibility = View.VISIBLE
                    requireView().findViewById<CustomTextView>(ViewIds.child_detail_tv_sign_in_value).text =
                        if (signInParentId?.isNotEmpty() == true) String.format(
                            Locale.US,
                            "%s (%s)",
                            signInParent,
                            signIn.getDateString("hh:mm a")
                        )
                        else "--"
                    requireView().findViewById<CustomTextView>(ViewIds.child_detail_tv_sign_out_value).text =
                        if (signOutParentId?.isNotEmpty() == true) String.format(
                            Locale.US,
                            "%s (%s)",
                            signOutParent,
                            signOut.getDateString("hh:mm a")
                        )
                        else "--"
                }
                // Joins comments and getHandover() with a newline, so the text starts with a
                // newline when comments are empty but handover is set. The section stays hidden
                // when both are empty.
                var handover = ""
                if (!comments.isNullOrEmpty()) handover += comments
                if (!this.handover.isNullOrEmpty()) handover += ("\n" + getHandover())
                if (handover.isNotEmpty()) {
                    requireView().findViewById<CustomTextView>(ViewIds.child_detail_tv_title_handover).visibility =
                        View.VISIBLE
                    requireView().findViewById<CustomTextView>(ViewIds.child_detail_tv_handover).visibility =
                        View.VISIBLE
                    requireView().findViewById<CustomTextView>(ViewIds.child_detail_tv_handover).text = handover
                }
            }
            detail.menu?.run {
                // Sections are added in the order below, and addMenuSection skips any meal whose
                // content is empty.
                val spannableStringBuilder = SpannableStringBuilder()
                addMenuSection(spannableStringBuilder, R.string.breakfast, breakFast)
                addMenuSection(spannableStringBuilder, R.string.morning_tea, morningTea)
                addMenuSection(spannableStringBuilder, R.string.late_snack, lateAfternoonTea)
                addMenuSection(spannableStringBuilder, R.string.lunch, lunch)
                addMenuSection(spannableStringBuilder, R.string.afternoon_tea, afternoonTea)
                addMenuSection(spannableStringBuilder, R.string.dinner, dinner)
                if (!notes.isNullOrEmpty()) {
                    spannableStringBuilder.append("\n\n")
                    spannableStringBuilder.append(notes).append(":\n")
                }
                val menuStr = spannableStringBuilder.toString()
                // The menu section is shown only when some text was built.
                if (menuStr.isNotEmpty()) {
                    requireView().findViewById<LinearLayout>(ViewIds.child_detail_ll_menu).visibility = View.VISIBLE
                    // The text is set with BufferType.SPANNABLE so the typeface spans added by
                    // addMenuSection stay attached.
                    requireView().findViewById<CustomTextView>(ViewIds.child_detail_tv_menu).setText(
                        spannableStringBuilder, TextView.BufferType.SPANNABLE
                    )
                    requireView().findViewById<CustomTextView>(ViewIds.child_detail_tv_menu).setFont(Typeface.NORMAL)
                }
                // The picture goes into the MediaView only when non-empty; otherwise the view
                // keeps its layout visibility.
                picture?.run {
                    if (isNotEmpty()) {
                        requireView().findViewById<MediaView>(ViewIds.child_detail_media_menu).run {
                            visibility = View.VISIBLE
                            setMedia(activityOf(this@ChildDailyInfoFragment), picture)
                        }
                    }
                }
            }
        }
    }

    // appends a bold "title:" header followed by the content, skipping empty content
    fun addMenuSection(spannableStringBuilder: SpannableStringBuilder, title: Int, content: String?) {
        if (content.isNullOrEmpty()) return
        // A blank line separates sections only when something was written before.
        if (spannableStringBuilder.isNotEmpty()) spannableStringBuilder.append("\n\n")
        val typeface = AppUtils.loadTypeface(
            activityOf(this), Typeface.BOLD
        )
        // The span covers only the title and ":\n". With SPAN_EXCLUSIVE_EXCLUSIVE, text appended
        // at its end is not covered, so the content stays regular. For example, an empty builder
        // with title "Lunch" and content "Pasta" gives "Lunch:\nPasta" with the span from 0 to 7.
        // The next section first appends "\n\n", so its title starts at 14.
        val start = spannableStringBuilder.length
        spannableStringBuilder.append(resources.getString(title)).append(":\n")
        spannableStringBuilder.setSpan(
            StyledTypefaceSpan(typeface), start, spannableStringBuilder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableStringBuilder.append(content)
    }

    /**
     * Sends a new request with the arguments' child id and date and the stored centre id, user id
     * and token, each defaulting to "" when missing. viewModel!! throws if the helper has no view
     * model yet. A new SleepServiceClient is built on every call.
     */
    fun fetchChildDetail() {
        var detailDate = arguments!!.getString("detail_child_date", "")
        var childId = arguments!!.getString("detail_child_id", "")
        viewModelHelper.viewModel!!.fetchChildDetail(
            activityOf(this),
            SleepServiceClient().sleepService,
            CustomPreferences.getPref(
                "pref_centre_id", ""
            ),
            CustomPreferences.getPref("pref_user_id", ""),
            CustomPreferences.getPref(
                "pref_user_tkn", ""
            ),
            childId,
            detailDate,
        )
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_child_daily_info
    }

    /**
     * Runs in this order: show the spinner, set the refresh listener, attach this fragment as the
     * view, apply the config switches, and only then make the first fetch. The switches only turn
     * rows visible, so rows that are switched off keep the layout's own visibility.
     */
    override fun initViews() {
        requireView().findViewById<RelativeLayout>(ViewIds.child_detail_progress).visibility = View.VISIBLE
        requireView().findViewById<SwipeRefreshLayout>(ViewIds.child_detail_refresh_layout).setOnRefreshListener(this)
        attachView(this@ChildDailyInfoFragment)
        if (CentreConfig.isShowBottles()) requireView().findViewById<LinearLayout>(ViewIds.child_detail_ll_bottle).visibility =
            View.VISIBLE
        if (CentreConfig.isShowMilk()) requireView().findViewById<LinearLayout>(ViewIds.child_detail_ll_milk).visibility =
            View.VISIBLE
        if (CentreConfig.isShowBreakfast()) requireView().findViewById<RelativeLayout>(ViewIds.child_detail_ll_breakfast).visibility =
            View.VISIBLE
        if (CentreConfig.isShowWater()) requireView().findViewById<LinearLayout>(ViewIds.child_detail_ll_water).visibility =
            View.VISIBLE
        // When the second lunch is disabled, the first lunch row is relabelled with the plain
        // lunch string.
        if (CentreConfig.isShowLunch()) requireView().findViewById<RelativeLayout>(ViewIds.child_detail_ll_lunch2).visibility =
            View.VISIBLE
        else requireView().findViewById<CustomTextView>(ViewIds.child_detail_lb_lunch1).setText(R.string.lunch)
        if (CentreConfig.isShowLateSnack()) requireView().findViewById<RelativeLayout>(ViewIds.child_detail_ll_late_snake).visibility =
            View.VISIBLE
        if (CentreConfig.isShowMorningTea()) requireView().findViewById<RelativeLayout>(ViewIds.child_detail_ll_morning_tea).visibility =
            View.VISIBLE
        if (CentreConfig.isShowAfternoonTea()) requireView().findViewById<RelativeLayout>(ViewIds.child_detail_ll_afternoon_tea).visibility =
            View.VISIBLE
        if (CentreConfig.isShowDinner()) requireView().findViewById<RelativeLayout>(ViewIds.child_detail_ll_dinner).visibility =
            View.VISIBLE
        // A new SleepServiceClient is built for each attendance submit.
        requireView().findViewById<ImageView>(ViewIds.check_detail_imv_add).setOnClickListener {
            if (::mChild.isInitialized) getViewModel().submitAttendance(
                activityOf(this),
                SleepServiceClient().sleepService,
                mChild
            )
        }
        fetchChildDetail()
    }

    override fun getViewModelClass(): Class<ChildDetailPresenter> {
        return ChildDetailPresenter::class.java
    }

    /**
     * Sends the detail, which may be null, as an in-process local broadcast with action
     * "intent_filter_child_detail" and extra "intent_detail_entity". Only receivers registered
     * with LocalBroadcastManager for that action get it.
     */
    fun broadcastDetail(detail: ChildDetailEntity?) {
        val intent = Intent("intent_filter_child_detail")
        intent.putExtra("intent_detail_entity", detail)
        LocalBroadcastManager.getInstance(activityOf(this)).sendBroadcast(intent)
    }

    /**
     * Pull-to-refresh repeats the full fetch. showChildDetail then clears the indicator and
     * rebuilds its lists.
     */
    override fun onRefresh() {
        fetchChildDetail()
    }

    /**
     * Starts a new fetch rather than hiding anything, so each call from the view model reloads the
     * screen.
     */
    override fun hideLoading() {
        fetchChildDetail()
    }

    /**
     * Upload results are ignored on this screen.
     */
    override fun showUploadResult(isSuccess: Boolean, mess: String?, profileImv: String) {}

    /**
     * requireActivity throws IllegalStateException when the fragment is detached. The cast throws
     * ClassCastException if the host is not a BaseActivity.
     */
    private fun activityOf(fragment: ChildDailyInfoFragment) = fragment.requireActivity() as BaseActivity

    class ReportTimeComparator : Comparator<ReportEntity> {
        override fun compare(o1: ReportEntity, o2: ReportEntity): Int {
            // Orders reports by ascending timestamp.date. Equal times compare as 0, and sortWith
            // is stable, so such reports keep their received order.
            return compareValues(o1.timestamp.date, o2.timestamp.date)
        }
    }
}
