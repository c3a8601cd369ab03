/*
 * Holds one meeting record decoded by Gson from lowercase JSON keys, with attendees and apologies
 * as UserEntity lists and the creation date as a DateEntity. Entries under "staffagenda" parse as
 * further MeetingEntity objects, so one meeting can carry nested agendas of the same shape.
 */
package au.com.dortelio.entity

import com.google.gson.annotations.SerializedName

/**
 * Only the nullable properties, such as meetingDate, minutes and the lists of attendees and
 * apologies, are typed to allow a missing or null value; no property has a default.
 */
data class MeetingEntity(

    @SerializedName("title")
    val title: String,

    @SerializedName("meetingdate")
    val meetingDate: String?,

    @SerializedName("meetingtime")
    val meetingTime: String,

    @SerializedName("notes")
    val notes: String?,

    @SerializedName("agenda")
    val agenda: String,

    @SerializedName("staff")
    val staff: String,

    @SerializedName("staffid")
    val staffId: String,

    @SerializedName("attending")
    val attending: List<UserEntity>?,

    @SerializedName("apologies")
    val apologies: List<UserEntity>?,

    @SerializedName("minutes")
    val minutes: String?,

    @SerializedName("nextmeeting")
    val nextMeeting: String?,

    @SerializedName("staffagenda")
    val staffAgendas: List<MeetingEntity>?,

    @SerializedName("dateadded")
    val dateAdded: DateEntity?,

    @SerializedName("mediaurl")
    val mediaUrl: String?,

    @SerializedName("staffrequiredids")
    val staffRequireIds: List<String>,

    @SerializedName("staffrequirednames")
    val staffRequireNames: List<String>,

    ) : BaseEntity()
