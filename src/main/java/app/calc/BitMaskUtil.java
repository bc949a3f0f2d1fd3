/*
 * Turns a 4-bit mask into a list of indexes 0 to 3, with bit 8 giving 0 down to bit 1 giving 3, in
 * ascending order. fromComplementMask flips the low four bits first, so it lists the clear bits
 * instead. Example: mask 5 gives [1, 3] from fromMask and [0, 2] from fromComplementMask.
 */
package app.calc;

public abstract class BitMaskUtil {
    public static ChoiceList fromComplementMask(int mask) {
        ChoiceList choiceList = new ChoiceList();
        int complement = mask ^ 15;
        if ((complement & 8) == 8) {
            choiceList.add(0);
        }
        if ((complement & 4) == 4) {
            choiceList.add(1);
        }
        if ((complement & 2) == 2) {
            choiceList.add(2);
        }
        if ((complement & 1) == 1) {
            choiceList.add(3);
        }
        return choiceList;
    }

    public static ChoiceList fromMask(int mask) {
        ChoiceList choiceList = new ChoiceList();
        if ((mask & 8) == 8) {
            choiceList.add(0);
        }
        if ((mask & 4) == 4) {
            choiceList.add(1);
        }
        if ((mask & 2) == 2) {
            choiceList.add(2);
        }
        if ((mask & 1) == 1) {
            choiceList.add(3);
        }
        return choiceList;
    }
}
