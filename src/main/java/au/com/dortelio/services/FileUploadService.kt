/*
 * Uploads a batch of media files to Firebase Storage on the service's worker thread and reports
 * back through a ResultReceiver passed in the intent. onHandleIntent walks the media list, records
 * which kinds of media occur, re-saves large images smaller, and starts one upload task for each
 * item that has no URL yet. It attaches listeners that report progress under code 200 and results
 * under code 201. The pendingCount field, guarded by the service's monitor, decides whether the
 * loop or an upload listener sends the single combined success through sendSuccess, which joins
 * the uploaded URLs and names the media type. The cancelled flag in the companion can stop the
 * loop between items.
 */
package au.com.dortelio.services

import android.app.IntentService
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.ResultReceiver
import android.util.ArrayMap
import app.util.AppUtils
import app.util.CustomPreferences
import app.report.image.ImageSaver
import app.base.callback.ApiClient
import au.com.dortelio.MyApplication
import au.com.dortelio.entity.MediaEntity
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.storage.OnProgressListener
import com.google.firebase.storage.StorageMetadata
import com.google.firebase.storage.UploadTask
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.util.UUID

/**
 * An [IntentService] subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */

class FileUploadService : IntentService("FileUploadService") {

    /**
     * Sum of the sizes of the files queued for upload, used as the denominator in the progress
     * listener; it is added to as each file is queued.
     */
    private var totalBytes: Long = 0
    /**
     * Uploads not yet confirmed, plus one held while the loop queues them. Whichever brings this
     * to zero, a success listener or the end of the loop, sends the one combined success result.
     */
    private var pendingCount: Int = 0

    /**
     * Set at the start of each onHandleIntent from the intent; sendResult and the progress
     * listener both send through it, so it must be set before any upload starts.
     */
    private lateinit var mResultReceiver: ResultReceiver


    override fun onHandleIntent(intent: Intent?) {

        // Without a receiver there is nowhere to report, so the request is dropped and no result
        // is sent.
        val resultReceiverIn =
            intent?.getParcelableExtra<ResultReceiver>("intent_upload_service_receiver")
                ?: return
        this.mResultReceiver = resultReceiverIn

        // A missing list leaves medias null, which skips the loop and ends in a success report
        // with type text and no URLs.
        val medias = intent.getSerializableExtra("intent_upload_service_medias") as List<MediaEntity>?

        val app = application as MyApplication

        val ids = intent.getStringExtra("intent_upload_service_ids")

        val subFolder = intent.getStringExtra("intent_upload_service_sub_folder")

        // Defaults to true, so the centre alias prefixes upload paths unless the caller passes
        // false.
        val needAlias = intent.getBooleanExtra("intent_upload_service_need_alias", true)

        // Flags set per media kind: index 0 video, 1 image, 2 pdf; sendSuccess turns them into one
        // type name.
        val file_array_media_type = BooleanArray(3) // video, image, pdf

        var needToUpload = false
        // Each main file upload in this run carries the caller's ids string as the custom tags
        // metadata.
        val metadata = StorageMetadata.Builder()
            .setCustomMetadata("tags", ids)
            .build()

        if (!medias.isNullOrEmpty()) {

            var file: File
            val dataMap = ArrayMap<String, Long>()
            // Held while the loop queues uploads, so early completions cannot bring the count to
            // zero.
            synchronized(this) { pendingCount++ }
            for (media in medias) {

                // Checked before each item; cancelling sends one failure and ends the run, and
                // uploads already started are not cancelled here.
                if (cancelled) {

                    sendResult(false, "", "")

                    stopSelf()
                    return
                }

                // Media that already has a URL is only counted for its type and is not uploaded
                // again; sendSuccess still includes its URL. Any type other than video or pdf
                // counts as an image.
                if (!media.uploadedUrl.isNullOrEmpty()) {

                    when (AppUtils.getMediaType(media.uploadedUrl)) {

                        "video" -> file_array_media_type[0] = true
                        "pdf" -> file_array_media_type[2] = true
                        else -> file_array_media_type[1] = true
                    }

                    continue
                }

                // Counted once for each item that needs uploading; that item's success listener
                // takes it back.
                synchronized(this) { pendingCount++ }
                needToUpload = true

                // An item with no local path sends a failure and the loop moves on to the next
                // item.
                if (media.data == null) {

                    sendResult(false, "", "")
                    continue

                }

                file = File(media.data)
                val isVideo = media.isVideo

                var isCompressed = false
                val mime_type = if (!isVideo) {

                    file_array_media_type[1] = true
                    // Images above 2,000,000 bytes are re-saved through ImageSaver with max width
                    // 1400, max height 1200 and quality 90. A 3,500,000-byte photo is compressed,
                    // while a 1,900,000-byte one is sent as is.
                    if (file.length() > 2 * 1000 * 1000) {//> 2 MB

                        val compressor = ImageSaver(this)
                        compressor.maxHeight = 1200f
                        compressor.maxWidth = 1400f
                        compressor.quality = 90

                        try {

                            // Thumbnails under /storage/ are handed to the compressor as a file;
                            // other values are parsed as URIs.
                            if (media.thumbnail.startsWith("/storage/")) {
                                file = compressor.saveImage(file, file.name)
                            } else {

                                file = compressor.saveImage(Uri.parse(media.thumbnail), file.name)
                            }
                            isCompressed = true

                        } catch (e: Exception) {

                            // If compression throws, the uncompressed media is uploaded through
                            // the URI branch below.
                            isCompressed = false
                        }
                    }

                    "image/"
                } else {

                    file_array_media_type[0] = true
                    "video/"
                }

                // Added before this file's upload starts, so early percentages are relative to the
                // bytes queued so far. For example, a first 1,000-byte file half sent shows 50
                // even if more files are still to be queued.
                totalBytes += file.length()

                // A cancel noticed here stops the run without sending a result.
                if (cancelled) {

                    stopSelf()
                    return
                }


                //Upload file to firebase storage
                try {

                    var uuid = UUID.randomUUID().toString()

                    // Path layout: with no subfolder it is alias/uuid; with needAlias false it is
                    // subfolder/uuid; otherwise alias/subfolder/uuid. For example, alias ab and
                    // subfolder reports give ab/reports/<uuid>.
                    var uri_path_name = when {
                        subFolder.isNullOrEmpty() -> CustomPreferences.getString("pref_centre_alias", "") + "/" + uuid
                        !needAlias -> "$subFolder/$uuid"
                        else -> CustomPreferences.getString("pref_centre_alias", "") + "/" + subFolder + "/" + uuid
                    }

                    // Keeps the file's extension, so photo.jpg gives <path>.jpg.
                    var filePath = "$uri_path_name.${file.name.substringAfterLast('.', "")}"

                    // The top folder is the mime prefix, image/ or video/, with the generated path
                    // beneath it.
                    var riversRef = app.storage.reference.child(mime_type).child(filePath)

                    val uploadTask: UploadTask

                    // Compressed images are read whole into memory and sent as bytes.
                    if (isCompressed) {

                        val bytesArray = ByteArray(file.length().toInt())
                        val fis = FileInputStream(file)
                        fis.read(bytesArray)
                        fis.close()

                        uploadTask = riversRef.putBytes(bytesArray, metadata)

                    } else {

                        // Uncompressed media is sent from the thumbnail URI when that is not a
                        // /storage/ path, and otherwise from the local file.
                        val fileUri =
                            if (!media.thumbnail.startsWith("/storage/"))
                                Uri.parse(media.thumbnail)
                            else Uri.fromFile(file)

                        uploadTask = riversRef.putFile(fileUri, metadata)

                        if (media.isVideo) {

                            // Upload a 600x600 frame of the video as its thumbnail
                            val ft = Glide.with(this)
                                .asBitmap()
                                .centerCrop()
                                .override(600, 600)
                                .load(fileUri)
                                .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)

                            // Blocks the worker thread until Glide returns the decoded frame.
                            val bitmap = ft.get()
                            if (bitmap != null) {
                                // The thumbnail shares the upload's base path with a .png
                                // extension, so video/ab/<uuid>.png sits beside
                                // video/ab/<uuid>.mp4.
                                val uri_path_name_video = "$uri_path_name.png"
                                val thumbPath = uri_path_name_video
                                var outputStream = ByteArrayOutputStream()
                                val storageRef_video = app.storage.reference.child(mime_type).child(thumbPath)

                                // PNG is lossless, so the quality argument 0 has no effect.
                                bitmap.compress(Bitmap.CompressFormat.PNG, 0, outputStream)
                                val btm_data = outputStream.toByteArray()
                                // This upload's result is not tracked; it affects neither
                                // pendingCount nor the reports.
                                storageRef_video.putBytes(btm_data)
                            }
                        }
                    }

                    uploadTask
                        .addOnFailureListener(OnFailureListener {

                            // Each failed upload sends its own failure result.
                            sendResult(false, "", "")
                        })
                        .addOnSuccessListener(OnSuccessListener {

                            // Stored on the shared media object, which sendSuccess reads to build
                            // the URL list.
                            media.uploadedUrl = ApiClient.route("https://storage.googleapis.com/example-bucket/$mime_type$filePath")

                            // Once the loop has released its hold, whichever listener brings the
                            // count to zero sends the one success result.
                            val done = synchronized(this@FileUploadService) { --pendingCount == 0 }
                            if (done) {

                                sendSuccess(file_array_media_type, medias)
                            }
                        })

                    val listener = OnProgressListener<UploadTask.TaskSnapshot> {

                        // Keyed by this upload's uuid, so each file contributes only its latest
                        // transferred byte count.
                        dataMap[uuid] = it.bytesTransferred

                        if (totalBytes != 0L) {

                            var totalTransferredBytes: Long = 0
                            for ((_, value) in dataMap) {
                                totalTransferredBytes += value
                            }

                            // Multiplies before dividing to keep integer precision: 3,000 of
                            // 12,000 bytes gives 25.
                            val progress = (totalTransferredBytes * 100 / totalBytes).toInt()

                            val progressData = Bundle()
                            progressData.putInt("intent_upload_service_progress", progress)

                            // Code 200 carries progress, while 201 carries results.
                            mResultReceiver.send(200, progressData)
                        }
                    }

                    uploadTask.addOnProgressListener(listener)

                } catch (e: Exception) {

                    // Any exception while starting this upload sends one failure, and the loop
                    // continues with the next item.
                    sendResult(false, "", "")
                }
            }
            // Releases the hold taken before the loop; if every upload has already succeeded, this
            // decrement reaches zero and the loop reports success.
            val done = synchronized(this) { --pendingCount == 0 }
            if (needToUpload && done) {

                sendSuccess(file_array_media_type, medias)
            }
        }

        // Nothing was queued, so success is reported at once, listing any URLs the items already
        // had.
        if (!needToUpload) {

            sendSuccess(file_array_media_type, medias)
        }
    }

    /**
     * Turns the type flags into one name, with video plus image giving multi, then joins every
     * non-empty uploadedUrl with commas and sends the result as a success. For example, two images
     * give image with url1,url2, while a video with a pdf gives video, because the pdf flag is
     * checked only when neither video nor image is set.
     */
    fun sendSuccess(file_array_media_type: BooleanArray, medias: List<MediaEntity>?) {

        val mediaType = when {

            file_array_media_type[0] &&
                    file_array_media_type[1] -> "multi"

            file_array_media_type[0] -> "video"

            file_array_media_type[1] -> "image"

            file_array_media_type[2] -> "pdf"

            else -> "text"
        }

        var ids = ""
        val mediaUrl = StringBuilder()
        if (medias != null) {
            for (media in medias) {
                if (!media.uploadedUrl.isNullOrEmpty()) {
                    mediaUrl.append(ids)
                    mediaUrl.append(media.uploadedUrl)
                    ids = ","
                }
            }
        }

        sendResult(true, mediaUrl.toString(), mediaType)
    }

    /**
     * Packs the success flag, URL list and type name under fixed keys and sends them with code
     * 201, which is used for both failures and successes.
     */
    private fun sendResult(isSuccess: Boolean, url: String, mediaType: String) {

        val bundle = Bundle()
        bundle.putBoolean("intent_upload_service_success", isSuccess)
        bundle.putString("intent_upload_service_media_url", url)
        bundle.putString("intent_upload_service_media_type", mediaType)

        mResultReceiver.send(201, bundle)
    }

    companion object {

        /**
         * A process-wide flag, checked before each item and again before each upload starts.
         */
        @JvmField
        var cancelled = false
    }
}
