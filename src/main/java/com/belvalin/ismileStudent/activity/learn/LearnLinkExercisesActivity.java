/*
 * Runs a study-path node in exercise mode: each question sits on its own ViewPager page and is
 * checked there, and the hand-in label scores everything at once. initContent reads the node ids
 * from the intent and the study cache, builds the header, the stars and the tip menu, and then
 * starts LoadExercisesTask; its LoadQuestionsCallback receives the questions. showQuestions and
 * buildPage create one page per question and wire its arrows and option rows to listener classes.
 * Those classes call back into toggleOption, selectSingleOption, layoutBlanks and joinAnswers.
 * currentIndex, kept by PageChangeListener, tells the tip menu and the next-question listeners
 * which page is on screen.
 */
package com.belvalin.ismileStudent.activity.learn;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.belvalin.foundation_ui.DialogFactory;
import com.belvalin.foundation_ui.HeaderView;
import com.belvalin.foundation_ui.dialog.MenuPopWindow;
import com.belvalin.foundation_ui.dialog.PopItemView;
import com.belvalin.foundation_ui.learn.QuestionAnswerItemView;
import com.belvalin.foundation_util.data.study.StudyNodeInfo;
import com.belvalin.foundation_util.model.LearnQuestion;
import com.belvalin.foundation_util.model.LearnQuestionOptions;
import com.belvalin.foundation_util.model.QuestionAnswers;
import com.belvalin.foundation_util.model.QuestionAnswersRequest;
import com.belvalin.foundation_util.model.result.StudyNodeArray;
import com.belvalin.foundation_util.service.state.LearnStateManager;
import com.belvalin.foundation_util.utils.ScreenUtils;
import com.belvalin.foundation_util.utils.StringUtils;
import com.belvalin.ismileStudent.R;
import com.belvalin.ismileStudent.activity.BaseActivity;
import com.belvalin.ismileStudent.model.BlankData;
import com.belvalin.ismileStudent.view.BlankItemView;
import com.belvalin.ismileStudent.view.CImageGetter;
import com.belvalin.ismileStudent.view.QuestionExercisesPageLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 学习路径练习模式
 * <p>
 * Each question is checked on its own page (the next arrow first shows the right answer, then
 * moves on); "交卷" hands in the checked answers. With no questions the self-rating view shows.
 */
public class LearnLinkExercisesActivity extends BaseActivity {

    /**
     * Marks where an answer box goes in the question text. It is also used as a String.split
     * pattern, which works because it holds no regex metacharacters.
     */
    private static final String BLANK_TAG = "#blank#";
    /**
     * addBlankRows uses this twice: as the text size passed to addBlankItems and, scaled by screen
     * density, as the width assumed for one character.
     */
    private static final int TEXT_SIZE = 18;
    /**
     * Width counted for each answer box when a row is measured against the screen width in pixels.
     */
    private static final int BLANK_WIDTH = 200;

    HeaderView headerView;
    ViewPager viewPager;
    View promptLayout;
    MenuPopWindow menuPopWindow;
    /**
     * Created in initContent, so it is bound to the UI thread.
     */
    Handler uiHandler;

    private TextView lastText;
    private TextView nextText;
    private TextView indexText;
    private FrameLayout questionFrame;
    private LinearLayout bottomLayout;
    private ScrollView markSelfScroll;
    /**
     * The three stars of the self-rating view shown when there are no questions; showMarkSelfStars
     * fills them.
     */
    private ImageView[] markStars;
    /**
     * The five flow-rating stars. initStars gives them click listeners only while no rating is
     * stored.
     */
    private ImageView[] resultStars;

    private String studyNodeId;
    private String studyNodeName;
    private String courseId;
    String relStudentKnowlId;
    String studyPathStudentInfoId;
    /**
     * Loaded from studyCache in initContent. initViews reads its previous node and its index text,
     * so it must be set before initViews runs.
     */
    StudyNodeInfo studyNodeRecord;

    /**
     * Not assigned in this class. showQuestionTip reads it and shows no dialog while it is null or
     * empty.
     */
    List<LearnQuestion> questions;
    /**
     * Per-question results that submitExercise counts and serializes to JSON; an entry counts as
     * right when its getIsTure() is 0.
     */
    List<QuestionAnswersRequest> answersRequests = new ArrayList<>();
    /**
     * Set by showQuestions before any page is built, because buildPage prints it in each page's
     * counter.
     */
    int questionCount;
    /**
     * Index of the page on screen. It starts at 0 and PageChangeListener updates it.
     */
    int currentIndex;
    //是否已经自评
    boolean submitted = false;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.learn_link_question_activity);
        // context is set before the helpers below use it to inflate views and build dialogs.
        context = this;
        uiHandler = new Handler();
        // Registering the screen lets a later finishAll close it together with the rest of the
        // study flow.
        activityManager.addActivity(this);

        Intent intent = getIntent();
        studyNodeId = intent.getStringExtra("studyNodeId");
        studyNodeName = intent.getStringExtra("study_node_name");
        relStudentKnowlId = intent.getStringExtra("relStudentKnowlId");
        studyPathStudentInfoId = intent.getStringExtra("studyPathStudentInfoId");
        courseId = intent.getStringExtra("course_id");
        studyNodeRecord = studyCache.getStudyNodeInfo(studyNodeId);
        // Records the open node in the user session.
        userManager.getSession().setStudyNodeId(studyNodeId);

        // The order matters. initStars reads resultStars, which initViews fills, and the load task
        // starts last so the pager exists before any questions arrive.
        initViews();
        initStars();
        initMenu();
        new LoadExercisesTask().execute();
    }

    private void initViews() {
        headerView = (HeaderView) findViewById(R.id.header_view);
        viewPager = (ViewPager) findViewById(R.id.question_viewpage);
        promptLayout = findViewById(R.id.learn_mode_prompt_rel);
        lastText = (TextView) findViewById(R.id.learn_link_last_text);
        nextText = (TextView) findViewById(R.id.learn_link_next_text);
        indexText = (TextView) findViewById(R.id.learn_link_index_text);
        questionFrame = (FrameLayout) findViewById(R.id.question_frame);
        bottomLayout = (LinearLayout) findViewById(R.id.learn_link_btm_linear);
        markSelfScroll = (ScrollView) findViewById(R.id.mark_self_scroll);
        // The question screen's arrows outside the pages are not used here: each page has its own.
        findViewById(R.id.question_last_image).setVisibility(View.GONE);
        findViewById(R.id.question_next_image).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.learn_link_prompt_text)).setText("练习模式：每道题作答后点击下一题查看答案");

        headerView.getHeaderRel().setBackgroundResource(R.color.header_green_bg);
        headerView.getMiddleText().setText(studyNodeName);
        headerView.getLeftImage().setOnClickListener(new ExercisesBackListener(this));
        headerView.getRightImage().setVisibility(View.VISIBLE);
        headerView.getRightImage().setImageResource(R.drawable.icon_header_question_menu);
        headerView.getRightImage().setOnClickListener(new DropDownClickListener(this));
        findViewById(R.id.learn_link_prompt_close).setOnClickListener(new HidePanelClickListener(this));

        viewPager.setOnPageChangeListener(new PageChangeListener());

        // With no previous node the label is only greyed and gets no listener, so tapping it does
        // nothing.
        if (studyNodeRecord.getPrevious() == null) {
            lastText.setTextColor(getResources().getColor(R.color.detail_color2));
        } else {
            lastText.setOnClickListener(new ExercisesPreviousNodeListener(this));
        }
        // The right-hand label becomes the hand-in button instead of a link to the next node.
        nextText.setText("交卷");
        nextText.setOnClickListener(new ExercisesHandInListener(this));
        indexText.setText(studyNodeRecord.getIndexText());

        ((TextView) findViewById(R.id.mark_self_text1)).setOnClickListener(new ExercisesSelfMarkOneListener(this));
        ((TextView) findViewById(R.id.mark_self_text2)).setOnClickListener(new ExercisesSelfMarkTwoListener(this));
        ((TextView) findViewById(R.id.mark_self_text3)).setOnClickListener(new ExercisesSelfMarkThreeListener(this));
        ((TextView) findViewById(R.id.mark_self_text4)).setOnClickListener(new ExercisesSelfMarkFourListener(this));
        markStars = new ImageView[] {(ImageView) findViewById(R.id.mark_self_star1),
                (ImageView) findViewById(R.id.mark_self_star2), (ImageView) findViewById(R.id.mark_self_star3)};
        resultStars = new ImageView[] {(ImageView) findViewById(R.id.result_grade_star1),
                (ImageView) findViewById(R.id.result_grade_star2), (ImageView) findViewById(R.id.result_grade_star3),
                (ImageView) findViewById(R.id.result_grade_star4), (ImageView) findViewById(R.id.result_grade_star5)};
    }

    /**
     * The stars can be clicked only while no rating is stored (0); a stored rating is drawn.
     */
    private void initStars() {
        int rating = LearnStateManager.getInstance().getSelfRating();
        if (rating == 0) {
            resultStars[0].setOnClickListener(new ExercisesStarOneListener(this));
            resultStars[1].setOnClickListener(new ExercisesStarTwoListener(this));
            resultStars[2].setOnClickListener(new ExercisesStarThreeListener(this));
            resultStars[3].setOnClickListener(new ExercisesStarFourListener(this));
            resultStars[4].setOnClickListener(new ExercisesStarFiveListener(this));
        } else {
            showResultStars(rating);
        }
    }

    private void initMenu() {
        menuPopWindow = new MenuPopWindow(context);
        menuPopWindow.setOutsideTouchable(true);
        menuPopWindow.setFocusable(true);
        // Both sizes are given in dp and converted to pixels for this screen's density.
        menuPopWindow.initPopWindow(ScreenUtils.dip2px(context, 140), ScreenUtils.dip2px(context, 50));
        menuPopWindow.setViewBackRes(R.color.header_green_bg);
        menuPopWindow.addItemView(new PopItemView(context).builder()
                .setLeftImage(R.drawable.icon_header_menu_prompt)
                .setTitleText("查看提示")
                .setOnClickListener(new ExercisesTipMenuListener(this))
                .build());
    }

    final void showQuestionTip() {
        // Returns while questions are not loaded or when the node has none, so the tip menu item
        // then does nothing.
        if (questions == null || questions.isEmpty()) {
            return;
        }
        // Takes the question on the page now on screen, which PageChangeListener tracks.
        LearnQuestion question = questions.get(currentIndex);
        View view = LayoutInflater.from(context).inflate(R.layout.question_tip_dialog_view, null);
        TextView tipText = (TextView) view.findViewById(R.id.question_tip_text);
        TextView okText = (TextView) view.findViewById(R.id.question_tip_ok);
        Dialog dialog = DialogFactory.createViewDialog(context, view);
        dialog.show();
        // The tip is HTML; CImageGetter supplies the drawables for any img tags it contains.
        tipText.setText(Html.fromHtml(question.getTEST_QUESTIONS_TIP(), new CImageGetter(context, tipText), null));
        // DialogDismissListener receives the dialog so that the OK label can close it.
        okText.setOnClickListener(new DialogDismissListener(this, dialog));
    }

    /**
     * One page per question; with none, the question area gives way to the self-rating view.
     */
    final void showQuestions(int index, List<LearnQuestion> questions) {
        if (questions != null && questions.size() > 0) {
            // Saved before the loop because buildPage reads it for the counter on every page.
            questionCount = questions.size();
            List<View> views = new ArrayList<>();
            for (int i = 0; i < questionCount; i++) {
                views.add(buildPage(i, questions.get(i)));
            }
            // Every page is built up front, and the adapter holds all of them for the screen's
            // lifetime.
            viewPager.setAdapter(new PagesAdapter(views));
            viewPager.setCurrentItem(index);
        } else {
            // Hides the question area, the bottom bar and the tip menu button, since there is no
            // question to give a tip for.
            questionFrame.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
            markSelfScroll.setVisibility(View.VISIBLE);
            headerView.getRightImage().setVisibility(View.GONE);
        }
    }

    private View buildPage(int index, LearnQuestion question) {
        QuestionExercisesPageLayout layout = new QuestionExercisesPageLayout(context);
        // Pads to two digits: index 0 gives "01/" and index 11 gives "12/". With a count of 5, the
        // next line makes the text read "01/05".
        String number = (index + 1 > 9 ? "" : "0") + (index + 1) + "/";
        SpannableString count = new SpannableString(number + (questionCount > 9 ? "" : "0") + questionCount);
        // Only the current number and its slash, for example "01/" in "01/05", are drawn at 20 dip
        // and in green.
        count.setSpan(new AbsoluteSizeSpan(20, true), 0, number.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        count.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.header_green_bg)), 0,
                number.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        layout.getQuestionCountText().setText(count);
        layout.getQuestionTitleText().setText(question.getTEST_QUESTIONS_TYPE());
        layout.getAnalyzeText().setText(Html.fromHtml("解析：" + question.getTEST_QUESTIONS_ANALY()));
        // The first page shows the greyed back-arrow image.
        layout.getLastImage().setImageResource(index == 0 ? R.drawable.icon_question_above_unclicker
                : R.drawable.icon_question_above);

        // Fill-in questions use the blank rows in place of the question text and the option list;
        // every other type gets option rows.
        if (StringUtils.isEqual(question.getTEST_QUESTIONS_TYPE(), "填空题")) {
            layout.getQuestionContentText().setVisibility(View.GONE);
            layout.getQuestionAnswerScroll().setVisibility(View.GONE);
            layout.getBlankItemView().setVisibility(View.VISIBLE);
            // Passing null answers draws editable boxes. layoutBlanks later redraws them with the
            // answers given.
            addBlankRows(question, null, layout.getBlankItemView());
            layout.getLastImage().setOnClickListener(new ExercisesPrevListener(this));
            // The submit listener gets this page's layout, index and question.
            layout.getNextImage().setOnClickListener(new BlankAnswerSubmitListener(this, layout, index, question));
        } else {
            layout.getBlankItemView().setVisibility(View.GONE);
            layout.getQuestionContentText().setText(Html.fromHtml(question.getTEST_QUESTIONS_CONTENT(),
                    new CImageGetter(context, layout.getQuestionContentText()), null));
            // One QuestionAnswers object per page holds the picked option names and the right
            // answer. It is shared by the page's option listeners and its submit listener.
            QuestionAnswers answers = new QuestionAnswers();
            answers.setQuestionIndex(index);
            answers.setItemId(question.getTEST_QUESTIONS_ID());
            answers.setQuestionAnswer(question.getTEST_QUESTIONS_ANSWER());
            answers.setQuestionType(question.getTEST_QUESTIONS_TYPE());
            List<QuestionAnswerItemView> itemViews = new ArrayList<>();
            List<LearnQuestionOptions> options = question.getTEST_QUESTIONS_OPTIONS();
            // A null option list leaves the page with no option rows.
            for (int i = 0; options != null && i < options.size(); i++) {
                LearnQuestionOptions option = options.get(i);
                // Multi-choice options use the select-all marker image; all other types use the
                // single-select image.
                QuestionAnswerItemView itemView = new QuestionAnswerItemView(context).builder()
                        .setTitleText(option.getOPTIONS_NAME())
                        .setTitleTextBg(StringUtils.isEqual(question.getTEST_QUESTIONS_TYPE(), "多选题")
                                ? R.drawable.icon_answer_select_all : R.drawable.icon_answer_select)
                        .attach(layout.getAnswerLinear(), i != options.size() - 1);
                itemView.getAnswerText().setText(Html.fromHtml(option.getOPTIONS_CONTENT(),
                        new CImageGetter(context, itemView.getAnswerText()), null));
                // The listener receives itemViews while the list is still being filled. By the
                // time any row can be tapped, the list holds every row of the page.
                itemView.getAnswerLinear().setOnClickListener(new ChoiceClickListener(this, layout, question,
                        itemViews, itemView, answers, option));
                itemViews.add(itemView);
            }
            layout.getLastImage().setOnClickListener(new PrevQuestionClickListener(this));
            layout.getNextImage().setOnClickListener(new ChoiceAnswerSubmitListener(this, answers, itemViews,
                    question, layout));
        }
        return layout;
    }

    /**
     * Lays the question text out in rows, with an edit box at each #blank#. Given the checked
     * answers, each blank shows its answer instead, read-only and marked when wrong.
     */
    private void addBlankRows(LearnQuestion question, QuestionAnswers answers, BlankItemView blankView) {
        // Html.fromHtml strips the tags first, so the split and the width estimate work on visible
        // text only.
        String content = Html.fromHtml(question.getTEST_QUESTIONS_CONTENT()).toString();
        // split drops trailing empty strings. "a#blank#b" gives [a, b], but "a#blank#" gives only
        // [a]; the endsWith check below adds the last box back.
        String[] pieces = content.split(BLANK_TAG);
        // Right answers are stored as "##x##y". Cutting the leading "##" leaves "x##y", which
        // splits into [x, y], one part per box in order.
        String[] rightParts = question.getTEST_QUESTIONS_ANSWER().replaceFirst("^##", "").split("##");
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        // A rough width per character. At density 2.0 a character counts as 36 px, so a
        // 10-character piece counts as 360 px.
        float charWidth = TEXT_SIZE * ScreenUtils.getDensity(context);
        List<BlankData> row = new ArrayList<>();
        int rowWidth = 0;
        int blankIndex = 0;
        for (int i = 0; i < pieces.length; i++) {
            BlankData text = new BlankData();
            text.setText(pieces[i]);
            int width = (int) (pieces[i].length() * charWidth);
            // A row is flushed once the next piece would pass the screen width, but never while
            // the row is empty. An over-wide piece therefore still gets a row of its own.
            if (rowWidth + width > screenWidth && !row.isEmpty()) {
                blankView.addBlankItems(row, TEXT_SIZE);
                row = new ArrayList<>();
                rowWidth = 0;
            }
            row.add(text);
            rowWidth += width;
            // A box follows every piece except the last one, which gets a box only when the text
            // ends with the marker.
            if (i != pieces.length - 1 || content.endsWith(BLANK_TAG)) {
                BlankData blank = new BlankData();
                blank.setBlank(true);
                if (answers != null) {
                    // Missing given or right answers read as empty strings. For example, with 3
                    // boxes and 2 stored answers, the third box is compared against an empty
                    // string.
                    String given = blankIndex < answers.getItemAnswer().size() ? answers.getItemAnswer().get(blankIndex) : "";
                    String right = blankIndex < rightParts.length ? rightParts[blankIndex] : "";
                    blank.setText(given);
                    blank.setWidth(BLANK_WIDTH);
                    // A box is marked wrong when its text differs from the right part at the same
                    // index.
                    blank.setError(!StringUtils.isEqual(given, right));
                }
                blankIndex++;
                if (rowWidth + BLANK_WIDTH > screenWidth && !row.isEmpty()) {
                    blankView.addBlankItems(row, TEXT_SIZE);
                    row = new ArrayList<>();
                    rowWidth = 0;
                }
                row.add(blank);
                rowWidth += BLANK_WIDTH;
            }
        }
        // Flushes the last row, which always holds at least the final piece.
        blankView.addBlankItems(row, TEXT_SIZE);
    }

    /**
     * Replaces the edit boxes of a checked fill-in question with the answers given.
     */
    final void layoutBlanks(LearnQuestion question, QuestionAnswers answers, BlankItemView blankView) {
        // The old rows must be removed first, or the checked rows would be added below the
        // editable ones.
        blankView.getBlankLinear().removeAllViews();
        addBlankRows(question, answers, blankView);
    }

    /**
     * Every non-empty part gets a "##" prefix, so ["a", "b"] becomes "##a##b", the form of the
     * stored fill-in answers.
     */
    final String joinAnswers(List<String> items) {
        String ret = "";
        for (String item : items) {
            // An empty list gives an empty string. Empty items are skipped, so [a, "", b] also
            // gives "##a##b".
            if (StringUtils.isNotEmpty(item)) {
                ret += "##" + item;
            }
        }
        return ret;
    }

    final void toggleOption(List<QuestionAnswerItemView> itemViews, QuestionAnswerItemView itemView,
                            QuestionAnswers answer, LearnQuestionOptions option) {
        // The option name is the entry kept in the answer list. Tapping a picked option removes
        // its name, and tapping any other option adds it.
        if (answer.getItemAnswer().contains(option.getOPTIONS_NAME())) {
            answer.getItemAnswer().remove(option.getOPTIONS_NAME());
            // The unpicked look uses the multi-choice marker image again.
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
     * Keeps exactly one option and highlights it. The page stays, so the answer can be checked.
     */
    final void selectSingleOption(List<QuestionAnswerItemView> itemViews, QuestionAnswerItemView itemView,
                                  QuestionAnswers answer, LearnQuestionOptions option) {
        // Clearing first leaves exactly one name in the list, whatever was picked before.
        answer.getItemAnswer().clear();
        answer.getItemAnswer().add(option.getOPTIONS_NAME());
        for (QuestionAnswerItemView view : itemViews) {
            // Rows are matched by identity, so only the tapped row is highlighted and every other
            // row is reset.
            boolean chosen = view == itemView;
            view.getAnswerLinear().setBackgroundResource(chosen ? R.color.learn_choose_bg : R.color.white);
            view.getChooseText().setBackgroundResource(chosen ? R.drawable.icon_answer_select_focus
                    : R.drawable.icon_answer_select);
            view.getChooseText().setTextColor(getResources().getColor(chosen ? R.color.white : R.color.gray));
        }
    }

    /**
     * 交卷: the score is the share of questions checked right, out of all questions.
     */
    final void submitExercise() {
        int right = 0;
        for (QuestionAnswersRequest request : answersRequests) {
            // Counts the requests whose getIsTure() is 0.
            right = request.getIsTure() == 0 ? right + 1 : right;
        }
        // For example, 3 right out of 4 questions gives 3f / 4 * 100 = 75.0. A questionCount of 0
        // gives 0 rather than dividing by zero.
        float score = questionCount == 0 ? 0 : (float) right / questionCount * 100;
        // The list type token keeps the generic element type for Gson, which type erasure would
        // otherwise lose.
        String json = gson.toJson(answersRequests, new QuestionAnswersRequestListType(this).getType());
        // The seconds spent on the path, read from studyCache, are sent along with the score and
        // the JSON.
        new ExerciseResultSubmitTask(this, score, studyCache.getPathSeconds(), json, null).execute();
    }

    /**
     * 练习自评 (no questions): 1→59, 2→69, 3→89, 4→100, once.
     */
    final void submitSelfMark(int index) {
        // Once set, the flag blocks any repeat submission; it starts as false.
        if (submitted) {
            Toast.makeText(context, "您已经提交过，不能重复提交！", Toast.LENGTH_SHORT).show();
            return;
        }
        // Any index other than 1 to 3 maps to 100.
        int score = index == 1 ? 59 : index == 2 ? 69 : index == 3 ? 89 : 100;
        new SubmitLinkExercisesTask(this, index, score, index).execute();
    }

    final void submitResultStars(int stars) {
        // There is no guard here. initStars installs the star listeners only when no rating is
        // stored.
        new SubmitResultStarsTask(this, stars).execute();
    }

    /**
     * Index n highlights n - 1 of the three stars.
     */
    final void showMarkSelfStars(int index) {
        for (int i = 0; i < markStars.length; i++) {
            // For example, index 3 fills stars 0 and 1 and clears star 2, while index 1 fills
            // none.
            markStars[i].setImageResource(i < index - 1 ? R.drawable.icon_mark_star_focus : R.drawable.icon_mark_star);
        }
    }

    /**
     * Highlights the first n of the five flow stars.
     */
    final void showResultStars(int stars) {
        for (int i = 0; i < resultStars.length; i++) {
            // A value of 0 clears all five stars; 3 fills indices 0 to 2.
            resultStars[i].setImageResource(i < stars ? R.drawable.icon_mark_flow_focus : R.drawable.icon_mark_flow);
        }
    }

    /**
     * Type "1" video, "2" questions (exercises when testPattern is "2"), "3" office, "4" PDF,
     * "5" image, "6" audio; any other type opens nothing.
     */
    final void openStudyNode(StudyNodeArray node) {
        Class<?> screen = null;
        // Node types are compared as strings with StringUtils.isEqual.
        if (StringUtils.isEqual(node.getStudyNodeType(), "1")) {
            screen = LearnLinkVideoActivity.class;
        } else if (StringUtils.isEqual(node.getStudyNodeType(), "2")) {
            // A question node opens this exercise screen only with test pattern "2"; otherwise it
            // opens the question screen.
            screen = StringUtils.isEqual(node.getTestPattern(), "2") ? LearnLinkExercisesActivity.class
                    : LearnLinkQuestionActivity.class;
        } else if (StringUtils.isEqual(node.getStudyNodeType(), "3")) {
            screen = LearnLinkOfficeActivity.class;
        } else if (StringUtils.isEqual(node.getStudyNodeType(), "4")) {
            screen = LearnLinkPdfActivity.class;
        } else if (StringUtils.isEqual(node.getStudyNodeType(), "5")) {
            screen = LearnLinkImageActivity.class;
        } else if (StringUtils.isEqual(node.getStudyNodeType(), "6")) {
            screen = LearnLinkAudioActivity.class;
        }
        if (screen != null) {
            Intent intent = new Intent(context, screen);
            // The extras use the same keys that initContent reads, so the opened screen gets the
            // same ids as this one.
            intent.putExtra("studyNodeId", node.getStudyNodeId());
            intent.putExtra("study_node_name", node.getStudyNodeName());
            intent.putExtra("relStudentKnowlId", relStudentKnowlId);
            intent.putExtra("studyPathStudentInfoId", studyPathStudentInfoId);
            intent.putExtra("course_id", courseId);
            startActivity(intent);
        }
    }

    /**
     * Keeps currentIndex equal to the page on screen, for the tip menu and the next-question
     * listeners.
     */
    class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
        @Override
        public void onPageSelected(int position) {
            currentIndex = position;
        }
    }

    /**
     * Serves the prebuilt pages. Each view is its own key, so isViewFromObject compares by
     * identity.
     */
    static class PagesAdapter extends PagerAdapter {
        final List<View> views;

        PagesAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The held view is attached when the pager needs it and detached in destroyItem; it is
            // never rebuilt.
            container.addView(views.get(position));
            return views.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(views.get(position));
        }
    }

    /**
     * The background step only starts the request; LoadQuestionsCallback receives the questions.
     */
    class LoadExercisesTask extends AsyncTask<Object, Object, Object> {
        /**
         * Gives LoadQuestionsCallback a way back to the activity.
         */
        final LearnLinkExercisesActivity activity = LearnLinkExercisesActivity.this;

        @Override
        protected Object doInBackground(Object... params) {
            apiClient.getQuestionList(studyNodeId, new LoadQuestionsCallback(this));
            return null;
        }
    }
}
