/*
 * Holds one notification that Gson reads from JSON: the user and centre it concerns, its title,
 * status and action, three DateEntity timestamps, and a set of string fields each named after a
 * kind of record it may refer to, such as medication, roster or tasks. Two boolean flags, read and
 * isPublic, sit beside them. read is the only field with a setter, so code can change it after
 * loading.
 */
package au.com.dortelio.entity;

import com.google.gson.annotations.SerializedName;

public class NotificationEntity extends BaseEntity {
	public String action;

	public String attendances;
	public String centre;
	@SerializedName("centreid")
	public String centreId;
	@SerializedName("checklist")
	public String checklist;
	public String child;

	/**
	 * createdDate, dateAdded and scheduleDate are the only structured dates here; every other
	 * value is a plain string or a boolean.
	 */
	@SerializedName("createddate")
	public DateEntity createdDate;
	@SerializedName("dateadded")
	public DateEntity dateAdded;
	public String event;

	@SerializedName("excursion")
	public String excursion;

	@SerializedName("incidentreport")
	public String incidentReport;

	public String medication;

	public String notification;

	public String post;

	@SerializedName("postid")
	public String postId;

	public String program;

	/**
	 * This stays false when the JSON omits it, because nothing here sets it and an unset boolean
	 * field keeps its Java default.
	 */
	public boolean read;

	public String roster;

	@SerializedName("scheduledate")
	public DateEntity scheduleDate;

	@SerializedName("staffdiary")
	public String staffDiary;

	@SerializedName("staffdocuments")
	public String staffDocuments;

	/**
	 * The JSON key is singular "welrevan", while the field and getter are plural.
	 */
	@SerializedName("welrevan")
	public String staffMeetings;

	@SerializedName("staffmessage")
	public String staffMessage;

	public String status;

	@SerializedName("tasks")
	public String tasks;

	public String title;

	@SerializedName("usefuldocuments")
	public String usefulDocuments;

	@SerializedName("userid")
	public String userId;

	@SerializedName("username")
	public String userName;

	@SerializedName("usertype")
	public String userType;

	/**
	 * The JSON key "public" is a Java keyword and cannot be a field name, so the annotation binds
	 * it to isPublic, which the getter isPublic() returns.
	 */
	@SerializedName("public")
	public boolean isPublic;

	public String getAction() {
		return action;
	}

	public String getAttendances() {
		return attendances;
	}

	public String getCentre() {
		return centre;
	}

	public String getCentreId() {
		return centreId;
	}

	public String getChecklist() {
		return checklist;
	}

	public String getChild() {
		return child;
	}

	public DateEntity getCreatedDate() {
		return createdDate;
	}

	public DateEntity getDateAdded() {
		return dateAdded;
	}

	public String getEvent() {
		return event;
	}

	public String getExcursion() {
		return excursion;
	}

	public String getIncidentReport() {
		return incidentReport;
	}

	public String getMedication() {
		return medication;
	}

	public String getNotification() {
		return notification;
	}

	public String getPost() {
		return post;
	}

	public String getPostId() {
		return postId;
	}

	public String getProgram() {
		return program;
	}

	public String getRoster() {
		return roster;
	}

	public DateEntity getScheduleDate() {
		return scheduleDate;
	}

	public String getStaffDiary() {
		return staffDiary;
	}

	public String getStaffDocuments() {
		return staffDocuments;
	}

	public String getStaffMeetings() {
		return staffMeetings;
	}

	public String getStaffMessage() {
		return staffMessage;
	}

	public String getStatus() {
		return status;
	}

	public String getTasks() {
		return tasks;
	}

	public String getTitle() {
		return title;
	}

	public String getUsefulDocuments() {
		return usefulDocuments;
	}

	public String getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	public String getUserType() {
		return userType;
	}

	public boolean isPublic() {
		return isPublic;
	}

	public boolean isRead() {
		return read;
	}

	/**
	 * This is the only mutator in the class; every other field changes only by direct assignment
	 * to the public field.
	 */
	public void setRead(boolean read) {
		this.read = read;
	}

}
