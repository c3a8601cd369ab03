/*
 * Collects a next-year re-enrolment form for one child and posts it as JSON to the sleep service.
 * initPage starts two requests, one for centre info and one for the user's children. showInfo and
 * showUsers each count one arrival in checkLoadDone, which dismisses the progress dialog after the
 * second. showInfo builds one row of weekday checkboxes per session time, and uncheckOtherSessions
 * keeps each weekday checked in at most one row. The three care checkboxes act as one choice that
 * decides which fields are shown, and together with the birth date they decide whether the
 * school-year spinner appears. Submit validates the form, reads every value straight from the
 * views and posts it; showAdded then offers to reset the form for another child or to finish.
 */
package au.com.dortelio.ui.reenrolments

import org.joda.time.LocalDate
import org.joda.time.Period
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListPopupWindow
import android.widget.Spinner
import app.ids.ViewIds
import app.base.callback.SleepServiceClient
import app.common.core.ui.reenrolment.AddReEnrolmentCallback
import app.care.CarePresenter
import app.care.CareStatus
import app.care.CareView
import app.care.ChildSelectAdapter
import app.care.InfoCallback
import app.care.UserListCallback
import app.util.AppUtils
import app.util.CentreConfig
import app.util.CustomPreferences
import app.util.getFullName
import au.com.dortelio.entity.InfoEntity
import au.com.dortelio.entity.UserEntity
import au.com.dortelio.mvvm.base.BaseViewModelActivity
import au.com.dortelio.ui.view.CustomCheckbox
import au.com.dortelio.ui.view.CustomClickTextView
import au.com.dortelio.ui.view.CustomEditText
import au.com.dortelio.ui.view.CustomImageButton
import au.com.dortelio.ui.view.CustomTextView
import au.com.dortelio.us.R
import com.google.gson.JsonObject
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Acts as its own CareView; presenterHolder.presenter, set up by initViewModel, is handed to the
 * load callbacks and the post callback.
 */
class ReEnrolmentActivity : BaseViewModelActivity<CareView, CarePresenter>(), CareView {
    /**
     * Built only by showUsers when it gets at least one child, so any code that touches it must
     * check isInitialized first, as the select-child click does; each later showUsers call
     * replaces it.
     */
    private lateinit var mChildPopup: ListPopupWindow
    /**
     * Counts calls of checkLoadDone; nothing in this class resets it, so it only grows over the
     * activity's life.
     */
    private var loadCount = 0

    override fun setupToolbar() {
        super.setupToolbar()
        btnBarRight.visibility = View.INVISIBLE
        btnBarLeft.setImageResource(R.drawable.ic_action_back)
        // The same title text is built again for the success dialog in showAdded, so a change here
        // should be made there too.
        txtBarTitle.text = String.format("%s %s", getString(R.string.re_enrol_for), AppUtils.getNextYearString())
    }

    override fun getViewModelClass(): Class<CarePresenter> {
        return CarePresenter::class.java
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_re_enrolment
    }

    override fun initPage(savedInstanceState: Bundle?) {
        super.initPage(savedInstanceState)
        // initViewModel must run before presenterHolder.presenter is read below; onViewReady is
        // called before the two requests, and checkLoadDone later dismisses progressDialog once
        // both have answered.
        initViewModel(this)
        onViewReady()

        presenterHolder.presenter.apply {
            // Centre id, user id and token come from saved preferences, each defaulting to an
            // empty string when unset; the same three are sent again in the submitted body.
            SleepServiceClient().sleepService.getReEnrolmentInfo(
                CustomPreferences.getPreferences("pref_centre_id", ""),
                CustomPreferences.getPreferences("pref_user_id", ""),
                CustomPreferences.getPreferences("pref_user_tkn", "")
            ).enqueue(InfoCallback(this))

            SleepServiceClient().sleepService.getUsers(
                CustomPreferences.getPreferences("pref_centre_id", ""),
                CustomPreferences.getPreferences("pref_user_id", ""),
                CustomPreferences.getPreferences("pref_user_tkn", "")
            ).enqueue(UserListCallback(this))
        }

        AppUtils.loadImageWithOptions(
            this,
            findViewById<CustomImageButton>(ViewIds.re_enrolment_imv_logo),
            CentreConfig.getLogo().ifEmpty { "-" },
            null
        )

        val nextYear = AppUtils.getNextYearString()
        // Each label carries the next year; the returning label passes it twice.
        findViewById<CustomCheckbox>(ViewIds.re_enrolment_cb_require).text = String.format(getString(R.string.i_require_care_for), nextYear)
        findViewById<CustomCheckbox>(ViewIds.re_enrolment_cb_do_not_require).text = String.format(getString(R.string.i_do_not_require_care_for), nextYear)
        findViewById<CustomEditText>(ViewIds.re_enrolment_edt_reason).hint = String.format(getString(R.string.i_do_not_require_care_for_reason), nextYear)
        findViewById<CustomCheckbox>(ViewIds.re_enrolment_cb_return).text = String.format(getString(R.string.my_child_will_return), nextYear, nextYear)

        // Year choices: the calendar is first moved one year ahead, then the loop adds a year
        // before each read. With current year Y the list is Y+2 through Y+6, five entries, with
        // Y+2 at index 0, which is the entry resetForm selects.
        val currentYearString: MutableList<String> = ArrayList()
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.YEAR, 1)
        for (i in 1..5) {
            calendar.add(Calendar.YEAR, 1)
            currentYearString.add(calendar[Calendar.YEAR].toString())
        }

        AppUtils.setupSpinner(
            this,
            findViewById<Spinner>(ViewIds.re_enrolment_spn_year),
            R.layout.item_spn_language,
            R.layout.item_spn_language_drop_down,
            currentYearString
        )

        // All three care boxes share one handler, which makes them mutually exclusive and switches
        // the fields that depend on them.
        findViewById<CustomCheckbox>(ViewIds.re_enrolment_cb_require).setOnClickListener { onRequireOptionChanged(it as CheckBox) }
        findViewById<CustomCheckbox>(ViewIds.re_enrolment_cb_return).setOnClickListener { onRequireOptionChanged(it as CheckBox) }
        findViewById<CustomCheckbox>(ViewIds.re_enrolment_cb_do_not_require).setOnClickListener { onRequireOptionChanged(it as CheckBox) }

        // Any change to the birth date text reruns updateYearVisibility, whether it is typed,
        // picked or cleared by resetForm.
        findViewById<CustomEditText>(ViewIds.re_enrolment_edt_dob).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                onDobChanged()
            }

            override fun afterTextChanged(editable: Editable?) {}
        })

        // This watcher only ever shows the clear icon; an empty text changes nothing here, so
        // hiding the icon is left to the clear click.
        findViewById<CustomEditText>(ViewIds.re_enrolment_edt_last_day).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                if (!charSequence.isNullOrEmpty()) {
                    findViewById<ImageView>(ViewIds.re_enrolment_imv_last_day_clear).visibility = View.VISIBLE
                }
            }

            override fun afterTextChanged(editable: Editable?) {}
        })

        // Setting empty text is ignored by the watcher above, so this click hides the icon itself.
        findViewById<ImageView>(ViewIds.re_enrolment_imv_last_day_clear).setOnClickListener {
            findViewById<CustomEditText>(ViewIds.re_enrolment_edt_last_day).setText("")
            findViewById<ImageView>(ViewIds.re_enrolment_imv_last_day_clear).visibility = View.GONE
        }

        findViewById<CustomEditText>(ViewIds.re_enrolment_edt_last_day).setOnClickListener {
            AppUtils.showDatePicker(this, it as EditText, null, null, false, false, null)
        }

        findViewById<CustomEditText>(ViewIds.re_enrolment_edt_dob).setOnClickListener {
            AppUtils.showDatePicker(this, it as EditText, null, Date(), false, false, null)
        }

        // Does nothing until showUsers has built the popup, which it skips when the user list is
        // null or empty; otherwise it toggles the popup.
        findViewById<ImageView>(ViewIds.re_enrolment_imv_select_child).setOnClickListener {
            when {
                !::mChildPopup.isInitialized -> {}
                mChildPopup.isShowing -> mChildPopup.dismiss()
                else                  -> mChildPopup.show()
            }
        }

        // Required fields are checked in the order first name, surname, birth date, and the
        // handler stops at the first that fails validateRequired.
        findViewById<CustomClickTextView>(ViewIds.re_enrolment_btn_submit).setOnClickListener {
            val firstName = findViewById<CustomEditText>(ViewIds.re_enrolment_edt_first_name)
            if (!AppUtils.validateRequired(firstName)) {
                return@setOnClickListener
            }
            val surName = findViewById<CustomEditText>(ViewIds.re_enrolment_edt_sur_name)
            if (!AppUtils.validateRequired(surName)) {
                return@setOnClickListener
            }
            val dob = findViewById<CustomEditText>(ViewIds.re_enrolment_edt_dob)
            if (!AppUtils.validateRequired(dob)) {
                return@setOnClickListener
            }

            var schoolYear = ""
            // The require option is tested first. Otherwise do-not-require formats its reason into
            // the label, with "-" for an empty reason. Otherwise returning is used. Otherwise
            // careResult is empty, which is rejected below. schoolYear stays empty unless require
            // is chosen and the spinner is visible.
            val careResult = if (!findViewById<CustomCheckbox>(ViewIds.re_enrolment_cb_require).isChecked) {
                when {
                    findViewById<CustomCheckbox>(ViewIds.re_enrolment_cb_do_not_require).isChecked -> {
                        String.format(
                            CareStatus.DO_NOT_REQUIRED.label,
                            if (findViewById<CustomEditText>(ViewIds.re_enrolment_edt_reason).text.isNullOrEmpty()) "-" else findViewById<CustomEditText>(
                                ViewIds.re_enrolment_edt_reason
                            ).text
                        )
                    }

                    findViewById<CustomCheckbox>(ViewIds.re_enrolment_cb_return).isChecked     -> {
                        CareStatus.RETURNING.label
                    }

                    else                                                                       -> {
                        ""
                    }
                }
            } else {
                // The school year is only sent while its spinner is shown
                if (findViewById<Spinner>(ViewIds.re_enrolment_spn_year).visibility == View.VISIBLE) {
                    schoolYear = findViewById<Spinner>(ViewIds.re_enrolment_spn_year).selectedItem.toString()
                }
                CareStatus.CARE_REQUIRED.label
            }

            var monday = ""
            var tuesday = ""
            var wednesday = ""
            var thursday = ""
            var friday = ""

            // Each session row's tag is the session name stored by showInfo; an empty tag marks
            // the single unnamed row and is sent as "Full Session". A later row would overwrite an
            // earlier one for the same day, but uncheckOtherSessions leaves at most one row
            // checked per day, and a day with no checked row stays an empty string. Example: rows
            // "AM" and "PM" with Monday checked only in PM give monday = "PM".
            for (i in 0 until findViewById<LinearLayout>(ViewIds.re_enrolment_ll_session).childCount) {
                val session = findViewById<LinearLayout>(ViewIds.re_enrolment_ll_session).getChildAt(i) as ViewGroup
                val sessionName = session.tag as String
                val sessionValue = sessionName.ifEmpty { "Full Session" }
                if (session.findViewById<CustomCheckbox>(ViewIds.re_enrolment_cb_mon).isChecked) {
                    monday = sessionValue
                }
                if (session.findViewById<CustomCheckbox>(ViewIds.re_enrolment_cb_tue).isChecked) {
                    tuesday = sessionValue
                }
                if (session.findViewById<CustomCheckbox>(ViewIds.re_enrolment_cb_wed).isChecked) {
                    wednesday = sessionValue
                }
                if (session.findViewById<CustomCheckbox>(ViewIds.re_enrolment_cb_thu).isChecked) {
                    thursday = sessionValue
                }
                if (session.findViewById<CustomCheckbox>(ViewIds.re_enrolment_cb_fri).isChecked) {
                    friday = sessionValue
                }
            }

            // Reached only after the session scan; an empty careResult means none of the three
            // care boxes was checked, and nothing is posted.
            if (careResult.isEmpty()) {
                showError(R.string.re_enrolment_mandatory)
                return@setOnClickListener
            }
            // The last-day text is read whatever the field's current visibility, and "-" stands
            // for no entry.
            var lastDay = "-"
            if (!findViewById<CustomEditText>(ViewIds.re_enrolment_edt_last_day).text.isNullOrEmpty()) {
                lastDay = findViewById<CustomEditText>(ViewIds.re_enrolment_edt_last_day).text.toString()
            }

            val presenter = presenterHolder.presenter
            val newSibling = findViewById<CustomCheckbox>(ViewIds.re_enrolment_cb_new_sibling).isChecked
            val childFirstName = findViewById<CustomEditText>(ViewIds.re_enrolment_edt_first_name).text.toString()
            val childSurname = findViewById<CustomEditText>(ViewIds.re_enrolment_edt_sur_name).text.toString()
            val childDob = findViewById<CustomEditText>(ViewIds.re_enrolment_edt_dob).text.toString()
            val note = findViewById<CustomEditText>(ViewIds.re_enrolment_edt_note).text.toString()

            // Called before the request is queued, the same call initPage makes before its loads.
            presenter.view.onViewReady()
            // Body shape is {"reenrolment": {...}}. SchoolYear is the only optional key and is
            // present only when schoolYear was filled above. The five day keys are always sent,
            // possibly empty, and NewSibling is a JSON boolean.
            val reEnrolment = JsonObject()
            reEnrolment.addProperty("CentreId", CustomPreferences.getPreferences("pref_centre_id", ""))
            reEnrolment.addProperty("Centre", CustomPreferences.getPreferences("pref_centre_name", ""))
            reEnrolment.addProperty("UserId", CustomPreferences.getPreferences("pref_user_id", ""))
            reEnrolment.addProperty("Token", CustomPreferences.getPreferences("pref_user_tkn", ""))
            reEnrolment.addProperty("Parent", getFullName())
            reEnrolment.addProperty("ChildFirstname", childFirstName)
            reEnrolment.addProperty("ChildSurname", childSurname)
            reEnrolment.addProperty("ChildDob", childDob)
            reEnrolment.addProperty("NewSibling", newSibling)
            reEnrolment.addProperty("AdditionalInformation", note)
            if (schoolYear.isNotEmpty()) {
                reEnrolment.addProperty("SchoolYear", schoolYear)
            }
            reEnrolment.addProperty("CareRequired", careResult)
            reEnrolment.addProperty("Monday", monday)
            reEnrolment.addProperty("Tuesday", tuesday)
            reEnrolment.addProperty("Wednesday", wednesday)
            reEnrolment.addProperty("Thursday", thursday)
            reEnrolment.addProperty("Friday", friday)
            reEnrolment.addProperty("LastDay", lastDay)
            val body = JsonObject()
            body.add("reenrolment", reEnrolment)
            SleepServiceClient().sleepService.postReEnrolment(body).enqueue(AddReEnrolmentCallback(presenter))
        }
    }

    /**
     * A null or empty list leaves mChildPopup unbuilt, but checkLoadDone still runs so the
     * progress dialog can close. Picking item i fills first name and surname from the same list
     * and closes the popup; the birth date is left for the user.
     */
    override fun showUsers(userList: List<UserEntity>?) {
        userList?.let {
            if (it.isNotEmpty()) {
                mChildPopup = ListPopupWindow(this).apply {
                    this.setAdapter(ChildSelectAdapter(this@ReEnrolmentActivity, it))
                    this.anchorView = findViewById<CustomEditText>(ViewIds.re_enrolment_edt_first_name)
                    this.setModal(true)
                    this.setOnItemClickListener { _, _, i, _ ->
                        val item = it[i]
                        findViewById<CustomEditText>(ViewIds.re_enrolment_edt_first_name).setText(item.firstName)
                        findViewById<CustomEditText>(ViewIds.re_enrolment_edt_sur_name).setText(item.surname)
                        mChildPopup.dismiss()
                    }
                }
            }
        }
        checkLoadDone()
    }

    /**
     * A null entity leaves the intro and session rows unchanged, yet still counts as a finished
     * load. The intro uses the centre's re-enrolment details when present, otherwise the default
     * text with the next year passed twice.
     */
    override fun showInfo(entity: InfoEntity?) {
        entity?.let {
            val nextYear = AppUtils.getNextYearString()
            findViewById<CustomTextView>(ViewIds.re_enrolment_lb_intro).text = if (it.reEnrolmentDetails.isNullOrEmpty()) {
                String.format(getString(R.string.re_enrolment_intro), nextYear, nextYear)
            } else {
                it.reEnrolmentDetails
            }
            val sessions = it.sessionTimes
            // Without configured session times a single unnamed session is shown
            val sessionTimes: List<String> = if (sessions.isNullOrEmpty()) {
                val emptySession: MutableList<String> = ArrayList()
                emptySession.add("")
                emptySession
            } else {
                sessions
            }

            // Rows are removed first, so a repeated call rebuilds them rather than adding
            // duplicates.
            findViewById<LinearLayout>(ViewIds.re_enrolment_ll_session).removeAllViews()
            val layoutInflater = LayoutInflater.from(this)
            for (sessionTime in sessionTimes) {
                val sessionRow = layoutInflater.inflate(R.layout.layout_re_enrolment_session, null, false)
                // The unnamed row is labelled "Session" and a named one "Session: name".
                sessionRow.findViewById<CustomTextView>(ViewIds.re_enrolment_lb_session).text = "Session${if (sessionTime == "") "" else ": $sessionTime"}"
                // Each weekday box, when checked, clears the same weekday in every other row
                // through uncheckOtherSessions, passing this row so that it keeps its own box.
                sessionRow.findViewById<CustomCheckbox>(ViewIds.re_enrolment_cb_mon).setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean ->
                    findViewById<LinearLayout>(ViewIds.re_enrolment_ll_session).uncheckOtherSessions(
                        isChecked,
                        ViewIds.re_enrolment_cb_mon,
                        sessionRow
                    )
                }
                sessionRow.findViewById<CustomCheckbox>(ViewIds.re_enrolment_cb_tue).setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean ->
                    findViewById<LinearLayout>(ViewIds.re_enrolment_ll_session).uncheckOtherSessions(
                        isChecked,
                        ViewIds.re_enrolment_cb_tue,
                        sessionRow
                    )
                }
                sessionRow.findViewById<CustomCheckbox>(ViewIds.re_enrolment_cb_wed).setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean ->
                    findViewById<LinearLayout>(ViewIds.re_enrolment_ll_session).uncheckOtherSessions(
                        isChecked,
                        ViewIds.re_enrolment_cb_wed,
                        sessionRow
                    )
                }
                sessionRow.findViewById<CustomCheckbox>(ViewIds.re_enrolment_cb_thu).setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean ->
                    findViewById<LinearLayout>(ViewIds.re_enrolment_ll_session).uncheckOtherSessions(
                        isChecked,
                        ViewIds.re_enrolment_cb_thu,
                        sessionRow
                    )
                }
                sessionRow.findViewById<CustomCheckbox>(ViewIds.re_enrolment_cb_fri).setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean ->
                    findViewById<LinearLayout>(ViewIds.re_enrolment_ll_session).uncheckOtherSessions(
                        isChecked,
                        ViewIds.re_enrolment_cb_fri,
                        sessionRow
                    )
                }
                // The tag keeps the raw session name, which submit reads back for each checked
                // day.
                sessionRow.tag = sessionTime
                findViewById<LinearLayout>(ViewIds.re_enrolment_ll_session).addView(sessionRow)
            }
        }
        checkLoadDone()
    }

    // The progress dialog is closed once both the info and the children have loaded
    private fun checkLoadDone() {
        // The first call brings loadCount to 1 and keeps the dialog open; the second brings it to
        // 2 and dismisses it, and any later call dismisses again. Any exception thrown by dismiss
        // is swallowed.
        loadCount += 1
        try {
            if (loadCount > 1) {
                progressDialog.dismiss()
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Only forwards to updateYearVisibility, since the birth date affects nothing else on the
     * form.
     */
    private fun onDobChanged() {
        updateYearVisibility()
    }

    /**
     * Reads the clicked box's new state before clearing all three, then restores only that box, so
     * at most one stays checked and clicking a checked box leaves none. Visibility follows the
     * clicked box even when it was just unchecked: require shows the days and hides last day and
     * reason; return shows days and last day; do-not-require hides days and shows last day and
     * reason. It ends by rechecking the school-year spinner, which depends on require.
     */
    private fun onRequireOptionChanged(checkBox: CheckBox) {
        val isChecked = checkBox.isChecked
        findViewById<CustomCheckbox>(ViewIds.re_enrolment_cb_return).isChecked = false
        findViewById<CustomCheckbox>(ViewIds.re_enrolment_cb_require).isChecked = false
        findViewById<CustomCheckbox>(ViewIds.re_enrolment_cb_do_not_require).isChecked = false
        when (checkBox) {
            findViewById<CustomCheckbox>(ViewIds.re_enrolment_cb_require)         -> {
                findViewById<CustomCheckbox>(ViewIds.re_enrolment_cb_require).isChecked = isChecked
                findViewById<LinearLayout>(ViewIds.re_enrolment_ll_day_require).visibility = View.VISIBLE
                findViewById<CustomEditText>(ViewIds.re_enrolment_edt_last_day).visibility = View.GONE
                findViewById<CustomEditText>(ViewIds.re_enrolment_edt_reason).visibility = View.GONE
            }
            findViewById<CustomCheckbox>(ViewIds.re_enrolment_cb_return)          -> {
                findViewById<CustomCheckbox>(ViewIds.re_enrolment_cb_return).isChecked = isChecked
                findViewById<LinearLayout>(ViewIds.re_enrolment_ll_day_require).visibility = View.VISIBLE
                findViewById<CustomEditText>(ViewIds.re_enrolment_edt_last_day).visibility = View.VISIBLE
                findViewById<CustomEditText>(ViewIds.re_enrolment_edt_reason).visibility = View.GONE
            }
            findViewById<CustomCheckbox>(ViewIds.re_enrolment_cb_do_not_require) -> {
                findViewById<CustomCheckbox>(ViewIds.re_enrolment_cb_do_not_require).isChecked = isChecked
                findViewById<LinearLayout>(ViewIds.re_enrolment_ll_day_require).visibility = View.GONE
                findViewById<CustomEditText>(ViewIds.re_enrolment_edt_last_day).visibility = View.VISIBLE
                findViewById<CustomEditText>(ViewIds.re_enrolment_edt_reason).visibility = View.VISIBLE
            }
        }
        updateYearVisibility()
    }

    /**
     * Shows the spinner and its label only when require is checked and a birth date is entered;
     * otherwise both are hidden, which also drops SchoolYear from the next submit. The date must
     * match yyyy-MM-dd; an unparsable one falls back to now, which gives an age of zero and hides
     * the spinner.
     */
    fun updateYearVisibility() {
        var showYear = false
        if (findViewById<CustomCheckbox>(ViewIds.re_enrolment_cb_require).isChecked) {
            val dob = findViewById<CustomEditText>(ViewIds.re_enrolment_edt_dob).text.toString()
            if (dob.isNotEmpty()) {
                var date: Date
                try {
                    date = SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(dob)
                } catch (e: Exception) {
                    date = Date()
                }
                // Age is a Joda Period from the birth date to today, both taken in the default
                // time zone.
                val today = LocalDate()
                val birthDate = LocalDate.fromDateFields(date)
                // The test below is true when years exceed 2, or years are 2 with any months, or 2
                // years 0 months with some days. For example, 1 year 11 months gives false, 2
                // years 0 months 0 days gives false, and 2 years 3 months gives true.
                val age = Period(birthDate, today)
                // The year is asked for children older than exactly two years
                showYear = !(age.years <= 2 && (age.years != 2 || age.months <= 0) && (age.years != 2 || age.months != 0 || age.days <= 0))
            }
        }
        if (showYear) {
            findViewById<Spinner>(ViewIds.re_enrolment_spn_year).visibility = View.VISIBLE
            findViewById<CustomTextView>(ViewIds.re_enrolment_tv_in_what_year).visibility = View.VISIBLE
        } else {
            findViewById<Spinner>(ViewIds.re_enrolment_spn_year).visibility = View.GONE
            findViewById<CustomTextView>(ViewIds.re_enrolment_tv_in_what_year).visibility = View.GONE
        }
    }

    /**
     * On success, Yes resets the form for another child and keeps the activity open, while No
     * shows the success message and finishes. On failure the error is shown and the form keeps its
     * entries for another try.
     */
    override fun showAdded(isSuccess: Boolean) {
        if (isSuccess) {
            AppUtils.showAlertDialog(
                this,
                String.format("%s %s", getString(R.string.re_enrol_for), AppUtils.getNextYearString()),
                getString(R.string.add_re_enrolment_for_another_child),
                getString(R.string.yes),
                getString(R.string.no),
                DialogInterface.OnClickListener { dialogInterface, _ ->
                    dialogInterface?.dismiss()
                    resetForm()
                },
                DialogInterface.OnClickListener { dialogInterface, _ ->
                    showError(R.string.msg_add_re_enrolment_success)
                    dialogInterface?.dismiss()
                    finish()
                },
                false
            )
        } else {
            showError(R.string.msg_add_re_enrolment_error)
        }
    }

    /**
     * Clearing the birth date before unchecking require makes its watcher rerun
     * updateYearVisibility, which hides the spinner because the date is now empty. Setting
     * isChecked does not fire the care boxes' click listeners, so onRequireOptionChanged does not
     * run here.
     */
    private fun resetForm() {
        findViewById<CustomEditText>(ViewIds.re_enrolment_edt_first_name).setText("")
        findViewById<CustomEditText>(ViewIds.re_enrolment_edt_sur_name).setText("")
        findViewById<CustomEditText>(ViewIds.re_enrolment_edt_dob).setText("")
        findViewById<CustomCheckbox>(ViewIds.re_enrolment_cb_new_sibling).isChecked = false
        findViewById<CustomCheckbox>(ViewIds.re_enrolment_cb_require).isChecked = false
        findViewById<CustomCheckbox>(ViewIds.re_enrolment_cb_do_not_require).isChecked = false
        findViewById<CustomEditText>(ViewIds.re_enrolment_edt_reason).setText("")
        findViewById<CustomEditText>(ViewIds.re_enrolment_edt_last_day).setText("")
        findViewById<CustomCheckbox>(ViewIds.re_enrolment_cb_return).isChecked = false
        // Index 0 is the first year in the list built in initPage.
        findViewById<Spinner>(ViewIds.re_enrolment_spn_year).setSelection(0)
        findViewById<CustomEditText>(ViewIds.re_enrolment_edt_note).setText("")

        // Each direct child of a session row that is a CheckBox is unchecked; its checked listener
        // fires with false, which uncheckOtherSessions ignores.
        for (sessionIndex in 0 until findViewById<LinearLayout>(ViewIds.re_enrolment_ll_session).childCount) {
            val session = findViewById<LinearLayout>(ViewIds.re_enrolment_ll_session).getChildAt(sessionIndex) as ViewGroup
            for (childIndex in 0..session.childCount) {
                val childAt = session.getChildAt(childIndex)
                if (childAt is CheckBox) {
                    childAt.isChecked = false
                }
            }
        }
    }

    /**
     * Acts only when a box was checked: it unchecks the box with the same id in every row except
     * currentView. Those unchecks fire their own listeners with false, which return at once, so
     * the calls do not chain. Example: with rows AM and PM, checking Monday in PM clears Monday in
     * AM and leaves the other days in both rows alone.
     */
    private fun LinearLayout.uncheckOtherSessions(isChecked: Boolean, checkboxId: Int, currentView: View) {
        if (isChecked) {
            for (sessionIndex in 0 until this.childCount) {
                val session = this.getChildAt(sessionIndex)
                when {
                    session != currentView -> {
                        session.findViewById<CheckBox>(checkboxId).isChecked = false
                    }
                }
            }
        }
    }
}
