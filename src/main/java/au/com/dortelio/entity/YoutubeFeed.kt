/*
 * Gson model for a YouTube feed that uses one recursive type for every level of nesting.
 */
package au.com.dortelio.entity

import com.google.gson.annotations.SerializedName

/**
 * The same class is the feed root, each entry, and the media group, statistics and thumbnail.
 * SerializedName maps the colon-prefixed keys.
 */
data class YoutubeFeed(
    val entry: List<YoutubeFeed>,
    val title: String,
    val views: Int,
    val average: Double,
    val url: String,
    @SerializedName("yt:videoId")
    val videoId: String,
    @SerializedName("media:group")
    val group: YoutubeFeed?,
    @SerializedName("media:community")
    val community: YoutubeFeed?,
    @SerializedName("media:statistics")
    val statistics: YoutubeFeed?,
    @SerializedName("media:starRating")
    val starRating: YoutubeFeed?,
    @SerializedName("media:thumbnail")
    val thumbnail: YoutubeFeed?,
    val feed: YoutubeFeed?,
) : BaseEntity()
