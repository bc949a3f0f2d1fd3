/*
 * Binder interface with a Stub base whose asInterface turns an IBinder into an ObjectWrapper. A
 * null binder gives null, a binder from this process returns its own local object, and any other
 * binder is wrapped in an ObjectWrapperProxy. Both the stub and the lookup match on the same
 * descriptor string.
 */
package app.dynamic;

import android.os.IBinder;
import android.os.IInterface;

import app.remote.BinderStub;

public interface ObjectWrapper extends IInterface {
    public static abstract class Stub extends BinderStub implements ObjectWrapper {
        public Stub() {
            super("com.google.android.gms.dynamic.IObjectWrapper");
        }

        public static ObjectWrapper asInterface(IBinder binder) {
            ObjectWrapper objectWrapper;
            if (binder == null) {
                objectWrapper = null;
            } else {
                IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
                if (localInterface instanceof ObjectWrapper) {
                    objectWrapper = (ObjectWrapper) localInterface;
                } else {
                    objectWrapper = new ObjectWrapperProxy(binder);
                }
            }
            return objectWrapper;
        }
    }
}
