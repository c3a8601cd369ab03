/*
 * Deserializes a report with plain Gson, then normalizes two fields that arrive in more than one
 * shape. "bottle" may be an array of nested reports, parsed recursively with this same
 * deserializer, or a non-null scalar kept as a string. "bottletime" may be an object mapped to
 * DateEntity, or a string in "hh:mm:ss a" form turned into a DateEntity from its millisecond time.
 */
package app.report.json;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.ReportEntity;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ReportDeserializer implements JsonDeserializer<ReportEntity> {

    @Override
    public ReportEntity deserialize(JsonElement json, Type type, JsonDeserializationContext jsonDeserialization) {
        // Plain Gson fills every field first; the steps below only override bottle and bottle
        // time.
        ReportEntity report = new Gson().fromJson(json, type);
        if (json.getAsJsonObject().has("bottle")) {
            if (json.getAsJsonObject().get("bottle").isJsonArray()) {
                // This deserializer is registered for the elements, so bottle arrays nested at any
                // depth are handled the same way.
                List<ReportEntity> bottleList = new GsonBuilder()
                        .registerTypeAdapter(ReportEntity.class, new ReportDeserializer())
                        .create()
                        .fromJson(json.getAsJsonObject().get("bottle"),
                                new ReportBottleListToken().getType());
                report.setBottles(bottleList);
            } else if (!json.getAsJsonObject().get("bottle").isJsonNull()) {
                report.setBottle(json.getAsJsonObject().get("bottle").getAsString());
            }
        }
        if (json.getAsJsonObject().has("bottletime")) {
            if (json.getAsJsonObject().get("bottletime").isJsonObject()) {
                BaseEntity.DateEntity dateEntity = new Gson().fromJson(json.getAsJsonObject().get("bottletime"), BaseEntity.DateEntity.class);
                report.setBottleTimeDate(dateEntity);
            } else {
                try {
                    // Example: "02:30:00 PM" parses to a Date holding only that time of day on the
                    // epoch day, in the default time zone. Its getTime milliseconds feed the
                    // DateEntity.
                    SimpleDateFormat dateFormat = new SimpleDateFormat("hh:mm:ss a", Locale.US);
                    String bottleTime = json.getAsJsonObject().get("bottletime").getAsString();
                    Date date = dateFormat.parse(bottleTime);
                    BaseEntity.DateEntity dateEntity = new BaseEntity().new DateEntity(date.getTime());
                    report.setBottleTimeDate(dateEntity);
                } catch (Exception e) {
                }
            }
        }
        return report;
    }
}
