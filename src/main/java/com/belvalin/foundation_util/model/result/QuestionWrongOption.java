/*
 * One option of a question: its name and content, read-only.
 */
package com.belvalin.foundation_util.model.result;

public class QuestionWrongOption implements java.io.Serializable {
    private String OPTIONS_NAME;
    private String OPTIONS_CONTENT;

    public String getOPTIONS_NAME() { return OPTIONS_NAME; }
    public String getOPTIONS_CONTENT() { return OPTIONS_CONTENT; }
}
