/*
 * A student's knowledge point: ids, name and maxAccuracy.
 */
package com.belvalin.foundation_util.model.result;

public class StudentKnowlResult {
    private String knowlId;
    private String knowlName;
    /**
     * An int, so it reads 0 when never set.
     */
    private int maxAccuracy;
    private String relstudentKnowlId;

    public String getKnowlId() { return knowlId; }
    public String getKnowlName() { return knowlName; }
    public int getMaxAccuracy() { return maxAccuracy; }
    public String getRelstudentKnowlId() { return relstudentKnowlId; }
}
