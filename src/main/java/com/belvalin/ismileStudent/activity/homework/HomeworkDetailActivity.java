/*
 * Shows one homework's requirement text and its attached resources, read from a serialized result
 * passed in the launching intent. initContent creates the file downloader and the one MediaPlayer,
 * reads the extra and binds views, then showHomework sorts the resources into per-type lists.
 * Images become tiles in a grid through ResourceAdapter; documents, videos, audio and unknown
 * items become rows in a vertical layout. openResource opens a document's local copy with a MIME
 * type picked from its extension, or downloads it first behind a popup with a spinning indicator.
 * playMusic and stopMusic drive the shared player, which onDestroy releases.
 */
package com.belvalin.ismileStudent.activity.homework;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvalin.foundation_ui.GrapeGridview;
import com.belvalin.foundation_ui.HeaderView;
import com.belvalin.foundation_ui.dialog.DownloadFileView;
import com.belvalin.foundation_ui.homework.HomeWorkShowImageView;
import com.belvalin.foundation_ui.homework.HomeworkResItemView;
import com.belvalin.foundation_util.net.download.DownloadTaskHandle;
import com.belvalin.foundation_util.net.download.FileDownloader;
import com.belvalin.foundation_util.utils.IntentUtils;
import com.belvalin.foundation_util.utils.ScreenUtils;
import com.belvalin.foundation_util.utils.StringUtils;
import com.belvalin.foundation_util.model.result.GetHomeworkInfoItem;
import com.belvalin.foundation_util.model.result.GetHomeworkInfoResult;
import com.belvalin.ismileStudent.R;
import com.belvalin.ismileStudent.activity.BaseActivity;
import com.belvalin.ismileStudent.model.HomeworkResource;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class HomeworkDetailActivity extends BaseActivity{
	
	private HeaderView headerView;
	
	private TextView submitContentText;
	private LinearLayout resLinear;
	private GrapeGridview resGrid;
	
	private FileDownloader fileDownloader;
	DownloadFileView downloadView;
	
	private GetHomeworkInfoResult homeworkInfo;
	private ResourceAdapter resAdapter;
	
	List<HomeworkResItemView> resourceViews;
	HomeworkResItemView lastResourceView;
	MediaPlayer mediaPlayer;
	boolean playing = false;
	
	private List<HomeworkResource> unknownResources = new ArrayList<HomeworkResource>();
	private List<HomeworkResource> pdfResources = new ArrayList<HomeworkResource>();
	private List<HomeworkResource> videoResources = new ArrayList<HomeworkResource>();
	private List<HomeworkResource> audioResources = new ArrayList<HomeworkResource>();
	private List<HomeworkResource> imageResources = new ArrayList<HomeworkResource>();
	
	@Override
	protected void initContent(Bundle savedInstanceState) {
		setContentView(R.layout.homework_detail_activity);
		context = this;
		fileDownloader = new FileDownloader(context, "files");
		// stopMusic and onDestroy call the player without a null check, so it is created here
		// before anything else can use it.
		mediaPlayer = new MediaPlayer();
		readIntentExtras();
		bindViews();
		// readIntentExtras only reads the intent extra and bindViews binds the views. Both must
		// run first, because showHomework writes to those views.
		if(homeworkInfo != null){
			showHomework(homeworkInfo);
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Frees the shared player's native resources; it runs after the base class teardown.
		mediaPlayer.release();
	}
	
	private void readIntentExtras(){
		// The field stays null when the extra is missing, and initContent then skips showHomework.
		// An extra of another Serializable type fails this cast.
		homeworkInfo = (GetHomeworkInfoResult) getIntent().getSerializableExtra("HomeworkInfo");
	}
	
	private void bindViews(){
		headerView = (HeaderView) findViewById(R.id.header_view);
		submitContentText = (TextView) findViewById(R.id.homework_submit_content_text);
		resLinear = (LinearLayout) findViewById(R.id.homework_res_linear);
		resGrid = (GrapeGridview) findViewById(R.id.homework_res_grid);
		
		// The adapter starts with an empty list, so the grid shows nothing until
		// refreshResourceGrid hands it the image list.
		resAdapter = new ResourceAdapter();
		resGrid.setAdapter(resAdapter);
		
		headerView.getMiddleText().setText("作业要求");
		headerView.getHeaderRel().setBackgroundResource(R.color.header_green_bg);
		headerView.getLeftImage().setOnClickListener(new BackClickListener(this));
	}
	
	private void showHomework(GetHomeworkInfoResult homeworkInfo){
		// The text is set only for non-empty content and is rendered as HTML, so tags in the
		// content become styling rather than literal text.
		if(StringUtils.isNotEmpty(homeworkInfo.getContent()))	submitContentText.setText(Html.fromHtml(homeworkInfo.getContent()));
		
		// Sort by type: 5 image, 6 audio, 1 video, 3 document, anything else unknown
		for(GetHomeworkInfoItem item: homeworkInfo.getResources()){
			// Image items keep getPath, while every other type copies getRealPath. An item whose
			// type is, for example, "2" falls through to unknownResources.
			if(StringUtils.isEqual(item.getType(), "5")){
				HomeworkResource resource = new HomeworkResource();
				resource.setPersistentid(item.getPersistentid());
				resource.setResourceNm(item.getName());
				resource.setResourceType(item.getType());
				resource.setResourcePath(item.getPath());
				imageResources.add(resource);
			}else if(StringUtils.isEqual(item.getType(), "6")){
				HomeworkResource resource = new HomeworkResource();
				resource.setPersistentid(item.getPersistentid());
				resource.setResourceNm(item.getName());
				resource.setResourceType(item.getType());
				resource.setResourcePath(item.getRealPath());
				audioResources.add(resource);
			}else if(StringUtils.isEqual(item.getType(), "1")){
				HomeworkResource resource = new HomeworkResource();
				resource.setPersistentid(item.getPersistentid());
				resource.setResourceNm(item.getName());
				resource.setResourceType(item.getType());
				resource.setResourcePath(item.getRealPath());
				videoResources.add(resource);
			}else if(StringUtils.isEqual(item.getType(), "3")){
				HomeworkResource resource = new HomeworkResource();
				resource.setPersistentid(item.getPersistentid());
				resource.setResourceNm(item.getName());
				resource.setResourceType(item.getType());
				resource.setResourcePath(item.getRealPath());
				pdfResources.add(resource);
			}else{
				HomeworkResource resource = new HomeworkResource();
				resource.setPersistentid(item.getPersistentid());
				resource.setResourceNm(item.getName());
				resource.setResourceType(item.getType());
				resource.setResourcePath(item.getRealPath());
				unknownResources.add(resource);
			}
		}
		// Rows are built first, then the grid is refreshed. The two steps read separate lists, so
		// their order does not change the result.
		renderResourceViews();
		refreshResourceGrid();
	}
	
	private void renderResourceViews(){
		// Clearing the layout first keeps a repeated render from stacking a second copy of every
		// row.
		if(resLinear.getChildCount() > 0)	resLinear.removeAllViews(); 
		// Rows are added in a fixed order: documents, then videos, then audio, then unknown items.
		for(HomeworkResource resource:pdfResources){
			new HomeworkResItemView(context).builder()
					.setLeftImage(R.drawable.public_icon_activity_pdf)
					.setItemBg(R.color.homework_select_bg)
					.setOpenTextClickListener(new DetailResourceClickListener(this,resource))
					.setDeleteTextVis(false)
					.setNameText(resource.getResourceNm()).attach(resLinear, true);
		}
		// Only audio rows are collected here. The list is recreated on each render, so it never
		// holds rows removed by the clear above.
		resourceViews = new ArrayList<HomeworkResItemView>();
		for(HomeworkResource	resource:videoResources){
			new HomeworkResItemView(context).builder()
					.setLeftImage(R.drawable.ic_homework_video)
					.setItemBg(R.color.homework_select_bg)
					.setDeleteTextVis(false).setOpenTextClickListener(new DetailVideoClickListener(this,resource))
					.setNameText(resource.getResourceNm()).attach(resLinear, true);
		}
		for(HomeworkResource resource:audioResources){
			HomeworkResItemView itemView = new HomeworkResItemView(context).builder()
					.setItemBg(R.color.homework_select_bg)
					.setDeleteTextVis(false)
					.setNameText(resource.getResourceNm()).attach(resLinear, true);
			// Audio rows hide the open text and take their click on the left image instead. The
			// listener receives the row view itself as well as the resource.
			itemView.getOpenText().setVisibility(View.GONE);
			itemView.getLeftImage().setOnClickListener(new DetailAudioClickListener(this,itemView,resource));
			resourceViews.add(itemView);
		}
		for(HomeworkResource resource:unknownResources){
			// Unknown rows get a click listener on the whole row and no background colour, unlike
			// the other row types.
			new HomeworkResItemView(context).builder()
					.setLeftImage(R.drawable.ic_homework_unknow)
					.setDeleteTextVis(false).setOnClickListener(new DetailNetworkToastListener(this))
					.setNameText(resource.getResourceNm()).attach(resLinear, true);
		}
	}
	
	private void refreshResourceGrid(){
		// The adapter keeps this exact list, not a copy, so later changes to imageResources show
		// up after the next notify.
		resAdapter.setResources(imageResources);
		resAdapter.notifyDataSetChanged();
	}
	
	/**
	 * Feeds image resources to the grid as tiles. getItemId returns 0 for every position, so the
	 * grid cannot tell items apart by id.
	 */
	class ResourceAdapter extends BaseAdapter {
		final HomeworkDetailActivity activity = HomeworkDetailActivity.this;
		
		List<HomeworkResource> resources = new ArrayList<HomeworkResource>();
		
		public void setResources(List<HomeworkResource> resources) {
			this.resources = resources;
		}

		public int getCount() {
			return resources.size();
		}

		public Object getItem(int position) {
			return resources.get(position);
		}

		public long getItemId(int position) {
			return 0;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			HomeworkResource resource = resources.get(position);
			HomeWorkShowImageView itemView;
			if (convertView != null) {
				// A recycled view is cast directly, which relies on this adapter producing only
				// HomeWorkShowImageView tiles.
				itemView = (HomeWorkShowImageView) convertView;
			} else {
				itemView = new HomeWorkShowImageView(context);
			}
			if(StringUtils.isNotEmpty(resource.getResourceNm())){
				// The caption drops everything from the last dot onward, so photo.final.jpg is
				// shown as photo.final, and a name with no dot is shown whole.
				String name = resource.getResourceNm().lastIndexOf(".") != -1 ? StringUtils.substring(resource.getResourceNm(),0,resource.getResourceNm().lastIndexOf(".")):resource.getResourceNm();
				itemView.getTextView().setText(name);
			}else{
				// Recycled tiles are cleared explicitly, so they do not keep the caption of an
				// earlier position.
				itemView.getTextView().setText("");
			}
			if(StringUtils.isNotEmpty(resource.getResourcePath())){
				// A new options object with disk caching turned on is built for every bind.
				imageLoader.displayImage(resource.getResourcePath(), itemView.getImageView(), 
						new DisplayImageOptions.Builder().cacheOnDisk(true).build());
			}else{
				// A tile with no path shows the placeholder, which also replaces any image left on
				// a recycled view.
				itemView.getImageView().setImageResource(R.drawable.default_avatar);
			}
			// The listener and tag are replaced on every bind, so a recycled tile refers to the
			// resource at its current position.
			itemView.getImageView().setOnClickListener(new DetailImageClickListener(this,resource));
			itemView.setTag(resource);
			return itemView;
		}

	}
	
	void openResource(String url){
		try {
			String fileName = new URL(url).getPath();
			File downloadFile =  fileDownloader.getLocalFile(fileName);
			if(downloadFile.exists()){
				// The MIME type is chosen by lowercased extension. Anything unmatched is opened as
				// application/pdf.
				if(StringUtils.endsWith(fileName.toLowerCase(), ".docx") || StringUtils.endsWith(fileName.toLowerCase(), ".doc")){
					startActivity(IntentUtils.getFileIntent(context,downloadFile,"application/msword"));
				}else if(StringUtils.endsWith(fileName.toLowerCase(), ".ppt") || StringUtils.endsWith(fileName.toLowerCase(), ".pptx")){
					startActivity(IntentUtils.getFileIntent(context,downloadFile,"application/vnd.ms-powerpoint"));
				}else if(StringUtils.endsWith(fileName.toLowerCase(), ".xlsx") || StringUtils.endsWith(fileName.toLowerCase(), ".xls")){
					startActivity(IntentUtils.getFileIntent(context,downloadFile,"application/vnd.ms-excel"));
				}else{
					startActivity(IntentUtils.getFileIntent(context,downloadFile,"application/pdf"));
				}
			}else{
				// With no local copy, the download is saved under the same path name that
				// getLocalFile was asked for above.
				downloadAndOpen(url, fileName);
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
	}
	
	private void downloadAndOpen(String url, String fileName){
		// The same handle goes to the popup's submit-text listener and to the download call, which
		// links the dialog to this particular download.
		DownloadTaskHandle downloadTaskHandle = new DownloadTaskHandle();
		downloadView = new DownloadFileView(context);
		downloadView.setOutsideTouchable(true);
		downloadView.setFocusable(true);
		// The popup is sized to the full screen and shown below the rel view, shifted up by one
		// screen height.
		downloadView.initPopWindow(ScreenUtils.getScreenWidth(context), ScreenUtils.getScreenHeight(context));
		downloadView.showAsDropDown(
				findViewById(R.id.rel), 0, -ScreenUtils.getScreenHeight(context));
		Animation rotation = AnimationUtils.loadAnimation(context, R.anim.download_rotate);
		// A linear interpolator keeps the rotation at a steady speed instead of easing in and out.
		rotation.setInterpolator(new LinearInterpolator());
		downloadView.getPercentImage().startAnimation(rotation);
		downloadView.setOnDismissListener(new DetailPopupDismissListener(this));
		downloadView.getSubmitText().setOnClickListener(new DetailDismissDialogClickListener(this,downloadTaskHandle));
		// The download starts last, after the popup and all its listeners are in place.
		fileDownloader.download(url, fileName, new DocumentDownloadListener(this,fileName), downloadTaskHandle);
	}
	
	void playMusic(String url){
		logger.log("playMusic name: "+url);
        try{
        	if(mediaPlayer==null)	mediaPlayer = new MediaPlayer();
        	// Any current playback is stopped before the player is reused for the new URL.
        	if(mediaPlayer.isPlaying()) mediaPlayer.stop();
        	playing = true;
            // reset returns the player to its idle state. setDataSource is only accepted in that
            // state, so a reused player needs this call first.
            mediaPlayer.reset();
            // With an empty URL no data source is set, so prepareAsync throws an
            // IllegalStateException, which the catch below only logs.
            if(StringUtils.isNotEmpty(url)){
            	mediaPlayer.setDataSource(url);
            }
            // The prepared listener is set before preparation starts. prepareAsync returns at once
            // and signals readiness through that listener.
            mediaPlayer.setOnPreparedListener(new AudioPreparedListener(this));
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnCompletionListener(new AudioCompletionListener(this));
        } catch (Exception e){
            e.printStackTrace();
        }
	}
	
	final void stopMusic(){
		try {
			// Playback is stopped only while the player is playing. Exceptions from a player in an
			// unusable state are caught and logged.
			if(mediaPlayer.isPlaying()) {
				mediaPlayer.stop();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}
