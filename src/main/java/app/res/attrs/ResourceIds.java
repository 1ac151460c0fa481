package app.res.attrs;

/**
 * The data-binding rows' own view ids: no layout of the app holds these rows, so the ids are
 * plain constants, kept outside aapt's 0x7f package so that none equals an R.id of the app.
 * marker and firstMarker name the same view, as do second_marker and secondMarker, third_marker
 * and thirdMarker.
 */
public abstract class ResourceIds {
    /**
     * These use package 0x7e, type 0x0b, and entries counting up from 1. A new view takes the next
     * entry so that no two views share an id.
     */
    public static final int check_box = 0x7e0b0001;
    public static final int radio_button = 0x7e0b0002;
    public static final int icon = 0x7e0b0003;
    public static final int marker = 0x7e0b0004;
    public static final int second_marker = 0x7e0b0005;
    public static final int third_marker = 0x7e0b0006;
    public static final int firstMarker = marker;
    public static final int secondMarker = second_marker;
    public static final int thirdMarker = third_marker;
}
