/*
 * Writes a shrunk, re-encoded copy of an image into an images folder derived from the app cache
 * directory. The box size, compression format and quality are public fields, read on each
 * saveImage call, so they can be changed between saves.
 */
package app.report.image;

import android.content.Context;
import android.graphics.Bitmap;

import app.util.JsonUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageSaver {
    public Context context;
    public String imageDir;

    /**
     * The default box is 612 by 816; it is passed straight to BitmapLoader as the fitting bounds.
     */
    public float maxWidth = 612;
    public float maxHeight = 816;
    public Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
    public int quality = 80;

    public ImageSaver(Context context) {
        this.context = context;
        this.imageDir = JsonUtils.join(new StringBuilder().append(context.getCacheDir().getPath()), File.separator, "images");
    }

    public File saveImage(Object source, String path) {
        try {
            // The path is relative to imageDir. If that directory does not exist, FileOutputStream
            // throws FileNotFoundException, which surfaces through sneakyThrow.
            String imagePath = JsonUtils.join(new StringBuilder().append(imageDir), File.separator, path);
            FileOutputStream fileOutputStream = null;
            try {
                fileOutputStream = new FileOutputStream(imagePath);
                Bitmap bitmap = BitmapLoader.loadScaledBitmap(context, source, maxWidth, maxHeight);
                bitmap.compress(compressFormat, quality, fileOutputStream);
            } finally {
                if (fileOutputStream != null) {
                    fileOutputStream.flush();
                    fileOutputStream.close();
                }
            }
            return new File(imagePath);
        } catch (IOException e) {
            // Rethrows the IOException unchecked, so callers need not declare it. The throw
            // keyword only satisfies the compiler, because sneakyThrow never returns.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original checked exception propagates
        // unchanged.
        throw (T) thrown;
    }
}
