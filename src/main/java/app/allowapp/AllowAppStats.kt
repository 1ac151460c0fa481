package app.allowapp

/** What the allowed-apps list shows: its loader and its no-result hint. */
data class AllowAppStats(val isLoading: Boolean, val noResult: Boolean)
