// Stand-in for the finance backend (a server that can't be had here): a small HTTP server on this
// machine that keeps customers in memory, checks the retailer code against the retailers it ships,
// assigns ids, and answers POST <base>/customers in the JSON of CreateCustomerResponse.
package finance

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress

class FinanceBackend(port: Int = 0) {

    private data class Retailer(val id: String, val phone: String)

    /** The retailers this backend knows, by their 7-digit retailer code. */
    private val retailers = mapOf(
        "1234567" to Retailer("RT1001", "9800000001"),
        "7654321" to Retailer("RT1002", "9800000002")
    )

    val customers = mutableListOf<JsonObject>()
    private val gson = Gson()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)

    /** The base URL the app's CustomerRepository is pointed at. */
    val baseUrl get() = "http://localhost:${server.address.port}/api"

    init {
        server.createContext("/api/customers") { exchange -> exchange.use { createCustomer(it) } }
    }

    fun start() = apply { server.start() }

    fun stop() = server.stop(0)

    private fun createCustomer(exchange: HttpExchange) {
        if (exchange.requestMethod != "POST") return answer(exchange, 405, false, "Method not allowed")
        val request = runCatching {
            gson.fromJson(exchange.requestBody.reader().readText(), JsonObject::class.java)
        }.getOrNull() ?: return answer(exchange, 400, false, "Malformed request")
        val retailer = retailers[request.get("retailerCode")?.asString]
            ?: return answer(exchange, 404, false, "Invalid retailer code")
        val data = synchronized(customers) {
            customers += request
            JsonObject().apply {
                addProperty("customerId", "CUST%05d".format(customers.size))
                addProperty("customerById", customers.size.toString())
                addProperty("retailerId", retailer.id)
                addProperty("retailerPhone", retailer.phone)
            }
        }
        answer(exchange, 201, true, "Customer created", data)
    }

    private fun answer(exchange: HttpExchange, status: Int, success: Boolean, message: String, data: JsonObject? = null) {
        val body = JsonObject().apply {
            addProperty("success", success)
            addProperty("message", message)
            if (data != null) add("data", data)
        }.toString().toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, body.size.toLong())
        exchange.responseBody.write(body)
    }

    companion object {
        /** Runs the backend on the port the app's default base URL names, until stopped. */
        @JvmStatic
        fun main(args: Array<String>) {
            val backend = FinanceBackend(args.firstOrNull()?.toInt() ?: 8787).start()
            println("Finance backend at ${backend.baseUrl}")
        }
    }
}
