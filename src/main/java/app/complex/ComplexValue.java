/*
 * Immutable complex number held as rectangular parts, with multiplication, division, conjugate,
 * magnitude and angle. Each operation returns a new instance, so one value can be shared between
 * the calculator and the dialog.
 */
package app.complex;

/**
 * A complex number, as the complex Ohm's law screen computes with it.
 */
public class ComplexValue {
    private final double re;
    private final double im;

    public ComplexValue(double real, double imaginary) {
        this.re = real;
        this.im = imaginary;
    }

    public double real() { return re; }

    public double imaginary() { return im; }

    public double magnitude() { return Math.hypot(re, im); }

    /** The angle in radians. */
    public double phase() { return Math.atan2(im, re); }

    public ComplexValue times(ComplexValue b) {
        return new ComplexValue(re * b.re - im * b.im, re * b.im + im * b.re);
    }

    public ComplexValue divides(ComplexValue b) {
        // d is |b|², and division multiplies by conj(b)/d: 10 / (3+4i) = (30 − 40i)/25 = 1.2 −
        // 1.6i. A zero b makes d zero, so the parts come out infinite or NaN.
        double d = b.re * b.re + b.im * b.im;
        return new ComplexValue((re * b.re + im * b.im) / d, (im * b.re - re * b.im) / d);
    }

    public ComplexValue conjugate() { return new ComplexValue(re, -im); }
}
