/*
 * Screen for one PDF-type study node that shows the node's resource URL inside a WebView. Setup
 * runs in a fixed order: it resets the node's seconds counter, reads the intent extras, looks the
 * node up in studyCache, builds the header and previous/next controls, and finally configures and
 * loads the WebView. The back key first walks back through the WebView's own history. Only when no
 * earlier page remains does it call stopLearnTime and close the screen. On destroy the study
 * record is uploaded and the WebView is blanked.
 */
package com.belvalin.ismileStudent.activity.learn;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belvalin.foundation_ui.HeaderView;
import com.belvalin.foundation_util.utils.StringUtils;
import com.belvalin.foundation_util.data.study.StudyNodeInfo;
import com.belvalin.foundation_util.model.result.StudyNodeArray;
import com.belvalin.ismileStudent.R;
import com.belvalin.ismileStudent.activity.BaseActivity;

/**
 * 学习环节
 *
 */
public class LearnLinkPdfActivity extends BaseActivity {

    private HeaderView headerView;
    //第几个知识点
    private TextView learnLinkIndexText;
    //上一步
    private TextView learnLinkLastText;
    //下一步
    private TextView learnLinkNextText;
    //webView
    private WebView webView;
    //加载进度
    ProgressBar webProgressBar;

    private String studyNodeId;

    private String nodeName;

    /**
     * Resource URL of the node, copied in initData from the node found in studyCache.
     */
    private String resourcePath;

    private String courseId;

    /**
     * 记录人Id
     */
    String relStudentKnowlId;

    /**
     * 知识点学习记录
     */
    String studyPathStudentInfoId;

    StudyNodeInfo studyNodeInfo;


    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.learn_link_pdf_activity);
        context = this;
        // Resets the per-node seconds counter in studyCache to zero, so the count for this screen
        // starts fresh.
        studyCache.setNodeSeconds(0);
        // Registers this screen on activityManager, which the back key later uses to close it.
        activityManager.addActivity(this);
        initData();
        initViews();
        initNavigation();
        setupWebView();
    }

    @Override
    protected void onPause() {
        // Only forwards to the base class; the screen has no pause handling of its own.
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Needs studyNodeInfo from initData; it is dereferenced without a null check.
        uploadInBackground(relStudentKnowlId, studyNodeInfo.getStudyNode().getRelStudyNodeStudentId());
        // Runs after the upload and replaces the loaded page with an empty HTML document, so the
        // WebView no longer shows the PDF.
        webView.loadDataWithBaseURL(null, "", "text/html", " charset=UTF-8", null);
    }


    /**
     * Reads the same five extras that openStudyNode writes. If the studyCache lookup returns null,
     * the resource-path read at the end throws.
     */
    private void initData() {
        Intent intent = getIntent();
        studyNodeId = intent.getStringExtra("studyNodeId");
        nodeName = intent.getStringExtra("study_node_name");
        relStudentKnowlId = intent.getStringExtra("relStudentKnowlId");
        studyPathStudentInfoId = intent.getStringExtra("studyPathStudentInfoId");
        courseId = intent.getStringExtra("course_id");
        studyNodeInfo = studyCache.getStudyNodeInfo(studyNodeId);
        userManager.getSession().setStudyNodeId(studyNodeId);
        resourcePath = studyNodeInfo.getStudyNode().getResourcePath();
    }


    private void initViews() {

        headerView = (HeaderView) findViewById(R.id.header_view);

        learnLinkLastText = (TextView) findViewById(R.id.learn_link_last_text);

        learnLinkNextText = (TextView) findViewById(R.id.learn_link_next_text);

        learnLinkIndexText = (TextView) findViewById(R.id.learn_link_index_text);

        webView = (WebView) findViewById(R.id.webview);

        webProgressBar = (ProgressBar) findViewById(R.id.web_progress_bar);

        headerView.getHeaderRel().setBackgroundResource(R.color.header_green_bg);
        headerView.getMiddleText().setText(nodeName);
        headerView.getLeftImage().setOnClickListener(new PdfBackListener(this));
    }

    /**
     * No previous node greys the back button and leaves it without a listener. No next node greys
     * the forward button, relabels it 完成 (finish) and wires it to PdfResultListener.
     */
    private void initNavigation() {

        if (studyNodeInfo.getPrevious() == null) {
            learnLinkLastText.setTextColor(getResources().getColor(R.color.detail_color2));
        } else {
            learnLinkLastText.setOnClickListener(new PdfPreviousNodeListener(this));
        }

        if (studyNodeInfo.getNext() == null) {
            learnLinkNextText.setTextColor(getResources().getColor(R.color.detail_color2));
            learnLinkNextText.setText("完成");
            learnLinkNextText.setOnClickListener(new PdfResultListener(this));
        } else {
            learnLinkNextText.setOnClickListener(new PdfNextNodeListener(this));
        }
        learnLinkIndexText.setText(studyNodeInfo.getIndexText());
    }


    /**
     * Uses the same mapping from type code to screen as the document screen: 1 video, 2 question,
     * or exercises when the test pattern is "2", 3 office, 4 pdf, 5 image, 6 audio. Any other code
     * starts nothing.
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
            // The exercises intent replaces the question intent before any extras are put, so the
            // replacement still carries all five.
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


    private void setupWebView() {
        // JavaScript is on and may open windows automatically, and file access is allowed. A wide
        // viewport together with overview mode scales the page to the screen width. LOAD_NO_CACHE
        // makes every load fetch from the network instead of the WebView cache.
        WebSettings settings = webView.getSettings();
        // 启用JS
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);
        //页面自适应屏幕
        settings.setLoadWithOverviewMode(true);
        //关闭webview中缓存
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //使用宽视口
        settings.setUseWideViewPort(true);
        // Both clients are given this activity, so their callbacks can reach its views and
        // methods.
        webView.setWebViewClient(new PdfWebViewClient(this));
        webView.setWebChromeClient(new PdfWebChromeClient(this));
        // The resource path is loaded as a URL as-is, so initData must have run first.
        webView.loadUrl(studyNodeInfo.getStudyNode().getResourcePath());
    }

    //如果为返回时
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event of a press is handled; held-key repeats and every other key
        // fall through to super. If the WebView has history it steps back one page. Otherwise
        // stopLearnTime runs and then activityManager finishes the screen. Returning true consumes
        // the event, so the default back handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (webView.canGoBack()) {
                webView.goBack();//返回上一页面
            } else {
                stopLearnTime();
                activityManager.finishCurrentActivity();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


}
