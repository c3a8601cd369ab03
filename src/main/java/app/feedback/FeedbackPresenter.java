/*
 * Receives the result of a feedback submission call and reports it to the attached view, hiding
 * progress first. Responses that arrive while no view is attached are ignored.
 */
package app.feedback;

import au.com.dortelio.entity.BaseEntity;

import app.base.BaseViewModel;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

public class FeedbackPresenter extends BaseViewModel<FeedbackView> {

    public final Callback<BaseEntity> callback = new Callback<BaseEntity>() {
        @Override
        public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
            if (view == null) {
                return;
            }
            view.dismissProgress();
            // Success needs a body whose result is exactly "updated" or "feedback_recorded". A
            // missing body or any other result reports false.
            final boolean result = response.body() != null && (response.body().getResult().equals("updated") ||
                response.body().getResult().equals("feedback_recorded"));
            view.onFeedbackSubmitted(result);
        }

        @Override
        public void onFailure(Call<BaseEntity> call, Throwable throwable) {
            if (view == null) {
                return;
            }

            view.dismissProgress();
            view.onFeedbackSubmitted(false);
        }
    };
}
