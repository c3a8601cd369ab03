package app.attendance4;

import au.com.dortelio.entity.BaseEntity;

import app.base.BaseViewModel;
import app.base.ViewModelView;
import app.base.callback.BaseCallback;

import retrofit2.Call;
import retrofit2.Response;

public final class AttendancePresenter extends BaseViewModel<AttendanceView> {
    /**
     * Shows the response body as the record result, then dismisses progress.
     */
    public final class ReportCallback extends BaseCallback<BaseEntity> {
        @Override
        public void onFailure(Call<BaseEntity> call, Throwable t) {
            ViewModelView currentView = view;
            if (currentView != null) {
                ((AttendanceView) currentView).dismissProgress();
            }

        }

        @Override
        public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
            // view is read once, and the result is shown only while a view is attached. Failures
            // just dismiss the progress.
            ViewModelView currentView = view;
            if (currentView != null) {
                ((AttendanceView) currentView).showRecordResult(response.body());
                view.dismissProgress();
            }
        }
    }

}
