package com.norritec.act_ohm_old;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.tormetro.support.AppSettings;
import app.tormetro.support.ScreenUtils;
import app.tormetro.R;

/**
 * Settings screen for the AppSettings primary and secondary series. Choices are written only when
 * leaving with Back.
 */
public class Activity_tolerance extends AppCompatActivity {
    Context context = this;
    RadioGroup rdgp_r, rdgp_c;
    RadioButton rdbtn_res_e24, rdbtn_res_e96, rdbtn_cap_e6, rdbtn_cap_e12, rdbtn_cap_e24;
    TextView tv_msg_r, tv_msg_c;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back is consumed on key-down. saveSettings stores the choices and finishes the activity,
        // and returning true skips the default back handling. Other keys pass through.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_BACK:
                    saveSettings();
                    return true;
            }
        }

        return super.dispatchKeyEvent(event);
    }

    public void saveSettings() {
        String msg1 = "";
        String msg2 = "";
        // If neither button is checked, the primary series is left unchanged and msg1 stays empty.
        if (rdgp_r.getCheckedRadioButtonId() == R.id.rb_res_e24) {
            AppSettings.getInstance().setPrimarySeries(AppSettings.ResistorSeries.e24);
            msg1 = "Res E24";
        } else if ((rdgp_r.getCheckedRadioButtonId() == R.id.rb_res_e96)) {
            AppSettings.getInstance().setPrimarySeries(AppSettings.ResistorSeries.e96);
            msg1 = "Res E96";
        }

        // The capacitor choices are stored through the same ResistorSeries type, as the secondary
        // series.
        if (rdgp_c.getCheckedRadioButtonId() == R.id.rb_cap_e6) {
            AppSettings.getInstance().setSecondarySeries(AppSettings.ResistorSeries.e6);
            msg2 = "Cap E6";
        } else if (rdgp_c.getCheckedRadioButtonId() == R.id.rb_cap_e12) {
            AppSettings.getInstance().setSecondarySeries(AppSettings.ResistorSeries.e12);
            msg2 = "Cap E12";
        } else if (rdgp_c.getCheckedRadioButtonId() == R.id.rb_cap_e24) {
            AppSettings.getInstance().setSecondarySeries(AppSettings.ResistorSeries.e24);
            msg2 = "Cap E24";
        }

        Log.i("Setting:", msg1 + " " + msg2);
        finish();
    }

    public void findViews() {
        rdgp_r = findViewById(R.id.rdgp_res);
        rdgp_c = findViewById(R.id.rdgp_cap);
        rdbtn_res_e24 = findViewById(R.id.rb_res_e24);
        rdbtn_res_e96 = findViewById(R.id.rb_res_e96);
        rdbtn_cap_e6 = findViewById(R.id.rb_cap_e6);
        rdbtn_cap_e12 = findViewById(R.id.rb_cap_e12);
        rdbtn_cap_e24 = findViewById(R.id.rb_cap_e24);
        tv_msg_r = findViewById(R.id.tv_msg_res);
        tv_msg_c = findViewById(R.id.tv_msg_cap);
    }

    public void loadSettings() {
        AppSettings.ResistorSeries r = AppSettings.getInstance().getPrimarySeries();
        AppSettings.ResistorSeries c = AppSettings.getInstance().getSecondarySeries();

        // A stored value with no matching button leaves the group as the layout defines it.
        if (r == AppSettings.ResistorSeries.e96) {
            rdbtn_res_e96.setChecked(true);
        }
        if (r == AppSettings.ResistorSeries.e24) {
            rdbtn_res_e24.setChecked(true);
        }

        if (c == AppSettings.ResistorSeries.e6) {
            rdbtn_cap_e6.setChecked(true);
        }
        if (c == AppSettings.ResistorSeries.e12) {
            rdbtn_cap_e12.setChecked(true);
        }
        if (c == AppSettings.ResistorSeries.e24) {
            rdbtn_cap_e24.setChecked(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tolerance);

        // Phones are locked to portrait, while tablets may rotate.
        if (!ScreenUtils.isTablet(this)) {
            // phone mode only , force to portrait
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        findViews();
        // This must run after findViews, because it checks the buttons bound there.
        loadSettings();
    }
}
