package app.collect;

import java.io.OutputStream;

/**
 * OutputStream that discards every byte and only counts them.
 */
public final class ByteCounterStream extends OutputStream {
    public final int kind;
    /**
     * Kept as a long so totals beyond Integer.MAX_VALUE do not wrap.
     */
    public long count;

    public ByteCounterStream(int i) {
        this.count = 0L;
        this.kind = i;
    }

    @Override // java.io.OutputStream
    public final void write(int i) {
        this.count++;
    }

    @Override // java.io.OutputStream
    public final void write(byte[] bArr) {
        // Every kind counts the full array length the same way.
        switch (this.kind) {
            case 0:
                this.count += (long) bArr.length;
                break;
            case 1:
                this.count += (long) bArr.length;
                break;
            default:
                this.count += (long) bArr.length;
                break;
        }
    }

    @Override // java.io.OutputStream
    public final void write(byte[] bArr, int i, int i2) {
        switch (this.kind) {
            case 0:
                // Rejects a negative offset or length, or an offset past the end of the array.
                if (i < 0 || i > bArr.length || i2 < 0) {
                    throw new IndexOutOfBoundsException();
                }
                int i3 = i2 + i;
                // A negative sum catches int overflow. For example, offset 10 with length
                // Integer.MAX_VALUE wraps below zero.
                if (i3 > bArr.length || i3 < 0) {
                    throw new IndexOutOfBoundsException();
                }
                // Only the requested length is counted. For example, offset 4 with length 6 adds
                // 6.
                this.count += (long) i2;
                break;
            case 1:
                if (i < 0 || i > bArr.length || i2 < 0) {
                    throw new IndexOutOfBoundsException();
                }
                int i4 = i2 + i;
                if (i4 > bArr.length || i4 < 0) {
                    throw new IndexOutOfBoundsException();
                }
                this.count += (long) i2;
                break;
            default:
                if (i < 0 || i > bArr.length || i2 < 0) {
                    throw new IndexOutOfBoundsException();
                }
                int i5 = i2 + i;
                if (i5 > bArr.length || i5 < 0) {
                    throw new IndexOutOfBoundsException();
                }
                this.count += (long) i2;
                break;
        }
    }
}
