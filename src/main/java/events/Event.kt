package events

/**
 * A value handed out once: [content] returns it and marks the event [handled], so an observer
 * that receives the same event again (after a rotation, say) can skip it.
 */
class Event(private val value: Any?) {
    var handled = false
        private set

    fun content(): Any? {
        handled = true
        return value
    }
}
