/*
 * Holds one check's label and numeric value; a value of zero means the check found nothing, which
 * is what hasValue reports.
 */
package app.tormetro.support;

public class CheckResult {
    String label = "";
    long value = 0;

    public long getValue() {
        return value;
    }

    public boolean hasValue() {
        return (value != 0);
    }

    public void setResult(String label, long value) {
        this.label = label;
        this.value = value;
    }

    public void setValue(long v) {
        value = v;
    }
}
