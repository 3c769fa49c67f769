/*
 * Runs one exercise node of a study path: it loads the node's questions, shows one pager page per
 * question, records the student's answers, grades them and submits the result, and offers
 * self-marking and star-rating views. initContent reads the intent extras, binds the views and
 * listeners, then starts LoadQuestionsTask, whose callback eventually feeds showQuestions. Choice
 * and essay pages write a QuestionAnswers entry into studyCache as they are built, and the option
 * listeners change that same object; fill-in pages keep their answers in BlankItemView until
 * saveBlankAnswers copies them into the cache. checkAndSubmit then reads every cached entry
 * through collectAnswers and either warns about unanswered questions or calls submitAnswers.
 * currentIndex, questionCount, questions and blankItemViews are shared by the pager listener, the
 * page builders and the submit path.
 */
package com.belvalin.ismileStudent.activity.learn;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.belvalin.foundation_ui.DialogFactory;
import com.belvalin.foundation_ui.HeaderView;
import com.belvalin.foundation_ui.dialog.MenuPopWindow;
import com.belvalin.foundation_ui.dialog.PopItemView;
import com.belvalin.foundation_ui.learn.QuestionAnswerItemView;
import com.belvalin.foundation_ui.learn.QuestionPagerLayout;
import com.belvalin.foundation_util.service.state.LearnStateManager;
import com.belvalin.foundation_util.data.study.StudyNodeInfo;
import com.belvalin.foundation_util.utils.ScreenUtils;
import com.belvalin.foundation_util.utils.StringUtils;
import com.belvalin.foundation_util.model.LearnQuestion;
import com.belvalin.foundation_util.model.LearnQuestionOptions;
import com.belvalin.foundation_util.model.QuestionAnswers;
import com.belvalin.foundation_util.model.QuestionAnswersRequest;
import com.belvalin.foundation_util.model.result.StudyNodeArray;
import com.belvalin.ismileStudent.R;
import com.belvalin.ismileStudent.activity.BaseActivity;
import com.belvalin.ismileStudent.model.BlankData;
import com.belvalin.ismileStudent.view.BlankItemView;
import com.belvalin.ismileStudent.view.CImageGetter;
import com.belvalin.ismileStudent.view.CTagHandler;
import com.belvalin.ismileStudent.view.QuestionBlankPagerLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 学习路径习题模式
 * <p>
 * 支持选择题、问答题和填空题，填空题内容中以 #blank# 标记填空位置。
 */

public class LearnLinkQuestionActivity extends BaseActivity {

    /**
     * Shows studyNodeInfo.getIndexText(), which initProgressText sets.
     */
    private TextView indexText;

    /**
     * Opens the previous study node; initProgressText greys it out and leaves it without a
     * listener when there is no previous node.
     */
    private TextView lastText;

    /**
     * Labelled 交卷 ("hand in") in initViews and wired to QuestionHandInListener instead of moving
     * to the next node.
     */
    private TextView nextText;

    //题目框
    ViewPager questionPager;

    //上一条
    private ImageView lastImage;

    //下一条
    private ImageView nextImage;

    //提示栏
    RelativeLayout promptLayout;

    /**
     * Wired to QuestionHideListener in initViews.
     */
    private ImageView promptCloseImage;

    /**
     * Text of the prompt bar; nothing in this class sets it.
     */
    private TextView promptText;

    /**
     * Hidden with questionFrame when the node has no questions, so only the self-mark scroll stays
     * on screen.
     */
    private LinearLayout bottomLayout;

    //题目区域
    private FrameLayout questionFrame;


    //习题自评界面
    private ScrollView markSelfScroll;

    /**
     * markStar1 to markStar3 are redrawn together by updateMarkStars.
     */
    private ImageView markStar1;

    private ImageView markStar2;

    private ImageView markStar3;

    /**
     * markText1 to markText4 map to self-mark levels 1 to 4, which submitSelfMark turns into
     * scores.
     */
    private TextView markText1;

    private TextView markText2;

    private TextView markText3;

    private TextView markText4;

    //星星流水
    private ImageView resultStar1;

    /**
     * resultStar1 to resultStar5 take a rating from 1 to 5; initStars adds listeners only while
     * the stored rating is 0.
     */
    private ImageView resultStar2;

    private ImageView resultStar3;

    private ImageView resultStar4;

    private ImageView resultStar5;

    /**
     * Used in two ways: as the text size passed to BlankItemView.addBlankItems, and as the width
     * unit of a full-width character in the blank-layout arithmetic.
     */
    private int textSize = 18;
    /**
     * Full display width in pixels, which layoutBlankItems uses as the width limit of every line;
     * it is the screen width, not the width of the page view.
     */
    private int screenWidth;
    private float density;
    private int blankWidth = 200;
    /**
     * Extra width added to every blank box, and also used as a right margin when long text is
     * broken into lines.
     */
    private float blankPadding;
    /**
     * Passed to String.split, which reads it as a regex; it has no regex metacharacters, so it
     * matches literally.
     */
    private static final String BLANK_TAG = "#blank#";

    /**
     * studyNodeId, studyNodeName, the two *InfoId/Knowl ids and courseId all come from intent
     * extras in initData.
     */
    private String studyNodeId;
    private String studyNodeName;
    String studyPathStudentInfoId;
    String relStudentKnowlId;

    private String courseId;

    /**
     * Keyed by question id and filled by buildBlankPage; saveBlankAnswers reads it. A second
     * fill-in question with the same id replaces the earlier view.
     */
    private Map<String, BlankItemView> blankItemViews = new HashMap<>();
    /**
     * Read by showTipDialog, findQuestionById and saveBlankAnswers, so it must be set before any
     * of them runs; this class never assigns it.
     */
    List<LearnQuestion> questions;
    /**
     * Set by showQuestions before any page is built, because each page label such as "03/12" needs
     * the total.
     */
    int questionCount;

    /**
     * Order matters: initData must run before initViews, which reads studyNodeName, and before
     * initProgressText, which reads studyNodeInfo. The load task starts last, once every view it
     * will fill exists.
     */
    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.learn_link_question_activity);
        context = this;
        uiHandler = new Handler();
        activityManager.addActivity(this);

        // screenWidth and density must be set before any fill-in page is laid out, because every
        // width calculation uses them.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        density = ScreenUtils.getDensity(context);
        // Padding is doubled only at density 3. With textSize 18, density 2 gives 36 px, while
        // density 3 gives 18*3*2 = 108 px instead of 54.
        if (density == 3) {
            blankPadding = textSize * density * 2;
        } else {
            blankPadding = textSize * density;
        }

        initData();
        initViews();
        initStars();
        initProgressText();
        initMenu();
        new LoadQuestionsTask().execute();
    }

    /**
     * Only logs; it releases nothing and submits nothing.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        logger.log("onDestroy");
    }

    /**
     * A first Back press stops the learning timer and finishes through activityManager, and
     * reports the key as handled. Repeats from a held key, and all other keys, go to the
     * superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            stopLearnTime();
            activityManager.finishCurrentActivity();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    /**
     * Reads the extras under the keys that openStudyNode writes, apart from course_id, which
     * openStudyNode does not forward. It then loads the node info from studyCache and records this
     * node id in the session.
     */
    private void initData() {
        Intent intent = getIntent();
        studyNodeId = intent.getStringExtra("studyNodeId");
        studyNodeName = intent.getStringExtra("study_node_name");
        relStudentKnowlId = intent.getStringExtra("relStudentKnowlId");
        studyPathStudentInfoId = intent.getStringExtra("studyPathStudentInfoId");
        courseId = intent.getStringExtra("course_id");

        studyNodeInfo = studyCache.getStudyNodeInfo(studyNodeId);
        userManager.getSession().setStudyNodeId(studyNodeId);
    }

    HeaderView header;

    private void initViews() {
        header = (HeaderView) findViewById(R.id.header_view);
        lastText = (TextView) findViewById(R.id.learn_link_last_text);
        nextText = (TextView) findViewById(R.id.learn_link_next_text);
        questionPager = (ViewPager) findViewById(R.id.question_viewpage);
        lastImage = (ImageView) findViewById(R.id.question_last_image);
        nextImage = (ImageView) findViewById(R.id.question_next_image);
        indexText = (TextView) findViewById(R.id.learn_link_index_text);
        promptLayout = (RelativeLayout) findViewById(R.id.learn_mode_prompt_rel);
        promptCloseImage = (ImageView) findViewById(R.id.learn_link_prompt_close);
        promptText = (TextView) findViewById(R.id.learn_link_prompt_text);
        bottomLayout = (LinearLayout) findViewById(R.id.learn_link_btm_linear);
        questionFrame = (FrameLayout) findViewById(R.id.question_frame);
        markSelfScroll = (ScrollView) findViewById(R.id.mark_self_scroll);
        markStar1 = (ImageView) findViewById(R.id.mark_self_star1);
        markStar2 = (ImageView) findViewById(R.id.mark_self_star2);
        markStar3 = (ImageView) findViewById(R.id.mark_self_star3);
        markText1 = (TextView) findViewById(R.id.mark_self_text1);
        markText2 = (TextView) findViewById(R.id.mark_self_text2);
        markText3 = (TextView) findViewById(R.id.mark_self_text3);
        markText4 = (TextView) findViewById(R.id.mark_self_text4);
        resultStar1 = (ImageView) findViewById(R.id.result_grade_star1);
        resultStar2 = (ImageView) findViewById(R.id.result_grade_star2);
        resultStar3 = (ImageView) findViewById(R.id.result_grade_star3);
        resultStar4 = (ImageView) findViewById(R.id.result_grade_star4);
        resultStar5 = (ImageView) findViewById(R.id.result_grade_star5);

        // Keeps currentIndex and the arrow images in step with swiping.
        questionPager.setOnPageChangeListener(new PageChangeListener());

        promptCloseImage.setOnClickListener(new QuestionHideListener(this));

        header.getHeaderRel().setBackgroundResource(R.color.header_green_bg);
        header.getMiddleText().setText(studyNodeName);
        // Back through the header uses its own listener, separate from the hardware key path in
        // onKeyDown.
        header.getLeftImage().setOnClickListener(new LinkQuestionBackClickListener(this));

        // The right header icon opens menuPopWindow; showQuestions hides it when there are no
        // questions.
        header.getRightImage().setVisibility(View.VISIBLE);
        header.getRightImage().setImageResource(R.drawable.icon_header_question_menu);
        header.getRightImage().setOnClickListener(new DropdownShowClickListener(this));

        // The next-node text becomes the hand-in button for this exercise page.
        nextText.setText("交卷");
        nextText.setOnClickListener(new QuestionHandInListener(this));
        // The previous and next arrows page through the questions; updateNavigationArrows only
        // swaps their images and does not disable them.
        lastImage.setOnClickListener(new PreviousQuestionClickListener(this));
        nextImage.setOnClickListener(new NextQuestionClickListener(this));
    }

    /**
     * A stored self-rating of 0 means no rating yet, so the five flow stars get click listeners. A
     * rating from 1 to 5 is drawn with no listeners, so it cannot be changed here, and any other
     * value leaves the stars as they are. The four self-mark texts get listeners in every case.
     */
    private void initStars() {
        switch (LearnStateManager.getInstance().getSelfRating()) {
            case 0:
                resultStar1.setOnClickListener(new FlowStarOneListener(this));
                resultStar2.setOnClickListener(new FlowStarTwoListener(this));
                resultStar3.setOnClickListener(new FlowStarThreeListener(this));
                resultStar4.setOnClickListener(new FlowStarFourListener(this));
                resultStar5.setOnClickListener(new FlowStarFiveListener(this));
                break;
            case 1:
                updateFlowStars(1);
                break;
            case 2:
                updateFlowStars(2);
                break;
            case 3:
                updateFlowStars(3);
                break;
            case 4:
                updateFlowStars(4);
                break;
            case 5:
                updateFlowStars(5);
                break;
        }
        markText1.setOnClickListener(new QuestionSelfMarkOneListener(this));
        markText2.setOnClickListener(new QuestionSelfMarkTwoListener(this));
        markText3.setOnClickListener(new QuestionSelfMarkThreeListener(this));
        markText4.setOnClickListener(new QuestionSelfMarkFourListener(this));
    }

    //是否已经交卷
    boolean submitted = false;

    //习题自评
    final void submitSelfMark(int index) {
        // The submitted flag blocks a second self-mark with a toast before anything is sent.
        if (submitted) {
            Toast.makeText(context, "您已经提交过，不能重复提交！", Toast.LENGTH_SHORT).show();
            return;
        }

        // Both submit paths take the elapsed learning time from the path timer in studyCache.
        int learnTime = studyCache.getPathSeconds();
        // Maps levels 1→59, 2→69, 3→89 and 4→100; any other index sends 0.
        int score = 0;
        if (index == 1) {
            score = 59;
        } else if (index == 2) {
            score = 69;
        } else if (index == 3) {
            score = 89;
        } else if (index == 4) {
            score = 100;
        }
        // The level index is passed along with the score so the task can refer to the chosen
        // level.
        new SelfMarkSubmitTask(this, score, learnTime, index).execute();
    }

    /**
     * Fills index-1 stars: level 1 shows none, 2 shows one, 3 shows two and 4 shows all three.
     * Other values leave the images unchanged.
     */
    final void updateMarkStars(int index) {
        switch (index) {
            case 1:
                markStar1.setImageResource(R.drawable.icon_mark_star);
                markStar2.setImageResource(R.drawable.icon_mark_star);
                markStar3.setImageResource(R.drawable.icon_mark_star);
                break;
            case 2:
                markStar1.setImageResource(R.drawable.icon_mark_star_focus);
                markStar2.setImageResource(R.drawable.icon_mark_star);
                markStar3.setImageResource(R.drawable.icon_mark_star);
                break;
            case 3:
                markStar1.setImageResource(R.drawable.icon_mark_star_focus);
                markStar2.setImageResource(R.drawable.icon_mark_star_focus);
                markStar3.setImageResource(R.drawable.icon_mark_star);
                break;
            case 4:
                markStar1.setImageResource(R.drawable.icon_mark_star_focus);
                markStar2.setImageResource(R.drawable.icon_mark_star_focus);
                markStar3.setImageResource(R.drawable.icon_mark_star_focus);
                break;
        }
    }

    /**
     * Runs the rating upload on a task; the stars are redrawn elsewhere, through updateFlowStars.
     */
    final void submitFlowStars(int index) {
        new FlowStarsSubmitTask(this, index).execute();
    }

    /**
     * Fills the first index stars out of five, so 3 lights stars 1 to 3; any index outside 1 to 5
     * changes nothing.
     */
    public void updateFlowStars(int index) {
        switch (index) {
            case 1:
                resultStar1.setImageResource(R.drawable.icon_mark_flow_focus);
                resultStar2.setImageResource(R.drawable.icon_mark_flow);
                resultStar3.setImageResource(R.drawable.icon_mark_flow);
                resultStar4.setImageResource(R.drawable.icon_mark_flow);
                resultStar5.setImageResource(R.drawable.icon_mark_flow);
                break;
            case 2:
                resultStar1.setImageResource(R.drawable.icon_mark_flow_focus);
                resultStar2.setImageResource(R.drawable.icon_mark_flow_focus);
                resultStar3.setImageResource(R.drawable.icon_mark_flow);
                resultStar4.setImageResource(R.drawable.icon_mark_flow);
                resultStar5.setImageResource(R.drawable.icon_mark_flow);
                break;
            case 3:
                resultStar1.setImageResource(R.drawable.icon_mark_flow_focus);
                resultStar2.setImageResource(R.drawable.icon_mark_flow_focus);
                resultStar3.setImageResource(R.drawable.icon_mark_flow_focus);
                resultStar4.setImageResource(R.drawable.icon_mark_flow);
                resultStar5.setImageResource(R.drawable.icon_mark_flow);
                break;
            case 4:
                resultStar1.setImageResource(R.drawable.icon_mark_flow_focus);
                resultStar2.setImageResource(R.drawable.icon_mark_flow_focus);
                resultStar3.setImageResource(R.drawable.icon_mark_flow_focus);
                resultStar4.setImageResource(R.drawable.icon_mark_flow_focus);
                resultStar5.setImageResource(R.drawable.icon_mark_flow);
                break;
            case 5:
                resultStar1.setImageResource(R.drawable.icon_mark_flow_focus);
                resultStar2.setImageResource(R.drawable.icon_mark_flow_focus);
                resultStar3.setImageResource(R.drawable.icon_mark_flow_focus);
                resultStar4.setImageResource(R.drawable.icon_mark_flow_focus);
                resultStar5.setImageResource(R.drawable.icon_mark_flow_focus);
                break;
        }
    }


    /**
     * Builds one request for each cached QuestionAnswers, in the iteration order of the cache's
     * answer map. Fill-in answers are joined with joinBlankAnswers and the others are sorted and
     * then joined. The result is compared with the stored correct answer, and isTure is 0 on an
     * exact match and 1 otherwise. Each entry is written back with its isTure set.
     */
    private List<QuestionAnswersRequest> collectAnswers() {
        List<QuestionAnswers> storedAnswers = new ArrayList<QuestionAnswers>(studyCache
                .getAnswers().values());
        List<QuestionAnswersRequest> questionAnswersRequests = new ArrayList<QuestionAnswersRequest>();
        for (QuestionAnswers questionAnswers : storedAnswers) {
            QuestionAnswersRequest questionAnswersRequest = new QuestionAnswersRequest();
            questionAnswersRequest.setItemId(questionAnswers.getItemId());

            // An empty answer list takes the else branch, marked isTure 1 with an empty item
            // answer, so checkAndSubmit counts it as unanswered.
            if (questionAnswers.getItemAnswer().size() > 0) {
                String itemAnswers = "";
                if (StringUtils.isEqual(questionAnswers.getQuestionType(), "填空题")) {
                    itemAnswers = joinBlankAnswers(questionAnswers.getItemAnswer());
                } else {
                    // Picks are held in tap order; the stored answer lists them in option order.
                    Collections.sort(questionAnswers.getItemAnswer());
                    // Sorting first makes taps of C then A and of A then C produce the same joined
                    // string.
                    itemAnswers = StringUtils.join(questionAnswers.getItemAnswer());
                }
                // The same flag goes to the cached entry and to the outgoing request, so both
                // agree on the result.
                questionAnswers.setIsTure(StringUtils.isEqual(questionAnswers.getQuestionAnswer(), itemAnswers) ? 0 : 1);
                questionAnswersRequest.setIsTure(StringUtils.isEqual(questionAnswers.getQuestionAnswer(), itemAnswers) ? 0 : 1);
                questionAnswersRequest.setItemAnswer(itemAnswers);
                questionAnswersRequests.add(questionAnswersRequest);
                //更新localstate
                studyCache.putAnswer(questionAnswers.getItemId(), questionAnswers);
            } else {
                // Unanswered entries are also marked 1 and written back, so the cache holds a
                // result for every entry.
                questionAnswers.setIsTure(1);
                questionAnswersRequest.setIsTure(1);
                questionAnswersRequest.setItemAnswer("");
                questionAnswersRequests.add(questionAnswersRequest);
                //更新localstate
                studyCache.putAnswer(questionAnswers.getItemId(), questionAnswers);
            }
        }
        return questionAnswersRequests;
    }

    /**
     * Puts "##" before every non-empty blank answer and skips empty ones. For example, ["3", "",
     * "5"] gives "##3##5", which must equal the stored correct answer exactly.
     */
    private String joinBlankAnswers(List<String> items) {
        String ret = "";
        for (String item : items) {
            if (StringUtils.isNotEmpty(item)) {
                ret += "##" + item;
            }
        }
        return ret;
    }

    /**
     * Fill-in answers reach the cache only through saveBlankAnswers, so it must run before this
     * for fill-in questions to be counted. An entry counts as answered when its joined item answer
     * is non-empty.
     */
    final void checkAndSubmit() {
        List<QuestionAnswersRequest> questionAnswersRequests = collectAnswers();
        int count = 0;
        for (QuestionAnswersRequest bean : questionAnswersRequests) {
            if (StringUtils.isNotEmpty(bean.getItemAnswer())) {
                count++;
            }
        }

        //交卷的时候判断是否有未完成，弹框提示
        if (count != questionAnswersRequests.size()) {
            // The second argument is the number of unanswered entries; the dialog's confirm button
            // still submits the same full list.
            showUnfinishedDialog(questionAnswersRequests, questionAnswersRequests
                    .size() - count);
        } else {
            submitAnswers(questionAnswersRequests);
        }
    }

    /**
     * Counts the entries with isTure 0 as correct and sends a percentage: 3 of 4 gives 3/4*100 =
     * 75.0. The cast to float comes before the division, so the result is not truncated; an empty
     * list gives 0f/0, which is NaN.
     */
    void submitAnswers(List<QuestionAnswersRequest> questionAnswersRequests) {
        int learnTime = studyCache.getPathSeconds();
        int score = 0;
        for (QuestionAnswersRequest bean : questionAnswersRequests) {
            score = bean.getIsTure() == 0 ? score + 1 : score;
        }
        logger.log("score: " + score);
        logger.log("questionAnswersRequests.size(): " + questionAnswersRequests.size());
        float result = (float) score / questionAnswersRequests.size() * 100;
        // The TypeToken keeps the generic element type for gson when it serializes the list.
        String json = gson.toJson(questionAnswersRequests, new TypeToken<List<QuestionAnswersRequest>>() {
        }.getType());
        new SubmitAnswerTask(this, result, learnTime, json, null).execute();
    }

    /**
     * 显示有未完成题目的对话框
     */
    private void showUnfinishedDialog(final List<QuestionAnswersRequest> questionAnswersRequests, int count) {
        // Inflates the confirm dialog and colours the count of unanswered questions inside its
        // message.
        View view = LayoutInflater.from(context).inflate(R.layout
                .learn_question_end_dialog_view, null);
        TextView cancelText = (TextView) view.findViewById(R.id.dialog_cancel);
        TextView okText = (TextView) view.findViewById(R.id.dialog_ok);
        TextView contentText = (TextView) view.findViewById(R.id.dialog_content_text);

        // Spaces around the number make it a separate token. For 3, num is " 3 ", indexOf finds it
        // at 2, and the span covers characters 2 to 5.
        String num = " " + count + " ";
        String text = "还有" + num + "道题没有做，确定交卷吗？";
        SpannableString strText = new SpannableString(text);
        ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color
                .smile_blue));
        int start = StringUtils.indexOf(text, num);
        int end = StringUtils.indexOf(text, num);
        strText.setSpan(span, start, end + num.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        contentText.setText(strText);

        // The dialog is shown before its buttons get listeners; both listeners receive it so they
        // can dismiss it.
        Dialog dialog = DialogFactory.createViewDialog(context, view);
        dialog.show();

        cancelText.setOnClickListener(new DialogDismissClickListener(this, dialog));
        okText.setOnClickListener(new DialogConfirmClickListener(this, dialog,
                questionAnswersRequests));
    }

    /**
     * Built once in initMenu and opened from the header's right icon.
     */
    MenuPopWindow menuPopWindow;
    Handler uiHandler;

    /**
     * Creates a 140×50 dp focusable pop-up that closes on outside touch, with a single "查看提示"
     * (view tip) item wired to QuestionTipMenuListener.
     */
    private void initMenu() {
        menuPopWindow = new MenuPopWindow(context);
        menuPopWindow.setOutsideTouchable(true);
        menuPopWindow.setFocusable(true);
        menuPopWindow.initPopWindow(ScreenUtils.dip2px(context, 140),
                ScreenUtils.dip2px(context, 50));

        menuPopWindow.setViewBackRes(R.color.header_green_bg);

        menuPopWindow.addItemView(new PopItemView(context).builder()
                .setLeftImage(R.drawable.icon_header_menu_prompt)
                .setTitleText("查看提示")
                .setOnClickListener(new QuestionTipMenuListener(this))
                .build());
    }

    /**
     * Shows the tip of the question on the current pager page, so currentIndex must be a valid
     * index into questions. The tip HTML is rendered with CImageGetter after the dialog is shown.
     */
    final void showTipDialog() {
        LearnQuestion learnQuestion = questions.get(currentIndex);
        if (learnQuestion != null) {
            View view = LayoutInflater.from(context).inflate(R.layout.question_tip_dialog_view, null);
            TextView tipText = (TextView) view.findViewById(R.id.question_tip_text);
            TextView okText = (TextView) view.findViewById(R.id.question_tip_ok);
            Dialog dialog = DialogFactory.createViewDialog(context, view);
            dialog.show();
            tipText.setText(Html.fromHtml(learnQuestion.getTEST_QUESTIONS_TIP(), new CImageGetter(context,
                    tipText), null));
            okText.setOnClickListener(new DialogCloseClickListener(this, dialog));
        }

    }

    /**
     * Builds every page at once, a fill-in layout for 填空题 and the choice layout for every other
     * type, then opens the requested page. A null or empty list hides the question area, the
     * bottom bar and the menu icon, and shows the self-mark scroll instead.
     */
    void showQuestions(int currentIndex, List<LearnQuestion> questions) {
        if (questions != null && questions.size() > 0) {
            List<View> views = new ArrayList<>();
            questionCount = questions.size();
            for (int i = 0; i < questionCount; i++) {
                LearnQuestion question = questions.get(i);
                if (StringUtils.isEqual(question.getTEST_QUESTIONS_TYPE(), "填空题")) {
                    views.add(buildBlankPage(i, question));
                } else {
                    views.add(buildChoicePage(i, question));
                }
            }
            // The adapter holds the prebuilt views, so each page is built only once here.
            questionPager.setAdapter(new MyPagerAdapter(views));
            questionPager.setCurrentItem(currentIndex);
            // setCurrentItem may not trigger onPageSelected when the page is already 0, so the
            // arrows are set directly.
            updateNavigationArrows(currentIndex);
        } else {
            questionFrame.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
            markSelfScroll.setVisibility(View.VISIBLE);
            header.getRightImage().setVisibility(View.GONE);
        }
    }

    /**
     * Builds the label: question 3 of 12 gives "03/12", and the first three characters, "03/", are
     * set to 20 dp in the header colour. The page's BlankItemView is registered under the question
     * id before its lines are laid out.
     */
    private View buildBlankPage(int currentIndex, LearnQuestion learnQuestion) {
        QuestionBlankPagerLayout view = new QuestionBlankPagerLayout(context);
        SpannableString questionString = new SpannableString(twoDigits(currentIndex + 1) + "/" +
                twoDigits(questionCount));
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(20, true);
        ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color
                .header_green_bg));
        questionString.setSpan(sizeSpan, 0, twoDigits(currentIndex + 1).length() + 1, Spannable
                .SPAN_INCLUSIVE_EXCLUSIVE);
        questionString.setSpan(span, 0, twoDigits(currentIndex + 1).length() + 1, Spannable
                .SPAN_INCLUSIVE_EXCLUSIVE);
        view.getQuestionCountText().setText(questionString);
        view.getQuestionTitleText().setText(learnQuestion.getTEST_QUESTIONS_TYPE());
        blankItemViews.put(learnQuestion.getTEST_QUESTIONS_ID(), view.getBlankItemView());
        layoutBlankItems(currentIndex, learnQuestion, view.getBlankItemView());
        return view;

    }

    /**
     * Strips the HTML, splits the text at each #blank# marker, and packs the text segments and
     * blank boxes into lines with the estimated widths. Each BlankData stores widthLine, the
     * running width of its line up to and including itself, and indexSize, its line number.
     * addBlankItems receives one line at a time. Example with textSize 18 and density 2 on a 1080
     * px screen: "答案是" measures 108, and the blank after it ends at 108+200+36 = 344.
     */
    private void layoutBlankItems(int currentIndex, LearnQuestion learnQuestion,
                                  BlankItemView itemView) {
        String content = Html.fromHtml(learnQuestion.getTEST_QUESTIONS_CONTENT()).toString();
        // split drops trailing empty strings, so "a#blank#b#blank#" gives ["a","b"]. For that
        // reason the endsWith checks below add a blank after the last segment.
        String[] splits = content.split(BLANK_TAG);
        List<BlankData> dataList = new ArrayList<>();
        int indexSize = 0;
        int lineWidth = 0;
        for (int i = 0; i < splits.length; i++) {
            String item = splits[i];
            //在当前位置是否放的下
            float itemWidth = measureTextWidth(item);
            // The current line's width is read from the last item on the line; after a new line
            // has been started, it is the width of that line's first item.
            if (dataList.size() > 0) {
                lineWidth = dataList.get(dataList.size() - 1).getWidthLine();
            }
            // Case 1: the whole segment fits in what is left of the current line.
            if ((lineWidth + itemWidth) <= screenWidth) { //若是放得下
                BlankData text = new BlankData();
                text.setBlank(false);
                text.setWidthLine((int) itemWidth + lineWidth);
                text.setText(item);
                text.setIndexSize(indexSize);
                dataList.add(text);
                //不是最后一段，或内容以填空结尾时，追加填空框
                if (i != splits.length - 1 || content.endsWith(BLANK_TAG)) {
                    //若加上填空框的宽度是否还放得下
                    if (lineWidth + itemWidth + blankWidth + blankPadding <= screenWidth) {//放得下
                        BlankData blank = new BlankData();
                        blank.setBlank(true);
                        blank.setWidthLine((int) itemWidth + lineWidth + blankWidth + (int) blankPadding);
                        blank.setIndexSize(indexSize);
                        dataList.add(blank);
                    } else {
                        // The blank does not fit, so the current line is flushed and the blank
                        // starts the next line alone, at width blankWidth without padding.
                        itemView.addBlankItems(dataList, textSize);
                        dataList = new ArrayList<>();
                        indexSize++;
                        BlankData blank = new BlankData();
                        blank.setBlank(true);
                        blank.setWidthLine(blankWidth);
                        blank.setIndexSize(indexSize);
                        dataList.add(blank);
                    }
                }
            } else if (itemWidth <= screenWidth) { //若放不下但是开始放得下
                BlankData normal = new BlankData();
                StringBuilder textBuilder = new StringBuilder();
                char[] chars = item.toCharArray();
                float width = 0;
                for (char c : chars) {
                    // Uses the same width estimate as measureTextWidth, one character at a time.
                    if (!isHalfWidth(c)) {
                        width += textSize * density;

                    } else {
                        width += textSize * density / 2;

                    }
                    textBuilder.append(c);

                    // Once the text plus the padding margin reaches the screen width, the chunk so
                    // far closes the current line, the line is flushed and a new line starts at
                    // width 0.
                    if ((lineWidth + width + blankPadding) >= screenWidth) {

                        normal.setBlank(false);
                        normal.setIndexSize(indexSize);
                        normal.setText(textBuilder.toString());
                        normal.setWidthLine((int) width + lineWidth + (int) blankPadding);
                        dataList.add(normal);
                        itemView.addBlankItems(dataList, textSize);
                        indexSize++;
                        lineWidth = 0;
                        dataList = new ArrayList<>();
                        normal = new BlankData();
                        textBuilder = new StringBuilder();
                        width = 0;
                    }
                }
                // Any text left over after the last break starts the new line, so its widthLine is
                // just its own width.
                if (!textBuilder.toString().equals("")) {
                    normal.setBlank(false);
                    normal.setIndexSize(indexSize);
                    normal.setText(textBuilder.toString());
                    normal.setWidthLine((int) width);
                    dataList.add(normal);
                }

                //不是最后一段，或内容以填空结尾时，追加填空框
                if (i != splits.length - 1 || content.endsWith(BLANK_TAG)) {
                    // The blank after the text is measured against the width of the line's last
                    // item, which may now be a new line.
                    if (dataList.size() > 0) {
                        lineWidth = dataList.get(dataList.size() - 1).getWidthLine();
                    }

                    // Strict "<" here, while case 1 and case 3 use "<=", so a blank that exactly
                    // fills the line moves to the next line only in this case.
                    if (lineWidth + blankWidth + blankPadding < screenWidth) {
                        BlankData blank = new BlankData();
                        blank.setBlank(true);
                        blank.setWidthLine(lineWidth + blankWidth + (int) blankPadding);
                        blank.setIndexSize(indexSize);
                        dataList.add(blank);
                    } else {
                        itemView.addBlankItems(dataList, textSize);
                        dataList = new ArrayList<>();
                        indexSize++;
                        BlankData blank = new BlankData();
                        blank.setBlank(true);
                        blank.setWidthLine(blankWidth);
                        blank.setIndexSize(indexSize);
                        dataList.add(blank);
                    }
                }
            } else { //若放不下
                BlankData normal = new BlankData();
                StringBuilder textBuilder = new StringBuilder();
                char[] chars = item.toCharArray();
                float width = 0;
                for (char c : chars) {
                    if (!isHalfWidth(c)) {
                        width += textSize * density;

                    } else {
                        width += textSize * density / 2;

                    }
                    textBuilder.append(c);

                    if ((lineWidth + width + blankPadding) >= screenWidth) {

                        normal.setBlank(false);
                        normal.setIndexSize(indexSize);
                        normal.setText(textBuilder.toString());
                        normal.setWidthLine((int) width + lineWidth + (int) blankPadding);
                        dataList.add(normal);
                        itemView.addBlankItems(dataList, textSize);
                        indexSize++;
                        lineWidth = 0;
                        dataList = new ArrayList<>();
                        normal = new BlankData();
                        textBuilder = new StringBuilder();
                        width = 0;
                    }
                }
                if (!textBuilder.toString().equals("")) {
                    normal.setBlank(false);
                    normal.setIndexSize(indexSize);
                    normal.setText(textBuilder.toString());
                    normal.setWidthLine((int) width);
                    dataList.add(normal);
                }

                //不是最后一段，或内容以填空结尾时，追加填空框
                if (i != splits.length - 1 || content.endsWith(BLANK_TAG)) {
                    if (dataList.size() > 0) {
                        lineWidth = dataList.get(dataList.size() - 1).getWidthLine();
                    }

                    if (lineWidth + blankWidth + blankPadding <= screenWidth) {
                        BlankData blank = new BlankData();
                        blank.setBlank(true);
                        blank.setWidthLine(lineWidth + blankWidth + (int) blankPadding);
                        blank.setIndexSize(indexSize);
                        dataList.add(blank);
                    } else {
                        itemView.addBlankItems(dataList, textSize);
                        dataList = new ArrayList<>();
                        indexSize++;
                        BlankData blank = new BlankData();
                        blank.setBlank(true);
                        blank.setWidthLine(blankWidth);
                        blank.setIndexSize(indexSize);
                        dataList.add(blank);
                    }
                }
            }
        }
        // Flushes the final line, which holds whatever items are left after the loop.
        itemView.addBlankItems(dataList, textSize);
    }

    /**
     * Uses the same count label as buildBlankPage. The content is rendered as HTML with image and
     * tag handlers, and LinkMovementMethod makes its links clickable.
     */
    private View buildChoicePage(int currentIndex, LearnQuestion learnQuestion) {
        QuestionPagerLayout view = new QuestionPagerLayout(context);
        SpannableString questionString = new SpannableString(twoDigits(currentIndex + 1) + "/" +
                twoDigits(questionCount));
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(20, true);
        ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color
                .header_green_bg));
        questionString.setSpan(sizeSpan, 0, twoDigits(currentIndex + 1).length() + 1, Spannable
                .SPAN_INCLUSIVE_EXCLUSIVE);
        questionString.setSpan(span, 0, twoDigits(currentIndex + 1).length() + 1, Spannable
                .SPAN_INCLUSIVE_EXCLUSIVE);
        //保存作答选项
        List<QuestionAnswerItemView> answerItemViews = new ArrayList<>();
        view.getQuestionCountText().setText(questionString);
        view.getQuestionTitleText().setText(learnQuestion.getTEST_QUESTIONS_TYPE());
        view.getQuestionContentText().setText(Html.fromHtml(learnQuestion
                .getTEST_QUESTIONS_CONTENT(), new CImageGetter(context, view
                .getQuestionContentText()), new CTagHandler(context)));

        view.getQuestionContentText().setMovementMethod(LinkMovementMethod.getInstance());
        //保存用户本地数据
        QuestionAnswers answers = new QuestionAnswers();
        answers.setQuestionIndex(currentIndex);
        answers.setItemId(learnQuestion.getTEST_QUESTIONS_ID());
        answers.setQuestionAnswer(learnQuestion.getTEST_QUESTIONS_ANSWER());
        answers.setQuestionType(learnQuestion.getTEST_QUESTIONS_TYPE());
        studyCache.putAnswer(learnQuestion.getTEST_QUESTIONS_ID(), answers);
        // 问答题 (essay) pages hide the option list and show an edit box, so they get no option rows.
        if (StringUtils.isEqual(learnQuestion.getTEST_QUESTIONS_TYPE(), "问答题")) {
            view.getQuestionAnswerScroll().setVisibility(View.GONE);
            view.getQuestionAnswerEdit().setVisibility(View.VISIBLE);

        } else {
            //动态添加选择选项
            for (int i = 0; i < learnQuestion.getTEST_QUESTIONS_OPTIONS().size(); i++) {
                LearnQuestionOptions bean = learnQuestion
                        .getTEST_QUESTIONS_OPTIONS().get(i);
                // 多选题 (multiple choice) rows use a different badge background. attach gets false
                // only for the last option and true for the rest.
                QuestionAnswerItemView itemView = new QuestionAnswerItemView(context).builder()
                        .setTitleText(bean.getOPTIONS_NAME())
                        .setTitleTextBg(StringUtils.isEqual(learnQuestion.getTEST_QUESTIONS_TYPE(), "多选题") ?
                                R.drawable.icon_answer_select_all : R.drawable.icon_answer_select)
                        .attach(view.getAnswerLinear(), i == learnQuestion
                                .getTEST_QUESTIONS_OPTIONS().size() - 1 ? false : true);
                itemView.getAnswerText().setText(Html.fromHtml(bean.getOPTIONS_CONTENT(),
                        new CImageGetter(context, itemView.getAnswerText()), null));
                // The listener receives answerItemViews while the list is still being filled; it
                // holds the same list, so by the time of any click it contains every row.
                itemView.getAnswerLinear().setOnClickListener(new QuestionOptionClickListener(this,
                        learnQuestion, answerItemViews, itemView, answers, bean));
                answerItemViews.add(itemView);
            }
        }
        return view;
    }

    /**
     * Adds the option name on the first tap and removes it on the second, and restyles only the
     * tapped row. Picks stay in tap order until collectAnswers sorts them.
     */
    final void toggleOption(List<QuestionAnswerItemView> answerItemViews, QuestionAnswerItemView itemView, QuestionAnswers answer, LearnQuestionOptions option) {
        if (answer.getItemAnswer().contains(option.getOPTIONS_NAME())) {
            answer.getItemAnswer().remove(option.getOPTIONS_NAME());
            itemView.getAnswerLinear().setBackgroundResource(R.color.white);
            itemView.getChooseText().setBackgroundResource(R.drawable.icon_answer_select_all);
            itemView.getChooseText().setTextColor(getResources().getColor(R.color.gray));
        } else {
            answer.getItemAnswer().add(option.getOPTIONS_NAME());
            itemView.getAnswerLinear().setBackgroundResource(R.color.learn_choose_bg);
            itemView.getChooseText().setBackgroundResource(R.drawable.icon_answer_select_focus);
            itemView.getChooseText().setTextColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * Replaces the answer with the one picked option and restyles every row, so only the picked
     * row looks selected. It then moves to the next page unless this is the last one.
     */
    final void selectSingleOption(List<QuestionAnswerItemView> answerItemViews, QuestionAnswerItemView itemView, QuestionAnswers answer, LearnQuestionOptions option) {
        answer.getItemAnswer().clear();
        answer.getItemAnswer().add(option.getOPTIONS_NAME());
        for (QuestionAnswerItemView optionView : answerItemViews) {
            if (optionView == itemView) {
                optionView.getAnswerLinear().setBackgroundResource(R.color.learn_choose_bg);
                optionView.getChooseText().setBackgroundResource(R.drawable.icon_answer_select_focus);
                optionView.getChooseText().setTextColor(getResources().getColor(R.color.white));
            } else {
                optionView.getAnswerLinear().setBackgroundResource(R.color.white);
                optionView.getChooseText().setBackgroundResource(R.drawable.icon_answer_select);
                optionView.getChooseText().setTextColor(getResources().getColor(R.color.gray));
            }
        }

        // currentIndex is the pager's current page, which is the page the tap came from.
        if (currentIndex + 1 < questionCount) {
            questionPager.setCurrentItem(currentIndex + 1);
        }
    }

    //保存当前显示的页数
    int currentIndex;

    /**
     * Rebuilds a QuestionAnswers for each registered fill-in view from its current inputs and
     * overwrites the cache entry. Ids that are not in questions are skipped. questionIndex is the
     * question's position in questions.
     */
    final void saveBlankAnswers() {
        Set<String> keys = blankItemViews.keySet();
        for (String key : keys) { //key为题目id
            BlankItemView view = blankItemViews.get(key);
            LearnQuestion question = findQuestionById(key);
            if (question != null) {
                //得到填空题作答后题的答案
                QuestionAnswers questionAnswers = new QuestionAnswers();
                questionAnswers.setQuestionIndex(questions.indexOf(question));
                questionAnswers.setItemId(question.getTEST_QUESTIONS_ID());
                questionAnswers.setQuestionAnswer(question.getTEST_QUESTIONS_ANSWER());
                questionAnswers.setQuestionType(question.getTEST_QUESTIONS_TYPE());
                questionAnswers.setItemAnswer(view.getEditBlankAnswer());
                //更新localstate
                studyCache.putAnswer(question.getTEST_QUESTIONS_ID(), questionAnswers);
            }
        }
    }

    /**
     * Linear search that returns the first question with a matching id, or null when none matches.
     */
    private LearnQuestion findQuestionById(String questionId) {
        for (LearnQuestion question : questions) {
            if (StringUtils.isEqual(question.getTEST_QUESTIONS_ID(), questionId)) {
                return question;
            }
        }
        return null;
    }

    /**
     * Greys the previous arrow on page 0 and the next arrow on the last page. A questionCount of 0
     * gets its own grey next image.
     */
    private void updateNavigationArrows(int currentIndex) {
        if (currentIndex == 0) {
            lastImage.setImageResource(R.drawable.icon_question_above_unclicker);
        } else {
            lastImage.setImageResource(R.drawable.icon_question_above);
        }

        if (questionCount == 0) {
            nextImage.setImageResource(R.drawable.icon_learn_question_next_gray);
        } else if (currentIndex == questionCount - 1) {
            nextImage.setImageResource(R.drawable.icon_question_next_unclicker);
        } else {
            nextImage.setImageResource(R.drawable.icon_question_next);
        }
    }

    /**
     * Estimates width without measuring fonts: a full-width character counts textSize*density and
     * a half-width one half of that. With textSize 18 and density 2, "ab中" gives 18+18+36 = 72.
     */
    private float measureTextWidth(String content) {
        char[] chars = content.toCharArray();
        float width = 0;
        for (char c : chars) {
            if (!isHalfWidth(c)) {
                width += textSize * density;
            } else {
                width += textSize * density / 2;//半角
            }
        }
        return width;
    }

    /**
     * 判断是否为半角
     */
    public static boolean isHalfWidth(char c) {
        // 0x20 to 0x7F is the printable ASCII block plus DEL; tab, newline and every other
        // character below 0x20 count as full width.
        if ((c >= 0x0020) && (c <= 0x007F)) { //英文字符
            return true;
        }

        // U+FF61 to U+FF9F are the halfwidth katakana and punctuation forms.
        if ((c >= 0xFF61) && (c <= 0xFF9F)) { //半型片假名
            return true;
        }

        return false;
    }

    /**
     * Pads one-digit values: 5 gives "05" and 12 gives "12"; values of 100 or more just get more
     * digits.
     */
    private String twoDigits(int data) {
        return data > 9 ? String.valueOf(data) : "0" + data;
    }

    /**
     * Pages over a fixed list of prebuilt views. Each view is its own page key, which is why
     * isViewFromObject compares identity. instantiateItem adds the view at child index 0, and
     * destroyItem removes it by position.
     */
    public class MyPagerAdapter extends PagerAdapter {

        public List<View> views;

        public MyPagerAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(views.get(position));
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(views.get(position), 0);
            return views.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * Returns null, so the adapter saves no page state and restoreState has nothing to
         * restore.
         */
        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {

        }
    }

    /**
     * Loaded from studyCache in initData; initProgressText reads its previous link and index text,
     * so it must not be null by then.
     */
    StudyNodeInfo studyNodeInfo;

    /**
     * onPageSelected is the only place in this class that sets currentIndex, which the tip dialog
     * and auto-advance depend on.
     */
    class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            currentIndex = position;
            updateNavigationArrows(currentIndex);
        }
    }

    /**
     * doInBackground only starts the API call and passes a QuestionListCallback bound to this
     * task. The activity field lets that callback reach the outer activity. The task has no
     * onPostExecute.
     */
    class LoadQuestionsTask extends AsyncTask<Object, Object, Object> {
        final LearnLinkQuestionActivity activity = LearnLinkQuestionActivity.this;

        @Override
        protected Object doInBackground(Object... params) {
            apiClient.getQuestionList(studyNodeId, new QuestionListCallback(this));
            return null;
        }
    }

    /**
     * A null previous link means this is the first node, so the text is greyed and gets no
     * listener.
     */
    private void initProgressText() {
        if (studyNodeInfo.getPrevious() == null) {
            lastText.setTextColor(getResources().getColor(R.color.detail_color2));
        } else {
            lastText.setOnClickListener(new QuestionPreviousNodeListener(this));
        }
        indexText.setText(studyNodeInfo.getIndexText());
    }

    /**
     * Starts the activity for the node's type code: "6", "3", "4", "5" and "1" each map to their
     * own LearnLink activity. Type "2" opens this class, or LearnLinkExercisesActivity when
     * testPattern is "2", and any other code starts nothing. Each branch forwards the same four
     * extras; course_id is not among them.
     */
    void openStudyNode(StudyNodeArray studyNodeArray) {
        if (StringUtils.isEqual(studyNodeArray.getStudyNodeType(), "6")) {
            Intent intent = new Intent(context, LearnLinkAudioActivity.class);
            intent.putExtra("studyNodeId", studyNodeArray.getStudyNodeId());
            intent.putExtra("study_node_name", studyNodeArray.getStudyNodeName());
            intent.putExtra("relStudentKnowlId", relStudentKnowlId);
            intent.putExtra("studyPathStudentInfoId", studyPathStudentInfoId);
            startActivity(intent);
        } else if (StringUtils.isEqual(studyNodeArray.getStudyNodeType(), "2")) {
            Intent intent = new Intent(context, LearnLinkQuestionActivity.class);
            if (StringUtils.isEqual(studyNodeArray.getTestPattern(), "2")) {
                intent = new Intent(context, LearnLinkExercisesActivity.class);
            }
            intent.putExtra("studyNodeId", studyNodeArray.getStudyNodeId());
            intent.putExtra("study_node_name", studyNodeArray.getStudyNodeName());
            intent.putExtra("relStudentKnowlId", relStudentKnowlId);
            intent.putExtra("studyPathStudentInfoId", studyPathStudentInfoId);
            startActivity(intent);
        } else if (StringUtils.isEqual(studyNodeArray.getStudyNodeType(), "3")) {
            Intent intent = new Intent(context, LearnLinkOfficeActivity.class);
            intent.putExtra("studyNodeId", studyNodeArray.getStudyNodeId());
            intent.putExtra("study_node_name", studyNodeArray.getStudyNodeName());
            intent.putExtra("relStudentKnowlId", relStudentKnowlId);
            intent.putExtra("studyPathStudentInfoId", studyPathStudentInfoId);
            startActivity(intent);
        } else if (StringUtils.isEqual(studyNodeArray.getStudyNodeType(), "4")) {
            Intent intent = new Intent(context, LearnLinkPdfActivity.class);
            intent.putExtra("studyNodeId", studyNodeArray.getStudyNodeId());
            intent.putExtra("study_node_name", studyNodeArray.getStudyNodeName());
            intent.putExtra("relStudentKnowlId", relStudentKnowlId);
            intent.putExtra("studyPathStudentInfoId", studyPathStudentInfoId);
            startActivity(intent);
        } else if (StringUtils.isEqual(studyNodeArray.getStudyNodeType(), "5")) {
            Intent intent = new Intent(context, LearnLinkImageActivity.class);
            intent.putExtra("studyNodeId", studyNodeArray.getStudyNodeId());
            intent.putExtra("study_node_name", studyNodeArray.getStudyNodeName());
            intent.putExtra("relStudentKnowlId", relStudentKnowlId);
            intent.putExtra("studyPathStudentInfoId", studyPathStudentInfoId);
            startActivity(intent);
        } else if (StringUtils.isEqual(studyNodeArray.getStudyNodeType(), "1")) {
            Intent intent = new Intent(context, LearnLinkVideoActivity.class);
            intent.putExtra("studyNodeId", studyNodeArray.getStudyNodeId());
            intent.putExtra("study_node_name", studyNodeArray.getStudyNodeName());
            intent.putExtra("relStudentKnowlId", relStudentKnowlId);
            intent.putExtra("studyPathStudentInfoId", studyPathStudentInfoId);
            startActivity(intent);
        }
    }

}
