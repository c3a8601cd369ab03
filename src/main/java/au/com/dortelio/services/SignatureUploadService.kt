/*
 * Uploads signature bytes from the intent as a PNG under image/<alias>/<random uuid>.png. It
 * reports the URL, or an empty string on failure, to the caller's ResultReceiver with code 201.
 */
package au.com.dortelio.services

import android.app.IntentService
import android.content.Intent
import android.os.Bundle
import android.os.ResultReceiver
import app.base.callback.ApiClient
import au.com.dortelio.MyApplication
import app.util.CustomPreferences
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import java.io.ByteArrayInputStream
import java.util.UUID

class SignatureUploadService : IntentService("SignatureUploadService") {

    override fun onHandleIntent(intent: Intent?) {

        val app = application as MyApplication

        val sign = intent?.getByteArrayExtra("intent_upload_service_sign")

        val receiver = intent?.getParcelableExtra<ResultReceiver>("intent_upload_service_receiver")

        try {
            // A fresh UUID on each run gives each signature its own file, so no earlier upload is
            // replaced.
            val uuid = UUID.randomUUID().toString()

            val filePath = CustomPreferences.getString("pref_centre_alias", "") + "/" + uuid + ".png"
            val riversRef = app.storage.reference.child("image").child(filePath)
            // A null byte array throws here and falls through to the catch block, which reports an
            // empty URL.
            val bs = ByteArrayInputStream(sign)

            val uploadTask = riversRef.putStream(bs)


            uploadTask
                .addOnFailureListener(OnFailureListener {

                    sendUrlResult(receiver, "")
                })
                .addOnSuccessListener(OnSuccessListener {

                    // The URL path repeats the storage path after the image folder.
                    sendUrlResult(receiver, ApiClient.route("https://storage.googleapis.com/example-bucket/image/$filePath"))
                })


        } catch (e: Exception) {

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
