/*
 * Order reply parsed by Gson; any field the reply lacks keeps its empty default.
 */
package com.zenranex.connector.domestic.http.response

open class BaseOrderRps(val code: String = "", val order: String = "")
