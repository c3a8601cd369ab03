/*
 * Describes a form definition whose lowercase JSON keys Gson maps onto camel-case properties
 * through SerializedName.
 */
package au.com.dortelio.entity

import com.google.gson.annotations.SerializedName

/**
 * formJson is deserialized into nested FormElementEntity objects, and childrenId is a list while
 * children is a single string.
 */
data class FormBuilderEntity(
    @SerializedName("formname")
    val formName:String,
    @SerializedName("formdescription")
    val formDescription:String,
    @SerializedName("children")
    val children:String,
    @SerializedName("formjson")
    val formJson:List<FormElementEntity>,
    @SerializedName("staffid")
    val staffId:String,
    @SerializedName("staff")
    val staff:String,
    @SerializedName("signaturerequired")
    val signatureRequired:Boolean,
    @SerializedName("childrenid")
    val childrenId:List<String>
):BaseEntity()
