package com.belvalin.foundation_util.request;

/** A cached reply: the SMS code (content) and when it came (timestamp, milliseconds as text). */
public class DataCache {
    public String content;
    public String timestamp;
}
