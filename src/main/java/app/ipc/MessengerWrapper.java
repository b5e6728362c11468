/*
 * Holds a Binder-backed messenger endpoint and lets it cross process boundaries as a Parcelable.
 * The constructor picks the platform Messenger or an IMessenger proxy by SDK level. getBinder,
 * send, equals, hashCode and writeToParcel all use whichever of the two fields is set.
 */
package app.ipc;

import android.os.Build;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public final class MessengerWrapper implements Parcelable {
    public static final Parcelable.Creator<MessengerWrapper> CREATOR = new MessengerWrapperCreator();
    Messenger messenger;
    IMessenger binder;

    public MessengerWrapper(IBinder target) {
        // Exactly one of messenger or binder is set here, so each method checks messenger for null
        // and otherwise falls back to binder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.messenger = new Messenger(target);
        } else {
            this.binder = new IMessenger.MessengerProxy(target);
        }
    }

    public final IBinder getBinder() {
        if (messenger != null) {
            return this.messenger.getBinder();
        }
        return this.binder.asBinder();
    }

    public final void send(Message msg) throws RemoteException {
        if (messenger != null) {
            this.messenger.send(msg);
        } else {
            this.binder.send(msg);
        }
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * Two wrappers are equal when they wrap the same IBinder, whichever path built them; a
     * non-MessengerWrapper argument throws on the cast and yields false.
     */
    @Override
    public final boolean equals(Object other) {
        if (other == null) {
            return false;
        }
        try {
            return getBinder().equals(((MessengerWrapper) other).getBinder());
        } catch (ClassCastException e) {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        return getBinder().hashCode();
    }

    /**
     * Only the strong binder is written, so the receiving side rebuilds the wrapper from that
     * binder alone.
     */
    @Override
    public final void writeToParcel(Parcel out, int flags) {
        if (messenger != null) {
            out.writeStrongBinder(this.messenger.getBinder());
        } else {
            out.writeStrongBinder(this.binder.asBinder());
        }
    }
}
