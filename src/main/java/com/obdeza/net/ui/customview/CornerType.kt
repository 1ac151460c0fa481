/*
 * Describes which corners of a rounded clip keep their curve by adding square filler rectangles to
 * a path. RoundedLinearLayout first adds a round rect over its bounds and then calls clipTo on its
 * chosen constant. Both shapes are added clockwise under the path's default winding fill, so the
 * path becomes their union, and any corner covered by a filler turns square. Half-size fillers
 * take one edge from midpoint of two opposite edges, and quarter-size fillers take two. The
 * SdkSupport companion holds the API 28 check that the layout uses for shadow handling.
 */
package com.obdeza.net.ui.customview

import android.graphics.Path
import android.graphics.RectF
import android.os.Build

/**
 * Declaration order is part of the contract: RoundedLinearLayout maps its integer XML attribute to
 * entries[index], so reordering or inserting constants changes what existing layouts get.
 */
enum class CornerType {
    /**
     * Adds nothing, so the round rect stays as it is and all four corners keep their curve.
     */
    ALL {
        override fun clipTo(path: Path, rectF: RectF, radius: Float, direction: Path.Direction) {

        }
    },
    /**
     * Covers the right half, which squares both right corners and keeps the left ones round; for
     * bounds 0..200 wide the filler spans x 100..200.
     */
    LEFT {
        override fun clipTo(path: Path, rectF: RectF, radius: Float, direction: Path.Direction) {
            path.addRect(
                midpoint(rectF.left, rectF.right),
                rectF.top,
                rectF.right,
                rectF.bottom,
                direction
            )
        }
    },
    /**
     * Covers the bottom half, so only the two top corners keep their curve.
     */
    TOP {
        override fun clipTo(path: Path, rectF: RectF, radius: Float, direction: Path.Direction) {
            path.addRect(
                rectF.left,
                midpoint(rectF.top, rectF.bottom),
                rectF.right,
                rectF.bottom,
                direction
            )
        }
    },
    /**
     * Covers the left half, so only the two right corners stay round.
     */
    RIGHT {
        override fun clipTo(path: Path, rectF: RectF, radius: Float, direction: Path.Direction) {
            path.addRect(
                rectF.left,
                rectF.top,
                midpoint(rectF.left, rectF.right),
                rectF.bottom,
                direction
            )
        }
    },
    /**
     * Covers the top half, so only the two bottom corners stay round.
     */
    BOTTOM {
        override fun clipTo(path: Path, rectF: RectF, radius: Float, direction: Path.Direction) {
            path.addRect(
                rectF.left,
                rectF.top,
                rectF.right,
                midpoint(rectF.top, rectF.bottom),
                direction
            )
        }
    },
    /**
     * Two fillers, the bottom half and the right half, together square every corner except
     * top-left.
     */
    TOP_LEFT {
        override fun clipTo(path: Path, rectF: RectF, radius: Float, direction: Path.Direction) {
            path.addRect(
                rectF.left,
                midpoint(rectF.top, rectF.bottom),
                rectF.right,
                rectF.bottom,
                direction
            )
            path.addRect(
                midpoint(rectF.left, rectF.right),
                rectF.top,
                rectF.right,
                rectF.bottom,
                direction
            )
        }
    },
    /**
     * Bottom half plus left half: only the top-right corner keeps its curve.
     */
    TOP_RIGHT {
        override fun clipTo(path: Path, rectF: RectF, radius: Float, direction: Path.Direction) {
            path.addRect(
                rectF.left,
                midpoint(rectF.top, rectF.bottom),
                rectF.right,
                rectF.bottom,
                direction
            )
            path.addRect(
                rectF.left,
                rectF.top,
                midpoint(rectF.left, rectF.right),
                rectF.bottom,
                direction
            )
        }
    },
    /**
     * Top half plus right half: only the bottom-left corner keeps its curve.
     */
    BOTTOM_LEFT {
        override fun clipTo(path: Path, rectF: RectF, radius: Float, direction: Path.Direction) {
            path.addRect(
                rectF.left,
                rectF.top,
                rectF.right,
                midpoint(rectF.top, rectF.bottom),
                direction
            )
            path.addRect(
                midpoint(rectF.left, rectF.right),
                rectF.top,
                rectF.right,
                rectF.bottom,
                direction
            )
        }
    },
    /**
     * Top half plus left half: only the bottom-right corner keeps its curve.
     */
    BOTTOM_RIGHT {
        override fun clipTo(path: Path, rectF: RectF, radius: Float, direction: Path.Direction) {
            path.addRect(
                rectF.left,
                rectF.top,
                rectF.right,
                midpoint(rectF.top, rectF.bottom),
                direction
            )
            path.addRect(
                rectF.left,
                rectF.top,
                midpoint(rectF.left, rectF.right),
                rectF.bottom,
                direction
            )
        }
    },
    /**
     * Covers only the top-left quarter, the inverse of TOP_LEFT: that corner turns square and the
     * other three stay round.
     */
    OTHER_TOP_LEFT {
        override fun clipTo(path: Path, rectF: RectF, radius: Float, direction: Path.Direction) {
            path.addRect(
                rectF.left,
                rectF.top,
                midpoint(rectF.left, rectF.right),
                midpoint(rectF.top, rectF.bottom),
                direction
            )
        }
    },
    OTHER_TOP_RIGHT {
        override fun clipTo(path: Path, rectF: RectF, radius: Float, direction: Path.Direction) {
            path.addRect(
                midpoint(rectF.left, rectF.right),
                rectF.top,
                rectF.right,
                midpoint(rectF.top, rectF.bottom),
                direction
            )
        }
    },
    OTHER_BOTTOM_LEFT {
        override fun clipTo(path: Path, rectF: RectF, radius: Float, direction: Path.Direction) {
            path.addRect(
                rectF.left,
                midpoint(rectF.top, rectF.bottom),
                midpoint(rectF.left, rectF.right),
                rectF.bottom,
                direction
            )
        }
    },
    OTHER_BOTTOM_RIGHT {
        override fun clipTo(path: Path, rectF: RectF, radius: Float, direction: Path.Direction) {
            path.addRect(
                midpoint(rectF.left, rectF.right),
                midpoint(rectF.top, rectF.bottom),
                rectF.right,
                rectF.bottom,
                direction
            )
        }
    },
    /**
     * Squares the top-left and bottom-right quarters, leaving the top-right and bottom-left
     * corners curved.
     */
    DIAGONAL_FROM_TOP_LEFT {
        override fun clipTo(path: Path, rectF: RectF, radius: Float, direction: Path.Direction) {
            path.addRect(
                rectF.left,
                rectF.top,
                midpoint(rectF.left, rectF.right),
                midpoint(rectF.top, rectF.bottom),
                direction
            )
            path.addRect(
                midpoint(rectF.left, rectF.right),
                midpoint(rectF.top, rectF.bottom),
                rectF.right,
                rectF.bottom,
                direction
            )
        }
    },
    /**
     * Mirror of the previous constant: squares top-right and bottom-left, so top-left and
     * bottom-right stay curved.
     */
    DIAGONAL_FROM_TOP_RIGHT {
        override fun clipTo(path: Path, rectF: RectF, radius: Float, direction: Path.Direction) {
            path.addRect(
                midpoint(rectF.left, rectF.right),
                rectF.top,
                rectF.right,
                midpoint(rectF.top, rectF.bottom),
                direction
            )
            path.addRect(
                rectF.left,
                midpoint(rectF.top, rectF.bottom),
                midpoint(rectF.left, rectF.right),
                rectF.bottom,
                direction
            )
        }
    };

    // Average of the given coordinates, i.e. their midpoint
    fun midpoint(vararg f: Float): Float = f.average().toFloat()

    /**
     * Implementations append to path without resetting it, so the caller must reset the path and
     * add the rounded base shape first.
     */
    abstract fun clipTo(path: Path, rectF: RectF, radius: Float, direction: Path.Direction)

    companion object SdkSupport {
        // True on API 28 and later, where the outline shadow color setters exist;
        // RoundedLinearLayout branches on it for shadow color and elevation.
        val isAtLeastAndroidP: Boolean
            get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
    }
}
