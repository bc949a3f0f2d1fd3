package app.calc;

public abstract class BitMaskUtil {
    public static ChoiceList fromComplementMask(int v) {
        ChoiceList choiceList = new ChoiceList();
        int i = v ^ 15;
        if ((i & 8) == 8) {
            choiceList.add(0);
        }
        if ((i & 4) == 4) {
            choiceList.add(1);
        }
        if ((i & 2) == 2) {
            choiceList.add(2);
        }
        if ((i & 1) == 1) {
            choiceList.add(3);
        }
        return choiceList;
    }

    public static ChoiceBuffer fromMask(int i) {
        ChoiceBuffer choiceBuffer = new ChoiceBuffer();
        if ((i & 8) == 8) {
            choiceBuffer.add(0);
        }
        if ((i & 4) == 4) {
            choiceBuffer.add(1);
        }
        if ((i & 2) == 2) {
            choiceBuffer.add(2);
        }
        if ((i & 1) == 1) {
            choiceBuffer.add(3);
        }
        return choiceBuffer;
    }
}
