/*
 * Folds three debugging signals into one bit set that callers can test bit by bit. For example, 5
 * means a debuggable build with USB debugging on and no debugger attached.
 */
package app.tormetro.support;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Debug;
import android.provider.Settings;

public abstract class DebugHelper {

    /**
     * Bit 0: the app is debuggable; bit 1: a debugger is connected; bit 2: USB debugging is on.
     */
    public static long getDebugState(Context context) {
        long state = 0;
        if ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) state |= 1;
        if (Debug.isDebuggerConnected()) state |= 2;
        // A missing setting reads as 0, which counts as off.
        if (Settings.Global.getInt(context.getContentResolver(), Settings.Global.ADB_ENABLED, 0) != 0) state |= 4;
        return state;
    }
}
