/*
 * Describes the retailer attached to a customer and maps the owner_name key onto ownerName; only
 * id is non-null.
 */
package com.talterex.tv.data.model

import com.google.gson.annotations.SerializedName

data class Retailer(
    val id         : Int     = 0,
    val name       : String? = null,
    val phone      : String? = null,
    @SerializedName("owner_name") val ownerName : String? = null,
)
