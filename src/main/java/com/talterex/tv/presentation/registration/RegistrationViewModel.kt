/*
 * Drives the registration screen: each intent copies the immutable state through setState, and
 * Submit checks one state snapshot in a fixed order, stopping at the first failing field. A valid
 * snapshot is passed to the registration use case inside viewModelScope. On success the code
 * stores the restriction and protection flags and then emits a navigation effect. On failure it
 * writes the message into state and also emits it as an error effect.
 */
package com.talterex.tv.presentation.registration

import android.content.Context
import android.provider.Settings

import androidx.lifecycle.viewModelScope

import com.talterex.tv.data.repository.CustomerRepository
import com.talterex.tv.domain.usecase.RegisterCustomerUseCase
import com.talterex.tv.presentation.base.BaseMviViewModel
import com.talterex.tv.utils.LockUtils
import com.talterex.tv.utils.PrefManager

import kotlinx.coroutines.launch

class RegistrationViewModel(context: Context) : BaseMviViewModel<RegistrationState, RegistrationIntent>() {

    private val prefManager = PrefManager(context)
    /**
     * The same PrefManager instance goes to the use case, and this class later reads the FCM token
     * from it and writes the protection flag to it.
     */
    private val useCase = RegisterCustomerUseCase(CustomerRepository(), prefManager)

    /**
     * The application context is kept instead of the constructor argument, so a shorter-lived
     * context such as an Activity is not retained.
     */
    private val appContext: Context = context.applicationContext

    override fun initialState(): RegistrationState {
        // ANDROID_ID becomes tvSerialNo, and a null lookup falls back to the literal "unknown", so
        // the serial is never null.
        val androidId = Settings.Secure.getString(appContext.contentResolver, Settings.Secure.ANDROID_ID) ?: "unknown"
        return RegistrationState(tvSerialNo = androidId, keyType = "TV")
    }

    override fun handleIntent(intent: RegistrationIntent) {
        // Each update clears only the error for its own section: text fields clear error,
        // installment clears installmentError and date clears dateError. The installment label is
        // built from the count, so 6 becomes "6 Months".
        when (intent) {
            is RegistrationIntent.UpdateName ->
                setState { it.copy(name = intent.name, error = null) }
            is RegistrationIntent.UpdatePhone ->
                setState { it.copy(phone = intent.phone, error = null) }
            is RegistrationIntent.UpdateRetailerCode ->
                setState { it.copy(retailerCode = intent.code, error = null) }
            is RegistrationIntent.UpdateEmiAmount ->
                setState { it.copy(emiAmount = intent.amount, error = null) }
            is RegistrationIntent.SelectInstallment ->
                setState { it.copy(
                    installmentMonths = intent.months,
                    installmentLabel = "${intent.months} Months",
                    installmentError = null
                ) }
            is RegistrationIntent.SelectDate ->
                setState { it.copy(
                    collectionDate = intent.date,
                    collectionDateDisplay = intent.display,
                    dateError = null
                ) }
            is RegistrationIntent.Submit ->
                submitRegistration()
        }
    }

    private fun submitRegistration() {
        // The coroutine below also uses this snapshot, so edits made after Submit are not sent.
        val s = state.value

        // Full field validation
        if (s.name.isBlank()) {
            setState { it.copy(error = "Customer name is required") }
            return
        }
        // Only the length is checked here: exactly 10 characters for phone and 7 for retailer
        // code.
        if (s.phone.length != 10) {
            setState { it.copy(error = "Phone must be exactly 10 digits") }
            return
        }
        if (s.retailerCode.length != 7) {
            setState { it.copy(error = "Retailer code must be exactly 7 digits") }
            return
        }

        // For example, "1500" parses to 1500. "15.5", a blank string or a number outside Int range
        // gives null, and 0 or a negative value is rejected too.
        val emiAmount = s.emiAmount.toIntOrNull()
        if (emiAmount == null || emiAmount <= 0) {
            setState { it.copy(error = "Enter valid EMI amount") }
            return
        }

        // Zero is the default and means no period has been chosen. Installment and date failures
        // use their own error fields, not the general error.
        if (s.installmentMonths == 0) {
            setState { it.copy(installmentError = "Select installment period") }
            return
        }

        if (s.collectionDate.isBlank()) {
            setState { it.copy(dateError = "Select collection date") }
            return
        }

        setState { it.copy(isLoading = true, error = null) }

        viewModelScope.launch {
            val result = useCase.execute(
                s.name,
                s.phone,
                s.retailerCode,
                emiAmount,
                s.installmentMonths,
                s.collectionDate,
                s.tvSerialNo,
                prefManager.getFcmToken()
            )

            // The restriction status and protection flag are saved before the state update, and
            // the navigation effect is sent last.
            if (result.isSuccess) {
                LockUtils.saveRestrictionStatus(appContext, LockUtils.RESTRICTION_ACTIVE)
                prefManager.setProtectionActive(true)
                setState { it.copy(isLoading = false) }
                sendEffect(RegistrationEffect.NavigateToDashboard)
            } else {
                // A failure with no message falls back to "Registration failed". The same text
                // goes into both state and the ShowError effect.
                val msg = result.exceptionOrNull()?.message ?: "Registration failed"
                setState { it.copy(isLoading = false, error = msg) }
                sendEffect(RegistrationEffect.ShowError(msg))
            }
        }
    }
}
