package coroutines.cancel;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.CoroutineContext;

/**
 * Public entry points. CancelHelper is package-private, so callers outside this package go through
 * here.
 */
public abstract class CancelFacade {

    public static final void cancel(CoroutineContext cancel, CancellationException cancellationException) {
        CancelHelper.cancel(cancel, cancellationException);
    }

    public static void cancelDefault(CoroutineContext cancel, CancellationException cancellationException, int i, Object obj) {
        CancelHelper.cancelDefault(cancel, cancellationException, i, obj);
    }

}
