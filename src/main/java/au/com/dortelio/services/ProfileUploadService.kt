/*
 * Uploads one image file, found at the path given in the intent, to Firebase Storage under
 * image/<alias>/<media type>/<ids>.png. It then reports the resulting URL, or an empty string on
 * failure, to the caller's ResultReceiver with code 201.
 */
package au.com.dortelio.services

import android.app.IntentService
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.ResultReceiver
import app.base.callback.ApiClient
import au.com.dortelio.MyApplication
import app.util.CustomPreferences
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import java.io.File

class ProfileUploadService : IntentService("SignatureUploadService") {

    override fun onHandleIntent(intent: Intent?) {

        val app = application as MyApplication

        // The path extra is required, because this non-null cast runs outside the try block.
        val signPath = intent?.getStringExtra("intent_upload_service_sign") as String

        val receiver = intent.getParcelableExtra<ResultReceiver>("intent_upload_service_receiver")

        val ids = intent.getStringExtra("intent_upload_service_ids")
        val mime_type = intent.getStringExtra("intent_upload_service_media_type")

        try {
            // The name comes from ids rather than a random UUID, so a later upload with the same
            // ids and type replaces the stored image. For example, alias ab, type sign and ids 42
            // give image/ab/sign/42.png.
            val filePath =
                CustomPreferences.getString("pref_centre_alias", "") + "/" +
                        mime_type + "/" +
                        ids + ".png"
            val riversRef = app.storage.reference.child("image").child(filePath)
            val fileUri = Uri.fromFile(File(signPath))

            val uploadTask = riversRef.putFile(fileUri)


            uploadTask
                .addOnFailureListener(OnFailureListener {

                    sendUrlResult(receiver, "")
                })
                .addOnSuccessListener(OnSuccessListener {

                    sendUrlResult(receiver, ApiClient.route("https://storage.googleapis.com/example-bucket/image/$filePath"))
                })


        } catch (e: Exception) {

            // Errors while starting the upload send the same empty-URL result as a failed upload.
            val bundle = Bundle()
            bundle.putString("intent_upload_service_media_url", "")

            receiver?.send(201, bundle)
        }
    }

    /**
     * Every outcome uses code 201 with only the URL key, so callers recognise failure by the empty
     * string.
     */
    private fun sendUrlResult(receiver: ResultReceiver?, url: String) {

        val bundle = Bundle()
        bundle.putString("intent_upload_service_media_url", url)

        receiver?.send(201, bundle)
    }
}
