/*
 * Holds one set of meal entries decoded by Gson, mapping lowercase JSON keys such as "morningtea"
 * onto camel-case properties.
 */
package au.com.dortelio.entity

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so a JSON object missing any key still parses; only lunch and
 * picture have defaults, which apply when the class is built from Kotlin code.
 */
data class MealEntity(

    @SerializedName("breakfast")
    val breakFast: String?,

    @SerializedName("morningtea")
    val morningTea: String?,

    @SerializedName("afternoontea")
    val afternoonTea: String?,

    @SerializedName("dinner")
    val dinner: String?,

    @SerializedName("notes")
    val notes: String?,

    @SerializedName("lateafternoontea")
    val lateAfternoonTea: String?,

    @SerializedName("lunch")
    val lunch: String? = null,

    @SerializedName("picture")
    val picture: String? = null,

    ) : BaseEntity()
