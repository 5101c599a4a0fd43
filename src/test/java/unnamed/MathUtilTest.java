/*
 * roundDecimal rounds to the given number of places, with halves going away from zero: -1.5 gives
 * -2 and 19.5 gives 20. A carry such as 9.96 to 10.0 reaches the whole part.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MathUtilTest {
    @Test
    public void roundsHalfUpAndCarriesIntoTheWholePart() {
        assertEquals(1.23, MathUtil.roundDecimal(1.2345, 2), 0);
        assertEquals(1.24, MathUtil.roundDecimal(1.2367, 2), 0);
        assertEquals(10.0, MathUtil.roundDecimal(9.96, 1), 0);
        assertEquals(20.0, MathUtil.roundDecimal(19.5, 0), 0);
        assertEquals(-2.0, MathUtil.roundDecimal(-1.5, 0), 0);
        assertEquals(-10.0, MathUtil.roundDecimal(-9.5, 0), 0);
    }

    @Test
    public void roundsValuesThatPrintInExponentForm() {
        // Java prints these doubles with an exponent, as 1.5E-4 and 1.23456789E7.
        assertEquals(0.0002, MathUtil.roundDecimal(0.00015, 4), 0);
        assertEquals(0.0, MathUtil.roundDecimal(0.00015, 2), 0);
        assertEquals(-0.0002, MathUtil.roundDecimal(-0.00015, 4), 0);
        assertEquals(12345679.0, MathUtil.roundDecimal(12345678.9, 0), 0);
    }
}
