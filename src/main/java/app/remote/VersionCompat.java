/*
 * Reports whether the device runs API level 33 (Tiramisu) or newer.
 */
package app.remote;

import android.os.Build;

abstract class VersionCompat {
    static boolean isAtLeastTiramisu() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    }
}
