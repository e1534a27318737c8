package com.talterex.tv.data.repository

import com.google.gson.Gson
import com.talterex.tv.data.model.CreateCustomerRequest
import com.talterex.tv.data.model.CreateCustomerResponse
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Talks to the finance backend. Its base URL is the system property "finance.baseUrl", by default
 * a server on this machine.
 */
class CustomerRepository(private val baseUrl: String = System.getProperty(BASE_URL_KEY, DEFAULT_BASE_URL)!!) {

    private val gson = Gson()

    /** Posts the request as JSON; a refusal comes back as a response whose success is false. */
    suspend fun createCustomer(request: CreateCustomerRequest): CreateCustomerResponse = withContext(Dispatchers.IO) {
        val conn = URL(baseUrl.trimEnd('/') + "/customers").openConnection() as HttpURLConnection
        try {
            conn.requestMethod = "POST"
            conn.doOutput = true
            conn.connectTimeout = 30000
            conn.readTimeout = 30000
            conn.setRequestProperty("Content-Type", "application/json")
            conn.outputStream.use { it.write(gson.toJson(request).toByteArray(Charsets.UTF_8)) }
            val code = conn.responseCode
            val body = (if (code < 400) conn.inputStream else conn.errorStream)
                ?.bufferedReader()?.use { it.readText() }.orEmpty()
            runCatching { gson.fromJson(body, CreateCustomerResponse::class.java) }.getOrNull()
                ?: CreateCustomerResponse(message = "Server error $code")
        } finally {
            conn.disconnect()
        }
    }

    companion object {
        const val BASE_URL_KEY = "finance.baseUrl"
        const val DEFAULT_BASE_URL = "http://localhost:8787/api"
    }
}
