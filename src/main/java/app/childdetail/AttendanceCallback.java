/*
 * Turns the server's reply to an attendance sign-in into a message for the presenter's view. The
 * message names the child passed in at construction. Both outcomes close the progress indicator
 * first, and nothing is done once the view has been detached.
 */
package app.childdetail;

import android.content.Context;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.us.R;

import app.base.callback.BaseCallback;

import retrofit2.Call;
import retrofit2.Response;

import java.util.Locale;

public final class AttendanceCallback extends BaseCallback<BaseEntity> {
  public final ChildDetailPresenter presenter;
  public final Context context;
  public final UserEntity user;

  public AttendanceCallback(ChildDetailPresenter presenter, Context context, UserEntity user) {
    this.presenter = presenter;
    this.context = context;
    this.user = user;
  }

  @Override
  public void onFailure(Call<BaseEntity> call, Throwable t) {
    // A null view means the screen is gone, so the reply is dropped without touching any UI.
    if (presenter.view == null) return;
    presenter.view.dismissProgress();
  }

  @Override
  public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
    if (presenter.view == null) return;
    presenter.view.dismissProgress();
    BaseEntity body = response.body();
    // A missing body is treated like an unknown result, so the message stays empty.
    String result = body != null ? body.getResult() : null;
    String err = "";
    if (result != null) {
      // Each case checks the hash first and then confirms the text with equals. Only
      // "already_attending" and "recorded" produce text, and each formats the child's name into a
      // string resource.
      switch (result.hashCode()) {
        case 761264097:
          if (result.equals("already_attending")) {
            err = String.format(
                Locale.US,
                context.getString(R.string.err_child_already_attending),
                user.getName()
            );
          }
          break;
        case -799233872:
          if (result.equals("recorded")) {
            err = String.format(
                Locale.US,
                context.getString(R.string.msg_added_to_attendance_list),
                user.getName()
            );
          }
          break;
      }
    }
    // The message is shown on every reply, even when it is empty because the result was unknown.
    presenter.view.showMessage(err);
  }
}
