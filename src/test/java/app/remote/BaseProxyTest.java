/*
 * Drives BaseProxy against an in-process binder that logs every transaction. It also checks how
 * ObjectWrapper.Stub.asInterface chooses between the local object and a proxy.
 */
package app.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.dynamic.ObjectWrapper;
import app.dynamic.ObjectWrapperProxy;

@RunWith(RobolectricTestRunner.class)
public class BaseProxyTest {

    /** A local binder that records the codes and flags that reach it. */
    static class RecordingBinder extends Binder {
        final List<Integer> codes = new ArrayList<>();
        final List<Integer> flags = new ArrayList<>();

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flag) {
            codes.add(code);
            flags.add(flag);
            // Writes the no-exception header, so a caller reading the reply sees success.
            if (reply != null) reply.writeNoException();
            // Returning true reports the call as handled.
            return true;
        }
    }

    /**
     * Minimal subclass, because the test needs only BaseProxy's own methods.
     */
    static class Proxy extends BaseProxy {
        Proxy(IBinder binder) {
            super(binder, "test.descriptor");
        }
    }

    @Test
    public void sendsTheCodeItIsGiven() throws RemoteException {
        RecordingBinder binder = new RecordingBinder();
        Proxy proxy = new Proxy(binder);
        proxy.transactOneway(7, proxy.obtainParcel());
        // The reply parcel belongs to the caller, which recycles it.
        proxy.transactForReply(9, proxy.obtainParcel()).recycle();
        proxy.transactRaw(11, proxy.obtainParcel());
        assertEquals(List.of(7, 9, 11), binder.codes);
        // Flag 1 is IBinder.FLAG_ONEWAY, so only transactOneway sends a one-way call; the other
        // two wait for the call to finish.
        assertEquals(List.of(1, 0, 0), binder.flags);
        assertSame(binder, proxy.asBinder());
    }

    @Test
    public void asInterfaceGivesLocalObjectOrProxy() {
        assertNull(ObjectWrapper.Stub.asInterface(null));
        ObjectWrapper.Stub local = new ObjectWrapper.Stub() {
            @Override
            protected boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
                // Never invoked; only the stub's identity matters here.
                return false;
            }
        };
        // A stub in the same process comes back as itself, with no proxy around it.
        assertSame(local, ObjectWrapper.Stub.asInterface(local));
        Binder remote = new Binder();
        ObjectWrapper wrapper = ObjectWrapper.Stub.asInterface(remote);
        // A plain Binder has no local ObjectWrapper, so asInterface wraps it in a proxy over that
        // same binder.
        assertTrue(wrapper instanceof ObjectWrapperProxy);
        assertSame(remote, wrapper.asBinder());
    }
}
