package com.norritec.act_ohm_complex;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.norritec.tormetro.MyLangCompat;

import app.complex.ComplexValue;
import app.complexcalc.ComplexCalculator;
import app.tormetro.support.ScreenUtils;
import app.tormetro.R;
import app.units.ComplexDialog;
import app.units.DialogListener;

public class Activity_ohm_complex extends MyLangCompat implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    Context context = this;
    final String prefName = "tormetro";

    RadioGroup rdgp_type, rdgp_vector;
    Button[] btn = new Button[3];
    ComplexCalculator cc;
    TextView tv_result;

    @Override
    protected void setupToolbar() {
        super.setupToolbar();

        if (getSupportActionBar() != null) getSupportActionBar().setTitle(R.string.title_ohms_law_complex);
    }

    public void findViews() {
        // radio group
        rdgp_type = findViewById(R.id.rdgp_mode);
        rdgp_vector = findViewById(R.id.rdgp_vector);
        rdgp_type.setOnCheckedChangeListener(this);
        // Both groups share this activity as their listener, and any change in either one redraws
        // the display.
        rdgp_vector.setOnCheckedChangeListener(this);

        int btn_id[] = {R.id.btn_voltage, R.id.btn_current, R.id.btn_impedance};
        for (int i = 0; i < btn.length; i++) {
            btn[i] = findViewById(btn_id[i]);
            btn[i].setOnClickListener(this);
        }

        tv_result = findViewById(R.id.tv_result);

    }

    /**
     * get index from radio group
     *
     * @return index of the quantity to solve
     */
    public int getSelectedIndex() {
        // Index 0 (voltage) is returned when no listed radio button is checked. Results are always
        // 0 to 2, matching btn.
        int index = 0;
        int id = rdgp_type.getCheckedRadioButtonId();
        if (id == R.id.rb_solve_voltage) {
            index = 0;
        }
        if (id == R.id.rb_solve_current) {
            index = 1;
        }
        if (id == R.id.rb_solve_impedance) {
            index = 2;
        }
        return index;
    }

    public void showComplexDialog(final int index, String msg) {
        boolean bPolar = false;
        int id = rdgp_vector.getCheckedRadioButtonId();
        if (id == R.id.rb_polar) {
            bPolar = true;
        }

        // The mode is read when the dialog opens and applied only when it is confirmed.
        final int mode = getSelectedIndex();

        ComplexValue cv = cc.getValue(index);
        final ComplexDialog d = new ComplexDialog();
        d.init(context, this, msg, cv, bPolar);
        d.show();
        d.setCallback(new DialogListener() {
            @Override
            public void onResult(String val, int id) {
                if (id == ComplexDialog.resultOk) {
                    ComplexValue cv = d.getValue();
                    // The value and mode are stored before updateDisplay, so the redraw shows the
                    // new state.
                    cc.setValue(index, cv);
                    cc.setMode(mode);
                    updateDisplay();
                }
            }
        });

    }

    public void updateDisplay() {
        // polar or rectangular display
        boolean bPolar = false;
        int id = rdgp_vector.getCheckedRadioButtonId();
        if (id == R.id.rb_polar) {
            bPolar = true;
        }

        // The labels follow the same 0 to 2 order as btn and the calculator indexes.
        String[] msg = {"V", "I", "Z"};
        for (int i = 0; i < btn.length; i++) {
            String str = msg[i] + "\r\n" + cc.getText(i, bPolar);
            btn[i].setText(str);
        }

        // set button enable / disable according to mode
        int mode = getSelectedIndex();
        for (int i = 0; i < btn.length; i++) {
            btn[i].setEnabled(true);
        }
        // The solved quantity's button is disabled, so onClick never opens an editor for it.
        btn[mode].setEnabled(false);

        //Series
        String str_s = getString(R.string.label_series);
        str_s = str_s + ", S = " + cc.getSeriesText(bPolar) + "\r\n";

        //power
        String str_p = getString(R.string.label_power);
        str_p = str_p + ", P = " + cc.getPowerText() + "\r\n";

        //quality factor
        String str_q = getString(R.string.label_quality_factor);
        str_q = str_q + ", Q = " + cc.getQualityFactor() + " (" + cc.getQualityLabel(context) + ")\r\n";

        String msg_result = str_s + str_p + str_q;
        tv_result.setText(msg_result);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ohm_complex);

        if (!(ScreenUtils.getScreenDiagonal(this) >= 7.0)) {
            // phone mode only , force to portrait
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        findViews();
        setTitle(getString(R.string.title_ohms_law_complex));


        ComplexValue cv1, cv2;
        cv1 = new ComplexValue(103.92, 60.0);
        cv2 = new ComplexValue(400.0, -300.0);
        cc = new ComplexCalculator(cv1, cv2);
        // This comes after findViews and the calculator's construction, because updateDisplay uses
        // both.
        updateDisplay();
    }

    @Override
    public void onClick(View v) {
        if (v == btn[0]) {
            showComplexDialog(0, "V");
        }
        if (v == btn[1]) {
            showComplexDialog(1, "I");
        }
        if (v == btn[2]) {
            showComplexDialog(2, "Z");
        }

    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        updateDisplay();
    }
}
