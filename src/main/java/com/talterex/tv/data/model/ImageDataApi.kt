/*
 * Pairs an image's public id with its URL, both as non-null strings.
 */
package com.talterex.tv.data.model

import com.google.gson.annotations.SerializedName

data class ImageDataApi(
    @SerializedName("publicId")
    val publicId: String,
    @SerializedName("url")
    val url: String
)
