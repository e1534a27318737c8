package com.talterex.tv

import android.content.Intent
import android.os.Environment
import com.sun.net.httpserver.HttpServer
import com.talterex.tv.utils.AutoUpdater
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AutoUpdaterTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun downloadsTheApkAndOpensTheInstaller() {
        val apk = ByteArray(10_000) { it.toByte() }
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/update.apk") { it.sendResponseHeaders(200, apk.size.toLong()); it.responseBody.use { out -> out.write(apk) } }
        server.start()
        val base = "http://localhost:${server.address.port}"
        try {
            assertTrue(runBlocking { AutoUpdater.downloadAndInstall(context, "$base/update.apk") })
            val saved = File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "startsafe_tv_update.apk")
            assertArrayEquals(apk, saved.readBytes())
            val install = shadowOf(context).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, install.action)
            assertEquals("application/vnd.android.package-archive", install.type)
            assertEquals("content://${context.packageName}.provider/downloads/startsafe_tv_update.apk", install.dataString)

            assertFalse(runBlocking { AutoUpdater.downloadAndInstall(context, "$base/missing.apk") })
        } finally {
            server.stop(0)
        }
    }
}
