/*
 * A reply listing homework entries; the nested GetHomeworkItem holds one entry's ID, classId,
 * content, course, score, access and time, all as text.
 */
package com.belvalin.foundation_util.model.result;

import java.util.List;

public class GetHomeworkResult {
    private List<GetHomeworkItem> data;

    public List<GetHomeworkItem> getData() { return data; }

    /**
     * Static nested class, so entries exist without a GetHomeworkResult instance.
     */
    public static class GetHomeworkItem {
        private String ID;
        private String classId;
        private String content;
        private String course;
        private String score;
        private String access;
        private String time;

        public String getID() { return ID; }
        public String getClassId() { return classId; }
        public String getContent() { return content; }
        public String getCourse() { return course; }
        public String getScore() { return score; }
        public String getAccess() { return access; }
        public String getTime() { return time; }
    }
}
