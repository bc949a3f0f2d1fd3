package app.tormetro.support;

import java.text.NumberFormat;
import java.text.ParseException;

public abstract class NumberParser {
    /**
     * Parse a number using the device's default locale.
     * Handles comma or dot as decimal separator if the locale expects it.
     * Returns {@code defaultValue} if the string cannot be parsed.
     */
    public static double parseDoubleOrDefault(String s, double defaultValue) {
        try {
            // Parsing need not consume the whole string: "12abc" gives 12, while text with no
            // leading number falls back to the default.
            return NumberFormat.getInstance().parse(s).doubleValue();
        } catch (ParseException e) {
            return defaultValue;
        }
    }
}
