/*
 * Holds one int news count; 0 when never set.
 */
package com.belvalin.foundation_util.model.result;

public class MessageCountResult {
    private int news;

    public int getNews() { return news; }
}
