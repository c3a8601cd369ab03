/*
 * Describes one form element that can nest further elements in its nullable values list.
 */
package au.com.dortelio.entity

data class FormElementEntity(
    val type:String,
    val label:String,
    val value:String,
    val selected: Boolean = false,
    val required: Boolean = false,
    val multiple: Boolean = false,
    val values:List<FormElementEntity>?
):BaseEntity()
