/*
 * A process-wide holder for one flag. The single instance is created when the class loads, and
 * getInstance always returns that same object.
 */
package com.belvalin.ismileStudent.data;

/**
 * Whether a course's knowledge list must be loaded again when its screen comes back.
 */
public class CourseRefreshState {

    private static final CourseRefreshState INSTANCE = new CourseRefreshState();

    /**
     * Starts false and keeps its value until setRefreshNeeded changes it; reading it does not
     * clear it.
     */
    private boolean refreshNeeded;

    public static CourseRefreshState getInstance() {
        return INSTANCE;
    }

    public boolean isRefreshNeeded() {
        return refreshNeeded;
    }

    public void setRefreshNeeded(boolean refreshNeeded) {
        this.refreshNeeded = refreshNeeded;
    }
}
