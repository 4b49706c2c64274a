package y3;

/** Stand-in: a library interface that ParcelFileDescriptorHelper implements (not identified). */
public interface f_2 {
    long adjustOffset(long toOffset);
}
