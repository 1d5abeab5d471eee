/*
 * Login request body that Gson serializes; connectorLogin sets all three fields before posting it.
 */
package com.zenranex.connector.domestic.http.request

open class BaseLoginReq(var uid: String = "", var appId: String = "", var sessionId: String = "")
