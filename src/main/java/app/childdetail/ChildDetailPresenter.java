/*
 * Holds the child detail screen's network calls and a duration formatter. fetchChildDetail and
 * submitAttendance enqueue requests whose callbacks report back through this presenter's view.
 * noteCallback is a shared field that NoteSubmitListener passes to the add-note request. Each
 * callback first checks that the view is still attached.
 */
package app.childdetail;

import android.app.Activity;
import android.content.Context;
import android.text.format.DateFormat;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.us.R;

import app.base.BaseViewModel;
import app.base.ViewModelView;
import app.base.callback.BaseCallback;
import app.net.service.ApiService;
import app.util.CustomPreferences;
import app.util.UserNameKt;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Response;

import java.util.Arrays;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public final class ChildDetailPresenter extends BaseViewModel<ChildDetailView> {

  /**
   * This is one instance shared by every note submission, and it reads the presenter's current
   * view when the reply arrives.
   */
  public final BaseCallback<BaseEntity> noteCallback = new BaseCallback<BaseEntity>() {

    @Override
    public void onFailure(Call<BaseEntity> call, Throwable t) {
      if (ChildDetailPresenter.this.view == null) return;
      ChildDetailPresenter.this.view.dismissProgress();
    }

    @Override
    public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
      if (ChildDetailPresenter.this.view == null) return;
      ChildDetailPresenter.this.view.dismissProgress();
      ViewModelView viewModelView;
      // The failure message is the default; only a body whose result is exactly "recorded"
      // switches it to the success text.
      int err = R.string.err_note_add_fails;
      if (response.body() != null) {
        if (!"recorded".equals(response.body().getResult())) {
          viewModelView = ChildDetailPresenter.this.view;
        } else {
          // Loading is hidden only on success, and both outcomes are then reported through
          // showError.
          ChildDetailPresenter.this.view.hideLoading();
          viewModelView = ChildDetailPresenter.this.view;
          err = R.string.msg_note_added;
        }
      } else {
        viewModelView = ChildDetailPresenter.this.view;
      }
      viewModelView.showError(err);
    }
  };

  /**
   * Splits milliseconds into whole hours and leftover minutes, dropping seconds. For example,
   * 5,400,000 ms gives 1 hour and 30 minutes, which produces "01" + hour + " 30" + min.
   */
  public final String formatDuration(Context ctx, long duration) {
    long toHours = TimeUnit.MILLISECONDS.toHours(duration);
    // Subtracting the hours' minutes leaves only the remainder, for example 90 total minutes minus
    // 60 gives 30.
    long toMinutes = TimeUnit.MILLISECONDS.toMinutes(duration) - TimeUnit.HOURS.toMinutes(toHours);
    String minStr = ctx.getString(R.string.min);
    String hourStr = ctx.getString(R.string.hour);
    String msg = "";
    // Anything under one minute, including zero, returns the empty string.
    if (!(toHours == 0 && toMinutes == 0)) {
      if (toHours == 0) {
        // The unit strings are joined straight onto the two-digit number with no space, for
        // example "05" followed by the min resource.
        msg = String.format("%02d" + minStr, Arrays.copyOf(new Object[]{toMinutes}, 1));
      } else if (toMinutes == 0) {
        msg = String.format("%02d" + hourStr, Arrays.copyOf(new Object[]{toHours}, 1));
      } else {
        msg = String.format("%02d" + hourStr + " %02d" + minStr, Arrays.copyOf(new Object[]{toHours, toMinutes}, 2));
      }
    }
    return msg;
  }

  /**
   * Loads one child's daily record for the date through the given service. The reply is parsed by
   * ChildDetailLoadCallback and shown through showChildDetail.
   */
  public final void fetchChildDetail(Activity activity, ApiService service, String centreId,
                                     String userId, String token, String childId, String date) {
    service.getChildDailyStats(centreId, userId, token, childId, date)
        .enqueue(new ChildDetailLoadCallback(this, activity));
  }

  /**
   * Signs the child in to today's attendance list, in the child's room, with the current user as
   * the person signing in. AttendanceCallback names the child in the message it shows.
   */
  public final void submitAttendance(Activity activity, ApiService service, UserEntity child) {
    // The view is notified before the request is built, and only when one is attached.
    if (view != null) {
      view.onViewReady();
    }
    JsonObject attendance = new JsonObject();
    attendance.addProperty("Token", CustomPreferences.getString("pref_user_tkn", ""));
    attendance.addProperty("ChildId", child.getId());
    attendance.addProperty("Comments", "");
    attendance.addProperty("RoomId", child.getRoomId());
    attendance.addProperty("SignInParentId", CustomPreferences.getString("pref_user_id", ""));
    // The attendance date is today's date on the device, formatted as yyyy-MM-dd.
    attendance.addProperty("AttendanceDate", DateFormat.format("yyyy-MM-dd", new Date()).toString());
    attendance.addProperty("Signature", "");
    attendance.addProperty("SignInParent", UserNameKt.getFullName());
    JsonObject request = new JsonObject();
    // The server expects the fields nested under an "attendance" key, not at the top level.
    request.add("attendance", attendance);
    service.signInAttendance(request).enqueue(new AttendanceCallback(this, activity, child));
  }
}
