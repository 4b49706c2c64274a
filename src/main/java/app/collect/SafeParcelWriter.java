/*
 * Writes the SafeParcelable wire format: an object header with a placeholder length, then field
 * headers and values, then the length patched in at the end. Every beginObjectHeader must be
 * paired with a finishObjectHeader on the position it returned.
 */
package app.collect;

import android.os.Parcel;

/**
 * The shrinker's form of Play Services' SafeParcelWriter, as the parcelables here call it: the
 * object header takes its magic number, and a field header can be written before its value.
 */
public class SafeParcelWriter {
    /** Opens an object whose header is the given magic; returns where its body starts. */
    public static int beginObjectHeader(Parcel parcel, int magic) {
        // 0xFFFF in the high half marks the long header form, and the low half carries the magic.
        parcel.writeInt(0xFFFF0000 | magic);
        // A placeholder length that finishObjectHeader overwrites once the body is written.
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    /** A field header with the size in the high half; sizes past 0xFFFF take a second int. */
    public static void writeIntegerHeader(Parcel parcel, int id, int size) {
        // Short form example: size 100 with id 3 gives 0x00640003. A size of exactly 0xFFFF also
        // takes the long form, because that value is the marker.
        if (size >= 0xFFFF) {
            parcel.writeInt(0xFFFF0000 | id);
            parcel.writeInt(size);
        } else {
            parcel.writeInt((size << 16) | id);
        }
    }

    /** A null string is left out. */
    public static void writeString(Parcel parcel, int id, String value) {
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeString(parcel, id, value, false);
    }

    public static void finishObjectHeader(Parcel parcel, int start) {
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
