/*
 * Lets the user pick notice recipients from their classes. ReceiversLoadTask fetches the class
 * list, then each class's contacts one request at a time, and on success fills four parallel
 * lists: groups and groupChecked with one entry per class, children and childChecked with one
 * entry per contact. The adapter draws rows from these lists, toggleChild flips single flags, and
 * confirm walks the flags to build the result Intent. The lists must keep the same shape, because
 * every lookup indexes them by the same group and child positions.
 */
package com.belvalin.ismileStudent.activity.notice;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import com.belvalin.foundation_ui.DialogFactory;
import com.belvalin.foundation_ui.HeaderView;
import com.belvalin.foundation_util.callback.RequestCallback;
import com.belvalin.foundation_util.model.ClassRight;
import com.belvalin.foundation_util.model.Contacter;
import com.belvalin.foundation_util.model.PacketJson;
import com.belvalin.foundation_util.utils.StringUtils;
import com.belvalin.ismileStudent.R;
import com.belvalin.ismileStudent.activity.BaseActivity;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 选择接收人: the user's classes as groups, each with its contacts as children. Confirming
 * returns the checked contacts under "contacters".
 */
public class SendNoticeSelectActivity extends BaseActivity {

    ExpandableListView listView;
    SendNoticeSelectAdapter adapter;
    /**
     * Index g here matches index g in children, groupChecked and childChecked.
     */
    List<ClassRight> groups = new ArrayList<>();
    List<List<Contacter>> children = new ArrayList<>();
    List<Boolean> groupChecked = new ArrayList<>();
    /**
     * childChecked.get(g).get(c) is the state of children.get(g).get(c); onPostExecute creates
     * every flag as false.
     */
    List<List<Boolean>> childChecked = new ArrayList<>();
    private String userId;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.send_notice_select_activity);
        userId = userSession.userId().get();

        HeaderView headerView = (HeaderView) findViewById(R.id.header_view);
        headerView.getHeaderRel().setBackgroundResource(R.color.header_green_bg);
        headerView.getMiddleText().setText(R.string.send_notice_select_title);
        // The activity is the back image's listener; its onClick finishes the screen.
        headerView.getLeftImage().setOnClickListener(this);
        headerView.getSureText().setVisibility(View.VISIBLE);
        headerView.getSureText().setText(R.string.notice_confirm);
        headerView.getSureText().setOnClickListener(new SendNoticeConfirmClickListener(this));

        listView = (ExpandableListView) findViewById(R.id.send_notice_listview);
        adapter = new SendNoticeSelectAdapter();
        listView.setAdapter(adapter);
        listView.setOnChildClickListener(new SendNoticeChildClickListener(this));

        // The screen starts with no rows; they appear only after the task's onPostExecute fills
        // the lists.
        new ReceiversLoadTask().execute();
    }

    @Override
    public void onClick(View v) {
        // The header's back image
        finish();
    }

    /**
     * Both positions must be in range for childChecked, or get throws IndexOutOfBoundsException.
     * The group's select-all flag is not changed here.
     */
    void toggleChild(int groupPosition, int childPosition) {
        List<Boolean> checked = childChecked.get(groupPosition);
        checked.set(childPosition, !checked.get(childPosition));
        adapter.notifyDataSetChanged();
    }

    void confirm() {
        // A contact in several classes is returned once.
        ArrayList<Contacter> chosen = new ArrayList<>();
        // add returns false for an id already seen, so a contact checked in two classes is kept
        // from the first class in group order.
        Set<String> ids = new HashSet<>();
        for (int g = 0; g < children.size(); g++) {
            for (int c = 0; c < children.get(g).size(); c++) {
                Contacter contacter = children.get(g).get(c);
                // The flag is tested first, and && short-circuits, so an unchecked entry does not
                // reserve its id. A contact unchecked in class 1 but checked in class 2 is still
                // returned.
                if (childChecked.get(g).get(c) && ids.add(contacter.getUser_id())) {
                    chosen.add(contacter);
                }
            }
        }
        Intent data = new Intent();
        // Empty when nothing is checked; RESULT_OK is returned all the same.
        data.putExtra("contacters", chosen);
        setResult(RESULT_OK, data);
        finish();
    }

    class SendNoticeSelectAdapter extends BaseExpandableListAdapter {

        final SendNoticeSelectActivity activity = SendNoticeSelectActivity.this;

        @Override
        public int getGroupCount() {
            return groups.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Throws if groupPosition has no entry in children, which is why groups and children
            // are always filled together.
            return children.get(groupPosition).size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return groups.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return children.get(groupPosition).get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Ids are plain positions, so they mean nothing once the lists change.
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            // false, because the ids are positions and not tied to the data.
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.send_notice_group_item, parent, false);
            }
            ((TextView) convertView.findViewById(R.id.send_notice_group_name))
                    .setText(groups.get(groupPosition).getClass_name());
            CheckBox allCheck = (CheckBox) convertView.findViewById(R.id.send_notice_group_check);
            // setChecked raises no click, so restoring a recycled box never fires the listener
            // below; only a user's tap does.
            allCheck.setChecked(groupChecked.get(groupPosition));
            // A new listener on each bind carries this row's groupPosition, even when the view is
            // recycled from another group.
            allCheck.setOnClickListener(new SendNoticeSelectAllClickListener(this, groupPosition));
            TextView toggle = (TextView) convertView.findViewById(R.id.send_notice_group_toggle);
            // The text follows isExpanded: an expanded group shows notice_collapse, a collapsed
            // one notice_expand.
            toggle.setText(isExpanded ? R.string.notice_collapse : R.string.notice_expand);
            toggle.setOnClickListener(new SendNoticeGroupToggleClickListener(this, groupPosition));
            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                                 ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.send_notice_child_item, parent, false);
            }
            // The name shown is the true name when it is non-empty, otherwise the nickname.
            Contacter contacter = children.get(groupPosition).get(childPosition);
            ((TextView) convertView.findViewById(R.id.send_notice_child_name)).setText(
                    StringUtils.isNotEmpty(contacter.getTrue_name()) ? contacter.getTrue_name()
                            : contacter.getUser_nickname());
            CheckBox check = (CheckBox) convertView.findViewById(R.id.send_notice_child_check);
            // As for groups, the box is restored from childChecked, and the listener is replaced
            // with one for this exact position.
            check.setChecked(childChecked.get(groupPosition).get(childPosition));
            check.setOnClickListener(new SendNoticeChildCheckClickListener(this, groupPosition, childPosition));
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // true, because ExpandableListView delivers child clicks to the OnChildClickListener
            // only for selectable children.
            return true;
        }
    }

    /**
     * Keeps the reply of one request.
     */
    static class ReplyCallback implements RequestCallback {
        /**
         * null unless onSuccess ran; doInBackground reads it right after the request call returns
         * and treats null as no reply.
         */
        String reply;

        @Override
        public void onSuccess(String json) {
            reply = json;
        }
    }

    /**
     * 加载班级及其联系人
     */
    class ReceiversLoadTask extends AsyncTask<Object, Object, String> {

        /**
         * Built on the background thread and moved into the activity's lists only in onPostExecute
         * on the main thread, so the adapter never sees half-built lists.
         */
        final List<ClassRight> classes = new ArrayList<>();
        final List<List<Contacter>> contacters = new ArrayList<>();
        Dialog progressDialog = DialogFactory.createProgressDialog(context, "正在加载...");

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        /**
         * Returns the message to show when the classes can't be had, or null.
         */
        @Override
        protected String doInBackground(Object... params) {
            ReplyCallback classReply = new ReplyCallback();
            // A null reply becomes the network error text, and a reply whose code is not "200"
            // returns its own message; either one stops the loading.
            apiClient.getClassList(userId, "0", "", "1", "100", "", "1", classReply);
            if (classReply.reply == null) {
                return getString(R.string.notice_net_error);
            }
            PacketJson packet = new PacketJson(classReply.reply);
            if (!StringUtils.isEqual(packet.getCode(), "200")) {
                return packet.getMessage();
            }
            // A "200" reply without class_array leaves classes empty, so the screen shows no
            // groups and no error.
            JSONArray array = packet.getData().optJSONArray("class_array");
            if (array != null) {
                classes.addAll(gson.<List<ClassRight>>fromJson(array.toString(),
                        new TypeToken<List<ClassRight>>() { }.getType()));
            }
            // Contacts are fetched one class at a time, in class order, so contacters.get(i)
            // belongs to classes.get(i).
            for (ClassRight classRight : classes) {
                ReplyCallback contactReply = new ReplyCallback();
                apiClient.getContactList(userId, "1", "", "1", "100", classRight.getClass_id(), "1", contactReply);
                List<Contacter> list = new ArrayList<>();
                // The contact reply's code is not checked; only item_array is read from its data
                // when data is present.
                if (contactReply.reply != null) {
                    PacketJson contacts = new PacketJson(contactReply.reply);
                    JSONArray items = contacts.getData() == null ? null
                            : contacts.getData().optJSONArray("item_array");
                    if (items != null) {
                        list.addAll(gson.<List<Contacter>>fromJson(items.toString(),
                                new TypeToken<List<Contacter>>() { }.getType()));
                    }
                }
                // Added even when the request fails or has no item_array, which keeps contacters
                // as long as classes. Three classes where the second fails give child counts such
                // as 5, 0, 7.
                contacters.add(list);
            }
            return null;
        }

        @Override
        protected void onPostExecute(String error) {
            super.onPostExecute(error);
            // Dismissed before the branch, so the dialog also closes on an error.
            progressDialog.dismiss();
            // On error nothing is added, and the screen stays empty.
            if (error != null) {
                Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
                return;
            }
            // Appended rather than replaced; this runs once per initContent, on lists that start
            // empty.
            groups.addAll(classes);
            children.addAll(contacters);
            // One false flag per class and one per contact give groupChecked and childChecked the
            // same shape as groups and children.
            for (List<Contacter> list : contacters) {
                groupChecked.add(false);
                List<Boolean> checked = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    checked.add(false);
                }
                childChecked.add(checked);
            }
            adapter.notifyDataSetChanged();
        }
    }
}
