/*
 * Click handler for one row of the wrong-question list. A tap opens QuestionErrorDetailActivity
 * and hands it that row's QuestionWrongResult under the "question_wrong_result" extra.
 */
package com.belvalin.ismileStudent.activity.question;

import android.content.Intent;
import android.view.View;

import com.belvalin.foundation_util.model.result.QuestionWrongResult;

class ErrorItemClickListener implements View.OnClickListener {

    final QuestionErrorListActivity.QuestionAdapter adapter;

    final QuestionWrongResult result;

    ErrorItemClickListener(QuestionErrorListActivity.QuestionAdapter questionAdapter, QuestionWrongResult questionWrongResult) {
        this.adapter = questionAdapter;
        this.result = questionWrongResult;
    }
    @Override
    public void onClick(View v) {
        // The context and the startActivity call both come from the adapter's activity, so the
        // adapter must still hold that activity.
        Intent intent = new Intent(adapter.activity.context, QuestionErrorDetailActivity.class);
        intent.putExtra("question_wrong_result", result);
        adapter.activity.startActivity(intent);
    }
}
