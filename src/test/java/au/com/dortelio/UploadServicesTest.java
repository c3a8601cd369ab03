/*
 * Exercises three upload IntentServices under Robolectric: each test builds an Intent with extras,
 * and `upload` runs it through the service and returns the Bundle of the final 201 result. Every
 * result code the service sends is also gathered into a list. Each test then downloads the
 * returned URL and compares the bytes with what it uploaded, so the service must store the content
 * unchanged. Before each test, `signedInCentre` sets the centre alias preference and clears the
 * static cancel flag.
 */
package au.com.dortelio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import app.receiver.CallbackResultReceiver;
import app.util.CustomPreferences;

import au.com.dortelio.entity.MediaEntity;
import au.com.dortelio.services.FileUploadService;
import au.com.dortelio.services.ProfileUploadService;
import au.com.dortelio.services.SignatureUploadService;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;

/** The three upload services store real bytes on the stand-in backend and hand back their URL. */
public class UploadServicesTest extends BackendTest {

    /**
     * JUnit gives each test a fresh directory and deletes it afterwards, so files made by newFile
     * never carry over between tests.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void signedInCentre() {
        // Each test starts with the alias "c1" in preferences, whatever an earlier test stored.
        CustomPreferences.putString("pref_centre_alias", "c1");
        // A screen's cancel in an earlier test of the same run stays set in this static flag.
        FileUploadService.cancelled = false;
    }

    /** Runs the intent through the service and waits for its final (201) result. */
    static Bundle upload(Class<? extends android.app.IntentService> service, Intent intent, List<Integer> codes)
            throws Exception {
        // A one-element array, because the lambda can only capture effectively final locals but
        // still has to hand the Bundle back.
        Bundle[] result = new Bundle[1];
        CallbackResultReceiver receiver = new CallbackResultReceiver(new Handler(Looper.getMainLooper()));
        // Every code is recorded in arrival order, including codes sent before the final one. Only
        // a 201 result is kept, and a later 201 would replace an earlier one.
        receiver.listener = (code, data) -> {
            codes.add(code);
            if (code == 201) {
                result[0] = data;
            }
        };
        intent.putExtra("intent_upload_service_receiver", receiver);
        // The receiver delivers through a Handler on the main looper, so results are posted rather
        // than called directly and can arrive after this returns; waitFor covers that gap.
        Robolectric.buildIntentService(service, intent).handleIntent();
        waitFor(() -> result[0] != null);
        return result[0];
    }

    /**
     * Reads the whole response body. Try-with-resources closes the stream even when reading fails.
     */
    static byte[] download(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    /**
     * Builds a 40×30 image in one colour as PNG bytes; PNG is lossless, so the quality argument of
     * 100 has no effect. Each test uses a different colour.
     */
    static byte[] png(int color) {
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    @Test
    public void fileUploadStoresImageAndReportsProgress() throws Exception {
        // The download is later compared with these exact bytes, so the file must hold them
        // unchanged.
        File image = folder.newFile("photo.png");
        byte[] bytes = png(Color.RED);
        try (FileOutputStream out = new FileOutputStream(image)) {
            out.write(bytes);
        }
        MediaEntity media = new MediaEntity();
        media.setMediaType("image");
        media.setData(image.getPath());
        media.setThumbnail(Uri.fromFile(image).toString());
        ArrayList<MediaEntity> medias = new ArrayList<>();
        medias.add(media);
        Intent intent = new Intent();
        intent.putExtra("intent_upload_service_medias", medias);
        intent.putExtra("intent_upload_service_ids", "child-1");
        intent.putExtra("intent_upload_service_sub_folder", "news");
        List<Integer> codes = new ArrayList<>();
        Bundle result = upload(FileUploadService.class, intent, codes);
        assertTrue(result.getBoolean("intent_upload_service_success"));
        assertEquals("image", result.getString("intent_upload_service_media_type"));
        // Besides the final 201, at least one 200 result must have been sent during the upload.
        assertTrue(codes.contains(200));
        assertArrayEquals(bytes, download(result.getString("intent_upload_service_media_url")));
    }

    @Test
    public void fileUploadOfMissingFileFails() throws Exception {
        MediaEntity media = new MediaEntity();
        media.setMediaType("image");
        // This file is never created in the temporary folder, so the service is handed a path that
        // does not exist.
        media.setData(folder.getRoot() + "/absent.png");
        media.setThumbnail(Uri.fromFile(new File(media.getData())).toString());
        ArrayList<MediaEntity> medias = new ArrayList<>();
        medias.add(media);
        Intent intent = new Intent();
        intent.putExtra("intent_upload_service_medias", medias);
        Bundle result = upload(FileUploadService.class, intent, new ArrayList<>());
        // getBoolean also returns false when the key is absent, so this passes whether the service
        // sends false or leaves the key out.
        assertEquals(false, result.getBoolean("intent_upload_service_success"));
        // The URL must be present as an empty string; a missing key would give null and fail this
        // check.
        assertEquals("", result.getString("intent_upload_service_media_url"));
    }

    @Test
    public void signatureUploadStoresBitmap() throws Exception {
        byte[] sign = png(Color.BLACK);
        Intent intent = new Intent();
        // The signature service gets the PNG as a byte array, not as a path.
        intent.putExtra("intent_upload_service_sign", sign);
        Bundle result = upload(SignatureUploadService.class, intent, new ArrayList<>());
        assertArrayEquals(sign, download(result.getString("intent_upload_service_media_url")));
    }

    @Test
    public void profileUploadStoresPicture() throws Exception {
        File picture = folder.newFile("me.png");
        byte[] bytes = png(Color.BLUE);
        Files.write(picture.toPath(), bytes);
        Intent intent = new Intent();
        // Unlike the signature test, the same "sign" key carries a file path here, along with a
        // MIME type under the media-type key.
        intent.putExtra("intent_upload_service_sign", picture.getPath());
        intent.putExtra("intent_upload_service_ids", "user-1");
        intent.putExtra("intent_upload_service_media_type", "image/png");
        Bundle result = upload(ProfileUploadService.class, intent, new ArrayList<>());
        assertArrayEquals(bytes, download(result.getString("intent_upload_service_media_url")));
    }
}
