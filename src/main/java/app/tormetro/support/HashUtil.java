/*
 * Two string helpers: an MD5 digest written as lowercase hex, and reversal of character order,
 * which DeviceCheck uses to build its match strings at run time.
 */
package app.tormetro.support;

import android.util.Log;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public abstract class HashUtil {

    /**
     * Compute MD5 hash of input string and return hex representation.
     */
    public static String md5Hex(String input) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] messageDigest = md.digest(input.getBytes());
            // Signum 1 keeps the digest positive, and toString(16) drops leading zeros, so a
            // digest starting with byte 0x0a gives 31 digits and the loop adds one '0'.
            BigInteger bigInt = new BigInteger(1, messageDigest);
            String hashtext = bigInt.toString(16);
            // Pad to 32 hex chars
            while (hashtext.length() < 32) {
                hashtext = "0" + hashtext;
            }
            return hashtext;
        } catch (NoSuchAlgorithmException e) {
            Log.e("tormetro", e.getLocalizedMessage());
        }
        // Reached only if MD5 is unavailable.
        return null;
    }

    /**
     * Reverse a string.
     */
    public static String reverse(String s) {
        StringBuilder str = new StringBuilder(s);
        return String.valueOf(str.reverse());
    }
}
