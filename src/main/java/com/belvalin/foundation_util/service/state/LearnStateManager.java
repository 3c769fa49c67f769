/*
 * One process-wide instance holding an int rating in memory only, so it is 0 again whenever the
 * process restarts.
 */
package com.belvalin.foundation_util.service.state;

/** The learner's self-rating of the current study path (0 = not rated yet). */
public class LearnStateManager {
    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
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
}
