/*
 * Helpers for posts: sending a like request for a media entity, and shortening post text after a
 * given number of words.
 */
package app.post.action;

import au.com.dortelio.entity.MediaEntity;

import com.google.gson.JsonObject;

import app.base.ViewModelView;
import app.base.callback.SleepServiceClient;
import app.util.CustomPreferences;
import app.util.UserNameKt;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class PostHelper {

    public final void likePost(
            MediaEntity media,
            int position,
            ViewModelView view,
            PostActionCallback callback) {
        // The view is signalled before the request; the body nests token, user id, post id and
        // username under "activity", with empty strings for unset preferences.
        view.onViewReady();
        JsonObject activity = new JsonObject();
        activity.addProperty("Token", CustomPreferences.getPrefString("pref_user_tkn", ""));
        activity.addProperty("UserId", CustomPreferences.getPrefString("pref_user_id", ""));
        activity.addProperty("PostId", media.getId());
        activity.addProperty("Username", UserNameKt.getUsername());

        JsonObject body = new JsonObject();
        body.add("activity", activity);
        new SleepServiceClient().service.likePost(body)
                .enqueue(new LikeResponseCallback(media, callback, position));
    }

    public final String truncate(String post, int atNewWord) {
        // Each match is a word end, and the loop stops after atNewWord of them: "one two three"
        // with 2 stops after "two" and gives "one two...", while "one two" reaches the end and
        // comes back unchanged.
        Matcher matcher = Pattern.compile("(?<=\\w)\\b").matcher(post);
        int index = 0;
        while (index < atNewWord && matcher.find()) {
            index += 1;
        }

        if (!matcher.hitEnd()) {
            post = post.substring(0, matcher.end()) + "...";
        }
        return post;
    }
}
