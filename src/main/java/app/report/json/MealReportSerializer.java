/*
 * Serializes a report as an update for a single meal or daily item. The item is chosen by
 * comparing mealType with localized string resources. Only the matching fields are copied into a
 * fresh entity, together with the report id as the post id. That entity is serialized with plain
 * Gson, and shared and unrelated keys are stripped. Water, Milk and Bottle are kept only for their
 * own type, and the stored centre id is added as "CentreId".
 */
package app.report.json;

import android.content.Context;

import app.util.JsonUtils;

import au.com.dortelio.entity.ReportEntity;
import au.com.dortelio.us.R;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class MealReportSerializer implements JsonSerializer<ReportEntity> {

    public final Context context;
    public final String mealType;

    public MealReportSerializer(Context context, String mealType) {
        this.context = context;
        this.mealType = mealType;
    }

    @Override
    public JsonElement serialize(ReportEntity report, Type type, JsonSerializationContext jsonSerialization) {
        ReportEntity temp = new ReportEntity();
        // The strings are looked up on every call, so mealType must come from the same resources
        // and locale. A type that matches no branch sends only the post id and the centre id.
        if (mealType.equals(context.getString(R.string.morning_tea))) {
            temp.setMorningTea(report.getMorningTeaText());
            temp.setMorningTeaNote(report.getMorningTeaNote());
        } else if (mealType.equals(context.getString(R.string.lunch_1)) ||
                mealType.equals(context.getString(R.string.lunch))) {
            temp.setLunch1(report.getLunch1Text());
            temp.setLunch1Note(report.getLunch1Note());
        } else if (mealType.equals(context.getString(R.string.lunch_2))) {
            temp.setLunch2(report.getLunch2Text());
            temp.setLunch2Note(report.getLunch2Note());
        } else if (mealType.equals(context.getString(R.string.afternoon_tea))) {
            temp.setAfternoonTea(report.getAfternoonTeaText());
            temp.setAfternoonTeaNote(report.getAfternoonTeaNote());
        } else if (mealType.equals(context.getString(R.string.dinner))) {
            temp.setDinner(report.getDinner());
            temp.setDinnerNote(report.getDinnerNote());
        } else if (mealType.equals(context.getString(R.string.water))) {
            temp.setWater(report.getWater());
        } else if (mealType.equals(context.getString(R.string.milk))) {
            temp.setMilk(report.getMilk());
        } else if (mealType.equals(context.getString(R.string.daily_bottle))) {
            temp.setBottle(report.getBottleText());
        } else if (mealType.equals(context.getString(R.string.breakfast))) {
            temp.setBreakfast(report.getBreakfastText());
            temp.setBreakfastNote(report.getBreakfastNote());
        } else if (mealType.equals(context.getString(R.string.daily_sunscreen_am))) {
            temp.setSunScreenAm(report.getSunScreenAm());
        } else if (mealType.equals(context.getString(R.string.daily_sunscreen_pm))) {
            temp.setSunScreenPm(report.getSunScreenPm());
        } else if (mealType.equals(context.getString(R.string.report_insect_repellent))) {
            temp.setInsectRepellent(report.getInsectRepellent());
        } else if (mealType.equals(context.getString(R.string.late_snack))) {
            temp.setLateSnake(report.getLateSnakeText());
            temp.setLateSnackNote(report.getLateSnackNote());
        }

        // By Gson's default, these nulls drop out of the JSON.
        temp.setId(null);
        temp.setChild(null);
        temp.setCentre(null);

        temp.setChildId(null);
        temp.setCentreId(null);
        temp.setAttendanceDate(null);
        temp.setPostId(report.getId());
        temp.getPostId();

        // A plain Gson is used so that this serializer is not re-entered.
        JsonElement json = new Gson().toJsonTree(temp);
        json.getAsJsonObject().remove("wake");
        json.getAsJsonObject().remove("isChecked");
        json.getAsJsonObject().remove("attending");
        json.getAsJsonObject().remove("Amount");
        json.getAsJsonObject().remove("incentre");
        json.getAsJsonObject().remove("childList");
        json.getAsJsonObject().remove("nappyrashcream");
        json.getAsJsonObject().remove("sunscreen");

        // The Water key is kept only for a water update, and the same applies to Milk and Bottle
        // below.
        if (!mealType.equals(context.getString(R.string.water)))
            json.getAsJsonObject().remove("Water");

        if (!mealType.equals(context.getString(R.string.milk)))
            json.getAsJsonObject().remove("Milk");

        if (!mealType.equals(context.getString(R.string.daily_bottle)))
            json.getAsJsonObject().remove("Bottle");
        else {
            // For a bottle update, the "Bottle" key takes the value serialized under "igooo". That
            // source key is then removed in every case.
            json.getAsJsonObject().add("Bottle", json.getAsJsonObject().get("igooo"));
        }
        json.getAsJsonObject().remove("igooo");

        // Adds the stored centre id as "CentreId"
        JsonUtils.getStringPref("pref_centre_id", "", "CustomPreferences.getPre\u2026     \"\"\n                )",
                json.getAsJsonObject(), "CentreId");
        return json;
    }
}
