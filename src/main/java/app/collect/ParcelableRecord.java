/*
 * Parcelable record of one int code and three strings, written in the SafeParcel field layout,
 * with CREATOR supplied by ParcelableCreator.
 */
package app.collect;

import android.os.Parcel;
import android.os.Parcelable;
import app.creators.ParcelableCreator;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class ParcelableRecord extends AbstractSafeParcelable {
    public int code;

    public String name;

    public String tag;

    public String value;

    public static final Parcelable.Creator<ParcelableRecord> CREATOR = new ParcelableCreator(19);

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field ids 2 to 5 carry code, name, tag and value in order. The int gets a hand-written
        // header of size 4 before writeInt, and finishObjectHeader must run last to close the
        // header opened at headerStart.
        int headerStart = SafeParcelWriter.beginObjectHeader(dest, 20293);
        SafeParcelWriter.writeIntegerHeader(dest, 2, 4);
        dest.writeInt(this.code);
        SafeParcelWriter.writeString(dest, 3, this.name);
        SafeParcelWriter.writeString(dest, 4, this.tag);
        SafeParcelWriter.writeString(dest, 5, this.value);
        SafeParcelWriter.finishObjectHeader(dest, headerStart);
    }
}
