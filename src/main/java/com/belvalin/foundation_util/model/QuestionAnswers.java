/*
 * Mutable record of one answered question: its item id, the chosen answers as a list, the isTure
 * flag, the answer text, the question index and the question type.
 */
package com.belvalin.foundation_util.model;

import java.util.ArrayList;
import java.util.List;

public class QuestionAnswers {
    private String itemId;
    /**
     * Starts as an empty list, so getItemAnswer returns null only after setItemAnswer(null).
     */
    private List<String> itemAnswer = new ArrayList<String>();
    /**
     * A plain int, so it reads 0 until setIsTure is called.
     */
    private int isTure;
    private String questionAnswer;
    private int questionIndex;
    private String questionType;

    public String getItemId() { return itemId; }
    public void setItemId(String itemId) { this.itemId = itemId; }
    public List<String> getItemAnswer() { return itemAnswer; }
    public void setItemAnswer(List<String> itemAnswer) { this.itemAnswer = itemAnswer; }
    public int getIsTure() { return isTure; }
    public void setIsTure(int isTure) { this.isTure = isTure; }
    public String getQuestionAnswer() { return questionAnswer; }
    public void setQuestionAnswer(String questionAnswer) { this.questionAnswer = questionAnswer; }
    public void setQuestionIndex(int questionIndex) { this.questionIndex = questionIndex; }
    public String getQuestionType() { return questionType; }
    public void setQuestionType(String questionType) { this.questionType = questionType; }
}
