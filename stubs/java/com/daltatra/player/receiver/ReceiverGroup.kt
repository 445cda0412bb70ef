// Small stand-in for the maker's player library (no registry serves it), written from this app's calls.
package com.daltatra.player.receiver

import android.os.Bundle
import android.view.View

/** Something the player tells about its events and the group's value changes. */
interface IReceiver {
    var receiverGroup: ReceiverGroup?
    fun onPlayerEvent(eventCode: Int, bundle: Bundle?) {}
    fun onErrorEvent(eventCode: Int, bundle: Bundle?) {}
    fun onReceiverEvent(eventCode: Int, bundle: Bundle?) {}
    fun onValueUpdate(key: String?, value: Any?) {}
    /** The group-value keys this receiver listens to. */
    fun getEventNames(): Array<String> = arrayOf()
}

/** A receiver with a view, which the player lays over the video. */
interface ICover : IReceiver {
    val view: View
}

class ReceiverGroup {
    private val receivers = LinkedHashMap<String, IReceiver>()
    private val value = GroupValue(this)

    fun getGroupValue() = value

    fun addReceiver(key: String, receiver: IReceiver) {
        receivers[key] = receiver
        receiver.receiverGroup = this
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : IReceiver> getReceiver(key: String): T? = receivers[key] as T?

    fun forEach(action: (IReceiver) -> Unit) = receivers.values.toList().forEach(action)
}

/** Values shared by a group; a put tells the receivers listening to that key. */
class GroupValue(private val group: ReceiverGroup) {
    private val values = HashMap<String, Any?>()

    operator fun get(key: String) = values[key]
    fun putInt(key: String, value: Int) = put(key, value)
    fun putFloat(key: String, value: Float) = put(key, value)
    fun putBoolean(key: String, value: Boolean) = put(key, value)
    fun putString(key: String, value: String?) = put(key, value)

    fun put(key: String, value: Any?) {
        values[key] = value
        group.forEach { if (key in it.getEventNames()) it.onValueUpdate(key, value) }
    }
}
