package com.belvalin.ismileStudent.activity.learn;

class LoadQuestionsRunnable implements Runnable {

    final LoadQuestionsCallback parent;

    LoadQuestionsRunnable(LoadQuestionsCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        // studyCache receives the list before the first question, at index 0, is shown.
        parent.parent.activity.studyCache.setQuestions(parent.parent.activity.questions);
        parent.parent.activity.showQuestions(0, parent.parent.activity.questions);
    }
}
