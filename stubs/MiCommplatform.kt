// Stand-in for the channel's game-center SDK: sign-in answers one account,
// billing always answers unpaid (1), exit answers the confirmed exit.
package com.xiaomi.gamecenter.sdk

import android.app.Activity
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo

class MiAccountInfo(val uid: String, val sessionId: String)

object MiCommplatform {
    fun getInstance() = this
    fun onUserAgreed(activity: Activity) {}
    /**
     * Calls back at once on the calling thread with a fixed account, unlike the real SDK, which
     * answers only after its own login flow.
     */
    fun miLogin(activity: Activity, listener: (Int, MiAccountInfo) -> Unit) = listener(0, MiAccountInfo("mi-player", "mi-session"))
    fun miUniPay(activity: Activity, info: MiBuyInfo, listener: (Int) -> Unit) = listener(1)
    fun miAppExit(activity: Activity, listener: (Int) -> Unit) = listener(10001)
}
