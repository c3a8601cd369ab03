/*
 * Serialises report entities into a JSON array with Gson and MealReportSerializer, wraps it as
 * "dailyInfo" and posts it through saveDailyInfo. It also forwards loaded reports to
 * DailyInfoView2. The usual path is buildDailyInfo, then onDailyInfoBuilt, then sendDailyInfo. The
 * view field inherited from BaseViewModel can be null, so most paths check it before use.
 */
package app.report.daily;

import android.content.Context;

import app.base.BaseViewModel;
import app.base.callback.BaseCallback;
import app.base.callback.SleepServiceClient;
import app.report.json.MealReportSerializer;
import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.ReportEntity;
import au.com.dortelio.us.R;

import retrofit2.Call;
import retrofit2.Response;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.List;

public class DailyInfoPresenter extends BaseViewModel<DailyInfoView2> {

    /**
     * view is used without a null check, so this needs an attached view.
     */
    public void showLoadError(Throwable error) {
        view.dismissProgress();
    }

    public void showReports(boolean refresh, List<ReportEntity> reports) {
        if (view != null) {
            view.showReports(reports, refresh);
        }
    }

    // The steps the daily info screen runs: loaded reports, the built array to send, a failed build
    public void fetchReports(boolean refresh, List<ReportEntity> reports) {
        showReports(refresh, reports);
    }

    /**
     * The result can be null; see toJsonArray.
     */
    public JsonArray buildDailyInfo(Context context, String type, List<ReportEntity> items) {
        return toJsonArray(context, type, items);
    }

    public void onDailyInfoBuilt(JsonArray jsonArray) {
        sendDailyInfo(jsonArray);
    }

    public void onDailyInfoError(Throwable error) {
        showLoadError(error);
    }

    /**
     * This route never calls onDailyInfoRecorded; only sendDailyInfoAndNotify with true does.
     */
    public void sendDailyInfo(JsonArray jsonArray) {
        sendDailyInfoAndNotify(jsonArray, false);
    }

    public void sendDailyInfoAndNotify(JsonArray jsonArray, boolean notify) {
        // The request body is {"dailyInfo": [...]}; Gson's JsonObject.add stores JsonNull when the
        // array is null.
        JsonObject object = new JsonObject();
        object.add("dailyInfo", jsonArray);
        SleepServiceClient client = new SleepServiceClient();
        Call<BaseEntity> call = client.sleepService.saveDailyInfo(object);
        // The callback reads the presenter's view field when the reply arrives, so a view detached
        // in the meantime is skipped.
        call.enqueue(new BaseCallback<BaseEntity>() {
            @Override
            public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
                if (view == null) {
                    return;
                }
                view.dismissProgress();
                if (response.body() != null) {
                    // Only the result "recorded" shows the message and notifies; any other result,
                    // or a null body, just hides progress.
                    if (response.body().getResult().equals("recorded")) {
                        view.showError(R.string.msg_daily_info_recorded);
                        if (notify)
                            view.onDailyInfoRecorded();
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseEntity> call, Throwable t) {
                if (view != null)
                    view.dismissProgress();
            }
        });
    }

    public JsonArray toJsonArray(Context context,
                                 final String type,
                                 List<ReportEntity> items) {
        // A fresh Gson is built for each call, with the serializer bound to the given context and
        // type.
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(ReportEntity.class, new MealReportSerializer(context, type))
                .create();
        // Declaring the element type as ReportEntity makes Gson apply the registered ReportEntity
        // serializer to each element.
        Type dailyReportType = new DailyReportType(this).getType();
        JsonElement jsonElement = gson.toJsonTree(items, dailyReportType);
        // A null items list makes toJsonTree return JsonNull, so this returns null rather than an
        // array.
        if (!jsonElement.isJsonArray()) {
            return null;
        }
        return jsonElement.getAsJsonArray();
    }
}
