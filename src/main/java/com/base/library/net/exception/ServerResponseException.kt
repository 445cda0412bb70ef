package com.base.library.net.exception

import java.io.IOException

/** The server answered with an error code of its own. */
open class ServerResponseException(val code: Int?, message: String?) : IOException(message)

/** The user's token is no longer valid. */
class TokenExpiredException(message: String?) : IOException(message)

/** The user's account is frozen. */
class AccountFrozenException(message: String?) : IOException(message)
