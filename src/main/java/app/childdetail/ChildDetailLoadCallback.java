/*
 * Loads a child's daily detail from a raw response body. AppUtils.handleResponse writes the JSON
 * text into a shared ObjectRef through JsonStringCallback. That text is then parsed with a custom
 * ChildDetailDeserializer and handed to the view.
 */
package app.childdetail;

import android.app.Activity;

import au.com.dortelio.entity.ChildDetailEntity;

import retrofit2.Call;
import retrofit2.Response;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import app.base.callback.BaseCallback;
import app.report.json.ChildDetailDeserializer;
import app.util2.AppUtils;

import kotlin.jvm.internal.Ref.ObjectRef;

import okhttp3.ResponseBody;

public final class ChildDetailLoadCallback extends BaseCallback<ResponseBody> {
  public final ChildDetailPresenter presenter;
  public final Activity activity;

  public ChildDetailLoadCallback(ChildDetailPresenter presenter, Activity activity) {
    this.presenter = presenter;
    this.activity = activity;
  }

  @Override
  public void onFailure(Call<ResponseBody> call, Throwable t) {
    if (presenter.view == null) return;
    presenter.view.dismissProgress();
  }

  @Override
  public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
    ObjectRef ref = new ObjectRef<>();
    // The holder starts as an empty string and changes only if handleResponse reports success, so
    // a failed reply leaves "" for the parser.
    ref.element = "";
    AppUtils.handleResponse(activity, response.body(), new JsonStringCallback(ref));
    // The body is processed before the view check, so the response is consumed even after the
    // screen has gone.
    if (presenter.view == null) return;
    try {
      GsonBuilder gsonBuilder = new GsonBuilder();
      // The custom deserializer has to be registered before create(), or Gson would map the entity
      // by its own rules.
      gsonBuilder.registerTypeAdapter(ChildDetailEntity.class, new ChildDetailDeserializer());
      Gson gson = gsonBuilder.create();
      ChildDetailEntity childDetailEntity = gson.fromJson((String) ref.element, ChildDetailEntity.class);
      presenter.view.showChildDetail(childDetailEntity);
    } catch (Exception e) {
      // an unparsable payload leaves the shown detail unchanged
    }
    // This runs after the catch as well, so the progress indicator closes even when parsing fails.
    presenter.view.dismissProgress();
  }
}
