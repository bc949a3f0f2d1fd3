package coroutines.cancel;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.CoroutineContext;

 abstract class CancelHelper {

    public static final void cancel(CoroutineContext context, CancellationException cause) {
        // The job found under the shared Job key, if any, is cancelled with the given cause.
        Job job = (Job) context.get(Job.KEY);
        if (job != null) job.cancel(cause);
    }

    public static void cancelDefault(CoroutineContext context, CancellationException cause, int mask, Object unused) {
        // Bit 0 of the mask means the exception argument was left out
        CancellationException causeOrNull = null;
        if ((mask & 1) == 0) {
            causeOrNull = cause;
        }
        // With mask=1 null is forwarded, and with mask=0 or mask=2 the given exception is. Either
        // way this reaches cancel above.
        CancelFacade.cancel(context, causeOrNull);
    }

}
