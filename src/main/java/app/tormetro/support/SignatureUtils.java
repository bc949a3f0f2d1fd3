/*
 * Compares an expected hash against the signing certificates of an installed package. A match
 * gives 0; anything else, including a missing package or no certificates, gives 1.
 */
package app.tormetro.support;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

public abstract class SignatureUtils {

    /**
     * 0 when sign is not empty and is the MD5 of one of the package's signing certificates; 1
     * otherwise.
     */
    public static long getSignatureCode(PackageManager pm, String packageName, String sign) {
        if (sign == null || sign.isEmpty()) return 1;
        try {
            PackageInfo info = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            if (info.signatures == null) return 1;
            for (Signature s : info.signatures) {
                // equals is case-sensitive, so sign must use the same letter case that
                // HashUtil.md5Hex produces.
                if (sign.equals(HashUtil.md5Hex(s.toCharsString()))) return 0;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return 1;
        }
        return 1;
    }
}
