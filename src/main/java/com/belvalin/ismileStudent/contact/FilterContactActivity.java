/*
 * Lets the user pick classes to filter the contacts list, and hands the choice back as an activity
 * result. initContent loads the user's courses into one grid through LoadCoursesTask, while the
 * class grid starts from an empty list. LoadClassesTask passes its first parameter to
 * getClassList. onClick joins the ids of the selected classes with commas, returns them with
 * RESULT_OK and finishes. Both tasks show a progress dialog from onPreExecute to onPostExecute.
 */
package com.belvalin.ismileStudent.contact;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import com.belvalin.foundation_ui.DialogFactory;
import com.belvalin.foundation_ui.GrapeGridview;
import com.belvalin.foundation_ui.HeaderView;
import com.belvalin.foundation_util.model.result.SimpleClassesItem;
import com.belvalin.foundation_util.model.result.SimpleCourseResult;
import com.belvalin.ismileStudent.R;
import com.belvalin.ismileStudent.activity.BaseActivity;
import com.belvalin.ismileStudent.adapter.FilterContactAdapter;
import com.belvalin.ismileStudent.adapter.FilterCourseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选联系人页面
 */
public class FilterContactActivity extends BaseActivity {

	/** The request code the contacts screen starts this one with, for its choice. */
	public static final int				REQUEST_FILTER	= 1;
	/** The chosen classes' ids, comma-separated, in the result Intent. */
	public static final String			EXTRA_CLASS_ID	= "classId";

	private HeaderView					headerView;
	FilterContactAdapter				classAdapter;
	FilterCourseAdapter					courseAdapter;
	private GrapeGridview				courseGrid, classGrid;
	private String						userId;
	/**
	 * These lists go to the adapters as they are, so they are what the grids display and what
	 * onClick reads the selection from.
	 */
	List<SimpleCourseResult>			courses		= new ArrayList<SimpleCourseResult>();
	List<SimpleClassesItem>				classes		= new ArrayList<SimpleClassesItem>();

	@Override
	protected void initContent(Bundle savedInstanceState) {
		// Order matters. initViews finds the views, initAdapters sets adapters and starts the
		// course load, and initListeners attaches click listeners. The later two need the grids
		// found first.
		setContentView(R.layout.activity_filter_contact);

		// userId must be set before initAdapters starts LoadCoursesTask, which sends it.
		userId = userManager.getSession().userId().get();

		initViews();
		initAdapters();
		initListeners();
	}

	private void initListeners() {

		courseGrid.setOnItemClickListener(new CourseItemClickListener(this));

		classGrid.setOnItemClickListener(new ClassItemClickListener(this));

	}

	private void initAdapters() {
		courseAdapter = new FilterCourseAdapter(this, courses);
		courseGrid.setAdapter(courseAdapter);
		new LoadCoursesTask().execute();

		classAdapter = new FilterContactAdapter(this, R.layout.filter_contact_item, classes);
		classGrid.setAdapter(classAdapter);
	}

	private void initViews() {
		headerView = (HeaderView) findViewById(R.id.filter_contact_headview);
		courseGrid = (GrapeGridview) findViewById(R.id.course_choose_gridview);
		classGrid = (GrapeGridview) findViewById(R.id.class_choose_gridview);

		headerView.getMiddleText().setText(R.string.filter_contact_title);
		// The back image routes to onClick, which returns the current selection instead of
		// cancelling, so leaving by the back arrow still applies the filter.
		headerView.getLeftImage().setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		// Every click routed here closes the screen after the base handler runs, and returns the
		// chosen classes to the contacts screen.
		super.onClick(v);
		// For example, selected items with ids 4 and 9 give "4,9". No selection gives "", which
		// the contacts screen then sends as its classId.
		StringBuilder classIds = new StringBuilder();
		for (SimpleClassesItem item : classes) {
			if (item.isSelect()) {
				classIds.append(classIds.length() == 0 ? "" : ",").append(item.getID());
			}
		}
		setResult(RESULT_OK, new Intent().putExtra(EXTRA_CLASS_ID, classIds.toString()));
		finish();
	}

	class LoadCoursesTask extends AsyncTask<Object, Object, Object> {

		final FilterContactActivity	activity		= FilterContactActivity.this;

		/**
		 * The dialog is built when the task is constructed, so the task must be created while the
		 * activity is alive.
		 */
		Dialog	progressDialog	= DialogFactory.createProgressDialog(FilterContactActivity.this, "正在加载...");

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog.show();
		}

		@Override
		protected void onPostExecute(Object result) {
			super.onPostExecute(result);
			progressDialog.dismiss();
		}

		@Override
		protected Object doInBackground(Object... params) {
			apiClient.getCourseList(userId, new CourseListCallback(this));
			return null;
		}
	}

	class LoadClassesTask extends AsyncTask<String, Object, Object> {

		final FilterContactActivity	activity		= FilterContactActivity.this;

		Dialog	progressDialog	= DialogFactory.createProgressDialog(FilterContactActivity.this, "正在加载...");

		@Override
		protected Object doInBackground(String... params) {
			return loadClasses(params);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog.show();
		}

		@Override
		protected void onPostExecute(Object result) {
			super.onPostExecute(result);
			progressDialog.dismiss();
		}

		/**
		 * execute must be given at least one string, because params[0] is the id passed to
		 * getClassList. Calling it with no arguments throws ArrayIndexOutOfBoundsException.
		 */
		protected Object loadClasses(String... params) {
			apiClient.getClassList(params[0], new ClassListCallback(this));
			return null;
		}
	}
}
