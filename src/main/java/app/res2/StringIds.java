/*
 * Keeps four int identifiers as compile-time constants, inlined into calling code.
 */
package app.res2;

public abstract class StringIds {
    public static final int titleStringId = 0x7f140007;
    public static final int messageStringId = 0x7f14022e;
    public static final int confirmStringId = 0x7f14023a;
    public static final int cancelStringId = 0x7f14023b;
}
