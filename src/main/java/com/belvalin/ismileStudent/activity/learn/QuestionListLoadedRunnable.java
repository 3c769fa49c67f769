package com.belvalin.ismileStudent.activity.learn;

class QuestionListLoadedRunnable implements Runnable {
    final QuestionListCallback callback;

    QuestionListLoadedRunnable(QuestionListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // studyCache receives the question list before the first page, index 0, is shown.
        callback.task.activity.studyCache.setQuestions(callback.task.activity.questions);
        callback.task.activity.showQuestions(0, callback.task.activity.questions);
    }
}
