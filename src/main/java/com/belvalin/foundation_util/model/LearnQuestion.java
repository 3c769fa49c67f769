/*
 * Data of one learning question with upper-case field names: its text, type, answer, analysis, tip
 * and list of choices. StudyCache holds a list of these for the current node and keeps the answers
 * given by the question id.
 */
package com.belvalin.foundation_util.model;

import java.util.List;

public class LearnQuestion {
    private String TEST_QUESTIONS_ID;
    private String TEST_QUESTIONS_TYPE;
    private String TEST_QUESTIONS_CONTENT;
    private String TEST_QUESTIONS_ANSWER;
    private String TEST_QUESTIONS_ANALY;
    private String TEST_QUESTIONS_TIP;
    private List<LearnQuestionOptions> TEST_QUESTIONS_OPTIONS;

    public String getTEST_QUESTIONS_ID() { return TEST_QUESTIONS_ID; }
    public String getTEST_QUESTIONS_TYPE() { return TEST_QUESTIONS_TYPE; }
    public String getTEST_QUESTIONS_CONTENT() { return TEST_QUESTIONS_CONTENT; }
    public String getTEST_QUESTIONS_ANSWER() { return TEST_QUESTIONS_ANSWER; }
    public String getTEST_QUESTIONS_ANALY() { return TEST_QUESTIONS_ANALY; }
    public String getTEST_QUESTIONS_TIP() { return TEST_QUESTIONS_TIP; }
    public List<LearnQuestionOptions> getTEST_QUESTIONS_OPTIONS() { return TEST_QUESTIONS_OPTIONS; }
}
