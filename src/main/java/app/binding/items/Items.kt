package app.binding.items

/** An item shown by its title, and greyed out when it is not enabled. */
interface TitledItem {
    val title: CharSequence?
    val isEnabled: Boolean
}

// The items the other rows take; no row reads a member of them.
interface CheckMarkItem
interface DetailItem
interface DualMarkerItem
interface MarkerTextItem
interface MultiMarkerItem
interface RatingItem
interface SearchItem
interface SimpleMarkerItem
interface TextMarkerItem
