/*
 * Passes a save reply's result string and the email flag given at construction to the view. It
 * closes the progress indicator first and skips everything if the view has been detached.
 */
package app.drarivel.sync;

import au.com.dortelio.entity.BaseEntity;

import app.base.callback.BaseCallback;

import retrofit2.Call;
import retrofit2.Response;

public class DrariVelCallback extends BaseCallback<BaseEntity> {
  public final DrariVelPresenter presenter;
  public final boolean isSendEmail;

  public DrariVelCallback(DrariVelPresenter presenter, boolean isSendEmail) {
    this.presenter = presenter;
    this.isSendEmail = isSendEmail;
  }

  @Override
  public void onFailure(Call<BaseEntity> call, Throwable t) {
    if (presenter.view == null) return;
    presenter.view.dismissProgress();
  }

  @Override
  public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
    if (presenter.view == null) return;
    presenter.view.dismissProgress();
    // A missing body gives an empty result rather than null, so onNoteSaved always receives a
    // non-null string.
    String result = (response.body() != null) ? response.body().getResult() : "";
    presenter.view.onNoteSaved(result, isSendEmail);
  }
}
