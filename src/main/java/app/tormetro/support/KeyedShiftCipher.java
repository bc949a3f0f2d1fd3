/*
 * Shift cipher whose text starts with three digit keys. Payload character i uses key i mod 3:
 * ASCII letters shift within their case, digits shift within 0-9, and anything else is copied but
 * still advances the key cycle. With keys 1, 2 and 3, encoding "ab9" gives "123bd2", and decoding
 * "123bd2" gives "ab9" back.
 */
package app.tormetro.support;

import java.util.Random;

public abstract class KeyedShiftCipher {

    /**
     * Decode/decrypt a Caesar-like cipher where the first 3 digits are the key.
     * Non-alphanumeric characters are passed through unchanged.
     */
    public static String decode(String encoded_text) {
        if (encoded_text == null) return "";
        if (encoded_text.length()<4) return "";

        // Extract 3 keys (first 3 chars are digits 0-9)
        int key[] = new int[3];
        for (int i=0;i<3;i++)
        {
            // Precondition: the first three characters are digits, so each key is 0 to 9 and the
            // single wrap below keeps results in range.
            key[i]=(int) encoded_text.charAt(i)-48;
        }

        // Decrypt the remaining characters
        StringBuilder sb_out = new StringBuilder();

        int j = 0;
        for (int i=3; i < encoded_text.length();i++)
        {
            int ch = (int) encoded_text.charAt(i);
            boolean upperAlpha = (ch >= 65 && ch <= 90);
            boolean lowerAlpha = (ch >= 97 && ch <= 122);
            boolean digit = (ch >= 48 && ch <=57);

            if (upperAlpha || lowerAlpha)
            {
                int base = upperAlpha ? 65 : 97;
                ch -= base;
                ch -= key[j];
                // One add of 26 is enough because ch starts in 0-25 and the key is at most 9.
                if (ch < 0) ch += 26;
                ch += base;
            }
            if (digit)
            {
                ch -= 48;
                ch -= key[j];
                if (ch< 0) ch+=10;
                ch+=48;
            }
            sb_out.append(Character.toString((char)ch));
            // j advances for every character, including copied ones, so encode and decode stay
            // aligned on the same key.
            j++;
            j %= 3;
        }
        String decoded = sb_out.toString();
        return decoded;
    }

    /**
     * Encode/encrypt a string using a Caesar-like cipher with random 3-digit key prefix.
     */
    public static String encode(Random random, String plain) {
        if (plain == null) return "";
        if (plain.length()==0) return "";

        // Generate 3 random keys (digits 1-9)
        int key[] = new int[3];

        for (int i=0;i<3;i++)
        {
            // nextInt(9) gives 0-8, so keys run from 1 to 9 and every letter and digit actually
            // moves.
            key[i] = 1 + random.nextInt(9); //0 means no shift
        }

        StringBuilder sb_out = new StringBuilder();
        sb_out.append(Character.toString((char)(key[0]+48)));
        sb_out.append(Character.toString((char)(key[1]+48)));
        sb_out.append(Character.toString((char)(key[2]+48)));

        int j=0;
        for (int i=0;i< plain.length();i++)
        {
            int ch = (int) plain.charAt(i);
            boolean upperAlpha = (ch >= 65 && ch <= 90);
            boolean lowerAlpha = (ch >= 97 && ch <= 122);
            boolean digit = (ch >= 48 && ch <=57);

            if (upperAlpha || lowerAlpha)
            {
                int base = upperAlpha ? 65 : 97;
                ch -= base;
                ch += key[j];
                if (ch >= 26) ch -=26;
                ch += base;
            }
            if (digit)
            {
                ch -= 48;
                ch += key[j];
                if (ch>=10) ch-=10;
                ch += 48;
            }
            sb_out.append(Character.toString((char)ch));
            j++;
            j%=3;
        }
        return sb_out.toString();
    }
}
