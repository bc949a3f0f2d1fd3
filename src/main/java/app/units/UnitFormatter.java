/*
 * Turns currents, voltages, resistances and powers into text by picking a metric prefix from
 * magnitude thresholds, then printing with the requested number of decimals. It also provides two
 * stepping helpers. Each builds a fresh ValueConverter and moves a value up or down within the
 * primary series read from the AppSettings singleton.
 */
package app.units;

import app.tormetro.support.AppSettings;

import java.util.Locale;

// Format Current, Voltage, Resistance and Power values for display

public abstract class UnitFormatter
{

  /**
   * Magnitudes under 1e-6, including zero, ignore the decimals argument and print as "%.3e" with
   * the plain unit "A". For example, 0.0025 with decimals 2 gives "2.50 mA".
   */
  public static String formatCurrent(double current, boolean showUnit, int decimals)
  {
    String result = "";
    String format = String.format("%%.%df", decimals);
    String unit = "A";

    if (Math.abs(current) < 1.0e-6)
    {
      result = String.format(Locale.getDefault(),"%.3e", current);
    }
    else if (Math.abs(current) < 1.0e-3)
    {
      result = String.format(Locale.getDefault(),format, current * 1e6);
      unit = "uA";
    }
    else if (Math.abs(current) < 1.0)
    {
      result = String.format(Locale.getDefault(),format, current * 1e3);
      unit = "mA";
    }
    else
    {
      result = String.format(Locale.getDefault(),format, current);
    }

    if (showUnit) result = String.format(Locale.getDefault(), "%s %s", result, unit);
    return result;
  }

  /**
   * Uses the same thresholds as formatCurrent: scientific form below 1e-6, uV below 1e-3, mV below
   * 1, and V otherwise.
   */
  public static String formatVoltage(double voltage, boolean showUnit, int decimals)
  {
    String result;
    String format = String.format("%%.%df", decimals);
    String unit = "V";

    if (Math.abs(voltage) < 1.0e-6)
    {
      result = String.format(Locale.getDefault(),"%.3e", voltage);
    }
    else if (Math.abs(voltage) < 1.0e-3)
    {
      result = String.format(Locale.getDefault(),format, voltage * 1e6);
      unit = "uV";
    }
    else if (Math.abs(voltage) < 1.0)
    {
      result = String.format(Locale.getDefault(),format, voltage * 1e3);
      unit = "mV";
    }
    else
    {
      result = String.format(Locale.getDefault(),format, voltage);
    }

    if (showUnit) result = String.format(Locale.getDefault(), "%s %s", result, unit);
    return result;
  }

  /**
   * Tests the signed value rather than its magnitude, so every negative value stays in ohms, and
   * the unit is always appended. For example, 4700 with decimals 1 gives "4.7 kΩ", and exactly 1e9
   * gives "1.0 GΩ".
   */
  public static String formatResistance(double res, int decimals)
  {
    String result;
    String unit = "Ω";
    String format = String.format(Locale.getDefault(), "%%.%df", decimals);

    if (res < 1.0e3)
    {
      result = String.format(Locale.getDefault(), format, res);
    }
    else if (res < 1.0e6)
    {
      result = String.format(Locale.getDefault(), format, res / 1.0e3);
      unit = "kΩ";
    }
    else if (res < 1.0e9)
    {
      result = String.format(Locale.getDefault(), format, res / 1.0e6);
      unit = "MΩ";
    }
    else
    {
      result = String.format(Locale.getDefault(), format, res / 1.0e9);
      unit = "GΩ";
    }

    result += " " + unit;
    return result;
  }

  /**
   * There is no scientific branch here, so anything under 1e-3, including zero, prints in
   * microwatts: 0 with decimals 2 gives "0.00 uW". 0.25 gives "250.00 mW".
   */
  public static String formatPower(double power, boolean showUnit, int decimals)
  {
    String result;
    String format = String.format("%%.%df", decimals);
    String unit = "W";

    if (Math.abs(power) < 1.0e-3)
    {
      result = String.format(Locale.getDefault(), format, power * 1e6);
      unit = "uW";
    }
    else if (Math.abs(power) < 1.0)
    {
      result = String.format(Locale.getDefault(), format, power * 1e3);
      unit = "mW";
    }
    else
    {
      result = String.format(Locale.getDefault(), format, power);
    }

    if (showUnit) result = String.format(Locale.getDefault(), "%s %s", result, unit);
    return result;
  }

  /**
   * Reads the series from settings on every call, so a changed setting takes effect on the next
   * step.
   */
  public static double convertForward(double value)
  {
    ValueConverter converter = new ValueConverter();
    return converter.stepUp(AppSettings.getInstance().getPrimarySeries(), value);
  }

  public static double convertInverse(double value)
  {
    ValueConverter converter = new ValueConverter();
    return converter.stepDown(AppSettings.getInstance().getPrimarySeries(), value);
  }

}

// eof
