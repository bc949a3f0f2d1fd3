/*
 * Runs CircuitSolver over all six type codes with one consistent set of values. It then zeroes the
 * divisor each type needs and expects failure.
 */
package app.calc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CircuitSolverTest {
    // 10 V, 2 A, 5 Ω, 20 W; each mode is given two of them and must find the other two.
    private static final double[] EXPECTED = {10.0, 2.0, 5.0, 20.0};

    private static void solveFrom(int type) {
        CircuitSolver s = new CircuitSolver(1.0, 1.0);
        s.setKnownValues(10.0, 2.0, 5.0, 20.0, type);
        // solve reports success as 0; failure is -1 with hasError set, as the second test shows.
        assertEquals(0, s.solve(type));
        assertFalse(s.hasError());
        for (int i = 0; i < 4; i++) assertEquals("mode " + type + " value " + i, EXPECTED[i], s.getValue(i), 1e-9);
    }

    @Test
    public void everyPairSolvesTheOtherTwo() {
        for (int type : new int[]{3, 5, 6, 9, 10, 12}) solveFrom(type);
    }

    @Test
    public void zeroDivisorIsAnError() {
        // Each pair is a type code and the index of the input zeroed for it.
        int[][] cases = {{3, 1}, {5, 2}, {6, 3}, {9, 2}, {10, 1}, {12, 2}};
        for (int[] c : cases) {
            CircuitSolver s = new CircuitSolver(10.0, 2.0);
            double[] values = {10.0, 2.0, 5.0, 20.0};
            values[c[1]] = 0.0;
            s.setKnownValues(values[0], values[1], values[2], values[3], c[0]);
            assertEquals(-1, s.solve(c[0]));
            assertTrue(s.hasError());
        }
        // An index outside the four values reads as -1.0.
        assertEquals(-1.0, new CircuitSolver(10.0, 2.0).getValue(4), 0.0);
    }
}
