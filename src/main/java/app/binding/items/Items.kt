package app.binding.items

import android.graphics.drawable.Drawable

/** An item shown by its title, and greyed out when it is not enabled. */
interface TitledItem {
    /**
     * Null title is allowed; the row then shows no text.
     */
    val title: CharSequence?
    val isEnabled: Boolean
}

/** An item shown by an image and a text. */
interface TextMarkerItem {
    val image: Drawable?
    val text: CharSequence?
}

/** An item shown by an image and three texts. */
interface MultiMarkerItem {
    val image: Drawable?
    val title: CharSequence?
    val subtitle: CharSequence?
    val detail: CharSequence?
}

// The items the other rows take; no row reads a member of them.
interface CheckMarkItem
/**
 * Empty marker interfaces: implementing one only lets a class be passed to its row.
 */
interface DetailItem
interface DualMarkerItem
interface MarkerTextItem
interface RatingItem
interface SearchItem
interface SimpleMarkerItem
