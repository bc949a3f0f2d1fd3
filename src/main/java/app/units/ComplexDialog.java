/*
 * Call init, then setCallback, then show. show fills the two fields from the stored value,
 * displays the dialog, and then swaps in button handlers that dismiss the dialog and report
 * through the callback. OK stores the parsed fields back into value, which the caller reads with
 * getValue. The string passed to the callback is always empty.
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
import android.widget.TextView;

import app.complex.ComplexValue;
import app.tormetro.R;
import app.tormetro.support.AppUtils;

import java.util.Locale;

/**
 * Modal dialog that edits a complex value, as real and imaginary parts or as magnitude and angle
 * in degrees.
 */
public class ComplexDialog
{
  public static int resultOk = 0;
  public static int resultCancel = 1;

  private DialogListener callback;

  Context context;
  Activity activity;
  AlertDialog.Builder dialogBuilder;
  View dialogView;

  EditText firstEdit;
  EditText secondEdit;

  String title;
  ComplexValue value;
  boolean polar;

  public void init(Context context, Activity activity, String title, ComplexValue value, boolean polar)
  {
    this.context = context;
    this.activity = activity;
    this.title = title;
    this.value = value;
    this.polar = polar;

    dialogBuilder = new AlertDialog.Builder(context);
    dialogBuilder.setTitle(title);

    LayoutInflater inflater = activity.getLayoutInflater();
    // Inflated without a parent because setView supplies the dialog's container.
    dialogView = inflater.inflate(R.layout.d_complex, null);

    dialogBuilder.setView(dialogView);

    firstEdit = dialogView.findViewById(R.id.edit_first);
    secondEdit = dialogView.findViewById(R.id.edit_second);
    ((TextView) dialogView.findViewById(R.id.tv_first)).setText(polar ? R.string.label_magnitude : R.string.label_real);
    ((TextView) dialogView.findViewById(R.id.tv_second)).setText(polar ? R.string.label_angle : R.string.label_imaginary);
  }

  public void show()
  {
    refreshDisplay();

    dialogBuilder.setPositiveButton(context.getString(R.string.ok), new DialogInterface.OnClickListener() {
      // Placeholder only; the real handler is attached below, once the button exists.
      public void onClick(DialogInterface dialog, int whichButton) { }   });

    dialogBuilder.setNegativeButton(context.getString(R.string.cancel), new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int whichButton) {  dialog.cancel();  }   });

    final AlertDialog dialog = dialogBuilder.create();
    // With cancelling turned off, back presses and outside touches don't close the dialog, so
    // every exit goes through a button and the callback.
    dialog.setCancelable(false);
    dialog.show();

    // getButton returns null until the dialog is shown, so this must follow dialog.show().
    Button positive = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
    positive.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v)
      {
        // setCallback must have been called before this press, or onResult has no target.
        value = readValue();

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

  public void refreshDisplay()
  {
    double first = polar ? value.magnitude() : value.real();
    double second = polar ? Math.toDegrees(value.phase()) : value.imaginary();
    // Shows four decimals in the default locale; in polar form, 3+4i shows as 5.0000 and 53.1301.
    firstEdit.setText(String.format(Locale.getDefault(), "%.4f", first));
    secondEdit.setText(String.format(Locale.getDefault(), "%.4f", second));
  }

  public ComplexValue readValue()
  {
    // 0.0 is passed as the fallback for blank or unparseable text.
    double first = AppUtils.parseDouble(firstEdit.getText().toString().trim(), 0.0);
    double second = AppUtils.parseDouble(secondEdit.getText().toString().trim(), 0.0);
    if (!polar) return new ComplexValue(first, second);
    double angle = Math.toRadians(second);
    // Converts polar input back to rectangular: magnitude 2 at 60° gives 1.0 + 1.732i.
    return new ComplexValue(first * Math.cos(angle), first * Math.sin(angle));
  }

  public ComplexValue getValue()
  {
    return value;
  }

  public void setCallback(DialogListener callback)
  {
    this.callback = callback;
  }

}


// eof
