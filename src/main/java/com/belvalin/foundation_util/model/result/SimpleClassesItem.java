package com.belvalin.foundation_util.model.result;

public class SimpleClassesItem {
    private String NAME;
    private boolean isSelect;

    public String getNAME() { return NAME; }
    public boolean isSelect() { return isSelect; }
    public void setIsSelect(boolean isSelect) { this.isSelect = isSelect; }
}
