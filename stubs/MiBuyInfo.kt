// Part of the channel SDK's stand-in.
package com.xiaomi.gamecenter.sdk.entry

class MiBuyInfo {
    var cpOrderId = ""
    var cpUserInfo = ""
    var amount = 0
}
