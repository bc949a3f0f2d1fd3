/*
 * Mutable row model; LanguageAdapter shows the name and shows the check mark only where selected
 * is true.
 */
package com.norritec.act_lang;

/**
 * One row of the language list: its name, and whether it is the chosen one.
 */
public class LangItem {
    public String name;
    public boolean selected;

    public LangItem(String name, boolean selected) {
        this.name = name;
        this.selected = selected;
    }
}
