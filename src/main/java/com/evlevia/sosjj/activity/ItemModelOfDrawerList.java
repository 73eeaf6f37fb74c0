/*
 * Holds an int id and a text label, set once by the constructor and read as public fields.
 */
package com.evlevia.sosjj.activity;

public class ItemModelOfDrawerList {
    public ItemModelOfDrawerList(int resId, String tab) {
        this.resId = resId;
        this.tab = tab;
    }

    public int resId;
    public String tab;
}
