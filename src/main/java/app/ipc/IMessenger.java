/*
 * Client proxy for a remote messenger, used where the platform class cannot be used directly.
 * MessengerProxy wraps a binder from the other process and sends each Message as one parcel.
 */
package app.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Message;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The platform's android.os.IMessenger binder interface, for the path before API 21.
 */
public interface IMessenger extends IInterface {

    void send(Message msg) throws RemoteException;

    final class MessengerProxy implements IMessenger {

        /**
         * The remote process's binder; every send goes through it, and asBinder returns it.
         */
        private final IBinder remote;

        MessengerProxy(IBinder remote) {
            this.remote = remote;
        }

        @Override
        public IBinder asBinder() {
            return remote;
        }

        /**
         * One-way transaction 1 with the message written after a non-null marker, as the
         * platform's IMessenger expects it.
         */
        @Override
        public void send(Message msg) throws RemoteException {
            Parcel data = Parcel.obtain();
            try {
                data.writeInterfaceToken("android.os.IMessenger");
                data.writeInt(1);
                msg.writeToParcel(data, 0);
                // FLAG_ONEWAY returns without waiting for the remote side, which is why no reply
                // parcel is passed.
                remote.transact(IBinder.FIRST_CALL_TRANSACTION, data, null, IBinder.FLAG_ONEWAY);
            } finally {
                // Recycling in finally returns the parcel to the pool even when transact throws.
                data.recycle();
            }
        }
    }
}
