// Stand-in for Google Play services' advertising-id service (not here): a Binder that answers
// the codes 1 (id), 6 (is ad tracking limited) and 2 (set the limit) from its own state.
package com.google.android.gms.ads.identifier;

import android.os.Binder;
import android.os.Parcel;

public final class AdvertisingIdService extends Binder {

    private static final String DESCRIPTOR =
            "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";

    private final String id;
    private boolean limitAdTracking;

    public AdvertisingIdService(String id) {
        this.id = id;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        data.enforceInterface(DESCRIPTOR);
        if (code == 2) {
            limitAdTracking = data.readInt() != 0;
        } else if (code != 1 && code != 6) {
            return false;
        }
        reply.writeNoException();
        if (code == 1) {
            reply.writeString(id);
        } else {
            reply.writeInt(limitAdTracking ? 1 : 0);
        }
        return true;
    }
}
