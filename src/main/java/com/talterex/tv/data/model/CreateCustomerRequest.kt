/*
 * Describes the JSON body sent to create a customer record for a financed device, with Gson
 * writing each property under the key in its SerializedName annotation. The caller supplies the
 * buyer, retailer, device and payment details. Fields a TV has no real value for get fixed
 * defaults, so those keys are still filled when the caller has nothing to give. These include the
 * second IMEI, the SIM and operator slots, the address, key type, the four document images and the
 * kit and restriction statuses.
 */
package com.talterex.tv.data.model

import com.google.gson.annotations.SerializedName

/**
 * Parameters with defaults sit between required ones, so a caller who leaves out imei2 must pass
 * productPrice and each later required value by name. fcmToken has no default and must be given,
 * even as null. Nothing here ties the price, down payment, EMI, months and total together, so the
 * caller must keep them consistent.
 */
data class CreateCustomerRequest(
    @SerializedName("retailerCode")
    val retailerCode: String,

    @SerializedName("name")
    val name: String,

    @SerializedName("phone")
    val phone: String,

    @SerializedName("financePartner")
    val financePartner: String,

    @SerializedName("deviceName")
    val deviceName: String,

    @SerializedName("modelNumber")
    val modelNumber: String,

    @SerializedName("imei1")
    val imei1: String,

    @SerializedName("imei2")
    val imei2: String = "000000000000000",

    @SerializedName("productPrice")
    val productPrice: Int,

    @SerializedName("downPayment")
    val downPayment: Int,

    @SerializedName("emiAmount")
    val emiAmount: Int,

    @SerializedName("installmentMonths")
    val installmentMonths: Int,

    @SerializedName("totalAmount")
    val totalAmount: Int,

    @SerializedName("sim1")
    val sim1: String = "00000000",

    @SerializedName("sim2")
    val sim2: String = "00000000",

    @SerializedName("operator1")
    val operator1: String = "TV",

    @SerializedName("operator2")
    val operator2: String = "TV",

    @SerializedName("collectionStartDate")
    val collectionStartDate: String,

    @SerializedName("address")
    val address: String = "TV Device",

    @SerializedName("keyType")
    val keyType: String = "TV",

    @SerializedName("fcmToken")
    val fcmToken: String?,

    @SerializedName("profilePhoto")
    val profilePhoto: ImageDataApi = ImageDataApi(
        "tv_profile_default",
        "https://cdn.example/defaults/tv_profile.png"
    ),

    @SerializedName("signature")
    val signature: ImageDataApi = ImageDataApi(
        "tv_sign_default",
        "https://cdn.example/defaults/tv_signature.png"
    ),

    @SerializedName("aadhaarFront")
    val aadhaarFront: ImageDataApi = ImageDataApi(
        "tv_aadhaar_front_default",
        "https://cdn.example/defaults/tv_aadhaar_front.png"
    ),

    @SerializedName("aadhaarBack")
    val aadhaarBack: ImageDataApi = ImageDataApi(
        "tv_aadhaar_back_default",
        "https://cdn.example/defaults/tv_aadhaar_back.png"
    ),

    @SerializedName("kitStatus")
    val kitStatus: String = "ACTIVE",

    @SerializedName("restrictionStatus")
    val restrictionStatus: String = "ACTIVE"
)
