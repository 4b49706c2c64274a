// Stand-in for a piece of a library merged into app.cache.DelegatingWrapper; only the members it uses.
package app.util;

/** Glide Util's shared hex character table. */
public final class HexChars {
    public static final char[] CHARS = "0123456789abcdef".toCharArray();
}
