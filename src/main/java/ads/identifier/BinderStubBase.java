/*
 * Local binder stubs extend this, so the object answers asBinder with itself and can be handed to
 * other processes as is.
 */
package ads.identifier;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Base of the binder stubs: the stub is its own binder.
 */
public abstract class BinderStubBase extends Binder implements IInterface {

    @Override
    public IBinder asBinder() {
        return this;
    }

}
