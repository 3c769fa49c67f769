package com.belvalin.ismileStudent.activity.learn;

class QuestionListLoadedRunnable implements Runnable {
    final QuestionListCallback callback;

    QuestionListLoadedRunnable(QuestionListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // The timer state receives the question list before the first page, index 0, is shown.
        callback.holder.activity.studyCache.setQuestions(callback.holder.activity.questions);
        callback.holder.activity.showQuestions(0, callback.holder.activity.questions);
    }
}
