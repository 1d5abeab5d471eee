/*
 * Callbacks a connector reports back through: init done, login with its user and session, and each
 * order's payment outcome.
 */
package com.zenranex.connector.base

interface ConnectorListener {
    fun onInitSuccess(channelId: String)
    fun onLoginSuccess(channelId: String, userId: String, sessionId: String, extra: String?)
    fun onPaySuccess(orderId: String)
    fun onPayFailed(orderId: String)
}
