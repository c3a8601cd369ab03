package e.a.a.a.report;

import app.base.callback.BaseCallback;
import au.com.dortelio.entity.BaseEntity;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Reply to deleting a sunscreen report. The row has already left the list, so the reply is not
 * read.
 */
public final class DeleteReportCallback extends BaseCallback<BaseEntity> {
    @Override
    public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
    }
}
