/*
 * Contract that wraps an IntentSenderRequest in an Intent under a fixed action and extra key, and
 * hands back the raw result code and Intent as an ActivityResult. createIntent casts its Object
 * input and delegates to buildIntent, which does the null checks and builds the Intent.
 */
package activity.result;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.IntentSenderRequest;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class IntentSenderContract extends ActivityResultContract {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        /**
         * The DefaultConstructorMarker argument is ignored, so passing null, as the Companion field does, is enough.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }

    public Intent buildIntent(Context context, IntentSenderRequest intentSenderRequest) {
        Intrinsics.checkNotNullParameter(context, "context");
        // A null request throws here, before any Intent is built.
        Intrinsics.checkNotNullParameter(intentSenderRequest, "input");
        Intent intent = new Intent("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST").putExtra("androidx.activity.result.contract.extra.INTENT_SENDER_REQUEST", intentSenderRequest);
        Intrinsics.checkNotNullExpressionValue(intent, "Intent(ACTION_INTENT_SEN…NT_SENDER_REQUEST, input)");
        return intent;
    }

    @Override
    public Intent createIntent(Context context, Object input) {
        // An input that is not an IntentSenderRequest throws ClassCastException at this cast.
        return buildIntent(context, (IntentSenderRequest) input);
    }

    @Override
    public ActivityResult parseResult(int resultCode, Intent intent) {
        // Both values pass through unchanged; the result code is not interpreted here.
        return new ActivityResult(resultCode, intent);
    }
}
