// Stand-in for a shrunk class of a library that no reachable registry serves (Google Play services
// or ML Kit): only the members that this project's files use.
package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

import java.util.ArrayList;
import java.util.List;

/**
 * The bundled protobuf copy's RopeByteString: its total length; its left and right halves;
 * minLengthByDepth, the least length a balanced rope of each depth has (Fibonacci numbers);
 * minLength, its entry for a depth, or Integer.MAX_VALUE past its end.
 */
public final class RopeByteString extends ByteString {
    public static final int[] minLengthByDepth;
    public final int totalLength;
    public final ByteString left;
    public final ByteString right;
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
        minLengthByDepth = new int[lengths.size()];
        for (int i = 0; i < minLengthByDepth.length; i++) {
            minLengthByDepth[i] = lengths.get(i);
        }
    }

    public RopeByteString(ByteString left, ByteString right) {
        super(new byte[0]);
        this.left = left;
        this.right = right;
        this.totalLength = left.size() + right.size();
        this.treeDepth = Math.max(left.depth(), right.depth()) + 1;
    }

    public static int minLength(int depth) {
        return depth >= minLengthByDepth.length ? Integer.MAX_VALUE : minLengthByDepth[depth];
    }

    @Override
    public int size() {
        return totalLength;
    }

    @Override
    public boolean isBalanced() {
        return totalLength >= minLength(treeDepth);
    }

    @Override
    int depth() {
        return treeDepth;
    }
}
