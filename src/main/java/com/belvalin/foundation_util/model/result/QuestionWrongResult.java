/*
 * A wrongly answered question: its id, the wrong answers given, the question's analysis, answer,
 * content, type and options.
 */
package com.belvalin.foundation_util.model.result;

import java.util.List;

public class QuestionWrongResult implements java.io.Serializable {
    private String wrongQuestionId;
    private String wrongAnswers;
    private String TEST_QUESTIONS_ANALY;
    private String TEST_QUESTIONS_ANSWER;
    private String TEST_QUESTIONS_CONTENT;
    private String TEST_QUESTIONS_TYPE;
    /**
     * May be null when no options are set; each entry is a QuestionWrongOption.
     */
    private List<QuestionWrongOption> TEST_QUESTIONS_OPTIONS;

    public String getWrongQuestionId() { return wrongQuestionId; }
    public String getWrongAnswers() { return wrongAnswers; }
    public String getTEST_QUESTIONS_ANALY() { return TEST_QUESTIONS_ANALY; }
    public String getTEST_QUESTIONS_ANSWER() { return TEST_QUESTIONS_ANSWER; }
    public String getTEST_QUESTIONS_CONTENT() { return TEST_QUESTIONS_CONTENT; }
    public String getTEST_QUESTIONS_TYPE() { return TEST_QUESTIONS_TYPE; }
    public List<QuestionWrongOption> getTEST_QUESTIONS_OPTIONS() { return TEST_QUESTIONS_OPTIONS; }
}
