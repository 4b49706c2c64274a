/*
 * Only the area decides the order, so 1600 x 1200 and 1920 x 1000 (1,920,000 pixels each) compare
 * as equal.
 */
package sorting;

import android.util.Size;

import java.util.Comparator;

/**
 * Compares camera output sizes by area. Kind 7 orders the largest first (the preview sizes are
 * walked from the largest down); every other kind orders the smallest first, for Collections.max.
 */
public final class SizeComparator implements Comparator<Size> {
    public final int kind;
    public final int flags;

    public SizeComparator(int kind) {
        this(kind, 0);
    }

    public SizeComparator(int kind, int flags) {
        this.kind = kind;
        this.flags = flags;
    }

    @Override
    public int compare(Size a, Size b) {
        // Areas are computed as long and reduced with signum, so the subtraction can't overflow.
        // For example, 1920 x 1080 against 1280 x 720 gives 2,073,600 - 921,600 > 0, which returns
        // 1.
        int order = Long.signum((long) a.getWidth() * a.getHeight() - (long) b.getWidth() * b.getHeight());
        return kind == 7 ? -order : order;
    }
}
