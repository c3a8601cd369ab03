package app.feedback;

import au.com.dortelio.entity.BaseEntity;

import app.base.BaseViewModel;

import c0.c0_2;
import c0.d;
import c0.f;

public class FeedbackPresenter extends BaseViewModel<FeedbackView> {

    public final f<BaseEntity> callback = new f<BaseEntity>() {
        @Override
        public void b(d<BaseEntity> call, c0_2<BaseEntity> response) {
            // The view may be detached before the reply arrives, so the reply is then dropped.
            if (view == null) {
                return;
            }
            view.dismissProgress();
            // Only the results "updated" or "feedback_recorded" count as success; a missing body
            // counts as failure.
            final boolean result = response.b != null && (response.b.getResult().equals("updated") ||
                response.b.getResult().equals("feedback_recorded"));
            view.onFeedbackSubmitted(result);
        }

        @Override
        public void a(d<BaseEntity> call, Throwable throwable) {
            if (view == null) {
                return;
            }

            view.dismissProgress();
        }
    };
}
