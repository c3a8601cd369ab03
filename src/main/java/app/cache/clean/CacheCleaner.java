/*
 * Deletes the directory returned by MediaUtils.getMediaDirectory(false, context) along with
 * everything under it, depth first.
 */
package app.cache.clean;

import android.content.Context;

import app.base.BaseViewModel;
import app.base.ViewModelView;
import app.util.MediaUtils;

import java.io.File;
import java.text.DecimalFormat;

public class CacheCleaner extends BaseViewModel<ViewModelView> {

    public static Boolean clearCache(Context context) {
        new DecimalFormat("#.##");
        MediaUtils mediaUtils = new MediaUtils();
        File appDir = mediaUtils.getMediaDirectory(false, context);
        // Returns null rather than false when no directory is found, so callers face three
        // outcomes: true, false or null.
        return appDir != null ? deleteRecursive(appDir) : null;
    }

    private static boolean deleteRecursive(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursive(child);
            }
        }
        // Children go first because File.delete fails on a non-empty directory; their results are
        // ignored, so the return value reports only whether this file itself was removed.
        return file.delete();
    }
}
