package account

/** Where a page is asked to put the focus, or what it is asked to do, when the host hands over. */
enum class FocusTarget {
    FOCUS_HOME_END,
    FOCUS_PRICE_END,
    FOCUS_MY_END,
    FOCUS_LEAVE_MESSAGE_START,
    FOCUS_MESSAGE_LIST_START,
    FOCUS_MESSAGE_LIST_END,
    /**
     * These last two ask for an action, not a focus place.
     */
    GO_TO_MESSAGE_LIST,
    REFRESH_MESSAGE_LIST
}
