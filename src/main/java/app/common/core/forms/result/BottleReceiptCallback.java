package app.common.core.forms.result;

import app.base.callback.BaseCallback;
import app.forms.result.ResultCallback;
import app.forms.result.ResultPresenter;
import au.com.dortelio.entity.BaseEntity;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Reply to saving a bottle receipt, handled as any saved result: progress ends and the view is
 * told whether the receipt was added.
 */
public final class BottleReceiptCallback extends BaseCallback<BaseEntity> {
    public final ResultCallback result;

    public BottleReceiptCallback(ResultPresenter presenter) {
        this.result = new ResultCallback(presenter);
    }

    @Override
    public void onFailure(Call<BaseEntity> call, Throwable t) {
        result.onFailure(call, t);
    }

    @Override
    public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
        result.onResponse(call, response);
    }
}
