/*
 * Loads an image from a File or content Uri, shrinks it to fit inside a maximum width and height
 * box while keeping its aspect ratio, and turns it upright from its EXIF orientation.
 * loadScaledBitmap opens the source three times through openStream. The first pass reads only the
 * bounds. The second decodes with a power-of-two sample size. The third reads the EXIF tags. The
 * decoded bitmap is drawn through a scaling matrix onto a new ARGB_8888 bitmap of the target size
 * and then recycled, so the caller owns only the returned bitmap.
 */
package app.report.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.Uri;

import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class BitmapLoader {

    static public Bitmap loadScaledBitmap(Context context, Object source, float maxWidth, float maxHeight) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With this flag set, the first decode reads only outWidth and outHeight and allocates no
        // pixels.
        options.inJustDecodeBounds = true;

        // The source must be a File or a Uri. For any other type openStream returns null, and the
        // close() below then throws NullPointerException.
        InputStream inputStream = openStream(context, source);
        BitmapFactory.decodeStream(inputStream, null, options);
        inputStream.close();

        int reqHeight = options.outHeight;
        int reqWidth = options.outWidth;

        float ratioSource = options.outWidth / (float) options.outHeight;
        float ratioTarget = maxWidth / maxHeight;
        // Only images larger than the box get smaller targets; smaller images keep their own size
        // and are never enlarged. Example: a 2000x1000 source in a 612x816 box has a ratio of 2.0
        // against 0.75, so the width bound applies, giving 612 by 612/2000*1000 = 306.
        if (options.outHeight > maxHeight || options.outWidth > maxWidth) {
            // A lower width-to-height ratio than the box means the image is relatively taller, so
            // height is the limiting side.
            if (ratioSource < ratioTarget) {
                reqWidth = (int) (maxHeight / options.outHeight * options.outWidth);
                reqHeight = (int) maxHeight;
            } else if (ratioSource > ratioTarget) {
                reqHeight = (int) (maxWidth / options.outWidth * options.outHeight);
                reqWidth = (int) maxWidth;
            } else {
                reqHeight = (int) maxHeight;
                reqWidth = (int) maxWidth;
            }
        }

        int inSampleSize = 1;
        if (options.outHeight > reqHeight || options.outWidth > reqWidth) {
            int halfHeight = options.outHeight / 2;
            int halfWidth = options.outWidth / 2;

            // Start at 1 and double while the halved size still covers the target
            inSampleSize = 1;
            // The loop keeps the decoded image at least as large as the target, so the canvas only
            // ever shrinks it. Example: for 2000x1000 to 612x306 the halves are 1000x500. At
            // sample size 1 both halves cover the target, so it doubles to 2. At 2, 500/2 = 250 <
            // 306, so the loop stops and the decode is about 1000x500.
            while ((halfHeight / inSampleSize) >= reqHeight
                    && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        options.inDither = false;
        options.inPurgeable = true;
        options.inInputShareable = true;
        // Gives the decoder a 16 KB scratch buffer instead of letting it allocate its own.
        options.inTempStorage = new byte[16 * 1024];


        Bitmap decoded = null;
        inputStream = openStream(context, source);
        try {
            decoded = BitmapFactory.decodeStream(inputStream, null, options);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } finally {
            inputStream.close();
        }
        if (decoded == null) {
            throw new IOException("Unable to decode image");
        }

        Bitmap bm = null;
        try {
            bm = Bitmap.createBitmap(reqWidth, reqHeight, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        if (bm == null) {
            decoded.recycle();
            throw new IOException("Unable to allocate target bitmap");
        }

        // After a full decode, BitmapFactory sets outWidth and outHeight to the sampled size. The
        // scale therefore maps the decoded bitmap onto the target, for example 612/1000 = 0.612.
        float scaleX = reqWidth / (float) options.outWidth;
        float scaleY = reqHeight / (float) options.outHeight;

        float pivotX = reqWidth / 2.0f;
        float pivotY = reqHeight / 2.0f;

        Matrix scaleMatrix = new Matrix();
        scaleMatrix.setScale(scaleX, scaleY, pivotX, pivotY);

        Canvas canvas = new Canvas(bm);
        canvas.setMatrix(scaleMatrix);
        // The bitmap is drawn centred on the pivot, and the matrix scales around that same pivot,
        // so it fills the target exactly. In the example it is drawn at 306-500 = -194, and after
        // scaling it spans 0 to 612. FILTER_BITMAP_FLAG smooths the downscale.
        canvas.drawBitmap(decoded, pivotX - (decoded.getWidth() / 2), pivotY - (decoded.getHeight() / 2), new Paint(Paint.FILTER_BITMAP_FLAG));
        decoded.recycle();

        // Rotate according to the EXIF orientation
        try {
            // The earlier streams are consumed and closed, so EXIF needs a fresh one.
            inputStream = openStream(context, source);
            ExifInterface ei;
            try {
                ei = new ExifInterface(inputStream);
            } finally {
                inputStream.close();
            }
            // Only the three rotation values change the matrix. Flips, normal and undefined
            // orientations leave it as the identity.
            int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
            Matrix matrix = new Matrix();
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                matrix.postRotate(90);
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                matrix.postRotate(180);
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                matrix.postRotate(270);
            }
            // Rotations of 90 and 270 swap the returned width and height.
            bm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(),
                    matrix, true);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bm;
    }

    /**
     * Returns a new stream that the caller must close.
     */
    public static InputStream openStream(Context context, Object source) throws FileNotFoundException {
        if (source instanceof File) {
            return new FileInputStream((File) source);
        } else if (source instanceof Uri) {
            return context.getContentResolver().openInputStream((Uri) source);
        }

        return null;
    }
}
