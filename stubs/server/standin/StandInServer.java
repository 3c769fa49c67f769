// Stand-in for the school's backend server, which can't be had: it serves every operation that
// com.belvalin.foundation_util.api.ApiClient calls (POST /<operation>, form-encoded) from its own
// in-memory data, seeded from stubs/server/data.json, and stores and serves files (GET /files/<name>,
// and <name>-thumbnail as the same image).
package standin;


import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Start with {@link #start(int)} (port 0 picks a free port), read {@link #port()}, and {@link #stop()}.
 * Replies are {"code":"200","message":…,"result":…}; a refusal has another code and a message.
 * The starting data is read from the system property standin.data (default stubs/server/data.json).
 */
public class StandInServer {
    private static final String JSON = "application/json; charset=UTF-8";

    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final JsonObject db;
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int seq = 1000;
    /** The current request's parameters and the base URL built from its Host header. */
    private Map<String, String> args = new HashMap<>();
    private String base = "";

    public static StandInServer start(int port) throws IOException {
        return new StandInServer(port);
    }

    private StandInServer(int port) throws IOException {
        String path = System.getProperty("standin.data", "stubs/server/data.json");
        db = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8))
                .getAsJsonObject();
        seedFiles();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last SMS code issued to the phone (for tests), or null. */
    public String lastCode(String phone) {
        return smsCodes.get(phone);
    }

    public static void main(String[] args) throws Exception {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("Stand-in server listening on http://localhost:" + server.port() + "/");
        Thread.currentThread().join();
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            byte[] body = readAll(ex.getRequestBody());
            String path = ex.getRequestURI().getPath();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            Map<String, String> p = new HashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), p);
            if (!path.equals("/upload") && (type == null || type.contains("form-urlencoded"))) {
                parseForm(new String(body, StandardCharsets.UTF_8), p);
            }
            String host = ex.getRequestHeaders().getFirst("Host");
            synchronized (this) {
                args = p;
                base = "http://" + (host == null ? "localhost:" + port() : host) + "/";
                if (path.startsWith("/files/")) {
                    // NAME-thumbnail is the image host's thumbnail style of NAME: the image itself
                    String name = path.substring("/files/".length()).replaceFirst("-thumbnail$", "");
                    byte[] data = name.equals("upgrade.xml") && !files.containsKey(name)
                            ? upgradeXml().getBytes(StandardCharsets.UTF_8) : files.get(name);
                    if (data == null) {
                        send(ex, 404, "text/plain", ("no file " + name).getBytes(StandardCharsets.UTF_8));
                    } else {
                        send(ex, 200, contentType(name), data);
                    }
                } else if (path.equals("/shimin/authorize")) {
                    send(ex, 200, "text/html; charset=UTF-8", shiminPage().getBytes(StandardCharsets.UTF_8));
                } else if (path.equals("/upload")) {
                    send(ex, 200, JSON, upload(body).getBytes(StandardCharsets.UTF_8));
                } else {
                    String op = path.substring(1);
                    String reply = dispatch(op);
                    if (reply == null) {
                        send(ex, 404, "text/plain", ("no operation " + op).getBytes(StandardCharsets.UTF_8));
                    } else {
                        send(ex, 200, op.equals("checkUpgrade") ? "text/xml; charset=UTF-8" : JSON,
                                reply.getBytes(StandardCharsets.UTF_8));
                    }
                }
            }
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        OutputStream out = ex.getResponseBody();
        out.write(data);
        out.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        for (int n; (n = in.read(chunk)) > 0; ) {
            out.write(chunk, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseForm(String form, Map<String, String> into) throws UnsupportedEncodingException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private String dispatch(String op) {
        switch (op) {
            case "requestSmsCode": return smsCode(false);
            case "sendVerifyCode": return smsCode(true);
            case "loginBySms": return loginBySms();
            case "bindAccount": return bindExisting(arg("username"), new String[] {"extra1", "extra2", "extra3"},
                    new String[] {arg("extra1"), arg("extra2"), arg("extra3")});
            case "bindLogin": return bindExisting(arg("loginName"), new String[] {"platform" + arg("platform")},
                    new String[] {arg("openId")});
            case "checkAccount": return checkAccount();
            case "createAccount": return createAccount();
            case "getAccountDetail": return accountDetail();
            case "updateUserInfo": return updateUserInfo();
            case "checkUpgrade": return upgradeXml();
            case "queryStudyAllCourses": return studyAllCourses();
            case "queryBannerCourses": return bannerCourses();
            case "queryMessageCount": return messageCount();
            case "loadStudyShowMain": return loadStudyShowMain();
            case "searchStudyShowMain": return searchStudyShowMain();
            case "queryStudyShowMain": return queryStudyShowMain();
            case "searchCourse": case "searchCourses": case "queryCourses": return searchCourses();
            case "joinClass": return joinClass();
            case "exitClass": return exitClass();
            case "loadCourseKnowledge": return courseKnowledge();
            case "loadStudyPaths": return studyPaths();
            case "getQuestionList": return questionList();
            case "submitLearnResult": return learned(num(arg("accuracy"), -1), num(arg("totalCount"), -1), "questionId", "answers");
            case "submitExerciseResult": return learned(num(arg("score"), -1), -1, "answerOne", "answerTwo");
            case "submitMarkScore": return learned(num(arg("score"), -1), num(arg("learnTime"), -1));
            case "submitExerciseScore": return learned(num(arg("answerScore"), -1), -1);
            case "submitStudyStar": return studyStar(arg("questionType"));
            case "submitFlowState": return studyStar(arg("questionId"));
            case "submitLearnTime": return learnTime();
            case "getHomeworkList": return homeworkList();
            case "getHomeworkInfo": return homeworkInfo(arg("accessToken"));
            case "loadHomeworkInfo": return homeworkInfo(arg("userToken"));
            case "submitHomeworkResources": return submitHomework();
            case "uploadLocalItem": return uploadLocalItem();
            case "getUploadToken": return ok("获取成功", "up-" + Long.toHexString(random.nextLong()));
            case "queryNotes": return queryNotes();
            case "updateNote": return updateNote();
            case "deleteNote": return deleteNote();
            case "getWrongQuestionList": return wrongQuestions();
            case "deleteWrongQuestion": return remove("wrongQuestions", "wrongQuestionId", arg("questionId"), "错题不存在");
            case "getStudentBindings": return bindings("student", "student_array");
            case "getParentBindings": return bindings("parent", "parent_array");
            case "getBindingNotices": return bindingNotices();
            case "submitBinding": return submitBinding();
            case "searchContacts": return contacts(arg("userToken"), arg("page"));
            case "getContactList": return contacts(arg("userId"), arg("pageIndex"));
            case "getContacterRightList": return contacterRights();
            case "getClassList": return args.containsKey("userId") ? classRights() : classesOfCourse();
            case "getCourseList": return courseList();
            case "getCircleList": return circleList();
            case "getActionDetail": return actionDetail();
            case "praiseAction": return praise();
            case "commentAction": return comment();
            case "getCircleNews": return circleNews();
            case "getCircleRight": return circleRight();
            case "setCircleRight": return setCircleRight();
            case "publishAction": return publishAction();
            case "getAnnounceList": return announceList();
            case "getNoticeList": return noticeList();
            case "sendNotice": return sendNotice();
            case "getMessageList": return messageList();
            case "updateMessageStatus": return updateMessageStatus();
            case "sendMessage": return sendMessage();
            default: return null;
        }
    }

    // ---- helpers ----

    private String arg(String name) {
        String value = args.get(name);
        return value == null ? "" : value.trim();
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static int num(String text, int fallback) {
        try {
            return (int) Double.parseDouble(text.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    /** Builds an object from key/value pairs (String, Number, Boolean or JsonElement values). */
    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            Object v = kv[i + 1];
            String k = (String) kv[i];
            if (v instanceof JsonElement) o.add(k, (JsonElement) v);
            else if (v instanceof Number) o.addProperty(k, (Number) v);
            else if (v instanceof Boolean) o.addProperty(k, (Boolean) v);
            else o.addProperty(k, v == null ? "" : v.toString());
        }
        return o;
    }

    private static String ok(String message, Object result) {
        return obj("code", "200", "message", message, "result", result).toString();
    }

    private static String ok(Object result) {
        return ok("操作成功", result);
    }

    private static String fail(String code, String message) {
        return obj("code", code, "message", message, "result", "").toString();
    }

    private JsonArray table(String name) {
        if (!db.has(name)) db.add(name, new JsonArray());
        return db.getAsJsonArray(name);
    }

    private List<JsonObject> rows(String table, Predicate<JsonObject> keep) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : table(table)) {
            if (keep.test(e.getAsJsonObject())) list.add(e.getAsJsonObject());
        }
        return list;
    }

    private JsonObject find(String table, String key, String value) {
        List<JsonObject> list = rows(table, r -> !value.isEmpty() && value.equals(str(r, key)));
        return list.isEmpty() ? null : list.get(0);
    }

    /** Lists are kept newest first. */
    private void prepend(String table, JsonObject row) {
        JsonArray rows = new JsonArray();
        rows.add(row);
        rows.addAll(table(table));
        db.add(table, rows);
    }

    private String remove(String table, String key, String value, String missing) {
        JsonObject row = find(table, key, value);
        if (row == null) return fail("004", missing);
        table(table).remove(row);
        return ok("删除成功", "");
    }

    private static JsonArray array(List<? extends JsonElement> items) {
        JsonArray array = new JsonArray();
        items.forEach(array::add);
        return array;
    }

    private static List<String> strings(JsonObject o, String key) {
        List<String> list = new ArrayList<>();
        if (o.has(key) && o.get(key).isJsonArray()) {
            for (JsonElement e : o.getAsJsonArray(key)) list.add(e.getAsString());
        }
        return list;
    }

    /** size items from index from. */
    private static JsonArray page(List<JsonObject> items, int from, int size) {
        JsonArray page = new JsonArray();
        for (int i = Math.max(from, 0); i < items.size() && page.size() < (size > 0 ? size : 10); i++) {
            page.add(items.get(i));
        }
        return page;
    }

    private static JsonArray pageFromZero(List<JsonObject> items, String page, String size) {
        int n = num(size, 10);
        return page(items, num(page, 0) * n, n);
    }

    private static JsonArray pageFromOne(List<JsonObject> items, String page, String size) {
        int n = num(size, 10);
        return page(items, (Math.max(num(page, 1), 1) - 1) * n, n);
    }

    private String nextId(String prefix) {
        return prefix + (++seq);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    private static boolean has(String text, String keyword) {
        return keyword.isEmpty() || text.toLowerCase().contains(keyword.toLowerCase());
    }

    /** A path under /files/ becomes an absolute URL on this server. */
    private String url(String path) {
        return path.startsWith("/") ? base + path.substring(1) : path;
    }

    /** A user by id, login name or phone. */
    private JsonObject user(String key) {
        for (String field : new String[] {"id", "nm", "phone"}) {
            JsonObject u = find("users", field, key);
            if (u != null) return u;
        }
        return null;
    }

    private static String displayName(JsonObject u) {
        for (String key : new String[] {"truename", "nickname", "nm"}) {
            if (!str(u, key).isEmpty()) return str(u, key);
        }
        return "";
    }

    private JsonObject account(JsonObject u) {
        return obj("id", str(u, "id"), "nm", str(u, "nm"), "nickname", str(u, "nickname"), "truename", str(u, "truename"),
                "gender", str(u, "gender"), "userpic", url(str(u, "userpic")), "stuno", str(u, "stuno"),
                "phone", str(u, "phone"));
    }

    private List<JsonObject> classesOf(String userId) {
        return rows("classes", c -> strings(c, "members").contains(userId) || str(c, "teacher").equals(userId));
    }

    /** Classmates, teachers of the user's classes and accounts bound to the user. */
    private Set<String> related(String userId) {
        Set<String> ids = new LinkedHashSet<>();
        for (JsonObject c : classesOf(userId)) {
            ids.addAll(strings(c, "members"));
            ids.add(str(c, "teacher"));
        }
        for (JsonObject b : rows("bindings", b -> str(b, "status").equals("2"))) {
            if (str(b, "from").equals(userId)) ids.add(str(b, "to"));
            if (str(b, "to").equals(userId)) ids.add(str(b, "from"));
        }
        ids.remove(userId);
        ids.remove("");
        return ids;
    }

    // ---- account ----

    private String smsCode(boolean registeredOnly) {
        String phone = arg("phone");
        if (!phone.matches("1\\d{10}")) return fail("001", "请输入正确的手机号！");
        if (registeredOnly && find("users", "phone", phone) == null) return fail("304", "该手机号尚未注册");
        String code = String.format("%06d", random.nextInt(1000000));
        // No SMS goes out, unlike the real server, which texts the code; here it is kept for
        // lastCode and returned in the reply.
        smsCodes.put(phone, code);
        return ok("验证码已发送", code);
    }

    private String loginBySms() {
        JsonObject u = user(arg("username"));
        return u == null ? fail("304", "用户不存在，请先注册") : ok("登录成功", account(u));
    }

    /** Logs in with login name and password, then binds the given third-party ids to the account. */
    private String bindExisting(String login, String[] keys, String[] ids) {
        JsonObject u = user(login);
        if (u == null || !str(u, "password").equals(arg("password"))) return fail("304", "用户不存在或密码错误！");
        String refused = bindIds(u, keys, ids);
        return refused != null ? refused : ok("绑定成功", account(u));
    }

    private String bindIds(JsonObject u, String[] keys, String[] ids) {
        JsonObject bound = u.has("bound") ? u.getAsJsonObject("bound") : new JsonObject();
        for (int i = 0; i < keys.length; i++) {
            String key = keys[i], id = ids[i];
            if (id.isEmpty()) continue;
            if (!rows("users", o -> o != u && o.has("bound") && str(o.getAsJsonObject("bound"), key).equals(id)).isEmpty()) {
                return fail("300", "此QQ等账号已被绑定！");
            }
            if (!str(bound, key).isEmpty() && !str(bound, key).equals(id)) return fail("366", "此用户已绑定其他第三方账号！");
        }
        for (int i = 0; i < keys.length; i++) {
            if (!ids[i].isEmpty()) bound.addProperty(keys[i], ids[i]);
        }
        u.add("bound", bound);
        return null;
    }

    private String accountRefusal() {
        if (!arg("phone").matches("1\\d{10}")) return fail("001", "请输入正确的手机号！");
        if (find("users", "phone", arg("phone")) != null) return fail("302", "该手机号已被注册");
        if (user(arg("loginUsername")) != null) return fail("305", "该用户名已被使用");
        return null;
    }

    private String checkAccount() {
        String refused = accountRefusal();
        return refused != null ? refused : ok("可以使用", "");
    }

    private String createAccount() {
        String refused = accountRefusal();
        if (refused != null) return refused;
        if (arg("password").length() < 6) return fail("001", "密码不能少于6位");
        String name = arg("loginUsername").isEmpty() ? arg("phone") : arg("loginUsername");
        JsonObject u = obj("id", nextId("u"), "nm", name, "phone", arg("phone"), "password", arg("password"),
                "role", "student", "nickname", name, "truename", "", "gender", "0", "userpic", "", "stuno", "");
        refused = bindIds(u, new String[] {"extra1", "extra2", "extra3"},
                new String[] {arg("extra1"), arg("extra2"), arg("extra3")});
        if (refused != null) return refused;
        table("users").add(u);
        return ok("创建成功", account(u));
    }

    private String accountDetail() {
        JsonObject u = user(arg("accountId"));
        return u == null ? fail("304", "用户不存在") : ok(account(u));
    }

    private String updateUserInfo() {
        JsonObject u = user(arg("userId"));
        if (u == null) return fail("304", "用户不存在");
        String[][] fields = {{"nickName", "nickname"}, {"gender", "gender"}, {"trueName", "truename"}, {"userPic", "userpic"}};
        for (String[] f : fields) {
            if (!arg(f[0]).isEmpty()) u.addProperty(f[1], arg(f[0]));
        }
        return ok("修改成功", account(u));
    }

    private String upgradeXml() {
        JsonObject up = db.getAsJsonObject("upgrade");
        return "<student><version>" + str(up, "version") + "</version><url>" + url(str(up, "file"))
                + "</url><must>" + str(up, "must") + "</must></student>";
    }

    private String shiminPage() {
        String redirect = arg("redirectUrl");
        if (redirect.isEmpty()) return "<html><body>缺少 redirectUrl</body></html>";
        String target = redirect + (redirect.contains("?") ? "&" : "?") + "code=es" + Long.toHexString(random.nextLong());
        String href = target.replace("&", "&amp;").replace("\"", "&quot;");
        return "<html><head><meta charset=\"UTF-8\"><title>e-Shimin 授权</title></head><body>"
                + "<h3>e-Shimin 授权（本地替身）</h3><p>同意将您的身份信息授权给 iSmile 学生端。</p>"
                + "<p><a id=\"authorize\" href=\"" + href + "\">同意授权</a></p></body></html>";
    }

    // ---- courses and classes ----

    private JsonObject courseOut(JsonObject c, String userId) {
        String id = str(c, "courseId");
        Set<String> students = new LinkedHashSet<>();
        List<JsonObject> classes = new ArrayList<>();
        for (JsonObject k : rows("classes", k -> str(k, "courseId").equals(id))) {
            students.addAll(strings(k, "members"));
            classes.add(obj("id", str(k, "id"), "name", str(k, "name"), "code", str(k, "code"), "type", str(k, "type"),
                    "isJoin", strings(k, "members").contains(userId)));
        }
        return obj("courseId", id, "courseName", str(c, "courseName"), "courseImg", url(str(c, "courseImg")),
                "courseDetail", str(c, "courseDetail"), "udate", str(c, "udate"),
                "knowlTotal", String.valueOf(rows("knowledge", k -> str(k, "courseId").equals(id)).size()),
                "studentTotal", String.valueOf(students.size()), "classes", array(classes),
                "outline", c.has("outline") ? c.get("outline") : new JsonArray());
    }

    private String searchCourses() {
        String id = arg("courseId"), keyword = arg("keyword");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject c : rows("courses", c -> (id.isEmpty() || str(c, "courseId").equals(id) || has(str(c, "courseName"), id))
                && (has(str(c, "courseName"), keyword) || has(str(c, "courseDetail"), keyword)))) {
            found.add(courseOut(c, arg("userId")));
        }
        if (found.isEmpty()) return fail("004", "没有找到相关课程");
        return ok(obj("data", pageFromZero(found, arg("pageIndex"), arg("pageSize"))));
    }

    private String studyAllCourses() {
        if (user(arg("userId")) == null) return fail("304", "用户不存在");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject k : rows("classes", k -> strings(k, "members").contains(arg("userId")))) {
            JsonObject c = find("courses", "courseId", str(k, "courseId"));
            list.add(obj("classesId", str(k, "id"), "courseId", str(c, "courseId"), "courseName", str(c, "courseName"),
                    "coursePicPath", url(str(c, "courseImg"))));
        }
        return ok(array(list));
    }

    /** Each banner is the code of an open class; it shows the class's course and joins that class. */
    private String bannerCourses() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement code : table("banners")) {
            JsonObject k = find("classes", "code", code.getAsString());
            JsonObject c = k == null ? null : find("courses", "courseId", str(k, "courseId"));
            if (c != null) list.add(obj("ID", str(k, "code"), "image", url(str(c, "courseImg")), "name", str(c, "courseName")));
        }
        return ok(array(list));
    }

    private String joinClass() {
        JsonObject u = user(arg("userId"));
        if (u == null) return fail("304", "用户不存在");
        JsonObject k = find("classes", arg("classId").isEmpty() ? "code" : "id",
                arg("classId").isEmpty() ? arg("classCode") : arg("classId"));
        if (k == null || (!arg("classCode").isEmpty() && !str(k, "code").equalsIgnoreCase(arg("classCode")))) {
            return fail("004", "班级码不正确，没有找到该班级");
        }
        String id = str(u, "id");
        if (strings(k, "members").contains(id)) return fail("301", "您已经在该班级中了");
        if (str(k, "type").equals("1")) {
            if (!k.has("pending")) k.add("pending", new JsonArray());
            k.getAsJsonArray("pending").add(obj("userId", id, "text", arg("verifyText"), "date", now()));
            return fail("005", "已发送加入申请，请等待老师验证");
        }
        if (!k.has("members")) k.add("members", new JsonArray());
        k.getAsJsonArray("members").add(id);
        return ok("加入成功", obj("classId", str(k, "id"), "courseId", str(k, "courseId")));
    }

    private String exitClass() {
        JsonObject k = find("classes", "id", arg("classId"));
        if (k == null) return fail("004", "班级不存在");
        JsonArray members = k.getAsJsonArray("members");
        for (Iterator<JsonElement> it = members.iterator(); it.hasNext(); ) {
            if (it.next().getAsString().equals(arg("userId"))) {
                it.remove();
                return ok("已退出班级", "");
            }
        }
        return fail("006", "您不在该班级中");
    }

    private String courseList() {
        Set<String> ids = new LinkedHashSet<>();
        classesOf(arg("userId")).forEach(k -> ids.add(str(k, "courseId")));
        List<JsonObject> list = new ArrayList<>();
        for (String id : ids) {
            list.add(obj("COURSE_ID", id, "COURSE_NAME", str(find("courses", "courseId", id), "courseName")));
        }
        return ok(array(list));
    }

    private String classesOfCourse() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject k : rows("classes", k -> str(k, "courseId").equals(arg("courseId")))) {
            list.add(obj("ID", str(k, "id"), "NAME", str(k, "name")));
        }
        return ok(obj("classArr", array(list)));
    }

    private String classRights() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject k : classesOf(arg("userId"))) {
            if (!has(str(k, "name"), arg("keyword"))) continue;
            list.add(obj("class_id", str(k, "id"), "class_name", str(k, "name"), "classState", "0",
                    "course_name", str(find("courses", "courseId", str(k, "courseId")), "courseName")));
        }
        return ok(obj("class_array", pageFromOne(list, arg("pageIndex"), arg("pageSize"))));
    }

    // ---- learning ----

    private JsonObject map(String name) {
        if (!db.has(name)) db.add(name, new JsonObject());
        return db.getAsJsonObject(name);
    }

    private JsonObject progress(String key) {
        if (!map("progress").has(key)) map("progress").add(key, new JsonObject());
        return map("progress").getAsJsonObject(key);
    }

    /** Reads progress without recording it. */
    private JsonObject peek(String key) {
        JsonObject pr = map("progress").getAsJsonObject(key);
        return pr == null ? new JsonObject() : pr;
    }

    /** Progress ids are prefix_userId_targetId; answers {userId, targetId} or null. */
    private String[] rel(String id, String prefix) {
        String[] parts = id.split("_", 3);
        return parts.length == 3 && parts[0].equals(prefix) && user(parts[1]) != null ? new String[] {parts[1], parts[2]} : null;
    }

    private String courseKnowledge() {
        String userId = arg("studentId");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject k : rows("knowledge", k -> str(k, "courseId").equals(arg("courseId")))) {
            String rel = "rk_" + userId + "_" + str(k, "knowlId");
            list.add(obj("knowlId", str(k, "knowlId"), "knowlName", str(k, "knowlName"),
                    "maxAccuracy", num(str(peek(rel), "maxAccuracy"), 0), "relstudentKnowlId", rel));
        }
        return ok(array(list));
    }

    private String studyPaths() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : rows("paths", p -> str(p, "knowlId").equals(arg("knowlId")))) {
            String suffix = "_" + str(p, "studyPathId");
            int learners = 0, time = 0, rated = 0, stars = 0;
            for (Map.Entry<String, JsonElement> e : map("progress").entrySet()) {
                if (!e.getKey().startsWith("pi_") || !e.getKey().endsWith(suffix)) continue;
                JsonObject pr = e.getValue().getAsJsonObject();
                learners++;
                time += num(str(pr, "studyTime"), 0);
                if (num(str(pr, "stars"), 0) > 0) {
                    rated++;
                    stars += num(str(pr, "stars"), 0);
                }
            }
            list.add(obj("studyPathId", str(p, "studyPathId"), "studyPathName", str(p, "studyPathName"),
                    "studyNodeArray", p.getAsJsonArray("nodes").size(), "studyNumber", String.valueOf(learners),
                    "avgPassTime", String.valueOf(learners == 0 ? 0 : time / learners),
                    "avgStudyAccess", rated == 0 ? str(p, "avgStudyAccess") : String.valueOf(Math.round((float) stars / rated))));
        }
        return ok(array(list));
    }

    private JsonObject showMain(String userId, JsonObject path) {
        String pathId = str(path, "studyPathId");
        JsonObject knowl = find("knowledge", "knowlId", str(path, "knowlId"));
        String courseId = str(knowl, "courseId");
        JsonObject pr = peek("pi_" + userId + "_" + pathId);
        List<JsonObject> nodes = new ArrayList<>();
        for (JsonElement e : path.getAsJsonArray("nodes")) {
            JsonObject n = e.getAsJsonObject();
            nodes.add(obj("studyNodeId", str(n, "studyNodeId"), "studyNodeName", str(n, "studyNodeName"),
                    "studyNodeType", str(n, "studyNodeType"), "testPattern", str(n, "testPattern"),
                    "resourcePath", url(str(n, "resourcePath")), "resourceName", str(n, "resourceName"),
                    "relStudyNodeStudentId", "ns_" + userId + "_" + str(n, "studyNodeId")));
        }
        boolean member = classesOf(userId).stream().anyMatch(k -> str(k, "courseId").equals(courseId));
        return obj("courseId", courseId, "hasAccess", member ? "1" : "0", "lastStudyNodeId", str(pr, "lastStudyNodeId"),
                "relStudentKnowl", "rk_" + userId + "_" + str(knowl, "knowlId"), "studyNodeArray", array(nodes),
                "studyPathId", pathId, "studyPathStudentInfoId", "pi_" + userId + "_" + pathId,
                "studyTime", String.valueOf(num(str(pr, "studyTime"), 0)));
    }

    private String queryStudyShowMain() {
        JsonObject path = find("paths", "studyPathId", arg("studyPathId"));
        if (user(arg("studentId")) == null) return fail("304", "用户不存在");
        return path == null ? fail("004", "学习法不存在") : ok(showMain(arg("studentId"), path));
    }

    private String loadStudyShowMain() {
        JsonObject u = user(arg("userId"));
        if (u == null) return fail("304", "用户不存在");
        JsonObject path = find("paths", "studyPathId", str(u, "lastStudy"));
        return path == null ? fail("404", "您还没有开始学习，先去选一门课程吧") : ok(showMain(str(u, "id"), path));
    }

    /** keyword: a study path id, a course id or part of a course name; the user's last path in it comes first. */
    private String searchStudyShowMain() {
        JsonObject u = user(arg("userId"));
        if (u == null) return fail("304", "用户不存在");
        String keyword = arg("keyword");
        List<JsonObject> paths = rows("paths", p -> {
            JsonObject c = find("courses", "courseId", str(find("knowledge", "knowlId", str(p, "knowlId")), "courseId"));
            return str(p, "studyPathId").equals(keyword) || str(c, "courseId").equals(keyword) || has(str(c, "courseName"), keyword);
        });
        if (paths.isEmpty()) return fail("404", "没有找到相关的学习内容");
        JsonObject path = paths.stream().filter(p -> str(p, "studyPathId").equals(str(u, "lastStudy"))).findFirst().orElse(paths.get(0));
        return ok(showMain(str(u, "id"), path));
    }

    private String questionList() {
        return ok(array(rows("questions", q -> str(q, "studyNodeId").equals(arg("studyNodeId")))));
    }

    private JsonObject pathOfNode(String nodeId) {
        for (JsonObject p : rows("paths", p -> true)) {
            for (JsonElement n : p.getAsJsonArray("nodes")) {
                if (str(n.getAsJsonObject(), "studyNodeId").equals(nodeId)) return p;
            }
        }
        return null;
    }

    /**
     * Records the path's study time, the running total in seconds that the app sends (none when
     * negative), for a node (ns_) or a path (pi_) and makes it the user's last study.
     */
    private boolean studied(String id, int seconds) {
        String[] node = rel(id, "ns"), info = rel(id, "pi");
        JsonObject path = node != null ? pathOfNode(node[1]) : info != null ? find("paths", "studyPathId", info[1]) : null;
        if (path == null) return false;
        String userId = node != null ? node[0] : info[0];
        JsonObject pr = progress("pi_" + userId + "_" + str(path, "studyPathId"));
        if (node != null) pr.addProperty("lastStudyNodeId", node[1]);
        if (seconds >= 0) pr.addProperty("studyTime", seconds);
        user(userId).addProperty("lastStudy", str(path, "studyPathId"));
        return true;
    }

    /**
     * A submitted score: best accuracy per knowledge point and time spent; the parameters named in
     * answerParams that hold a JSON list of answers (QuestionAnswersRequest) put wrong ones in the book.
     */
    private String learned(int score, int seconds, String... answerParams) {
        String[] knowl = rel(arg("relStudentKnowlId"), "rk");
        boolean node = studied(arg("relStudyNodeStudentId"), seconds);
        if (knowl == null && !node) return fail("004", "学习记录不存在");
        if (knowl != null && score >= 0) {
            JsonObject pr = progress(arg("relStudentKnowlId"));
            pr.addProperty("maxAccuracy", Math.max(score, num(str(pr, "maxAccuracy"), 0)));
        }
        String userId = knowl != null ? knowl[0] : rel(arg("relStudyNodeStudentId"), "ns")[0];
        for (String param : answerParams) {
            JsonArray answers;
            try {
                answers = JsonParser.parseString(arg(param)).getAsJsonArray();
            } catch (RuntimeException notAList) {
                continue;
            }
            for (JsonElement e : answers) {
                if (!e.isJsonObject()) continue;
                JsonObject answer = e.getAsJsonObject();
                String questionId = str(answer, "itemId");
                if (num(str(answer, "isTure"), 0) != 1 || find("questions", "TEST_QUESTIONS_ID", questionId) == null) continue;
                List<JsonObject> old = rows("wrongQuestions", w -> str(w, "userId").equals(userId) && str(w, "questionId").equals(questionId));
                JsonObject wrong = old.isEmpty() ? obj("wrongQuestionId", nextId("w"), "userId", userId, "questionId", questionId) : old.get(0);
                wrong.addProperty("wrongAnswers", str(answer, "itemAnswer"));
                if (old.isEmpty()) table("wrongQuestions").add(wrong);
            }
        }
        return ok("提交成功", "");
    }

    private String studyStar(String stars) {
        String id = arg("studyPathStudentInfoId");
        String[] info = rel(id, "pi");
        if (info == null || find("paths", "studyPathId", info[1]) == null) return fail("004", "学习记录不存在");
        int value = num(stars, 0);
        if (value < 1 || value > 5) return fail("001", "评分应为1到5");
        progress(id).addProperty("stars", value);
        return ok("提交成功", "");
    }

    private String learnTime() {
        int seconds = num(arg("elapsedTime"), -1);
        boolean any = studied(arg("subject"), seconds) | studied(arg("type"), seconds);
        return any ? ok("提交成功", "") : fail("004", "学习记录不存在");
    }

    // ---- homework and files ----

    private JsonObject latestSubmission(String homeworkId, String userId) {
        List<JsonObject> list = rows("submissions", x -> str(x, "homeworkId").equals(homeworkId) && str(x, "userId").equals(userId));
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    private String homeworkList() {
        JsonObject u = user(arg("userId"));
        if (u == null) return fail("304", "用户不存在");
        String userId = str(u, "id");
        Set<String> classIds = new LinkedHashSet<>();
        classesOf(userId).forEach(k -> classIds.add(str(k, "id")));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject h : rows("homework", h -> classIds.contains(str(h, "classId")))) {
            JsonObject sub = latestSubmission(str(h, "ID"), userId);
            boolean open = sub == null || str(sub, "score").equals("4") || str(sub, "access").equals("3");
            if (arg("type").equals("1") ? sub == null : !open) continue;
            list.add(obj("ID", str(h, "ID"), "classId", str(h, "classId"), "content", str(h, "content"), "course", str(h, "course"),
                    "score", str(sub, "score"), "access", str(sub, "access"), "time", str(h, "time")));
        }
        return ok(obj("data", pageFromZero(list, arg("page"), arg("pageSize"))));
    }

    private JsonObject resourceOut(JsonObject r) {
        String path = url(str(r, "path"));
        return obj("name", str(r, "name"), "path", path, "realPath", str(r, "realPath").isEmpty() ? path : url(str(r, "realPath")),
                "persistentid", str(r, "persistentid"), "type", str(r, "type"));
    }

    private String homeworkInfo(String token) {
        JsonObject h = find("homework", "ID", arg("homeworkId"));
        if (h == null) return fail("004", "作业不存在");
        String userId = str(user(token), "id");
        List<JsonObject> resources = new ArrayList<>(), history = new ArrayList<>();
        for (JsonElement r : h.getAsJsonArray("resources")) resources.add(resourceOut(r.getAsJsonObject()));
        for (JsonObject sub : rows("submissions", x -> str(x, "homeworkId").equals(str(h, "ID")) && str(x, "userId").equals(userId))) {
            List<JsonObject> files = new ArrayList<>();
            for (String id : strings(sub, "resources")) {
                JsonObject r = find("resources", "id", id);
                if (r != null) files.add(resourceOut(r));
            }
            // hadContent: the homework's own text, shown above the student's answer and grade
            history.add(0, obj("content", str(sub, "content"), "hadContent", str(h, "content"),
                    "score", str(sub, "score"), "resources", array(files)));
        }
        return ok(obj("content", str(h, "content"), "p_finshdate", str(h, "p_finshdate"), "resources", array(resources),
                "history", array(history)));
    }

    private String submitHomework() {
        JsonObject h = find("homework", "ID", arg("homeworkId"));
        JsonObject u = user(arg("userToken"));
        if (h == null) return fail("004", "作业不存在");
        if (u == null) return fail("304", "用户不存在");
        JsonArray ids = new JsonArray();
        for (String id : arg("resourceIds").split(",")) {
            if (id.trim().isEmpty()) continue;
            if (find("resources", "id", id.trim()) == null) return fail("004", "附件不存在：" + id);
            ids.add(id.trim());
        }
        if (ids.size() == 0 && arg("content").isEmpty()) return fail("001", "请填写内容或上传附件");
        String id = nextId("s");
        table("submissions").add(obj("id", id, "homeworkId", str(h, "ID"), "userId", str(u, "id"), "classId", arg("classId"),
                "content", arg("content"), "resources", ids, "score", "", "access", "0", "date", now()));
        return ok("提交成功", id);
    }

    private String uploadLocalItem() {
        String name = arg("fileName");
        if (name.isEmpty()) return fail("001", "缺少文件名");
        String path = files.containsKey(name) ? "/files/" + name : arg("filePath");
        String id = nextId("r");
        table("resources").add(obj("id", id, "name", name, "path", path, "realPath", path, "persistentid", arg("persistentid"),
                "type", arg("type"), "totalSize", arg("totalSize"), "userId", str(user(arg("userToken")), "id")));
        return ok("上传成功", id);
    }

    private String upload(byte[] body) {
        String key = arg("key").isEmpty() ? nextId("f") : arg("key").replace("/", "_");
        files.put(key, body);
        return obj("key", key, "persistentId", nextId("p")).toString();
    }

    // ---- notes and wrong questions ----

    private String queryNotes() {
        List<JsonObject> list = rows("notes", n -> str(n, "userId").equals(arg("userId"))
                && (arg("courseId").isEmpty() || str(n, "courseId").equals(arg("courseId")))
                && (arg("studyNodeId").isEmpty() || str(n, "studyNodeId").equals(arg("studyNodeId")))
                && (has(str(n, "content"), arg("keyword")) || has(str(n, "course"), arg("keyword"))));
        // pageSize is where the page ends: the list asks for 0/10, then 10/20, 20/30.
        int start = num(arg("pageStart"), 0);
        return ok(page(list, start, num(arg("pageSize"), start + 10) - start));
    }

    private String updateNote() {
        JsonObject note = find("notes", "ID", arg("noteId"));
        if (note == null) return fail("303", "笔记不存在");
        note.addProperty("content", arg("content"));
        note.addProperty("date", now());
        return ok("更新成功", "");
    }

    private String deleteNote() {
        JsonObject note = find("notes", "ID", arg("noteId"));
        if (note == null) return fail("303", "笔记不存在");
        table("notes").remove(note);
        return ok("删除成功", "");
    }

    private String wrongQuestions() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject w : rows("wrongQuestions", w -> str(w, "userId").equals(arg("userId")))) {
            JsonObject q = find("questions", "TEST_QUESTIONS_ID", str(w, "questionId"));
            if (q == null) continue;
            JsonObject out = obj("wrongQuestionId", str(w, "wrongQuestionId"), "wrongAnswers", str(w, "wrongAnswers"));
            for (String key : new String[] {"ANALY", "ANSWER", "CONTENT", "TYPE", "OPTIONS"}) {
                out.add("TEST_QUESTIONS_" + key, q.get("TEST_QUESTIONS_" + key));
            }
            list.add(out);
        }
        return ok(pageFromZero(list, arg("pageIndex"), arg("pageSize")));
    }

    // ---- binding ----

    private JsonObject bindingItem(JsonObject u, String stat) {
        return obj("user_id", str(u, "id"), "name", str(u, "nm"), "nickname", str(u, "nickname"), "true_name", str(u, "truename"),
                "true_name_stat", stat, "user_avatar", url(str(u, "userpic")));
    }

    private String bindings(String role, String key) {
        String me = arg("userId");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject b : rows("bindings", b -> str(b, "status").equals("2"))) {
            JsonObject other = str(b, "from").equals(me) ? user(str(b, "to")) : str(b, "to").equals(me) ? user(str(b, "from")) : null;
            if (other != null && str(other, "role").equals(role)) list.add(bindingItem(other, "2"));
        }
        return ok(obj(key, array(list)));
    }

    /** Requests to me: 0 waiting for me, 2 agreed, 3 refused; my own requests still waiting: 1. */
    private String bindingNotices() {
        String me = arg("userId");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject b : rows("bindings", b -> true)) {
            boolean mine = str(b, "from").equals(me);
            if (!mine && !str(b, "to").equals(me)) continue;
            String stat = mine && str(b, "status").equals("0") ? "1" : str(b, "status");
            JsonObject other = user(str(b, mine ? "to" : "from"));
            if (other != null) list.add(bindingItem(other, stat));
        }
        return ok(obj("parent_array", array(list)));
    }

    private List<JsonObject> bindingsBetween(String x, String y) {
        return rows("bindings", b -> (str(b, "from").equals(x) && str(b, "to").equals(y)) || (str(b, "from").equals(y) && str(b, "to").equals(x)));
    }

    /** A request (account given) or a decision on one: type 3 agree, 2 refuse, 4 delete. */
    private String submitBinding() {
        if (!arg("account").isEmpty()) {
            JsonObject me = user(arg("toUserId")), target = user(arg("account"));
            if (me == null) return fail("304", "用户不存在");
            if (target == null) return fail("011", "您输入的账号不存在");
            if (target == me || str(target, "role").equals("teacher")) return fail("013", "不能绑定这个账号");
            if (str(target, "role").equals("parent")) return fail("014", "您不能绑定您的家长");
            if (bindingsBetween(str(me, "id"), str(target, "id")).stream().anyMatch(b -> !str(b, "status").equals("3"))) {
                return fail("012", "您已经绑定了这个用户");
            }
            table("bindings").add(obj("from", str(me, "id"), "to", str(target, "id"), "status", "0", "type", arg("type")));
            return ok("绑定申请已发送", "");
        }
        String me = arg("fromUserId"), other = arg("toUserId");
        if (arg("type").equals("4")) {
            List<JsonObject> found = bindingsBetween(me, other);
            if (found.isEmpty()) return fail("004", "绑定关系不存在");
            found.forEach(table("bindings")::remove);
            return ok("已解除绑定", "");
        }
        if (!arg("type").equals("2") && !arg("type").equals("3")) return fail("001", "未知的绑定操作");
        List<JsonObject> waiting = rows("bindings", b -> str(b, "from").equals(other) && str(b, "to").equals(me) && str(b, "status").equals("0"));
        if (waiting.isEmpty()) return fail("004", "没有待处理的绑定申请");
        waiting.get(0).addProperty("status", arg("type").equals("3") ? "2" : "3");
        return ok(arg("type").equals("3") ? "已同意" : "已拒绝", "");
    }

    // ---- contacts ----

    private JsonObject right(String me, String other) {
        JsonObject r = map("circleRights").getAsJsonObject(me + "|" + other);
        return r != null ? r : obj("is_can_look", "0", "is_can_be_looked", "0");
    }

    private JsonObject contacter(String me, JsonObject c) {
        return obj("user_id", str(c, "id"), "user_name", str(c, "nm"), "user_nickname", str(c, "nickname"),
                "true_name", str(c, "truename"), "true_name_stat", str(c, "truename").isEmpty() ? "0" : "1",
                "user_avatar", url(str(c, "userpic")), "telephone", str(c, "phone"),
                "teacher_flag", str(c, "role").equals("teacher") ? "1" : "0",
                "contactState", str(right(me, str(c, "id")), "is_can_look"));
    }

    /** classId: "" for every class, else one or more class ids, comma-separated (the contacts filter). */
    private List<JsonObject> contactsOf(String me, String classId, String keyword) {
        List<JsonObject> ks = new ArrayList<>();
        for (String one : classId.split(",")) {
            JsonObject k = find("classes", "id", one.trim());
            if (k != null) ks.add(k);
        }
        List<JsonObject> list = new ArrayList<>();
        for (String id : related(me)) {
            JsonObject c = user(id);
            if (c == null || (!ks.isEmpty() && ks.stream().noneMatch(k -> strings(k, "members").contains(id) || str(k, "teacher").equals(id)))) continue;
            if (has(str(c, "nm") + str(c, "nickname") + str(c, "truename") + str(c, "phone"), keyword)) list.add(contacter(me, c));
        }
        return list;
    }

    private String contacts(String me, String page) {
        if (user(me) == null) return fail("304", "用户不存在");
        return ok(obj("item_array", pageFromOne(contactsOf(me, arg("classId"), arg("keyword")), page, arg("pageSize"))));
    }

    private String contacterRights() {
        if (user(arg("userId")) == null) return fail("304", "用户不存在");
        return ok(pageFromOne(contactsOf(arg("userId"), "", ""), arg("pageIndex"), arg("pageSize")));
    }

    // ---- circle ----

    private boolean visible(JsonObject post, String viewer) {
        String author = str(post, "user_id");
        if (author.equals(viewer)) return true;
        if (!related(viewer).contains(author) || str(right(author, viewer), "is_can_look").equals("1")
                || str(right(viewer, author), "is_can_be_looked").equals("1")) return false;
        List<String> classIds = strings(post, "classIds");
        return classIds.isEmpty() || classesOf(viewer).stream().anyMatch(k -> classIds.contains(str(k, "id")));
    }

    private JsonArray pictures(JsonObject post) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : post.getAsJsonArray("pic_array")) list.add(obj("imagePath", url(str(e.getAsJsonObject(), "imagePath"))));
        return array(list);
    }

    private JsonObject circleOut(JsonObject post, String viewer) {
        JsonObject author = user(str(post, "user_id"));
        List<JsonObject> praises = new ArrayList<>(), remarks = new ArrayList<>();
        for (String id : strings(post, "praises")) praises.add(obj("img", url(str(user(id), "userpic"))));
        for (JsonElement e : post.getAsJsonArray("remarks")) {
            JsonObject r = e.getAsJsonObject(), u = user(str(r, "user_id"));
            remarks.add(obj("remark_content", str(r, "content"), "remark_name", str(u, "nm"), "remark_nickname", str(u, "nickname"),
                    "remark_true_name", str(u, "truename"), "remark_user_avatar", url(str(u, "userpic")), "remark_date", str(r, "date")));
        }
        return obj("action_id", str(post, "action_id"), "action_type", str(post, "action_type"), "title", str(post, "title"),
                "content_text", str(post, "content_text"), "name", str(author, "nm"), "nickname", str(author, "nickname"),
                "true_name", str(author, "truename"), "user_avatar", url(str(author, "userpic")),
                "publish_date", str(post, "publish_date"), "praise_flag", strings(post, "praises").contains(viewer),
                "pic_array", pictures(post), "praises", array(praises), "remark_array", array(remarks));
    }

    private String circleList() {
        String me = arg("userId");
        if (user(me) == null) return fail("304", "用户不存在");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject post : rows("posts", post -> visible(post, me))) list.add(circleOut(post, me));
        return ok(pageFromOne(list, arg("pageIndex"), arg("pageSize")));
    }

    private String actionDetail() {
        JsonObject post = find("posts", "action_id", arg("actionId"));
        return post == null || !visible(post, arg("userId")) ? fail("004", "动态不存在或已删除") : ok(circleOut(post, arg("userId")));
    }

    private String praise() {
        JsonObject post = find("posts", "action_id", arg("actionId"));
        if (post == null) return fail("004", "动态不存在或已删除");
        if (user(arg("userId")) == null) return fail("304", "用户不存在");
        if (strings(post, "praises").contains(arg("userId"))) return fail("005", "您已经赞过了");
        post.getAsJsonArray("praises").add(arg("userId"));
        return ok("点赞成功", circleOut(post, arg("userId")));
    }

    private String comment() {
        JsonObject post = find("posts", "action_id", arg("actionId"));
        if (post == null) return fail("004", "动态不存在或已删除");
        if (user(arg("userId")) == null) return fail("304", "用户不存在");
        if (arg("content").isEmpty()) return fail("001", "评论内容不能为空");
        post.getAsJsonArray("remarks").add(obj("user_id", arg("userId"), "content", arg("content"), "date", now()));
        return ok("评论成功", circleOut(post, arg("userId")));
    }

    /** Comments by others on the user's posts, newest first. */
    private String circleNews() {
        String me = arg("userId");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject post : rows("posts", post -> str(post, "user_id").equals(me))) {
            JsonObject author = user(me);
            JsonArray remarks = post.getAsJsonArray("remarks");
            for (int i = remarks.size() - 1; i >= 0; i--) {
                JsonObject r = remarks.get(i).getAsJsonObject(), u = user(str(r, "user_id"));
                if (str(r, "user_id").equals(me)) continue;
                list.add(obj("action_id", str(post, "action_id"), "user_id", me, "content_text", str(post, "content_text"),
                        "name", str(author, "nm"), "nickname", str(author, "nickname"), "true_name", str(author, "truename"),
                        "remark_content", str(r, "content"), "remark_date", str(r, "date"), "remark_name", str(u, "nm"),
                        "remark_nickname", str(u, "nickname"), "remark_true_name", str(u, "truename"),
                        "remark_user_avatar", url(str(u, "userpic")), "pic_array", pictures(post)));
            }
        }
        return ok(obj("result_item_array", pageFromOne(list, arg("pageIndex"), arg("pageSize"))));
    }

    private String circleRight() {
        if (user(arg("token")) == null || user(arg("userId")) == null) return fail("304", "用户不存在");
        return ok(right(arg("token"), arg("userId")));
    }

    private String setCircleRight() {
        if (user(arg("token")) == null || user(arg("userId")) == null) return fail("304", "用户不存在");
        map("circleRights").add(arg("token") + "|" + arg("userId"),
                obj("is_can_look", arg("visibleFlag").equals("1") ? "1" : "0", "is_can_be_looked", arg("filterFlag").equals("1") ? "1" : "0"));
        return ok("设置成功", "");
    }

    private String publishAction() {
        JsonObject u = user(arg("accountId"));
        if (u == null) return fail("304", "用户不存在");
        if (arg("content").isEmpty() && arg("resources").isEmpty()) return fail("001", "请输入内容或添加图片");
        List<JsonObject> pics = new ArrayList<>();
        if (arg("resources").startsWith("[")) {
            for (JsonElement e : JsonParser.parseString(arg("resources")).getAsJsonArray()) {
                String path = str(e.getAsJsonObject(), "imagePath");
                String name = path.substring(path.lastIndexOf('/') + 1);
                pics.add(obj("imagePath", files.containsKey(name) ? "/files/" + name : path));
            }
        }
        JsonArray classIds = new JsonArray();
        if (arg("authType").equals("3") && arg("lookAble").startsWith("[")) {
            for (JsonElement e : JsonParser.parseString(arg("lookAble")).getAsJsonArray()) classIds.add(str(e.getAsJsonObject(), "classid"));
        }
        String id = nextId("a");
        prepend("posts", obj("action_id", id, "user_id", str(u, "id"), "action_type", arg("actionType").isEmpty() ? "0" : arg("actionType"),
                "title", arg("title"), "content_text", arg("content"), "publish_date", now(), "pic_array", array(pics),
                "praises", new JsonArray(), "remarks", new JsonArray(), "classIds", classIds,
                "parentLook", arg("parentLook"), "studentLook", arg("studentLook"), "lookUnable", arg("lookUnable")));
        return ok("发布成功", id);
    }

    // ---- notices and messages ----

    private JsonObject announceOut(JsonObject item) {
        JsonObject author = user(str(item, "user_id"));
        return obj("action_id", str(item, "action_id"), "title", str(item, "title"), "content_text", str(item, "content_text"),
                "name", str(author, "nm"), "nickname", str(author, "nickname"), "user_avatar", url(str(author, "userpic")),
                "publish_date", str(item, "publish_date"), "pic_array", pictures(item));
    }

    private String announceList() {
        String me = arg("userId");
        if (user(me) == null) return fail("304", "用户不存在");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject post : rows("posts", p -> str(p, "action_type").equals("1") && visible(p, me))) list.add(announceOut(post));
        return ok(obj("result_item_array", pageFromOne(list, arg("page"), arg("pageSize"))));
    }

    private String noticeList() {
        String me = arg("userId");
        if (user(me) == null) return fail("304", "用户不存在");
        Set<String> targets = new LinkedHashSet<>();
        targets.add(me);
        classesOf(me).forEach(k -> targets.add(str(k, "id")));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject n : rows("notices", n -> strings(n, "to").stream().anyMatch(targets::contains))) list.add(announceOut(n));
        return ok(obj("result_item_array", pageFromOne(list, arg("page"), arg("pageSize"))));
    }

    private String sendNotice() {
        if (user(arg("userId")) == null) return fail("304", "用户不存在");
        JsonArray to = new JsonArray();
        for (String id : arg("receiverIds").split(",")) {
            if (user(id.trim()) != null || find("classes", "id", id.trim()) != null) to.add(id.trim());
        }
        if (to.size() == 0) return fail("001", "请选择接收人");
        if (arg("content").isEmpty()) return fail("001", "通知内容不能为空");
        String id = nextId("nc");
        prepend("notices", obj("action_id", id, "user_id", arg("userId"), "to", to, "title", arg("title"),
                "content_text", arg("content"), "publish_date", now(), "pic_array", new JsonArray()));
        return ok("发送成功", id);
    }

    private String messageCount() {
        if (user(arg("userId")) == null) return fail("304", "用户不存在");
        return ok(obj("news", rows("messages", m -> str(m, "to").equals(arg("userId")) && str(m, "stat").equals("0")).size()));
    }

    private String messageList() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : rows("messages", m -> str(m, "to").equals(arg("userId")))) {
            JsonObject from = user(str(m, "from"));
            list.add(obj("id", str(m, "id"), "said", str(m, "from"), "name", displayName(from), "user_avatar", url(str(from, "userpic")),
                    "to_id", str(m, "to"), "title", str(m, "title"), "content", str(m, "content"), "attachment", str(m, "attachment"),
                    "publish_date", str(m, "publish_date"), "stat", str(m, "stat"), "type", str(m, "type")));
        }
        return ok(page(list, num(arg("offset"), 0), num(arg("pageSize"), 10)));
    }

    private String updateMessageStatus() {
        JsonObject m = find("messages", "id", arg("messageId"));
        if (m == null) return fail("004", "消息不存在");
        m.addProperty("stat", arg("stat").isEmpty() ? "1" : arg("stat"));
        return ok("已更新", "");
    }

    /** A reply: from the receiver of the original message to said (or the original's sender). */
    private String sendMessage() {
        if (arg("content").isEmpty() && arg("attachment").isEmpty()) return fail("001", "回复内容不能为空");
        JsonObject original = null;
        if (arg("message").startsWith("{")) {
            original = find("messages", "id", str(JsonParser.parseString(arg("message")).getAsJsonObject(), "id"));
        }
        String from = str(original, "to"), to = arg("said").isEmpty() ? str(original, "from") : arg("said");
        if (user(from) == null || user(to) == null) return fail("004", "找不到要回复的消息");
        String id = nextId("m");
        String title = arg("title").isEmpty() ? "回复：" + str(original, "title") : arg("title");
        prepend("messages", obj("id", id, "from", from, "to", to, "type", arg("type"), "title", title, "content", arg("content"),
                "attachment", arg("attachment"), "publish_date", now(), "stat", "0", "replyTo", str(original, "id")));
        return ok("回复成功", id);
    }

    // ---- seed files ----

    /** Every /files/<name> that the data names is generated by its extension unless it exists. */
    private void seedFiles() throws IOException {
        System.setProperty("java.awt.headless", "true");
        Matcher m = Pattern.compile("/files/([A-Za-z0-9._-]+)").matcher(db.toString());
        while (m.find()) {
            String name = m.group(1);
            if (!files.containsKey(name) && !name.equals("upgrade.xml")) files.put(name, generate(name));
        }
    }

    private static byte[] generate(String name) throws IOException {
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        switch (ext) {
            case "png": case "jpg": {
                BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
                Graphics2D g = image.createGraphics();
                g.setColor(Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.5f, 0.9f));
                g.fillRect(0, 0, 96, 96);
                g.setColor(Color.WHITE);
                g.fillOval(24, 24, 48, 48);
                g.dispose();
                ImageIO.write(image, ext, out);
                return out.toByteArray();
            }
            case "wav": {
                int samples = 8000;
                ByteBuffer b = ByteBuffer.allocate(44 + samples).order(ByteOrder.LITTLE_ENDIAN);
                b.put("RIFF".getBytes()).putInt(36 + samples).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1)
                        .putShort((short) 1).putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8)
                        .put("data".getBytes()).putInt(samples);
                for (int i = 0; i < samples; i++) b.put((byte) (128 + (int) (40 * Math.sin(i * 2 * Math.PI * 440 / 8000))));
                return b.array();
            }
            case "pdf": return pdf(name);
            case "doc": return ("{\\rtf1\\ansi {\\b " + name + "}\\par Stand-in document.\\par}").getBytes(StandardCharsets.US_ASCII);
            case "apk": {
                ZipOutputStream zip = new ZipOutputStream(out);
                zip.putNextEntry(new ZipEntry("README.txt"));
                zip.write(("Stand-in package " + name).getBytes(StandardCharsets.UTF_8));
                zip.close();
                return out.toByteArray();
            }
            case "mp4": // an MP4 header box only: enough to download, not to play
                return ByteBuffer.allocate(24).putInt(24).put("ftypisom".getBytes()).putInt(512).put("isommp41".getBytes()).array();
            default: return ("Stand-in file " + name).getBytes(StandardCharsets.UTF_8);
        }
    }

    private static byte[] pdf(String text) {
        String content = "BT /F1 16 Tf 30 100 Td (" + text + ") Tj ET";
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 320 200] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.length; i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) pdf.append(String.format("%010d 00000 n \n", offset));
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.US_ASCII);
    }

    private static String contentType(String name) {
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        switch (ext) {
            case "png": return "image/png";
            case "jpg": case "jpeg": return "image/jpeg";
            case "wav": return "audio/wav";
            case "mp3": return "audio/mpeg";
            case "amr": return "audio/amr";
            case "mp4": return "video/mp4";
            case "pdf": return "application/pdf";
            case "doc": return "application/msword";
            case "apk": return "application/vnd.android.package-archive";
            case "xml": return "text/xml; charset=UTF-8";
            default: return "application/octet-stream";
        }
    }
}
