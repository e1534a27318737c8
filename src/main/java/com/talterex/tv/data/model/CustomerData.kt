/*
 * Groups optional customer and retailer identifiers, each kept as a nullable string.
 */
package com.talterex.tv.data.model

data class CustomerData(
    val customerId       : String? = null,
    val customerById     : String? = null,
    val retailerId       : String? = null,
    val retailerPhone    : String? = null
)
