/*
 * Gson model for a staff reflection at a centre, with manager feedback, team members, notes and an
 * optional media reference.
 */
package au.com.dortelio.entity

import com.google.gson.annotations.SerializedName

/**
 * The JSON key centreid maps to the property centredId. The reflectionType and mediaUrls
 * properties may be null, and dateAdded is read as a nested object.
 */
data class ReflectionEntity(
    @SerializedName("centreid")
    val centredId: String,
    @SerializedName("centre")
    val centre: String,
    @SerializedName("staffid")
    val staffId: String,
    @SerializedName("staff")
    val staff: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("reflectiontype")
    val reflectionType: String?,
    @SerializedName("reflection")
    val reflection: String,
    @SerializedName("managersfeedback")
    val managersFeedback: String,
    @SerializedName("dateadded")
    val dateAdded: BaseEntity.DateEntity,
    @SerializedName("teammembers")
    val teamMembers: List<String>,
    @SerializedName("mediaurl")
    val mediaUrls: String?,
    @SerializedName("notes")
    val notes: String,
) : BaseEntity()
