package ads.identifier;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderProxy implements IInterface {

    private final IBinder binder;

    private final String  descriptor;

    protected BinderProxy(IBinder binder, String descriptor) {
        this.binder = binder;
        this.descriptor = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }

    /**
     * Every request starts with the interface token, so it must be written before any argument.
     */
    protected final Parcel newRequestParcel() {
        Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken(this.descriptor);
        return obtain;
    }

    /**
     * Always recycles the request parcel. On success the caller owns the reply and must recycle
     * it. On a runtime exception the reply is recycled here.
     */
    protected final Parcel transactAndRead(int code, Parcel obtain) throws RemoteException {
        Parcel obtain2 = Parcel.obtain();
        try {
            this.binder.transact(code, obtain, obtain2, 0);
            obtain2.readException();
            return obtain2;
        } catch (RuntimeException e) {
            obtain2.recycle();
            throw e;
        } finally {
            obtain.recycle();
        }
    }

}
