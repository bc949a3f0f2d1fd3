package coroutines.cancel;

import java.util.concurrent.CancellationException;

import n3.a_2;

 abstract class CancelHelper {

    public static final void cancel(a_2 cancel, CancellationException cancellationException) {
        // The exception argument is unused. a always receives the shared NoCancel instance.
        cancel.a(NoCancel.instance);
    }

    public static void cancelDefault(a_2 cancel, CancellationException cancellationException, int i, Object obj) {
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
