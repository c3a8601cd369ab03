/*
 * Shows a PDF from a URL passed in the intent, rendered by the Google Docs viewer inside a
 * WebView, and offers download and open-in-browser actions. PdfWebViewClient closes the progress
 * dialog once the viewer page has a title, and reloads the page until it does.
 * PdfActionClickListener sends button clicks either to a storage-permission check followed by
 * downloadPdf, or to a custom tab. downloadPdf runs on an IO thread: it creates a MediaStore
 * entry, streams the HTTP body into it, deletes the entry if anything throws, and reports the
 * outcome in a toast on the main thread. initPage sets pdfUrl, which both actions read.
 */
package au.com.dortelio.ui.timelinepdf

import android.Manifest
import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import app.util.AppUtils
import app.util.MediaUtils
import app.util.Navigator
import au.com.dortelio.mvvm.base.BaseActivity
import au.com.dortelio.us.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_pdf_view.*
import java.io.BufferedInputStream
import java.net.HttpURLConnection
import java.net.URL
import java.text.DecimalFormat

class TimelinePdfViewActivity : BaseActivity() {

    /**
     * Assigned in initPage from the intent; if it is empty, downloadPdf skips the network and
     * reports failure.
     */
    private var pdfUrl: String = ""

    private inner class PdfWebViewClient : WebViewClient() {
        override fun onPageFinished(webView: WebView, url: String) {
            // An empty title means the viewer has not rendered yet, so load again
            if (!webView.title.equals("")) {
                try {
                    // Dismissal errors are swallowed, so a dialog that is already gone does not
                    // crash the page callback.
                    progressDialog.dismiss()
                } catch (ignored: Exception) {
                }
            } else {
                webView.loadUrl(url)
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_pdf_view

    @SuppressLint("SetJavaScriptEnabled")
    override fun initPage(bundle: Bundle?) {
        // The intent must carry this extra; the cast does not accept null.
        pdfUrl = intent.getStringExtra("intent_web_url") as String
        // The PDF is shown through the Google Docs viewer
        val formattedURL = String.format(
            "https://docs.google.com/gview?embedded=true&url=%s", Uri.encode(pdfUrl, ":/")
        )
        showProgressDialog()
        pdf_view_wv.run {
            webViewClient = PdfWebViewClient()
            webChromeClient = WebChromeClient()
            setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            settings.also {
                it.javaScriptEnabled = true
                it.loadWithOverviewMode = true
                it.useWideViewPort = true
                it.setSupportZoom(true)
                it.builtInZoomControls = true
                it.userAgentString = "Chrome/43.0.2357.65 Mobile"
            }
            loadUrl(formattedURL)
        }
        // Action code 0 is download from the toolbar, and code 1 is open in browser.
        btnBarRight.setOnClickListener(
            PdfActionClickListener(0, this)
        )
        pdf_view_btn_open_browser.setOnClickListener(
            PdfActionClickListener(1, this)
        )
    }

    override fun setupToolbar() {
        super.setupToolbar()
        with(btnBarLeft) {
            setImageResource(R.drawable.ic_action_back)
        }
        btnBarRight.setImageResource(R.drawable.ic_action_download)
        txtBarTitle.text = intent.getStringExtra(
            "intent_web_title"
        )
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // A cancelled request gives an empty array, which is why the count is checked. The request
        // code is not looked at.
        if (grantResults.count() != 0 && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            downloadPdf()
        }
    }

    /**
     * The action code selects the behaviour, and any other code does nothing.
     */
    private class PdfActionClickListener(
        private val action: Int,
        private val host: TimelinePdfViewActivity
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            when (action) {
                0 -> {
                    val permissions = arrayOf(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                    if (AppUtils.hasPermissions(host, *permissions)) {
                        host.downloadPdf()
                    } else {
                        // The answer comes back in onRequestPermissionsResult, which starts the
                        // download once everything is granted.
                        host.requestPermissions(permissions, 0)
                    }
                }
                1 -> {
                    Navigator.openInCustomTab(host, host.pdfUrl)
                }
            }
        }
    }

    private fun downloadPdf() {
        showProgressDialog()
        val task = Observable.fromCallable {
            val df = DecimalFormat("#.##")
            if (pdfUrl.isNotEmpty()) {
                var fileUri: Uri? = null
                // The name is the app name plus the current epoch millis, so repeated downloads
                // get different names.
                val fileName = "${getString(R.string.app_name)}_" +
                        "${System.currentTimeMillis()}.pdf"

                val contentUri = MediaStore.Files.getContentUri("external")
                val mediaDir = MediaUtils().getMediaDirectory(
                    true, this
                )
                val contentValues = ContentValues().apply {
                    put(MediaStore.MediaColumns.TITLE, fileName)
                    put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                    put(MediaStore.MediaColumns.MIME_TYPE, "application/pdf")
                    // On Android Q and later the file goes into Downloads by relative path. Before
                    // Q, the DATA column gets an absolute path inside the app's media directory.
                    put(
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                            MediaStore.MediaColumns.RELATIVE_PATH
                        else MediaStore.MediaColumns.DATA,
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                            Environment.DIRECTORY_DOWNLOADS
                        else "$mediaDir/$fileName"
                    )
                }
                contentResolver.run {
                    try {
                        // insert can return null, and then the let block is skipped and the result
                        // falls through to false.
                        fileUri = insert(contentUri, contentValues)
                        fileUri?.let {
                            openOutputStream(it)?.use { output ->
                                val url = URL(pdfUrl)
                                val connection = url.openConnection() as
                                        HttpURLConnection
                                try {
                                    // Both timeouts are in milliseconds: 5 s between reads and 30
                                    // s to connect.
                                    connection.readTimeout = 5000
                                    connection.connectTimeout = 30000
                                    val stream = BufferedInputStream(
                                        connection.inputStream, 5120
                                    )
                                    stream.use {
                                        val buffer = ByteArray(5120)
                                        var bytesRead: Int

                                        // Copies in chunks of up to 5120 bytes until read returns
                                        // -1. For a 12000-byte body the reads could be 5120, 5120
                                        // and 1760, then -1.
                                        while (stream.read(buffer).also {
                                                bytesRead = it
                                            } != -1) {
                                            output.write(buffer, 0, bytesRead)
                                        }
                                    }
                                    output.flush()
                                    output.close()
                                    // This is the value of the use block, and it becomes the
                                    // Observable's result for a finished copy.
                                    true
                                } finally {
                                    connection.disconnect()
                                }
                            }
                        } ?: false
                    } catch (ignored: Exception) {
                        // Removes the half-written MediaStore entry so a failed download leaves no
                        // broken file behind.
                        fileUri?.let { delete(it, null, null) }
                        false
                    }
                }
            } else false
        }
        // The callable runs on an IO thread, and the dismissal and toast run on the main thread.
        CompositeDisposable().add(
            task
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe {
                    try {
                        progressDialog.dismiss()
                    } catch (ignored: Exception) {
                    }
                    // The message is picked from the task's boolean result.
                    Toast.makeText(
                        this,
                        if (it) getString(R.string.msg_media_is_saved)
                        else getString(R.string.booking_error),
                        Toast.LENGTH_LONG
                    ).show()
                }
        )
    }
}
