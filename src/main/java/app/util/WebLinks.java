package app.util;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import au.com.dortelio.entity.MediaEntity;
import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.mvvm.base.BaseActivity;

/**
 * Opening web links and sharing media links.
 */
public final class WebLinks {

    private WebLinks() {
    }

    public static final class MediaSender {

        /** Opens {@code url} in a custom tab (a PDF through the document viewer). */
        public void openUrl(BaseActivity activity, String url) {
            Navigator.Actions.openInCustomTab(activity, url);
        }

        /**
         * Offers to e-mail the media's link to {@code users}: a chooser of sending apps opens with
         * their addresses filled in. Users without an address are left out; a null list sends to
         * no one.
         */
        public static void sendMedia(Context context, List<UserEntity> users, MediaEntity media) {
            List<String> emails = new ArrayList<>();
            if (users != null) {
                for (UserEntity user : users) {
                    if (user.getEmail() != null && !user.getEmail().isEmpty()) {
                        emails.add(user.getEmail());
                    }
                }
            }
            String link = media.getMediaUrl();
            if (link == null || link.isEmpty()) {
                link = media.getUploadedUrl();
            }
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_EMAIL, emails.toArray(new String[0]));
            intent.putExtra(Intent.EXTRA_TEXT, link == null ? "" : link);
            Intent chooser = Intent.createChooser(intent, null);
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(chooser);
        }
    }
}
