package app.collect;

import android.os.Parcel;
import android.os.Parcelable;
import creators.ParcelCreator;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

/**
 * Parcelable carrying seven optional strings under fixed field ids.
 */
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
        // Fields are written between beginObjectHeader and finishObjectHeader. The position
        // returned here must be passed to finish, so finish stays last.
        int header = ParcelWriter.beginObjectHeader(parcel, 20293);
        // Each string uses the id that matches its field's number suffix, 2 through 8. Ids must
        // stay paired with their fields.
        ParcelWriter.writeString(parcel, 2, stringField2);
        ParcelWriter.writeString(parcel, 3, stringField3);
        ParcelWriter.writeString(parcel, 4, stringField4);
        ParcelWriter.writeString(parcel, 5, stringField5);
        ParcelWriter.writeString(parcel, 6, stringField6);
        ParcelWriter.writeString(parcel, 7, stringField7);
        ParcelWriter.writeString(parcel, 8, stringField8);
        ParcelWriter.finishObjectHeader(parcel, header);
    }

    static {
        ParcelCreator parcelCreator = new ParcelCreator(21);
        CREATOR = parcelCreator;
    }
}
