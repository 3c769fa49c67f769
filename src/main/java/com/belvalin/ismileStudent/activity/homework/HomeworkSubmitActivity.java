/*
 * Lets a student read a homework's requirements and hand in photos, videos and audio with an
 * optional text answer. initContent reads the homework and class ids from the intent, binds the
 * views, adapters, floating buttons and upload popup, and then starts HomeworkInfoLoader.
 * bindHomeworkInfo sorts the returned resources by type into lists, which are drawn as rows and as
 * a read-only image grid. Media the student adds goes into newPhotos, newVideos or newAudios
 * through the result callbacks and is redrawn by refreshPhotoGrid or refreshVideoAndAudioRows. On
 * submit, uploadAll sends those files one at a time, coordinated by the shared uploading and
 * cancelled flags, and submitHomework then posts the collected resourceIds with the text.
 */
package com.belvalin.ismileStudent.activity.homework;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.belvalin.foundation_ui.DialogFactory;
import com.belvalin.foundation_ui.GrapeGridview;
import com.belvalin.foundation_ui.HeaderView;
import com.belvalin.foundation_ui.HomeworkRecordLayout;
import com.belvalin.foundation_ui.dialog.DownloadFileView;
import com.belvalin.foundation_ui.dialog.ShowPopWindow;
import com.belvalin.foundation_ui.dialog.UploadFileLayoutView;
import com.belvalin.foundation_ui.floatingactionbutton.FloatingActionButton;
import com.belvalin.foundation_ui.floatingactionbutton.FloatingActionsMenu;
import com.belvalin.foundation_ui.homework.HomeWorkShowImageView;
import com.belvalin.foundation_ui.homework.HomeworkResItemView;
import com.belvalin.foundation_util.common.date.DateUtils;
import com.belvalin.foundation_util.net.download.DownloadTaskHandle;
import com.belvalin.foundation_util.net.download.FileDownloader;
import com.belvalin.foundation_util.utils.BitmapUtils;
import com.belvalin.foundation_util.utils.ImageCompressUtils;
import com.belvalin.foundation_util.utils.IntentUtils;
import com.belvalin.foundation_util.utils.ScreenUtils;
import com.belvalin.foundation_util.utils.StringUtils;
import com.belvalin.foundation_util.upload.UploadManager;
import com.belvalin.foundation_util.model.ResourceLocalItem;
import com.belvalin.foundation_util.model.result.GetHomeworkInfoItem;
import com.belvalin.foundation_util.model.result.GetHomeworkInfoResult;
import com.belvalin.ismileStudent.R;
import com.belvalin.ismileStudent.activity.mediaSupport.MediaSupportActivity;
import com.belvalin.ismileStudent.model.HomeworkResource;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.qiniu.android.storage.UploadOptions;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;

/**
 * 交作业
 */
public class HomeworkSubmitActivity extends MediaSupportActivity {

	private HeaderView header;
	private TextView submitTimeText, contentText;
	EditText resEdit;
	private LinearLayout resLinear;
	private GrapeGridview resGrid;
	private LinearLayout submitResLinear;
	private GrapeGridview submitResGrid;
	private TextView submitText, resNullText;
	private ScrollView resScroll;

	private ResourceGridAdapter resAdapter;
	private ResourceGridAdapter submitResAdapter;

	private FloatingActionsMenu actionsMenu;
	private FloatingActionButton actionButtonD;
	private FloatingActionButton actionButtonC;
	private FloatingActionButton actionButtonB;
	private FloatingActionButton actionButtonA;


	ShowPopWindow popWindow;
	UploadFileLayoutView uploadLayout;
	String fileBucket;
	String pictureBucket;

	/**
	 * Set to true by playMusic when playback is requested.
	 */
	boolean playing = false;
	MediaPlayer mediaPlayer;

	HomeworkResItemView currentItemView;
	/**
	 * Rebuilt by both renderResourceViews and refreshVideoAndAudioRows, each time holding only the
	 * audio rows of the list it just drew, so it reflects whichever of the two ran last.
	 */
	List<HomeworkResItemView> itemViews;

	HomeworkRecordLayout recordLayout;
	Timer timer;
	MediaRecorder recorder;
	Handler uiHandler;
	UploadManager uploadManager;
	float touchStartX;
	float touchStartY;
	boolean pending = false;
	String pendingPath;
	DownloadFileView downloadView;

	FileDownloader fileDownloader;

	/**
	 * homeworkId and classId come from the launching intent, and userToken comes from the
	 * session's user id; all three go into every API call here.
	 */
	String homeworkId;
	String userToken;
	String classId;
	/**
	 * Holds the type code of the most recently added attachment ("5" photo, "1" video, "6" audio),
	 * and is reset to null once all three new-attachment lists are empty.
	 */
	String resourceType;
	GetHomeworkInfoResult homeworkInfo;
	/**
	 * submitHomework sends these ids; if the list is empty, the homework is not submitted.
	 */
	List<String> resourceIds = new ArrayList<String>();
	/**
	 * Each entry with a non-empty file path is passed to apiClient.uploadLocalItem before the
	 * homework is submitted.
	 */
	List<ResourceLocalItem> localItems = new ArrayList<ResourceLocalItem>();
	/**
	 * Volatile because uploadAll reads it in a loop while it is changed from outside that loop;
	 * uploadFile sets it to true and clears it only when compression yields no file.
	 */
	volatile boolean uploading = false;
	/**
	 * The values shown by showUploadProgress; uploadAll resets uploadedCount to 0 at the start of
	 * each run.
	 */
	int totalCount = 0;
	int uploadedCount = 0;
	int progressCount = 0;
	int attachmentCount;

	/**
	 * Checked on every loop pass in uploadAll; submit resets it to false before each attempt.
	 */
	volatile boolean cancelled = false;


	/**
	 * The teacher's requirement resources, sorted by type code in bindHomeworkInfo; imageResources
	 * feeds the read-only grid and the others become rows.
	 */
	private List<HomeworkResource> unknownResources = new ArrayList<HomeworkResource>();
	private List<HomeworkResource> pdfResources = new ArrayList<HomeworkResource>();
	private List<HomeworkResource> videoResources = new ArrayList<HomeworkResource>();
	private List<HomeworkResource> audioResources = new ArrayList<HomeworkResource>();
	private List<HomeworkResource> imageResources = new ArrayList<HomeworkResource>();

	/**
	 * The student's own new attachments; they are listed, uploaded by uploadAll, and their files
	 * are removed by deleteLocalFiles.
	 */
	List<HomeworkResource> newVideos = new ArrayList<HomeworkResource>();
	List<HomeworkResource> newAudios = new ArrayList<HomeworkResource>();
	List<HomeworkResource> newPhotos = new ArrayList<HomeworkResource>();
	int elapsedTime = 0;
	int currentPage = 1;

	Handler timerHandler = new TimerHandler(this);

	@Override
	protected void initContent(Bundle savedInstanceState) {
		// The order below matters: bindViews must find the views before setupAdapters attaches to
		// the grids, and the loader starts last because bindHomeworkInfo writes into those views.
		setContentView(R.layout.homework_submit_activity);
		activity = this;
		userToken = userSession.userId().get();
		fileDownloader = new FileDownloader(activity, "files");

		// A no-argument Handler binds to the looper of the thread running initContent, so every
		// runnable posted later from upload code runs on that thread.
		uiHandler = new Handler();
		mediaPlayer = new MediaPlayer();
		uploadManager = new UploadManager();

		readIntentExtras();
		bindViews();
		setupAdapters();
		bindActions();
		setupUploadPopup();

		new HomeworkInfoLoader().execute();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Accepts only request code 15 carrying a non-empty record_audio_name extra; that value is
		// a full file path, used both as the resource path and, through getName, as its display
		// name.
		if (resultCode == RESULT_OK
				&& requestCode == 15
				&& data != null) {
			String name = data.getStringExtra("record_audio_name");
			if (StringUtils.isNotEmpty(name)) {
				resourceType = "6";
				HomeworkResource resource = new HomeworkResource();
				resource.setResourceNm(new File(name).getName());
				resource.setResourceType("6");
				resource.setResourcePath(name);
				newAudios.add(resource);
				refreshVideoAndAudioRows();
			}
		}
	}

	private void readIntentExtras() {
		Intent intent = getIntent();
		homeworkId = intent.getStringExtra("homeworkId");
		classId = intent.getStringExtra("class_id");
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pausing here keeps the player, while onStop releases it and sets it to null; playMusic
		// creates a new player when it finds null.
		if (mediaPlayer != null) mediaPlayer.pause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Scrolls back to the top each time the screen resumes.
		resScroll.smoothScrollTo(0, 0);
	}

	private void bindViews() {
		header = (HeaderView) findViewById(R.id.header_view);
		submitTimeText = (TextView) findViewById(R.id.homework_submit_time_text);
		contentText = (TextView) findViewById(R.id.homework_submit_content_text);
		resEdit = (EditText) findViewById(R.id.homework_res_edit);
		resLinear = (LinearLayout) findViewById(R.id.homework_res_linear);
		resGrid = (GrapeGridview) findViewById(R.id.homework_res_grid);
		submitResLinear = (LinearLayout) findViewById(R.id.homework_submit_res_linear);
		submitResGrid = (GrapeGridview) findViewById(R.id.homework_submit_res_grid);
		submitText = (TextView) findViewById(R.id.homework_submit_text);
		resNullText = (TextView) findViewById(R.id.homework_res_null_text);

		resScroll = (ScrollView) findViewById(R.id.homework_res_scroll);

		actionsMenu = (FloatingActionsMenu) findViewById(R.id.multiple_actions);
		actionButtonD = (FloatingActionButton) findViewById(R.id.action_d);
		actionButtonC = (FloatingActionButton) findViewById(R.id.action_c);
		actionButtonB = (FloatingActionButton) findViewById(R.id.action_b);
		actionButtonA = (FloatingActionButton) findViewById(R.id.action_a);

		header.getHeaderRel().setBackgroundResource(R.color.header_green_bg);
		header.getMiddleText().setText("交作业");
		header.getLeftImage().setOnClickListener(new LeftBackClickListener(this));
		header.getSureText().setText("作业要求");
		header.getSureText().setVisibility(View.VISIBLE);

		// The header's right text opens the requirements, and the submit text starts submit
		// through its listener.
		header.getSureText().setOnClickListener(new RequirementClickListener(this));
		submitText.setOnClickListener(new SubmitButtonListener(this));
	}

	private void setupAdapters() {
		resAdapter = new ResourceGridAdapter();
		// The requirement grid only shows remote images, while the submission grid shows local
		// files with delete buttons; see the editable branch in getView.
		resAdapter.setEditable(false);
		resGrid.setAdapter(resAdapter);
		submitResAdapter = new ResourceGridAdapter();
		submitResAdapter.setEditable(true);
		submitResGrid.setAdapter(submitResAdapter);
	}

	private void renderResourceViews() {
		// Cleared first so that calling this again does not duplicate rows.
		if (resLinear.getChildCount() > 0) resLinear.removeAllViews();
		for (HomeworkResource res: pdfResources) {
			new HomeworkResItemView(activity).builder()
					.setLeftImage(R.drawable.public_icon_activity_pdf)
					.setItemBg(R.color.homework_select_bg)
					.setOpenTextClickListener(new ResourcePathClickListener(this, res))
					.setDeleteTextVis(false)
					.setNameText(res.getResourceNm())
					.attach(resLinear, true);
		}
		// Reset before the audio loop, so it ends up holding exactly the requirement audio rows.
		itemViews = new ArrayList<HomeworkResItemView>();
		for (HomeworkResource res: videoResources) {
			new HomeworkResItemView(activity).builder()
					.setLeftImage(R.drawable.ic_homework_video)
					.setItemBg(R.color.homework_select_bg)
					.setDeleteTextVis(false)
					.setOpenTextClickListener(new VideoResourceClickListener(this, res))
					.setNameText(res.getResourceNm())
					.attach(resLinear, true);
		}
		for (HomeworkResource res: audioResources) {
			HomeworkResItemView itemView = new HomeworkResItemView(activity).builder()
					.setItemBg(R.color.homework_select_bg)
					.setDeleteTextVis(false)
					.setNameText(res.getResourceNm())
					.attach(resLinear, true);
			// Audio rows hide the open text; playback is started by tapping the left image
			// instead.
			itemView.getOpenText().setVisibility(View.GONE);
			itemView.getLeftImage().setOnClickListener(new RequirementAudioClickListener(this, itemView, res));
			itemViews.add(itemView);
		}
		for (HomeworkResource res: unknownResources) {
			new HomeworkResItemView(activity).builder()
					.setLeftImage(R.drawable.ic_homework_unknow)
					.setDeleteTextVis(false)
					.setOnClickListener(new NetworkResourceToastListener(this))
					.setNameText(res.getResourceNm())
					.attach(resLinear, true);
		}
	}


	/**
	 * The local copy is looked up by the URL path. Without one, the file is downloaded rather than
	 * opened. The viewer is chosen by the lowercased path suffix: .doc/.docx, .ppt/.pptx and
	 * .xls/.xlsx get their own MIME types, and every other suffix is opened as PDF. A malformed
	 * URL is only printed.
	 */
	void openResource(String url) {
		try {
			String path = new URL(url).getPath();
			File localFile = fileDownloader.getLocalFile(path);
			if (localFile.exists()) {
				// The path is lowercased before each suffix test, so for example
				// "/files/Plan.DOCX" becomes "/files/plan.docx" and opens as application/msword.
				if (StringUtils.endsWith(path.toLowerCase(), ".docx")
						|| StringUtils.endsWith(path.toLowerCase(), ".doc")) {
					startActivity(IntentUtils.getFileIntent(activity, localFile, "application/msword"));
				} else if (StringUtils.endsWith(path.toLowerCase(), ".ppt")
						|| StringUtils.endsWith(path.toLowerCase(), ".pptx")) {
					startActivity(IntentUtils.getFileIntent(activity, localFile, "application/vnd.ms-powerpoint"));
				} else if (StringUtils.endsWith(path.toLowerCase(), ".xlsx")
						|| StringUtils.endsWith(path.toLowerCase(), ".xls")) {
					startActivity(IntentUtils.getFileIntent(activity, localFile, "application/vnd.ms-excel"));
				} else {
					startActivity(IntentUtils.getFileIntent(activity, localFile, "application/pdf"));
				}
			} else {
				downloadResource(url, path);
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
	}

	private void downloadResource(String url, String path) {
		// The same handle goes both to the popup's submit-text listener and to the download call,
		// which ties that button to this download.
		DownloadTaskHandle handle = new DownloadTaskHandle();
		downloadView = new DownloadFileView(activity);
		downloadView.setOutsideTouchable(true);
		downloadView.setFocusable(true);
		downloadView.initPopWindow(ScreenUtils.getScreenWidth(activity),
				ScreenUtils.getScreenHeight(activity));
		// The popup has full screen width and height and is shifted up by one screen height from
		// the rel anchor, so it covers the screen.
		downloadView.showAsDropDown(findViewById(R.id.rel),
				0, -ScreenUtils.getScreenHeight(activity));
		Animation anim = AnimationUtils.loadAnimation(activity, R.anim.download_rotate);
		anim.setInterpolator(new LinearInterpolator()); // 不停顿
		downloadView.getPercentImage().startAnimation(anim);
		downloadView.setOnDismissListener(new SubmitPopupDismissListener(this));
		downloadView.getSubmitText().setOnClickListener(new DismissDialogClickListener(this, handle));
		// DocumentParseCallback receives the URL path, which is also the key used above to find
		// the local copy.
		fileDownloader.download(url, path, new DocumentParseCallback(this, path), handle);
	}

	private void refreshResourceGrid() {
		// The adapter keeps this list itself, so only notifyDataSetChanged is needed to redraw it.
		resAdapter.setItems(imageResources);
		resAdapter.notifyDataSetChanged();
	}

	/**
	 * Rebuilds the submitted-attachment list from scratch: items in newVideos get a video icon,
	 * and audios get a play button. Photos are not listed here; they live in the grid refreshed by
	 * refreshPhotoGrid.
	 */
	final void refreshVideoAndAudioRows() {
		// Photos are counted as well, so the empty hint reflects all three new-attachment lists
		// even though only videos and audios are drawn here.
		if (newPhotos.size() + newVideos.size() + newAudios.size() > 0) {
			resNullText.setVisibility(View.GONE);
		} else {
			resNullText.setVisibility(View.VISIBLE);
		}
		if (newPhotos.size() == 0 && newVideos.size() == 0 && newAudios.size() == 0) {
			resourceType = null;
		}
		// Rows are always rebuilt from scratch, so a deleted entry disappears once its list no
		// longer contains it.
		if (submitResLinear.getChildCount() > 0) submitResLinear.removeAllViews();
		itemViews = new ArrayList<HomeworkResItemView>();
		for (HomeworkResource res: newVideos) {
			new HomeworkResItemView(activity).builder()
					.setLeftImage(R.drawable.ic_homework_video)
					.setOpenTextClickListener(new PlayVideoResourceClickListener(this, res))
					.setDeleteTextClickListener(new DeleteVideoClickListener(this, res))
					.setNameText("视频文件")
					.attach(submitResLinear, true);
		}
		for (HomeworkResource res: newAudios) {
			HomeworkResItemView itemView = new HomeworkResItemView(activity).builder()
					.setDeleteTextClickListener(new DeleteAudioClickListener(this, res))
					.setNameText("音频文件")
					.attach(submitResLinear, true);
			itemView.getOpenText().setVisibility(View.GONE);
			itemView.getLeftImage().setOnClickListener(new AttachedAudioClickListener(this, itemView, res));
			itemViews.add(itemView);
		}
	}

	final void refreshPhotoGrid() {
		// Uses the same empty-hint and resourceType rules as refreshVideoAndAudioRows, so either
		// refresh leaves the hint correct.
		if (newPhotos.size() + newVideos.size() + newAudios.size() > 0) {
			resNullText.setVisibility(View.GONE);
		} else {
			resNullText.setVisibility(View.VISIBLE);
		}
		if (newPhotos.size() == 0 && newVideos.size() == 0 && newAudios.size() == 0) {
			resourceType = null;
		}
		submitResAdapter.setItems(newPhotos);
		submitResAdapter.notifyDataSetChanged();
	}


	private void bindActions() {
		actionButtonD.setOnClickListener(new AddPhotoClickListener(this));
		actionButtonC.setOnClickListener(new AddVideoClickListener(this));
		// Buttons B and A both open audio recording.
		actionButtonB.setOnClickListener(new RecordAudioClickListener(this));
		actionButtonA.setOnClickListener(new RecordAudioClickListener(this));
	}


	void showRecordPopup() {
		// A new record layout and window are built on each call; because outside touches are
		// disabled, the window is closed through its delete image or its dismiss listener.
		recordLayout = new HomeworkRecordLayout(activity);
		ShowPopWindow window = new ShowPopWindow(activity);
		window.setOutsideTouchable(false);
		window.setFocusable(true);
		window.initPopWindow(recordLayout, R.style.AnimBtm);
		window.showAtLocation((View) findViewById(R.id.rel), Gravity.BOTTOM, 0, 0);
		window.setOnDismissListener(new RecordPopupDismissListener(this));
		recordLayout.getDeleteImage().setOnClickListener(new RecordDeleteClickListener(this, window));
		recordLayout.getRecordImage().setOnTouchListener(new RecordTouchListener(this));
	}

	final void startTimer() {
		ElapsedTimerTask timerTask = new ElapsedTimerTask(this);
		// Timer(true) runs on a daemon thread; the task first runs after one second and then once
		// every second.
		timer = new Timer(true);
		timer.schedule(timerTask, 1000, 1000);
	}


	void playMusic(String name) {
		logger.log("playMusic name: " + name);
		try {
			// The player is null after onStop, so a new one is created here.
			if (mediaPlayer == null) {
				mediaPlayer = new MediaPlayer();
			}
			// Stopping and then resetting returns the player to the idle state, which
			// setDataSource requires.
			if (mediaPlayer.isPlaying()) {
				mediaPlayer.stop();
			}
			playing = true;
			mediaPlayer.reset();
			// With an empty name no data source is set, so prepareAsync throws
			// IllegalStateException, which the catch below prints.
			if (StringUtils.isNotEmpty(name)) {
				mediaPlayer.setDataSource(name);
			}
			// The prepared listener is attached before prepareAsync so the prepared event is not
			// missed.
			mediaPlayer.setOnPreparedListener(new PlayMusicPreparedListener(this));
			mediaPlayer.prepareAsync();
			mediaPlayer.setOnCompletionListener(new PlayMusicCompletionListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	final void stopMusic() {
		try {
			if (mediaPlayer.isPlaying()) mediaPlayer.stop();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onPhotoSaved(int requestCode, Bitmap bitmap) {

	}

	@Override
	protected boolean isCropEnabled() {
		return false;
	}

	@Override
	protected void onPhotoResult(int requestCode, File file) {
		// Type "5" is also what uploadFile checks to decide whether to compress before uploading.
		resourceType = "5";
		HomeworkResource resource = new HomeworkResource();
		resource.setResourceNm(file.getName());
		resource.setResourceType("5");
		resource.setResourcePath(file.getPath());
		newPhotos.add(resource);
		refreshPhotoGrid();
	}

	@Override
	protected void onFilesResult(int requestCode, List<File> files) {

	}

	@Override
	protected void onVideoResult(int requestCode, Bitmap bitmap, String path) {
		// The chosen video is recorded by its path only; the thumbnail bitmap passed in is not
		// used.
		resourceType = "1";
		File video = new File(path);
		HomeworkResource resource = new HomeworkResource();
		resource.setResourceNm(video.getName());
		resource.setResourceType("1");
		resource.setResourcePath(video.getPath());
		newVideos.add(resource);
		refreshVideoAndAudioRows();
	}

	private void setupUploadPopup() {
		uploadLayout = new UploadFileLayoutView(activity);
		popWindow = new ShowPopWindow(activity);
		popWindow.setOutsideTouchable(false);
		popWindow.setFocusable(true);
		popWindow.initPopWindow(uploadLayout, R.style.AnimBtm);
		// The popup is built once here and reused for every upload attempt; its cancel text is
		// wired to the cancel listener.
		popWindow.setOnDismissListener(new UploadPopupDismissListener(this));
		uploadLayout.getCancelText().setOnClickListener(new UploadCancelClickListener(this));
	}

	/**
	 * cancelled is reset on every attempt so that a previous cancel does not abort this one. At
	 * least one new photo, video or audio is required.
	 */
	final void submit() {
		this.cancelled = false;

		if (newAudios.size() <= 0 && newPhotos.size() <= 0 && newVideos.size() <= 0) {
			Toast.makeText(activity, "请先添加您的作业信息", Toast.LENGTH_SHORT).show();
		} else {
			new SubmitTask(this).execute();
		}
	}

	/**
	 * Uploads every new attachment in turn: photos first, then videos, then audios, then submits.
	 * Only one upload runs at a time. uploadFile sets uploading to true, and the iterator advances
	 * only once something clears the flag again. cancelled is checked on every pass, so a cancel
	 * returns without ever calling submitHomework.
	 */
	final void uploadAll() {
		// Reset so the "n/total" progress restarts at 0 for each attempt.
		uploadedCount = 0;

		// 上一个文件上传中时不取下一个，等待其完成
		Iterator<HomeworkResource> photoIterator = newPhotos.iterator();
		while (photoIterator.hasNext()) {
			if (cancelled) {
				return;
			}
			// While a file is still uploading, this pass does not advance the iterator, so the
			// loop keeps checking until the flag clears.
			if (!uploading) {
				HomeworkResource item = photoIterator.next();
				File file = new File(item.getResourcePath());
				// Photos go to pictureBucket, while videos and audio go to fileBucket with their
				// own type codes.
				uploadFile(pictureBucket, "5", buildFileKey(file), file);
			}
		}
		Iterator<HomeworkResource> videoIterator = newVideos.iterator();
		while (videoIterator.hasNext()) {
			if (cancelled) {
				return;
			}
			if (!uploading) {
				HomeworkResource item = videoIterator.next();
				File file = new File(item.getResourcePath());
				uploadFile(fileBucket, "1", buildFileKey(file), file);
			}
		}
		Iterator<HomeworkResource> audioIterator = newAudios.iterator();
		while (audioIterator.hasNext()) {
			if (cancelled) {
				return;
			}
			if (!uploading) {
				HomeworkResource item = audioIterator.next();
				File file = new File(item.getResourcePath());
				uploadFile(fileBucket, "6", buildFileKey(file), file);
			}
		}
		// Waits for the last upload to finish, still honouring cancelled, before submitting.
		do {
			if (cancelled) {
				return;
			}
		} while (uploading);
		submitHomework();
	}

	/**
	 * Nothing is submitted when localItems is empty or when resourceIds is empty. Each case posts
	 * its own runnable to uiHandler, which was created in initContent, so the UI work runs on that
	 * thread.
	 */
	void submitHomework() {
		if (localItems.size() == 0) {
			uiHandler.post(new NoResourcesRunnable(this));
		} else {
			// Entries that are null or have an empty file path are skipped.
			for (ResourceLocalItem localItem: localItems) {
				if (localItem != null && StringUtils.isNotEmpty(localItem.getFilePath())) {
					apiClient.uploadLocalItem(userToken, localItem, new LocalItemUploadCallback(this));
				}
			}
			logger.log("resourceIds: " + resourceIds);
			if (resourceIds.size() == 0) {
				uiHandler.post(new NoResourceIdsRunnable(this));
			} else {
				String content = getTrimmedText(resEdit);
				// Empty text is replaced by a single space, so the content sent is never empty.
				if (! StringUtils.isNotEmpty(content)) content = " ";
				apiClient.submitHomeworkResources(userToken, homeworkId, classId, content,
						resourceIds, new SubmitHomeworkCallback(this));
			}
		}
	}

	void playAudio(String url) {
		new ResourceDownloadTask(this, url).execute();
	}

	void deleteLocalFiles() {
		// Only files that still exist are deleted, and the result of delete is ignored; the lists
		// themselves keep their entries.
		if (newPhotos.size() > 0) {
			for (HomeworkResource localItem : newPhotos) {
				File file = new File(localItem.getResourcePath());
				if (file.exists()) {
					file.delete();
				}
			}
		}
		if (newAudios.size() > 0) {
			for (HomeworkResource localItem : newAudios) {
				File file = new File(localItem.getResourcePath());
				if (file.exists()) {
					file.delete();
				}
			}
		}
		if (newVideos.size() > 0) {
			for (HomeworkResource localItem : newVideos) {
				File file = new File(localItem.getResourcePath());
				if (file.exists()) {
					file.delete();
				}
			}
		}
	}


	private void uploadFile(String bucket, String type, String name, File file) {
		// The flag is set before compression, so uploadAll cannot start the next file while this
		// photo is still being processed.
		this.uploading = true;
		if (StringUtils.isEqual(type, "5")) {
			// Photos are decoded and recompressed under the key name with 500 passed as the limit,
			// and the compressed file replaces the original for upload.
			Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
			file = ImageCompressUtils.compressImage(bitmap, name, 500);
		}
		// A null file clears the flag and returns, so uploadAll moves on without uploading that
		// item.
		if (file == null) {
			this.uploading = false;
			return;
		}
		uiHandler.post(new UploadStartRunnable(this, file));
		// 添加自定义变量
		Map<String, String> params = new HashMap<String, String>();
		// Keys starting with "x:" are Qiniu custom variables; videos also get x:avthumb set to
		// ".mp4".
		params.put("x:foo", "fooval");
		if (StringUtils.isEqual(type, "1")) {
			params.put("x:avthumb", ".mp4");
		}

		// Qiniu UploadOptions arguments: the custom params, no MIME type, CRC checking on, a
		// progress handler and a cancellation signal.
		UploadOptions putFileOptions = new UploadOptions(params, null, true, new UploadProgressHandler(this), new UploadCancelChecker(this));
		// The callback gets the file actually uploaded, which for photos is the compressed copy.
		apiClient.uploadFile(file, name, bucket, new HomeworkUploadCallback(this, type, file), putFileOptions);
	}

	void bindHomeworkInfo(GetHomeworkInfoResult result) {
		// p_finshdate arrives as a string of epoch milliseconds; Long.valueOf throws on text that
		// is not numeric.
		String submitTime = DateUtils.formatDate(Long.valueOf(result.getP_finshdate()));
		submitTimeText.setText("最后提交时间：" + submitTime);
		if (StringUtils.isNotEmpty(result.getContent())) {
			// The requirement text is rendered as HTML.
			contentText.setText(Html.fromHtml(result.getContent()));
		}
		// Routes resources by type code: "5" goes to the image grid using getPath, while "6", "1",
		// "3" and any other code go to row lists using getRealPath.
		for (GetHomeworkInfoItem item: result.getResources()) {
			if (StringUtils.isEqual(item.getType(), "5")) {
				HomeworkResource resource = new HomeworkResource();
				resource.setPersistentid(item.getPersistentid());
				resource.setResourceNm(item.getName());
				resource.setResourceType(item.getType());
				resource.setResourcePath(item.getPath());
				imageResources.add(resource);
			} else if (StringUtils.isEqual(item.getType(), "6")) {
				HomeworkResource resource = new HomeworkResource();
				resource.setPersistentid(item.getPersistentid());
				resource.setResourceNm(item.getName());
				resource.setResourceType(item.getType());
				resource.setResourcePath(item.getRealPath());
				audioResources.add(resource);
			} else if (StringUtils.isEqual(item.getType(), "1")) {
				HomeworkResource resource = new HomeworkResource();
				resource.setPersistentid(item.getPersistentid());
				resource.setResourceNm(item.getName());
				resource.setResourceType(item.getType());
				resource.setResourcePath(item.getRealPath());
				videoResources.add(resource);
			} else if (StringUtils.isEqual(item.getType(), "3")) {
				HomeworkResource resource = new HomeworkResource();
				resource.setPersistentid(item.getPersistentid());
				resource.setResourceNm(item.getName());
				resource.setResourceType(item.getType());
				resource.setResourcePath(item.getRealPath());
				pdfResources.add(resource);
			} else {
				HomeworkResource resource = new HomeworkResource();
				resource.setPersistentid(item.getPersistentid());
				resource.setResourceNm(item.getName());
				resource.setResourceType(item.getType());
				resource.setResourcePath(item.getRealPath());
				unknownResources.add(resource);
			}
		}
		// Both views are rebuilt only after every resource has been sorted.
		renderResourceViews();
		refreshResourceGrid();
	}

	/**
	 * Text only: nothing to upload, so the homework is submitted at once with no resource ids.
	 */
	void submitHomework(final String content) {
		// Runs the request on a new plain thread; the empty list means no resource ids are sent.
		new Thread(new Runnable() {
			@Override
			public void run() {
				apiClient.submitHomeworkResources(userToken, homeworkId, classId, content,
						new ArrayList<String>(), new SubmitHomeworkCallback(HomeworkSubmitActivity.this));
			}
		}).start();
	}

	/** 上传进度：第几个文件、共几个、当前文件的百分比 */
	final void showUploadProgress() {
		// For example, 1 of 3 files done with the current file at 40% shows "正在上传 1/3  40%".
		uploadLayout.getPercentText().setText("正在上传 " + uploadedCount + "/" + totalCount + "  " + progressCount + "%");
	}

	class HomeworkInfoLoader extends AsyncTask<Object, Object, Object> {
		final HomeworkSubmitActivity activity = HomeworkSubmitActivity.this;
		Dialog progressDialog;
		public HomeworkInfoLoader() {
			// The dialog is created in the constructor so onPreExecute can show it at once.
			progressDialog = DialogFactory.createProgressDialog(activity, "正在加载...");
		}
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog.show();
		}
		@Override
		protected void onPostExecute(Object o) {
			super.onPostExecute(o);
			// Dismissed as soon as loadHomeworkInfo returns in the background.
			progressDialog.dismiss();
		}
		@Override
		protected Object doInBackground(Object... objects) {
			// The callback receives this loader rather than the activity.
			apiClient.loadHomeworkInfo(userToken, homeworkId, new HomeworkInfoCallback(this));
			return null;
		}
	}

	/**
	 * setItems keeps the caller's list rather than copying it, so changes to newPhotos or
	 * imageResources show after notifyDataSetChanged. Recycled views are assumed to be
	 * HomeWorkShowImageView.
	 */
	class ResourceGridAdapter extends BaseAdapter {
		final HomeworkSubmitActivity activity = HomeworkSubmitActivity.this;
		/**
		 * Starts empty, so getCount returns 0 until setItems is called.
		 */
		List<HomeworkResource> items = new ArrayList<HomeworkResource>();
		private boolean editable = false;
		public void setEditable(boolean editable) { this.editable = editable; }
		public void setItems(List<HomeworkResource> items) { this.items = items; }

		@Override
		public int getCount() {
			return items.size();
		}
		@Override
		public Object getItem(int i) {
			return items.get(i);
		}
		@Override
		public long getItemId(int i) {
			// Every row reports id 0.
			return 0;
		}
		@Override
		public View getView(int i, View view, ViewGroup viewGroup) {
			final HomeworkResource resource = items.get(i);
			HomeWorkShowImageView item;
			// A recycled view is reused, otherwise a new image cell is created.
			if (view == null) {
				item = new HomeWorkShowImageView(activity);
			} else {
				item = (HomeWorkShowImageView) view;
			}
			if (StringUtils.isNotEmpty(resource.getResourceNm())) {
				String name = resource.getResourceNm();
				// Only the last extension is removed: "page.2.jpg" shows as "page.2", and a name
				// with no dot is shown whole.
				if (resource.getResourceNm().lastIndexOf(".") != -1) {
					name = StringUtils.substring(resource.getResourceNm(),
							0, resource.getResourceNm().lastIndexOf("."));
				}
				item.getTextView().setText(name);
			} else {
				item.getTextView().setText("");
			}
			if (editable) {
				// In editable mode the local file is decoded again on every getView call, with
				// 1000 passed to loadBitmap; a placeholder is shown when decoding returns null.
				Bitmap bitmap = BitmapUtils.loadBitmap(
						new File(resource.getResourcePath()), 1000);
				if (bitmap != null) {
					item.getImageView().setImageBitmap(bitmap);
				} else {
					item.getImageView().setImageResource(R.drawable.loading_gif1);
				}
				item.getDelImage().setVisibility(View.VISIBLE);
				item.getDelImage().setOnClickListener(new PhotoRemoveListener(this, resource));
				item.getImageView().setOnClickListener(new LocalImageClickListener(this, resource));
			} else {
				if (StringUtils.isNotEmpty(resource.getResourcePath())) {
					// Remote images go through imageLoader with disk caching, and a default image
					// is shown when the path is empty.
					imageLoader.displayImage(resource.getResourcePath(), item.getImageView(),
							new DisplayImageOptions.Builder().cacheOnDisk(true).build());
				} else {
					item.getImageView().setImageResource(R.drawable.default_avatar);
				}
				item.getImageView().setOnClickListener(new RemoteImageClickListener(this, resource));
			}
			// The resource is stored as the view's tag so code holding the view can find its item.
			item.setTag(resource);
			return item;
		}
	}

}
