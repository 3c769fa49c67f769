/*
 * Shows one course as two linked lists: its knowledge points on one side and the study paths of
 * the selected point on the other, with a star header and flower ratings. initContent reads the
 * course id and name from the intent, builds the header and both adapters, then runs
 * LoadKnowledgeTask. When that task finishes, showKnowledgeList picks the first knowledge point
 * and starts LoadStudyPathsTask for its id, and showStudyPaths fills the path list. loadStudyNode
 * runs LoadStudyShowTask for a path, and openStudyNode caches the returned nodes and opens the
 * screen that matches the first node's type. selectedKnowledge, selectedKnowledgeId and
 * highlightedKnowledgeView are shared by the list loaders, the knowledge adapter and
 * openStudyNode.
 */
package com.belvalin.ismileStudent.activity.course;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.belvalin.foundation_ui.DialogFactory;
import com.belvalin.foundation_ui.HeaderView;
import com.belvalin.foundation_ui.course.KnowledgeItemView;
import com.belvalin.foundation_ui.course.LearnMethodItemView;
import com.belvalin.foundation_ui.learn.StudyPathItemView;
import com.belvalin.foundation_util.manager.cache.StudyCache;
import com.belvalin.foundation_util.utils.StringUtils;
import com.belvalin.foundation_util.model.result.StudentKnowlResult;
import com.belvalin.foundation_util.model.result.StudyNodeArray;
import com.belvalin.foundation_util.model.result.StudyPathResult;
import com.belvalin.foundation_util.model.result.StudyShowMainResult;
import com.belvalin.ismileStudent.R;
import com.belvalin.ismileStudent.activity.BaseActivity;
import com.belvalin.ismileStudent.activity.learn.LearnLinkAudioActivity;
import com.belvalin.ismileStudent.activity.learn.LearnLinkExercisesActivity;
import com.belvalin.ismileStudent.activity.learn.LearnLinkImageActivity;
import com.belvalin.ismileStudent.activity.learn.LearnLinkOfficeActivity;
import com.belvalin.ismileStudent.activity.learn.LearnLinkPdfActivity;
import com.belvalin.ismileStudent.activity.learn.LearnLinkQuestionActivity;
import com.belvalin.ismileStudent.activity.learn.LearnLinkVideoActivity;
import com.belvalin.ismileStudent.data.CourseRefreshState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * context, userManager, apiClient, studyCache and startLearnTime are not declared here and come
 * from BaseActivity or its ancestors; initContent is the setup hook this class fills in.
 */
public class LearnCourseDetailActivity extends BaseActivity {

	/**
	 * Read from the course_id extra and sent with studentId to loadCourseKnowledge; null if the
	 * extra is absent.
	 */
	private String courseId;
	/**
	 * Read from the course_name extra and shown as the header title by initViews.
	 */
	private String courseName;

	private HeaderView headerView;

	private ListView knowledgeListView;
	private ListView methodListView;

	private LinearLayout emptyLayout;
	ImageView emptyImage;
	TextView emptyText;

	/**
	 * List header inflated in initAdapters that holds the three accuracy stars; it scrolls with
	 * methodListView and is hidden along with it.
	 */
	private View methodHeaderView;
	private LinearLayout headerStarsLayout;
	private ImageView star1, star2, star3;

	private KnowledgeAdapter knowledgeAdapter;
	private StudyPathAdapter methodAdapter;

	/**
	 * Created in initContent, so it is bound to the looper of the thread that runs initContent;
	 * network callbacks post their UI work here.
	 */
	Handler uiHandler;

	/**
	 * Handed to showKnowledgeList when LoadKnowledgeTask finishes; null or empty there hides the
	 * knowledge list.
	 */
	List<StudentKnowlResult> knowledgeList;

	/**
	 * Stored once at setup and sent with courseId on each knowledge load, including reloads
	 * started from onResume.
	 */
	String studentId;

	/**
	 * Knowledge point whose paths are shown; showKnowledgeList sets it to the first item, and it
	 * is read for the star header and for the relStudentKnowlId extra in openStudyNode.
	 */
	StudentKnowlResult selectedKnowledge;
	/**
	 * Row view that took the initial highlight; showKnowledgeList resets it to null so the next
	 * bind of row 0 claims it again.
	 */
	KnowledgeItemView highlightedKnowledgeView;

	/**
	 * Study paths already loaded, keyed by knowledge id: StudyPathLoadCallback fills it and
	 * KnowlItemClickListener reads it before loading again.
	 */
	Map<String, List<StudyPathResult>> pathsCache = new HashMap<String, List<StudyPathResult>>();

	/**
	 * Compared against each row in KnowledgeAdapter.getView to pick the one row painted white with
	 * its marker visible.
	 */
	String selectedKnowledgeId;

	@Override
	protected void initContent(Bundle savedInstanceState) {
		setContentView(R.layout.learn_course_detail_activity);

		// Must be set before initAdapters and before any LoadKnowledgeTask is built, since both
		// inflate views or dialogs from context.
		context = this;

		uiHandler = new Handler();

		studentId = userManager.getSession().userId().get();

		// Order matters: courseName must be read before initViews writes it into the header, and
		// courseId before the load task runs.
		readIntentExtras();

		initViews();

		initAdapters();

		LoadKnowledgeTask task = new LoadKnowledgeTask();
		task.execute();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Checks the shared refresh flag on each resume; the flag is cleared right after the
		// reload starts, so later resumes skip reloading until it is set again.
		if (CourseRefreshState.getInstance().isRefreshNeeded()) {
			new LoadKnowledgeTask().execute();
			CourseRefreshState.getInstance().setRefreshNeeded(false);
		}
	}

	private void readIntentExtras() {
		// getStringExtra returns null for a missing key, so both fields may be null.
		Intent intent = this.getIntent();
		this.courseId = intent.getStringExtra("course_id");
		this.courseName = intent.getStringExtra("course_name");
	}

	private void initViews() {

		headerView = (HeaderView) this.findViewById(R.id.header_view);
		knowledgeListView = (ListView) this
				.findViewById(R.id.course_knowledge_list);
		methodListView = (ListView) this
				.findViewById(R.id.course_learn_method_list);

		emptyLayout = (LinearLayout) this.findViewById(R.id.empty_linear);
		emptyImage = (ImageView) this.findViewById(R.id.empty_image);
		emptyText = (TextView) this.findViewById(R.id.empty_text);

		// Green header with the course name as title; the left image gets a
		// CourseDetailFinishListener bound to this activity.
		headerView.getHeaderRel().setBackgroundResource(
				R.color.header_green_bg);
		headerView.getMiddleText().setText(this.courseName);
		headerView.getLeftImage().setOnClickListener(
				new CourseDetailFinishListener(this));

	}

	private void initAdapters() {
		knowledgeAdapter = new KnowledgeAdapter();
		// The adapter starts with an empty list, so the knowledge list shows no rows until
		// showKnowledgeList hands it data.
		knowledgeListView.setAdapter(knowledgeAdapter);

		// Inflated with a null parent, so layout params on the layout's root element are not
		// applied.
		methodHeaderView = LayoutInflater.from(context).inflate(
				R.layout.header_learn_method_view, null);
		// The id lookup is scoped to methodHeaderView, so it finds the stars container there
		// rather than the activity's header_view.
		headerStarsLayout = (LinearLayout) methodHeaderView
				.findViewById(R.id.header_view);
		star1 = (ImageView) methodHeaderView.findViewById(R.id.method_star1);
		star2 = (ImageView) methodHeaderView.findViewById(R.id.method_star2);
		star3 = (ImageView) methodHeaderView.findViewById(R.id.method_star3);
		// The header is added before setAdapter; older Android versions throw if a header is added
		// to a ListView that already has an adapter.
		methodListView.addHeaderView(methodHeaderView);
		methodAdapter = new StudyPathAdapter();
		methodListView.setAdapter(methodAdapter);
	}

	/**
	 * A non-empty list selects and highlights its first item and loads that item's study paths; a
	 * null or empty list only hides the knowledge list and leaves the path list as it was.
	 */
	private void showKnowledgeList(List<StudentKnowlResult> knowlList) {
		// Example: items A, B, C make A selected, clear the highlight holder and request A's
		// paths.
		if (knowlList != null && knowlList.size() > 0) {
			knowledgeListView.setVisibility(View.VISIBLE);
			knowledgeAdapter.setKnowledgeList(knowlList);
			knowledgeAdapter.notifyDataSetChanged();
			selectedKnowledge = knowlList.get(0);
			selectedKnowledgeId = selectedKnowledge.getKnowlId();
			// Cleared so the first bind of row 0 in KnowledgeAdapter.getView claims the highlight
			// again after a reload.
			highlightedKnowledgeView = null;
			// Starts a network load for the first item without checking pathsCache.
			new LoadStudyPathsTask().execute(selectedKnowledge.getKnowlId());
		} else {
			knowledgeListView.setVisibility(View.GONE);
		}

	}

	/**
	 * Non-empty paths replace the adapter's list and show the star header for selectedKnowledge.
	 * Null or empty paths show emptyLayout and hide the path list, which hides its star header
	 * with it.
	 */
	void showStudyPaths(List<StudyPathResult> paths) {
		if (paths != null && paths.size() > 0) {
			emptyLayout.setVisibility(View.GONE);
			methodListView.setVisibility(View.VISIBLE);
			methodAdapter.setPaths(paths);
			methodAdapter.notifyDataSetChanged();
			// Without a selected knowledge point there is no accuracy to rate, so the star header
			// is hidden.
			if (selectedKnowledge != null) {
				headerStarsLayout.setVisibility(View.VISIBLE);

				// Stars reflect the best accuracy reached on the selected knowledge point
				int accuracy = selectedKnowledge.getMaxAccuracy();
				// Bands: below 60 no stars, 60 to 70 one star, 71 to 90 two, above 90 three. For
				// example, 75 fails the first two checks and lights two stars.
				if (accuracy < 60) {
					star1.setImageResource(R.drawable.icon_choose_passed_star_gray);
					star2.setImageResource(R.drawable.icon_choose_passed_star_gray);
					star3.setImageResource(R.drawable.icon_choose_passed_star_gray);
				} else if (accuracy <= 70) {
					star1.setImageResource(R.drawable.icon_choose_passed_star);
					star2.setImageResource(R.drawable.icon_choose_passed_star_gray);
					star3.setImageResource(R.drawable.icon_choose_passed_star_gray);
				} else if (accuracy <= 90) {
					star1.setImageResource(R.drawable.icon_choose_passed_star);
					star2.setImageResource(R.drawable.icon_choose_passed_star);
					star3.setImageResource(R.drawable.icon_choose_passed_star_gray);
				} else {
					star1.setImageResource(R.drawable.icon_choose_passed_star);
					star2.setImageResource(R.drawable.icon_choose_passed_star);
					star3.setImageResource(R.drawable.icon_choose_passed_star);
				}
			} else {
				headerStarsLayout.setVisibility(View.GONE);
			}
		} else {

			emptyLayout.setVisibility(View.VISIBLE);
			methodListView.setVisibility(View.GONE);
		}

	}

	// //////////////////////////////////////////////////////////////////////
	// /////////////// About KNOWLEGDE ///////////////////////
	// /////////////////////////////////////////////////////////////////////

	class LoadKnowledgeTask extends AsyncTask<Object, Object, Object> {
		/**
		 * Outer activity kept so KnowlListLoadCallback, which receives this task, can reach it.
		 */
		final LearnCourseDetailActivity activity = LearnCourseDetailActivity.this;

		/**
		 * One dialog per task object, shown in onPreExecute and dismissed in onPostExecute on the
		 * UI thread.
		 */
		Dialog progressDialog = DialogFactory
				.createProgressDialog(LearnCourseDetailActivity.this.context,
						"正在加载...");

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog.show();
		}

		@Override
		protected void onPostExecute(Object result) {
			super.onPostExecute(result);
			progressDialog.dismiss();
			// Uses knowledgeList as it stands when doInBackground returns, so what is shown
			// depends on whether the callback passed to loadCourseKnowledge has already run by
			// then.
			showKnowledgeList(knowledgeList);
		}

		@Override
		protected Object doInBackground(Object... params) {
			// Runs on the AsyncTask worker thread; the callback gets this task so it can reach the
			// activity.
			apiClient.loadCourseKnowledge(studentId, courseId, new KnowlListLoadCallback(this));
			return null;
		}

	}

	/**
	 * Holds the knowledge rows and paints the selected one; selection state lives in the activity
	 * fields, not here.
	 */
	class KnowledgeAdapter extends BaseAdapter {

		final LearnCourseDetailActivity activity = LearnCourseDetailActivity.this;

		List<StudentKnowlResult> knowledgeItems = new ArrayList<StudentKnowlResult>();

		/**
		 * Keeps the caller's list itself; callers must call notifyDataSetChanged afterwards, as
		 * showKnowledgeList does.
		 */
		public void setKnowledgeList(List<StudentKnowlResult> list) {
			this.knowledgeItems = list;
		}

		@Override
		public int getCount() {
			return this.knowledgeItems.size();
		}

		@Override
		public Object getItem(int position) {
			return this.knowledgeItems.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Every row reports id 0; rows are told apart only by position.
			return 0;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			final StudentKnowlResult knowledge = this.knowledgeItems
					.get(position);
			// Recycled views are cast back to KnowledgeItemView, which holds as long as this
			// adapter is the only one creating rows for this list.
			KnowledgeItemView view = convertView != null ? (KnowledgeItemView) convertView
					: new KnowledgeItemView(context);
			// Runs on the first bind of row 0 after each list load, and makes that row the initial
			// selection.
			if (highlightedKnowledgeView == null && position == 0) {
				// Recording the id here keeps the repaint below in step with this first highlight.
				highlightedKnowledgeView = view;
				selectedKnowledgeId = knowledge.getKnowlId();
				view.getLinearView().setBackgroundResource(R.color.white);
				view.getImageView().setVisibility(View.VISIBLE);
			}

			// Example: accuracy 60 shows the finished icon and 59 hides it; 60 is also where the
			// star header starts lighting stars.
			if (knowledge.getMaxAccuracy() >= 60) {
				view.getFinishImageView().setVisibility(View.VISIBLE);
			} else {
				view.getFinishImageView().setVisibility(View.GONE);
			}
			view.getTextView().setText(knowledge.getKnowlName());
			// A fresh listener on each bind ties the click to this row's current item and view,
			// since a recycled view may have shown another item before.
			view.getLinearView().setOnClickListener(
					new KnowlItemClickListener(this, knowledge, view));
			// Every bind repaints by id because a recycled view keeps the background of its
			// previous row. For example, after B is selected, A's row turns back to course_know_bg
			// when it rebinds.
			if (StringUtils.isEqual(selectedKnowledgeId, knowledge.getKnowlId())) {
				view.getLinearView().setBackgroundResource(R.color.white);
				view.getImageView().setVisibility(View.VISIBLE);
			} else {
				view.getLinearView().setBackgroundResource(
						R.color.course_know_bg);
				view.getImageView().setVisibility(View.GONE);
			}
			return view;
		}

	}

	// //////////////////////////////////////////////////////////////////////
	// /////////////// About Study Path ///////////////////////
	// /////////////////////////////////////////////////////////////////////

	boolean pathsLoading = false;

	/**
	 * Loads the study paths of one knowledge id, given as the first execute argument. It has no
	 * dialog and no onPostExecute, so results reach the screen only through the callback.
	 */
	class LoadStudyPathsTask extends AsyncTask<String, Object, Object> {
		final LearnCourseDetailActivity activity = LearnCourseDetailActivity.this;

		@Override
		protected Object doInBackground(String... params) {
			return requestStudyPaths(params);
		}

		protected Object requestStudyPaths(String... params) {
			// Set on the worker thread before the request is sent.
			pathsLoading = true;
			// params[0] must exist, so an execute call with no arguments throws here; the whole
			// params array goes to the callback along with the task.
			apiClient.loadStudyPaths(params[0], new StudyPathLoadCallback(
					LoadStudyPathsTask.this, params));
			return null;
		}
	}

	/**
	 * Binds study path rows and opens a chosen path: loadStudyNode fetches its nodes and
	 * openStudyNode starts the first one.
	 */
	class StudyPathAdapter extends BaseAdapter {

		// Enclosing activity, reached from the study-show callback
		final LearnCourseDetailActivity activity = LearnCourseDetailActivity.this;

		List<StudyPathResult> pathItems = new ArrayList<StudyPathResult>();

		/**
		 * Stores the given list itself; a null list would make getCount throw, and showStudyPaths
		 * avoids that by passing only non-empty lists.
		 */
		public void setPaths(List<StudyPathResult> paths) {
			this.pathItems = paths;
		}

		@Override
		public int getCount() {
			return this.pathItems.size();
		}

		@Override
		public Object getItem(int position) {
			return this.pathItems.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			StudyPathResult studyPath = this.pathItems.get(position);
			StudyPathItemView methodItemView = convertView != null ? (StudyPathItemView) convertView
					: new StudyPathItemView(LearnCourseDetailActivity.this.context);

			methodItemView.getNameText().setText(studyPath.getStudyPathName());
			methodItemView.getSelectCountText().setText(
					String.format("共有%s人选择了该学习法",
							studyPath.getStudyNumber()));

			int nodeCount = studyPath.getStudyNodeCount();
			// The average pass time is parsed as an integer, divided by 60 and rounded up, so
			// "150" gives 2.5 and then 3 in the minute label. A null or non-numeric value throws
			// NumberFormatException.
			double time = (double) Integer.parseInt(studyPath
					.getAvgPassTime()) / 60;
			time = Math.ceil(time);
			methodItemView.getLinkCountText().setText(
					String.format("共%s个环节", String.valueOf(nodeCount)));
			methodItemView.getTimeText().setText(
					String.format("平均学习时间%s分钟", String.valueOf((int) time)));
			// Each bind gives the row a new listener for its current path, so recycled rows never
			// keep an old path.
			methodItemView.setOnClickListener(new StudyPathClickListener(this,
					studyPath));

			// Flowers are set on every bind because recycled rows carry the previous row's images.
			applyFlowerRating(methodItemView, studyPath);

			return methodItemView;
		}

		/**
		 * Lights as many leading flowers red as the digit in avgStudyAccess, from "0" to "5"; for
		 * "3", flowers one to three turn red and four and five stay plain. Any other value, null
		 * included, changes no image, so a recycled row keeps its former flowers.
		 */
		private void applyFlowerRating(StudyPathItemView view,
				StudyPathResult path) {
			if (StringUtils.isEqual(path.getAvgStudyAccess(), "0")) {
				view.getMethodFlower1().setImageResource(
						R.drawable.icon_choose_passed_flower);
				view.getMethodFlower2().setImageResource(
						R.drawable.icon_choose_passed_flower);
				view.getMethodFlower3().setImageResource(
						R.drawable.icon_choose_passed_flower);
				view.getMethodFlower4().setImageResource(
						R.drawable.icon_choose_passed_flower);
				view.getMethodFlower5().setImageResource(
						R.drawable.icon_choose_passed_flower);
			} else if (StringUtils.isEqual(path.getAvgStudyAccess(), "1")) {
				view.getMethodFlower1().setImageResource(
						R.drawable.icon_choose_passed_flower_red);
				view.getMethodFlower2().setImageResource(
						R.drawable.icon_choose_passed_flower);
				view.getMethodFlower3().setImageResource(
						R.drawable.icon_choose_passed_flower);
				view.getMethodFlower4().setImageResource(
						R.drawable.icon_choose_passed_flower);
				view.getMethodFlower5().setImageResource(
						R.drawable.icon_choose_passed_flower);

			} else if (StringUtils.isEqual(path.getAvgStudyAccess(), "2")) {
				view.getMethodFlower1().setImageResource(
						R.drawable.icon_choose_passed_flower_red);
				view.getMethodFlower2().setImageResource(
						R.drawable.icon_choose_passed_flower_red);
				view.getMethodFlower3().setImageResource(
						R.drawable.icon_choose_passed_flower);
				view.getMethodFlower4().setImageResource(
						R.drawable.icon_choose_passed_flower);
				view.getMethodFlower5().setImageResource(
						R.drawable.icon_choose_passed_flower);

			} else if (StringUtils.isEqual(path.getAvgStudyAccess(), "3")) {
				view.getMethodFlower1().setImageResource(
						R.drawable.icon_choose_passed_flower_red);
				view.getMethodFlower2().setImageResource(
						R.drawable.icon_choose_passed_flower_red);
				view.getMethodFlower3().setImageResource(							      
						R.drawable.icon_choose_passed_flower_red);
				view.getMethodFlower4().setImageResource(
						R.drawable.icon_choose_passed_flower);
				view.getMethodFlower5().setImageResource(
						R.drawable.icon_choose_passed_flower);

			} else if (StringUtils.isEqual(path.getAvgStudyAccess(), "4")) {
				view.getMethodFlower1().setImageResource(
						R.drawable.icon_choose_passed_flower_red);
				view.getMethodFlower2().setImageResource(
						R.drawable.icon_choose_passed_flower_red);
				view.getMethodFlower3().setImageResource(
						R.drawable.icon_choose_passed_flower_red);
				view.getMethodFlower4().setImageResource(
						R.drawable.icon_choose_passed_flower_red);
				view.getMethodFlower5().setImageResource(
						R.drawable.icon_choose_passed_flower);

			} else if (StringUtils.isEqual(path.getAvgStudyAccess(), "5")) {
				view.getMethodFlower1().setImageResource(
						R.drawable.icon_choose_passed_flower_red);
				view.getMethodFlower2().setImageResource(
						R.drawable.icon_choose_passed_flower_red);
				view.getMethodFlower3().setImageResource(
						R.drawable.icon_choose_passed_flower_red);
				view.getMethodFlower4().setImageResource(
						R.drawable.icon_choose_passed_flower_red);
				view.getMethodFlower5().setImageResource(
						R.drawable.icon_choose_passed_flower_red);

			}
		}

		private void applyStarRating(LearnMethodItemView view,
				StudyPathResult path) {
			if (StringUtils.isEqual(path.getAvgStudyAccess(), "0")) {
				view.getMethodStar1().setImageResource(
						R.drawable.icon_learn_flower_gray);
				view.getMethodStar2().setImageResource(
						R.drawable.icon_learn_flower_gray);
				view.getMethodStar3().setImageResource(
						R.drawable.icon_learn_flower_gray);
				view.getMethodStar4().setImageResource(
						R.drawable.icon_learn_flower_gray);
				view.getMethodStar5().setImageResource(
						R.drawable.icon_learn_flower_gray);
			} else if (StringUtils.isEqual(path.getAvgStudyAccess(), "1")) {
				view.getMethodStar1().setImageResource(
						R.drawable.icon_learn_flower_red);
				view.getMethodStar2().setImageResource(
						R.drawable.icon_learn_flower_gray);
				view.getMethodStar3().setImageResource(
						R.drawable.icon_learn_flower_gray);
				view.getMethodStar4().setImageResource(
						R.drawable.icon_learn_flower_gray);
				view.getMethodStar5().setImageResource(
						R.drawable.icon_learn_flower_gray);

			} else if (StringUtils.isEqual(path.getAvgStudyAccess(), "2")) {
				view.getMethodStar1().setImageResource(
						R.drawable.icon_learn_flower_red);
				view.getMethodStar2().setImageResource(
						R.drawable.icon_learn_flower_red);
				view.getMethodStar3().setImageResource(
						R.drawable.icon_learn_flower_gray);
				view.getMethodStar4().setImageResource(
						R.drawable.icon_learn_flower_gray);
				view.getMethodStar5().setImageResource(
						R.drawable.icon_learn_flower_gray);

			} else if (StringUtils.isEqual(path.getAvgStudyAccess(), "3")) {
				view.getMethodStar1().setImageResource(
						R.drawable.icon_learn_flower_red);
				view.getMethodStar2().setImageResource(
						R.drawable.icon_learn_flower_red);
				view.getMethodStar3().setImageResource(
						R.drawable.icon_learn_flower_red);
				view.getMethodStar4().setImageResource(
						R.drawable.icon_learn_flower_gray);
				view.getMethodStar5().setImageResource(
						R.drawable.icon_learn_flower_gray);

			} else if (StringUtils.isEqual(path.getAvgStudyAccess(), "4")) {
				view.getMethodStar1().setImageResource(
						R.drawable.icon_learn_flower_red);
				view.getMethodStar2().setImageResource(
						R.drawable.icon_learn_flower_red);
				view.getMethodStar3().setImageResource(
						R.drawable.icon_learn_flower_red);
				view.getMethodStar4().setImageResource(
						R.drawable.icon_learn_flower_red);
				view.getMethodStar5().setImageResource(
						R.drawable.icon_learn_flower_gray);

			} else if (StringUtils.isEqual(path.getAvgStudyAccess(), "5")) {
				view.getMethodStar1().setImageResource(
						R.drawable.icon_learn_flower_red);
				view.getMethodStar2().setImageResource(
						R.drawable.icon_learn_flower_red);
				view.getMethodStar3().setImageResource(
						R.drawable.icon_learn_flower_red);
				view.getMethodStar4().setImageResource(
						R.drawable.icon_learn_flower_red);
				view.getMethodStar5().setImageResource(
						R.drawable.icon_learn_flower_red);

			}
		}

		/**
		 * Starts LoadStudyShowTask with this adapter and the path id; StudyShowCallback parses a
		 * code-200 reply into a StudyShowMainResult and posts it to uiHandler.
		 */
		void loadStudyNode(String studyPathId) {
			LoadStudyShowTask loadStudyShowTask = new LoadStudyShowTask(this,
					studyPathId);
			loadStudyShowTask.execute();
		}

		/**
		 * Opens the first node of a study-show result. The node cache is cleared first, so an
		 * empty result leaves no stale nodes. With nodes present, they are cached, the session's
		 * study path id is set and the learn timer is started before the screen is chosen by node
		 * type.
		 */
		void openStudyNode(StudyShowMainResult result) {
			StudyCache.getInstance().setHasAccess(result.getHasAccess());
			List<StudyNodeArray> nodes = result.getStudyNodeArray();
			studyCache.getStudyNodes().clear();
			if (nodes != null && nodes.size() > 0) {
				StudyNodeArray studyNode = nodes.get(0);
				studyCache.putStudyNodes(nodes);
				userManager.getSession().studyPathId().set(result.getStudyPathId());
				// studyTime must be numeric; a null or non-numeric value throws
				// NumberFormatException before any screen opens.
				startLearnTime(Integer.parseInt(result.getStudyTime()));
				// Node types map to screens: "1" video, "2" question or exercises, "3" office, "4"
				// pdf, "5" image, "6" audio. Any other type opens nothing, even though the nodes
				// were cached and the timer started.
				if (StringUtils.isEqual(studyNode.getStudyNodeType(), "6")) {
					Intent audioIntent = new Intent(context,
							LearnLinkAudioActivity.class);
					audioIntent.putExtra("studyNodeId",
							studyNode.getStudyNodeId());
					audioIntent.putExtra("study_node_name",
							studyNode.getStudyNodeName());
					// selectedKnowledge must be set here, because every branch reads its
					// relStudentKnowlId.
					audioIntent.putExtra("relStudentKnowlId",
							selectedKnowledge.getRelstudentKnowlId());
					audioIntent.putExtra("studyPathStudentInfoId",
							result.getStudyPathStudentInfoId());
					audioIntent.putExtra("course_id", result.getCourseId());
					startActivity(audioIntent);
				}

				else if (StringUtils.isEqual(studyNode.getStudyNodeType(), "2")) {
					Intent questionIntent = new Intent(context,
							LearnLinkQuestionActivity.class);

					// Test pattern "2" swaps the target to the exercises screen; the extras stay
					// the same.
					if (StringUtils.isEqual(studyNode.getTestPattern(), "2")) {
						questionIntent = new Intent(context,
								LearnLinkExercisesActivity.class);
					}

					questionIntent.putExtra("studyNodeId",
							studyNode.getStudyNodeId());
					questionIntent.putExtra("study_node_name",
							studyNode.getStudyNodeName());
					questionIntent.putExtra("relStudentKnowlId",
							selectedKnowledge.getRelstudentKnowlId());
					questionIntent.putExtra("studyPathStudentInfoId",
							result.getStudyPathStudentInfoId());
					questionIntent.putExtra("course_id", result.getCourseId());
					startActivity(questionIntent);
				} else if (StringUtils.isEqual(studyNode.getStudyNodeType(), "3")) {
					Intent officeIntent = new Intent(context,
							LearnLinkOfficeActivity.class);
					officeIntent.putExtra("studyNodeId",
							studyNode.getStudyNodeId());
					officeIntent.putExtra("study_node_name",
							studyNode.getStudyNodeName());
					officeIntent.putExtra("relStudentKnowlId",
							selectedKnowledge.getRelstudentKnowlId());
					officeIntent.putExtra("studyPathStudentInfoId",
							result.getStudyPathStudentInfoId());
					officeIntent.putExtra("course_id", result.getCourseId());
					startActivity(officeIntent);
				} else if (StringUtils.isEqual(studyNode.getStudyNodeType(), "4")) {
					Intent pdfIntent = new Intent(context,
							LearnLinkPdfActivity.class);
					pdfIntent.putExtra("studyNodeId",
							studyNode.getStudyNodeId());
					pdfIntent.putExtra("study_node_name",
							studyNode.getStudyNodeName());
					pdfIntent.putExtra("relStudentKnowlId",
							selectedKnowledge.getRelstudentKnowlId());
					pdfIntent.putExtra("studyPathStudentInfoId",
							result.getStudyPathStudentInfoId());
					pdfIntent.putExtra("course_id", result.getCourseId());
					startActivity(pdfIntent);
				} else if (StringUtils.isEqual(studyNode.getStudyNodeType(), "5")) {
					Intent imageIntent = new Intent(context,
							LearnLinkImageActivity.class);
					imageIntent.putExtra("studyNodeId",
							studyNode.getStudyNodeId());
					imageIntent.putExtra("study_node_name",
							studyNode.getStudyNodeName());
					imageIntent.putExtra("relStudentKnowlId",
							selectedKnowledge.getRelstudentKnowlId());
					imageIntent.putExtra("studyPathStudentInfoId",
							result.getStudyPathStudentInfoId());
					imageIntent.putExtra("course_id", result.getCourseId());
					startActivity(imageIntent);
				} else if (StringUtils.isEqual(studyNode.getStudyNodeType(), "1")) {
					Intent videoIntent = new Intent(context,
							LearnLinkVideoActivity.class);
					videoIntent.putExtra("studyNodeId",
							studyNode.getStudyNodeId());
					videoIntent.putExtra("study_node_name",
							studyNode.getStudyNodeName());
					videoIntent.putExtra("relStudentKnowlId",
							selectedKnowledge.getRelstudentKnowlId());
					videoIntent.putExtra("studyPathStudentInfoId",
							result.getStudyPathStudentInfoId());
					videoIntent.putExtra("course_id", result.getCourseId());
					startActivity(videoIntent);
				}
			} else {
				// Shown when the result has no nodes; the session path id and the timer are left
				// untouched in that case.
				Toast.makeText(context, "该学习法还没有学习环节", Toast.LENGTH_SHORT)
						.show();
			}
		}
	}

}
