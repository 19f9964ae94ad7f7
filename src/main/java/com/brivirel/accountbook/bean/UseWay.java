/*
 * An entry pairing a display name with two drawable ids plus a mutable selected flag; the name and
 * both image ids are fixed at construction.
 */
package com.brivirel.accountbook.bean;

/**
 * An income or expense category with its selected and unselected images.
 */
public class UseWay {
    private String name;
    private int resourceSelect;
    private int resourceUnSelect;
    /**
     * Defaults to false, so a new UseWay starts unselected.
     */
    private boolean selected;

    public UseWay(String name, int resourceSelect, int resourceUnSelect) {
        this.name = name;
        this.resourceSelect = resourceSelect;
        this.resourceUnSelect = resourceUnSelect;
    }

    public String getName() {
        return name;
    }

    public int getResourceSelect() {
        return resourceSelect;
    }

    public int getResourceUnSelect() {
        return resourceUnSelect;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
