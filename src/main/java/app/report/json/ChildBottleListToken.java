/*
 * Captures the List<ReportEntity> generic type for Gson array parsing.
 */
package app.report.json;

import au.com.dortelio.entity.ReportEntity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public class ChildBottleListToken extends TypeToken<List<ReportEntity>> {

}
