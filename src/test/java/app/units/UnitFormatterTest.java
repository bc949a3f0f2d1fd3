/*
 * Checks how UnitFormatter picks a unit prefix from the magnitude for current, voltage, resistance
 * and power. The US locale is set for the whole class and restored after it. With the unit flag
 * false only the number is printed.
 */
package app.units;

import static org.junit.Assert.assertEquals;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.util.Locale;

public class UnitFormatterTest {
    private static Locale saved;

    @BeforeClass
    public static void english() {
        saved = Locale.getDefault();
        Locale.setDefault(Locale.US);
    }

    @AfterClass
    public static void restore() {
        Locale.setDefault(saved);
    }

    @Test
    public void currentAndVoltageRanges() {
        // Below the micro range, current and voltage stay in base units in scientific form: 5e-7
        // asked with one decimal prints as 5.000e-07.
        assertEquals("5.000e-07 A", UnitFormatter.formatCurrent(5e-7, true, 1));
        assertEquals("250.0 uA", UnitFormatter.formatCurrent(2.5e-4, true, 1));
        assertEquals("20.00 mA", UnitFormatter.formatCurrent(0.02, true, 2));
        assertEquals("-1.50", UnitFormatter.formatCurrent(-1.5, false, 2));
        assertEquals("5.000e-07 V", UnitFormatter.formatVoltage(5e-7, true, 1));
        assertEquals("12.0 uV", UnitFormatter.formatVoltage(1.2e-5, true, 1));
        // The prefix is chosen from the magnitude and the sign is kept, so -0.5 V becomes -500.0
        // mV.
        assertEquals("-500.0 mV", UnitFormatter.formatVoltage(-0.5, true, 1));
        assertEquals("230.00", UnitFormatter.formatVoltage(230, false, 2));
    }

    @Test
    public void resistanceAndPowerRanges() {
        // Resistance prefixes follow the signed value: -5000 stays in ohms while 4700 becomes 4.70
        // kΩ.
        assertEquals("-5000.00 Ω", UnitFormatter.formatResistance(-5000, 2));
        assertEquals("999.00 Ω", UnitFormatter.formatResistance(999, 2));
        assertEquals("4.70 kΩ", UnitFormatter.formatResistance(4700, 2));
        assertEquals("2.20 MΩ", UnitFormatter.formatResistance(2.2e6, 2));
        assertEquals("1.50 GΩ", UnitFormatter.formatResistance(1.5e9, 2));
        // Power as small as 2e-9 W stays in microwatts as 0.002 uW instead of switching to
        // scientific form.
        assertEquals("0.002 uW", UnitFormatter.formatPower(2e-9, true, 3));
        assertEquals("100.000 mW", UnitFormatter.formatPower(0.1, true, 3));
        assertEquals("60.0", UnitFormatter.formatPower(60, false, 1));
    }
}
