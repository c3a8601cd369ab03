/*
 * Shows one document in a WebView and offers toolbar actions to send feedback, acknowledge it,
 * open it in a browser tab or print it. initPage reads the intent. A non-empty id extra makes the
 * view model load the document, which comes back through showSetting. Otherwise the document is
 * taken from a parcel extra. Both paths store mDocument and then run setupDocumentToolbar before
 * setupWebView, which binds every click handler to that stored document. Acknowledgement goes
 * through DocumentQuestionActivity when the document has questions, and straight to the view model
 * when it has none.
 */
package au.com.dortelio.ui.documents.details

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.print.PrintAttributes
import android.print.PrintManager
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import au.com.dortelio.entity.SettingEntity
import au.com.dortelio.entity.UserEntity
import au.com.dortelio.mvvm.base.BaseViewModelActivity
import au.com.dortelio.ui.documents.questions.DocumentQuestionActivity
import au.com.dortelio.ui.feedback.FeedbackActivity
import au.com.dortelio.us.R
import app.setting.acknowledge.SettingPresenter
import app.setting.acknowledge.SettingView
import app.util.CustomPreferences
import app.util.Navigator
import kotlinx.android.synthetic.main.activity_document_detail.*
import java.net.URLEncoder

class DocumentDetailActivity : BaseViewModelActivity<SettingView, SettingPresenter>(), SettingView {

    /**
     * Holds the context passed to attachBaseContext and stays null until then; the print handler
     * reads its print service from it.
     */
    private var baseContext: Context? = null
    /**
     * Assigned only by the intent path or by showSetting, and only when a non-null document
     * arrives; the toolbar and web view handlers read it.
     */
    private lateinit var mDocument: SettingEntity
    /**
     * Defaults to 0 when the extra is absent. A value of 1 hides both the acknowledge and feedback
     * buttons, and any non-zero value selects feedback type 3 and the staff form of acknowledge.
     */
    private var documentStaff = 0

    override fun attachBaseContext(baseContext: Context?) {
        this.baseContext = baseContext
        super.attachBaseContext(baseContext)
    }

    override fun initPage(savedInstanceState: Bundle?) {
        super.initPage(savedInstanceState)
        attachView(this)
        onViewReady()
        val policyValue: String? = intent.getStringExtra("intent_curriculum_program_id")
        documentStaff = intent.getIntExtra("intent_document_staff", 0)
        if (!policyValue.isNullOrEmpty()) {
            viewModel.getPolicy(policyValue.orEmpty())
        } else {
            // If this extra is also missing, the toolbar and web view are never set up and
            // mDocument stays uninitialised.
            intent.getParcelableExtra<SettingEntity>("intent_program_detail")?.let {
                mDocument = it
                setupDocumentToolbar()
                setupWebView()
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_document_detail
    }

    override fun getViewModelClass(): Class<SettingPresenter> {
        return SettingPresenter::class.java
    }

    /**
     * Applies a loaded document the same way the intent path does in initPage, and ignores a null
     * setting.
     */
    override fun showSetting(setting: SettingEntity?) {
        setting?.let {
            mDocument = it
            setupDocumentToolbar()
            setupWebView()
        }
    }


    private fun setupDocumentToolbar() {
        txtBarTitle.text = mDocument.title
        btnBarFilter.visibility = View.VISIBLE
        btnBarLeft.setImageResource(R.drawable.ic_action_back)
        btnBarRight.setImageResource(R.drawable.ic_action_feedback)
        btnBarFilter.setImageResource(R.drawable.ic_action_check)
        // The acknowledge button stays visible only when no track entry's staffId or userId
        // matches the stored user id. The return leaves setupDocumentToolbar entirely on the first match,
        // because forEach is inline.
        if (documentStaff != 1) {
            mDocument.track?.forEach {
                val staffMatches = it.staffId == CustomPreferences.getPreferences(
                    "pref_user_id",
                    ""
                )
                val userMatches =
                    it.userId == CustomPreferences.getPreferences("pref_user_id", "")
                if (staffMatches || userMatches) {
                    btnBarFilter.visibility = View.GONE
                    return
                }
            }
        } else {
            btnBarFilter.visibility = View.GONE
            btnBarRight.visibility = View.GONE
        }
    }

    override fun onBarRightClick() {
        val pageId = mDocument.docId
        // documentStaff 0 gives type 2, while 1 or any other value gives type 3.
        val pageType = if (documentStaff != 0) 3 else 2
        startActivity(
            Intent(this, FeedbackActivity::class.java).apply {
                putExtra(
                    "intent_curriculum_program_id",
                    pageId
                )
                putExtra("intent_feedback_type", pageType)
            }
        )
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        // The check below is case-sensitive, so "a/b.pdf" is URL-encoded and wrapped in the viewer
        // address, while "a/b.PDF" loads unchanged.
        val originalUrl = mDocument.document
        // PDFs are shown through the Google Docs viewer
        val url =
            if (originalUrl.endsWith(".pdf"))
                GOOGLE_DOCS_URL.format(URLEncoder.encode(originalUrl, "UTF-8"))
            else
                originalUrl
        document_detail_wv.let { webView ->
            webView.webViewClient = pageClient
            webView.webChromeClient = WebChromeClient()
            webView.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null)
            webView.settings.apply {
                javaScriptEnabled = true
                loadWithOverviewMode = true
                useWideViewPort = true
                setSupportZoom(true)
                setBuiltInZoomControls(true)
                userAgentString = CHROME_USER_AGENT
            }
            webView.loadUrl(url)
        }

        toolbar_btn_filter.setOnClickListener {
            // A document that has questions must be answered first, and the result comes back
            // through onActivityResult under the request code below.
            if (mDocument.questions != null) {
                startActivityForResult(
                    Intent(this, DocumentQuestionActivity::class.java).apply {
                        // The cast picks the Parcelable overload of putExtra.
                        putExtra("INTENT_DOCUMENT_QUESTION", mDocument as Parcelable)
                        putExtra("intent_document_staff", documentStaff)
                    },
                    DocumentDetailActivity.REQUEST_DOCUMENT_QUESTION_ACKNOWLEDGE
                )
            } else {
                // The flag is true whenever documentStaff is non-zero.
                viewModel.acknowledge(mDocument.docId, documentStaff != 0)
            }

        }

        document_detail_btn_open_browser.setOnClickListener {
            mDocument.document.let { url ->
                Navigator.openInCustomTab(this, url)
            }
        }
        document_detail_btn_print.setOnClickListener {
            // The safe cast yields null when the service is unavailable, and then nothing is
            // printed.
            val printManager = baseContext?.getSystemService(Context.PRINT_SERVICE) as PrintManager?
            val printAdapter = document_detail_wv
                .createPrintDocumentAdapter(mDocument.title)
            printManager?.print(
                mDocument.title,
                printAdapter, PrintAttributes.Builder().build()
            )
        }
    }

    /**
     * Hides the acknowledge button and returns RESULT_OK to the caller, whatever the value of
     * isAcknowledged.
     */
    override fun showAcknowledged(isAcknowledged: Boolean) {
        btnBarFilter.visibility = View.GONE
        showError(R.string.document_acknowledged)
        setResult(RESULT_OK, Intent().apply {
            // The result reuses the "intent_program_detail" key but carries a UserEntity whose
            // staffId is the stored user id, not the document.
            putExtra(
                "intent_program_detail",
                UserEntity().apply {
                    staffId = CustomPreferences.getPreferences("pref_user_id", "")
                }
            )
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful answer from the question screen started here hides the acknowledge
        // button; a cancel leaves it visible.
        if (requestCode == DocumentDetailActivity.REQUEST_DOCUMENT_QUESTION_ACKNOWLEDGE && resultCode == RESULT_OK) {
            btnBarFilter.visibility = View.GONE
        }
    }

    private val pageClient = object : WebViewClient() {
        override fun onPageFinished(view: WebView, url: String) {
            // Any exception from dismiss is swallowed, so the end of a page load cannot crash the
            // activity.
            try {
                progressDialog.dismiss()
            } catch (ignored: Exception) {
            }
        }
    }

    companion object {
        private const val CHROME_USER_AGENT = "Chrome/43.0.2357.65 Mobile"
        private const val GOOGLE_DOCS_URL = "https://docs.google.com/gview?embedded=true&url=%s"
        /**
         * Links the question screen launch to its result check in onActivityResult.
         */
        private const val REQUEST_DOCUMENT_QUESTION_ACKNOWLEDGE = 1111
    }

}
