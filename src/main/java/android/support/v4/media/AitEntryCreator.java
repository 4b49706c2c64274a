/*
 * A Parcelable creator whose kind must be 18. Both methods throw IllegalStateException for any
 * other kind, so a wrong kind fails on first use rather than at construction.
 */
package android.support.v4.media;

import android.os.Parcel;
import android.os.Parcelable;

import app.ait.AitEntry;

/**
 * The shrinker's merged Parcelable.Creator, picked by kind. Only kind 18, AitEntry's, is created
 * in this program: it reads the parcel in the order AitEntry.writeToParcel writes it.
 */
public final class AitEntryCreator implements Parcelable.Creator {
    public final int kind;

    public AitEntryCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        if (kind != 18) {
            throw new IllegalStateException("no creator of kind " + kind);
        }
        // The string is read before the int. Swapping the two reads would misread the parcel,
        // because reads must follow the write order.
        String url = parcel.readString();
        return new AitEntry(parcel.readInt(), url);
    }

    @Override
    public Object[] newArray(int size) {
        if (kind != 18) {
            throw new IllegalStateException("no creator of kind " + kind);
        }
        return new AitEntry[size];
    }
}
