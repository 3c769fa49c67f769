/*
 * Turns each server operation into a method that lays out its arguments as name/value pairs and
 * hands them to post. post form-encodes them, sends one POST to the configured base URL plus the
 * operation name, and passes the outcome to one of three callback methods. uploadFile differs: it
 * streams a file's raw bytes, with key and token in the query. The base URL is the only shared
 * state and is read once, so one instance can serve many calls. Each call blocks on the network,
 * so it must run off Android's main thread.
 */
package com.belvalin.foundation_util.api;

import android.content.Context;

import com.belvalin.foundation_util.callback.RequestCallback;
import com.belvalin.foundation_util.model.ResourceLocalItem;
import com.belvalin.foundation_util.net.error.RequestError;
import com.google.gson.Gson;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadOptions;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

/**
 * The school server's API. Each method sends one blocking, form-encoded HTTP POST to
 * server_url + operation and answers its callback on the calling thread before it returns.
 */
public class ApiClient {
    /**
     * Read from the string resource named server_url; operation names are appended to it exactly
     * as written, so it must already end where a name can follow.
     */
    private String serverUrl;

    public ApiClient(Context context) {
        // Looked up by name at run time; getIdentifier gives 0 when no such resource exists, and
        // getString then throws, so the client cannot be built without it.
        int id = context.getResources().getIdentifier("server_url", "string", context.getPackageName());
        serverUrl = context.getString(id);
    }

    public String getServerUrl() {
        return serverUrl;
    }

    /** Posts the name/value pairs to the operation and hands the reply to the callback. */
    protected void post(String operation, RequestCallback callback, String... params) {
        String body;
        int status;
        try {
            StringBuilder form = new StringBuilder();
            // Params alternate name, value; the loop needs both of a pair, so an odd last name is
            // left out. Example: ("a", "1", "b", null) gives a=1&b=, a null value being sent as
            // empty.
            for (int i = 0; i + 1 < params.length; i += 2) {
                if (form.length() > 0) {
                    form.append('&');
                }
                form.append(URLEncoder.encode(params[i], "UTF-8")).append('=')
                        .append(URLEncoder.encode(params[i + 1] == null ? "" : params[i + 1], "UTF-8"));
            }
            // Plain concatenation, so the operation name becomes the last part of the URL.
            HttpURLConnection connection = (HttpURLConnection) new URL(serverUrl + operation).openConnection();
            // Ten seconds to connect and thirty for each read; running past either raises an
            // IOException, which ends in onError.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(30000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = connection.getOutputStream();
            out.write(form.toString().getBytes("UTF-8"));
            out.close();
            // Reading the status sends the written body and waits for the reply.
            status = connection.getResponseCode();
            // Replies with codes of 400 and above carry their body in the error stream; when no
            // stream is available, the status line's message stands in as the body.
            InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            body = in == null ? connection.getResponseMessage() : read(in);
            connection.disconnect();
        } catch (IOException e) {
            // String.valueOf turns an exception without a message into the text null rather than a
            // null message.
            RequestError error = new RequestError(String.valueOf(e.getMessage()));
            callback.onError(error);
            return;
        }
        // Only exactly 200 counts as success; any other code, other 2xx codes included, goes to
        // onFailure with the body.
        if (status == HttpURLConnection.HTTP_OK) {
            // Runs after the connection is closed and outside the try, so an exception thrown
            // inside a callback is not turned into onError.
            callback.onSuccess(body);
        } else {
            callback.onFailure(body);
        }
    }

    /**
     * Copies in 8 KiB chunks until read returns -1, closes the stream, then decodes all bytes as
     * UTF-8 at once, so a character split across two chunks still comes out whole.
     */
    static String read(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        int n;
        while ((n = in.read(chunk)) > 0) {
            buffer.write(chunk, 0, n);
        }
        in.close();
        return buffer.toString("UTF-8");
    }

    /**
     * Sends the file's bytes in chunks to the server's upload operation (key and token as query
     * parameters), reporting progress and stopping when the options' cancellation signal says so.
     * The reply {"key":…,"persistentId":…} goes to onSuccess.
     */
    public void uploadFile(File file, String key, String token, RequestCallback callback, UploadOptions options) {
        // Both are read by reflection; with null options, or a field that cannot be read, the
        // upload runs without progress reports or cancellation.
        UpProgressHandler progress = (UpProgressHandler) optionField(options, "progressHandler");
        UpCancellationSignal cancel = (UpCancellationSignal) optionField(options, "cancellationSignal");
        String body;
        int status;
        try {
            // Key and token are URL-encoded into the query, null going out as empty, and upload is
            // appended to the base URL like any operation name.
            String query = "upload?key=" + URLEncoder.encode(key == null ? "" : key, "UTF-8")
                    + "&token=" + URLEncoder.encode(token == null ? "" : token, "UTF-8");
            HttpURLConnection connection = (HttpURLConnection) new URL(serverUrl + query).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(30000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            long total = file.length();
            // The body is streamed with a declared length equal to the file's size, so it is not
            // buffered in memory first, and exactly that many bytes must follow.
            connection.setFixedLengthStreamingMode(total);
            connection.setRequestProperty("Content-Type", "application/octet-stream");
            InputStream in = new FileInputStream(file);
            OutputStream out = connection.getOutputStream();
            byte[] chunk = new byte[16 * 1024];
            long sent = 0;
            int n;
            try {
                // An empty file never enters the loop, so progress is never reported and the
                // division by a zero total never runs.
                while ((n = in.read(chunk)) > 0) {
                    // Checked before writing each chunk; once it reports true, the chunk just read
                    // is dropped and the finally below still closes the file.
                    if (cancel != null && cancel.isCancelled()) {
                        connection.disconnect();
                        callback.onFailure("cancelled");
                        return;
                    }
                    out.write(chunk, 0, n);
                    sent += n;
                    if (progress != null) {
                        // The fraction sent so far: a 40 KiB file in 16 KiB chunks reports 0.4,
                        // 0.8 and then 1.0.
                        progress.progress(key, (double) sent / total);
                    }
                }
            } finally {
                in.close();
            }
            // Closing the output ends the body before the status is read, just as in post.
            out.close();
            status = connection.getResponseCode();
            InputStream reply = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            body = reply == null ? connection.getResponseMessage() : read(reply);
            connection.disconnect();
        } catch (IOException e) {
            RequestError error = new RequestError(String.valueOf(e.getMessage()));
            callback.onError(error);
            return;
        }
        if (status == HttpURLConnection.HTTP_OK) {
            callback.onSuccess(body);
        } else {
            callback.onFailure(body);
        }
    }

    /** UploadOptions keeps its handlers in package-private fields. */
    private static Object optionField(UploadOptions options, String name) {
        // No options means no progress handler and no cancellation signal.
        if (options == null) {
            return null;
        }
        try {
            // Looked up on UploadOptions itself; if the library has no field of that name, the
            // lookup fails, null comes back, and that feature is simply not used.
            java.lang.reflect.Field field = UploadOptions.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(options);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    // ---- account ----

    public void requestSmsCode(String phone, RequestCallback callback) {
        // Same single phone pair as sendVerifyCode; only the operation name differs.
        post("requestSmsCode", callback, "phone", phone);
    }

    public void sendVerifyCode(String phone, RequestCallback callback) {
        post("sendVerifyCode", callback, "phone", phone);
    }

    public void loginBySms(String username, RequestCallback callback) {
        // Only the user name is posted; a null name still goes out as an empty value, so the pair
        // is always present.
        post("loginBySms", callback, "username", username);
    }

    public void bindAccount(String username, String password, String extra1, String extra2, String extra3,
                            RequestCallback callback) {
        // Five pairs; the server reads them by name, so their order only matters when reading the
        // raw body.
        post("bindAccount", callback, "username", username, "password", password, "extra1", extra1,
                "extra2", extra2, "extra3", extra3);
    }

    public void bindLogin(String loginName, String password, String openId, String platform, String token,
                          RequestCallback callback) {
        // The token travels in the form body like every other value, not in a header.
        post("bindLogin", callback, "loginName", loginName, "password", password, "openId", openId,
                "platform", platform, "token", token);
    }

    public void checkAccount(String loginUsername, String phone, String type, RequestCallback callback) {
        // All three pairs always go out; a null phone or type is sent as an empty value.
        post("checkAccount", callback, "loginUsername", loginUsername, "phone", phone, "type", type);
    }

    /** Creates an account; extra1..3 are the third-party or e-Shimin ids to bind to it (may be empty). */
    public void createAccount(String loginUsername, String phone, String password, String extra1, String extra2,
                              String extra3, RequestCallback callback) {
        post("createAccount", callback, "loginUsername", loginUsername, "phone", phone, "password", password,
                "extra1", extra1, "extra2", extra2, "extra3", extra3);
    }

    public void getAccountDetail(String accountId, RequestCallback callback) {
        post("getAccountDetail", callback, "accountId", accountId);
    }

    public void updateUserInfo(String userId, String nickName, String gender, String trueName, String userPic,
                               RequestCallback callback) {
        // userPic is sent as a plain string value; no file bytes go with this call.
        post("updateUserInfo", callback, "userId", userId, "nickName", nickName, "gender", gender,
                "trueName", trueName, "userPic", userPic);
    }

    /** The reply is the upgrade XML, not the JSON envelope. */
    public void checkUpgrade(RequestCallback callback) {
        // With no pairs the form is empty, yet the request is still a POST with the form content
        // type, and the reply comes back through the same three callbacks.
        post("checkUpgrade", callback);
    }

    // ---- home and courses ----

    public void queryStudyAllCourses(String userId, RequestCallback callback) {
        post("queryStudyAllCourses", callback, "userId", userId);
    }

    public void queryBannerCourses(RequestCallback callback) {
        // No pairs at all, so the body is empty, as in checkUpgrade.
        post("queryBannerCourses", callback);
    }

    public void queryMessageCount(String userId, RequestCallback callback) {
        post("queryMessageCount", callback, "userId", userId);
    }

    public void loadStudyShowMain(String userId, RequestCallback callback) {
        post("loadStudyShowMain", callback, "userId", userId);
    }

    public void searchStudyShowMain(String userId, String keyword, RequestCallback callback) {
        // post URL-encodes the keyword, so spaces and non-ASCII text arrive intact.
        post("searchStudyShowMain", callback, "userId", userId, "keyword", keyword);
    }

    public void queryStudyShowMain(String studentId, String studyPathId, RequestCallback callback) {
        // Keyed by studentId, not userId, alongside the path's id.
        post("queryStudyShowMain", callback, "studentId", studentId, "studyPathId", studyPathId);
    }

    public void searchCourse(String userId, String courseId, String keyword, String pageIndex, String pageSize,
                             RequestCallback callback) {
        // searchCourse, searchCourses and queryCourses send the same five pairs and differ only in
        // operation name; paging values arrive here already as text.
        post("searchCourse", callback, "userId", userId, "courseId", courseId, "keyword", keyword,
                "pageIndex", pageIndex, "pageSize", pageSize);
    }

    public void searchCourses(String userId, String courseId, String keyword, String pageIndex, String pageSize,
                              RequestCallback callback) {
        post("searchCourses", callback, "userId", userId, "courseId", courseId, "keyword", keyword,
                "pageIndex", pageIndex, "pageSize", pageSize);
    }

    public void queryCourses(String userId, String courseId, String keyword, String pageIndex, String pageSize,
                             RequestCallback callback) {
        post("queryCourses", callback, "userId", userId, "courseId", courseId, "keyword", keyword,
                "pageIndex", pageIndex, "pageSize", pageSize);
    }

    public void joinClass(String userId, String classId, String classCode, String verifyText,
                          RequestCallback callback) {
        // classCode and verifyText may be null; they are then sent as empty values, still under
        // their names.
        post("joinClass", callback, "userId", userId, "classId", classId, "classCode", classCode,
                "verifyText", verifyText);
    }

    public void exitClass(String userId, String classId, RequestCallback callback) {
        post("exitClass", callback, "userId", userId, "classId", classId);
    }

    public void loadCourseKnowledge(String studentId, String courseId, RequestCallback callback) {
        // Keyed by studentId and courseId, like queryStudyShowMain's use of studentId.
        post("loadCourseKnowledge", callback, "studentId", studentId, "courseId", courseId);
    }

    public void loadStudyPaths(String knowlId, RequestCallback callback) {
        // Keyed by knowlId alone, with no user id.
        post("loadStudyPaths", callback, "knowlId", knowlId);
    }

    // ---- learning ----

    public void getQuestionList(String studyNodeId, RequestCallback callback) {
        post("getQuestionList", callback, "studyNodeId", studyNodeId);
    }

    public void submitLearnResult(String relStudentKnowlId, String relStudyNodeStudentId, String accuracy,
                                  String totalCount, String questionId, String answers, RequestCallback callback) {
        // accuracy and totalCount are passed through as text, so how they are formatted is left
        // entirely to the caller.
        post("submitLearnResult", callback, "relStudentKnowlId", relStudentKnowlId,
                "relStudyNodeStudentId", relStudyNodeStudentId, "accuracy", accuracy, "totalCount", totalCount,
                "questionId", questionId, "answers", answers);
    }

    public void submitExerciseResult(String relStudentKnowlId, String relStudyNodeStudentId, String score,
                                     String type, String answerOne, String answerTwo, RequestCallback callback) {
        // Like the other submit calls of this group, it leads with relStudentKnowlId and
        // relStudyNodeStudentId.
        post("submitExerciseResult", callback, "relStudentKnowlId", relStudentKnowlId,
                "relStudyNodeStudentId", relStudyNodeStudentId, "score", score, "type", type,
                "answerOne", answerOne, "answerTwo", answerTwo);
    }

    public void submitMarkScore(String relStudentKnowlId, String relStudyNodeStudentId, String score,
                                String learnTime, String extra1, String extra2, RequestCallback callback) {
        // learnTime is sent as the caller's text; no unit is added here.
        post("submitMarkScore", callback, "relStudentKnowlId", relStudentKnowlId,
                "relStudyNodeStudentId", relStudyNodeStudentId, "score", score, "learnTime", learnTime,
                "extra1", extra1, "extra2", extra2);
    }

    public void submitExerciseScore(String relStudentKnowlId, String relStudyNodeStudentId, String answerIndex,
                                    String answerScore, String extra1, String extra2, RequestCallback callback) {
        post("submitExerciseScore", callback, "relStudentKnowlId", relStudentKnowlId,
                "relStudyNodeStudentId", relStudyNodeStudentId, "answerIndex", answerIndex,
                "answerScore", answerScore, "extra1", extra1, "extra2", extra2);
    }

    public void submitStudyStar(String studyPathStudentInfoId, String questionType, RequestCallback callback) {
        // Keyed by studyPathStudentInfoId, as submitFlowState is.
        post("submitStudyStar", callback, "studyPathStudentInfoId", studyPathStudentInfoId,
                "questionType", questionType);
    }

    public void submitFlowState(String studyPathStudentInfoId, String questionId, RequestCallback callback) {
        post("submitFlowState", callback, "studyPathStudentInfoId", studyPathStudentInfoId,
                "questionId", questionId);
    }

    public void submitLearnTime(String subject, String type, String elapsedTime, RequestCallback callback) {
        // Carries no user id; only subject, type and elapsed time are sent.
        post("submitLearnTime", callback, "subject", subject, "type", type, "elapsedTime", elapsedTime);
    }

    // ---- homework and uploads ----

    public void getHomeworkList(String userId, String page, String pageSize, String type,
                                RequestCallback callback) {
        // Pages by page and pageSize, where getMessageList pages by an offset.
        post("getHomeworkList", callback, "userId", userId, "page", page, "pageSize", pageSize, "type", type);
    }

    public void getHomeworkInfo(String accessToken, String homeworkId, RequestCallback callback) {
        // Sends accessToken, where loadHomeworkInfo sends userToken, each with the same
        // homeworkId.
        post("getHomeworkInfo", callback, "accessToken", accessToken, "homeworkId", homeworkId);
    }

    public void loadHomeworkInfo(String userToken, String homeworkId, RequestCallback callback) {
        post("loadHomeworkInfo", callback, "userToken", userToken, "homeworkId", homeworkId);
    }

    /** The resource ids go as one comma-separated value. */
    public void submitHomeworkResources(String userToken, String homeworkId, String classId, String content,
                                        List<String> resourceIds, RequestCallback callback) {
        // Example: ["7", "9"] becomes 7,9; a null or empty list sends resourceIds as an empty
        // value.
        StringBuilder ids = new StringBuilder();
        if (resourceIds != null) {
            for (String id : resourceIds) {
                if (ids.length() > 0) {
                    ids.append(',');
                }
                ids.append(id);
            }
        }
        post("submitHomeworkResources", callback, "userToken", userToken, "homeworkId", homeworkId,
                "classId", classId, "content", content, "resourceIds", ids.toString());
    }

    public void uploadLocalItem(String userToken, ResourceLocalItem localItem, RequestCallback callback) {
        // localItem must not be null, since its getters are called while the pairs are built,
        // before any request is made.
        post("uploadLocalItem", callback, "userToken", userToken, "fileName", localItem.getFileName(),
                "filePath", localItem.getFilePath(), "persistentid", localItem.getPersistentid(),
                "totalSize", localItem.getTotalSize(), "type", localItem.getType());
    }

    public void getUploadToken(RequestCallback callback) {
        // No pairs; the reply is expected to carry the token that uploadFile then takes.
        post("getUploadToken", callback);
    }

    // ---- notes and wrong questions ----

    public void queryNotes(String userId, String pageStart, String pageSize, String courseId, String noteType,
                           String keyword, String studyNodeId, RequestCallback callback) {
        // Seven filter pairs; paging here starts from pageStart rather than a page index.
        post("queryNotes", callback, "userId", userId, "pageStart", pageStart, "pageSize", pageSize,
                "courseId", courseId, "noteType", noteType, "keyword", keyword, "studyNodeId", studyNodeId);
    }

    public void updateNote(String noteId, String content, RequestCallback callback) {
        post("updateNote", callback, "noteId", noteId, "content", content);
    }

    public void deleteNote(String noteId, RequestCallback callback) {
        // Only the note id is sent; the result is known only from the callback.
        post("deleteNote", callback, "noteId", noteId);
    }

    public void getWrongQuestionList(String userId, int pageIndex, int pageSize, RequestCallback callback) {
        // The ints become decimal text, so 2 and 20 are sent as pageIndex=2&pageSize=20.
        post("getWrongQuestionList", callback, "userId", userId, "pageIndex", String.valueOf(pageIndex),
                "pageSize", String.valueOf(pageSize));
    }

    public void deleteWrongQuestion(String questionId, RequestCallback callback) {
        // Only the question id is sent; no user id goes with it.
        post("deleteWrongQuestion", callback, "questionId", questionId);
    }

    // ---- parent/student binding ----

    public void getStudentBindings(String userId, RequestCallback callback) {
        // getStudentBindings, getParentBindings and getBindingNotices all send just userId and
        // differ only in operation name.
        post("getStudentBindings", callback, "userId", userId);
    }

    public void getParentBindings(String userId, RequestCallback callback) {
        post("getParentBindings", callback, "userId", userId);
    }

    public void getBindingNotices(String userId, RequestCallback callback) {
        post("getBindingNotices", callback, "userId", userId);
    }

    /**
     * A request: (account, "", userId, "0", source type). A decision on an existing binding:
     * ("", fromUserId, toUserId, "", "3" agree | "2" refuse | "4" delete).
     */
    public void submitBinding(String account, String fromUserId, String toUserId, String state, String type,
                              RequestCallback callback) {
        // Both forms described above post all five names; the empty ones go out as empty values.
        post("submitBinding", callback, "account", account, "fromUserId", fromUserId, "toUserId", toUserId,
                "state", state, "type", type);
    }

    // ---- contacts and classes ----

    public void searchContacts(String userToken, String type, String keyword, String page, String pageSize,
                               String classId, String flag, RequestCallback callback) {
        // Sends userToken and page, where getContactList sends userId and pageIndex; the other
        // five pairs match.
        post("searchContacts", callback, "userToken", userToken, "type", type, "keyword", keyword, "page", page,
                "pageSize", pageSize, "classId", classId, "flag", flag);
    }

    public void getContactList(String userId, String type, String keyword, String pageIndex, String pageSize,
                               String classId, String flag, RequestCallback callback) {
        post("getContactList", callback, "userId", userId, "type", type, "keyword", keyword,
                "pageIndex", pageIndex, "pageSize", pageSize, "classId", classId, "flag", flag);
    }

    public void getClassList(String userId, String type, String keyword, String pageIndex, String pageSize,
                             String courseId, String flag, RequestCallback callback) {
        // Same seven-pair shape as getContactList, with courseId in place of classId.
        post("getClassList", callback, "userId", userId, "type", type, "keyword", keyword,
                "pageIndex", pageIndex, "pageSize", pageSize, "courseId", courseId, "flag", flag);
    }

    public void getClassList(String courseId, RequestCallback callback) {
        // Posts to the same getClassList operation as the overload above, but sends only courseId
        // and none of the six filter pairs.
        post("getClassList", callback, "courseId", courseId);
    }

    public void getCourseList(String userId, RequestCallback callback) {
        post("getCourseList", callback, "userId", userId);
    }

    /** Contacts with their circle privacy state (contactState). */
    public void getContacterRightList(String userId, String pageIndex, String pageSize, RequestCallback callback) {
        // Pages with pageIndex and pageSize, like getCircleList.
        post("getContacterRightList", callback, "userId", userId, "pageIndex", pageIndex, "pageSize", pageSize);
    }

    // ---- class circle ----

    public void getCircleList(String userId, String pageIndex, String pageSize, RequestCallback callback) {
        post("getCircleList", callback, "userId", userId, "pageIndex", pageIndex, "pageSize", pageSize);
    }

    public void getActionDetail(String userId, String actionId, RequestCallback callback) {
        post("getActionDetail", callback, "userId", userId, "actionId", actionId);
    }

    public void praiseAction(String userId, String actionId, RequestCallback callback) {
        // praiseAction and commentAction both send userId and actionId; only commentAction adds
        // content.
        post("praiseAction", callback, "userId", userId, "actionId", actionId);
    }

    public void commentAction(String userId, String actionId, String content, RequestCallback callback) {
        post("commentAction", callback, "userId", userId, "actionId", actionId, "content", content);
    }

    public void getCircleNews(String userId, String pageIndex, String pageSize, String type,
                              RequestCallback callback) {
        // Pages like getCircleList, plus a type pair.
        post("getCircleNews", callback, "userId", userId, "pageIndex", pageIndex, "pageSize", pageSize,
                "type", type);
    }

    public void getCircleRight(String token, String userId, RequestCallback callback) {
        // Sends both token and userId; setCircleRight adds the two flags as the caller's text.
        post("getCircleRight", callback, "token", token, "userId", userId);
    }

    public void setCircleRight(String token, String userId, String visibleFlag, String filterFlag,
                               RequestCallback callback) {
        post("setCircleRight", callback, "token", token, "userId", userId, "visibleFlag", visibleFlag,
                "filterFlag", filterFlag);
    }

    public void publishAction(String accountId, String title, String content, String resources, String parentLook,
                              String studentLook, String lookAble, String lookUnable, String authType,
                              String actionType, String commentable, String praisable, RequestCallback callback) {
        // Twelve pairs, the most of any call here; resources is a single string, so several
        // resources must be joined by the caller first.
        post("publishAction", callback, "accountId", accountId, "title", title, "content", content,
                "resources", resources, "parentLook", parentLook, "studentLook", studentLook, "lookAble", lookAble,
                "lookUnable", lookUnable, "authType", authType, "actionType", actionType,
                "commentable", commentable, "praisable", praisable);
    }

    // ---- notices and messages ----

    public void getAnnounceList(String userId, String page, String pageSize, RequestCallback callback) {
        // getAnnounceList and getNoticeList send the same three pairs and differ only in operation
        // name.
        post("getAnnounceList", callback, "userId", userId, "page", page, "pageSize", pageSize);
    }

    public void getNoticeList(String userId, String page, String pageSize, RequestCallback callback) {
        post("getNoticeList", callback, "userId", userId, "page", page, "pageSize", pageSize);
    }

    /** receiverIds: comma-separated user or class ids. */
    public void sendNotice(String userId, String receiverIds, String title, String content,
                           RequestCallback callback) {
        post("sendNotice", callback, "userId", userId, "receiverIds", receiverIds, "title", title,
                "content", content);
    }

    /** offset: the index of the first message (the list pages by offset). */
    public void getMessageList(String userId, String offset, String pageSize, RequestCallback callback) {
        // Unlike the page-based lists, it passes the index of the first message.
        post("getMessageList", callback, "userId", userId, "offset", offset, "pageSize", pageSize);
    }

    public void updateMessageStatus(String userId, String messageId, String stat, RequestCallback callback) {
        // stat is sent as the caller's text, with userId and messageId.
        post("updateMessageStatus", callback, "userId", userId, "messageId", messageId, "stat", stat);
    }

    /** message: the message replied to, sent as its JSON (or as is when it is a String). */
    public void sendMessage(String said, String type, String content, String attachment, String title, String stat,
                            Object message, RequestCallback callback) {
        // A null message stays null, and post then sends it as empty; a String is sent unchanged,
        // and anything else as Gson's JSON of its fields.
        String original = message == null || message instanceof String ? (String) message
                : new Gson().toJson(message);
        post("sendMessage", callback, "said", said, "type", type, "content", content, "attachment", attachment,
                "title", title, "stat", stat, "message", original);
    }
}
