/*
 * Shows one tab of the student's homework list, either pending tasks or history, chosen by the
 * type set before the view is created. onCreateView reads the session user id, binds the views and
 * starts LoadHomeworkTask, which asks the API client for the current page with a
 * HomeworkListCallback. showHomework merges each result into homeworkItems and switches between
 * the list and an empty-state layout. onResume reloads when the app-wide refresh flag for this
 * tab's type is set, then clears that flag. The adapter turns each item's score and access codes
 * into a status label and a click listener.
 */
package com.belvalin.ismileStudent.activity.homework;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.belvalin.foundation_ui.ParentFragment;
import com.belvalin.foundation_ui.homework.HomeworkMineItemView;
import com.belvalin.foundation_ui.refresh.RefreshListView;
import com.belvalin.foundation_util.api.ApiManager;
import com.belvalin.foundation_util.api.ApiClient;
import com.belvalin.foundation_util.service.UserManager;
import com.belvalin.foundation_util.model.result.GetHomeworkResult;
import com.belvalin.foundation_util.utils.Logger;
import com.belvalin.foundation_util.utils.StringUtils;
import com.belvalin.ismileStudent.R;
import com.belvalin.ismileStudent.config.AppConfig;

import java.util.ArrayList;
import java.util.List;

public class HomeworkMineFragment extends ParentFragment {

	private View rootView;
	Context context;
	Handler uiHandler;
	
	private RefreshListView listView;
	private FrameLayout contentFrame;
	private LinearLayout emptyLayout;
	private ImageView emptyImage;
	private TextView emptyText;
	
	private HomeworkItemAdapter adapter;
	
	private String userId;
	/**
	 * Both come from the ApiManager singleton when the fragment is constructed.
	 */
	private ApiClient apiClient = ApiManager.getInstance().getApiClient();
	private UserManager userManager = ApiManager.getInstance().getUserManager();
	Gson gson = new Gson();
	private List<GetHomeworkResult.GetHomeworkItem> homeworkItems = new ArrayList<GetHomeworkResult.GetHomeworkItem>();
	/**
	 * Page 0 makes showHomework replace the item list; any other page makes it append.
	 */
	int page = 0;
	private int pageSize = 10;
	/**
	 * Defaults to 0, which equals TYPE_TASK, unless setType runs before onCreateView.
	 */
	private int type;
	public static final int TYPE_TASK = 0;
	public static final int TYPE_HISTORY = 1;
	private Logger logger;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		context = getActivity();
		rootView = inflater.inflate(R.layout.homework_mine_fragment, null);
		uiHandler = new Handler();
		
		// The user id is read once here, and every later load reuses it.
		userId = userManager.getSession().userId().get();
		logger = Logger.getLogger(getActivity().getClass());
		
		initViews();
		// The first load passes false, so it never calls onRefreshFinish on a list that is not
		// refreshing.
		new LoadHomeworkTask(false).execute();
		return rootView;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Each tab checks and clears only its own flag. If only the task flag is set, the history
		// tab does nothing and the task tab reloads once.
		if(type == TYPE_TASK && AppConfig.getInstance().needRefreshTaskList()){
			new LoadHomeworkTask(false).execute();
			AppConfig.getInstance().setRefreshTaskList(false);
		}
		if(type == TYPE_HISTORY && AppConfig.getInstance().needRefreshHistoryList()){
			new LoadHomeworkTask(false).execute();
			AppConfig.getInstance().setRefreshHistoryList(false);
		}
	}
	
	public void setType(int type) {
		this.type = type;
	}

	private void initViews() {
		listView = (RefreshListView) rootView.findViewById(R.id.refresh_list);
		contentFrame = (FrameLayout) rootView.findViewById(R.id.homework_frame);
		emptyLayout = (LinearLayout) rootView.findViewById(R.id.empty_linear);
		emptyImage = (ImageView) rootView.findViewById(R.id.empty_image);
		emptyText = (TextView) rootView.findViewById(R.id.empty_text);
		adapter = new HomeworkItemAdapter();
		listView.setAdapter(adapter);
		// The empty-state picture and text depend on type, so setType must have been called before
		// the view is created.
		if (type == TYPE_TASK) {
			emptyImage.setImageResource(R.drawable.icon_empty_8);
			emptyText.setText("无作业一身轻松");
		} else {
			emptyImage.setImageResource(R.drawable.icon_empty_9);
			emptyText.setText("老师根本没有布置作业");
		}
		listView.setOnRefreshListener(new HomeworkRefreshListener(this));
	}
	
	/**
	 * Runs the homework list request off the UI thread. The refresh flag decides whether the
	 * pull-to-refresh indicator is closed afterwards.
	 */
	class LoadHomeworkTask extends AsyncTask<Object, Object, Object> {
		final HomeworkMineFragment fragment = HomeworkMineFragment.this;

		boolean refresh = false;
		
		LoadHomeworkTask(boolean refresh){
			this.refresh = refresh;
		}
		
		@Override
		protected void onPostExecute(Object result) {
			super.onPostExecute(result);
			// onPostExecute runs once getHomeworkList has returned on the background thread.
			if(refresh) listView.onRefreshFinish();
		}
		
		@Override
		protected Object doInBackground(Object... params) {
			logger.log("type: "+type);
			// Paging values are sent as strings, for example page "0", size "10", and type "0" for
			// tasks or "1" for history.
			apiClient.getHomeworkList(userId, String.valueOf(page),String.valueOf(pageSize), 
					String.valueOf(type),new HomeworkListCallback(this));
			return null;
		}

	}
	
	public void showHomework(GetHomeworkResult getHomeworkResult){
		// Null data leaves the current items unchanged. On page 0 the result list itself becomes
		// homeworkItems; on a later page it is appended, so 10 items and then 4 give 14.
		if(getHomeworkResult.getData() != null)	{
			if(page ==0)
				homeworkItems = getHomeworkResult.getData();
			else
				homeworkItems.addAll(getHomeworkResult.getData());
		}
		// A null or empty list hides the list frame and shows the empty-state layout.
		if (homeworkItems != null && homeworkItems.size() > 0) {
			emptyLayout.setVisibility(View.GONE);
			contentFrame.setVisibility(View.VISIBLE);
			// The adapter shares the fragment's list, so appending to homeworkItems also changes
			// what the adapter shows.
			adapter.setItems(homeworkItems);
			adapter.notifyDataSetChanged();
		}else{
			emptyLayout.setVisibility(View.VISIBLE);
			contentFrame.setVisibility(View.GONE);
		}
	}
	

	class HomeworkItemAdapter extends BaseAdapter {
		final HomeworkMineFragment fragment = HomeworkMineFragment.this;

		private List<GetHomeworkResult.GetHomeworkItem> items = new ArrayList<GetHomeworkResult.GetHomeworkItem>();
		
		public void setItems(List<GetHomeworkResult.GetHomeworkItem> items) {
			this.items = items;
		}

		public int getCount() {
			return items.size();
		}

		public Object getItem(int position) {
			return items.get(position);
		}

		/**
		 * Every row reports id 0.
		 */
		public long getItemId(int position) {
			return 0;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			GetHomeworkResult.GetHomeworkItem item = items.get(position);
			HomeworkMineItemView itemView;
			if (convertView != null) {
				itemView = (HomeworkMineItemView) convertView;
			} else {
				itemView = new HomeworkMineItemView(context);
			}
			itemView.getTimeText().setText(item.getTime());
			// Content is rendered as HTML. It is cleared when empty, so a recycled row does not
			// show an earlier item's text.
			if(StringUtils.isNotEmpty(item.getContent()))
				itemView.getContentText().setText(Html.fromHtml(item.getContent()));
			else
				itemView.getContentText().setText("");
			itemView.getCourseNameText().setText("来源："+item.getCourse());
			// In the task tab, score "4" means returned for redo and opens the detail view. Any
			// other score is shown as not submitted and opens submission.
			if(type ==TYPE_TASK){
				itemView.getContentRel().setBackgroundResource(R.drawable.icon_homework_content_bg_green);
				if(StringUtils.isEqual(item.getScore(), "4")){
					itemView.getTypeText().setText("退回重做");
					itemView.getContentRel().setOnClickListener(new HomeworkStudentDetailClickListener(this,item));
				}else{
					itemView.getTypeText().setText("未提交");
					itemView.getContentRel().setOnClickListener(new HomeworkSubmitOpenListener(this,item));
				}
			}else{
				itemView.getContentRel().setBackgroundResource(R.drawable.icon_homework_content_bg_gray);
				// In the history tab, access "0" means submitted, "1" means graded, with scores
				// "0" to "3" shown as the four grade labels and "4" as redo, "3" means returned
				// for redo, and any other value means not submitted.
				if(StringUtils.isEqual(item.getAccess(), "0")){
					itemView.getTypeText().setText("已提交");
					itemView.getContentRel().setOnClickListener(new HomeworkStudentDetailClickListener(this,item));
				}else if(StringUtils.isEqual(item.getAccess(), "1")){
					if(StringUtils.isEqual(item.getScore(), "0")){
						itemView.getTypeText().setText("优");
					}else if(StringUtils.isEqual(item.getScore(), "1")){
						itemView.getTypeText().setText("良");
					}else if(StringUtils.isEqual(item.getScore(), "2")){
						itemView.getTypeText().setText("中");
					}else if(StringUtils.isEqual(item.getScore(), "3")){
						itemView.getTypeText().setText("差");
					}else if(StringUtils.isEqual(item.getScore(), "4")){
						itemView.getTypeText().setText("退回重做");
					}
					itemView.getContentRel().setOnClickListener(new HomeworkScoreDetailClickListener(this,item));
				}else if(StringUtils.isEqual(item.getAccess(), "3")){
					itemView.getTypeText().setText("退回重做");
					itemView.getContentRel().setOnClickListener(new HomeworkMineSubmitClickListener(this,item));
				}else{
					itemView.getTypeText().setText("未提交");
					itemView.getContentRel().setOnClickListener(new HomeworkMineOpenClickListener(this,item));
				}
			}
			return itemView;
		}

	}
	
}
