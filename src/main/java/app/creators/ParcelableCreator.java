/*
 * Reads a SafeParcelable body field by field up to the end offset from its header, storing string
 * fields in a slot array indexed by field id. Kind 19 reads field 2 as an int and strings 3 to 5
 * into a ParcelableRecord. Every other kind reads strings 2 to 8 into a StringsParcel.
 */
package app.creators;

import android.os.Parcel;
import android.os.Parcelable;

import app.collect.ParcelableRecord;
import app.collect.StringsParcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * The shrinker's merged Parcelable.Creator of safe parcelables, picked by kind: 19 reads a
 * ParcelableRecord, 21 a StringsParcel, each by the field ids its writeToParcel uses.
 */
public class ParcelableCreator implements Parcelable.Creator {
    public final int kind;

    public ParcelableCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        // Returns the end offset of the body, and the loop below must stop there.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        ParcelableRecord record = new ParcelableRecord();
        // Nine slots, so ids up to 8 index directly; slots 0 and 1 stay unused.
        String[] strings = new String[9];
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int id = SafeParcelReader.getFieldId(header);
            // For kind 19, id 2 is an int, so it never reaches the string slots.
            if (kind == 19 && id == 2) {
                record.code = SafeParcelReader.readInt(parcel, header);
            } else if (id >= 2 && id <= (kind == 19 ? 5 : 8)) {
                strings[id] = SafeParcelReader.createString(parcel, header);
            } else {
                SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // Throws if the reads ended anywhere other than end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Fields absent from the parcel stay null, or 0 for code.
        if (kind == 19) {
            record.name = strings[3];
            record.tag = strings[4];
            record.value = strings[5];
            return record;
        }
        StringsParcel out = new StringsParcel();
        out.stringField2 = strings[2];
        out.stringField3 = strings[3];
        out.stringField4 = strings[4];
        out.stringField5 = strings[5];
        out.stringField6 = strings[6];
        out.stringField7 = strings[7];
        out.stringField8 = strings[8];
        return out;
    }

    @Override
    public Object[] newArray(int size) {
        // The same test as createFromParcel: kind 19, or anything else.
        return kind == 19 ? new ParcelableRecord[size] : new StringsParcel[size];
    }
}
