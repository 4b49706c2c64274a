/*
 * Carries seven string fields through an Android Parcel in the safe-parcel layout: writeToParcel
 * opens an object header, writes each string under the field id matching the number in its name,
 * and closes the header. CREATOR is the platform hook that builds instances when the parcel is
 * read.
 */
package app.collect;

import android.os.Parcel;
import android.os.Parcelable;
import app.creators.ParcelableCreator;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class StringsParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<StringsParcel> CREATOR;
    public String stringField2;
    public String stringField3;
    public String stringField4;
    public String stringField5;
    public String stringField6;
    public String stringField7;
    public String stringField8;

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The value returned here is handed to finishObjectHeader below, and all field writes must
        // come between those two calls.
        int header = SafeParcelWriter.beginObjectHeader(parcel, 20293);
        SafeParcelWriter.writeString(parcel, 2, stringField2);
        SafeParcelWriter.writeString(parcel, 3, stringField3);
        SafeParcelWriter.writeString(parcel, 4, stringField4);
        SafeParcelWriter.writeString(parcel, 5, stringField5);
        SafeParcelWriter.writeString(parcel, 6, stringField6);
        SafeParcelWriter.writeString(parcel, 7, stringField7);
        SafeParcelWriter.writeString(parcel, 8, stringField8);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }

    static {
        CREATOR = new ParcelableCreator(21);
    }
}
