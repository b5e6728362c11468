package ads.identifier;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder client for the advertising-id service. Each method's transaction code (1, 6, 2) must
 * match the one the service expects.
 */
public final class AdvertisingIdProxy extends BinderProxy implements
        AdvertisingIdInterface {

    AdvertisingIdProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
    }

    @Override
    public final String getId() throws RemoteException {
        Parcel obtainAndWriteInterfaceToken = newRequestParcel();
        Parcel transactAndReadException = transactAndRead(1, obtainAndWriteInterfaceToken);
        // The id is read as a string and may be null.
        String readString = transactAndReadException.readString();
        transactAndReadException.recycle();
        return readString;
    }

    @Override
    public final boolean isLimitAdTrackingEnabled() throws RemoteException {
        Parcel obtainAndWriteInterfaceToken = newRequestParcel();
        Parcel transactAndReadException = transactAndRead(6, obtainAndWriteInterfaceToken);
        boolean result = ParcelUtil.readBoolean(transactAndReadException);
        transactAndReadException.recycle();
        return result;
    }

    @Override
    public final boolean setLimitAdTracking(boolean limit) throws RemoteException {
        Parcel obtainAndWriteInterfaceToken = newRequestParcel();
        ParcelUtil.writeBoolean(obtainAndWriteInterfaceToken, limit);
        Parcel transactAndReadException = transactAndRead(2, obtainAndWriteInterfaceToken);
        // The reply is recycled after reading because transactAndRead passes its ownership to the
        // caller.
        boolean result = ParcelUtil.readBoolean(transactAndReadException);
        transactAndReadException.recycle();
        return result;
    }

}
