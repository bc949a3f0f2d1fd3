/*
 * Public entry points that forward coroutine-context cancellation to the package-private
 * CancelHelper, one taking an explicit cause and one taking a default-argument mask.
 */
package coroutines.cancel;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.CoroutineContext;

public abstract class CancelFacade {

    public static final void cancel(CoroutineContext context, CancellationException cause) {
        CancelHelper.cancel(context, cause);
    }

    public static void cancelDefault(CoroutineContext context, CancellationException cause, int mask, Object unused) {
        CancelHelper.cancelDefault(context, cause, mask, unused);
    }

}
