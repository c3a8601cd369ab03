/*
 * Picks a preview for a media url by its media type and sets the picture, play button and
 * click-to-play label to match. YouTube links get a thumbnail built from the video id, and PDFs
 * and videos on recognised hosts get a png rendition. Audio and unrecognised videos show a local
 * drawable and return early, and any other type loads the url as it is. Every path that does not
 * return early ends in one resized image load with the chosen url.
 */
package app.media.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.AppUtils;
import au.com.dortelio.us.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class MediaLoader {

    public final void bind(
            Context context,
            String mediaUrl,
            int size,
            int placeholderRes,
            ImageView pictureView,
            ImageView btnPlay,
            TextView tvClickToPlay) {
        String url = "";
        switch (AppUtils.getMediaType(mediaUrl)) {
            case "youtube": {
                btnPlay.setVisibility(View.VISIBLE);
                pictureView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                String youtubeUrl = mediaUrl.replace("&feature=youtu.be", "");
                String videoId;
                if (youtubeUrl.toLowerCase().contains("youtu.be")) {
                    videoId = youtubeUrl.substring(youtubeUrl.lastIndexOf("/") + 1).split("[?#&]")[0];
                } else {
                    // The lookbehind takes the id after watch?v=, watch/, /videos/, embed/, /v/,
                    // /vi/ or a v= or vi= parameter and stops at #, & or ?. For example,
                    // "youtube.com/watch?v=abc&t=5" gives "abc".
                    Matcher matcher = Pattern.compile("(?<=watch\\?v=|watch/|/videos/|embed/|/v/|/vi/|[?&]v=|[?&]vi=)[^#&?]*")
                            .matcher(youtubeUrl);
                    videoId = matcher.find() ? matcher.group() : null;
                }
                url = "http://img.youtube.com/vi/" + videoId + "/0.jpg";
                break;
            }
            case "pdf": {
                pictureView.setScaleType(ImageView.ScaleType.CENTER_CROP);

                // For these two hosts the preview sits at the same path with .png in place of
                // .pdf, so the play button and label are hidden.
                if (mediaUrl.contains("res.cloudinary.com") || mediaUrl.contains("storage.example")) {
                    btnPlay.setVisibility(View.GONE);
                    tvClickToPlay.setVisibility(View.GONE);
                    url = mediaUrl.replace(".pdf", ".png");
                } else if (AppUtils.isCloudImageUrl(mediaUrl)) {
                    btnPlay.setVisibility(View.GONE);
                    tvClickToPlay.setVisibility(View.GONE);
                    // Other cloud image urls are rewritten by toImgixUrl and ask for the first
                    // page as a 400 by 400 cropped png.
                    url = AppUtils.toImgixUrl(mediaUrl)
                            + "?page=1&invert=false&fm=png&auto=format&fit=crop&w=400&h=400";
                } else {
                    // No preview image: show the PDF icon and load with an empty url
                    tvClickToPlay.setVisibility(View.VISIBLE);
                    btnPlay.setBackground(null);
                    btnPlay.setImageResource(R.drawable.ic_media_view_pdf);
                    tvClickToPlay.setText(R.string.media_click_to_view);
                }
                break;
            }
            case "audio": {
                // Audio has nothing to fetch: a centred mp3 icon is shown and the method returns
                // before the image load.
                pictureView.setScaleType(ImageView.ScaleType.CENTER);
                pictureView.setImageResource(R.drawable.ic_media_mp3);
                btnPlay.setVisibility(View.GONE);
                return;
            }
            case "video": {
                btnPlay.setVisibility(View.VISIBLE);
                pictureView.setScaleType(ImageView.ScaleType.CENTER_CROP);

                // Videos on these hosts, or cloud image urls, have a png frame at the same path;
                // both extensions are swapped, so "clip.3gp" becomes "clip.png".
                if (mediaUrl.contains("res.cloudinary.com")
                        || mediaUrl.contains("storage.example")
                        || AppUtils.isCloudImageUrl(mediaUrl)) {
                    tvClickToPlay.setVisibility(View.GONE);
                    url = mediaUrl
                            .replace(".mp4", ".png")
                            .replace(".3gp", ".png");
                } else {
                    // Any other video keeps the play button visible, shows the placeholder
                    // directly and skips the network load.
                    tvClickToPlay.setText(R.string.media_click_to_view);
                    pictureView.setImageResource(placeholderRes);
                    return;
                }
                break;
            }
            default: {
                pictureView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                btnPlay.setVisibility(View.GONE);
                // Any other type loads the media url itself, with the play button hidden.
                url = mediaUrl;
                break;
            }
        }

        AppUtils.loadImageResized(
                context,
                pictureView,
                url,
                placeholderRes,
                size);
    }
}
