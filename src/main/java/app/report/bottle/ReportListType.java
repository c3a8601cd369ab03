/*
 * A Gson type token that keeps the generic type List<? extends ReportEntity> at runtime despite
 * erasure.
 */
package app.report.bottle;

import au.com.dortelio.entity.ReportEntity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class ReportListType extends TypeToken<List<? extends ReportEntity>> {}
