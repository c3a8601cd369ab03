package e.a.a.a.outcome;

import app.base.ViewModelView;
import app.base.callback.BaseCallback;

import c0.c0_2;

import java.util.List;

/**
 * Passes the tag list unchanged, and possibly null, to an attached view. Progress is not touched.
 */
public class TagListCallback extends BaseCallback<List<String>> {

    public final OutcomePresenter presenter;

    @Override
    public void b(c0.d<List<String>> call, c0_2<List<String>> response) {
        ViewModelView v = presenter.view;
        if (v != null) {
            ((OutcomeView) v).showTagList(response.b);
        }
    }

    public TagListCallback(OutcomePresenter presenter) {
        super();
        this.presenter = presenter;
    }
}
