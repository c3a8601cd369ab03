package app.extension

import android.content.Context
import app.util2.AppUtils

/** Posts already reported as viewed while the app runs. */
private val viewedPosts = HashSet<String>()

/**
 * Tells the server, once per post while the app runs, that the current user has viewed the post.
 * A null id does nothing.
 */
fun markPostViewed(postId: String?) {
    if (postId == null || !viewedPosts.add(postId)) return
    AppUtils.submitPostActivity(postId)
}

/**
 * Opens the comma-separated media of a post full screen, starting at [position].
 */
fun Context.openFullScreenPager(mediaUrl: String, position: Int) {
    AppUtils.openRemotePreview(this, mediaUrl, position)
}
