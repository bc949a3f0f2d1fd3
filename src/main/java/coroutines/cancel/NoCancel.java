package coroutines.cancel;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.CoroutineContext;

public interface NoCancel extends CoroutineContext.Element {
    final class NoCancelImpl implements CoroutineContext.Key{
        /**
         * Shared singleton. The private constructor keeps INSTANCE the only instance.
         */
        static final NoCancelImpl INSTANCE = new NoCancelImpl();
        private NoCancelImpl(){}
    }

    NoCancelImpl instance = NoCancelImpl.INSTANCE;

    void cancel(CancellationException cause);
}
