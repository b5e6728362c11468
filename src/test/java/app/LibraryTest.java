/*
 * Robolectric unit tests for the supporting library classes. They cover the advertising-id binder
 * interface, local and remote; MessengerWrapper sending and parceling; IntentParcel keeping an
 * intent; and CollectionUtil dropping nulls. roundTrip writes a Parcelable into a Parcel and reads
 * it back through its CREATOR, which the parcel tests share.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.ads.identifier.AdvertisingIdService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ads.identifier.AdvertisingIdInterface;
import ads.identifier.AdvertisingIdProxy;
import ads.identifier.AdvertisingIdStub;
import app.ipc.IntentParcel;
import app.ipc.MessengerWrapper;
import app.util.CollectionUtil;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {

    private static <T extends Parcelable> T roundTrip(T value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        // Rewinds before reading; without this the creator would read from the end of what was
        // written.
        parcel.setDataPosition(0);
        T back = creator.createFromParcel(parcel);
        parcel.recycle();
        return back;
    }

    @Test
    public void advertisingIdCrossesTheBinder() throws Exception {
        // A binder with no local interface attached is wrapped in a proxy, so every call below
        // crosses the transact path.
        AdvertisingIdInterface id = AdvertisingIdStub.asInterface(new AdvertisingIdService("ad-id-1"));
        assertTrue(id instanceof AdvertisingIdProxy);
        assertEquals("ad-id-1", id.getId());
        assertFalse(id.isLimitAdTrackingEnabled());
        // setLimitAdTracking returns the state it has just set, true then false, and each later
        // read agrees.
        assertTrue(id.setLimitAdTracking(true));
        assertTrue(id.isLimitAdTrackingEnabled());
        assertFalse(id.setLimitAdTracking(false));
        assertFalse(id.isLimitAdTrackingEnabled());

        Binder local = new Binder();
        // A binder carrying a local interface under this descriptor is handed back as that same
        // object, with no proxy.
        local.attachInterface(id, "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
        assertSame(id, AdvertisingIdStub.asInterface(local));
        assertNull(AdvertisingIdStub.asInterface(null));
    }

    @Test
    public void messengerWrapperSendsAndParcelsByBinder() throws Exception {
        List<Integer> received = new ArrayList<>();
        // The handler records each message's what value, so the list shows what reached it.
        Handler handler = new Handler(Looper.getMainLooper(), msg -> received.add(msg.what));
        MessengerWrapper wrapper = new MessengerWrapper(new Messenger(handler).getBinder());
        wrapper.send(Message.obtain(null, 7));
        // Messenger delivery is posted to the main looper, so it must be run before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(7), received);

        MessengerWrapper back = roundTrip(wrapper, MessengerWrapper.CREATOR);
        // Equality and hash code after a parcel round trip show that both rest on the binder,
        // which a different binder breaks below.
        assertEquals(wrapper, back);
        assertEquals(wrapper.hashCode(), back.hashCode());
        assertFalse(wrapper.equals(new MessengerWrapper(new Binder())));
    }

    @Test
    public void intentParcelKeepsItsIntent() {
        // Action, data URI and an int extra are each checked after the round trip.
        Intent intent = new Intent("open", Uri.parse("https://example.com/x")).putExtra("key", 5);
        Intent back = roundTrip(new IntentParcel(intent), IntentParcel.CREATOR).getIntent();
        assertEquals("open", back.getAction());
        assertEquals(intent.getData(), back.getData());
        assertEquals(5, back.getIntExtra("key", 0));
    }

    @Test
    public void nonNullListKeepsOrder() {
        // Nulls at the front and in between are dropped and the remaining order stays a then b.
        assertEquals(List.of("a", "b"), CollectionUtil.nonNullList(Arrays.asList(null, "a", null, "b")));
    }
}
