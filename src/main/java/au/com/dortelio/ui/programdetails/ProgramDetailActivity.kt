/*
 * Shows one curriculum program, fetched by id, either as a document in a WebView or as labelled
 * fields plus a swipeable list of daily activities, and lets staff record each activity's
 * completion and evaluation. initPage makes a stub ProgramEntity holding only the id and calls
 * loadProgram, whose fetch is handed to ProgramFetchCallback with the presenter; showProgram then
 * picks the layout from programPdf. Checkbox taps and evaluation dialogs in onItemClick post JSON
 * bodies through the presenter's callbacks, and showUpdateResult reloads the program afterwards.
 * The toolbar's right button opens feedback for parent users and an edit screen for others, whose
 * returned entity replaces mProgram.
 */
package au.com.dortelio.ui.programdetails

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.CheckBox
import android.widget.ImageView

import androidx.annotation.StringRes
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import au.com.dortelio.entity.ProgramEntity
import au.com.dortelio.mvvm.base.BaseViewModelActivity
import au.com.dortelio.ui.feedback.FeedbackActivity
import au.com.dortelio.ui.updateprogram.UpdateProgramActivity
import au.com.dortelio.ui.view.swipelistview.SwipeListView
import au.com.dortelio.us.R

import com.google.gson.JsonObject

import app.base.callback.SleepServiceClient
import app.net.service.ApiService
import app.program.ProgramAdapter
import app.program.ProgramFetchCallback
import app.program.ProgramPresenter
import app.program.ProgramView
import app.program.SaveProgramCallback
import app.program.UpdateErrorCallback
import app.program.UpdateSuccessCallback
import app.ui.StyledTypefaceSpan
import app.common.listener.OnItemClickListener
import app.util.AppUtils
import app.util.CustomPreferences

import kotlinx.android.synthetic.main.activity_program_detail.*
import kotlinx.android.synthetic.main.dialog_edit_child_note.view.*

import java.net.URLEncoder
import java.util.concurrent.Callable

import io.reactivex.functions.Consumer

/**
 * Implements ProgramView so presenter callbacks land here, is passed to ProgramAdapter as its item
 * click listener, and handles pull-to-refresh on program_detail_rl.
 */
class ProgramDetailActivity : BaseViewModelActivity<ProgramView, ProgramPresenter>(),
    ProgramView, OnItemClickListener,
    SwipeRefreshLayout.OnRefreshListener {

    /**
     * Current program. Until the first fetch returns it is a stub carrying only the id from the
     * intent, and loadProgram reads its id on every refresh.
     */
    private lateinit var mProgram: ProgramEntity
    /**
     * Holds the background list build so onDestroy can cancel it before it reaches the views.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()
    @SuppressLint("SetJavaScriptEnabled")
    override fun showProgram(programSingle: ProgramEntity?) {
        // A null result closes the screen instead of leaving it empty.
        if (programSingle == null) {
            finish()
            return
        }
        mProgram = programSingle
        setupToolbar()
        val url: String
        // A non-empty programPdf means the program is a document, so the field layout is hidden
        // and only the WebView is shown.
        if (!(mProgram.programPdf.isNullOrEmpty())) {
            program_detail_rl.visibility = View.GONE
            // Links ending in .pdf are wrapped in a hosted document viewer, with the link
            // URL-encoded as a query parameter. Any other link is loaded as is.
            if (mProgram.programPdf!!.endsWith(".pdf")) {
                url = String.format("https://docs.google.com/gview?embedded=true&url=%s",
                        URLEncoder.encode(mProgram.programPdf!!, "UTF-8"))
            } else {
                url = mProgram.programPdf!!
            }
            program_detail_wv.visibility = View.VISIBLE
            program_detail_wv.webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView, url: String) {
                    super.onPageFinished(view, url)
                    // An empty title means the viewer did not render the page, so it is loaded again
                    if (view.title.equals("")) {
                        view.loadUrl(url)
                    } else {
                        try {
                            // The loading dialog is dismissed only once a page with a title has
                            // finished. Exceptions, such as a null dialog, are swallowed.
                            dialogLoading!!.dismiss()
                        } catch (ignored: Exception) {
                        }
                    }
                }
            }
            program_detail_wv.webChromeClient = WebChromeClient()
            // Software rendering is set for this WebView before the page loads.
            program_detail_wv.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            // JavaScript, overview mode and wide viewport let the embedded viewer run and fit its
            // page to the screen width, with pinch zoom available.
            program_detail_wv.settings.javaScriptEnabled = true
            program_detail_wv.settings.loadWithOverviewMode = true
            program_detail_wv.settings.useWideViewPort = true
            program_detail_wv.settings.setSupportZoom(true)
            program_detail_wv.settings.builtInZoomControls = true
            program_detail_wv.settings.userAgentString = "Chrome/43.0.2357.65 Mobile"
            program_detail_wv.loadUrl(url)

        } else {

            program_detail_wv.visibility = View.GONE
            program_detail_rl.visibility = View.VISIBLE
            // Each field is shown as a bold label followed by its value, built by buildLabelSpan.
            program_detail_tv_room.text = buildLabelSpan(R.string.pro_detail_room, mProgram.room)
            program_detail_tv_staff.text = buildLabelSpan(R.string.pro_detail_staff, mProgram.staff)
            program_detail_tv_summary.text = buildLabelSpan(R.string.pro_detail_reflection, mProgram.summary)
            program_detail_tv_week_commencing.text = buildLabelSpan(R.string.pro_detail_week, mProgram.weekCommencing)

            // The goals row is shown only when goals has text. Otherwise its visibility is left as
            // it was.
            if (!mProgram.goals.isNullOrEmpty()) {
                program_detail_tv_goal.visibility = View.VISIBLE
                program_detail_tv_goal.text = buildLabelSpan(R.string.pro_detail_goal, mProgram.goals)
            }
            // Clearing first keeps a reload from appending a second set of staff avatars.
            program_detail_ll_avatars.removeAllViews()
            val inflater = LayoutInflater.from(this)
            val staffIds = mProgram.staffIds
            for (item in staffIds!!) {
                val avatar = inflater.inflate(R.layout.item_program_detail_avatar, null)
                // One avatar view is inflated per staff id and loaded as a staff avatar.
                AppUtils.loadAvatar(this, avatar.findViewById<ImageView>(R.id.item_program_detail_imv_avatar), item, "staff", false)
                program_detail_ll_avatars.addView(avatar)
            }

            // The grouped activity list is built on the io scheduler, and the adapter is attached
            // on the main thread.
            val disposable = io.reactivex.Single.fromCallable(Callable {
                val list = mutableListOf<ProgramEntity.Program>()
                // A standard block program lists only the Monday activities under a single heading
                if (mProgram.programType != null && mProgram.programType == "Standard Block") {

                    // The Monday list is shown under the experience activities heading.
                    // onItemClick maps that heading back to Monday when it posts.
                    list.addAll(addDayHeader(R.string.experience_activities, mProgram.monday))
                } else {
                    // Days with no activities add nothing, so only the days that have entries get
                    // a heading.
                    list.addAll(addDayHeader(R.string.monday, mProgram.monday))
                    list.addAll(addDayHeader(R.string.tuesday, mProgram.tuesday))
                    list.addAll(addDayHeader(R.string.wednesday, mProgram.wednesday))
                    list.addAll(addDayHeader(R.string.thursday, mProgram.thursday))
                    list.addAll(addDayHeader(R.string.friday, mProgram.friday))
                }
                list
            }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(Consumer<List<ProgramEntity.Program>> { list ->
                    val adapter = ProgramAdapter(
                            intent.getBooleanExtra("intent_program_show_check", false),
                            intent.getBooleanExtra("intent_program_from_public_mode", false),
                            list!!, this@ProgramDetailActivity)
                    program_detail_rv.adapter = adapter
                    // Rows open to their Evaluation button; the adapter locks those it shows read-only.
                    program_detail_rv.setSwipeMode(SwipeListView.SWIPE_MODE_LEFT)
                }, Consumer<Throwable> {
                    // A failure while building the list shows an error instead of the list.
                    showError(R.string.err_event_cant_response)
                })
            java.util.Objects.requireNonNull(disposable, "disposable is null")
            // Kept here so onDestroy can dispose of it if the activity goes away first.
            disposables.add(disposable)
            try {
                // This dismissal happens right after subscribing, not when the list is attached.
                dialogLoading!!.dismiss()
            } catch (ignored: Exception) {
            }
        }

    }

    /**
     * Puts a heading item at the front of a day's list and stamps every item with the same heading
     * text. The entity's own list is changed and returned. For example, three Monday activities
     * become four items: a header with isChecked true, then the three activities, all with
     * groupTitle set to the Monday string. A null or empty list gives an empty list.
     */
    private fun addDayHeader(@StringRes titleRes: Int,
                             listProgram: MutableList<ProgramEntity.Program>?): List<ProgramEntity.Program> {
        if (listProgram == null || listProgram.isEmpty()) return mutableListOf()

        listProgram.add(0,
                ProgramEntity.Program().apply {
                    groupTitle = getString(titleRes)
                    isChecked = true
                })

        listProgram.forEach { program ->
            program.groupTitle = getString(titleRes)
        }
        return listProgram
    }

    /**
     * The cast throws if the adapter passes anything other than ProgramEntity.Program. A CheckBox
     * view saves completion; any other view opens the evaluation dialog.
     */
    override fun onItemClick(item: Any, view: View, position: Int) {
        item as ProgramEntity.Program
        if (view is CheckBox) {
            // The server is sent a day name, so the standard-block heading is sent as Monday,
            // matching where showProgram took those activities from.
            val day = if (item.groupTitle != null &&
                    item.groupTitle == getString(R.string.experience_activities))
                getString(R.string.monday)
            else item.groupTitle

            val presenter = presenterHolder.presenter
            val programId = mProgram.id
            val categoryId = item.categoryId
            val checked = view.isChecked
            // The loading indicator is shown before the request. SaveProgramCallback receives the
            // presenter and handles the response.
            presenter.view!!.showLoading()
            val body = JsonObject()
            body.addProperty("Day", day)
            body.addProperty("Token", CustomPreferences.getPreferences("pref_user_tkn", ""))
            body.addProperty("UserId", CustomPreferences.getPreferences("pref_user_id", ""))
            body.addProperty("ProgramId", programId)
            body.addProperty("CategoryId", categoryId)
            body.addProperty("Completed", checked)
            body.addProperty("CentreId", CustomPreferences.getPreferences("pref_centre_id", ""))
            // The fields are nested under a "curriculum" key in the request object.
            val request = JsonObject()
            request.add("curriculum", body)
            SleepServiceClient().service.updateProgramCompletion(request).enqueue(SaveProgramCallback(presenter))

        } else {
            // Any row left open by a swipe is closed before the dialog covers the list.
            program_detail_rv.swipeManager.closeOpened()
            val builder = AlertDialog.Builder(this)
            val dialogView = LayoutInflater.from(this)
                .inflate(R.layout.dialog_edit_child_note, null)
            builder.setCancelable(true)
            builder.setView(dialogView)
            dialogView.dialog_child_note_lb_title.setText(R.string.evaluation)
            dialogView.dialog_child_note_edt.setHint(R.string.evaluation)
            // An existing evaluation is prefilled so it can be edited rather than retyped.
            if (!(item.evaluation.isNullOrEmpty())) {
                dialogView.dialog_child_note_edt.setText(item.evaluation)
            }
            val dialog = builder.create()

            dialogView
                .dialog_child_note_btn_ok
                .setOnClickListener {
                    // If the required-field check fails, nothing is sent and the dialog stays
                    // open.
                    if (AppUtils.validateRequired(dialogView.dialog_child_note_edt)) {
                        dialog.dismiss()
                        val presenter = presenterHolder.presenter
                        val programId = mProgram.id
                        val categoryId = item.categoryId
                        val day = if (item.groupTitle != null &&
                                item.groupTitle == getString(R.string.experience_activities))
                            getString(R.string.monday)
                        else item.groupTitle
                        val evaluation = dialogView.dialog_child_note_edt.text.toString()
                        presenter.view!!.showLoading()
                        val body = JsonObject()
                        body.addProperty("Day", day)
                        body.addProperty("Token", CustomPreferences.getPreferences("pref_user_tkn", ""))
                        body.addProperty("UserId", CustomPreferences.getPreferences("pref_user_id", ""))
                        body.addProperty("ProgramId", programId)
                        body.addProperty("CategoryId", categoryId)
                        body.addProperty("Evaluation", evaluation)
                        body.addProperty("CentreId", CustomPreferences.getPreferences("pref_centre_id", ""))
                        val request = JsonObject()
                        request.add("curriculum", body)
                        // Success and error both go to callbacks built with the presenter.
                        // showUpdateResult then reloads the program either way.
                        val disposable = SleepServiceClient().rxService.updateProgramEvaluation(request)
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .subscribe(UpdateSuccessCallback<Any>(presenter), UpdateErrorCallback<Any>(presenter))
                        java.util.Objects.requireNonNull(disposable, "disposable is null")
                        io.reactivex.disposables.CompositeDisposable().add(disposable)
                    }
                }

            dialog.show()
        }
    }

    /**
     * Stops the pull-to-refresh spinner, shows loading and requests the program by mProgram.id
     * with the stored centre, user and token. The response goes to ProgramFetchCallback.
     */
    fun loadProgram() {
        program_detail_rl.isRefreshing = false
        val presenter = presenterHolder.presenter
        val id = mProgram.id
        presenter.view?.showLoading()
        val api = SleepServiceClient().service
        val centreId = CustomPreferences.getPreferences("pref_centre_id", "")
        val userId = CustomPreferences.getPreferences("pref_user_id", "")
        val token = CustomPreferences.getPreferences("pref_user_tkn", "")
        api.getProgramDetail(centreId, userId, token, id).enqueue(ProgramFetchCallback(presenter))
    }

    override fun onBarRightClick() {
        // Parent users send feedback on this program id. Other users open the editor with the
        // whole entity and wait for result code 106.
        if (AppUtils.isParentUser()) {
            val id = mProgram.id
            val intent = Intent(this, FeedbackActivity::class.java)
            intent.putExtra("intent_curriculum_program_id", id)
            intent.putExtra("intent_feedback_type", 0)
            startActivity(intent)
        } else {
            val intent = Intent(this, UpdateProgramActivity::class.java)
            intent.putExtra("intent_curriculum_program_id", mProgram)
            startActivityForResult(intent, 106)
        }

    }

    override fun onRefresh() {
        loadProgram()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_program_detail
    }

    /**
     * mProgram must be set before loadProgram, because loadProgram reads mProgram.id and a
     * lateinit read before assignment throws.
     */
    override fun initPage(savedInstanceState: Bundle?) {
        super.initPage(savedInstanceState)
        attachView(this)
        program_detail_rl.setOnRefreshListener(this)
        // Nested scrolling is turned off for the activity list.
        program_detail_rv.isNestedScrollingEnabled = false
        AppUtils.createLinearLayoutManager(this, program_detail_rv, true, false)
        val programId = intent.getStringExtra("intent_program_detail")
        mProgram = ProgramEntity()
        mProgram.id = programId
        loadProgram()
    }

    /**
     * In public mode the right button is hidden. A parent user sees feedback, or nothing when
     * checks are shown, and any other user sees edit.
     */
    override fun setupToolbar() {
        super.setupToolbar()
        val showCheck: Boolean = intent.getBooleanExtra("intent_program_show_check", false)
        val isPublicMode: Boolean = intent.getBooleanExtra("intent_program_from_public_mode", false)
        if (isPublicMode) {
            btnBarRight.visibility = View.INVISIBLE
        } else {
            if (AppUtils.isParentUser()) {
                if (showCheck) btnBarRight.visibility = View.INVISIBLE
                else btnBarRight.setImageResource(R.drawable.ic_action_feedback)
            } else {
                btnBarRight.setImageResource(R.drawable.ic_action_edit)
            }
        }

        btnBarLeft.setImageResource(R.drawable.ic_action_back)
        // setupToolbar can run before mProgram is assigned, and this guard keeps the title read
        // from throwing.
        if (::mProgram.isInitialized) {
            txtBarTitle.text = mProgram.title
        }

    }

    override fun getViewModelClass(): Class<ProgramPresenter> {
        return ProgramPresenter::class.java
    }

    /**
     * Joins the label text and value with a space and bolds only the label. For example, a label
     * "Room:" and value "Koala" give "Room: Koala" with its first five characters bold. With
     * SPAN_EXCLUSIVE_INCLUSIVE, text inserted at the label's end also becomes bold.
     */
    fun buildLabelSpan(@StringRes res: Int, label: String?): SpannableStringBuilder {
        val lbSpace = getString(res)
        val text = String.format("%s %s", lbSpace, label)
        val spannable = SpannableString(text)
        val typeface = AppUtils.loadTypeface(this, Typeface.BOLD)
        val txtSpannable = SpannableStringBuilder(spannable)
        txtSpannable.setSpan(StyledTypefaceSpan(typeface), 0, lbSpace.length,
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        return txtSpannable
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK)
            when (requestCode) {
                // 106 is the code onBarRightClick uses for the editor. The returned entity
                // replaces mProgram, and the screen shows it the next time showProgram runs.
                106 -> {
                    mProgram = data?.getSerializableExtra("intent_curriculum_program_id") as ProgramEntity
                }
            }
    }

    /**
     * Reloads whether the update succeeded or failed, so the list shows what the server now holds.
     */
    override fun showUpdateResult(isSuccess: Boolean) {
        loadProgram()
    }

    override fun onDestroy() {
        // Disposing of the pending list build keeps it from reaching views after the activity is
        // destroyed.
        disposables.clear()
        super.onDestroy()
    }

}
