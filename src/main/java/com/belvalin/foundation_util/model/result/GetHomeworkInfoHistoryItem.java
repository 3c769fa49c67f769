/*
 * One earlier homework submission: content, hadContent, score as text and its attached resources.
 */
package com.belvalin.foundation_util.model.result;

import java.util.List;

public class GetHomeworkInfoHistoryItem implements java.io.Serializable {
    private String content;
    private String hadContent;
    private String score;
    /**
     * Reuses GetHomeworkInfoItem, the same type as the homework's own resources.
     */
    private List<GetHomeworkInfoItem> resources;

    public String getContent() { return content; }
    public String getHadContent() { return hadContent; }
    public String getScore() { return score; }
    public List<GetHomeworkInfoItem> getResources() { return resources; }
}
