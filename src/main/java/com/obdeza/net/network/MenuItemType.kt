package com.obdeza.net.network

/** The choices of the add-picture menu; [labelName] names the string shown for each. */
enum class MenuItemType(val labelName: String) {
    /**
     * Each label is the constant's name in lower case, so either can identify the choice.
     */
    CAMERA("camera"),
    GALLERY("gallery"),
    CANCEL("cancel")
}
