package app.scope;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DoubleCheck implements Provider {
    private static final Object UNINITIALIZED = new Object();
    private volatile Object value;
    private volatile Provider provider;

    private DoubleCheck(Provider provider) {
        this.value = UNINITIALIZED;
        this.provider = provider;
    }

    public static Provider of(Provider provider) {
        Preconditions.checkNotNull(provider);
        return provider instanceof DoubleCheck ? provider : new DoubleCheck(provider);
    }

    public static Object resolve(Object obj, Object obj2) {
        if (obj != UNINITIALIZED) {
            if (obj != obj2) {
                throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + obj + " & " + obj2 + ". This is likely due to a circular dependency.");
            }
            obj2 = obj;
        }
        return obj2;
    }

    public Object get() {
        Object obj = this.value;
        Object obj2 = UNINITIALIZED;
        if (obj == obj2) {
            synchronized (this) {
                obj = this.value;
                if (obj == obj2) {
                    obj = this.provider.get();
                    this.value = resolve(this.value, obj);
                    this.provider = null;
                }
            }
        }
        return obj;
    }
}
