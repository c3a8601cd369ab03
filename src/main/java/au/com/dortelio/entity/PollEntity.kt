/*
 * Describes a poll with ten answer slots, a1 through a10, each an empty string by default, plus
 * two boolean flags.
 */
package au.com.dortelio.entity

/**
 * Every property has a default, so PollEntity() builds a blank poll with both flags false.
 */
data class PollEntity(
    val distinct: Boolean = false,

    val a1: String = "",
    val a2: String = "",
    val a3: String = "",
    val a4: String = "",
    val a5: String = "",
    val a6: String = "",
    val a7: String = "",
    val a8: String = "",
    val a9: String = "",
    val a10: String = "",
    val other: Boolean = false

) : BaseEntity()
