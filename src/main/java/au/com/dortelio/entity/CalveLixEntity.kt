/*
 * Gson model for one news item, with nested title, excerpt and optional acf parts.
 */
package au.com.dortelio.entity

import com.google.gson.annotations.SerializedName

/**
 * The link and date properties are var, so callers can rewrite them after parsing.
 */
data class CalveLixEntity(
    @SerializedName("id") val id: Int,
    @SerializedName("link") var link: String,
    @SerializedName("title") val title: NewsChild,
    @SerializedName("excerpt") val excerpt: NewsChild,
    @SerializedName("acf") val acf: NewsChild?,
    @SerializedName("date") var date: String
) : BaseEntity()
