/*
 * Seeds one receiver after the parent's initContent has built receiverAdapter, so the super call
 * must come first. The Contacter carries only the intent's user id, which is all SendNoticeTask
 * reads. A later pick from SendNoticeSelectActivity replaces the whole list, seeded contact
 * included.
 */
package com.belvalin.ismileStudent.activity.notice;

import android.os.Bundle;

import com.belvalin.foundation_util.model.Contacter;

/**
 * 发通知 from a contact's detail screen: the contact ("student_account_id", a user id) is the
 * first receiver.
 */
public class NoticeCreateStudentActivity extends CreateNoticeActivity {

    @Override
    protected void initContent(Bundle savedInstanceState) {
        super.initContent(savedInstanceState);
        Contacter student = new Contacter();
        student.setUser_id(getIntent().getStringExtra("student_account_id"));
        receivers.add(student);
        receiverAdapter.notifyDataSetChanged();
    }
}
