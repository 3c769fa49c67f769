/*
 * Renders a QR image from a string passed in the starting intent and shares a link built from that
 * same string through the Umeng social SDK. initContent sets up the share service and logo, reads
 * the extras, binds the header, then draws the QR. The header's share icon leads to
 * showShareDialog, whose rows are wired to listener objects given this activity. qr_content,
 * shareTitle and logoBitmap are read both when the screen is drawn and when a share is built.
 * showShareDialog and shareToPlatform are package-private and never called inside this class.
 */
package com.belvalin.ismileStudent.activity.course;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;
import com.belvalin.foundation_ui.DialogFactory;
import com.belvalin.foundation_ui.HeaderView;
import com.belvalin.foundation_ui.zxing.CreateQRImage;
import com.belvalin.foundation_util.utils.ScreenUtils;
import com.belvalin.ismileStudent.R;
import com.belvalin.ismileStudent.activity.BaseActivity;

public class CourseQRActivity extends BaseActivity {
    private HeaderView header;
    private ImageView course_qr_iv;
    /**
     * Encoded into the QR image and also put into the share link as its courseId. It is null when
     * the intent has no "qr_content" extra.
     */
    private String qr_content;
    private CreateQRImage qr_creator;

    /**
     * This default is always replaced in readIntentExtras, and becomes null if the "qr_title"
     * extra is missing. The header then shows that value.
     */
    String shareTitle = "课程二维码";
    /**
     * Fetched once in initShareSdk under a fixed descriptor and reused for every post.
     */
    UMSocialService shareService;
    /**
     * Decoded once from the app logo resource and attached as the image for every platform.
     */
    Bitmap logoBitmap;
    /**
     * Stays 0 when the extra is absent, so the prompts remain visible by default.
     */
    private int qr_type = 0;// 1 hides the scan prompt texts
    private TextView qr_prompt;
    private TextView qr_prompt_title;

    /**
     * Order matters here. The intent extras must be read before the header takes its title from
     * shareTitle. The views must also be looked up before the QR image and prompt visibility are
     * set.
     */
    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.course_qr_activity);
        context = this;
        // Must exist before showQRCode, which uses it through createQRBitmap.
        qr_creator = new CreateQRImage();
        initShareSdk();
        readIntentExtras();
        initViews();
        showQRCode();
    }

    private void initShareSdk() {
        shareService = UMServiceFactory.getUMSocialService("com.umeng.share");
        logoBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_logo_student);
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        qr_content = intent.getStringExtra("qr_content");
        shareTitle = intent.getStringExtra("qr_title");
        // A missing extra yields 0, so only an explicit 1 changes the layout.
        qr_type = intent.getIntExtra("qr_type", 0);
    }

    private void showQRCode() {
        Bitmap scan_qr_bitmap = createQRBitmap(qr_content);
        // A null result leaves the image view showing whatever the layout gave it.
        if (scan_qr_bitmap != null) {
            course_qr_iv.setImageBitmap(scan_qr_bitmap);
        }
        // Any value other than 1 keeps both prompt texts on screen.
        if (qr_type == 1){
            qr_prompt.setVisibility(View.GONE);
            qr_prompt_title.setVisibility(View.GONE);
        }

    }

    private void initViews() {
        header = (HeaderView) findViewById(R.id.header_view);
        course_qr_iv = (ImageView) findViewById(R.id.course_qr_image);
        qr_prompt = (TextView) findViewById(R.id.qr_prompt);
        qr_prompt_title = (TextView) findViewById(R.id.qr_prompt_title);
        // The green background is applied to both the inner header layout and the header view
        // itself.
        header.getHeaderRel().setBackgroundResource(R.color.header_green_bg);
        header.getMiddleText().setText(shareTitle);
        header.getLeftImage().setOnClickListener(new BackClickListener(this));
        // The right image opens the share dialog.
        header.getRightImage().setVisibility(View.VISIBLE);
        header.getRightImage().setImageResource(R.drawable.icon_header_share_38);
        header.setBackgroundResource(R.color.header_green_bg);
        header.getRightImage().setOnClickListener(new CourseQRShareClickListener(this));
    }



    private Bitmap createQRBitmap(String resultString) {
        // Both sides are 120 dp converted to pixels, so the image is square and its pixel size
        // follows the screen density.
        return qr_creator.createQRImage(resultString, ScreenUtils.dip2px(context, 120), ScreenUtils.dip2px(context, 120));
    }

    /**
     * 显示分享窗口
     */
    final void showShareDialog() {
        // Inflated with no parent, so the root's layout parameters from the XML are not applied
        // until the dialog hosts it.
        View shareView = getLayoutInflater().inflate(R.layout.share_course_view, null);
        TextView share_cancel = (TextView) shareView.findViewById(R.id.share_cancel);
        LinearLayout share_linear1 = (LinearLayout) shareView.findViewById(R.id.share_linear1);
        LinearLayout share_linear2 = (LinearLayout) shareView.findViewById(R.id.share_linear2);
        LinearLayout share_linear3 = (LinearLayout) shareView.findViewById(R.id.share_linear3);
        LinearLayout share_linear4 = (LinearLayout) shareView.findViewById(R.id.share_linear4);
        LinearLayout share_linear5 = (LinearLayout) shareView.findViewById(R.id.share_linear5);
        share_linear1.setOnClickListener(new CourseQRSinaShareListener(this));
        share_linear2.setOnClickListener(new CourseQRWeixinShareListener(this));
        share_linear3.setOnClickListener(new CourseQRQqShareListener(this));
        share_linear4.setOnClickListener(new CourseQRQzoneShareListener(this));
        share_linear5.setOnClickListener(new CourseQRWeixinCircleShareListener(this));

        // The cancel listener needs this dialog instance, so it can only be attached after the
        // dialog is created.
        final Dialog dialog = DialogFactory.createViewDialog(context, shareView);
        // Tapping outside dismisses the dialog as well as the cancel text.
        dialog.setCanceledOnTouchOutside(true);
        share_cancel.setOnClickListener(new CourseQRDialogDismissListener(this, dialog));
        dialog.show();
    }

    /**
     * Builds one content object for the chosen platform, registers it on the shared service, then
     * posts. A platform outside these five branches sets no new media, so postShare runs with
     * whatever media the service already holds.
     */
    void shareToPlatform(SHARE_MEDIA platform, String title) {
        if (platform == SHARE_MEDIA.WEIXIN) {
            WeiXinShareContent weixinContent = new WeiXinShareContent();
            // The title is filled into the share text's format string and the QR's content into
            // the link, and each branch builds the same text, title, link and image for its platform.
            weixinContent.setShareContent(String.format(getResources().getString(R.string.share_teacher_class_content), title));
            weixinContent.setTitle(getResources().getString(R.string.share_teacher_class_title));
            // String.format writes a null qr_content as the text "null", giving a link ending in
            // courseId=null.
            weixinContent.setTargetUrl(String.format("http://www.sharehost.example/course/loadCourseDetailPage.do?courseId=%s", qr_content));
            weixinContent.setShareImage(new UMImage(context, logoBitmap));

            // The media must be set before postShare at the end of the method, which sends
            // whatever content is registered.
            shareService.setShareMedia(weixinContent);
        } else if (platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
            CircleShareContent circleMedia = new CircleShareContent();
            circleMedia.setShareContent(String.format(getResources().getString(R.string.share_teacher_class_content), title));
            circleMedia.setTitle(getResources().getString(R.string.share_teacher_class_title));
            circleMedia.setTargetUrl(String.format("http://www.sharehost.example/course/loadCourseDetailPage.do?courseId=%s", qr_content));
            circleMedia.setShareImage(new UMImage(context, logoBitmap));
            shareService.setShareMedia(circleMedia);
        } else if (platform == SHARE_MEDIA.QZONE) {
            QZoneShareContent qzone = new QZoneShareContent();
            qzone.setShareContent(String.format(getResources().getString(R.string.share_teacher_class_content), title));
            qzone.setTitle(getResources().getString(R.string.share_teacher_class_title));
            qzone.setTargetUrl(String.format("http://www.sharehost.example/course/loadCourseDetailPage.do?courseId=%s", qr_content));
            qzone.setShareImage(new UMImage(context, logoBitmap));
            shareService.setShareMedia(qzone);
        } else if (platform == SHARE_MEDIA.QQ) {
            QQShareContent qqShareContent = new QQShareContent();
            qqShareContent.setShareContent(String.format(getResources().getString(R.string.share_teacher_class_content), title));
            qqShareContent.setTitle(getResources().getString(R.string.share_teacher_class_title));
            qqShareContent.setTargetUrl(String.format("http://www.sharehost.example/course/loadCourseDetailPage.do?courseId=%s", qr_content));
            qqShareContent.setShareImage(new UMImage(context, logoBitmap));
            shareService.setShareMedia(qqShareContent);
        } else if (platform == SHARE_MEDIA.SINA) {
            SinaShareContent sinaContent = new SinaShareContent();
            sinaContent.setShareContent(String.format(getResources().getString(R.string.share_teacher_class_content), title));
            sinaContent.setTitle(getResources().getString(R.string.share_teacher_class_title));
            sinaContent.setTargetUrl(String.format("http://www.sharehost.example/course/loadCourseDetailPage.do?courseId=%s", qr_content));
            sinaContent.setShareImage(new UMImage(context, logoBitmap));

            shareService.setShareMedia(sinaContent);
        }
        // Runs for every platform after the branch above, and the result is passed to a listener
        // that holds this activity.
        shareService.postShare(context, platform, new CourseQRShareResultListener(this));
    }

}
