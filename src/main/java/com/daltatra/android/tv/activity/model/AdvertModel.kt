/*
 * An ad's local cache path and show URL; Serializable for bundles.
 */
package com.daltatra.android.tv.activity.model

import java.io.Serializable

class AdvertModel : Serializable {
    var localCachePath: String? = null
    var showURL: String? = null
}
