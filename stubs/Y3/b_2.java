package Y3;

/** Stand-in: a library interface that ParcelFileDescriptorHelper implements (not identified); no member of it is called. */
public interface b_2 {
}
