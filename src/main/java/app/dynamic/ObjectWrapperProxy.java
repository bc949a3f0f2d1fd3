/*
 * Binder-backed ObjectWrapper whose transactions come from BaseProxy.
 */
package app.dynamic;

import android.os.IBinder;

import app.remote.BaseProxy;

/**
 * What ObjectWrapper.Stub.asInterface returns for a binder of another process.
 */
public class ObjectWrapperProxy extends BaseProxy implements ObjectWrapper {
    /**
     * Package-private, so only code in app.dynamic creates it.
     */
    ObjectWrapperProxy(IBinder binder) {
        super(binder, "com.google.android.gms.dynamic.IObjectWrapper");
    }
}
