// Small stand-in for the maker's player library (no registry serves it), written from this app's calls.
package com.daltatra.player.entity

class DataSource(var url: String? = null) {
    var tag: Any? = null
}
