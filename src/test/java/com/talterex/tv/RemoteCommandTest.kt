package com.talterex.tv

import com.google.firebase.messaging.RemoteMessage
import com.talterex.tv.service.LockScreenService
import com.talterex.tv.service.MyAlwaysOnService
import com.talterex.tv.service.MyFirebaseService
import com.talterex.tv.utils.LockUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RemoteCommandTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun runsEachCommandOnceAndReportsIt() {
        val pref = registerBuyer(context)
        val service = Robolectric.buildService(MyFirebaseService::class.java).create().get()
        fun send(command: String, id: String) =
            service.onMessageReceived(RemoteMessage(mapOf("command" to command, "command_id" to id)))

        send("lock", "c1")
        assertTrue(LockUtils.isDeviceLocked(context))
        assertEquals(LockScreenService::class.java.name, shadowOf(context).nextStartedService.component!!.className)
        idleUntil { deviceValue("LockStatus") == true }

        send("UNLOCK", "c1")
        assertTrue("a repeated command_id is dropped", LockUtils.isDeviceLocked(context))
        send("UNLOCK", "c2")
        assertFalse(LockUtils.isDeviceLocked(context))
        assertEquals(LockScreenService::class.java.name, shadowOf(context).nextStoppedService.component!!.className)
        idleUntil { deviceValue("LockStatus") == false }

        send("RESTRICTION_ON", "c3")
        assertEquals(LockUtils.RESTRICTION_ACTIVE, LockUtils.getRestrictionStatus(context))
        idleUntil { deviceValue("RestrictionStatus") == true }
        send("RESTRICTION_OFF", "c4")
        assertFalse(pref.isProtectionActive())
        idleUntil { deviceValue("RestrictionStatus") == false }

        send("KEY_REMOVE", "c5")
        idleUntil { deviceValue("KeyStatus") == false }
        send("KEY_INSTALL", "c6")
        idleUntil { deviceValue("KeyStatus") == true }

        send("REFRESH", "c7")
        assertEquals(MyAlwaysOnService::class.java.name, shadowOf(context).nextStartedService.component!!.className)
    }

    @Test
    fun aNewTokenIsStoredAndReported() {
        val pref = registerBuyer(context)
        Robolectric.buildService(MyFirebaseService::class.java).create().get().onNewToken("token-2")
        assertEquals("token-2", pref.getFcmToken())
        idleUntil { deviceValue("fcm_token") == "token-2" }
    }

    @Test
    fun aMessageWithoutCommandChangesNothing() {
        registerBuyer(context)
        Robolectric.buildService(MyFirebaseService::class.java).create().get().onMessageReceived(RemoteMessage(mapOf("command_id" to "x")))
        assertNull(shadowOf(context).nextStartedService)
    }
}
