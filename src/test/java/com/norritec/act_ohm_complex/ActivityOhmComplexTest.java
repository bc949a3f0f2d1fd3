/*
 * Drives the complex Ohm's-law screen under Robolectric and checks the texts it renders for V, I,
 * Z and the power summary. Each test starts a fresh activity and reads button labels as "symbol
 * CRLF value". It changes state through the radio buttons, which pick the display form and the
 * solved quantity, or through the value dialog a button opens. All expected figures follow from
 * the starting V = 103.92 + 60 j and Z = 400 − 300 j.
 */
package com.norritec.act_ohm_complex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import app.complex.ComplexValue;
import app.tormetro.R;

@RunWith(RobolectricTestRunner.class)
public class ActivityOhmComplexTest {

    private static Activity_ohm_complex start() {
        return Robolectric.buildActivity(Activity_ohm_complex.class).setup().get();
    }

    private static String text(Activity_ohm_complex a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Clicks the button, then idles the main looper so the dialog it posts is shown before the
     * latest dialog is read.
     */
    private static AlertDialog open(Activity_ohm_complex a, int button) {
        a.findViewById(button).performClick();
        ShadowLooper.idleMainLooper();
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    @Test
    public void startsWithCurrentSolvedFromVoltageAndImpedance() {
        Activity_ohm_complex a = start();
        assertEquals("V\r\n103.9200 + 60.0000 j", text(a, R.id.btn_voltage));
        // I = V / Z, where |V| ≈ 120 at 30° and |Z| = 500 at −36.87°, so I = 0.24 at 66.87°, which
        // is 0.0943 + 0.2207 j.
        assertEquals("I\r\n0.0943 + 0.2207 j", text(a, R.id.btn_current));
        assertEquals("Z\r\n400.0000   -300.0000 j Ω", text(a, R.id.btn_impedance));
        // The solved quantity's button is disabled while the given ones stay clickable.
        assertFalse(a.findViewById(R.id.btn_current).isEnabled());
        assertTrue(a.findViewById(R.id.btn_voltage).isEnabled());
        String result = text(a, R.id.tv_result);
        // S = V times the conjugate of I, so the real part is 103.92·0.0943 + 60·0.2207 ≈ 23.04
        // and the imaginary part is 60·0.0943 − 103.92·0.2207 ≈ −17.28; the real part is P.
        assertTrue(result, result.contains("S = 23.0390   -17.2792 j\r\n"));
        assertTrue(result, result.contains("P = 23.039 W\r\n"));
        // The factor is |X| / R = 300 / 400 = 0.75, and it is labelled capacitive because the
        // reactance is negative.
        assertTrue(result, result.contains("Q = 0.75 (capacitive)"));
        assertEquals(a.getString(R.string.title_ohms_law_complex), a.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void qualityLabelFollowsTheSignOfTheReactance() {
        Activity_ohm_complex a = start();
        // Slot 2 holds the impedance, so the label and factor follow its imaginary part, and zero
        // reactance gives factor 0.
        a.cc.setValue(2, new ComplexValue(400.0, 300.0));
        assertEquals("inductive", a.cc.getQualityLabel(a));
        a.cc.setValue(2, new ComplexValue(400.0, 0.0));
        assertEquals("resistive", a.cc.getQualityLabel(a));
        assertEquals(0.0, a.cc.getQualityFactor(), 0.0);
    }

    @Test
    public void polarShowsMagnitudeAndAngle() {
        Activity_ohm_complex a = start();
        ((RadioButton) a.findViewById(R.id.rb_polar)).setChecked(true);
        assertEquals("I\r\n0.2400 ∠ 66.8706°", text(a, R.id.btn_current));
        assertEquals("Z\r\n500.0000 ∠ -36.8699° Ω", text(a, R.id.btn_impedance));
        assertTrue(text(a, R.id.tv_result).contains("S = 28.7987 ∠ -36.8699°"));
        ((RadioButton) a.findViewById(R.id.rb_rectangular)).setChecked(true);
        assertEquals("I\r\n0.0943 + 0.2207 j", text(a, R.id.btn_current));
    }

    @Test
    public void dialogStoresTheValueAndTheModeOnOkOnly() {
        Activity_ohm_complex a = start();
        ((RadioButton) a.findViewById(R.id.rb_solve_voltage)).setChecked(true);
        AlertDialog d = open(a, R.id.btn_current);
        // The dialog is prefilled with the current's real part.
        assertEquals("0.0943", ((EditText) d.findViewById(R.id.edit_first)).getText().toString());
        ((EditText) d.findViewById(R.id.edit_first)).setText("1");
        ((EditText) d.findViewById(R.id.edit_second)).setText("0");
        // Cancel discards the typed 1 + 0 j, so the current keeps its old value.
        d.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertEquals("I\r\n0.0943 + 0.2207 j", text(a, R.id.btn_current));

        d = open(a, R.id.btn_current);
        ((EditText) d.findViewById(R.id.edit_first)).setText("1");
        ((EditText) d.findViewById(R.id.edit_second)).setText("0");
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // V = I · Z
        assertEquals("V\r\n400.0000   -300.0000 j", text(a, R.id.btn_voltage));
        assertFalse(a.findViewById(R.id.btn_voltage).isEnabled());

        ((RadioButton) a.findViewById(R.id.rb_polar)).setChecked(true);
        ((RadioButton) a.findViewById(R.id.rb_solve_impedance)).setChecked(true);
        d = open(a, R.id.btn_current);
        // In polar mode the first field takes the magnitude and the second the angle in degrees.
        assertEquals(a.getString(R.string.label_magnitude), ((TextView) d.findViewById(R.id.tv_first)).getText().toString());
        ((EditText) d.findViewById(R.id.edit_first)).setText("2");
        ((EditText) d.findViewById(R.id.edit_second)).setText("90");
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Z = V / I = 500 ∠ -36.87° / 2 ∠ 90°
        assertEquals("Z\r\n250.0000 ∠ -126.8699° Ω", text(a, R.id.btn_impedance));
    }
}
