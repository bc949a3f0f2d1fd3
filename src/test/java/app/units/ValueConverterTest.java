/*
 * Tests ValueConverter's stepUp and stepDown, which move a value to the next or previous standard
 * value of a resistor series and cross into the neighbouring decade when needed. near allows a
 * relative error of one part in a billion.
 */
package app.units;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import app.tormetro.support.AppSettings.ResistorSeries;

public class ValueConverterTest {
    private final ValueConverter converter = new ValueConverter();

    private static void near(double expected, double actual) {
        assertEquals(expected, actual, expected * 1e-9);
    }

    @Test
    public void stepsAcrossDecadesInEachSeries() {
        // 9.1 is the top of an E24 decade, so stepping up gives 10, and stepping down from 1.0
        // gives 0.91 in the decade below.
        near(10.0, converter.stepUp(ResistorSeries.e24, 9.1));
        near(0.91, converter.stepDown(ResistorSeries.e24, 1.0));
        near(4870.0, converter.stepUp(ResistorSeries.e96, 4750.0));
        near(4640.0, converter.stepDown(ResistorSeries.e96, 4750.0));
        near(6.8, converter.stepUp(ResistorSeries.e6, 4.7));
        near(100.0, converter.stepUp(ResistorSeries.e12, 82.0));
        near(1.5e6, converter.stepDown(ResistorSeries.e6, 2.2e6));
    }

    @Test
    public void valueOffTheSeriesStepsToTheNeighbours() {
        // 4800 lies between 4700 and 5100, so each direction lands on the nearest series value on
        // its side.
        near(5100.0, converter.stepUp(ResistorSeries.e24, 4800.0));
        near(4700.0, converter.stepDown(ResistorSeries.e24, 4800.0));
    }

    @Test
    public void roundingErrorStillCountsAsOnTheSeries() {
        // Values a rounding error away from 4.7 count as 4.7 itself, so stepping moves to its
        // neighbours 5.1 and 4.3 instead of stopping at 4.7.
        near(5.1, converter.stepUp(ResistorSeries.e24, 4.7 + 1e-12));
        near(4.3, converter.stepDown(ResistorSeries.e24, 0.1 * 47));
    }
}
