package app.util;

import java.util.List;

import app.base.ViewModelView;
import app.base.callback.BaseCallback;
import au.com.dortelio.entity.MediaEntity;
import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.mvvm.base.BaseActivity;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Reply to loading who liked a post: progress ends and the likes dialog opens with the users
 * and the post's tags. A failure only ends the progress.
 */
public final class LikesCallback extends BaseCallback<List<UserEntity>> {
    public final ViewModelView view;
    public final BaseActivity activity;
    public final MediaEntity media;

    public LikesCallback(ViewModelView view, BaseActivity activity, MediaEntity media) {
        this.view = view;
        this.activity = activity;
        this.media = media;
    }

    @Override
    public void onResponse(Call<List<UserEntity>> call, Response<List<UserEntity>> response) {
        view.dismissProgress();
        Navigator.Actions.showLikesDialog(activity, response.body(), media);
    }

    @Override
    public void onFailure(Call<List<UserEntity>> call, Throwable t) {
        view.dismissProgress();
    }
}
