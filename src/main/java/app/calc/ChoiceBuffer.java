package app.calc;

public class ChoiceBuffer {
    private int count = 0;
    private int[] items = new int[2];

    public void add(int i) {
        this.items[this.count] = i;
        this.count++;
    }

    public int[] toArray() {
        return this.items;
    }
}
