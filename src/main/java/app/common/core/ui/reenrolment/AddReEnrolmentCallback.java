package app.common.core.ui.reenrolment;

import app.base.callback.BaseCallback;
import app.care.CareCallback;
import app.care.CarePresenter;
import au.com.dortelio.entity.BaseEntity;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Reply to posting a re-enrolment: progress ends and the view is told whether it was added.
 */
public final class AddReEnrolmentCallback extends BaseCallback<BaseEntity> {
    public final CareCallback care;

    public AddReEnrolmentCallback(CarePresenter presenter) {
        this.care = new CareCallback(presenter);
    }

    @Override
    public void onFailure(Call<BaseEntity> call, Throwable t) {
        care.onFailure(call, t);
    }

    @Override
    public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
        care.onResponse(call, response);
    }
}
