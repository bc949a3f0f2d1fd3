/*
 * Turns a complex value into display strings: rectangular form, polar form with the angle in
 * degrees, or a single real part, imaginary part or phase. All methods are static and share no
 * state, so they can be called in any order. Each method builds its printf pattern at run time
 * from the requested number of decimals. It then switches to scientific notation when the number
 * that decides the layout is below 1e-3 in magnitude.
 */
package app.units;

import app.complex.ComplexValue;

import java.util.Locale;

//== support methods ===================================================
public abstract class ComplexFormatter
{
  /**
   * Chooses one of four layouts from two tests. A real part under 1e-3 in magnitude is printed in
   * scientific form, and an imaginary part under 1e-3 is left out entirely. With decimals 2, real
   * 3 and imaginary 4, the result is "3.00 + 4.00 j".
   */
  public static String formatImpedance(ComplexValue result, boolean showUnit, int decimals)
  {
    String res_s = "";

    double r = result.real();
    double i = result.imaginary();

    // The doubled "%%" becomes a literal percent sign, so with decimals 2 the pattern f is "%.2f"
    // and fc is "%.2f %c %.2f j". The decimal separator follows the default locale.
    String f = String.format(Locale.getDefault(),"%%.%df", decimals);
    String fc = String.format(Locale.getDefault(),"%%.%df %%c %%.%df j", decimals, decimals);

    String fs = String.format(Locale.getDefault(),"%%.%de", decimals);
    String fsc = String.format(Locale.getDefault(),"%%.%de %%c %%.%df j", decimals, decimals);

    // An exact zero also takes this branch, so a zero real part prints in scientific form, for
    // example "0.00e+00".
    if (Math.abs(r) < 1.0e-3)
    {
      if (Math.abs(i) < 1e-3)    res_s = String.format(Locale.getDefault(), fs, r);
      else {
        // A positive imaginary part gets '+'. A negative one gets a space instead, because the
        // formatted number already carries its own minus sign.
        char ima_sign = (i < 0.0) ? ' ' : '+';
        res_s = String.format(Locale.getDefault(), fsc, r, ima_sign, i);
      }
    }
    else
    {
      if (Math.abs(i) < 1e-3)    res_s = String.format(Locale.getDefault(), f, r);
      else {
        char ima_sign = (i < 0.0) ? ' ' : '+';
        res_s = String.format(Locale.getDefault(), fc, r, ima_sign, i);
      }
    }
    if (showUnit) res_s += " Ω";
    return res_s;
  }

  /**
   * Converts the phase from radians to degrees. The magnitude alone picks the pattern for both
   * numbers, so a small magnitude also puts the angle in scientific form. With decimals 1,
   * magnitude 5 and phase π/2, the result is "5.0 ∠ 90.0°".
   */
  public static String formatPolar(ComplexValue result, boolean showUnit, int decimals)
  {
    String res_s = "";
    double r = result.magnitude();
    double i = result.phase() / Math.PI * 180.0;

    String f = String.format(Locale.getDefault(),"%%.%df", decimals);
    String fs = String.format(Locale.getDefault(),"%%.%de", decimals);

    if (Math.abs(r) < 1.0e-3)
    {
      res_s = String.format(Locale.getDefault(),  fs + " ∠ " + fs + "°", r,i);
    }
    else
    {
      res_s = String.format(Locale.getDefault(), f + " ∠ " + f + "°", r,i);
    }
    if (showUnit) res_s += " Ω";
    return res_s;
  }

  /**
   * An exact zero prints in fixed form as "0.00", while other values under 1e-3 print in
   * scientific form. With decimals 2, a real part of 0.0005 gives "5.00e-04".
   */
  public static String formatRealPart(ComplexValue result, boolean showUnit, int decimals)
  {
    String res_s = "";
    double r = result.real();

    String f = String.format(Locale.getDefault(),"%%.%df", decimals);
    String fs = String.format(Locale.getDefault(),"%%.%de", decimals);

    if (Math.abs(r) < 1.0e-3)
    {
      if (r == 0.0) res_s = String.format(Locale.getDefault(),f, 0.0);
      else res_s = String.format(Locale.getDefault(),fs, r);
    }
    else
    {
      res_s = String.format(Locale.getDefault(),f, r);
    }
    if (showUnit) res_s += " Ω";
    return res_s;
  }

  /**
   * Follows the same zero and 1e-3 rules as formatRealPart, applied to the imaginary part, and
   * never appends a unit.
   */
  public static String formatImagPart(ComplexValue result, int decimals)
  {
    String res_s = "";
    double i = result.imaginary();

    String f = String.format(Locale.getDefault(),"%%.%df", decimals);
    String fs = String.format(Locale.getDefault(), "%%.%de", decimals);

    if (Math.abs(i) < 1.0e-3)
    {
      if (i  == 0.0) res_s = String.format(Locale.getDefault(),f, 0.0);
      else res_s = String.format(Locale.getDefault(),fs, i);
    }
    else
    {
      res_s = String.format(Locale.getDefault(), f, i);
    }
    return res_s;
  }

  /**
   * Prints the phase in radians, exactly as phase() returns it, using the same zero and 1e-3
   * rules.
   */
  public static String formatPhase(ComplexValue result, int decimals)
  {
    String res_s = "";
    double i = result.phase();

    String f = String.format(Locale.getDefault(),"%%.%df", decimals);
    String fs = String.format(Locale.getDefault(),"%%.%de", decimals);

    if (Math.abs(i) < 1.0e-3)
    {
      if (i  == 0.0) res_s = String.format(Locale.getDefault(), f, 0.0);
      else res_s = String.format(Locale.getDefault(), fs, i);
    }
    else
    {
      res_s = String.format(Locale.getDefault(),f, i);
    }
    return res_s;
  }

  /**
   * The 1e-3 threshold is tested after conversion, so it means a thousandth of a degree here, not
   * of a radian.
   */
  public static String formatPhaseDegrees(ComplexValue result, int decimals)
  {
    String res_s = "";

    double i = result.phase() / Math.PI * 180.0;

    String f = String.format(Locale.getDefault(),"%%.%df", decimals);
    String fs = String.format(Locale.getDefault(), "%%.%de", decimals);

    if (Math.abs(i) < 1.0e-3)
    {
      if (i  == 0.0) res_s = String.format(Locale.getDefault(),f, 0.0);
      else res_s = String.format(Locale.getDefault(),fs, i);
    }
    else
    {
      res_s = String.format(Locale.getDefault(),f, i);
    }
    return res_s;
  }
}

// eof
