/*
 * Rebuilds an IntentParcel from a safe parcel. It walks the field headers up to the object's end
 * and keeps field 1 as the intent.
 */
package app.ipc;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads the safe parcel that IntentParcel.writeToParcel wrote: the intent is field 1.
 */
public final class IntentParcelCreator implements Parcelable.Creator<IntentParcel> {

    @Override
    public IntentParcel createFromParcel(Parcel in) {
        int end = SafeParcelReader.validateObjectHeader(in);
        Intent intent = null;
        // Fields may come in any order; each header gives the field id and its size.
        while (in.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(in);
            if (SafeParcelReader.getFieldId(header) == 1) {
                intent = SafeParcelReader.createParcelable(in, header, Intent.CREATOR);
            } else {
                // Unknown fields are skipped by their size, so extra fields from a writer do not
                // break reading.
                SafeParcelReader.skipUnknownField(in, header);
            }
        }
        // Throws if the reader did not stop exactly at the object's end.
        SafeParcelReader.ensureAtEnd(in, end);
        // If field 1 never appeared, the IntentParcel gets a null intent.
        return new IntentParcel(intent);
    }

    @Override
    public IntentParcel[] newArray(int size) {
        return new IntentParcel[size];
    }
}
