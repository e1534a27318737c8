package com.talterex.tv

import android.content.Intent
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.talterex.tv.service.LockScreenService
import com.talterex.tv.service.MyAlwaysOnService
import com.talterex.tv.utils.AlarmUtils
import com.talterex.tv.utils.BootReceiver
import com.talterex.tv.utils.LockUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWindowManagerImpl

@RunWith(RobolectricTestRunner::class)
class LockScreenTest {

    private val context = RuntimeEnvironment.getApplication()

    private fun lockViews(): List<View> =
        Shadow.extract<ShadowWindowManagerImpl>(context.getSystemService(WindowManager::class.java)).views

    @Test
    fun onlyARightUnusedCodeUnlocks() {
        val pref = registerBuyer(context)
        LockUtils.saveLockStatus(context, true)
        val controller = Robolectric.buildService(LockScreenService::class.java).create().startCommand(0, 1)
        val window = lockViews().single()
        val code = window.findViewById<TextView>(R.id.etUnlockCode)
        val error = window.findViewById<TextView>(R.id.tvUnlockError)

        code.text = "WRONG-CODE"
        window.findViewById<View>(R.id.btnUnlockWithCode).performClick()
        assertEquals(View.VISIBLE, error.visibility)
        assertEquals(1, lockViews().size)

        val first = pref.getUnlockCodes().first()
        code.text = first.code
        window.findViewById<View>(R.id.btnUnlockWithCode).performClick()
        assertTrue(shadowOf(controller.get()).isStoppedBySelf)
        controller.destroy()
        assertTrue(lockViews().isEmpty())
        assertTrue(pref.getUnlockCodes().first().used)
        assertEquals(false, LockUtils.isDeviceLocked(context))
        idleUntil { deviceValue("UnlockCodes/emi_1/used") == true }
        assertEquals(false, deviceValue("LockStatus"))

        LockUtils.saveLockStatus(context, true)
        val again = Robolectric.buildService(LockScreenService::class.java).create().startCommand(0, 1)
        val window2 = lockViews().single()
        window2.findViewById<TextView>(R.id.etUnlockCode).text = first.code
        window2.findViewById<View>(R.id.btnUnlockWithCode).performClick()
        assertEquals("a used code is refused", View.VISIBLE, window2.findViewById<View>(R.id.tvUnlockError).visibility)
        again.destroy()
    }

    @Test
    fun bootAndAlarmsBringBackServiceAndLock() {
        registerBuyer(context)
        LockUtils.saveLockStatus(context, true)
        BootReceiver().onReceive(context, Intent(Intent.ACTION_BOOT_COMPLETED))
        assertEquals(MyAlwaysOnService::class.java.name, shadowOf(context).nextStartedService.component!!.className)
        assertEquals(LockScreenService::class.java.name, shadowOf(context).nextStartedService.component!!.className)
        assertEquals(2, shadowOf(context.getSystemService(android.app.AlarmManager::class.java)).scheduledAlarms.size)

        AlarmUtils.RestartReceiver().onReceive(context, null)
        AlarmUtils.WakeUpReceiver().onReceive(context, null)
        assertEquals(MyAlwaysOnService::class.java.name, shadowOf(context).nextStartedService.component!!.className)
        assertEquals(MyAlwaysOnService::class.java.name, shadowOf(context).nextStartedService.component!!.className)
    }
}
