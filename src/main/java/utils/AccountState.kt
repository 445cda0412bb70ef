package utils

import common.UserManager

object AccountState {

    /** Only what the server said of the logged-in user counts. */
    fun isVip(): Boolean = UserManager.getUserInfo()?.isVip == true
}
