/*
 * Base for a channel connector: it reads its settings from manifest meta-data, leaves init, login,
 * pay and exit to subclasses, and posts login and order requests to the game server as JSON.
 * Replies reach onLoginResponse or onCreateOrderResponse on the UI thread. Each order copies the
 * userId that a successful login stored, so an order sent before login carries an empty user.
 */
package com.zenranex.connector.domestic

import android.app.Activity
import android.util.Log
import com.google.gson.Gson
import com.zenranex.connector.domestic.http.request.*
import com.zenranex.connector.domestic.http.response.*
import com.zenranex.core.utils.getMetaData
import java.net.URL
import kotlin.math.roundToInt

open class DomesticConnector(private val activity: Activity) {
    /**
     * Simple name of the runtime class, so each subclass logs under its own name.
     */
    val channel = javaClass.simpleName
    val channelId = getMetaData(activity, "channelId")
    /**
     * Throws NumberFormatException when the rate entry is missing, because getMetaData then gives
     * "".
     */
    val rate = getMetaData(activity, "rate").toDouble()
    var userId = ""
    var sessionId = ""
    private val serverUrl = getMetaData(activity, "serverUrl")
    private val gson = Gson()

    open fun init() {}
    open fun login() {}
    open fun pay(params: Map<String, String>) {}
    open fun exit() {}

    fun connectorLog(message: String) = Log.d("Connector", message)

    fun connectorLogin(uid: String, appId: String, sessionId: String, req: BaseLoginReq) {
        req.uid = uid
        req.appId = appId
        req.sessionId = sessionId
        post("login", req, LoginResponse::class.java) { _, response -> onLoginResponse(response) }
    }

    fun connectorCreateOrder(params: Map<String, String>, req: BaseOrderReq) {
        req.userId = userId
        req.params = params
        post("order", req, BaseOrderRps::class.java, ::onCreateOrderResponse)
    }

    // Off the main thread, which allows no network; the answer goes back to it.
    private fun <T> post(path: String, req: Any, type: Class<T>, onAnswer: (String, T) -> Unit) = Thread {
        try {
            // No slash is added between the two parts, so serverUrl must end with one; doOutput
            // makes the request a POST.
            val connection = URL(serverUrl + path).openConnection().apply { doOutput = true }
            connection.getOutputStream().use { it.write(gson.toJson(req).toByteArray()) }
            val json = connection.getInputStream().reader().readText()
            val response = gson.fromJson(json, type)
            activity.runOnUiThread { onAnswer(json, response) }
        } catch (e: Exception) { connectorLog("$channel $path failed: $e") }
    }.start()

    open fun onLoginResponse(response: LoginResponse) {
        // Any other code keeps the previous user and session.
        if (response.code == "1") {
            userId = response.userId
            sessionId = response.sessionId
        }
    }

    open fun onCreateOrderResponse(json: String, response: BaseOrderRps) {}

    /**
     * Rounds half up: price "1.5" at rate 3.0 gives 4.5, then 5.
     */
    fun calculatePrice(price: String, rate: Double) = (price.toDouble() * rate).roundToInt()
}
