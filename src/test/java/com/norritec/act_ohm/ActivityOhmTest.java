/*
 * Drives the Ohm's law screen Activity_ohm through Robolectric: it clicks buttons, fills dialogs
 * and uses the menu, then reads button texts and ohmModel. Before each test the AppSettings
 * singleton is reset to E24 primary and E12 secondary series, because that state outlives an
 * activity and one test changes it. Dialogs are found through ShadowAlertDialog.getLatestDialog,
 * so the open and press helpers idle the main looper before returning.
 */
package com.norritec.act_ohm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import com.norritec.act_ohm_complex.Activity_ohm_complex;
import com.norritec.act_ohm_old.Activity_tolerance;
import com.norritec.more_app.Activity_moreapp;

import java.util.Locale;

import app.tormetro.R;
import app.tormetro.support.AppSettings;
import app.tormetro.support.LocaleManager;

@RunWith(RobolectricTestRunner.class)
public class ActivityOhmTest {

    @Before
    public void defaults() {
        AppSettings.getInstance().setPrimarySeries(AppSettings.ResistorSeries.e24);
        AppSettings.getInstance().setSecondarySeries(AppSettings.ResistorSeries.e12);
    }

    private Activity_ohm start() {
        Context context = RuntimeEnvironment.getApplication();
        // Starting from the app's launcher intent also proves that Activity_ohm is the entry
        // screen.
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(Activity_ohm.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(Activity_ohm.class, launcher).setup().get();
    }

    /**
     * Works for buttons too, since Button extends TextView.
     */
    private static String text(android.app.Activity root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Clicks a value button and returns the dialog it opened. Idling first makes sure the dialog
     * has been shown and is the latest one.
     */
    private static AlertDialog open(Activity_ohm a, int button) {
        a.findViewById(button).performClick();
        ShadowLooper.idleMainLooper();
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    private static void press(AlertDialog d, int which) {
        d.getButton(which).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void startsWithVoltageAndCurrentGiven() {
        Activity_ohm a = start();
        // The screen starts at 5 V and 20 mA, giving R = 5 / 0.02 = 250 Ω and P = 5 × 0.02 = 100
        // mW, with three decimals and CR LF after each line.
        assertEquals("250.000 Ω\r\n100.000 mW\r\n", text(a, R.id.tv_msg));
        assertEquals("5.000 V", text(a, R.id.btn_voltage));
        assertEquals("20.000 mA", text(a, R.id.btn_current));
        assertEquals("250.000 Ω", text(a, R.id.btn_resistance));
        assertEquals("100.000 mW", text(a, R.id.btn_power));
        assertEquals(a.getString(R.string.title_ohms_law), a.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void anotherPairResetsThePanelAndCalculateRecomputes() {
        Activity_ohm a = start();
        ((RadioButton) a.findViewById(R.id.rb_rp)).setChecked(true);
        // With the resistance and power pair chosen, the voltage and current rows are hidden and
        // their buttons disabled, while resistance and power stay editable.
        assertEquals(View.GONE, a.findViewById(R.id.ll_voltage).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.ll_current).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_resistance).getVisibility());
        assertFalse(a.findViewById(R.id.btn_voltage).isEnabled());
        assertTrue(a.findViewById(R.id.btn_power).isEnabled());
        // The model is set directly instead of through a dialog, and the power keeps its starting
        // 100 mW.
        a.ohmModel.setResistance(1000.0);
        a.findViewById(R.id.btn_calculate).performClick();
        // I = sqrt(P / R) = 10 mA, V = I R = 10 V
        assertEquals("10.000 V", text(a, R.id.btn_voltage));
        assertEquals("10.000 mA", text(a, R.id.btn_current));
    }

    @Test
    public void valueButtonsOpenTheirEditorsAndOkOrCancel() {
        Activity_ohm a = start();
        AlertDialog voltage = open(a, R.id.btn_voltage);
        // The voltage editor has a spinner of signed units with three entries.
        assertEquals(3, ((Spinner) voltage.findViewById(R.id.spinner_signed_units)).getCount());
        ((EditText) voltage.findViewById(R.id.edit_value)).setText("10");
        // OK applies 10 V with the current held at 20 mA, so the resistance becomes 10 / 0.02 =
        // 500 Ω.
        press(voltage, AlertDialog.BUTTON_POSITIVE);
        assertEquals("10.000 V", text(a, R.id.btn_voltage));
        assertEquals("500.000 Ω", text(a, R.id.btn_resistance));

        AlertDialog current = open(a, R.id.btn_current);
        assertTrue(current.findViewById(R.id.spinner_units) != null);
        ((EditText) current.findViewById(R.id.edit_value)).setText("1");
        // Cancel closes the editor and leaves both the button and the model at 20 mA, even though
        // 1 was typed.
        press(current, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(current.isShowing());
        assertEquals("20.000 mA", text(a, R.id.btn_current));
        assertEquals(0.02, a.ohmModel.getCurrent(), 1e-12);

        // The resistance editor has step buttons and the power editor a unit spinner.
        assertTrue(open(a, R.id.btn_resistance).findViewById(R.id.btn_up) != null);
        assertTrue(open(a, R.id.btn_power).findViewById(R.id.spinner_units) != null);
    }

    @Test
    public void zeroCurrentShowsTheInvalidValueAlert() {
        Activity_ohm a = start();
        AlertDialog current = open(a, R.id.btn_current);
        ((EditText) current.findViewById(R.id.edit_value)).setText("0");
        // A zero current is rejected by showing the invalid-value alert, which becomes the latest
        // dialog.
        press(current, AlertDialog.BUTTON_POSITIVE);
        AlertDialog alert = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(a.getString(R.string.alert_invalid_title), shadowOf(alert).getTitle().toString());
        assertEquals(a.getString(R.string.alert_invalid_message), shadowOf(alert).getMessage().toString());
    }

    @Test
    public void clearEmptiesTheValueFields() {
        Activity_ohm a = start();
        ((EditText) a.findViewById(R.id.et_voltage)).setText("12");
        // Clear empties every value field, including ones that were never typed into.
        a.findViewById(R.id.btn_clear).performClick();
        assertEquals("", text(a, R.id.et_voltage));
        assertEquals("", text(a, R.id.et_power));
    }

    @Test
    public void resistanceDialogStepsThroughThePrimarySeries() {
        Activity_ohm a = start();
        ((RadioButton) a.findViewById(R.id.rb_vr)).setChecked(true);
        // With voltage and resistance given, the step buttons walk the E24 primary series in the
        // selected unit: 4.7 at unit position 1 steps up to 5.1, then down twice to 4.3, and the
        // unit stays selected.
        AlertDialog d = open(a, R.id.btn_resistance);
        EditText value = d.findViewById(R.id.edit_value);
        Spinner unit = d.findViewById(R.id.spinner_step_units);
        value.setText("4.7");
        unit.setSelection(1);
        d.findViewById(R.id.btn_up).performClick();
        assertEquals("5.100", value.getText().toString());
        assertEquals(1, unit.getSelectedItemPosition());
        d.findViewById(R.id.btn_down).performClick();
        d.findViewById(R.id.btn_down).performClick();
        assertEquals("4.300", value.getText().toString());
        press(d, AlertDialog.BUTTON_POSITIVE);
        assertEquals("4.300 kΩ", text(a, R.id.btn_resistance));
        // OK stores 4.3 kΩ as 4300 Ω, and with the voltage still at 5 V the current becomes 5 /
        // 4300 A.
        assertEquals(5.0 / 4300, a.ohmModel.getCurrent(), 1e-12);
    }

    @Test
    public void toleranceScreenShowsAndStoresTheSeries() {
        AppSettings.getInstance().setPrimarySeries(AppSettings.ResistorSeries.e24);
        AppSettings.getInstance().setSecondarySeries(AppSettings.ResistorSeries.e6);
        // The tolerance screen preselects its radio buttons from both AppSettings series.
        Activity_tolerance t = Robolectric.buildActivity(Activity_tolerance.class).setup().get();
        assertTrue(((RadioButton) t.findViewById(R.id.rb_res_e24)).isChecked());
        assertTrue(((RadioButton) t.findViewById(R.id.rb_cap_e6)).isChecked());
        ((RadioButton) t.findViewById(R.id.rb_res_e96)).setChecked(true);
        ((RadioButton) t.findViewById(R.id.rb_cap_e24)).setChecked(true);
        t.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(t.isFinishing());
        // Once Back has finished the screen, the new choices are in AppSettings.
        assertEquals(AppSettings.ResistorSeries.e96, AppSettings.getInstance().getPrimarySeries());
        assertEquals(AppSettings.ResistorSeries.e24, AppSettings.getInstance().getSecondarySeries());

        // A new Ohm screen now steps through E96, where 4.75 is followed by 4.87.
        AlertDialog d = open(start(), R.id.btn_resistance);
        EditText value = d.findViewById(R.id.edit_value);
        ((Spinner) d.findViewById(R.id.spinner_step_units)).setSelection(1);
        value.setText("4.75");
        d.findViewById(R.id.btn_up).performClick();
        assertEquals("4.870", value.getText().toString());
    }

    @Test
    public void menuStartsTheOtherScreensAndUpReturns() {
        Activity_ohm a = start();
        // The two arrays pair each menu item with its expected screen by index, and clickMenuItem
        // must report every item as handled.
        int[] items = {R.id.menu_ohm_complex, R.id.menu_tolerance, R.id.menu_more_apps};
        Class<?>[] screens = {Activity_ohm_complex.class, Activity_tolerance.class, Activity_moreapp.class};
        Intent started = null;
        for (int i = 0; i < items.length; i++) {
            assertTrue(shadowOf(a).clickMenuItem(items[i]));
            started = shadowOf(a).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
        }
        // The last started intent, for the more-apps screen, carries no extras and is reused below
        // to build that screen.
        assertEquals(null, started.getExtras());

        Activity_moreapp more = Robolectric.buildActivity(Activity_moreapp.class, started).setup().get();
        // Up is taken only when the manifest names a parent. Robolectric leaves the system's
        // part of navigateUpTo (finishing and bringing back the parent) undone, so the test checks
        // where Up leads.
        assertTrue(shadowOf(more).clickMenuItem(android.R.id.home));
        assertEquals(Activity_ohm.class.getName(), more.getSupportParentActivityIntent().getComponent().getClassName());
    }

    @Test
    public void opensInTheSavedLanguage() {
        Locale before = Locale.getDefault();
        try {
            // The language is saved before the activity is created, and the activity starts with
            // that locale. The default locale is restored in finally.
            new LocaleManager(RuntimeEnvironment.getApplication()).saveLocale("fr", "FR");
            Activity_ohm a = start();
            assertEquals(new Locale("fr", "FR"), a.getResources().getConfiguration().locale);
        } finally {
            Locale.setDefault(before);
        }
    }
}
