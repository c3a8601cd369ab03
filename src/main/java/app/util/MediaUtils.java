/*
 * Groups media helpers: starting background uploads through FileUploadService, warning about
 * oversized videos before upload, copying a remote file into the shared gallery through
 * MediaStore, and choosing the app's media folder. An upload passes its inputs to the service as
 * Intent extras, together with a result receiver that reports back to the caller's listener. The
 * shorter startUpload overloads and startMediaUpload fill in defaults and end in the six-argument
 * form. Before Android Q, downloadToGallery takes its file path from getMediaDirectory.
 */
package app.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;

import au.com.dortelio.entity.MediaEntity;
import au.com.dortelio.services.FileUploadService;
import au.com.dortelio.us.R;

import app.receiver.CallbackResultReceiver;
import e.a.a.j.listener.CheckInListener;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.net.URL;
import java.net.URLConnection;
import java.text.DecimalFormat;
import java.util.List;

public final class MediaUtils {
    public final long bytesPerMb = 1024L * 1024L;
    public final long bytesPerKb = 1024L;
    /**
     * Formats with at most two decimals, so 2.456 becomes "2.46" and 3.0 becomes "3".
     */
    public final DecimalFormat sizeFormat = new DecimalFormat("#.##");

    public void startUpload(Context ctx, List<? extends MediaEntity> medias,
        CallbackResultReceiver.ResultListener receiver, String ids, String subFolder,
        boolean needAlias
    ) {
        // The cancelled flag is static and shared with the service, so it is reset before every
        // new upload.
        FileUploadService.cancelled = false;
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one, and results are delivered on that thread.
        CallbackResultReceiver callbackReceiver = new CallbackResultReceiver(new Handler());
        callbackReceiver.listener = receiver;

        Intent intent = new Intent(ctx, FileUploadService.class);
        intent.putExtra("intent_upload_service_ids", ids);
        intent.putExtra("intent_upload_service_sub_folder", subFolder);
        intent.putExtra("intent_upload_service_receiver", callbackReceiver);
        // The list is cast to Serializable, so its runtime type must implement it or this throws
        // ClassCastException.
        intent.putExtra("intent_upload_service_medias", (Serializable) medias);
        intent.putExtra("intent_upload_service_need_alias", needAlias);

        ctx.startService(intent);
    }

    public void checkMediaSize(List<? extends MediaEntity> medias, CheckInListener callback) {
        // Defaults are result true with the generic size alert. A list of more than six items
        // skips the file checks and keeps this pair.
        boolean result = true;
        int stringId = R.string.alert_media_size;

        if (medias == null || medias.isEmpty()) {
            stringId = -1;
        } else if (medias.size() <= 6) {
            // An over-limit video decides the result and the message; otherwise the last large
            // video gives the warning
            int sizeStringId = -1;
            // Videos of 12 MB and 150 MB give (false, err_maximum_media_size) in either order. If
            // the 150 MB video comes first it sets false, and the 12 MB check is then skipped.
            // When no video exceeds 10,485,760 bytes the result is (true, -1), and items that are
            // not videos are ignored.
            for (final MediaEntity media : medias) {
                // File.length() returns 0 for a missing file, so an unreadable path counts as
                // small.
                if (media.isVideo()) try {
                    final File file = new File(media.getData());
                    if (file.length() > 100_000_000) {
                        sizeStringId = R.string.err_maximum_media_size;
                        result = false;
                    } else if (result && file.length() > 10_485_760) {
                        result = true;
                        sizeStringId = R.string.alert_media_size;
                    }
                } catch (Exception ignored) {}
            }
            stringId = sizeStringId;
        }

        callback.onResult(result, stringId);
    }

    public boolean downloadToGallery(Context ctx, String imageUrl) {
        if (imageUrl == null || imageUrl.isEmpty()) return false;

        final String fileType;
        final String mimeType;
        final Uri uri;
        // Anything other than "audio" or "video", including unknown types, is saved as a PNG
        // image.
        switch (AppUtils.getMediaType(imageUrl)) {
            case "audio": {
                fileType = ".mp3";
                mimeType = "audio/mpeg";
                uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                break;
            }
            case "video": {
                fileType = ".mp4";
                mimeType = "video/mp4";
                uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                break;
            }
            default: {
                fileType = ".png";
                mimeType = "image/png";
                uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            }
        }

        final String fileName = ctx.getString(R.string.app_name)
            + "_" + System.currentTimeMillis() + fileType;

        // This directory is only used for the DATA path before Q, and it is created only on those
        // versions.
        final File mediaDir = new MediaUtils().getMediaDirectory(true, ctx);

        final ContentValues values = new ContentValues();
        values.put(MediaStore.Files.FileColumns.TITLE, fileName);
        values.put(MediaStore.Files.FileColumns.DISPLAY_NAME, fileName);
        values.put(MediaStore.Files.FileColumns.MIME_TYPE, mimeType);
        // From Q on, RELATIVE_PATH places the file under DCIM/<app name>, or Music/<app name> for
        // audio, since the audio collection refuses DCIM. Older versions need an absolute DATA
        // path instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(
                MediaStore.MediaColumns.RELATIVE_PATH,
                (mimeType.startsWith("audio/") ? Environment.DIRECTORY_MUSIC : Environment.DIRECTORY_DCIM)
                    + "/" + ctx.getString(R.string.app_name)
            );
        } else values.put(MediaStore.Files.FileColumns.DATA, mediaDir + "/" + fileName);

        final ContentResolver resolver = ctx.getContentResolver();
        Uri insertUri = null;
        OutputStream os = null;
        InputStream is = null;
        try {
            // The gallery entry is inserted before any download starts, and a null URI or a null
            // stream ends with false.
            insertUri = resolver.insert(uri, values);
            if (insertUri == null) return false;

            os = resolver.openOutputStream(insertUri);
            if (os == null) return false;

            final URL url = new URL(imageUrl);
            final URLConnection uc = url.openConnection();

            // Connecting may take up to 30 s and each read up to 5 s. A timeout ends the copy
            // through the catch.
            uc.setReadTimeout(5000);
            uc.setConnectTimeout(30_000);

            is = uc.getInputStream();
            BufferedInputStream bis = new BufferedInputStream(is, 5 * 1024);

            byte[] buffer = new byte[5 * 1024];
            int len;
            while ((len = bis.read(buffer)) != -1) os.write(buffer, 0, len);

            bis.close();
            os.flush();
            os.close();

            return true;
        } catch (Exception ignored) {
            // Any failure, in the network or in the write, lands here, and the streams are closed
            // before the entry is deleted.
            closeQuietly(os);
            closeQuietly(is);
            // Remove the half-written gallery entry
            if (insertUri != null) resolver.delete(insertUri, null, null);
            return false;
        }
    }

    /**
     * Swallows close errors so the cleanup in downloadToGallery still reaches the delete.
     */
    private static void closeQuietly(Closeable c) {
        if (c == null) return;
        try {
            c.close();
        } catch (IOException ignored) {}
    }

    /**
     * Returns DCIM/<app name>/ when isDcim is set. Otherwise it returns <external storage>/<app
     * name>/ before Q, or from Q on the app-specific external files directory, which can be null.
     */
    public File getMediaDirectory(boolean isDcim, Context ctx) {
        final String appName = ctx.getResources().getString(R.string.app_name);
        final String dirName = String.format("/%s/", appName);
        final File mediaDir;
        if (isDcim) mediaDir = new File(
            Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DCIM
            ) + dirName
        );
        else mediaDir = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
            ? new File(Environment.getExternalStorageDirectory() + dirName)
            : ctx.getExternalFilesDir(null);

        // The folder is created only before Q. mkdir makes just the last level, and its result is
        // not checked.
        if (mediaDir != null && !mediaDir.exists() && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            mediaDir.mkdir();
            if (!isDcim) try {
                // An empty .nomedia file keeps the media scanner from indexing this non-gallery
                // folder.
                new File(mediaDir, ".nomedia").createNewFile();
            } catch (IOException e) {
                e.getMessage();
            }
        }
        return mediaDir;
    }

    /**
     * The form with defaults that some screens call: bit 8 of mask defaults ids to "", bit 16 the
     * sub-folder to "" and bit 32 needAlias to true.
     */
    public static void startMediaUpload(MediaUtils utils, Context ctx, List<? extends MediaEntity> medias,
        CallbackResultReceiver.ResultListener receiver, String ids, String subFolder, boolean needAlias, int mask
    ) {
        // With mask 24, both ids and sub-folder are sent as "" and needAlias is used as passed.
        // With mask 32, needAlias is forced to true whatever was passed.
        utils.startUpload(ctx, medias, receiver, (mask & 8) != 0 ? "" : ids, (mask & 16) != 0 ? "" : subFolder,
            (mask & 32) != 0 || needAlias);
    }

    public void startUpload(Context ctx, List<? extends MediaEntity> medias,
        CallbackResultReceiver.ResultListener receiver, String ids, String subfolder
    ) {
        // Defaults chain through the overloads: needAlias true here, then sub-folder "" and ids ""
        // in the shorter forms below.
        startUpload(ctx, medias, receiver, ids, subfolder, true);
    }

    public void startUpload(Context ctx, List<? extends MediaEntity> medias,
        CallbackResultReceiver.ResultListener receiver, String ids
    ) {
        startUpload(ctx, medias, receiver, ids, "");
    }

    public void startUpload(Context ctx, List<? extends MediaEntity> medias,
        CallbackResultReceiver.ResultListener receiver
    ) {
        startUpload(ctx, medias, receiver, "");
    }
}
