/*
 * Shows the image resource of one study node as a single-row ListView, with previous and next
 * navigation from StudyNodeInfo. The node is found in studyCache by the intent's studyNodeId.
 * initContent loads data, builds the header and navigation buttons, attaches the adapter and then
 * feeds it the resource path. Tapping the image hands that url to ImageOpenListener. On destroy,
 * node progress is uploaded; the back key stops learn time and finishes every registered activity.
 */
package com.belvalin.ismileStudent.activity.learn;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.belvalin.foundation_ui.HeaderView;
import com.belvalin.foundation_ui.learn.LinkImageItemView;
import com.belvalin.foundation_util.data.study.StudyNodeInfo;
import com.belvalin.foundation_util.utils.StringUtils;
import com.belvalin.foundation_util.model.result.StudyNodeArray;
import com.belvalin.ismileStudent.R;
import com.belvalin.ismileStudent.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Image study-node screen: shows the current node's resource in a one-row list, with previous and
 * next navigation from StudyNodeInfo.
 */
public class LearnLinkImageActivity extends BaseActivity {
    private HeaderView headerView;
    private TextView lastText;
    private TextView nextText;
    private TextView indexText;
    private ListView listView;
    private LinkImageAdapter adapter;
    /**
     * Must be non-null: initNavigation, initContent's showImage call and onDestroy all dereference
     * it.
     */
    StudyNodeInfo studyNodeRecord;
    private String studyNodeId;
    private String studyNodeName;
    String relStudentKnowlId;
    String studyPathStudentInfoId;
    private String courseId;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.learn_link_image_activity);
        context = this;
        studyCache.setNodeSeconds(0);
        // Registration lets activityManager.finishAll from the back key close this screen with the
        // others.
        activityManager.addActivity(this);
        // initData must run first because it loads studyNodeRecord and the title that the
        // following steps use.
        initData();
        initViews();
        initNavigation();
        // setupList has to precede showImage, because showImage calls setItems on the adapter it
        // creates.
        setupList();
        // The path is passed even when empty or null; the adapter still gets one row, and getView
        // simply skips loading an image for it.
        showImage(studyNodeRecord.getStudyNode().getResourcePath());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The upload uses relStudentKnowlId from the intent and the node-student id from the
        // cached record; unlike the audio screen there is no player to release here.
        uploadInBackground(relStudentKnowlId, studyNodeRecord.getStudyNode().getRelStudyNodeStudentId());
        logger.log("onDestroy");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event of a held key acts; later repeats fall through to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            stopLearnTime();
            activityManager.finishAll();
            return true; // return true以后，调用监听的系统不在处理这个KeyEvent事件
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initData() {
        Intent intent = getIntent();
        studyNodeId = intent.getStringExtra("studyNodeId");
        studyNodeName = intent.getStringExtra("study_node_name");
        relStudentKnowlId = intent.getStringExtra("relStudentKnowlId");
        studyPathStudentInfoId = intent.getStringExtra("studyPathStudentInfoId");
        courseId = intent.getStringExtra("course_id");

        studyNodeRecord = studyCache.getStudyNodeInfo(studyNodeId);
        userManager.getSession().setStudyNodeId(studyNodeId);
    }

    private void initViews() {
        headerView = (HeaderView) findViewById(R.id.header_view);
        lastText = (TextView) findViewById(R.id.learn_link_last_text);
        nextText = (TextView) findViewById(R.id.learn_link_next_text);
        listView = (ListView) findViewById(R.id.list_view);
        indexText = (TextView) findViewById(R.id.learn_link_index_text);

        headerView.getHeaderRel().setBackgroundResource(R.color.header_green_bg);
        headerView.getMiddleText().setText(studyNodeName);
        // ExitClickListener receives this activity and handles the header's left image.
        headerView.getLeftImage().setOnClickListener(new ExitClickListener(this));
    }

    private void initNavigation() {
        // No previous node means the button is greyed and gets no listener, so taps on it do
        // nothing.
        if (studyNodeRecord.getPrevious() == null) {
            lastText.setTextColor(getResources().getColor(R.color.detail_color2));
        } else {
            lastText.setOnClickListener(new ImagePreviousNodeListener(this));
        }
        // On the last node the next button is greyed, relabelled "完成" and opens through
        // ResultIntentClickListener.
        if (studyNodeRecord.getNext() == null) {
            nextText.setTextColor(getResources().getColor(R.color.detail_color2));
            nextText.setText("完成");
            nextText.setOnClickListener(new ResultIntentClickListener(this));
        } else {
            nextText.setOnClickListener(new ImageNextNodeListener(this));
        }
        indexText.setText(studyNodeRecord.getIndexText());
    }

    // 根据学习节点类型跳转到对应的页面
    void openStudyNode(StudyNodeArray studyNode) {
        // Same type mapping as the audio screen: "6" audio, "2" question or exercises, "3" office,
        // "4" pdf, "5" image, "1" video, otherwise nothing. Type "5" starts another instance of
        // this class on top, since this method does not finish the current one.
        if (StringUtils.isEqual(studyNode.getStudyNodeType(), "6")) {
            Intent intent = new Intent(context, LearnLinkAudioActivity.class);
            intent.putExtra("studyNodeId", studyNode.getStudyNodeId());
            intent.putExtra("study_node_name", studyNode.getStudyNodeName());
            intent.putExtra("relStudentKnowlId", relStudentKnowlId);
            intent.putExtra("studyPathStudentInfoId", studyPathStudentInfoId);
            intent.putExtra("course_id", courseId);
            startActivity(intent);
        } else if (StringUtils.isEqual(studyNode.getStudyNodeType(), "2")) {
            Intent intent = new Intent(context, LearnLinkQuestionActivity.class);
            // Test pattern "2" replaces the question intent with the exercises one before any
            // extras are put on it.
            if (StringUtils.isEqual(studyNode.getTestPattern(), "2")) {
                intent = new Intent(context, LearnLinkExercisesActivity.class);
            }
            intent.putExtra("studyNodeId", studyNode.getStudyNodeId());
            intent.putExtra("study_node_name", studyNode.getStudyNodeName());
            intent.putExtra("relStudentKnowlId", relStudentKnowlId);
            intent.putExtra("studyPathStudentInfoId", studyPathStudentInfoId);
            intent.putExtra("course_id", courseId);
            startActivity(intent);
        } else if (StringUtils.isEqual(studyNode.getStudyNodeType(), "3")) {
            Intent intent = new Intent(context, LearnLinkOfficeActivity.class);
            intent.putExtra("studyNodeId", studyNode.getStudyNodeId());
            intent.putExtra("study_node_name", studyNode.getStudyNodeName());
            intent.putExtra("relStudentKnowlId", relStudentKnowlId);
            intent.putExtra("studyPathStudentInfoId", studyPathStudentInfoId);
            intent.putExtra("course_id", courseId);
            startActivity(intent);
        } else if (StringUtils.isEqual(studyNode.getStudyNodeType(), "4")) {
            Intent intent = new Intent(context, LearnLinkPdfActivity.class);
            intent.putExtra("studyNodeId", studyNode.getStudyNodeId());
            intent.putExtra("study_node_name", studyNode.getStudyNodeName());
            intent.putExtra("relStudentKnowlId", relStudentKnowlId);
            intent.putExtra("studyPathStudentInfoId", studyPathStudentInfoId);
            intent.putExtra("course_id", courseId);
            startActivity(intent);
        } else if (StringUtils.isEqual(studyNode.getStudyNodeType(), "5")) {
            Intent intent = new Intent(context, LearnLinkImageActivity.class);
            intent.putExtra("studyNodeId", studyNode.getStudyNodeId());
            intent.putExtra("study_node_name", studyNode.getStudyNodeName());
            intent.putExtra("relStudentKnowlId", relStudentKnowlId);
            intent.putExtra("studyPathStudentInfoId", studyPathStudentInfoId);
            intent.putExtra("course_id", courseId);
            startActivity(intent);
        } else if (StringUtils.isEqual(studyNode.getStudyNodeType(), "1")) {
            Intent intent = new Intent(context, LearnLinkVideoActivity.class);
            intent.putExtra("studyNodeId", studyNode.getStudyNodeId());
            intent.putExtra("study_node_name", studyNode.getStudyNodeName());
            intent.putExtra("relStudentKnowlId", relStudentKnowlId);
            intent.putExtra("studyPathStudentInfoId", studyPathStudentInfoId);
            intent.putExtra("course_id", courseId);
            startActivity(intent);
        }
    }

    private void setupList() {
        adapter = new LinkImageAdapter();
        listView.setAdapter(adapter);
    }

    /**
     * Replaces the adapter's data with a one-element list; a null url still yields one row, and
     * notifyDataSetChanged makes the ListView redraw it.
     */
    private void showImage(String url) {
        List<String> items = new ArrayList<>();
        items.add(url);
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
    }

    /**
     * Holds the list of urls for the ListView; in practice showImage gives it one row per node.
     */
    class LinkImageAdapter extends BaseAdapter {
        final LearnLinkImageActivity activity = LearnLinkImageActivity.this;
        private List<String> items = new ArrayList<>();

        /**
         * The list passed in is stored as is, not copied, so later changes by the caller appear
         * after the next notifyDataSetChanged.
         */
        public void setItems(List<String> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int i) {
            return items.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Every row reports id 0.
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            final String url = items.get(i);
            LinkImageItemView itemView;
            // The cast relies on every row view being a LinkImageItemView created further down in
            // this method.
            if (view != null) {
                itemView = (LinkImageItemView) view;
            } else {
                itemView = new LinkImageItemView(context);
            }
            if (StringUtils.isNotEmpty(url)) {
                // Disk caching is turned on, and the options are built afresh on each bind; empty
                // urls skip the load entirely.
                imageLoader.displayImage(url, itemView.getImageView(), new DisplayImageOptions.Builder().cacheOnDisk(true).build());
            }
            // The listener is set on every bind so a reused view always opens the url of the row
            // it now shows.
            itemView.getImageView().setOnClickListener(new ImageOpenListener(this, url));
            return itemView;
        }
    }
}
