/*
 * Mutable pair returned by AppSection.getItemPosition; both indexes count from zero.
 */
package moreapp;

/**
 * A flat list position as a section index and an item index inside that section.
 */
public class ItemPosition {
    public int section;
    public int item;

    public ItemPosition(int section, int item) {
        this.section = section;
        this.item = item;
    }
}
