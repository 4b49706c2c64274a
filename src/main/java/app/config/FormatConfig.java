/*
 * Immutable holder for a kind, flags, an int array with offset, length, stride and count, and a
 * collection of items, all set once by the constructor.
 */
package app.config;

import r5.P_2;
import r5.u0_2;

public final class FormatConfig {

    public final int kind;

    public final int[] values;

    public final int flags;

    public final int offset;

    public final int length;

    public final int stride;

    public final int count;

    public final P_2 items;

    /**
     * The items are taken as u0_2 but stored as P_2. The values array reference is kept as passed,
     * not copied.
     */
    public FormatConfig(int kind, int flags, int[] values, int offset, int length, int stride, int count, u0_2 items) {
        this.kind = kind;
        this.values = values;
        this.flags = flags;
        this.offset = offset;
        this.length = length;
        this.stride = stride;
        this.count = count;
        this.items = items;
    }
}
