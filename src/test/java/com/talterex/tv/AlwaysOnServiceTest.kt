package com.talterex.tv

import com.talterex.tv.service.LockScreenService
import com.talterex.tv.service.MyAlwaysOnService
import com.talterex.tv.utils.FirebaseRepo
import com.talterex.tv.utils.LockUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AlwaysOnServiceTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun followsTheDeviceTreeAndSyncsOnStart() {
        val pref = registerBuyer(context)
        val controller = Robolectric.buildService(MyAlwaysOnService::class.java).create().startCommand(0, 1)
        assertNotNull(shadowOf(controller.get()).lastForegroundNotification)
        idleUntil { pref.getLastSyncTime() > 0 }
        assertEquals(pref.getFcmToken(), deviceValue("fcm_token"))
        assertEquals(LockUtils.RESTRICTION_ACTIVE, LockUtils.getRestrictionStatus(context))

        FirebaseRepo.getLockStatusRef(RETAILER, CUSTOMER).setValue(true)
        idleUntil { LockUtils.isDeviceLocked(context) }
        idleUntil { shadowOf(context).peekNextStartedService()?.component?.className == LockScreenService::class.java.name }
        shadowOf(context).clearStartedServices()

        FirebaseRepo.getLockStatusRef(RETAILER, CUSTOMER).setValue(false)
        idleUntil { !LockUtils.isDeviceLocked(context) }
        assertEquals(LockScreenService::class.java.name, shadowOf(context).nextStoppedService.component!!.className)

        FirebaseRepo.getRestrictionStatusRef(RETAILER, CUSTOMER).setValue(false)
        idleUntil { LockUtils.getRestrictionStatus(context) == LockUtils.RESTRICTION_INACTIVE }
        assertFalse(pref.isProtectionActive())

        FirebaseRepo.getRestrictionStatusRef(RETAILER, CUSTOMER).setValue(true)
        FirebaseRepo.getLockStatusRef(RETAILER, CUSTOMER).setValue(true)
        idleUntil { LockUtils.isDeviceLocked(context) && pref.isProtectionActive() }
        FirebaseRepo.getKeyStatusRef(RETAILER, CUSTOMER).setValue(false)
        idleUntil { !LockUtils.isDeviceLocked(context) && !pref.isProtectionActive() }
        assertEquals(LockUtils.RESTRICTION_INACTIVE, LockUtils.getRestrictionStatus(context))
        controller.destroy()
    }

    @Test
    fun stopsWhenNobodyIsRegistered() {
        val controller = Robolectric.buildService(MyAlwaysOnService::class.java).create().startCommand(0, 1)
        assertTrue(shadowOf(controller.get()).isStoppedBySelf)
    }
}
