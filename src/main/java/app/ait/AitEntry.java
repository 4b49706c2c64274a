/*
 * Holds one decoded application-table entry, a control code and a URL, as a media metadata entry
 * that can be sent through a Parcel by way of the CREATOR factory.
 */
package app.ait;

import app.format.StringBuilders;
import androidx.media3.common.Metadata;

import android.os.Parcel;
import android.os.Parcelable;

public final class AitEntry implements Metadata.Entry {
    public static final Parcelable.Creator<AitEntry> CREATOR = new android.support.v4.media.AitEntryCreator(18);

    public final int controlCode;
    public final String url;

    public AitEntry(int controlCode, String url) {
        this.controlCode = controlCode;
        this.url = url;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String toString() {
        return StringBuilders.appendAndBuild(new StringBuilder("Ait(controlCode=").append(this.controlCode).append(",url="), this.url, ")");
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The URL is written before the control code, so the reading side behind CREATOR must read
        // them back in that order.
        parcel.writeString(this.url);
        parcel.writeInt(this.controlCode);
    }
}
