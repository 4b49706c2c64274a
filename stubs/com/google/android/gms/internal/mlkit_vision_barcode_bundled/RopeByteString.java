// Stand-in for a shrunk class of a library that no reachable registry serves (Google Play services
// or ML Kit): only the members that this project's files use.
package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

import java.util.ArrayList;
import java.util.List;

/**
 * The bundled protobuf copy's RopeByteString: c, its total length; d and e, its left and right
 * halves; h, the least length a balanced rope of each depth has (Fibonacci numbers); H, h's entry
 * for a depth, or Integer.MAX_VALUE past its end.
 */
public final class R0_2 extends W_2 {
    public static final int[] h;
    public final int c;
    public final W_2 d;
    public final W_2 e;
    private final int treeDepth;

    static {
        List<Integer> lengths = new ArrayList<>();
        int previous = 1;
        int current = 1;
        while (current > 0) {
            lengths.add(current);
            int next = previous + current;
            previous = current;
            current = next;
        }
        lengths.add(Integer.MAX_VALUE);
        h = new int[lengths.size()];
        for (int i = 0; i < h.length; i++) {
            h[i] = lengths.get(i);
        }
    }

    public R0_2(W_2 left, W_2 right) {
        super(new byte[0]);
        this.d = left;
        this.e = right;
        this.c = left.l() + right.l();
        this.treeDepth = Math.max(left.depth(), right.depth()) + 1;
    }

    public static int H(int depth) {
        return depth >= h.length ? Integer.MAX_VALUE : h[depth];
    }

    @Override
    public int l() {
        return c;
    }

    @Override
    public boolean p() {
        return c >= H(treeDepth);
    }

    @Override
    int depth() {
        return treeDepth;
    }
}
