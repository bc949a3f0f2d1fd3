/*
 * Keeps voltage, current and impedance in one array and, on each setMode, recomputes the chosen
 * one from the other two. Mode starts at 1, so the constructor derives the current at once. The
 * getters format any entry, the complex power, its real part, and the impedance's Q and reactive
 * kind.
 */
package app.complexcalc;

import android.content.Context;

import app.complex.ComplexValue;
import app.tormetro.R;
import app.units.ComplexFormatter;
import app.units.UnitFormatter;

/**
 * Ohm's law over complex values: V = I · Z. Index 0 is V, 1 is I and 2 is Z; the mode names the
 * one solved from the other two.
 */
public class ComplexCalculator {
    private final ComplexValue[] values = new ComplexValue[3];
    private int mode = 1;

    public ComplexCalculator(ComplexValue voltage, ComplexValue impedance) {
        values[0] = voltage;
        values[2] = impedance;
        solve();
    }

    public ComplexValue getValue(int index) {
        return values[index];
    }

    // The solved quantity follows on the next setMode, which the screen calls after each edit.
    public void setValue(int index, ComplexValue value) {
        values[index] = value;
    }

    public void setMode(int mode) {
        this.mode = mode;
        solve();
    }

    private void solve() {
        if (mode == 0) values[0] = values[1].times(values[2]);
        // With V = 10 and Z = 3+4i this gives I = 1.2 − 1.6i.
        if (mode == 1) values[1] = values[0].divides(values[2]);
        if (mode == 2) values[2] = values[0].divides(values[1]);
    }

    public String getText(int index, boolean polar) {
        // Only the impedance, index 2, is shown with its unit.
        return format(values[index], polar, index == 2);
    }

    private static String format(ComplexValue value, boolean polar, boolean showUnit) {
        return polar ? ComplexFormatter.formatPolar(value, showUnit, 4) : ComplexFormatter.formatImpedance(value, showUnit, 4);
    }

    // Complex power S = V · conj(I).
    private ComplexValue series() {
        return values[0].times(values[1].conjugate());
    }

    public String getSeriesText(boolean polar) {
        return format(series(), polar, false);
    }

    public String getPowerText() {
        // Only the real part of S is shown. With V = 10 and I = 1.2 − 1.6i, S = 12 + 16i, so 12 is
        // formatted.
        return UnitFormatter.formatPower(series().real(), true, 3);
    }

    public double getQualityFactor() {
        // Q = |X| / R, so Z = 3+4i gives 4/3. A zero R gives infinity, or NaN when X is zero too.
        return Math.abs(values[2].imaginary()) / values[2].real();
    }

    public String getQualityLabel(Context context) {
        double x = values[2].imaginary();
        // Only the sign of the reactance matters: positive is inductive, negative is capacitive
        // and exactly zero is resistive.
        if (x > 0) return context.getString(R.string.label_inductive);
        if (x < 0) return context.getString(R.string.label_capacitive);
        return context.getString(R.string.label_resistive);
    }
}
