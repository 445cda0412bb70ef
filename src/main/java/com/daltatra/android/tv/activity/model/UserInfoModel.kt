/*
 * The logged-in user's id, nickname, VIP flag and Token. ApiInterceptor sends the Token's token
 * string in the token header.
 */
package com.daltatra.android.tv.activity.model

import java.io.Serializable

class UserInfoModel : Serializable {
    var id: Long? = null
    var nickName: String? = null
    var isVip = false
    var token: Token? = null

    class Token : Serializable {
        var expire: Long? = null
        var gid: String? = null
        var sign: String? = null
        var token: String? = null
        var uid: Long? = null
    }
}
