package app.post.action;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.PollResultEntity;

import app.util.CustomPreferences;
import app.util.UserNameKt;

import io.reactivex.functions.Consumer;

/**
 * Success only when the result is "poll_updated". A local result is then built for the current
 * user's vote. T must be a BaseEntity or the cast throws.
 */
public final class PollUpdateConsumer<T> implements Consumer<T> {
    public final String pollId;
    public final PostActionCallback callback;

    public PollUpdateConsumer(String pollId, PostActionCallback callback) {
        this.pollId = pollId;
        this.callback = callback;
    }

    @Override
    public void accept(T result) {
        if ("poll_updated".equals(((BaseEntity) result).getResult())) {
            // other is left empty, its Kotlin default.
            PollResultEntity entity = new PollResultEntity(
                    "",
                    pollId,
                    CustomPreferences.getPrefString("pref_user_id", ""),
                    UserNameKt.getUsername());
            callback.onPollResult(entity, true);
        } else {
            callback.onPollResult(null, false);
        }
    }
}
