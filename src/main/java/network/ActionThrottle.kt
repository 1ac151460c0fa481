package network

/** Runs an action once it has been submitted [count] times within [windowMs] (a hidden multi-tap). */
class ActionThrottle(private val windowMs: Long, private val count: Int) {
    private val times = ArrayDeque<Long>()

    fun submit(action: () -> Unit) {
        val now = System.currentTimeMillis()
        times.addLast(now)
        // Drops taps older than the window. With count 5 and windowMs 2000, five taps within two
        // seconds run the action.
        while (now - times.first() > windowMs) times.removeFirst()
        if (times.size >= count) {
            times.clear()
            action()
        }
    }
}
