/*
 * Order request body; connectorCreateOrder sets the stored userId and the caller's params before
 * posting it.
 */
package com.zenranex.connector.domestic.http.request

open class BaseOrderReq(var userId: String = "", var params: Map<String, String> = mapOf())
