/*
 * A serializable type without members; instances hold no data at all.
 */
package com.daltatra.android.tv.fragment.model

import java.io.Serializable

class SearchShortVideoModel : Serializable
