/*
 * Wraps a Provider so that its first get() result is cached and returned on every later call,
 * using double-checked locking on volatile fields. A private sentinel marks the unset state, so
 * even a null result is cached. Once the value is stored, the wrapped provider is dropped.
 */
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
        // Rejects null, and returns an already-wrapped provider as it is instead of adding a
        // second cache layer.
        return provider instanceof DoubleCheck ? provider : new DoubleCheck(provider);
    }

    public static Object resolve(Object currentInstance, Object newInstance) {
        // value is already set only when provider.get() reentered this same DoubleCheck, and then
        // both results must be the same instance.
        if (currentInstance != UNINITIALIZED) {
            if (currentInstance != newInstance) {
                throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + currentInstance + " & " + newInstance + ". This is likely due to a circular dependency.");
            }
            newInstance = currentInstance;
        }
        return newInstance;
    }

    public Object get() {
        // The fast path reads the volatile field once without locking; the lock is taken only
        // while the value is unset.
        Object result = this.value;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = this.value;
                if (result == UNINITIALIZED) {
                    result = this.provider.get();
                    this.value = resolve(this.value, result);
                    this.provider = null;
                }
            }
        }
        return result;
    }
}
