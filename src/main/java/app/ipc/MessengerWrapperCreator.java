/*
 * Rebuilds MessengerWrapper instances from a parcel that holds a single strong binder.
 */
package app.ipc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads back the binder that MessengerWrapper.writeToParcel wrote.
 */
public final class MessengerWrapperCreator implements Parcelable.Creator<MessengerWrapper> {

    @Override
    public MessengerWrapper createFromParcel(Parcel in) {
        IBinder binder = in.readStrongBinder();
        // A null binder gives a null element instead of a wrapper around nothing.
        return binder != null ? new MessengerWrapper(binder) : null;
    }

    @Override
    public MessengerWrapper[] newArray(int size) {
        return new MessengerWrapper[size];
    }
}
