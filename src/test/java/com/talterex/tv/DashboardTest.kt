package com.talterex.tv

import android.app.AlarmManager
import android.net.ConnectivityManager
import android.widget.TextView
import com.talterex.tv.presentation.dashboard.TvDashboardActivity
import com.talterex.tv.service.MyAlwaysOnService
import com.talterex.tv.utils.LockUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DashboardTest {

    private val context = RuntimeEnvironment.getApplication()

    private fun open() = Robolectric.buildActivity(TvDashboardActivity::class.java).setup().get()
    private fun TvDashboardActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun showsTheRegistrationSyncsAndStartsProtection() {
        val pref = registerBuyer(context)
        pref.setProtectionActive(true)
        val dashboard = open()
        idleUntil { dashboard.text(R.id.tvCustomerName) == "Asha Rao" }
        assertEquals("ID: CUST00001", dashboard.text(R.id.tvCustomerId))
        assertEquals("₹ 1,500", dashboard.text(R.id.tvEmiAmount))
        assertEquals("🛡️ PROTECTED", dashboard.text(R.id.tvStatusBadge))
        assertEquals("Not synced yet", dashboard.text(R.id.tvLastSync))
        assertEquals("🟢 Online", dashboard.text(R.id.tvOnlineStatus))

        assertEquals(MyAlwaysOnService::class.java.name, shadowOf(context).nextStartedService.component!!.className)
        assertEquals(2, shadowOf(context.getSystemService(AlarmManager::class.java)).scheduledAlarms.size)

        dashboard.findViewById<TextView>(R.id.btnSync).performClick()
        idleUntil { dashboard.text(R.id.tvLastSync) != "Not synced yet" }
        assertNotEquals(0L, pref.getLastSyncTime())
    }

    @Test
    fun badgeShowsLockBeforeProtection() {
        val pref = registerBuyer(context)
        pref.setProtectionActive(false)
        val inactive = open()
        idleUntil { inactive.text(R.id.tvStatusBadge) == "⚠️ INACTIVE" }
        pref.setProtectionActive(true)
        LockUtils.saveLockStatus(context, true)
        val locked = open()
        idleUntil { locked.text(R.id.tvStatusBadge) == "🔒 RESTRICTED" }
    }

    @Test
    fun statusShowsOfflineWithoutNetwork() {
        registerBuyer(context)
        shadowOf(context.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val dashboard = open()
        idleUntil { dashboard.text(R.id.tvCustomerName) == "Asha Rao" }
        assertEquals("⚫ Offline", dashboard.text(R.id.tvOnlineStatus))
    }
}
