package com.belvalin.ismileStudent.model;

/**
 * 广场列表的一行; type决定所属的分类标题.
 */
public class SquareItem {
    /**
     * Starts at 0 until setType is called.
     */
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
