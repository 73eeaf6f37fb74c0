/*
 * Plain holder for one check line, its text and a checked flag, which can be read and written both
 * through the public fields and through the accessors.
 */
package com.qk.depot.entity;

public class DepotCheckItem {

    public String contentTxt;
    public boolean isChecked;

    public String getContentTxt() {
        return contentTxt;
    }

    public void setContentTxt(String contentTxt) {
        this.contentTxt = contentTxt;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
