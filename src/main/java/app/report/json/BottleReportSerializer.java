/*
 * A Gson serializer that turns a report into a bottle-feed payload. It copies the amount and note,
 * uses the report's id as the post id, and adds the feeder id and bottle time fixed at
 * construction. Identity, child, centre and date fields are nulled, and a set of keys is then
 * stripped from the resulting tree.
 */
package app.report.json;

import au.com.dortelio.entity.ReportEntity;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class BottleReportSerializer implements JsonSerializer<ReportEntity> {

    public final String fedById;
    public final String bottleTime;

    public BottleReportSerializer(String id, String time) {
        this.fedById = id;
        this.bottleTime = time;
    }

    @Override
    public JsonElement serialize(ReportEntity report, Type type, JsonSerializationContext jsonSerialization) {
        ReportEntity temp = new ReportEntity();
        temp.setFedById(fedById);
        // The report's own id is sent as the post id, while the outgoing id is nulled.
        temp.setPostId(report.getId());
        temp.setBottleTime(bottleTime);
        temp.setAmount(report.getAmount());
        temp.setNote(report.getNote());
        temp.setId(null);

        temp.setChild(null);
        temp.setCentre(null);
        temp.setChildId(null);
        temp.setCentreId(null);
        temp.setAttendanceDate(null);

        // A plain Gson without this serializer avoids recursing back into it. By Gson's default,
        // null fields are left out of the output, so the cleared fields disappear.
        JsonElement json = new Gson().toJsonTree(temp);
        // The removals use the serialized JSON key names, not the Java field names.
        json.getAsJsonObject().remove("wake");
        json.getAsJsonObject().remove("isChecked");
        json.getAsJsonObject().remove("attending");
        json.getAsJsonObject().remove("Water");
        json.getAsJsonObject().remove("Milk");
        json.getAsJsonObject().remove("Bottle");
        json.getAsJsonObject().remove("incentre");
        json.getAsJsonObject().remove("childList");
        return json;
    }
}
