package app.client.core.util;

import app.util.WebLinks;

/**
 * Shared helper that opens web links from screens.
 */
public final class DialogUtils {
    public static final WebLinks.MediaSender mediaSender = new WebLinks.MediaSender();

    private DialogUtils() {
    }
}
