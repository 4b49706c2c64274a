/*
 * An output stream that keeps none of the bytes written to it and only adds their number to a
 * public running total. The kind set at construction picks a switch branch in the array writes,
 * but every branch adds the same amount, so the total is the same for any kind.
 */
package app.collect;

import java.io.OutputStream;

public final class ByteCounterStream extends OutputStream {
    public final int kind;
    /**
     * Bytes accepted so far, starting at zero; it is a long, not an int, so totals past about two
     * billion bytes still fit.
     */
    public long count;

    public ByteCounterStream(int kind) {
        this.count = 0L;
        this.kind = kind;
    }

    @Override // java.io.OutputStream
    public final void write(int b) {
        this.count++;
    }

    /**
     * Adds the whole array length, so a 16-byte array raises count by 16; a null array fails with
     * NullPointerException when its length is read.
     */
    @Override // java.io.OutputStream
    public final void write(byte[] bytes) {
        switch (this.kind) {
            case 0:
                this.count += bytes.length;
                break;
            case 1:
                this.count += bytes.length;
                break;
            default:
                this.count += bytes.length;
                break;
        }
    }

    /**
     * Checks the range as OutputStream requires, then counts only length bytes, not the array
     * size. For a 10-byte array, offset 8 with length 2 gives end 10 and adds 2, while length 3
     * gives end 11 and throws IndexOutOfBoundsException.
     */
    @Override // java.io.OutputStream
    public final void write(byte[] bytes, int offset, int length) {
        switch (this.kind) {
            case 0:
                if (offset < 0 || offset > bytes.length || length < 0) {
                    throw new IndexOutOfBoundsException();
                }
                // The end < 0 test catches int overflow: offset 5 with length Integer.MAX_VALUE
                // wraps the sum to a negative number, which would otherwise pass the upper-bound
                // check.
                int end = length + offset;
                if (end > bytes.length || end < 0) {
                    throw new IndexOutOfBoundsException();
                }
                this.count += length;
                break;
            case 1:
                if (offset < 0 || offset > bytes.length || length < 0) {
                    throw new IndexOutOfBoundsException();
                }
                int end2 = length + offset;
                if (end2 > bytes.length || end2 < 0) {
                    throw new IndexOutOfBoundsException();
                }
                this.count += length;
                break;
            default:
                if (offset < 0 || offset > bytes.length || length < 0) {
                    throw new IndexOutOfBoundsException();
                }
                int end3 = length + offset;
                if (end3 > bytes.length || end3 < 0) {
                    throw new IndexOutOfBoundsException();
                }
                this.count += length;
                break;
        }
    }
}
