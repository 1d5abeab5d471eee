/*
 * Connects a game to the MiCommplatform SDK on top of DomesticConnector and reports results to a
 * ConnectorListener. Login first goes through the SDK, then hands the uid and session to the base
 * class, whose server reply comes back through onLoginResponse. Paying is two steps: pay() saves
 * the params and asks the base class for an order, and onCreateOrderResponse then starts the SDK
 * payment. pay() must therefore run before each order response, because the price is read from the
 * saved params.
 */
package com.zenranex.connector

import android.app.Activity
import com.zenranex.connector.base.ConnectorListener
import com.zenranex.connector.domestic.DomesticConnector
import com.zenranex.connector.domestic.http.request.BaseLoginReq
import com.zenranex.connector.domestic.http.request.BaseOrderReq
import com.zenranex.connector.domestic.http.response.BaseOrderRps
import com.zenranex.connector.domestic.http.response.LoginResponse
import com.zenranex.core.GameMap
import com.zenranex.core.utils.getMetaData
import com.xiaomi.gamecenter.sdk.MiCommplatform
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo

class ZenranexConnector(private val activity: Activity,
                       private val ldListener: ConnectorListener
) : DomesticConnector(activity) {

    /**
     * Holds the params from the latest pay() call until its order response arrives. Calling pay()
     * again before that overwrites them.
     */
    private var payParams: Map<String, String>? = null

    override fun init() {
        super.init()
        MiCommplatform.getInstance().onUserAgreed(activity)
        // Init success is reported at once; no SDK result is awaited.
        ldListener.onInitSuccess(channelId)
    }

    override fun login() {
        super.login()
        // Any non-zero code is only logged, and the listener gets no login callback.
        MiCommplatform.getInstance().miLogin(activity) { code, info ->
            connectorLog("$channel finishLoginProcess code $code")
            // 0 is the SDK's success code
            if (code == 0) {
                connectorLogin(info.uid,
                    getMetaData(activity, "miGameAppId"),
                    info.sessionId,
                    BaseLoginReq()
                )
            }
        }
    }

    override fun pay(params: Map<String, String>) {
        super.pay(params)
        payParams = params
        connectorCreateOrder(params, BaseOrderReq())
    }

    override fun exit() {
        super.exit()
        MiCommplatform.getInstance().miAppExit(activity){ code ->
            connectorLog("$channel miAppExit code $code")
            // 10001 is the SDK's code for a confirmed exit
            if(code == 10001) {
                // Ends the whole process; any other code leaves the app running.
                System.exit(0)
            }
        }
    }

    override fun onCreateOrderResponse(json: String, response: BaseOrderRps) {
        super.onCreateOrderResponse(json, response)
        // "1" is the server's success code; any other code fails with an empty order id.
        if (response.code == "1") {
            val payInfo = MiBuyInfo().apply {
                cpOrderId = response.order
                cpUserInfo = userId
                // Falls back to "100" when no params were saved or they lack a price.
                amount = calculatePrice(payParams?.get(GameMap.PRODUCT_PRICE) ?: "100", rate)
            }
            MiCommplatform.getInstance().miUniPay(activity, payInfo) { resultCode ->
                connectorLog("$channel finishPayProcess resultCode $resultCode")
                // Any non-zero result counts as failed, and both outcomes report the order id.
                if (resultCode == 0) {
                    ldListener.onPaySuccess(response.order)
                } else {
                    ldListener.onPayFailed(response.order)
                }
            }
        } else {
            ldListener.onPayFailed("")
        }
    }

    override fun onLoginResponse(response: LoginResponse) {
        super.onLoginResponse(response)
        // A failed login response produces no listener callback.
        if(response.code == "1") {
            ldListener.onLoginSuccess(channelId, userId, sessionId, null)
        }
    }
}
