/*
 * Downloads an APK over HTTP on the IO dispatcher into the app's external Downloads directory,
 * then hands the file to the system installer through an ACTION_VIEW intent. downloadAndInstall
 * returns true as soon as the installer activity is started, not when installation finishes, and
 * false on a non-200 status or any exception. The file name is fixed, so each download overwrites
 * the previous file.
 */
package com.talterex.tv.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.util.Log
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object AutoUpdater {
    private const val TAG = "AutoUpdater"
    private const val APK_NAME = "startsafe_tv_update.apk"

    /**
     * withContext(Dispatchers.IO) keeps the network and file work off the caller's thread, and the
     * lambda's last expression is the result.
     */
    suspend fun downloadAndInstall(context: Context, downloadUrl: String): Boolean = withContext(Dispatchers.IO) {
        try {
            val url = URL(downloadUrl)
            val conn = url.openConnection() as HttpURLConnection
            conn.connectTimeout = 30000
            conn.readTimeout = 30000
            conn.connect()

            // Only exactly 200 is accepted, so any other status, such as 206 or 304, returns false
            // before any file is touched.
            if (conn.responseCode != HttpURLConnection.HTTP_OK) {
                Log.e(TAG, "Download failed: ${conn.responseCode}")
                return@withContext false
            }

            val dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
            val apkFile = File(dir, APK_NAME)

            try {
                // Copies in 4 KB chunks until read returns -1. `use` closes both streams even when
                // an exception is thrown, and the finally block disconnects either way. An
                // exception still reaches the outer catch, which returns false.
                conn.inputStream.use { inputStream ->
                    FileOutputStream(apkFile).use { outputStream ->
                        val buffer = ByteArray(4096)
                        var bytesRead: Int
                        while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                            outputStream.write(buffer, 0, bytesRead)
                        }
                        outputStream.flush()
                    }
                }
            } finally {
                conn.disconnect()
            }

            // This is reached only after the whole body has been written and flushed.
            installApk(context, apkFile)
            true
        } catch (e: Exception) {
            Log.e(TAG, "Update failed", e)
            false
        }
    }

    private fun installApk(context: Context, apkFile: File) {
        val intent = Intent(Intent.ACTION_VIEW).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                val apkUri = FileProvider.getUriForFile(
                    context,
                    "${context.packageName}.provider",
                    apkFile
                )
                setDataAndType(apkUri, "application/vnd.android.package-archive")
            } else {
                setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive")
            }
        }
        context.startActivity(intent)
    }
}
