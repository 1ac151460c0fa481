/*
 * Passes ShowNoBrowserDialogAction to fragment.withActivity so it runs against the fragment's
 * activity.
 */
package com.obdeza.net.ui.homepage

internal class ShowNoBrowserDialogRunnable(private val fragment: HomePageFragment) : () -> Unit {
    override fun invoke() {
        fragment.withActivity(ShowNoBrowserDialogAction)
    }
}
