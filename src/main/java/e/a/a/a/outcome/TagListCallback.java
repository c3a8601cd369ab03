/*
 * Retrofit callback that passes a loaded list of tag strings to the presenter's OutcomeView when
 * one is attached.
 */
package e.a.a.a.outcome;

import app.base.ViewModelView;
import app.base.callback.BaseCallback;

import retrofit2.Response;

import java.util.List;
import retrofit2.Call;

public class TagListCallback extends BaseCallback<List<String>> {

    public final OutcomePresenter presenter;

    @Override
    public void onResponse(Call<List<String>> call, Response<List<String>> response) {
        ViewModelView v = presenter.view;
        // No progress is dismissed here, and a null body from a non-2xx reply reaches showTagList
        // as is.
        if (v != null) {
            ((OutcomeView) v).showTagList(response.body());
        }
    }

    public TagListCallback(OutcomePresenter presenter) {
        super();
        this.presenter = presenter;
    }
}
