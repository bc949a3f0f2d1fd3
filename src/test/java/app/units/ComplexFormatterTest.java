/*
 * Fixes ComplexFormatter's string forms of a ComplexValue: rectangular, polar and each part alone.
 * The US locale is set for the whole class so decimal points and exponents print the same way
 * everywhere, and it is restored afterwards. The boolean argument appends " Ω", and the int sets
 * the number of decimals.
 */
package app.units;

import static org.junit.Assert.assertEquals;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.util.Locale;

import app.complex.ComplexValue;

public class ComplexFormatterTest {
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

    private static ComplexValue c(double re, double im) {
        return new ComplexValue(re, im);
    }

    @Test
    public void rectangularPicksNotationFromTheRealPart() {
        // A negative imaginary part is set off by three spaces instead of " + ". An imaginary part
        // that rounds to zero at the requested decimals is left out. A real part that would round
        // to zero switches to scientific form.
        assertEquals("3.00 + 4.00 j Ω", ComplexFormatter.formatImpedance(c(3, 4), true, 2));
        assertEquals("3.00   -4.00 j", ComplexFormatter.formatImpedance(c(3, -4), false, 2));
        assertEquals("3.00", ComplexFormatter.formatImpedance(c(3, 1e-4), false, 2));
        assertEquals("1.00e-04 + 5.00 j", ComplexFormatter.formatImpedance(c(1e-4, 5), false, 2));
        assertEquals("1.00e-04", ComplexFormatter.formatImpedance(c(1e-4, 1e-4), false, 2));
    }

    @Test
    public void polarGoesScientificForATinyMagnitude() {
        // Polar form prints the magnitude and the angle in degrees, so 3 + 4j gives 5 at 53.13°. A
        // magnitude of 1e-4 puts both numbers in scientific form, including the 90° angle.
        assertEquals("5.00 ∠ 53.13° Ω", ComplexFormatter.formatPolar(c(3, 4), true, 2));
        assertEquals("1.00e-04 ∠ 9.00e+01°", ComplexFormatter.formatPolar(c(0, 1e-4), false, 2));
    }

    @Test
    public void partFormattersPrintThePartTheirNameSays() {
        ComplexValue z = c(3, -4);
        assertEquals("3.00 Ω", ComplexFormatter.formatRealPart(z, true, 2));
        assertEquals("-4.00", ComplexFormatter.formatImagPart(z, 2));
        // formatPhase gives radians and formatPhaseDegrees gives degrees: atan2(-4, 3) is about
        // -0.93 rad, or -53.13°.
        assertEquals("-0.93", ComplexFormatter.formatPhase(z, 2));
        assertEquals("-53.13", ComplexFormatter.formatPhaseDegrees(z, 2));
    }

    @Test
    public void partFormattersPrintZeroFixedAndTinyValuesScientific() {
        // An exact zero stays fixed as 0.00, while a nonzero value that would round to zero prints
        // in scientific form. The last case gives a phase of about 1e-4 degrees, since atan of a
        // tiny x is close to x.
        assertEquals("0.00", ComplexFormatter.formatRealPart(c(0, 1), false, 2));
        assertEquals("1.00e-04", ComplexFormatter.formatRealPart(c(1e-4, 1), false, 2));
        assertEquals("0.00", ComplexFormatter.formatImagPart(c(1, 0), 2));
        assertEquals("-1.00e-04", ComplexFormatter.formatImagPart(c(1, -1e-4), 2));
        assertEquals("0.00", ComplexFormatter.formatPhase(c(1, 0), 2));
        assertEquals("1.00e-04", ComplexFormatter.formatPhase(c(1, 1e-4), 2));
        assertEquals("0.00", ComplexFormatter.formatPhaseDegrees(c(1, 0), 2));
        assertEquals("1.00e-04", ComplexFormatter.formatPhaseDegrees(c(1, Math.toRadians(1e-4)), 2));
    }
}
