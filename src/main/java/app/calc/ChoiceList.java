/*
 * Fixed-capacity list of two indexes; toArray returns the backing array itself, not a copy.
 */
package app.calc;

public class ChoiceList {
    private int count = 0;
    private int[] items = new int[2];

    public void add(int index) {
        this.items[this.count] = index;
        this.count++;
    }

    public int[] toArray() {
        return this.items;
    }
}
