/*
 * Wraps a response's list of T, which may be null.
 */
package com.daltatra.android.tv.net.response

import java.io.Serializable

class ListResp<T> : Serializable {
    var list: MutableList<T>? = null
}
