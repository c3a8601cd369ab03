/*
 * Deserializes child details with plain Gson, then fixes the nested "dailyinformation.bottle"
 * value, which may arrive as an array of bottle reports or as a single value. An array is parsed
 * through ReportDeserializer into a list of bottles. A non-null scalar is stored as a string, and
 * a JSON null leaves whatever plain Gson produced.
 */
package app.report.json;

import au.com.dortelio.entity.ChildDetailEntity;
import au.com.dortelio.entity.ReportEntity;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.util.List;

public class ChildDetailDeserializer implements JsonDeserializer<ChildDetailEntity> {
    @Override
    public ChildDetailEntity deserialize(JsonElement json, Type type, JsonDeserializationContext jsonDeserialization) {
        // A plain Gson is used so that this deserializer is not re-entered.
        ChildDetailEntity detail = new Gson().fromJson(json, type);
        // The JSON must contain "dailyinformation" as an object. Otherwise get returns null or
        // getAsJsonObject throws, and deserialization fails.
        if (json.getAsJsonObject().get("dailyinformation").getAsJsonObject().has("bottle")) {
            ReportEntity dailyInfor = detail.getDailyInformation();
            if (dailyInfor != null) {
                if (json.getAsJsonObject().get("dailyinformation").getAsJsonObject().get("bottle").isJsonArray()) {
                    // Each array element goes through ReportDeserializer, so its own bottle and
                    // bottle time fields are normalized too.
                    List<ReportEntity> bottleList = new GsonBuilder()
                            .registerTypeAdapter(ReportEntity.class, new ReportDeserializer())
                            .create()
                            .fromJson(json.getAsJsonObject().get("dailyinformation").getAsJsonObject().get("bottle"),
                                    new ChildBottleListToken().getType());
                    dailyInfor.setBottles(bottleList);
                } else if (!json.getAsJsonObject().get("dailyinformation").getAsJsonObject().get("bottle").isJsonNull()) {
                    dailyInfor.setBottle(json.getAsJsonObject().get("dailyinformation").getAsJsonObject().get("bottle").getAsString());
                }
            }
            detail.setDailyInformation(dailyInfor);
        }
        return detail;
    }
}
