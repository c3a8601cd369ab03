/*
 * Displays a quality improvement plan loaded through QipPresenter. When the plan has a PDF URL, it
 * is loaded in a WebView; otherwise a native page is built with one inflated section per quality
 * area, followed by that area's exceeding themes. Each of the seven areas is keyed several ways
 * that must stay aligned: its title string resource, a themeLayouts slot 0–6, a request code
 * 111–117 and an upload code "1"–"7". Media picked in EditMediaActivity is held per area in
 * qa1Media…qa7Media and uploaded through MediaClickListener. A successful upload clears that
 * area's media and requests the plan again.
 */
package au.com.dortelio.ui.qip

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.common.listener.OnItemClickListener
import app.ui.loading.CatLoadingDialogFragment
import e.a.a.a.qip.MediaAdapter
import e.a.a.a.qip.QipPresenter
import e.a.a.a.qip.QipView
import app.util.AppUtils
import au.com.dortelio.entity.MediaEntity
import au.com.dortelio.entity.QipEntity
import au.com.dortelio.mvvm.base.BaseViewModelActivity
import au.com.dortelio.ui.feedback.FeedbackActivity
import au.com.dortelio.ui.view.GridLayoutManagerWrapper
import au.com.dortelio.us.R
import kotlinx.android.synthetic.main.activity_qip.*
import kotlinx.android.synthetic.main.item_qip_exceeding_theme.view.*
import kotlinx.android.synthetic.main.item_qip_qa.view.*
import kotlinx.android.synthetic.main.item_qip_qa_detail.view.*

class QIPActivity : BaseViewModelActivity<QipView, QipPresenter>(), QipView {
    // Holds the theme container of each rendered area. addQaSection fills it and the
    // exceeding-theme loop reads it; a slot stays null for an area that got no section.
    val themeLayouts = arrayOfNulls<LinearLayout>(7)
    lateinit var mInflater: LayoutInflater
    lateinit var mLoadingView: CatLoadingDialogFragment
    // These point at the count text and upload button of the section whose editor was opened last;
    // MediaClickListener sets them before launching the editor.
    var mediaCountText: TextView? = null
    var uploadButton: ImageView? = null
    // Set to true when the loading dialog is dismissed, and reset to false by MediaClickListener
    // when an upload starts.
    var mediaDismissed: Boolean = false
    // Holds the media picked for each area, written by request code in setQaMedia and read by
    // title resource in getQaMedia.
    var qa1Media: List<MediaEntity>? = null
    var qa2Media: List<MediaEntity>? = null
    var qa3Media: List<MediaEntity>? = null
    var qa4Media: List<MediaEntity>? = null
    var qa5Media: List<MediaEntity>? = null
    var qa6Media: List<MediaEntity>? = null
    var qa7Media: List<MediaEntity>? = null

    // Hides the loading dialog and ignores any error from dismiss. A failed upload keeps the
    // area's media so it can be sent again. Success clears the media stored for that request code
    // and asks the presenter for the plan again.
    override fun setMediaUploaded(requestCode: Int, success: Boolean) {
        try {
            mLoadingView.dismiss()
        } catch (e: Exception) {
        }

        if (!success) {
            showError(R.string.injury_report_media_fails)
            return
        }

        // The media is cleared first, so a section rebuilt afterwards reads null media, shows zero
        // and hides its upload button.
        setQaMedia(requestCode, null)
        presenterHolder.presenter!!.sendQip()
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun showQip(entity: QipEntity?) {
        // A null plan closes the screen.
        if (entity == null) {
            finish()
            return
        }

        val pdfUrl = entity.qipPdf
        if (!pdfUrl.isNullOrEmpty()) {
            qip_wv.visibility = View.VISIBLE
            qip_scroll_view.visibility = View.GONE
            // PDF files are shown through the Google Docs viewer
            val pdfViewUrl = if (pdfUrl.endsWith(".pdf")) {
                "https://docs.google.com/gview?embedded=true&url=%s".format(Uri.encode(pdfUrl))
            } else {
                pdfUrl
            }
            qip_wv.webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView, url: String) {
                    super.onPageFinished(view, url)

                    // An empty title means the viewer did not render, so the page is loaded again
                    if (view.title.equals("", ignoreCase = false)) {
                        view.loadUrl(url)
                    } else {
                        // Once the loaded page has a title, the progress dialog is dismissed;
                        // errors from dismiss are ignored.
                        try {
                            progressDialog.dismiss()
                        } catch (e: Exception) {
                        }
                    }
                }
            }
            qip_wv.webChromeClient = WebChromeClient()
            qip_wv.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            qip_wv.settings.javaScriptEnabled = true
            // Overview mode together with a wide viewport fits the page's width to the screen, and
            // the built-in controls allow zooming.
            qip_wv.settings.loadWithOverviewMode = true
            qip_wv.settings.useWideViewPort = true
            qip_wv.settings.setSupportZoom(true)
            qip_wv.settings.setBuiltInZoomControls(true)
            qip_wv.settings.userAgentString = "Chrome/43.0.2357.65 Mobile"
            qip_wv.loadUrl(pdfViewUrl)

            // The native layout is skipped entirely whenever a PDF URL is present.
            return
        }

        // In the native path no page load follows, so the progress dialog is dismissed right away.
        try {
            progressDialog.dismiss()
        } catch (e: Exception) {
        }

        qip_wv.visibility = View.GONE
        qip_scroll_view.visibility = View.VISIBLE

        // The inflater must be set before addQaSection runs, because it uses the inflater for
        // every section and detail row.
        mInflater = LayoutInflater.from(this)

        qip_lb_centre_name.text = entity.centre
        // The last-updated label is left unchanged when the date is null.
        if (entity.lastUpdated != null) {
            qip_lb_last_updated.text = "%s: %s".format(
                    getString(R.string.last_updated),
                    entity.lastUpdated!!.getDateString("yyyy-MM-dd")
            )
        }
        qip_lb_information_service.text = entity.additionalInfo
        qip_lb_children_grouped.text = entity.childrenGrouped
        qip_lb_responsible_person.text = entity.responsiblePerson
        qip_lb_num_of_s.text = entity.nos
        qip_lb_service_statement.text = entity.statement
        // Old sections are removed so that calling showQip again rebuilds the page rather than
        // appending to it.
        qip_ll_root.removeAllViews()

        // Sections are added in area order 1–7. They must be built before the exceeding themes
        // below, because those themes look up themeLayouts.
        addQaSection(R.string.qip_qa1, entity.qa1Strengths, entity.qa1, entity.qa1Images)
        addQaSection(R.string.qip_qa2, entity.qa2Strengths, entity.qa2, entity.qa2Images)
        addQaSection(R.string.qip_qa3, entity.qa3Strengths, entity.qa3, entity.qa3Images)
        addQaSection(R.string.qip_qa4, entity.qa4Strengths, entity.qa4, entity.qa4Images)
        addQaSection(R.string.qip_qa5, entity.qa5Strengths, entity.qa5, entity.qa5Images)
        addQaSection(R.string.qip_qa6, entity.qa6Strengths, entity.qa6, entity.qa6Images)
        addQaSection(R.string.qip_qa7, entity.qa7Strengths, entity.qa7, entity.qa7Images)

        entity.exceedingThemes.orEmpty().forEach { qa ->
            try {
                // The first digit of the standard selects the quality area section
                val index = qa.standard.substring(0, 1).toInt() - 1
                // For example, standard "3.2" gives index 2, which is area 3's container. A null
                // slot skips the theme. An empty standard, a non-digit first character or an index
                // outside 0–6 throws, and the catch drops just that theme.
                val layout = themeLayouts[index] ?: return@forEach
                val listItemView: View
                // The row is inflated against the area container to get layout params, but it is
                // attached only after its fields are filled.
                listItemView = mInflater.inflate(R.layout.item_qip_exceeding_theme, layout, false)
                listItemView.item_qip_lb_exceeding_theme.text = getString(R.string.qip_standard).format(qa.standard)
                // Each practice line is shown only when its text is present; otherwise it is
                // hidden so no empty label takes up space.
                if (!qa.shaped.isNullOrEmpty()) {
                    listItemView.item_qip_tv_exceeding_theme_3.text = getString(R.string.qip_practice_shaped).format(qa.shaped)
                } else {
                    listItemView.item_qip_tv_exceeding_theme_3.visibility = View.GONE
                }
                if (!qa.embedded.isNullOrEmpty()) {
                    listItemView.item_qip_tv_exceeding_theme_1.text = getString(R.string.qip_practice_embedded).format(qa.embedded)
                } else {
                    listItemView.item_qip_tv_exceeding_theme_1.visibility = View.GONE
                }
                if (!qa.informed.isNullOrEmpty()) {
                    listItemView.item_qip_tv_exceeding_theme_2.text = getString(R.string.qip_practice_informed).format(qa.informed)
                } else {
                    listItemView.item_qip_tv_exceeding_theme_2.visibility = View.GONE
                }
                layout.addView(listItemView)
            } catch (e: Exception) {
            }
        }
    }

    override fun getLayoutId(): Int {
        // Tablets may rotate freely with the sensor; otherwise the requested orientation is left
        // as it is.
        if (resources.getBoolean(R.bool.is_tablet)) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
        }
        return R.layout.activity_qip
    }

    // Must run before any upload, since it creates the loading dialog that MediaClickListener and
    // setMediaUploaded use. It then requests the plan.
    override fun initPage(savedInstanceState: Bundle?) {
        super.initPage(savedInstanceState)
        attachView(this)
        mLoadingView = CatLoadingDialogFragment()
        mLoadingView.dismissListener = DialogInterface.OnDismissListener {
            mediaDismissed = true
        }
        presenterHolder.presenter!!.sendQip()
        AppUtils.loadAppIcon(imv_logo, this)
    }

    override fun onBarRightClick() {
        val intent = Intent(this, FeedbackActivity::class.java)
        intent.putExtra("intent_curriculum_program_id", "")
        intent.putExtra("intent_feedback_type", 1)
        startActivity(intent)
    }

    override fun setupToolbar() {
        super.setupToolbar()
        btnBarLeft.setImageResource(R.drawable.ic_action_back)
        tvBarTitle.setText(R.string.qip_title)
        // Only parent users get the feedback action. For others the button is made invisible
        // rather than gone, so it keeps its space in the bar.
        if (AppUtils.isParentUser()) {
            btnBarRight.setImageResource(R.drawable.ic_action_feedback)
        } else {
            btnBarRight.visibility = View.INVISIBLE
        }
    }

    override fun getViewModelClass(): Class<QipPresenter> {
        return QipPresenter::class.java
    }

    // Shows the list size, or for a null or empty list the zero string with the upload button
    // hidden. Both views must be non-null.
    fun updateMediaCount(mediaText: TextView?, uploadButton: ImageView?, mediaList: List<MediaEntity>?) {
        if (mediaList.isNullOrEmpty()) {
            mediaText!!.setText(R.string.zero)
            uploadButton!!.visibility = View.GONE
        } else {
            mediaText!!.text = mediaList.size.toString()
            uploadButton!!.visibility = View.VISIBLE
        }
    }

    // Maps a title resource to its area's media; a title outside the seven areas gives null.
    fun getQaMedia(title: Int): List<MediaEntity>? {
        when (title) {
            R.string.qip_qa1 -> return qa1Media
            R.string.qip_qa2 -> return qa2Media
            R.string.qip_qa3 -> return qa3Media
            R.string.qip_qa4 -> return qa4Media
            R.string.qip_qa5 -> return qa5Media
            R.string.qip_qa6 -> return qa6Media
            R.string.qip_qa7 -> return qa7Media
            else -> return null
        }
    }

    // Request codes 111–117 map to areas 1–7; any other code changes nothing.
    fun setQaMedia(requestCode: Int, mediaList: List<MediaEntity>?) {
        when (requestCode) {
            111 -> qa1Media = mediaList
            112 -> qa2Media = mediaList
            113 -> qa3Media = mediaList
            114 -> qa4Media = mediaList
            115 -> qa5Media = mediaList
            116 -> qa6Media = mediaList
            117 -> qa7Media = mediaList
        }
    }

    // Builds one area section and appends it to qip_ll_root. An area with neither detail items nor
    // a summary is skipped, and its themeLayouts slot is left untouched. For example,
    // R.string.qip_qa3 stores its theme list at index 2, uses code "3" and request code 113.
    fun addQaSection(title: Int, summary: String?, list: List<QipEntity.QA>?, imageList: List<MediaEntity>?) {
        if (list.isNullOrEmpty() && summary.isNullOrEmpty()) {
            return
        }

        val sessionView = mInflater.inflate(R.layout.item_qip_qa, qip_ll_root, false)
        var code = ""
        var themeList: LinearLayout? = null
        when (title) {
            R.string.qip_qa1 -> {
                themeList = sessionView.qip_ll_theme_list
                themeLayouts[0] = themeList
                code = "1"
            }
            R.string.qip_qa2 -> {
                themeList = sessionView.qip_ll_theme_list
                themeLayouts[1] = themeList
                code = "2"
            }
            R.string.qip_qa3 -> {
                themeList = sessionView.qip_ll_theme_list
                themeLayouts[2] = themeList
                code = "3"
            }
            R.string.qip_qa4 -> {
                themeList = sessionView.qip_ll_theme_list
                themeLayouts[3] = themeList
                code = "4"
            }
            R.string.qip_qa5 -> {
                themeList = sessionView.qip_ll_theme_list
                themeLayouts[4] = themeList
                code = "5"
            }
            R.string.qip_qa6 -> {
                themeList = sessionView.qip_ll_theme_list
                themeLayouts[5] = themeList
                code = "6"
            }
            R.string.qip_qa7 -> {
                themeList = sessionView.qip_ll_theme_list
                themeLayouts[6] = themeList
                code = "7"
            }
        }
        // A title outside the seven areas leaves requestCode at 0 and code empty.
        var requestCode = 0
        when (title) {
            R.string.qip_qa1 -> requestCode = 111
            R.string.qip_qa2 -> requestCode = 112
            R.string.qip_qa3 -> requestCode = 113
            R.string.qip_qa4 -> requestCode = 114
            R.string.qip_qa5 -> requestCode = 115
            R.string.qip_qa6 -> requestCode = 116
            R.string.qip_qa7 -> requestCode = 117
        }

        // The media row opens the editor (command 0, given the section view), and the upload
        // button uploads (command 1, given the area code).
        sessionView.qip_rl_qa_media.setOnClickListener(MediaClickListener(0, requestCode, title, this, sessionView))
        sessionView.qip_btn_upload.setOnClickListener(MediaClickListener(1, requestCode, title, this, code))
        // Parent users see no media controls.
        if (AppUtils.isParentUser()) {
            sessionView.qip_ll_media.visibility = View.GONE
        }
        sessionView.qip_lb_qa_title.setText(title)
        sessionView.qip_lb_qa_strength.text = summary
        // The count reflects media already held for this area, so a rebuilt page still counts
        // picks that have not been uploaded.
        updateMediaCount(sessionView.qip_tv_qa_media, sessionView.qip_btn_upload, getQaMedia(title))
        list?.forEach { qa ->
            val itemQA = mInflater.inflate(R.layout.item_qip_qa_detail, null, false)
            itemQA.item_qip_lb_qa_standard.text = qa.standard
            itemQA.item_qip_lb_qa_identified_issue.text = qa.identifiedIssue
            itemQA.item_qip_lb_qa_outcome.text = qa.outcomeOrGoal
            itemQA.item_qip_lb_qa_priority.text = qa.priority
            itemQA.item_qip_lb_qa_steps.text = qa.steps
            itemQA.item_qip_lb_qa_measure.text = qa.successMeasure
            itemQA.item_qip_lb_qa_by_when.text = qa.byWhen
            itemQA.item_qip_lb_qa_progress_notes.text = qa.progress
            sessionView.qip_ll_qa_detail.addView(itemQA)
        }

        // Existing images show in a four-column grid; no adapter is set when there are none.
        if (!imageList.isNullOrEmpty()) {
            val gridLayoutManager = GridLayoutManagerWrapper(this, 4)
            sessionView.qip_rc_media.layoutManager = gridLayoutManager
            val mediaAdapter = MediaAdapter(this, imageList, object : OnItemClickListener {
                override fun onItemClick(t: Any?, view: View, pos: Int) {
                    // Tapping any image previews all of them: their URLs are joined with commas,
                    // so a, b, c gives "a,b,c", and the tapped position pos is passed along.
                    val builder = StringBuilder()
                    var sep = ""
                    for (mediaEntity in imageList) {
                        builder.append(sep)
                        builder.append(mediaEntity.mediaUrl)
                        sep = ","
                    }
                    app.util2.AppUtils.openRemotePreview(this@QIPActivity, builder.toString(), pos)
                }
            })
            sessionView.qip_rc_media.adapter = mediaAdapter
        }

        qip_ll_root.addView(sessionView)
    }

    // Only RESULT_OK stores the returned list under the request code's area and refreshes the
    // section opened last; any other result keeps the stored media.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            RESULT_OK -> {
                @Suppress("UNCHECKED_CAST")
                val mediaList = data?.getSerializableExtra("intent_injury_media") as List<MediaEntity>
                setQaMedia(requestCode, mediaList)
                updateMediaCount(mediaCountText, uploadButton, mediaList)
            }
            else -> {
            }
        }
    }

    companion object {

        /**
         * Exceptions from dismiss are ignored, so callers need not check whether the dialog is
         * showing.
         */
        fun hideLoading(activity: QIPActivity) {
            try {
                activity.mLoadingView.dismiss()
            } catch (e: Exception) {
            }
        }

        /**
         * Delegates to getQaMedia on the given activity.
         */
        fun getQaMediaFor(activity: QIPActivity, titleRes: Int): List<MediaEntity>? {
            return activity.getQaMedia(titleRes)
        }
    }

}
