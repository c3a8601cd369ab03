/*
 * Gson model for one poll vote and the user who cast it.
 */
package au.com.dortelio.entity

import com.google.gson.annotations.SerializedName

data class PollResultEntity(
    val other: String = "",
    val vote: String,
    @SerializedName("userid") val userId: String,
    @SerializedName("username") val userName: String,
) : BaseEntity()
