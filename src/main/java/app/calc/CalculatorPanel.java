/*
 * Drives an Ohm's-law calculator screen built from parallel widget rows indexed 0 voltage, 1
 * current, 2 resistance, 3 power. A radio group picks the known pair, and that choice becomes a
 * 4-bit type whose set bits, through BitMaskUtil, are the two values to compute. calculate()
 * resets colors and fields for that type, has the CircuitSolver solve, then writes the results
 * into the edit fields, a result text and four buttons. hide_checkbox() starts instead from the
 * type given at construction, selects the matching radio button and shows the solver's known
 * values.
 */
package app.calc;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Locale;

import app.tormetro.R;
import app.tormetro.support.DarkModeHelper;
import app.units.UnitFormatter;

public class CalculatorPanel {
    Activity activity;
    /**
     * The widget arrays are all indexed by the same value index 0 to 3, and the methods index them
     * directly, so each needs at least four entries.
     */
    LinearLayout[] arr_layout;
    Button[] arr_value;
    CheckBox[] cb_value;
    Context context;
    double[] d_scales;
    EditText[] et_value;
    final String label;
    double[] m_scales;
    double[] mfarad_scales;
    RadioGroup rg_circuit;
    Spinner[] sp_scales;
    TextView tv_result;
    TextView[] tv_values;
    /**
     * Only hide_checkbox reads this field, through check_radio_circuit and display_not_in_circuit;
     * calculate, reset and the refresh methods take the type from the radio group.
     */
    int type;
    CircuitSolver v_calc;
    double[] w_scales;

    public CalculatorPanel(Context context, Activity activity, CircuitSolver v_calc, RadioGroup rg_circuit, TextView[] tv_values, EditText[] et_value, Spinner[] sp_scales, CheckBox[] cb_value,
                           LinearLayout[] arr_layout, TextView tv_result, int type, Button[] arr_value) {
        this.label = "";
        this.m_scales = new double[]{1.0d, 0.001d, 1.0E-6d};
        this.d_scales = new double[]{1.0d, 0.001d, 1.0E-6d};
        this.mfarad_scales = new double[]{1.0d, 1000.0d, 1000000.0d};
        this.w_scales = new double[]{1.0d, 0.001d, 1.0E-6d};
        this.context = context;
        this.activity = activity;
        this.v_calc = v_calc;
        this.rg_circuit = rg_circuit;
        this.tv_values = tv_values;
        this.et_value = et_value;
        this.sp_scales = sp_scales;
        this.cb_value = cb_value;
        this.arr_layout = arr_layout;
        this.tv_result = tv_result;
        this.type = type;
        this.arr_value = arr_value;
    }

    private void check_radio_circuit() {
        // Radio button ids for the types 12, 10, 9, 6, 5 and 3, in that order.
        int[] ids = {R.id.rb_rp, R.id.rb_ip, R.id.rb_ir, R.id.rb_vp, R.id.rb_vr, R.id.rb_vi};
        // Inverse of get_type: each known type selects its radio button, and any other value
        // leaves the group unchanged.
        switch (this.type) {
            case 3:
                this.rg_circuit.check(ids[5]);
                return;
            case 5:
                this.rg_circuit.check(ids[4]);
                return;
            case 6:
                this.rg_circuit.check(ids[3]);
                return;
            case 9:
                this.rg_circuit.check(ids[2]);
                return;
            case 10:
                this.rg_circuit.check(ids[1]);
                return;
            case 12:
                this.rg_circuit.check(ids[0]);
                return;
            default:
                return;
        }
    }

    private void display_not_in_circuit() {
        // The complement bits are the known inputs, so this fills their fields from the solver
        // without highlighting; for example, type 3 shows voltage and current.
        int[] indexes = BitMaskUtil.fromComplementMask(this.type).toArray();
        for (int i = 0; i < indexes.length; i++) {
            formatValue(false, this.v_calc.getValue(indexes[i]), indexes[i]);
        }
    }

    // The type is a 4-bit mask over (V, I, R, P) marking the values to compute.
    private int get_type() {
        int checkedRadioButtonId = this.rg_circuit.getCheckedRadioButtonId();
        // Each button names the known pair and returns the bits of the other two; rb_vi gives 2 +
        // 1 = 3 (resistance and power), and rb_rp gives 8 + 4 = 12 (voltage and current).
        if (checkedRadioButtonId == R.id.rb_vi) {
            return 3;
        }
        if (checkedRadioButtonId == R.id.rb_vr) {
            return 5;
        }
        if (checkedRadioButtonId == R.id.rb_vp) {
            return 6;
        }
        if (checkedRadioButtonId == R.id.rb_ir) {
            return 9;
        }
        if (checkedRadioButtonId == R.id.rb_ip) {
            return 10;
        }
        // Any other checked id, including -1 when nothing is checked, falls back to 3.
        return checkedRadioButtonId == R.id.rb_rp ? 12 : 3;
    }

    private void refresh_choices() {
        int[] indexes = BitMaskUtil.fromMask(get_type()).toArray();
        // Unchecks all four checkboxes first, so that afterwards only the computed pair is
        // checked.
        for (int i = 0; i < 4; i++) {
            this.cb_value[i].setChecked(false);
        }
        // Empties the computed fields so stale results don't remain before solving.
        for (int i = 0; i < indexes.length; i++) {
            this.et_value[indexes[i]].setText("");
            this.cb_value[indexes[i]].setChecked(true);
        }
    }

    /**
     * Writes the value into field index and selects the spinner scale that fits its magnitude. It
     * returns the UnitFormatter text plus CRLF, which calculate joins into the result line.
     * highlight tints the field blue.
     */
    public String formatValue(boolean highlight, double value, int index) {
        String v1;
        String[] value_label_arr = {"", "", "", ""};
        String unit = value_label_arr[index];
        Log.v("AUTO", "Index=" + index + " , Value = " + value);
        // Voltage, current and power pair spinner position 1 with a factor of 1000 and position 2
        // with 10^6. Values under 1e-9, and those of 1 or more, stay unscaled at position 0.
        // Example: 0.0042 falls in the below-1 band, so it selects 1 and scales to 4.2.
        if (index == 0 || index == 1 || index == 3) {
            if (value < 1.0E-9d) {
                v1 = String.format(Locale.getDefault(), "", value);
                this.sp_scales[index].setSelection(0);
            } else if (value < 1.0E-6d) {
                v1 = String.format(Locale.getDefault(), "", value * 1000000.0d);
                this.sp_scales[index].setSelection(2);
            } else if (value < 0.001d) {
                v1 = String.format(Locale.getDefault(), "", value * 1000000.0d);
                this.sp_scales[index].setSelection(2);
            } else if (value < 1.0d) {
                v1 = String.format(Locale.getDefault(), "", value * 1000.0d);
                this.sp_scales[index].setSelection(1);
            } else {
                v1 = String.format(Locale.getDefault(), "", value);
                this.sp_scales[index].setSelection(0);
            }
            if (index == 0) {
                unit = unit + UnitFormatter.formatVoltage(value, true, 3);
            }
            if (index == 1) {
                unit = unit + UnitFormatter.formatCurrent(value, true, 3);
            }
            if (index == 3) {
                unit = unit + UnitFormatter.formatPower(value, true, 3);
            }
        } else if (index == 2) {
            // Resistance scales the other way: position 1 divides by 1000 and position 2 by 10^6,
            // and anything under 1000 stays at position 0. Example: 4700 selects 1 and gives 4.7.
            if (value < 1.0d) {
                v1 = String.format(Locale.getDefault(), "", value);
                this.sp_scales[2].setSelection(0);
            } else if (value < 1000.0d) {
                v1 = String.format(Locale.getDefault(), "", value);
                this.sp_scales[2].setSelection(0);
            } else if (value < 1000000.0d) {
                v1 = String.format(Locale.getDefault(), "", value / 1000.0d);
                this.sp_scales[2].setSelection(1);
            } else if (value < 1.0E9d) {
                v1 = String.format(Locale.getDefault(), "", value / 1000000.0d);
                this.sp_scales[2].setSelection(2);
            } else {
                v1 = String.format(Locale.getDefault(), "", value / 1000000.0d);
                this.sp_scales[2].setSelection(2);
            }
            unit = unit + UnitFormatter.formatResistance(value, 3);
        } else {
            v1 = "";
        }
        // Only the blue tint is set here; the normal color returns only through update_text_color.
        if (highlight) {
            this.et_value[index].setTextColor(Color.rgb(0, 148, 255));
        }
        this.et_value[index].setText(v1);
        return unit + "\r\n";

    }

    public void calculate() {
        // The order matters. refresh_choices empties the computed fields and
        // update_enable_show_hide disables them before solving, so on a solver error those fields
        // stay blank.
        update_text_color();
        refresh_choices();
        update_enable_show_hide();
        int type = get_type();
        // Inputs are read back from the solver itself, so the known values must already be stored
        // through its setters; setKnownValues then reassigns only the known pair.
        double v = this.v_calc.getVoltage();
        double i = this.v_calc.getCurrent();
        double r = this.v_calc.getResistance();
        double p = this.v_calc.getPower();
        this.v_calc.setKnownValues(v, i, r, p, type);
        this.v_calc.solve(type);
        // On error nothing below runs, so tv_result and the buttons keep their previous text.
        if (!this.v_calc.hasError()) {
            int[] indexes = BitMaskUtil.fromMask(type).toArray();
            String s = "";
            // Each computed value is highlighted and its unit line appended; type 3, for example,
            // appends resistance then power.
            for (int index : indexes) {
                s = s + formatValue(true, this.v_calc.getValue(index), index);
            }
            this.tv_result.setText(s);
            // The buttons show all four values, known and computed alike.
            this.arr_value[0].setText(UnitFormatter.formatVoltage(this.v_calc.getVoltage(), true, 3));
            this.arr_value[1].setText(UnitFormatter.formatCurrent(this.v_calc.getCurrent(), true, 3));
            this.arr_value[2].setText(UnitFormatter.formatResistance(this.v_calc.getResistance(), 3));
            this.arr_value[3].setText(UnitFormatter.formatPower(this.v_calc.getPower(), true, 3));
        }
    }

    public void reset() {
        refresh_choices();
        update_text_color();
        update_enable_show_hide();
    }

    public void ClearValues() {
        for (int i = 0; i < this.et_value.length; i++) {
            this.et_value[i].setText("");
        }
    }

    public void update_enable_show_hide() {
        int[] indexes = BitMaskUtil.fromMask(get_type()).toArray();
        // Enables and shows everything first, then disables the computed pair's fields and buttons
        // and hides their layouts; this undoes whatever a previous type had turned off.
        for (int i = 0; i < this.et_value.length; i++) {
            this.et_value[i].setEnabled(true);
        }
        for (int index : indexes) {
            this.et_value[index].setEnabled(false);
        }
        for (int i = 0; i < this.arr_layout.length; i++) {
            this.arr_layout[i].setVisibility(View.VISIBLE);
        }
        for (int index : indexes) {
            this.arr_layout[index].setVisibility(View.GONE);
        }
        for (int i = 0; i < this.arr_value.length; i++) {
            this.arr_value[i].setEnabled(true);
        }
        for (int index : indexes) {
            this.arr_value[index].setEnabled(false);
        }
    }

    public void update_text_color() {
        for (int i = 0; i < this.et_value.length; i++) {
            // Dark mode gets light gray and light mode dark gray, replacing any blue highlight
            // left by formatValue.
            if (!DarkModeHelper.isDarkMode(this.activity)) {
                this.et_value[i].setTextColor(Color.rgb(48, 48, 48));
            } else {
                this.et_value[i].setTextColor(Color.rgb(224, 224, 224));
            }
        }
    }

    public void hide_checkbox() {
        // check_radio_circuit must run first, because update_enable_show_hide reads the type from
        // the radio group; otherwise the layout would follow the previous selection rather than
        // this.type.
        check_radio_circuit();
        display_not_in_circuit();
        update_enable_show_hide();
        for (int i = 0; i < this.cb_value.length; i++) {
            this.cb_value[i].setVisibility(View.GONE);
        }
    }
}
