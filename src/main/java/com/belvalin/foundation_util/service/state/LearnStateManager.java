package com.belvalin.foundation_util.service.state;

/** The learner's self-rating of the current study path (0 = not rated yet), read and set under several names. */
public class LearnStateManager {
    private static final LearnStateManager INSTANCE = new LearnStateManager();
    private int selfRating;

    public static LearnStateManager getInstance() {
        return INSTANCE;
    }

    public int getSelfRating() {
        return selfRating;
    }

    public void setSelfRating(int rating) {
        selfRating = rating;
    }

    public int getFlowState() {
        return selfRating;
    }

    public void setFlowState(int rating) {
        selfRating = rating;
    }

    public int getState() {
        return selfRating;
    }

    public int getPendingCount() {
        return selfRating;
    }

    public int getFlowStars() {
        return selfRating;
    }

    public int getGrade() {
        return selfRating;
    }
}
