/*
 * Lists four scroll modes, each tagged with a raw integer equal to its declaration position, from
 * 0 for ALWAYS to 3 for UNKNOWN.
 */
package app.webview;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ScrollMode {
    ALWAYS(0),
    IF_CONTENT_SCROLLS(1),
    NEVER(2),
    UNKNOWN(3);

    private static final EnumEntries<ScrollMode> ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final ScrollModeCompanion Companion = new ScrollModeCompanion();
    private final int raw;

    ScrollMode(int raw) {
        this.raw = raw;
    }

    public final int getRaw() {
        return this.raw;
    }
}
