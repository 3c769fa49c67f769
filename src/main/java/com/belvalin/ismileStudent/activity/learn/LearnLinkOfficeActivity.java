/*
 * Screen for one document-type study node. It reads the node id and record ids from the launching
 * intent, looks the node up in studyCache, then fills the header, the position text and the
 * previous/next controls. It then checks whether the node's resource is already in the
 * FileDownloader cache, keyed by the path part of its URL. If it is, the screen shows the file
 * size and a preview button; if not, it shows a button that goes through downloadFile and swaps in
 * the progress views. openStudyNode starts the screen that matches a given node's type, and
 * onDestroy uploads the study record.
 */
package com.belvalin.ismileStudent.activity.learn;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belvalin.foundation_ui.HeaderView;
import com.belvalin.foundation_util.utils.StringUtils;
import com.belvalin.foundation_util.net.download.FileDownloader;
import com.belvalin.foundation_util.data.study.StudyNodeInfo;
import com.belvalin.foundation_util.model.result.StudyNodeArray;
import com.belvalin.ismileStudent.R;
import com.belvalin.ismileStudent.activity.BaseActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 学习环节（文档）
 *
 */
public class LearnLinkOfficeActivity extends BaseActivity {

    private HeaderView headerView;
    //第几个知识点
    private TextView learnLinkIndexText;
    //文档大小
    TextView fileCountText;
    /**
     * Prompt line and action button, both package-visible. initFileStatus sets them either to
     * preview mode or to download mode.
     */
    TextView filePromptText;
    TextView fileSubmitText;
    //文档下载百分比
    LinearLayout filePercentLinear;
    ProgressBar fileDownloadProgress;
    TextView fileDownloadPercent;
    //上一个按钮
    private TextView learnLinkLastText;
    //下一个按钮
    private TextView learnLinkNextText;

    /**
     * Id of the node shown here. It is read from the intent and used both as the studyCache key
     * and as the session's current node.
     */
    private String studyNodeId;

    private String nodeName;

    /**
     * Current node, taken from studyNodeInfo in initData. initFileStatus does nothing at all when
     * it is null.
     */
    StudyNodeArray studyNode;

    private String courseId;

    /**
     * Node plus its neighbours and index text, as returned by studyCache. Its previous and next
     * entries decide how the two navigation buttons behave.
     */
    StudyNodeInfo studyNodeInfo;

    /**
     * Local file cache created in initContent under the "files" name. The existence check in
     * initFileStatus and the download in downloadFile both go through it.
     */
    private FileDownloader fileCache;


    private Handler uiHandler;


    /**
     * 记录人Id
     */
    String relStudentKnowlId;

    /**
     * 知识点学习记录
     */
    String studyPathStudentInfoId;


    @Override
    protected void initContent(Bundle savedInstanceState) {
        // Order matters: initData fills nodeName and studyNodeInfo before the header and
        // buttons use them, and the views and fileCache must exist before initFileStatus.
        setContentView(R.layout.learn_link_office_activity);
        context = this;
        uiHandler = new Handler();
        activityManager.addActivity(this);
        fileCache = new FileDownloader(context, "files");
        initData();
        initViews();
        initNavigation();
        initFileStatus();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Needs studyNodeInfo and its current node from initData; both are dereferenced
        // here without a null check.
        uploadInBackground(relStudentKnowlId, studyNodeInfo.getStudyNode().getRelStudyNodeStudentId());
        logger.log("onDestroy");
    }


    /**
     * Reads the same five extra keys that openStudyNode writes, so the key strings on both sides
     * must stay identical. If the studyCache lookup returns null, the getStudyNode call that
     * follows throws a NullPointerException.
     */
    private void initData() {
        Intent intent = getIntent();
        studyNodeId = intent.getStringExtra("studyNodeId");
        nodeName = intent.getStringExtra("study_node_name");
        relStudentKnowlId = intent.getStringExtra("relStudentKnowlId");
        studyPathStudentInfoId = intent.getStringExtra("studyPathStudentInfoId");
        courseId = intent.getStringExtra("course_id");
        studyNodeInfo = studyCache.getStudyNodeInfo(studyNodeId);
        studyNode = studyNodeInfo.getStudyNode();
        // Marks this node as the session's current node, so each study screen that opens
        // overwrites the value.
        userManager.getSession().setStudyNodeId(studyNodeId);
    }


    private void initViews() {

        headerView = (HeaderView) findViewById(R.id.header_view);

        fileCountText = (TextView) findViewById(R.id.file_count_text);

        filePromptText = (TextView) findViewById(R.id.file_prompt_text);

        fileSubmitText = (TextView) findViewById(R.id.file_submit_text);

        filePercentLinear = (LinearLayout) findViewById(R.id.file_percent_linear);

        fileDownloadProgress = (ProgressBar) findViewById(R.id.file_download_progress);

        fileDownloadPercent = (TextView) findViewById(R.id.file_download_percent);

        learnLinkLastText = (TextView) findViewById(R.id.learn_link_last_text);

        learnLinkNextText = (TextView) findViewById(R.id.learn_link_next_text);

        learnLinkIndexText = (TextView) findViewById(R.id.learn_link_index_text);


        // Header is styled green, the back arrow gets OfficeBackListener bound to this activity,
        // and the title shows the node name from the intent.
        headerView.getHeaderRel().setBackgroundResource(R.color.header_green_bg);

        headerView.getLeftImage().setOnClickListener(new OfficeBackListener(this));

        headerView.getMiddleText().setText(nodeName);
    }

    /**
     * With no previous node, the back button is greyed and gets no listener, so taps do nothing.
     * With no next node, the forward button is greyed, relabelled 完成 (finish) and wired to
     * OfficeResultListener instead of a next-node listener.
     */
    private void initNavigation() {

        if (studyNodeInfo.getPrevious() == null) {
            learnLinkLastText.setTextColor(getResources().getColor(R.color.detail_color2));
        } else {
            learnLinkLastText.setOnClickListener(new OfficePreviousNodeListener(this));
        }

        if (studyNodeInfo.getNext() == null) {
            learnLinkNextText.setTextColor(getResources().getColor(R.color.detail_color2));
            learnLinkNextText.setText("完成");
            learnLinkNextText.setOnClickListener(new OfficeResultListener(this));
        } else {
            learnLinkNextText.setOnClickListener(new OfficeNextNodeListener(this));
        }
        learnLinkIndexText.setText(studyNodeInfo.getIndexText());
    }


    /**
     * Maps the node type code to a screen: "1" video, "2" question, "3" office, "4" pdf, "5"
     * image, "6" audio. Any other code starts nothing. Every branch passes the same five extras
     * that initData reads back.
     */
    void openStudyNode(StudyNodeArray node) {
        if (StringUtils.isEqual(node.getStudyNodeType(), "6")) {
            Intent intent = new Intent(context, LearnLinkAudioActivity.class);
            intent.putExtra("studyNodeId", node.getStudyNodeId());
            intent.putExtra("study_node_name", node.getStudyNodeName());
            intent.putExtra("relStudentKnowlId", relStudentKnowlId);
            intent.putExtra("studyPathStudentInfoId", studyPathStudentInfoId);
            intent.putExtra("course_id", courseId);
            startActivity(intent);
        } else if (StringUtils.isEqual(node.getStudyNodeType(), "2")) {
            Intent intent = new Intent(context, LearnLinkQuestionActivity.class);
            // A question node whose test pattern is "2" opens the exercises screen instead. The
            // intent is replaced before any extras are added, so the replacement still carries all
            // five.
            if (StringUtils.isEqual(node.getTestPattern(), "2")) {
                intent = new Intent(context, LearnLinkExercisesActivity.class);
            }
            intent.putExtra("studyNodeId", node.getStudyNodeId());
            intent.putExtra("study_node_name", node.getStudyNodeName());
            intent.putExtra("relStudentKnowlId", relStudentKnowlId);
            intent.putExtra("studyPathStudentInfoId", studyPathStudentInfoId);
            intent.putExtra("course_id", courseId);
            startActivity(intent);
        } else if (StringUtils.isEqual(node.getStudyNodeType(), "3")) {
            Intent intent = new Intent(context, LearnLinkOfficeActivity.class);
            intent.putExtra("studyNodeId", node.getStudyNodeId());
            intent.putExtra("study_node_name", node.getStudyNodeName());
            intent.putExtra("relStudentKnowlId", relStudentKnowlId);
            intent.putExtra("studyPathStudentInfoId", studyPathStudentInfoId);
            intent.putExtra("course_id", courseId);
            startActivity(intent);
        } else if (StringUtils.isEqual(node.getStudyNodeType(), "4")) {
            Intent intent = new Intent(context, LearnLinkPdfActivity.class);
            intent.putExtra("studyNodeId", node.getStudyNodeId());
            intent.putExtra("study_node_name", node.getStudyNodeName());
            intent.putExtra("relStudentKnowlId", relStudentKnowlId);
            intent.putExtra("studyPathStudentInfoId", studyPathStudentInfoId);
            intent.putExtra("course_id", courseId);
            startActivity(intent);
        } else if (StringUtils.isEqual(node.getStudyNodeType(), "5")) {
            Intent intent = new Intent(context, LearnLinkImageActivity.class);
            intent.putExtra("studyNodeId", node.getStudyNodeId());
            intent.putExtra("study_node_name", node.getStudyNodeName());
            intent.putExtra("relStudentKnowlId", relStudentKnowlId);
            intent.putExtra("studyPathStudentInfoId", studyPathStudentInfoId);
            intent.putExtra("course_id", courseId);
            startActivity(intent);
        } else if (StringUtils.isEqual(node.getStudyNodeType(), "1")) {
            Intent intent = new Intent(context, LearnLinkVideoActivity.class);
            intent.putExtra("studyNodeId", node.getStudyNodeId());
            intent.putExtra("study_node_name", node.getStudyNodeName());
            intent.putExtra("relStudentKnowlId", relStudentKnowlId);
            intent.putExtra("studyPathStudentInfoId", studyPathStudentInfoId);
            intent.putExtra("course_id", courseId);
            startActivity(intent);
        }
    }


    /**
     * Picks the action button's mode from the local cache. Only the URL's path part, without host
     * or query, is passed as the cache key. Two resources with the same path on different hosts
     * would therefore map to the same local file.
     */
    private void initFileStatus() {
        if (studyNode != null) {
            try {
                // new URL throws MalformedURLException for a null or non-absolute path. The catch
                // below only prints it, leaving the layout's default texts and no click listener
                // on the button.
                String path = new URL(studyNode.getResourcePath()).getPath();
                File file = fileCache.getLocalFile(path);
                if (file.exists()) {
                    FileInputStream input = new FileInputStream(file);
                    // available() on a freshly opened file stream gives its byte count here.
                    // Integer division then truncates: 1536 bytes shows "1KB", and any file under
                    // 1024 bytes shows "0KB".
                    int fileSize = input.available();
                    input.close();
                    fileCountText.setVisibility(View.VISIBLE);
                    fileCountText.setText(fileSize / 1024 + "KB");
                    filePromptText.setText("点击预览按钮开始学习");
                    fileSubmitText.setText("在线预览");
                    fileSubmitText.setBackgroundResource(R.drawable.subject_next_question);

                    // Preview mode: the listener receives both the cache path and the resolved
                    // local file.
                    fileSubmitText.setOnClickListener(new OfficeOpenFileListener(this, path, file));

                } else {
                    filePromptText.setText("点击解析按钮开始解析");
                    fileSubmitText.setText("解析文件");
                    fileCountText.setVisibility(View.GONE);
                    fileSubmitText.setBackgroundResource(R.drawable.subject_previous_question);
                    // Download mode: only the path is passed, and the size line is hidden because
                    // nothing is on disk yet.
                    fileSubmitText.setOnClickListener(new OfficeDownloadListener(this, path));
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Hides the action button and shows the progress row before the download starts, so the button
     * cannot be tapped again while it runs. The name is passed through to the cache unchanged, and
     * progress is reported to an OfficeDownloadCallback holding this activity.
     */
    void downloadFile(String path, String name) {
        fileSubmitText.setVisibility(View.GONE);
        filePercentLinear.setVisibility(View.VISIBLE);
        fileCache.download(path, name, new OfficeDownloadCallback(this));
    }

}
