/*
 * Two screen-size checks: a physical diagonal from pixel counts and densities, and the
 * configuration's size class.
 */
package app.tormetro.support;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

public abstract class ScreenUtils {

    /**
     * The screen's diagonal in inches, from the display metrics.
     */
    public static double getScreenDiagonal(Activity activity) {
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        // For example, 1080 px at 400 dpi is 2.7 in and 1920 px is 4.8 in, giving a diagonal of
        // about 5.51 in.
        double width = dm.widthPixels / (double) dm.xdpi;
        double height = dm.heightPixels / (double) dm.ydpi;
        return Math.sqrt(width * width + height * height);
    }

    public static boolean isTablet(Context context) {
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        // Size classes are ordered, so xlarge passes too.
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
