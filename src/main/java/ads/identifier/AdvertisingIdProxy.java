/*
 * Client-side proxy for the advertising-ID service. Each call builds a request parcel tagged with
 * the service descriptor, adds any argument, and sends it with a fixed transaction code. It then
 * reads the typed result from the reply and recycles the reply.
 */
package ads.identifier;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class AdvertisingIdProxy extends BinderProxy implements
        AdvertisingIdInterface {

    AdvertisingIdProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
    }

    @Override
    public final String getId() throws RemoteException {
        Parcel request = newRequestParcel();
        Parcel reply = transactAndRead(1, request);
        String id = reply.readString();
        reply.recycle();
        return id;
    }

    @Override
    public final boolean isLimitAdTrackingEnabled() throws RemoteException {
        Parcel request = newRequestParcel();
        // Each method's code must match the service's dispatch: 1 reads the ID, 6 reads the flag,
        // 2 sets it.
        Parcel reply = transactAndRead(6, request);
        boolean result = ParcelUtil.readBoolean(reply);
        reply.recycle();
        return result;
    }

    @Override
    public final boolean setLimitAdTracking(boolean limit) throws RemoteException {
        Parcel request = newRequestParcel();
        ParcelUtil.writeBoolean(request, limit);
        // The flag is written after the interface token, the only payload this request carries.
        Parcel reply = transactAndRead(2, request);
        boolean result = ParcelUtil.readBoolean(reply);
        reply.recycle();
        return result;
    }

}
