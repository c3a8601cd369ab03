/*
 * Holds the list of ReportEntity items that Gson reads from the "nappychanges" key into
 * sytalioChanges.
 */
package au.com.dortelio.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SytalioChangePopupEntity extends BaseEntity {
	@SerializedName("nappychanges")
	public List<ReportEntity> sytalioChanges;


	public List<ReportEntity> getSytalioChanges() {
		return sytalioChanges;
	}
}
