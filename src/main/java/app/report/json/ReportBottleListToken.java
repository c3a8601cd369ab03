/*
 * Type token for List<ReportEntity>, used by ReportDeserializer for nested bottle arrays.
 */
package app.report.json;

import au.com.dortelio.entity.ReportEntity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public class ReportBottleListToken extends TypeToken<List<ReportEntity>> {
    // Deserializing a Collection
}
