/*
 * Turns a raw binder into the advertising-ID interface. A null binder gives null, and a local
 * object registered under the matching descriptor is returned as is. Any other binder is wrapped
 * in a proxy that transacts with it.
 */
package ads.identifier;

import android.os.IBinder;
import android.os.IInterface;

public abstract class AdvertisingIdStub extends  BinderStubBase implements AdvertisingIdInterface{

    public static AdvertisingIdInterface asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
        if (localInterface instanceof AdvertisingIdInterface) {
            return (AdvertisingIdInterface) localInterface;
        }
        return new AdvertisingIdProxy(binder);
    }

}
