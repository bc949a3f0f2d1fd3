/*
 * Groups items under a name, and maps positions in the flat list back to a group and an item.
 */
package moreapp;

import java.util.ArrayList;
import java.util.List;

/**
 * A named group of the more-apps list.
 */
public class AppSection {
    public String name;
    /**
     * Raw list; the adapter casts its entries to AppItem.
     */
    private ArrayList items = new ArrayList();

    public AppSection(String name) {
        this.name = name;
    }

    public void setItems(ArrayList items) {
        this.items = items;
    }

    public ArrayList getItems() {
        return items;
    }

    /**
     * Turns a position in the flat list of all sections' items into its section and item.
     */
    public static ItemPosition getItemPosition(List<AppSection> sections, int position) {
        for (int s = 0; s < sections.size(); s++) {
            int size = sections.get(s).getItems().size();
            // With section sizes 3 and 2, position 4 is not below 3, so 1 remains, which lands in
            // section 1 at item 1. A position past the end gives null.
            if (position < size) return new ItemPosition(s, position);
            position -= size;
        }
        return null;
    }
}
