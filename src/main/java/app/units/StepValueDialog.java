/*
 * Shows a modal dialog with a number field, a unit spinner scaling by 1, 1e3 or 1e6, and up and
 * down buttons. Each up or down press reads the current text and unit back into base units and
 * steps the value with UnitFormatter. It then redraws the display, which may switch the selected
 * unit. OK and Cancel report through the callback with the same fixed codes, so setCallback must
 * be called before show's buttons are pressed.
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
 * The class is its own click listener for the two step buttons, which init registers.
 */
public class StepValueDialog implements View.OnClickListener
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

  Button upButton;
  Button downButton;

  int unitIndex = 0;

  /**
   * Along with the field and spinner, this looks up the up and down buttons and points both at
   * onClick.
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
    dialogView = inflater.inflate(R.layout.d_stepvalue, null);

    dialogBuilder.setView(dialogView);

    valueEdit = dialogView.findViewById(R.id.edit_value);
	  unitSpinner = dialogView.findViewById(R.id.spinner_step_units);

    upButton = dialogView.findViewById(R.id.btn_up);
    downButton = dialogView.findViewById(R.id.btn_down);

    upButton.setOnClickListener(this);
    downButton.setOnClickListener(this);
  }

  /**
   * Swaps in real button listeners after show for the same reason as the other dialogs: getButton
   * only returns the buttons once the dialog is displayed, and the handlers must dismiss and
   * report themselves.
   */
  public void show()
  {
    refreshDisplay();

    dialogBuilder.setPositiveButton(this.context.getString(R.string.ok), new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int whichButton) { }   });

    dialogBuilder.setNegativeButton(this.context.getString(R.string.cancel), new DialogInterface.OnClickListener() {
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
   * The tests use strict greater-than, so 1000 stays at index 0 as "1000.000". 4700 becomes 4.7 at
   * index 1, and 2.2e6 becomes 2.2 at index 2. Negative values are never scaled.
   */
  public void refreshDisplay()
  {
    int unitIndex = 0;

    if ( value > 1.0e6 ) { value = value / 1.0e6; unitIndex = 2; }
    else if ( value > 1.0e3 ) { value = value / 1.0e3; unitIndex = 1; }

    unitSpinner.setSelection( unitIndex );

    valueEdit.setText(
    String.format(Locale.getDefault(),"%.3f",value));
  }

  /**
   * Reverses refreshDisplay by multiplying, for example "4.700" at index 1 gives 4700.
   */
  public double readValue()
  {
    double[] multiplier = { 1.0, 1.0e3, 1.0e6 };
    int unit = unitSpinner.getSelectedItemPosition();
    return multiplier[unit] * AppUtils.parseDouble( valueEdit.getText().toString().trim(), 1.0 );
  }

  /**
   * Reads the value back first, so any text the user has typed is the starting point of the step.
   * refreshDisplay then chooses the unit again for the result.
   */
  public void shiftDown()
  {
    value = UnitFormatter.convertInverse( readValue() );
    refreshDisplay();
  }

  public void shiftUp()
  {
    value = UnitFormatter.convertForward( readValue() );
    refreshDisplay();
  }


  public void setCallback(DialogListener callback)
  {
    this.callback = callback;
  }

  /**
   * Matches the clicked view by identity against the two buttons and ignores any other view.
   */
  @Override
  public void onClick(View v)
  {
    if (v == upButton)  shiftUp();
    if (v == downButton)  shiftDown();
  }

}


// eof
