package coroutines.cancel;

import java.util.concurrent.CancellationException;

import n3.a_2;

/**
 * Public entry points. CancelHelper is package-private, so callers outside this package go through
 * here.
 */
public abstract class CancelFacade {

    public static final void cancel(a_2 cancel, CancellationException cancellationException) {
        CancelHelper.cancel(cancel, cancellationException);
    }

    public static void cancelDefault(a_2 cancel, CancellationException cancellationException, int i, Object obj) {
        CancelHelper.cancelDefault(cancel, cancellationException, i, obj);
    }

}
