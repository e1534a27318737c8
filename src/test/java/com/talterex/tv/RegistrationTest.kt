package com.talterex.tv

import android.view.View
import android.widget.TextView
import com.talterex.tv.data.repository.CustomerRepository
import com.talterex.tv.presentation.dashboard.TvDashboardActivity
import com.talterex.tv.presentation.registration.RegistrationIntent
import com.talterex.tv.presentation.registration.RegistrationState
import com.talterex.tv.presentation.registration.RegistrationViewModel
import com.talterex.tv.presentation.registration.TvRegistrationActivity
import com.talterex.tv.utils.PrefManager
import finance.FinanceBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RegistrationTest {

    private val context = RuntimeEnvironment.getApplication()
    private val backend = FinanceBackend().start()

    @Before
    fun pointAtBackend() {
        System.setProperty(CustomerRepository.BASE_URL_KEY, backend.baseUrl)
        com.google.firebase.database.FirebaseDatabase.getInstance().getReference("").setValue(null)
    }

    @After
    fun stopBackend() {
        backend.stop()
        System.clearProperty(CustomerRepository.BASE_URL_KEY)
    }

    private fun submit(retailerCode: String): TvRegistrationActivity {
        val activity = Robolectric.buildActivity(TvRegistrationActivity::class.java).setup().get()
        activity.findViewById<TextView>(R.id.etName).text = "Asha Rao"
        activity.findViewById<TextView>(R.id.etPhone).text = "9876543210"
        activity.findViewById<TextView>(R.id.etRetailerCode).text = retailerCode
        activity.findViewById<TextView>(R.id.etEmiAmount).text = "1500"
        activity.viewModel.processIntent(RegistrationIntent.SelectInstallment(6))
        activity.viewModel.processIntent(RegistrationIntent.SelectDate("2027-01-05", "05 Jan 2027"))
        activity.findViewById<View>(R.id.btnActivate).performClick()
        return activity
    }

    @Test
    fun activatingRegistersTheBuyerAndOpensTheDashboard() {
        val activity = submit("1234567")
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(TvDashboardActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        val pref = PrefManager(context)
        assertTrue(pref.isLoggedIn())
        assertEquals("CUST00001", pref.getCustomerId())
        assertEquals("RT1001", pref.getRetailerId())
        assertEquals("9000", pref.getLoanAmount())
        assertEquals((1..6).map { "emi_$it" }, pref.getUnlockCodes().map { it.id })
        assertEquals(1, backend.customers.size)
        assertEquals(false, deviceValue("LockStatus"))
        assertEquals(pref.getUnlockCodes()[5].code, deviceValue("UnlockCodes/emi_6/code"))

        val dashboard = Robolectric.buildActivity(TvDashboardActivity::class.java).setup().get()
        assertEquals("Asha Rao", dashboard.findViewById<TextView>(R.id.tvCustomerName).text.toString())
    }

    @Test
    fun anUnknownRetailerShowsTheServersMessage() {
        val activity = submit("7777777")
        val error = activity.findViewById<TextView>(R.id.tvError)
        idleUntil { error.visibility == View.VISIBLE }
        assertEquals("Invalid retailer code", error.text.toString())
        assertFalse(PrefManager(context).isLoggedIn())
        assertTrue(backend.customers.isEmpty())
    }

    @Test
    fun eachFieldIsCheckedInTurn() {
        val vm = RegistrationViewModel(context)
        fun submitWith(vararg intents: RegistrationIntent): RegistrationState {
            intents.forEach { vm.processIntent(it) }
            vm.processIntent(RegistrationIntent.Submit)
            idleUntil { true }
            return vm.state.value
        }
        assertEquals("Customer name is required", submitWith(RegistrationIntent.UpdateName(" ")).error)
        assertEquals("Phone must be exactly 10 digits",
            submitWith(RegistrationIntent.UpdateName("Asha"), RegistrationIntent.UpdatePhone("98765")).error)
        assertEquals("Retailer code must be exactly 7 digits",
            submitWith(RegistrationIntent.UpdatePhone("9876543210"), RegistrationIntent.UpdateRetailerCode("12")).error)
        assertEquals("Enter valid EMI amount",
            submitWith(RegistrationIntent.UpdateRetailerCode("1234567"), RegistrationIntent.UpdateEmiAmount("0")).error)
        assertEquals("Select installment period", submitWith(RegistrationIntent.UpdateEmiAmount("1500")).installmentError)
        assertEquals("Select collection date", submitWith(RegistrationIntent.SelectInstallment(3)).dateError)
        assertTrue(backend.customers.isEmpty())
    }
}
