/*
 * Keeps process-wide boolean flags in one eagerly created singleton, so screens can signal each
 * other through shared state instead of passing data. One group records app states: circle
 * registration, saved drafts, upload status, image loading and a new version. A second group marks
 * that a page's data changed and should reload. Every flag starts false, lives only in memory and
 * is lost when the process restarts. The fields are plain non-volatile booleans with no locking.
 */
package com.belvalin.ismileStudent.config;

public class AppConfig {

	/**
	 * The instance is created at class load, so getInstance never returns null and needs no
	 * lazy-init check.
	 */
	private static final AppConfig	instance			= new AppConfig();

	private boolean					circleRegister		= false;
	private boolean					noticeDraft			= false;
	private boolean					diaryDraft			= false;
	private boolean					uploadRound			= false;
	private boolean					uploadFailedList	= false;
	private boolean					imageLoading		= false;
	private boolean					newVersion			= false;

	/**
	 * The private constructor keeps instance as the only object.
	 */
	private AppConfig() {

	}

	public static AppConfig getInstance() {
		return instance;
	}

	public boolean getCircleRegister() {
		return circleRegister;
	}

	public void setCircleRegister(boolean circleRegister) {
		this.circleRegister = circleRegister;
	}

	public boolean getNoticeDraft() {
		return noticeDraft;
	}

	public void setNoticeDraft(boolean noticeDraft) {
		this.noticeDraft = noticeDraft;
	}

	public boolean getDiaryDraft() {
		return diaryDraft;
	}

	public void setDiaryDraft(boolean diaryDraft) {
		this.diaryDraft = diaryDraft;
	}

	public boolean getUploadRound() {
		return uploadRound;
	}

	public void setUploadRound(boolean uploadRound) {
		this.uploadRound = uploadRound;
	}

	public boolean getUploadFailedList() {
		return uploadFailedList;
	}

	public void setUploadFailedList(boolean uploadFailedList) {
		this.uploadFailedList = uploadFailedList;
	}
	
	public boolean getImageLoading() {
		return imageLoading;
	}

	public void setImageLoading(boolean imageLoading) {
		this.imageLoading = imageLoading;
	}

	public boolean getNewVersion() {
		return newVersion;
	}

	public void setNewVersion(boolean newVersion) {
		this.newVersion = newVersion;
	}

	// 各页面是否需要刷新的标记
	private boolean					courseChanged		= false;
	private boolean					wrongQuestionsChanged				= false;
	private boolean					studyRecordChanged				= false;
	private boolean					bindingsChanged				= false;
	/**
	 * This field is read through needRefresh and written through setNeedRefresh, whose names
	 * differ from the field's.
	 */
	private boolean					refresh				= false;
	private boolean					refreshTaskList		= false;
	private boolean					refreshHistoryList	= false;

	public boolean isCourseChanged() {
		return courseChanged;
	}

	public void setCourseChanged(boolean courseChanged) {
		this.courseChanged = courseChanged;
	}

	public boolean isWrongQuestionsChanged() {
		return wrongQuestionsChanged;
	}

	public void setWrongQuestionsChanged(boolean wrongQuestionsChanged) {
		this.wrongQuestionsChanged = wrongQuestionsChanged;
	}

	public void setStudyRecordChanged(boolean studyRecordChanged) {
		this.studyRecordChanged = studyRecordChanged;
	}

	public boolean isBindingsChanged() {
		return bindingsChanged;
	}

	public void setBindingsChanged(boolean bindingsChanged) {
		this.bindingsChanged = bindingsChanged;
	}

	/**
	 * Each need* getter only reports its flag and never clears it. The caller that acts on a true
	 * value must reset it with the matching setter, or every later check will see true as well.
	 */
	public boolean needRefresh() {
		return refresh;
	}

	public void setNeedRefresh(boolean refresh) {
		this.refresh = refresh;
	}

	public boolean needRefreshTaskList() {
		return refreshTaskList;
	}

	public void setRefreshTaskList(boolean refreshTaskList) {
		this.refreshTaskList = refreshTaskList;
	}

	public boolean needRefreshHistoryList() {
		return refreshHistoryList;
	}

	public void setRefreshHistoryList(boolean refreshHistoryList) {
		this.refreshHistoryList = refreshHistoryList;
	}

}
