package com.norritec.act_ohm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.tormetro.R;

@RunWith(RobolectricTestRunner.class)
public class ActivityOhmTest {

    private Activity_ohm start() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("app.tormetro");
        return Robolectric.buildActivity(Activity_ohm.class, launcher).setup().get();
    }

    private static String text(Activity_ohm a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void startsWithVoltageAndCurrentGiven() {
        Activity_ohm a = start();
        assertEquals("250.000 Ω\r\n100.000 mW\r\n", text(a, R.id.tv_msg));
        assertEquals("5.000 V", text(a, R.id.btn_voltage));
        assertEquals("20.000 mA", text(a, R.id.btn_current));
        assertEquals("250.000 Ω", text(a, R.id.btn_resistance));
        assertEquals("100.000 mW", text(a, R.id.btn_power));
        assertEquals(a.getString(R.string.title_ohms_law), a.getSupportActionBar().getTitle().toString());
    }
}
