package app.dynamic;

import android.os.IBinder;
import android.os.IInterface;

import app.remote.BinderStub;

public interface ObjectWrapper extends IInterface {
    public static abstract class Stub extends BinderStub implements ObjectWrapper {
        public Stub() {
            super("com.google.android.gms.dynamic.IObjectWrapper");
        }

        public static ObjectWrapper asInterface(IBinder iBinder) {
            ObjectWrapper objectWrapper;
            if (iBinder == null) {
                objectWrapper = null;
            } else {
                IInterface iInterfaceQueryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
                if (iInterfaceQueryLocalInterface instanceof ObjectWrapper) {
                    objectWrapper = (ObjectWrapper) iInterfaceQueryLocalInterface;
                } else {
                    objectWrapper = new ObjectWrapperProxy(iBinder);
                }
            }
            return objectWrapper;
        }
    }
}
