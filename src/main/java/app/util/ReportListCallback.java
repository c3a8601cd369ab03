/*
 * Retrofit callback that reads the raw body as a JSON array of reports, decoding each element with
 * ReportDeserializer, and hands the list to the listener. A null body or a parse failure gives the
 * listener null instead.
 */
package app.util;

import au.com.dortelio.entity.ReportEntity;

import app.base.callback.BaseCallback;
import app.report.json.ReportDeserializer;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import retrofit2.Call;
import retrofit2.Response;

import java.util.List;

import okhttp3.ResponseBody;

public final class ReportListCallback extends BaseCallback<ResponseBody> {
    public final ReportListener listener;

    public ReportListCallback(ReportListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<ResponseBody> call,
        Response<ResponseBody> response
    ) {
        if (response.body() != null) {
            final GsonBuilder gsonBuilder = new GsonBuilder();
            // Registered for ReportEntity, so Gson uses it for each array element instead of
            // reflection.
            gsonBuilder.registerTypeAdapter(ReportEntity.class, new ReportDeserializer());

            final Gson gson = gsonBuilder.create();

            final List<ReportEntity> reportList;
            try {
                reportList = gson.fromJson(
                    response.body().string(),
                    new TypeToken<List<ReportEntity>>() {}.getType()
                );
            } catch (Exception ignored) {
                listener.onReportsLoaded(null);
                return;
            }

            // This call sits outside the try, so an exception from the listener propagates
            // to the caller and the listener is not called again.
            listener.onReportsLoaded(reportList);
            return;
        }

        listener.onReportsLoaded(null);
    }
}
