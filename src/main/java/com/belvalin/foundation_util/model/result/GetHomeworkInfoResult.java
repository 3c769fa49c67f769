/*
 * Serializable homework details: content, p_finshdate, the attached resources and the list of
 * earlier submissions.
 */
package com.belvalin.foundation_util.model.result;

import java.util.List;

public class GetHomeworkInfoResult implements java.io.Serializable {
    private String content;
    private String p_finshdate;
    private List<GetHomeworkInfoItem> resources;
    /**
     * Each entry carries its own resources list as well.
     */
    private List<GetHomeworkInfoHistoryItem> history;

    public String getContent() { return content; }
    public String getP_finshdate() { return p_finshdate; }
    public List<GetHomeworkInfoItem> getResources() { return resources; }
    public List<GetHomeworkInfoHistoryItem> getHistory() { return history; }
}
