/*
 * Client-side base for Binder proxies. obtainParcel starts a request with the interface token, and
 * the transact helpers send it under a code the subclass chooses. Every helper recycles the
 * request parcel in a finally block, so a parcel must not be used again after it is passed in.
 */
package app.remote;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class BaseProxy implements IInterface {
    private final IBinder binder;
    private final String descriptor;

    protected BaseProxy(IBinder binder, String descriptor) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    protected final void transactOneway(int code, Parcel data) {
        try {
            // One-way call with no reply parcel that returns without waiting; a RemoteException is
            // rethrown unchecked.
            this.binder.transact(code, data, null, IBinder.FLAG_ONEWAY);
        } catch (RemoteException e) {
            throw sneakyThrow(e);
        } finally {
            data.recycle();
        }
    }

    protected final Parcel obtainParcel() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(this.descriptor);
        return data;
    }

    public final IBinder asBinder() {
        return this.binder;
    }

    protected final Parcel transactForReply(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            this.binder.transact(code, data, reply, 0);
            // readException rethrows an exception written by the remote side, and in that case the
            // reply is recycled here. Otherwise the caller owns the returned reply and must
            // recycle it.
            reply.readException();
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
        return reply;
    }

    protected final void transactRaw(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            // For calls whose reply carries nothing but a possible exception; both parcels are
            // recycled here.
            this.binder.transact(code, data, reply, 0);
            reply.readException();
        } finally {
            data.recycle();
            reply.recycle();
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, and the erased cast does nothing at
        // runtime, so the original checked exception propagates.
        throw (T) thrown;
    }
}
