package coroutines.cancel;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.CoroutineContext;

 abstract class CancelHelper {

    public static final void cancel(CoroutineContext cancel, CancellationException cancellationException) {
        // The job found under the shared NoCancel key, if any, is cancelled with the given cause.
        NoCancel job = (NoCancel) cancel.get(NoCancel.instance);
        if (job != null) job.cancel(cancellationException);
    }

    public static void cancelDefault(CoroutineContext cancel, CancellationException cancellationException, int i, Object obj) {
        // Bit 0 of the mask means the exception argument was left out
        CancellationException cancellationException2 = null;
        if ((i & 1) == 0) {
            cancellationException2 = cancellationException;
        }
        // With i=1 null is forwarded, and with i=0 or i=2 the given exception is. Either way this
        // reaches cancel above.
        CancelFacade.cancel(cancel, cancellationException2);
    }

}
