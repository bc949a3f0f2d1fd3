/*
 * Shows a modal dialog for editing a signed number with a three-step unit spinner. refreshDisplay
 * scales the stored value by 1, 1e3 or 1e6 and selects the matching spinner entry, keeping the
 * sign. readValue multiplies the text back by 1, 1e-3 or 1e-6. The required order is init, then
 * setCallback, then show, because show uses the builder and views set up in init, and both buttons
 * call the callback.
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

public class SignedValueDialog
{
  /**
   * These result codes are passed to DialogListener.onResult: 0 means OK and 1 means Cancel.
   */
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
   * Inflates the layout and looks up the edit field and the spinner. show and refreshDisplay use
   * these views, so init must run first.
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
    dialogView = inflater.inflate(R.layout.d_signedunit, null);

    dialogBuilder.setView(dialogView);

    valueEdit = dialogView.findViewById(R.id.edit_value);
	  unitSpinner = dialogView.findViewById(R.id.spinner_signed_units);
  }

  /**
   * The builder gets placeholder button listeners only so that the buttons exist. Once the dialog
   * is shown, getButton can return them, and their listeners are replaced with handlers that
   * dismiss the dialog and report explicitly. Because the dialog cannot be cancelled, these two
   * buttons are the only way out.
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
        // Reads the text and unit while the views are still on screen, before the dialog is
        // dismissed.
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
   * Overwrites the field value with its scaled form. For example, -0.0025 has magnitude 0.0025,
   * which is below 1 but not below 0.001, so it becomes -2.5 at index 1 and displays as "-2.500".
   * Zero falls into the first branch and lands at index 2.
   */
  public void refreshDisplay()
  {
    int unitIndex = 0;

    // scale the magnitude, then restore the sign
    int sign = 1;
    if ( value < 0 ) sign = -1;
    value = Math.abs( value );

    if ( value < 0.001 ) { value = value * 1.0e6; unitIndex = 2; }
    else if ( value < 1.0 ) { value = value * 1.0e3; unitIndex = 1; }

    value = value * sign;

    unitSpinner.setSelection( unitIndex );
    valueEdit.setText( String.format(Locale.getDefault(), "%.3f", value) );
  }

  /**
   * Indexes the multiplier table by spinner position, so the spinner entries must follow this
   * order. For example, "-2.500" at index 1 gives -0.0025.
   */
  public double readValue()
  {
    double[] multiplier = { 1.0, 1.0e-3, 1.0e-6 };
    int unit = unitSpinner.getSelectedItemPosition();
    return multiplier[unit] * AppUtils.parseDouble( valueEdit.getText().toString().trim(), 1.0 );
  }

  /**
   * This must be set before either button is pressed, because both click handlers call it
   * directly.
   */
  public void setCallback(DialogListener callback)
  {
    this.callback = callback;
  }

}


// eof
