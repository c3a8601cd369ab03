/*
 * Retrofit callback that loads the outcome list, marks as selected each returned outcome whose tag
 * matches an already selected one, then shows the list. Matching is a nested scan, so its cost
 * grows with the selected count times the list size.
 */
package e.a.a.a.outcome;

import app.base.callback.BaseCallback;

import au.com.dortelio.entity.OutcomeEntity;

import retrofit2.Response;

import java.util.Iterator;
import java.util.List;
import retrofit2.Call;

public class OutcomeListCallback extends BaseCallback<List<OutcomeEntity>> {

    public final OutcomePresenter presenter;

    /**
     * Previously chosen outcomes, compared by tag; when null, nothing is preselected.
     */
    public final List selectedOutcomes;

    @Override
    public void onResponse(Call<List<OutcomeEntity>> call, Response<List<OutcomeEntity>> response) {
        if (presenter.view == null) {
            return;
        }
        if (selectedOutcomes != null && response.body() != null) {
            Iterator selectedIterator = selectedOutcomes.iterator();
            while (selectedIterator.hasNext()) {
                OutcomeEntity old = (OutcomeEntity) selectedIterator.next();
                Iterator latestIterator = response.body().iterator();
                while (latestIterator.hasNext()) {
                    OutcomeEntity latest = (OutcomeEntity) latestIterator.next();
                    // Only the first matching item is marked for each old outcome before break
                    // moves on. Example: selected tag A against a body of [A, A] marks only the
                    // first A.
                    if (old.getTag().equals(latest.getTag())) {
                        latest.setSelected(true);
                        break;
                    }
                }
            }
        }
        // Progress is dismissed before the list is shown; a null body from a non-2xx reply is
        // passed on as is.
        presenter.view.dismissProgress();
        ((OutcomeView) presenter.view).showOutcomes(response.body());
    }

    public OutcomeListCallback(OutcomePresenter presenter, List selectedOutcomes) {
        super();
        this.presenter = presenter;
        this.selectedOutcomes = selectedOutcomes;
    }
}
