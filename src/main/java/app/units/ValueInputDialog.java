/*
 * Shows a modal dialog for entering a value with a spinner offering plain, 1e-3 and 1e-6 scales.
 * refreshDisplay scales the stored value so the number shown is at least 1 and selects the
 * matching entry. readValue multiplies the typed number back by that entry's factor. Call init,
 * then setCallback, then show, since show relies on init's views and both buttons call the
 * callback.
 */
package app.units;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import app.tormetro.R;
import app.tormetro.support.AppUtils;

import java.util.Locale;

/**
 * Unlike the signed dialog, this one does not set the sign aside before choosing a unit.
 */
public class ValueInputDialog
{
  public static int resultOk = 0;
  public static int resultCancel = 1;

  private DialogListener callback;

  Context context;
  Activity activity;
  AlertDialog.Builder dialogBuilder;
  View dialogView;

  EditText valueEdit;
	Spinner unitSpinner;

  String title;
  double value;

  /**
   * Inflates the layout and finds the edit field and the spinner that refreshDisplay and readValue
   * depend on.
   */
  public void init(Context context, Activity activity, String title, double value)
  {
    this.context = context;
    this.activity = activity;
    this.title = title;
    this.value = value;

    dialogBuilder = new AlertDialog.Builder(context);
    dialogBuilder.setTitle(title);

    LayoutInflater inflater = activity.getLayoutInflater();
    dialogView = inflater.inflate(R.layout.d_unit, null);

    dialogBuilder.setView(dialogView);

    valueEdit = dialogView.findViewById(R.id.edit_value);
	  unitSpinner = dialogView.findViewById(R.id.spinner_units);
  }

  /**
   * Real handlers replace the placeholder listeners after show, so OK neither auto-dismisses nor
   * skips readValue, and each button reports its code.
   */
  public void show()
  {
    refreshDisplay();

    dialogBuilder.setPositiveButton(context.getString(R.string.ok), new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int whichButton) { }   });

    dialogBuilder.setNegativeButton(context.getString(R.string.cancel), new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int whichButton) {  dialog.cancel();  }   });

    final AlertDialog dialog = dialogBuilder.create();
    dialog.setCancelable(false);
    dialog.show();

    Button positive = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
    positive.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v)
      {
        readValue();

        dialog.dismiss();
        callback.onResult("", resultOk);
      }   });

    Button negative = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
    negative.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v)
      {
        dialog.dismiss();
        callback.onResult("", resultCancel);
      }   });

  }

  /**
   * For example, 0.047 becomes 47.000 at index 1, 2.2e-5 becomes 22.000 at index 2, and 5 stays at
   * index 0. A negative value such as -0.5 is below 0.001, so it shows as -500000.000 at index 2.
   */
  public void refreshDisplay()
  {
    int unitIndex = 0;

    // pick the unit that shows the value as a number of at least 1
    if ( value < 0.001 ) { value = value * 1.0e6; unitIndex = 2; }
    else if ( value < 1.0 ) { value = value * 1.0e3; unitIndex = 1; }

    unitSpinner.setSelection( unitIndex );

    valueEdit.setText( String.format(Locale.getDefault(), "%.3f", value) );
  }

  /**
   * Undoes refreshDisplay's scaling: 47.000 at index 1 gives 0.047, and -500000.000 at index 2
   * gives back -0.5.
   */
  public double readValue()
  {
    double[] multiplier = { 1.0, 1.0e-3, 1.0e-6 };
    int unit = unitSpinner.getSelectedItemPosition();
    return multiplier[unit] * AppUtils.parseDouble( valueEdit.getText().toString().trim(), 1.0 );
  }

  /**
   * Must be set before OK or Cancel is pressed, because both handlers call it without a check.
   */
  public void setCallback(DialogListener callback)
  {
    this.callback = callback;
  }

}


// eof
