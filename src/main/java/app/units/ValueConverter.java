/*
 * Moves a positive value to the neighbouring standard value of the series chosen in AppSettings.
 * It searches the value's own decade first and then one decade further out. A value already on the
 * series moves past itself rather than staying put.
 */
package app.units;

import app.tormetro.support.AppSettings;

/**
 * Steps a value to the next standard value of an IEC 60063 series, across decades.
 */
public class ValueConverter {
    static final double[] E6 = {1.0, 1.5, 2.2, 3.3, 4.7, 6.8};
    static final double[] E12 = {1.0, 1.2, 1.5, 1.8, 2.2, 2.7, 3.3, 3.9, 4.7, 5.6, 6.8, 8.2};
    static final double[] E24 = {1.0, 1.1, 1.2, 1.3, 1.5, 1.6, 1.8, 2.0, 2.2, 2.4, 2.7, 3.0,
            3.3, 3.6, 3.9, 4.3, 4.7, 5.1, 5.6, 6.2, 6.8, 7.5, 8.2, 9.1};
    static final double[] E96 = {1.00, 1.02, 1.05, 1.07, 1.10, 1.13, 1.15, 1.18, 1.21, 1.24, 1.27, 1.30,
            1.33, 1.37, 1.40, 1.43, 1.47, 1.50, 1.54, 1.58, 1.62, 1.65, 1.69, 1.74, 1.78, 1.82, 1.87, 1.91,
            1.96, 2.00, 2.05, 2.10, 2.15, 2.21, 2.26, 2.32, 2.37, 2.43, 2.49, 2.55, 2.61, 2.67, 2.74, 2.80,
            2.87, 2.94, 3.01, 3.09, 3.16, 3.24, 3.32, 3.40, 3.48, 3.57, 3.65, 3.74, 3.83, 3.92, 4.02, 4.12,
            4.22, 4.32, 4.42, 4.53, 4.64, 4.75, 4.87, 4.99, 5.11, 5.23, 5.36, 5.49, 5.62, 5.76, 5.90, 6.04,
            6.19, 6.34, 6.49, 6.65, 6.81, 6.98, 7.15, 7.32, 7.50, 7.68, 7.87, 8.06, 8.25, 8.45, 8.66, 8.87,
            9.09, 9.31, 9.53, 9.76};
    // A value this close to a series value, relatively, counts as on it.
    static final double EPSILON = 1e-9;

    static double[] table(AppSettings.ResistorSeries series) {
        // e24 has no case of its own and falls to the default.
        switch (series) {
            case e6: return E6;
            case e12: return E12;
            case e96: return E96;
            default: return E24;
        }
    }

    public double stepUp(AppSettings.ResistorSeries series, double value) {
        double[] t = table(series);
        // The decade is the power of ten at or below the value, so 4700 gives 1000.
        double decade = Math.pow(10, Math.floor(Math.log10(value)));
        // Two decades are enough: in E24, 9100 finds nothing above it below 10000, and the second
        // pass returns 10000.
        for (int k = 0; k < 2; k++, decade *= 10) {
            for (double base : t) {
                double v = base * decade;
                // The margin keeps rounding in base * decade from treating 4700 as its own
                // successor, so in E24, 4700 steps up to 5100.
                if (v > value * (1 + EPSILON)) return v;
            }
        }
        // Reached only when no candidate beats the value, as with zero.
        return value;
    }

    public double stepDown(AppSettings.ResistorSeries series, double value) {
        double[] t = table(series);
        double decade = Math.pow(10, Math.floor(Math.log10(value)));
        for (int k = 0; k < 2; k++, decade /= 10) {
            // Scans from the top of the table so the first hit is the largest value below. In E24,
            // 1000 finds nothing in its own decade and returns 910.
            for (int j = t.length - 1; j >= 0; j--) {
                double v = t[j] * decade;
                if (v < value * (1 - EPSILON)) return v;
            }
        }
        return value;
    }
}
