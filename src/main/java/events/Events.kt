/*
 * Plain event classes holding only the read-only values passed to their constructors, if any.
 */
package events

class LoginFocusEvent

class VipConfigEvent(val status: Boolean, val name: String)

class FullScreenEvent(val isFullScreen: Boolean)

class RecordChangedEvent(val recordId: Int, val recordType: Int, val cleared: Boolean)

class StatusEvent(val status: Boolean)
