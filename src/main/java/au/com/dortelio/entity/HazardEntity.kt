package au.com.dortelio.entity

import com.google.gson.annotations.SerializedName

/**
 * A recorded hazard.
 */
data class HazardEntity(
    //Issue identified
    @SerializedName("issue")
    val issue:String,
    //priority
    @SerializedName("priority")
    val priority:Int,
    //Description of hazard
    @SerializedName("description")
    val description:String,
    //Solution to hazard
    @SerializedName("solution")
    val solution:String,
    //When processing should be complete by
    @SerializedName("duedate")
    val dueDate:String,
    //Staff to complete the issue
    @SerializedName("staff")
    val staff:String,
    //Link to the hazard media
    @SerializedName("mediaurl")
    val mediaUrl:String?,
    //Notes on progress of the hazard
    @SerializedName("progressnotes")
    val progressNotes:String,
    //Timestamp of when hazard was created
    @SerializedName("dateadded")
    val dateAdded:BaseEntity.DateEntity,
    //The status of the hazard
    @SerializedName("status")
    val status:String
):BaseEntity()
