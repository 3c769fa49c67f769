/*
 * One process-wide store for the study screens: setStudyNodes replaces the path, getStudyNodeInfo
 * hands out a cursor over a copy of it, setQuestions swaps the question list and empties the
 * answers, and answers are kept by question id. The two timer counters are plain fields that
 * callers set; nothing here advances them.
 */
package com.belvalin.foundation_util.manager.cache;

import com.belvalin.foundation_util.data.study.StudyNodeInfo;
import com.belvalin.foundation_util.model.LearnQuestion;
import com.belvalin.foundation_util.model.QuestionAnswers;
import com.belvalin.foundation_util.model.result.StudyNodeArray;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The current study path in memory: its nodes, the current node's questions and the answers
 * given, and the learning timer's two second counters (time on the current node, time on the path).
 */
public class StudyCache {
    private static final StudyCache INSTANCE = new StudyCache();

    /**
     * Final and returned directly by getStudyNodes, so callers see and can change the live list.
     */
    private final List<StudyNodeArray> studyNodes = new ArrayList<StudyNodeArray>();
    /**
     * A LinkedHashMap keeps answers in the order their question ids were first put; putting an id
     * again replaces the answer but keeps its place.
     */
    private final Map<String, QuestionAnswers> answers = new LinkedHashMap<String, QuestionAnswers>();
    private List<LearnQuestion> questions = new ArrayList<LearnQuestion>();
    private String hasAccess;
    /** Seconds on the current node. */
    private int nodeSeconds;
    /** Seconds on the study path. */
    private int pathSeconds;

    public static StudyCache getInstance() {
        return INSTANCE;
    }

    public void setHasAccess(String hasAccess) {
        this.hasAccess = hasAccess;
    }

    public List<StudyNodeArray> getStudyNodes() {
        return studyNodes;
    }

    public void putStudyNodes(List<StudyNodeArray> nodes) {
        // Appends without clearing, so calling twice with the same nodes lists them twice.
        studyNodes.addAll(nodes);
    }

    public void setStudyNodes(List<StudyNodeArray> nodes) {
        studyNodes.clear();
        studyNodes.addAll(nodes);
    }

    /** The cursor at the node with this id, or null if the path has no such node. */
    public StudyNodeInfo getStudyNodeInfo(String studyNodeId) {
        for (int i = 0; i < studyNodes.size(); i++) {
            // Nodes with a null id are skipped; if ids repeat, the first match wins.
            if (studyNodes.get(i).getStudyNodeId() != null
                    && studyNodes.get(i).getStudyNodeId().equals(studyNodeId)) {
                // Copies the list so the cursor keeps its positions even if the path is replaced
                // afterwards.
                return new StudyNodeInfo(this, new ArrayList<StudyNodeArray>(studyNodes), i);
            }
        }
        return null;
    }

    /** A new question list starts a new set of answers. */
    public void setQuestions(List<LearnQuestion> questions) {
        // Keeps the caller's list itself, not a copy.
        this.questions = questions;
        answers.clear();
    }

    public List<LearnQuestion> getQuestions() {
        return questions;
    }

    public void putAnswer(String questionId, QuestionAnswers answer) {
        answers.put(questionId, answer);
    }

    public QuestionAnswers getAnswers(String questionId) {
        return answers.get(questionId);
    }

    public Map<String, QuestionAnswers> getAnswers() {
        return answers;
    }

    public int getNodeSeconds() {
        return nodeSeconds;
    }

    /** Sets the current node's seconds; a node screen starts it at 0. */
    public void setNodeSeconds(int seconds) {
        nodeSeconds = seconds;
    }

    public int getPathSeconds() {
        return pathSeconds;
    }

    public void setPathSeconds(int seconds) {
        pathSeconds = seconds;
    }
}
