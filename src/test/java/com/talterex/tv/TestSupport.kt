package com.talterex.tv

import android.content.Context
import android.os.Looper
import com.google.firebase.database.FirebaseDatabase
import com.talterex.tv.utils.FirebaseRepo
import com.talterex.tv.utils.PrefManager
import com.talterex.tv.utils.UnlockCodeGenerator
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

const val RETAILER = "RT1001"
const val CUSTOMER = "CUST00001"

/** Runs the main looper until [done] holds, while background work finishes. */
fun idleUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(20)
    }
    assertTrue("condition not reached in time", done())
}

/** The value at [child] under the registered device's node in the database stand-in. */
fun deviceValue(child: String): Any? = runBlocking {
    FirebaseRepo.getDeviceRef(RETAILER, CUSTOMER).child(child).get().await().getValue(Any::class.java)
}

/** A buyer registered as RegisterCustomerUseCase leaves one: stored locally and on the device tree. */
fun registerBuyer(context: Context, installments: Int = 3): PrefManager {
    FirebaseDatabase.getInstance().getReference("").setValue(null)
    val pref = PrefManager(context)
    pref.saveRegistrationData(CUSTOMER, RETAILER, "Asha Rao", "9876543210", "1234567", "DIRECT",
        "1500", installments, "4500", "2027-01-05", "9800000001")
    pref.setLoggedIn(true)
    val codes = UnlockCodeGenerator.generate(installments)
    pref.saveUnlockCodes(codes)
    runBlocking { FirebaseRepo.initDeviceOnServer(RETAILER, CUSTOMER, null, "TV", codes) }
    return pref
}
