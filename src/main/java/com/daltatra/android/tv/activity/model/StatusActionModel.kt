/*
 * An action's result; ShortVideoDetailActivity reads true as followed.
 */
package com.daltatra.android.tv.activity.model

import java.io.Serializable

class StatusActionModel : Serializable {
    var status = false
}
