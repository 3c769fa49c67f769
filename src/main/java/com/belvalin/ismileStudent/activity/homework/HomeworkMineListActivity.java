/*
 * Hosts the student's homework screen as two swipeable tabs, tasks and history, each a
 * HomeworkMineFragment given its type before the pager creates its view. Titles and fragments are
 * built as parallel lists and handed to the pager adapter, and the tab strip is bound to the
 * pager. A delegate page listener records which tab is selected.
 */
package com.belvalin.ismileStudent.activity.homework;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.belvalin.foundation_ui.HeaderView;
import com.belvalin.foundation_ui.PagerSlidingTabStrip;
import com.belvalin.foundation_ui.ParentFragment;
import com.belvalin.ismileStudent.R;
import com.belvalin.ismileStudent.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class HomeworkMineListActivity extends BaseActivity {

	private HeaderView headerView;

	private PagerSlidingTabStrip tabStrip;
	private ViewPager viewPager;
	private List<ParentFragment> fragments;
	private MyPagerAdapter pagerAdapter;
	/**
	 * Starts at 0, so the task tab opens first. PageChangeListener updates it when the user
	 * changes tabs.
	 */
	private int currentPage;

	private List<String> titles = new ArrayList<String>();

	@Override
	protected void initContent(Bundle savedInstanceState) {
		setContentView(R.layout.homework_mine_list_activity);
		context = this;
		bindViews();
		setupTabs();
	}

	private void bindViews() {
		headerView = (HeaderView) findViewById(R.id.header_view);
		tabStrip = (PagerSlidingTabStrip) findViewById(R.id.title_tabs);
		viewPager = (ViewPager) findViewById(R.id.view_pager);
		
		headerView.getHeaderRel().setBackgroundResource(R.color.header_green_bg);
		headerView.getMiddleText().setText("我的作业");
		headerView.getLeftImage().setOnClickListener(new HomeworkMineListBackListener(this));
	}

	private void setupTabs() {
		fragments = new ArrayList<ParentFragment>();
		HomeworkMineFragment homeworkTask = new HomeworkMineFragment();
		HomeworkMineFragment homeworkHistory = new HomeworkMineFragment();
		titles.add("作业任务");
		titles.add("历史作业");
		// The type must be set before the pager creates the fragment's view, because the fragment
		// reads it in onCreateView.
		homeworkTask.setType(HomeworkMineFragment.TYPE_TASK);
		homeworkHistory.setType(HomeworkMineFragment.TYPE_HISTORY);
		fragments.add(homeworkTask);
		fragments.add(homeworkHistory);
		setupPager(titles, fragments);
	}

	private void setupPager(List<String> titles,
			List<ParentFragment> fragments) {
		pagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
		pagerAdapter.setTitles(titles);
		pagerAdapter.setFragments(fragments);
		viewPager.setAdapter(pagerAdapter);
		// The tab strip is bound to the pager before the delegate listener is set. The delegate
		// then receives the page events that the strip forwards.
		tabStrip.setViewPager(viewPager);
		viewPager.setCurrentItem(currentPage);
		tabStrip.setDelegatePageListener(new PageChangeListener());
		
	}
	
	class PageChangeListener implements ViewPager.OnPageChangeListener{

		public void onPageScrollStateChanged(int state) {
			
		}

		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			
		}

		public void onPageSelected(int position) {
			currentPage = position;
		}
		
	}

	
	/**
	 * Serves the two pre-built fragments by position. Titles and fragments must match in length
	 * and order, because index i gives title i and fragment i.
	 */
	public class MyPagerAdapter extends FragmentPagerAdapter {

		List<String> titles = new ArrayList<String>();
		List<ParentFragment> fragments = new ArrayList<ParentFragment>();

		public MyPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		public void setTitles(List<String> titles) {
			this.titles = titles;
		}
		
		public void setFragments(List<ParentFragment> fragments) {
			this.fragments = fragments;
		}
		
		@Override
		public CharSequence getPageTitle(int position) {
			return titles.get(position);
		}

		@Override
		public int getCount() {
			// The page count comes from the titles list, so a fragments list shorter than titles
			// makes getItem fail for the last positions.
			return titles.size();
		}

		@Override
		public Fragment getItem(int position) {
			// Returns the existing instance rather than creating a new fragment, so each tab keeps
			// the type it was given in setupTabs.
			return fragments.get(position);
		}

	}	
}
