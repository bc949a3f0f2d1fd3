/*
 * Coroutine job exposed as a context element. Its single Key object lets a context find the job by
 * Job.KEY.
 */
package coroutines.cancel;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.CoroutineContext;

public interface Job extends CoroutineContext.Element {
    final class Key implements CoroutineContext.Key{
        /**
         * Shared singleton. The private constructor keeps INSTANCE the only instance.
         */
        static final Key INSTANCE = new Key();
        private Key(){}
    }

    Key KEY = Key.INSTANCE;

    void cancel(CancellationException cause);
}
