/*
 * Abstract contract that maps an input to a launch Intent, and a result code plus Intent back to a
 * result.
 */
package activity.result;

import android.content.Context;
import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

public abstract class ActivityResultContract {
    public abstract Intent createIntent(Context context, Object input);

    /**
     * By default there is no synchronous result: after the context null check it returns null.
     */
    public SynchronousResult getSynchronousResult(Context context, Object input) {
        Intrinsics.checkNotNullParameter(context, "context");
        return null;
    }

    public abstract Object parseResult(int resultCode, Intent intent);

    public abstract static class SynchronousResult {
    }
}
