/*
 * Request form of an answered question: the answer is one string, and isTure is an Integer that
 * stays null until set.
 */
package com.belvalin.foundation_util.model;

public class QuestionAnswersRequest {
    private String itemId;
    private String itemAnswer;
    private Integer isTure;

    public void setItemId(String itemId) { this.itemId = itemId; }
    public String getItemAnswer() { return itemAnswer; }
    public void setItemAnswer(String itemAnswer) { this.itemAnswer = itemAnswer; }
    public Integer getIsTure() { return isTure; }
    public void setIsTure(Integer isTure) { this.isTure = isTure; }
}
