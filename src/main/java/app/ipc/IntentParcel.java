package app.ipc;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable holder for a single Intent.
 */
public final class IntentParcel extends u3.a_2 {
    public static final Parcelable.Creator<IntentParcel> CREATOR = new IntentParcelCreator();
    Intent intent;

    public IntentParcel(Intent intent) {
        this.intent = intent;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        int a = u3.c_2.a(parcel);
        // The intent is written as field 1; reading must use the same field number.
        u3.c_2.p(parcel, 1, intent, i, false);
        u3.c_2.b(parcel, a);
    }

    public Intent getIntent() {
        return intent;
    }
}
