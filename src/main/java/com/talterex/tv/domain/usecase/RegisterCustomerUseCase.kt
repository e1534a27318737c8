package com.talterex.tv.domain.usecase

import android.os.Build
import com.talterex.tv.data.model.CreateCustomerRequest
import com.talterex.tv.data.model.CustomerData
import com.talterex.tv.data.repository.CustomerRepository
import com.talterex.tv.utils.FirebaseRepo
import com.talterex.tv.utils.PrefManager
import com.talterex.tv.utils.UnlockCodeGenerator

/**
 * Registers the buyer with the finance backend, then stores the registration, makes one unlock
 * code per instalment and creates the device node.
 */
class RegisterCustomerUseCase(
    private val repo: CustomerRepository,
    private val prefManager: PrefManager
) {
    suspend fun execute(
        name: String,
        phone: String,
        retailerCode: String,
        emiAmount: Int,
        months: Int,
        collectionDate: String,
        tvSerial: String,
        fcmToken: String?
    ): Result<CustomerData> = runCatching {
        val total = emiAmount * months
        val response = repo.createCustomer(CreateCustomerRequest(
            retailerCode        = retailerCode,
            name                = name,
            phone               = phone,
            financePartner      = FINANCE_PARTNER,
            deviceName          = Build.MANUFACTURER,
            modelNumber         = Build.MODEL,
            imei1               = tvSerial,
            productPrice        = total,
            downPayment         = 0,
            emiAmount           = emiAmount,
            installmentMonths   = months,
            totalAmount         = total,
            collectionStartDate = collectionDate,
            fcmToken            = fcmToken
        ))
        val data = response.data
        val customerId = data?.customerId
        if (!response.success || customerId.isNullOrEmpty()) {
            throw IllegalStateException(response.message ?: "Registration failed")
        }
        val retailerId = data.retailerId ?: retailerCode

        prefManager.saveRegistrationData(
            customerId, retailerId, name, phone, retailerCode, FINANCE_PARTNER,
            emiAmount.toString(), months, total.toString(), collectionDate, data.retailerPhone.orEmpty()
        )
        prefManager.setLoggedIn(true)

        val codes = UnlockCodeGenerator.generate(months)
        prefManager.saveUnlockCodes(codes)
        FirebaseRepo.initDeviceOnServer(retailerId, customerId, fcmToken, "${Build.MANUFACTURER} ${Build.MODEL}", codes)
        data
    }

    private companion object {
        const val FINANCE_PARTNER = "DIRECT"
    }
}
