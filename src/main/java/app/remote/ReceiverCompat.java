/*
 * Registers a broadcast receiver, passing RECEIVER_EXPORTED on API 33 and later, where that flag
 * constant exists, and using the two-argument call before that.
 */
package app.remote;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

public abstract class ReceiverCompat extends ContextCompat {
    public static Intent registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        return VersionCompat.isAtLeastTiramisu() ?
                context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED) :
                context.registerReceiver(receiver, filter);
    }
}
