/*
 * Checks that the parent and child names are filled in and that the signature pad has been drawn
 * on. It then uploads the signature bitmap and, when the upload result arrives, submits the
 * excursion with the returned media URL. If either name check fails, the click does nothing.
 */
package app.excursion

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import au.com.dortelio.ui.excursion.ExcursionActivity
import au.com.dortelio.us.R
import app.receiver.CallbackResultReceiver.ResultListener
import app.util.AppUtils
import app.util2.AppUtils as ApiHelper
import kotlinx.android.synthetic.main.activity_excursion.*

class ExcursionSignatureClickListener internal constructor(private val activity: ExcursionActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (AppUtils.validateRequired(activity.excursion_edt_parent_name) && AppUtils.validateRequired(activity.excursion_edt_child_name)) {
            // An empty pad shows an error and returns before the loading indicator appears, so no
            // upload starts without a signature.
            if (activity.excursion_signature_view_parent.signaturePad.isEmpty) {
                activity.showError(R.string.must_sign_signature)
                return
            }
            activity.showLoading()
            var bitmap: Bitmap? = activity.excursion_signature_view_parent.signaturePad.signatureBitmap
            ApiHelper.uploadSignature(activity, bitmap!!, object : ResultListener {
                override fun onResult(resultCode: Int, info: Bundle) {
                    // The bitmap's pixel memory is freed only after the upload callback fires.
                    bitmap!!.recycle()
                    bitmap = null
                    val url = info.getString("intent_upload_service_media_url") as String
                    ExcursionActivity.submitExcursion(activity, url)
                }
            })
        }
    }

}
