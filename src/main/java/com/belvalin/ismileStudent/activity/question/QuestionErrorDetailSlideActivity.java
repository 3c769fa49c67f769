/*
 * Renders the questions from studyCache whose cached answer reports getIsTure() == 1 as swipeable
 * pages, each with content, the student's answers, the correct answer and the analysis.
 * initContent binds the views, and showQuestions then builds every page up front and hands the
 * finished list to MyPagerAdapter. Fill-in-the-blank questions go through layoutBlanks, which
 * estimates widths with measureWidth and flows text runs and answer boxes into lines for
 * BlankItemView. Other types list their options and mark each one the student picked.
 * PageChangeListener keeps currentPage and the "n/total" label in step with swipes.
 */
package com.belvalin.ismileStudent.activity.question;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.belvalin.foundation_ui.HeaderView;
import com.belvalin.foundation_util.utils.ScreenUtils;
import com.belvalin.foundation_util.utils.StringUtils;
import com.belvalin.foundation_util.model.LearnQuestion;
import com.belvalin.foundation_util.model.LearnQuestionOptions;
import com.belvalin.foundation_util.model.QuestionAnswers;
import com.belvalin.ismileStudent.R;
import com.belvalin.ismileStudent.activity.BaseActivity;
import com.belvalin.ismileStudent.model.BlankData;
import com.belvalin.ismileStudent.view.BlankItemView;
import com.belvalin.ismileStudent.view.CImageGetter;
import com.belvalin.ismileStudent.view.QuestionErrorAnswerItem;
import com.belvalin.ismileStudent.view.QuestionErrorPagerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 错题详情页
 */
public class QuestionErrorDetailSlideActivity extends BaseActivity {
    private HeaderView headerView;
    private TextView nextText, lastText, indexText;
    ViewPager viewPager;

    private int currentPage = 0;
    /**
     * Set by showQuestions to the number of pages; used as the denominator of the index label.
     */
    int questionCount = 0;

    /**
     * Display width in pixels; a line in the blank layout counts as full once its running width
     * would pass this.
     */
    private int screenWidth;
    /**
     * Display density from ScreenUtils; multiplies fontSize to turn the per-character estimate
     * into pixels.
     */
    private float scale;
    /**
     * Equals one wide character's width, fontSize × scale, e.g. 18 × 2 = 36 px at density 2.
     */
    private float blankGap;                         //空位间距
    private int fontSize = 18;//文字大小
    /**
     * Marker in question content where each blank goes; layoutBlanks splits the plain text on it.
     */
    private static final String BLANK_TAG = "#blank#";
    /**
     * Box width in pixels for a blank; layoutBlanks resets it to 200 for each segment and widens
     * it to fit a longer answer.
     */
    private int minBlankWidth = 200;
    /**
     * Questions shown as pages, kept in the order studyCache returns them.
     */
    private List<LearnQuestion> errorQuestions = new ArrayList<>();

    /**
     * 初始化
     */
    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.question_error_detail_slide_activity);
        context = this;
        activityManager.addActivity(this);

        screenWidth = this.getResources().getDisplayMetrics().widthPixels;
        scale = ScreenUtils.getDensity(context);
        // blankGap depends on scale, so it must be computed after scale is set; with fontSize 18
        // and density 3 it is 54 px.
        blankGap = fontSize * scale;


        // Views must be bound before loadErrorQuestions runs, because showQuestions writes to
        // viewPager and indexText.
        initViews(); //初始化布局
        loadErrorQuestions();  //初始化数据
    }

    private void loadErrorQuestions() {


        for (LearnQuestion question : studyCache.getQuestions()) {
            if (studyCache.getAnswers(question.getTEST_QUESTIONS_ID()).getIsTure() == 1) {
                errorQuestions.add(question);
            }
        }

        // The pager always starts on the first page; with no matching questions it gets an empty
        // adapter and the label reads "1/0".
        showQuestions(0, errorQuestions);

    }

    private void initViews() {

        headerView = (HeaderView) findViewById(R.id.header_view);
        nextText = (TextView) findViewById(R.id.error_next_text);
        lastText = (TextView) findViewById(R.id.error_last_text);
        indexText = (TextView) findViewById(R.id.error_index_text);
        viewPager = (ViewPager) findViewById(R.id.error_viewpage);


        headerView.getHeaderRel().setBackgroundResource(R.color.header_green_bg);
        headerView.getMiddleText().setText("错题解析");
        headerView.getLeftImage().setOnClickListener(new ActivityFinishClickListener(this));

        viewPager.setOnPageChangeListener(new PageChangeListener());


        nextText.setOnClickListener(new NextPageClickListener(this));


        lastText.setOnClickListener(new PreviousPageClickListener(this));
    }

    /**
     * 显示题目
     */
    private void showQuestions(int page, List<LearnQuestion> questions) {
        // Every page is built eagerly, one view per question, before the adapter is set; the
        // adapter only attaches and detaches these same views, so swiping rebuilds nothing.
        List<View> pages = new ArrayList<>();

        questionCount = questions.size();

        for (int i = 0; i < questionCount; i++) {
            LearnQuestion question = questions.get(i);

            // The type string picks the layout: the fill-in-the-blank type gets inline answer
            // boxes, and any other type goes to buildChoicePage, which adds options only for its
            // three choice types.
            if (StringUtils.isEqual(question.getTEST_QUESTIONS_TYPE(), "填空题")) {
                pages.add(buildFillBlankPage(i, question));
            } else {
                pages.add(buildChoicePage(i, question));
            }

        }


        viewPager.setAdapter(new MyPagerAdapter(pages));
        viewPager.setCurrentItem(page);

        // The label is set directly from page here rather than left to the page-change listener.
        showPageIndex(page);
    }

    /**
     * 填空题框架
     */
    private View buildFillBlankPage(int page, LearnQuestion question) {
        QuestionErrorPagerView view = new QuestionErrorPagerView(context);
        view.getTitleText().setText("填空题");
        // The content is drawn by the BlankItemView with the answers inline, so the plain content
        // text is hidden.
        view.getContentText().setVisibility(View.GONE);
        view.getBlankItemView().setVisibility(View.VISIBLE);


        // The correct-answer text joins the non-empty "##" pieces with newlines, e.g. "##x##y"
        // splits to ["", "x", "y"] and shows "x\ny". Since split drops trailing empty pieces, the
        // last piece is non-empty unless the whole string is, so no trailing newline is written.
        String[] answers = question.getTEST_QUESTIONS_ANSWER().split("##");
        view.getCorrectAnswerText().setText("");

        for (int i = 0; i < answers.length; i++) {
            if (StringUtils.isNotEmpty(answers[i])) {

                if (i == answers.length - 1) {
                    view.getCorrectAnswerText().append(answers[i]);
                } else {
                    view.getCorrectAnswerText().append(answers[i] + "\n");
                }

            }
        }

        view.getAnalyzeText().setText(Html.fromHtml(question.getTEST_QUESTIONS_ANALY(),
                new CImageGetter(context, view.getAnalyzeText()), null));

        layoutBlanks(page, question, view.getBlankItemView());

        return view;
    }

    /**
     * 布局
     */
    private void layoutBlanks(int page, LearnQuestion question, BlankItemView blankItemView) {
        QuestionAnswers studentAnswers = studyCache.getAnswers(question.getTEST_QUESTIONS_ID());
        // Blank n shows the student's nth item answer and is compared with correctAnswers[n + 1]. If
        // that entry is missing, the comparison is with an empty string.
        String[] correctAnswers = question.getTEST_QUESTIONS_ANSWER().split("##");

        // blankCount indexes both the student's item answers and correctAnswers; lineIndex numbers
        // the line being filled; lineWidth is the pixel width already used on that line.
        int blankCount = 0;
        int lineIndex = 0;
        int lineWidth = 0;
        // HTML is reduced to plain text before splitting, so tags never count toward widths. Split
        // drops trailing empty strings: "A#blank#B" gives ["A", "B"] with one blank after A, and
        // "A#blank#" gives ["A"] with a blank after it, hence the endsWith checks. "#blank#B"
        // gives ["", "B"], so the empty first segment puts the blank at the line start.
        String text = Html.fromHtml(question.getTEST_QUESTIONS_CONTENT()).toString();
        String[] segments = text.split(BLANK_TAG);
        // Items for the line being filled. Each item's widthLine is the line's running width up to
        // and including that item, and a full list goes to addBlankItems before a new one starts.
        List<BlankData> datas = new ArrayList<>();
        BlankData data;


        for (int i = 0; i < segments.length; i++) {

            // Reset for each segment so that text items and the next blank start from the 200 px
            // minimum, not from the previous answer's width.
            minBlankWidth = 200;
            String segmentText = segments[i];
            float textWidth = measureWidth(segmentText);
            // The used width is read back from the line's last item; after a blank wrapped, the
            // new list holds only that blank, so this gives the blank's own width.
            if (datas.size() > 0) {
                lineWidth = datas.get(datas.size() - 1).getWidthLine();
            }


            // Case 1: the whole segment fits after what is already on the line. For example, with
            // screenWidth 1080, lineWidth 600 and textWidth 360, 960 ≤ 1080, so the text is
            // appended with widthLine 960.
            if (lineWidth + textWidth <= screenWidth) {

                //添加文字
                data = new BlankData();
                data.setBlank(false);
                data.setWidth(minBlankWidth);
                data.setWidthLine((int) textWidth + lineWidth);
                data.setText(segmentText);
                data.setIndexSize(lineIndex);
                datas.add(data);


                // Only the last segment can lack a following blank, and only when the text did not
                // end with the tag; every other segment is followed by one.
                if (i == segments.length - 1 && !text.endsWith(BLANK_TAG)) { //处理文字后没有空位
                    continue;
                }


                //添加空位
                String blankText = studentAnswers.getItemAnswer().get(blankCount);
                int answerWidth = (int) measureWidth(blankText);


                // The box is at least 200 px and grows to the estimated answer width. At density
                // 2, "hello" measures 5 × 18 = 90 and gets 200, while ten wide characters measure
                // 360 and get 360.
                minBlankWidth = answerWidth > 200 ? answerWidth : 200;


                // The blank stays on this line only if text, box and one blankGap all fit.
                // Continuing the example, 960 + 200 + 36 > 1080, so the blank wraps.
                if (lineWidth + textWidth + minBlankWidth + blankGap <= screenWidth) {

                    data = new BlankData();
                    data.setBlank(true);
                    data.setWidth(minBlankWidth);
                    // With TEST_QUESTIONS_ANSWER "##x##y", blank 0 is compared with "x" and blank
                    // 1 with "y".
                    data.setError(StringUtils.isEqual(blankText, blankCount + 1 < correctAnswers.length ? correctAnswers[blankCount + 1] : ""));
                    data.setText(blankText);
                    data.setWidthLine((int) textWidth + lineWidth + minBlankWidth + (int) blankGap);
                    data.setIndexSize(lineIndex);
                    datas.add(data);
                    blankCount++;
                } else {

                    // The text stays on the old line because it was already added to datas, which
                    // is flushed here; the blank then opens the next line with widthLine equal to
                    // its own width.
                    blankItemView.addBlankItems(datas, fontSize);
                    datas = new ArrayList<>();
                    lineIndex++;

                    data = new BlankData();
                    data.setBlank(true);
                    data.setWidth(minBlankWidth);
                    data.setError(StringUtils.isEqual(blankText, blankCount + 1 < correctAnswers.length ? correctAnswers[blankCount + 1] : ""));
                    data.setText(blankText);
                    data.setWidthLine(minBlankWidth);
                    data.setIndexSize(lineIndex);
                    datas.add(data);
                    blankCount++;
                }

            }  //这一段文字过大
            else if (textWidth <= screenWidth) {


                // Case 2: the segment overflows the current line but would fit on an empty one. It
                // is still broken character by character, so it first fills the rest of the
                // current line.
                data = new BlankData();
                String textTemp = "";
                char[] chars = segmentText.toCharArray();
                float tempWidth = 0.0f;
                // Each character is measured by the same rule as measureWidth and appended. The
                // character that makes the line reach screenWidth, counting one blankGap, still
                // goes on that line, which is then flushed.
                for (char word : chars) {

                    if (!isNarrowChar(word)) {
                        tempWidth += fontSize * scale;
                    } else {
                        tempWidth += fontSize * scale / 2;
                    }

                    char[] c = new char[1];
                    c[0] = word;
                    textTemp = textTemp + new String(c);


                    if (lineWidth + tempWidth + blankGap >= screenWidth) {
                        //添加文字
                        data.setBlank(false);
                        data.setWidth(minBlankWidth);
                        data.setIndexSize(lineIndex);
                        data.setText(textTemp);
                        data.setWidthLine((int) tempWidth + lineWidth + (int) blankGap);
                        datas.add(data);
                        blankItemView.addBlankItems(datas, fontSize);
                        lineIndex++;
                        // After a flush, the next line starts empty.
                        lineWidth = 0;
                        datas = new ArrayList<>();
                        data = new BlankData();
                        textTemp = "";
                        tempWidth = 0.0f;
                    }
                }

                // The leftover characters start a new line. widthLine is tempWidth alone because
                // the segment overflowed the current line, so at least one wrap above has already
                // reset lineWidth to 0.
                if (!textTemp.equals("")) {
                    data.setBlank(false);
                    data.setWidth(minBlankWidth);
                    data.setIndexSize(lineIndex);
                    data.setText(textTemp);
                    data.setWidthLine((int) tempWidth);
                    datas.add(data);
                }


                if (i == segments.length - 1 && !text.endsWith(BLANK_TAG)) { //处理文字后没有空位
                    continue;
                }


                // The leftover text, if any, now ends the line. If the segment ended exactly at a
                // wrap, datas is empty and lineWidth stays 0.
                if (datas.size() > 0) {
                    lineWidth = datas.get(datas.size() - 1).getWidthLine();
                }

                //添加空位
                String blankText = studentAnswers.getItemAnswer().get(blankCount);
                int answerWidth = (int) measureWidth(blankText);
                minBlankWidth = answerWidth > 200 ? answerWidth : 200;

                // Unlike case 1, the text width is not added, since lineWidth already includes it.
                if (minBlankWidth + lineWidth + blankGap <= screenWidth) {

                    data = new BlankData();
                    data.setBlank(true);
                    data.setError(StringUtils.isEqual(blankText, blankCount + 1 < correctAnswers.length ? correctAnswers[blankCount + 1] : ""));
                    data.setText(blankText);
                    data.setWidth(minBlankWidth);
                    data.setWidthLine(minBlankWidth + lineWidth + (int) blankGap);
                    data.setIndexSize(lineIndex);
                    datas.add(data);
                    blankCount++;
                } else {

                    // Same wrap as in case 1: the current line is flushed and the blank opens the
                    // next one.
                    blankItemView.addBlankItems(datas, fontSize);
                    datas = new ArrayList<>();
                    lineIndex++;

                    data = new BlankData();
                    data.setBlank(true);
                    data.setError(StringUtils.isEqual(blankText, blankCount + 1 < correctAnswers.length ? correctAnswers[blankCount + 1] : ""));
                    data.setText(blankText);
                    data.setWidth(minBlankWidth);
                    data.setWidthLine(minBlankWidth);
                    data.setIndexSize(lineIndex);
                    datas.add(data);
                    blankCount++;
                }
            } else {


                // Case 3: the segment is wider than the screen, so it spans several lines; it is
                // handled exactly like case 2.
                data = new BlankData();
                String textTemp = "";
                char[] chars = segmentText.toCharArray();
                float tempWidth = 0.0f;
                for (char word : chars) {

                    if (!isNarrowChar(word)) {
                        tempWidth += fontSize * scale;
                    } else {
                        tempWidth += fontSize * scale / 2;
                    }

                    char[] c = new char[1];
                    c[0] = word;
                    textTemp = textTemp + new String(c);


                    if (lineWidth + tempWidth + blankGap >= screenWidth) {
                        //添加文字
                        data.setBlank(false);
                        data.setWidth(minBlankWidth);
                        data.setIndexSize(lineIndex);
                        data.setText(textTemp);
                        data.setWidthLine((int) tempWidth + lineWidth + (int) blankGap);
                        datas.add(data);
                        blankItemView.addBlankItems(datas, fontSize);
                        lineIndex++;
                        lineWidth = 0;
                        datas = new ArrayList<>();
                        data = new BlankData();
                        textTemp = "";
                        tempWidth = 0.0f;
                    }
                }

                if (!textTemp.equals("")) {
                    data.setBlank(false);
                    data.setWidth(minBlankWidth);
                    data.setIndexSize(lineIndex);
                    data.setText(textTemp);
                    data.setWidthLine((int) tempWidth);
                    datas.add(data);
                }


                if (i == segments.length - 1 && !text.endsWith(BLANK_TAG)) { //处理文字后没有空位
                    continue;
                }


                if (datas.size() > 0) {
                    lineWidth = datas.get(datas.size() - 1).getWidthLine();
                }

                //添加空位
                String blankText = studentAnswers.getItemAnswer().get(blankCount);
                int answerWidth = (int) measureWidth(blankText);
                minBlankWidth = answerWidth > 200 ? answerWidth : 200;

                if (minBlankWidth + lineWidth + blankGap <= screenWidth) {

                    data = new BlankData();
                    data.setBlank(true);
                    data.setError(StringUtils.isEqual(blankText, blankCount + 1 < correctAnswers.length ? correctAnswers[blankCount + 1] : ""));
                    data.setText(blankText);
                    data.setWidth(minBlankWidth);
                    data.setWidthLine(minBlankWidth + lineWidth + (int) blankGap);
                    data.setIndexSize(lineIndex);
                    datas.add(data);
                    blankCount++;
                } else {

                    blankItemView.addBlankItems(datas, fontSize);
                    datas = new ArrayList<>();
                    lineIndex++;

                    data = new BlankData();
                    data.setBlank(true);
                    data.setError(StringUtils.isEqual(blankText, blankCount + 1 < correctAnswers.length ? correctAnswers[blankCount + 1] : ""));
                    data.setText(blankText);
                    data.setWidth(minBlankWidth);
                    data.setWidthLine(minBlankWidth);
                    data.setIndexSize(lineIndex);
                    datas.add(data);
                    blankCount++;
                }
            }
        }
        // Flushes the last, possibly partial, line; without this the final text or blank would
        // never reach the view.
        blankItemView.addBlankItems(datas, fontSize);
    }


    /**
     * 选择题框架
     */
    private View buildChoicePage(int page, LearnQuestion question) {

        // Looked up once per page; its item answers are the option names the student chose.
        QuestionAnswers studentAnswers = studyCache.getAnswers(question.getTEST_QUESTIONS_ID());

        QuestionErrorPagerView view = new QuestionErrorPagerView(context);
        view.getTitleText().setText(question.getTEST_QUESTIONS_TYPE());
        view.getContentText().setText(Html.fromHtml(question.getTEST_QUESTIONS_CONTENT(),
                new CImageGetter(context, view.getContentText()), null));
        // The correct answer is shown as the raw stored string, not split per option.
        view.getCorrectAnswerText().setText(question.getTEST_QUESTIONS_ANSWER());
        view.getAnalyzeText().setText(Html.fromHtml(question.getTEST_QUESTIONS_ANALY(),
                new CImageGetter(context, view.getAnalyzeText()), null));

        // Options are drawn only for these three types; any other type shows content, answer and
        // analysis with no option rows.
        if (StringUtils.isEqual(question.getTEST_QUESTIONS_TYPE(), "多选题") ||
                StringUtils.isEqual(question.getTEST_QUESTIONS_TYPE(), "单选题") ||
                StringUtils.isEqual(question.getTEST_QUESTIONS_TYPE(), "判断题")) {
            for (int i = 0; i < question.getTEST_QUESTIONS_OPTIONS().size(); i++) {
                LearnQuestionOptions option = question.getTEST_QUESTIONS_OPTIONS().get(i);

                QuestionErrorAnswerItem answerItem = new QuestionErrorAnswerItem(context).builder()
                        .setTitleText(option.getOPTIONS_NAME())
                        .attach(view.getAnswersLinear());

                answerItem.getAnswerText().setText(Html.fromHtml(option.getOPTIONS_CONTENT(),
                        new CImageGetter(context, answerItem.getAnswerText()), null));

                // A picked option swaps its label for an icon; options not picked keep their label
                // and get no mark.
                if (studentAnswers.getItemAnswer().contains(option.getOPTIONS_NAME())) {
                    answerItem.getChooseText().setVisibility(View.GONE);
                    answerItem.getChooseImage().setVisibility(View.VISIBLE);

                    // Correctness is a substring test on the answer string. With answer "AC" and
                    // picks A and B, A is marked right and B wrong.
                    if (question.getTEST_QUESTIONS_ANSWER().indexOf(option.getOPTIONS_NAME()) != -1) {
                        answerItem.getChooseImage().setImageResource(R.drawable.icon_question_choose_right);
                    } else {
                        answerItem.getChooseImage().setImageResource(R.drawable.icon_question_choose_error);
                    }

                }
            }
        }


        return view;
    }

    /**
     * 粗略估算文本宽度
     */
    private float measureWidth(String text) {
        // Each wide character counts fontSize × scale and each narrow one half of that, e.g. at
        // density 2 "ab中" is 18 + 18 + 36 = 72 px; no font metrics are consulted.
        char[] chars = text.toCharArray();
        float width = 0.0f;

        for (char c : chars) {
            if (!isNarrowChar(c)) {
                width = width + fontSize * scale;
            } else {
                width = width + fontSize * scale / 2;

            }
        }
        return width;
    }

    /**
     * True for 0x20–0x7F (printable ASCII plus DEL) and 0xFF61–0xFF9F (half-width katakana forms).
     * Since && binds tighter than ||, this is the union of the two ranges, and control characters
     * below 0x20 count as wide.
     */
    public static boolean isNarrowChar(char c) {
        if ((c >= 0x0020) && (c <= 0x007f) || (c >= 0xff61 && c <= 0xff9f)) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * 显示页面数据
     */
    private void showPageIndex(int index) {

        // Shows a 1-based position, e.g. index 2 of 10 reads "3/10".
        indexText.setText((index + 1) + "/" + questionCount);

    }

    /**
     * 滑动绑定
     */
    class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            currentPage = position;

            showPageIndex(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }


    /**
     * viewpage响应
     */
    public class MyPagerAdapter extends PagerAdapter {
        /**
         * The prebuilt page views, used as given and never rebuilt.
         */
        public List<View> pages;

        /**
         * 构造函数
         */
        public MyPagerAdapter(List<View> views) {
            super();
            pages = views;
        }


        /**
         * Detaches the page from the pager but keeps it in pages, so its content survives until
         * the next instantiateItem.
         */
        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(pages.get(position));
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(pages.get(position), 0);
            // The view itself serves as the key object, which isViewFromObject checks by identity;
            // the same view is added back each time the pager needs that page.
            return pages.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }


        @Override
        public Parcelable saveState() {
            // Nothing is saved, and restoreState ignores its input, so the pager keeps no adapter
            // state across a restore.
            return null;
        }


        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

    }
}
