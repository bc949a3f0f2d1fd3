package coroutines.cancel;

import n3.a_2;

public interface NoCancel extends a_2.a_3 {
    final class NoCancelImpl implements a_2.b_2{
        /**
         * Shared singleton. The private constructor keeps INSTANCE the only instance.
         */
        static final NoCancelImpl INSTANCE = new NoCancelImpl();
        private NoCancelImpl(){}
    }

    NoCancelImpl instance = NoCancelImpl.INSTANCE;
}
