/*
 * Plain holder for one list entry; icon is a drawable resource id, which the adapter passes to
 * setImageResource.
 */
package moreapp;

/**
 * One app of the more-apps list.
 */
public class AppItem {
    public int icon;
    public String name;
    public String description;
    public String link;

    public AppItem(int icon, String name, String description, String link) {
        this.icon = icon;
        this.name = name;
        this.description = description;
        this.link = link;
    }
}
