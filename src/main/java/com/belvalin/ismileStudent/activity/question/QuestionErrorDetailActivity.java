/*
 * Shows one wrongly answered question, read from the launching intent, with its correct answer and
 * analysis. `initContent` reads the `QuestionWrongResult`, sets up the header, then builds a
 * single `QuestionErrorPagerView` into the page's linear layout. For fill-in questions,
 * `layoutBlanks` splits the question text at each blank marker. It estimates text widths from
 * character classes and packs text segments and answer blanks into rows no wider than the screen,
 * handing each finished row to `BlankItemView.addBlankItems`. Other question types get option rows
 * marked from the wrong and correct answer strings.
 */
package com.belvalin.ismileStudent.activity.question;

import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;

import com.belvalin.foundation_ui.HeaderView;
import com.belvalin.foundation_util.utils.ScreenUtils;
import com.belvalin.foundation_util.utils.StringUtils;
import com.belvalin.foundation_util.model.result.QuestionWrongOption;
import com.belvalin.foundation_util.model.result.QuestionWrongResult;
import com.belvalin.ismileStudent.R;
import com.belvalin.ismileStudent.activity.BaseActivity;
import com.belvalin.ismileStudent.model.BlankData;
import com.belvalin.ismileStudent.view.BlankItemView;
import com.belvalin.ismileStudent.view.CImageGetter;
import com.belvalin.ismileStudent.view.QuestionErrorAnswerItem;
import com.belvalin.ismileStudent.view.QuestionErrorPagerView;

import java.util.ArrayList;
import java.util.List;

public class QuestionErrorDetailActivity extends BaseActivity {

	private static final String BLANK_SEPARATOR = "#blank#";

	private int currentIndex = 0;

	/**
	 * Text size used both for width estimates and for rendering rows in `addBlankItems`, so
	 * changing it changes both together.
	 */
	private int textSize = 18;

	private HeaderView headerView;

	/**
	 * Minimum blank width in pixels; `layoutBlanks` resets it to 200 at every segment and widens
	 * it only for longer answers.
	 */
	private int blankWidth = 200;

	private int screenWidth;

	private float density;

	/**
	 * Gap added after each blank; at density 2 this is 18 * 2 = 36 pixels.
	 */
	private float blankSpacing;

	private LinearLayout errorDetailLinear;

	QuestionWrongResult wrongResult;

	Handler uiHandler;

	@Override
	protected void initContent(Bundle savedInstanceState) {
		setContentView(R.layout.question_error_detail_activity);

		context = this;

		uiHandler = new Handler();

		// Available row width in pixels that all layout decisions in `layoutBlanks` compare
		// against.
		screenWidth = getResources().getDisplayMetrics().widthPixels;

		density = ScreenUtils.getDensity(context);

		blankSpacing = textSize * density;

		// Order matters: `showQuestion` reads `wrongResult` and adds to `errorDetailLinear`, so
		// the extras and views must be set first.
		readIntentExtras();

		initViews();

		showQuestion();

	}

	private void readIntentExtras() {
		wrongResult = (QuestionWrongResult) getIntent().getSerializableExtra("question_wrong_result");
		
	}

	private void initViews() {
		headerView = (HeaderView) findViewById(R.id.header_view);
		errorDetailLinear = (LinearLayout) findViewById(R.id.error_detail_linear);

		headerView.getHeaderRel().setBackgroundResource(R.color.header_green_bg);
		headerView.getRightImage().setVisibility(View.VISIBLE);
		headerView.getRightImage().setImageResource(R.drawable.subject_toolbar_delete);
		headerView.getLeftImage().setOnClickListener(new FinishClickListener(this));
		headerView.getMiddleText().setText("错题解析");
		headerView.getRightImage().setOnClickListener(new DeleteClickListener(this));
	}

	private void showQuestion() {
		// The type string alone chooses the layout; any value other than this literal goes to
		// `createChoiceView`.
		if (StringUtils.isEqual(wrongResult.getTEST_QUESTIONS_TYPE(), "填空题")) {
			errorDetailLinear.addView(createFillBlankView(wrongResult));
		} else {
			errorDetailLinear.addView(createChoiceView(wrongResult));
		}
	}

	private View createFillBlankView(QuestionWrongResult result) {
		QuestionErrorPagerView view = new QuestionErrorPagerView(context);
		view.getTitleText().setText("填空题");
		view.getContentText().setVisibility(View.GONE);
		view.getBlankItemView().setVisibility(View.VISIBLE);
		
		// Correct answers are joined one per line, skipping empty pieces, with no newline after
		// the last array element.
		String[] correctAnswerBlank = result.getTEST_QUESTIONS_ANSWER().split("##");
		view.getCorrectAnswerText().setText("");
		for (int i = 0; i < correctAnswerBlank.length; i++) {
			if(StringUtils.isNotEmpty(correctAnswerBlank[i])){
				if(i == correctAnswerBlank.length - 1)
					view.getCorrectAnswerText().append(correctAnswerBlank[i]);
				else
					view.getCorrectAnswerText().append(correctAnswerBlank[i] + "\n");
			}
		}
		
		// Analysis HTML is rendered with `CImageGetter` bound to the target text view, so embedded
		// images load into that view.
		view.getAnalyzeText().setText(Html.fromHtml(result.getTEST_QUESTIONS_ANALY(), new CImageGetter(context, view.getAnalyzeText()), null));
		layoutBlanks(result, view.getBlankItemView());
		return view;
	}

	/**
	 * Splits the question text at each blank marker and lays out text segments and
	 * answer blanks into lines that fit the screen width.
	 */
	private void layoutBlanks(QuestionWrongResult result, BlankItemView view) {
		// HTML is flattened to plain text first, because widths are estimated per character and
		// tags would distort them.
		String content = Html.fromHtml(result.getTEST_QUESTIONS_CONTENT()).toString();
		String[] questionDetails = content.split(BLANK_SEPARATOR);
		// Answer arrays are read at `blankIndex + 1`, so element 0 of each split array is never
		// used as a blank's answer.
		String[] correctAnswerBlank = result.getTEST_QUESTIONS_ANSWER().split("##");
		String[] wrongAnswerBlank = result.getWrongAnswers().split("##");
		List<BlankData> blankDatas = new ArrayList<BlankData>();

		int blankIndex = 0;
		int lineNum = 0;
		int currentWidth = 0;
		// Each `BlankData`'s `widthLine` holds the running right edge of its row, so the last item
		// in `blankDatas` always tells how much of the current row is used.
		for (int i = 0; i < questionDetails.length; i++) {
			// Reset per segment so a wide answer from an earlier blank does not widen later
			// blanks.
			blankWidth = 200;
			String segment = questionDetails[i];
			float contentWidth = measureTextWidth(segment);
			if (blankDatas.size() > 0) {
				currentWidth = blankDatas.get(blankDatas.size() - 1).getWidthLine();
			}
			// Whole segment fits on the current row. Example: screen 1080, density 2, segment
			// "abc中文" estimates 3 * 18 + 2 * 36 = 126, which fits from x = 0.
			if (currentWidth + contentWidth <= screenWidth) {
				BlankData blankData = new BlankData();
				blankData.setBlank(false);
				blankData.setWidth(blankWidth);
				blankData.setWidthLine((int) contentWidth + currentWidth);
				blankData.setText(segment);
				blankData.setIndexSize(lineNum);
				blankDatas.add(blankData);
				// `String.split` drops trailing empty strings, so "a#blank#" yields only ["a"].
				// The `endsWith` check restores the blank after the last segment in that case.
				if (i != questionDetails.length - 1 || content.endsWith(BLANK_SEPARATOR)) {
					// Missing answers become an empty string, which measures 0 and so gets the
					// 200-pixel minimum blank.
					String answerText = blankIndex + 1 < wrongAnswerBlank.length ? wrongAnswerBlank[blankIndex + 1] : "";
					int answerWidth = (int) measureTextWidth(answerText);
					// Effective blank width is the larger of 200 and the answer's estimate, e.g.
					// an answer measuring 240 gets 240 and one measuring 120 gets 200.
					if (answerWidth <= blankWidth) {
						blankWidth = 200;
					} else {
						blankWidth = answerWidth;
					}
					// Continuing the example, 126 + 200 + 36 = 362 fits, so the blank joins the
					// row with `widthLine` 362.
					if (currentWidth + contentWidth + blankWidth + blankSpacing <= screenWidth) {
						BlankData answerData = new BlankData();
						answerData.setBlank(true);
						answerData.setWidth(blankWidth);
						// The error flag is set from whether the shown answer text equals the
						// correct answer at the same offset index.
						answerData.setError(StringUtils.isEqual(answerText, blankIndex + 1 < correctAnswerBlank.length ? correctAnswerBlank[blankIndex + 1] : ""));
						answerData.setText(answerText);
						answerData.setWidthLine((int) contentWidth + currentWidth + blankWidth + (int) blankSpacing);
						answerData.setIndexSize(lineNum);
						blankDatas.add(answerData);
						blankIndex++;
					} else {
						// The blank does not fit, so the current row is emitted first and the
						// blank starts a new row whose `widthLine` is just its own width, without
						// the spacing.
						view.addBlankItems(blankDatas, textSize);
						blankDatas = new ArrayList<BlankData>();
						lineNum++;
						BlankData answerData = new BlankData();
						answerData.setBlank(true);
						answerData.setWidth(blankWidth);
						answerData.setError(StringUtils.isEqual(answerText, blankIndex + 1 < correctAnswerBlank.length ? correctAnswerBlank[blankIndex + 1] : ""));
						answerData.setText(answerText);
						answerData.setWidthLine(blankWidth);
						answerData.setIndexSize(lineNum);
						blankDatas.add(answerData);
						blankIndex++;
					}
				}
			} else {
				// The segment overflows the current row but would fit a whole row, so it is split
				// character by character, filling the remainder of the current row first.
				if (contentWidth <= screenWidth) {
					BlankData blankData = new BlankData();
					StringBuilder builder = new StringBuilder();
					char[] chars = segment.toCharArray();
					float currentContentLength = 0;
					for (char ch : chars) {
						if (!isNarrowChar(ch)) {
							// Same per-character estimate as `measureTextWidth`, accumulated
							// incrementally so the break point can be found.
							currentContentLength += textSize * density;
						} else {
							currentContentLength += textSize * density / 2;
						}
						builder.append(ch);
						// The row is cut as soon as the next spacing would reach the screen edge.
						// That character stays on the ending row, and counting restarts from x =
						// 0.
						if (currentWidth + currentContentLength + blankSpacing >= screenWidth) {
							blankData.setBlank(false);
							blankData.setWidth(blankWidth);
							blankData.setIndexSize(lineNum);
							blankData.setText(builder.toString());
							blankData.setWidthLine((int) currentContentLength + currentWidth + (int) blankSpacing);
							blankDatas.add(blankData);
							view.addBlankItems(blankDatas, textSize);
							lineNum++;
							currentWidth = 0;
							blankDatas = new ArrayList<BlankData>();
							blankData = new BlankData();
							builder = new StringBuilder();
							currentContentLength = 0;
						}
					}
					// Leftover characters that did not trigger a cut become the start of the next
					// row.
					if (!builder.toString().equals("")) {
						blankData.setBlank(false);
						blankData.setWidth(blankWidth);
						blankData.setIndexSize(lineNum);
						blankData.setText(builder.toString());
						blankData.setWidthLine((int) currentContentLength);
						blankDatas.add(blankData);
					}
					// Blank placement after a split segment repeats the fit-or-wrap rule above,
					// using the right edge of the last piece placed.
					if (i != questionDetails.length - 1 || content.endsWith(BLANK_SEPARATOR)) {
						if (blankDatas.size() > 0)
							currentWidth = blankDatas.get(blankDatas.size() - 1).getWidthLine();
						String answerText = blankIndex + 1 < wrongAnswerBlank.length ? wrongAnswerBlank[blankIndex + 1] : "";
						int answerWidth = (int) measureTextWidth(answerText);
						if (answerWidth <= blankWidth) {
							blankWidth = 200;
						} else {
							blankWidth = answerWidth;
						}

						if (blankWidth + currentWidth + blankSpacing <= screenWidth) {
							BlankData answerData = new BlankData();
							answerData.setBlank(true);
							answerData.setError(StringUtils.isEqual(answerText, blankIndex + 1 < correctAnswerBlank.length ? correctAnswerBlank[blankIndex + 1] : ""));
							answerData.setText(answerText);
							answerData.setWidth(blankWidth);
							answerData.setWidthLine(blankWidth + currentWidth + (int) blankSpacing);
							answerData.setIndexSize(lineNum);
							blankDatas.add(answerData);
							blankIndex++;

						} else {
							view.addBlankItems(blankDatas, textSize);
							blankDatas = new ArrayList<BlankData>();
							lineNum++;
							BlankData answerData = new BlankData();
							answerData.setBlank(true);
							answerData.setError(StringUtils.isEqual(answerText, blankIndex + 1 < correctAnswerBlank.length ? correctAnswerBlank[blankIndex + 1] : ""));
							answerData.setText(answerText);
							answerData.setWidth(blankWidth);
							answerData.setWidthLine(blankWidth);
							answerData.setIndexSize(lineNum);
							blankDatas.add(answerData);
							blankIndex++;
						}
					}
				} else {
					// The segment is wider than a full row; it is wrapped with exactly the same
					// steps as the branch above, possibly over several rows.
					BlankData blankData = new BlankData();
					StringBuilder builder = new StringBuilder();
					char[] chars = segment.toCharArray();
					float currentContentLength = 0;
					for (char ch : chars) {
						if (!isNarrowChar(ch)) {
							currentContentLength += textSize * density;
						} else {
							currentContentLength += textSize * density / 2;
						}
						builder.append(ch);
						if (currentWidth + currentContentLength + blankSpacing >= screenWidth) {
							blankData.setBlank(false);
							blankData.setWidth(blankWidth);
							blankData.setIndexSize(lineNum);
							blankData.setText(builder.toString());
							blankData.setWidthLine((int) currentContentLength + currentWidth + (int) blankSpacing);
							blankDatas.add(blankData);
							view.addBlankItems(blankDatas, textSize);
							lineNum++;
							currentWidth = 0;

							blankDatas = new ArrayList<BlankData>();
							blankData = new BlankData();
							builder = new StringBuilder();
							currentContentLength = 0;
						}
					}
					if (!builder.toString().equals("")) {
						blankData.setBlank(false);
						blankData.setWidth(blankWidth);
						blankData.setIndexSize(lineNum);
						blankData.setText(builder.toString());
						blankData.setWidthLine((int) currentContentLength);
						blankDatas.add(blankData);
					}
					// Blank after an over-wide segment, placed by the same fit-or-wrap rule.
					if (i != questionDetails.length - 1 || content.endsWith(BLANK_SEPARATOR)) {
						if (blankDatas.size() > 0)
							currentWidth = blankDatas.get(blankDatas.size() - 1).getWidthLine();
						String answerText = blankIndex + 1 < wrongAnswerBlank.length ? wrongAnswerBlank[blankIndex + 1] : "";
						int answerWidth = (int) measureTextWidth(answerText);
						if (answerWidth <= blankWidth) {
							blankWidth = 200;
						} else {
							blankWidth = answerWidth;
						}
						if (blankWidth + currentWidth + blankSpacing <= screenWidth) {
							BlankData answerData = new BlankData();
							answerData.setBlank(true);
							answerData.setError(StringUtils.isEqual(answerText, blankIndex + 1 < correctAnswerBlank.length ? correctAnswerBlank[blankIndex + 1] : ""));
							answerData.setText(answerText);
							answerData.setWidth(blankWidth);
							answerData.setWidthLine(blankWidth + currentWidth + (int) blankSpacing);
							answerData.setIndexSize(lineNum);
							blankDatas.add(answerData);
							blankIndex++;

						} else {
							view.addBlankItems(blankDatas, textSize);
							blankDatas = new ArrayList<BlankData>();
							lineNum++;
							BlankData answerData = new BlankData();
							answerData.setBlank(true);
							answerData.setError(StringUtils.isEqual(answerText, blankIndex + 1 < correctAnswerBlank.length ? correctAnswerBlank[blankIndex + 1] : ""));
							answerData.setText(answerText);
							answerData.setWidth(blankWidth);
							answerData.setWidthLine(blankWidth);
							answerData.setIndexSize(lineNum);
							blankDatas.add(answerData);
							blankIndex++;
						}
					}
				}
			}
		}
		// Emits the final, still-open row. It may be an empty list if the last step created a
		// fresh list without adding to it.
		view.addBlankItems(blankDatas, textSize);
	}

	private View createChoiceView(QuestionWrongResult result) {
		QuestionErrorPagerView view = new QuestionErrorPagerView(context);
		view.getTitleText().setText(result.getTEST_QUESTIONS_TYPE());
		view.getContentText().setText(Html.fromHtml(result.getTEST_QUESTIONS_CONTENT(), new CImageGetter(context, view.getContentText()), null));
		// Choice questions show the correct answer string as is, without splitting on the fill-in
		// separator.
		view.getCorrectAnswerText().setText(result.getTEST_QUESTIONS_ANSWER());
		view.getAnalyzeText().setText(Html.fromHtml(result.getTEST_QUESTIONS_ANALY(), new CImageGetter(context, view.getAnalyzeText()), null));

		// Option rows are built only for these three type strings; other non-fill types show
		// content, answer and analysis with no options.
		if (StringUtils.isEqual(result.getTEST_QUESTIONS_TYPE(), "多选题") || StringUtils.isEqual(result.getTEST_QUESTIONS_TYPE(), "单选题") || StringUtils.isEqual(result.getTEST_QUESTIONS_TYPE(), "判断题")) {
			for (int i = 0; i < result.getTEST_QUESTIONS_OPTIONS().size(); i++) {
				QuestionWrongOption option = result.getTEST_QUESTIONS_OPTIONS().get(i);
				// Each option row is attached to the view's answers layout as it is built, so rows
				// appear in list order.
				QuestionErrorAnswerItem answerItem = new QuestionErrorAnswerItem(context).builder().setTitleText(option.getOPTIONS_NAME()).attach(view.getAnswersLinear());

				answerItem.getAnswerText().setText(Html.fromHtml(option.getOPTIONS_CONTENT(), new CImageGetter(context, answerItem.getAnswerText()), null));

				// Matching is by substring, so an option name such as "A" matches anywhere in a
				// combined answer like "AB".
				if (result.getWrongAnswers().contains(option.getOPTIONS_NAME())) {
					answerItem.getChooseText().setVisibility(View.GONE);
					answerItem.getChooseImage().setVisibility(View.VISIBLE);
					// A chosen option gets the right icon if the correct answer contains its name,
					// else the error icon; unchosen options keep their default choose text.
					if (result.getTEST_QUESTIONS_ANSWER().indexOf(option.getOPTIONS_NAME()) != -1) {
						answerItem.getChooseImage().setImageResource(R.drawable.icon_question_choose_right);
					} else {
						answerItem.getChooseImage().setImageResource(R.drawable.icon_question_choose_error);
					}
				}
			}
		}

		return view;
	}

	// Estimated width: narrow characters count as half the text size, others as full.
	private float measureTextWidth(String text) {
		char[] chars = text.toCharArray();
		float width = 0;
		for (char ch : chars) {
			if (!isNarrowChar(ch)) {
				width += textSize * density;
			} else {
				width += textSize * density / 2;
			}
		}
		return width;
	}

	// ASCII printable range or half-width katakana/punctuation range.
	public static boolean isNarrowChar(char c) {
		// For example 'A' and a half-width katakana count as narrow, while a CJK ideograph or
		// full-width letter counts as wide.
		return (c >= 0x0020 && c <= 0x007F) || (c >= 0xFF61 && c <= 0xFF9F);
	}

	/**
	 * Runs a `DeleteTask` for the given question id, bound to the activity instance passed in.
	 */
	static void deleteQuestion(QuestionErrorDetailActivity activity, String testQuestionsId) {
		new DeleteTask(activity,testQuestionsId).execute();
	}
}
