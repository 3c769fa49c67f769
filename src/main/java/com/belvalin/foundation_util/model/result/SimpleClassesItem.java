/*
 * One selectable class: ID and NAME read-only, plus an isSelect flag.
 */
package com.belvalin.foundation_util.model.result;

public class SimpleClassesItem {
    private String ID;
    private String NAME;
    /**
     * Starts false; setIsSelect is the only way to change it.
     */
    private boolean isSelect;

    public String getID() { return ID; }
    public String getNAME() { return NAME; }
    public boolean isSelect() { return isSelect; }
    public void setIsSelect(boolean isSelect) { this.isSelect = isSelect; }
}
