/*
 * Handles taps on a quality-area section of QIPActivity. Command 0 stores that section's count
 * text and upload button on the activity, then opens EditMediaActivity with the area's current
 * media. Any other command uploads the area's stored media behind the activity's loading dialog,
 * and hands the request code and area code to a QipUploadListener. An area with no media does
 * nothing.
 */
package au.com.dortelio.ui.qip

import android.content.Intent
import android.view.View
import e.a.a.a.qip.QipUploadListener
import app.util.MediaUtils
import au.com.dortelio.ui.editmedia.EditMediaActivity
import kotlinx.android.synthetic.main.item_qip_qa.view.*
import java.io.Serializable

// Command 0 opens the media editor for a section, any other command uploads its selected media
class MediaClickListener(
    private val command: Int,
    private val requestCode: Int,
    private val title: Int,
    private val activity: Any,
    private val extra: Any

) : View.OnClickListener {
    override fun onClick(view: View) {
        if (command != 0) {
            val qipActivity = activity as QIPActivity
            val mediaList = QIPActivity.getQaMediaFor(activity, title)
            val code = extra as String
            if (!mediaList.isNullOrEmpty()) {
                // Showing a DialogFragment that is already added throws, so the dialog is shown
                // only when it is not already added.
                if (!qipActivity.mLoadingView.isAdded) {
                    qipActivity.mLoadingView.show(qipActivity.supportFragmentManager, "")
                }
                qipActivity.mediaDismissed = false
                val mediaUploader = QipUploadListener(qipActivity, requestCode, code)
                MediaUtils().startUpload(qipActivity, mediaList, mediaUploader, "")
            }
        } else {
            val qipActivity = activity as QIPActivity
            val sessionView = extra as View
            // These are stored so that onActivityResult can refresh this section's count and
            // upload button when the editor returns.
            qipActivity.uploadButton = sessionView.qip_btn_upload
            qipActivity.mediaCountText = sessionView.qip_tv_qa_media
            val mediaList = qipActivity.getQaMedia(title)
            val intent = Intent(qipActivity, EditMediaActivity::class.java)
            intent.putExtra("intent_camera_show_video", false)
            intent.putExtra("intent_camera_media_selected", mediaList as Serializable?)
            qipActivity.startActivityForResult(intent, requestCode)
        }
    }
}
