/*
 * ComplexDialog passes an empty string here and exposes its value through getValue instead.
 */
package app.units;

/**
 * Receives a value dialog's result code (resultOk or resultCancel).
 */
public interface DialogListener {
    void onResult(String value, int resultCode);
}
