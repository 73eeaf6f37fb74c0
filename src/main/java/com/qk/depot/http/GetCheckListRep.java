package com.qk.depot.http;

import java.util.ArrayList;
import java.util.List;

/**
 * One group of checks and its items; posted back with each item's passed state.
 */
public class GetCheckListRep {

    private String checkName;
    /**
     * Empty until filled; getItems returns this list itself, not a copy.
     */
    private List<CheckItem> items = new ArrayList<>();

    public String getCheckName() {
        return checkName;
    }

    public List<CheckItem> getItems() {
        return items;
    }

    public static class CheckItem {
        private String checkItemName;
        /**
         * Written on the item in place, so the posted group carries each choice.
         */
        public boolean isPassed;

        public String getCheckItemName() {
            return checkItemName;
        }

        public void setPassed(boolean passed) {
            isPassed = passed;
        }
    }
}
