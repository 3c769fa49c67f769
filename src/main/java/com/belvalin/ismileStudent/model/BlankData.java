/*
 * Holds width, text, widthLine, indexSize and the isBlank and isError flags, with one getter and
 * one setter each. Setters do no checks, so any value is stored as given, including a negative int
 * or a null text. A new instance starts at 0, null and false.
 */
package com.belvalin.ismileStudent.model;

public class BlankData {

    /**
     * 宽度
     */
    private int width;

    private String text;

    private int widthLine;

    private int indexSize;

    private boolean isBlank;

    private boolean isError;

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getWidthLine() {
        return widthLine;
    }

    public void setWidthLine(int widthLine) {
        this.widthLine = widthLine;
    }

    public int getIndexSize() {
        return indexSize;
    }

    public void setIndexSize(int indexSize) {
        this.indexSize = indexSize;
    }

    public boolean isBlank() {
        return isBlank;
    }

    public void setBlank(boolean isBlank) {
        this.isBlank = isBlank;
    }

    public boolean isError() {
        return isError;
    }

    public void setError(boolean isError) {
        this.isError = isError;
    }

}
