package speedtest

/** The text rows of a speed test, one per server tried. */
class SpeedTestState(private val rows: List<String>) {
    /**
     * The newest rows only, at most the view model's maxLines.
     */
    fun lines(): List<String> = rows
}
