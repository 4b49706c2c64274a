package u1;

/** Stand-in: a library supplier interface that ParcelFileDescriptorHelper implements (not identified). */
public interface g_2 {
    Object get();
}
