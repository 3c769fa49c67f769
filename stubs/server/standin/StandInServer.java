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
            case "bindAccount": return bindExisting(a("username"), new String[] {"extra1", "extra2", "extra3"},
                    new String[] {a("extra1"), a("extra2"), a("extra3")});
            case "bindLogin": return bindExisting(a("loginName"), new String[] {"platform" + a("platform")},
                    new String[] {a("openId")});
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
            case "submitLearnResult": return learned(num(a("accuracy"), -1), num(a("totalCount"), -1), "questionId", "answers");
            case "submitExerciseResult": return learned(num(a("score"), -1), -1, "answerOne", "answerTwo");
            case "submitMarkScore": return learned(num(a("score"), -1), num(a("learnTime"), -1));
            case "submitExerciseScore": return learned(num(a("answerScore"), -1), -1);
            case "submitStudyStar": return studyStar(a("questionType"));
            case "submitFlowState": return studyStar(a("questionId"));
            case "submitLearnTime": return learnTime();
            case "getHomeworkList": return homeworkList();
            case "getHomeworkInfo": return homeworkInfo(a("accessToken"));
            case "loadHomeworkInfo": return homeworkInfo(a("userToken"));
            case "submitHomeworkResources": return submitHomework();
            case "uploadLocalItem": return uploadLocalItem();
            case "getUploadToken": return ok("获取成功", "up-" + Long.toHexString(random.nextLong()));
            case "queryNotes": return queryNotes();
            case "updateNote": return updateNote();
            case "deleteNote": return deleteNote();
            case "getWrongQuestionList": return wrongQuestions();
            case "deleteWrongQuestion": return remove("wrongQuestions", "wrongQuestionId", a("questionId"), "错题不存在");
            case "getStudentBindings": return bindings("student", "student_array");
            case "getParentBindings": return bindings("parent", "parent_array");
            case "getBindingNotices": return bindingNotices();
            case "submitBinding": return submitBinding();
            case "searchContacts": return contacts(a("userToken"), a("page"));
            case "getContactList": return contacts(a("userId"), a("pageIndex"));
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

    private String a(String name) {
        String value = args.get(name);
        return value == null ? "" : value.trim();
    }

    private static String s(JsonObject o, String key) {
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
    private static JsonObject o(Object... kv) {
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
        return o("code", "200", "message", message, "result", result).toString();
    }

    private static String ok(Object result) {
        return ok("操作成功", result);
    }

    private static String fail(String code, String message) {
        return o("code", code, "message", message, "result", "").toString();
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
        List<JsonObject> list = rows(table, r -> !value.isEmpty() && value.equals(s(r, key)));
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
            if (!s(u, key).isEmpty()) return s(u, key);
        }
        return "";
    }

    private JsonObject account(JsonObject u) {
        return o("id", s(u, "id"), "nm", s(u, "nm"), "nickname", s(u, "nickname"), "truename", s(u, "truename"),
                "gender", s(u, "gender"), "userpic", url(s(u, "userpic")), "stuno", s(u, "stuno"),
                "phone", s(u, "phone"));
    }

    private List<JsonObject> classesOf(String userId) {
        return rows("classes", c -> strings(c, "members").contains(userId) || s(c, "teacher").equals(userId));
    }

    /** Classmates, teachers of the user's classes and accounts bound to the user. */
    private Set<String> related(String userId) {
        Set<String> ids = new LinkedHashSet<>();
        for (JsonObject c : classesOf(userId)) {
            ids.addAll(strings(c, "members"));
            ids.add(s(c, "teacher"));
        }
        for (JsonObject b : rows("bindings", b -> s(b, "status").equals("2"))) {
            if (s(b, "from").equals(userId)) ids.add(s(b, "to"));
            if (s(b, "to").equals(userId)) ids.add(s(b, "from"));
        }
        ids.remove(userId);
        ids.remove("");
        return ids;
    }

    // ---- account ----

    private String smsCode(boolean registeredOnly) {
        String phone = a("phone");
        if (!phone.matches("1\\d{10}")) return fail("001", "请输入正确的手机号！");
        if (registeredOnly && find("users", "phone", phone) == null) return fail("304", "该手机号尚未注册");
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        return ok("验证码已发送", code);
    }

    private String loginBySms() {
        JsonObject u = user(a("username"));
        return u == null ? fail("304", "用户不存在，请先注册") : ok("登录成功", account(u));
    }

    /** Logs in with login name and password, then binds the given third-party ids to the account. */
    private String bindExisting(String login, String[] keys, String[] ids) {
        JsonObject u = user(login);
        if (u == null || !s(u, "password").equals(a("password"))) return fail("304", "用户不存在或密码错误！");
        String refused = bindIds(u, keys, ids);
        return refused != null ? refused : ok("绑定成功", account(u));
    }

    private String bindIds(JsonObject u, String[] keys, String[] ids) {
        JsonObject bound = u.has("bound") ? u.getAsJsonObject("bound") : new JsonObject();
        for (int i = 0; i < keys.length; i++) {
            String key = keys[i], id = ids[i];
            if (id.isEmpty()) continue;
            if (!rows("users", o -> o != u && o.has("bound") && s(o.getAsJsonObject("bound"), key).equals(id)).isEmpty()) {
                return fail("300", "此QQ等账号已被绑定！");
            }
            if (!s(bound, key).isEmpty() && !s(bound, key).equals(id)) return fail("366", "此用户已绑定其他第三方账号！");
        }
        for (int i = 0; i < keys.length; i++) {
            if (!ids[i].isEmpty()) bound.addProperty(keys[i], ids[i]);
        }
        u.add("bound", bound);
        return null;
    }

    private String accountRefusal() {
        if (!a("phone").matches("1\\d{10}")) return fail("001", "请输入正确的手机号！");
        if (find("users", "phone", a("phone")) != null) return fail("302", "该手机号已被注册");
        if (user(a("loginUsername")) != null) return fail("305", "该用户名已被使用");
        return null;
    }

    private String checkAccount() {
        String refused = accountRefusal();
        return refused != null ? refused : ok("可以使用", "");
    }

    private String createAccount() {
        String refused = accountRefusal();
        if (refused != null) return refused;
        if (a("password").length() < 6) return fail("001", "密码不能少于6位");
        String name = a("loginUsername").isEmpty() ? a("phone") : a("loginUsername");
        JsonObject u = o("id", nextId("u"), "nm", name, "phone", a("phone"), "password", a("password"),
                "role", "student", "nickname", name, "truename", "", "gender", "0", "userpic", "", "stuno", "");
        refused = bindIds(u, new String[] {"extra1", "extra2", "extra3"},
                new String[] {a("extra1"), a("extra2"), a("extra3")});
        if (refused != null) return refused;
        table("users").add(u);
        return ok("创建成功", account(u));
    }

    private String accountDetail() {
        JsonObject u = user(a("accountId"));
        return u == null ? fail("304", "用户不存在") : ok(account(u));
    }

    private String updateUserInfo() {
        JsonObject u = user(a("userId"));
        if (u == null) return fail("304", "用户不存在");
        String[][] fields = {{"nickName", "nickname"}, {"gender", "gender"}, {"trueName", "truename"}, {"userPic", "userpic"}};
        for (String[] f : fields) {
            if (!a(f[0]).isEmpty()) u.addProperty(f[1], a(f[0]));
        }
        return ok("修改成功", account(u));
    }

    private String upgradeXml() {
        JsonObject up = db.getAsJsonObject("upgrade");
        return "<student><version>" + s(up, "version") + "</version><url>" + url(s(up, "file"))
                + "</url><must>" + s(up, "must") + "</must></student>";
    }

    private String shiminPage() {
        String redirect = a("redirectUrl");
        if (redirect.isEmpty()) return "<html><body>缺少 redirectUrl</body></html>";
        String target = redirect + (redirect.contains("?") ? "&" : "?") + "code=es" + Long.toHexString(random.nextLong());
        String href = target.replace("&", "&amp;").replace("\"", "&quot;");
        return "<html><head><meta charset=\"UTF-8\"><title>e-Shimin 授权</title></head><body>"
                + "<h3>e-Shimin 授权（本地替身）</h3><p>同意将您的身份信息授权给 iSmile 学生端。</p>"
                + "<p><a id=\"authorize\" href=\"" + href + "\">同意授权</a></p></body></html>";
    }

    // ---- courses and classes ----

    private JsonObject courseOut(JsonObject c, String userId) {
        String id = s(c, "courseId");
        Set<String> students = new LinkedHashSet<>();
        List<JsonObject> classes = new ArrayList<>();
        for (JsonObject k : rows("classes", k -> s(k, "courseId").equals(id))) {
            students.addAll(strings(k, "members"));
            classes.add(o("id", s(k, "id"), "name", s(k, "name"), "code", s(k, "code"), "type", s(k, "type"),
                    "isJoin", strings(k, "members").contains(userId)));
        }
        return o("courseId", id, "courseName", s(c, "courseName"), "courseImg", url(s(c, "courseImg")),
                "courseDetail", s(c, "courseDetail"), "udate", s(c, "udate"),
                "knowlTotal", String.valueOf(rows("knowledge", k -> s(k, "courseId").equals(id)).size()),
                "studentTotal", String.valueOf(students.size()), "classes", array(classes),
                "outline", c.has("outline") ? c.get("outline") : new JsonArray());
    }

    private String searchCourses() {
        String id = a("courseId"), keyword = a("keyword");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject c : rows("courses", c -> (id.isEmpty() || s(c, "courseId").equals(id) || has(s(c, "courseName"), id))
                && (has(s(c, "courseName"), keyword) || has(s(c, "courseDetail"), keyword)))) {
            found.add(courseOut(c, a("userId")));
        }
        if (found.isEmpty()) return fail("004", "没有找到相关课程");
        return ok(o("data", pageFromZero(found, a("pageIndex"), a("pageSize"))));
    }

    private String studyAllCourses() {
        if (user(a("userId")) == null) return fail("304", "用户不存在");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject k : rows("classes", k -> strings(k, "members").contains(a("userId")))) {
            JsonObject c = find("courses", "courseId", s(k, "courseId"));
            list.add(o("classesId", s(k, "id"), "courseId", s(c, "courseId"), "courseName", s(c, "courseName"),
                    "coursePicPath", url(s(c, "courseImg"))));
        }
        return ok(array(list));
    }

    /** Each banner is the code of an open class; it shows the class's course and joins that class. */
    private String bannerCourses() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement code : table("banners")) {
            JsonObject k = find("classes", "code", code.getAsString());
            JsonObject c = k == null ? null : find("courses", "courseId", s(k, "courseId"));
            if (c != null) list.add(o("ID", s(k, "code"), "image", url(s(c, "courseImg")), "name", s(c, "courseName")));
        }
        return ok(array(list));
    }

    private String joinClass() {
        JsonObject u = user(a("userId"));
        if (u == null) return fail("304", "用户不存在");
        JsonObject k = find("classes", a("classId").isEmpty() ? "code" : "id",
                a("classId").isEmpty() ? a("classCode") : a("classId"));
        if (k == null || (!a("classCode").isEmpty() && !s(k, "code").equalsIgnoreCase(a("classCode")))) {
            return fail("004", "班级码不正确，没有找到该班级");
        }
        String id = s(u, "id");
        if (strings(k, "members").contains(id)) return fail("301", "您已经在该班级中了");
        if (s(k, "type").equals("1")) {
            if (!k.has("pending")) k.add("pending", new JsonArray());
            k.getAsJsonArray("pending").add(o("userId", id, "text", a("verifyText"), "date", now()));
            return fail("005", "已发送加入申请，请等待老师验证");
        }
        if (!k.has("members")) k.add("members", new JsonArray());
        k.getAsJsonArray("members").add(id);
        return ok("加入成功", o("classId", s(k, "id"), "courseId", s(k, "courseId")));
    }

    private String exitClass() {
        JsonObject k = find("classes", "id", a("classId"));
        if (k == null) return fail("004", "班级不存在");
        JsonArray members = k.getAsJsonArray("members");
        for (Iterator<JsonElement> it = members.iterator(); it.hasNext(); ) {
            if (it.next().getAsString().equals(a("userId"))) {
                it.remove();
                return ok("已退出班级", "");
            }
        }
        return fail("006", "您不在该班级中");
    }

    private String courseList() {
        Set<String> ids = new LinkedHashSet<>();
        classesOf(a("userId")).forEach(k -> ids.add(s(k, "courseId")));
        List<JsonObject> list = new ArrayList<>();
        for (String id : ids) {
            list.add(o("COURSE_ID", id, "COURSE_NAME", s(find("courses", "courseId", id), "courseName")));
        }
        return ok(array(list));
    }

    private String classesOfCourse() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject k : rows("classes", k -> s(k, "courseId").equals(a("courseId")))) {
            list.add(o("ID", s(k, "id"), "NAME", s(k, "name")));
        }
        return ok(o("classArr", array(list)));
    }

    private String classRights() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject k : classesOf(a("userId"))) {
            if (!has(s(k, "name"), a("keyword"))) continue;
            list.add(o("class_id", s(k, "id"), "class_name", s(k, "name"), "classState", "0",
                    "course_name", s(find("courses", "courseId", s(k, "courseId")), "courseName")));
        }
        return ok(o("class_array", pageFromOne(list, a("pageIndex"), a("pageSize"))));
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
        String userId = a("studentId");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject k : rows("knowledge", k -> s(k, "courseId").equals(a("courseId")))) {
            String rel = "rk_" + userId + "_" + s(k, "knowlId");
            list.add(o("knowlId", s(k, "knowlId"), "knowlName", s(k, "knowlName"),
                    "maxAccuracy", num(s(peek(rel), "maxAccuracy"), 0), "relstudentKnowlId", rel));
        }
        return ok(array(list));
    }

    private String studyPaths() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : rows("paths", p -> s(p, "knowlId").equals(a("knowlId")))) {
            String suffix = "_" + s(p, "studyPathId");
            int learners = 0, time = 0, rated = 0, stars = 0;
            for (Map.Entry<String, JsonElement> e : map("progress").entrySet()) {
                if (!e.getKey().startsWith("pi_") || !e.getKey().endsWith(suffix)) continue;
                JsonObject pr = e.getValue().getAsJsonObject();
                learners++;
                time += num(s(pr, "studyTime"), 0);
                if (num(s(pr, "stars"), 0) > 0) {
                    rated++;
                    stars += num(s(pr, "stars"), 0);
                }
            }
            list.add(o("studyPathId", s(p, "studyPathId"), "studyPathName", s(p, "studyPathName"),
                    "studyNodeArray", p.getAsJsonArray("nodes").size(), "studyNumber", String.valueOf(learners),
                    "avgPassTime", String.valueOf(learners == 0 ? 0 : time / learners),
                    "avgStudyAccess", rated == 0 ? s(p, "avgStudyAccess") : String.valueOf(Math.round((float) stars / rated))));
        }
        return ok(array(list));
    }

    private JsonObject showMain(String userId, JsonObject path) {
        String pathId = s(path, "studyPathId");
        JsonObject knowl = find("knowledge", "knowlId", s(path, "knowlId"));
        String courseId = s(knowl, "courseId");
        JsonObject pr = peek("pi_" + userId + "_" + pathId);
        List<JsonObject> nodes = new ArrayList<>();
        for (JsonElement e : path.getAsJsonArray("nodes")) {
            JsonObject n = e.getAsJsonObject();
            nodes.add(o("studyNodeId", s(n, "studyNodeId"), "studyNodeName", s(n, "studyNodeName"),
                    "studyNodeType", s(n, "studyNodeType"), "testPattern", s(n, "testPattern"),
                    "resourcePath", url(s(n, "resourcePath")), "resourceName", s(n, "resourceName"),
                    "relStudyNodeStudentId", "ns_" + userId + "_" + s(n, "studyNodeId")));
        }
        boolean member = classesOf(userId).stream().anyMatch(k -> s(k, "courseId").equals(courseId));
        return o("courseId", courseId, "hasAccess", member ? "1" : "0", "lastStudyNodeId", s(pr, "lastStudyNodeId"),
                "relStudentKnowl", "rk_" + userId + "_" + s(knowl, "knowlId"), "studyNodeArray", array(nodes),
                "studyPathId", pathId, "studyPathStudentInfoId", "pi_" + userId + "_" + pathId,
                "studyTime", String.valueOf(num(s(pr, "studyTime"), 0)));
    }

    private String queryStudyShowMain() {
        JsonObject path = find("paths", "studyPathId", a("studyPathId"));
        if (user(a("studentId")) == null) return fail("304", "用户不存在");
        return path == null ? fail("004", "学习法不存在") : ok(showMain(a("studentId"), path));
    }

    private String loadStudyShowMain() {
        JsonObject u = user(a("userId"));
        if (u == null) return fail("304", "用户不存在");
        JsonObject path = find("paths", "studyPathId", s(u, "lastStudy"));
        return path == null ? fail("404", "您还没有开始学习，先去选一门课程吧") : ok(showMain(s(u, "id"), path));
    }

    /** keyword: a study path id, a course id or part of a course name; the user's last path in it comes first. */
    private String searchStudyShowMain() {
        JsonObject u = user(a("userId"));
        if (u == null) return fail("304", "用户不存在");
        String keyword = a("keyword");
        List<JsonObject> paths = rows("paths", p -> {
            JsonObject c = find("courses", "courseId", s(find("knowledge", "knowlId", s(p, "knowlId")), "courseId"));
            return s(p, "studyPathId").equals(keyword) || s(c, "courseId").equals(keyword) || has(s(c, "courseName"), keyword);
        });
        if (paths.isEmpty()) return fail("404", "没有找到相关的学习内容");
        JsonObject path = paths.stream().filter(p -> s(p, "studyPathId").equals(s(u, "lastStudy"))).findFirst().orElse(paths.get(0));
        return ok(showMain(s(u, "id"), path));
    }

    private String questionList() {
        return ok(array(rows("questions", q -> s(q, "studyNodeId").equals(a("studyNodeId")))));
    }

    private JsonObject pathOfNode(String nodeId) {
        for (JsonObject p : rows("paths", p -> true)) {
            for (JsonElement n : p.getAsJsonArray("nodes")) {
                if (s(n.getAsJsonObject(), "studyNodeId").equals(nodeId)) return p;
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
        JsonObject pr = progress("pi_" + userId + "_" + s(path, "studyPathId"));
        if (node != null) pr.addProperty("lastStudyNodeId", node[1]);
        if (seconds >= 0) pr.addProperty("studyTime", seconds);
        user(userId).addProperty("lastStudy", s(path, "studyPathId"));
        return true;
    }

    /**
     * A submitted score: best accuracy per knowledge point and time spent; the parameters named in
     * answerParams that hold a JSON list of answers (QuestionAnswersRequest) put wrong ones in the book.
     */
    private String learned(int score, int seconds, String... answerParams) {
        String[] knowl = rel(a("relStudentKnowlId"), "rk");
        boolean node = studied(a("relStudyNodeStudentId"), seconds);
        if (knowl == null && !node) return fail("004", "学习记录不存在");
        if (knowl != null && score >= 0) {
            JsonObject pr = progress(a("relStudentKnowlId"));
            pr.addProperty("maxAccuracy", Math.max(score, num(s(pr, "maxAccuracy"), 0)));
        }
        String userId = knowl != null ? knowl[0] : rel(a("relStudyNodeStudentId"), "ns")[0];
        for (String param : answerParams) {
            JsonArray answers;
            try {
                answers = JsonParser.parseString(a(param)).getAsJsonArray();
            } catch (RuntimeException notAList) {
                continue;
            }
            for (JsonElement e : answers) {
                if (!e.isJsonObject()) continue;
                JsonObject answer = e.getAsJsonObject();
                String questionId = s(answer, "itemId");
                if (num(s(answer, "isTure"), 0) != 1 || find("questions", "TEST_QUESTIONS_ID", questionId) == null) continue;
                List<JsonObject> old = rows("wrongQuestions", w -> s(w, "userId").equals(userId) && s(w, "questionId").equals(questionId));
                JsonObject wrong = old.isEmpty() ? o("wrongQuestionId", nextId("w"), "userId", userId, "questionId", questionId) : old.get(0);
                wrong.addProperty("wrongAnswers", s(answer, "itemAnswer"));
                if (old.isEmpty()) table("wrongQuestions").add(wrong);
            }
        }
        return ok("提交成功", "");
    }

    private String studyStar(String stars) {
        String id = a("studyPathStudentInfoId");
        String[] info = rel(id, "pi");
        if (info == null || find("paths", "studyPathId", info[1]) == null) return fail("004", "学习记录不存在");
        int value = num(stars, 0);
        if (value < 1 || value > 5) return fail("001", "评分应为1到5");
        progress(id).addProperty("stars", value);
        return ok("提交成功", "");
    }

    private String learnTime() {
        int seconds = num(a("elapsedTime"), -1);
        boolean any = studied(a("subject"), seconds) | studied(a("type"), seconds);
        return any ? ok("提交成功", "") : fail("004", "学习记录不存在");
    }

    // ---- homework and files ----

    private JsonObject latestSubmission(String homeworkId, String userId) {
        List<JsonObject> list = rows("submissions", x -> s(x, "homeworkId").equals(homeworkId) && s(x, "userId").equals(userId));
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    private String homeworkList() {
        JsonObject u = user(a("userId"));
        if (u == null) return fail("304", "用户不存在");
        String userId = s(u, "id");
        Set<String> classIds = new LinkedHashSet<>();
        classesOf(userId).forEach(k -> classIds.add(s(k, "id")));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject h : rows("homework", h -> classIds.contains(s(h, "classId")))) {
            JsonObject sub = latestSubmission(s(h, "ID"), userId);
            boolean open = sub == null || s(sub, "score").equals("4") || s(sub, "access").equals("3");
            if (a("type").equals("1") ? sub == null : !open) continue;
            list.add(o("ID", s(h, "ID"), "classId", s(h, "classId"), "content", s(h, "content"), "course", s(h, "course"),
                    "score", s(sub, "score"), "access", s(sub, "access"), "time", s(h, "time")));
        }
        return ok(o("data", pageFromZero(list, a("page"), a("pageSize"))));
    }

    private JsonObject resourceOut(JsonObject r) {
        String path = url(s(r, "path"));
        return o("name", s(r, "name"), "path", path, "realPath", s(r, "realPath").isEmpty() ? path : url(s(r, "realPath")),
                "persistentid", s(r, "persistentid"), "type", s(r, "type"));
    }

    private String homeworkInfo(String token) {
        JsonObject h = find("homework", "ID", a("homeworkId"));
        if (h == null) return fail("004", "作业不存在");
        String userId = s(user(token), "id");
        List<JsonObject> resources = new ArrayList<>(), history = new ArrayList<>();
        for (JsonElement r : h.getAsJsonArray("resources")) resources.add(resourceOut(r.getAsJsonObject()));
        for (JsonObject sub : rows("submissions", x -> s(x, "homeworkId").equals(s(h, "ID")) && s(x, "userId").equals(userId))) {
            List<JsonObject> files = new ArrayList<>();
            for (String id : strings(sub, "resources")) {
                JsonObject r = find("resources", "id", id);
                if (r != null) files.add(resourceOut(r));
            }
            // hadContent: the homework's own text, shown above the student's answer and grade
            history.add(0, o("content", s(sub, "content"), "hadContent", s(h, "content"),
                    "score", s(sub, "score"), "resources", array(files)));
        }
        return ok(o("content", s(h, "content"), "p_finshdate", s(h, "p_finshdate"), "resources", array(resources),
                "history", array(history)));
    }

    private String submitHomework() {
        JsonObject h = find("homework", "ID", a("homeworkId"));
        JsonObject u = user(a("userToken"));
        if (h == null) return fail("004", "作业不存在");
        if (u == null) return fail("304", "用户不存在");
        JsonArray ids = new JsonArray();
        for (String id : a("resourceIds").split(",")) {
            if (id.trim().isEmpty()) continue;
            if (find("resources", "id", id.trim()) == null) return fail("004", "附件不存在：" + id);
            ids.add(id.trim());
        }
        if (ids.size() == 0 && a("content").isEmpty()) return fail("001", "请填写内容或上传附件");
        String id = nextId("s");
        table("submissions").add(o("id", id, "homeworkId", s(h, "ID"), "userId", s(u, "id"), "classId", a("classId"),
                "content", a("content"), "resources", ids, "score", "", "access", "0", "date", now()));
        return ok("提交成功", id);
    }

    private String uploadLocalItem() {
        String name = a("fileName");
        if (name.isEmpty()) return fail("001", "缺少文件名");
        String path = files.containsKey(name) ? "/files/" + name : a("filePath");
        String id = nextId("r");
        table("resources").add(o("id", id, "name", name, "path", path, "realPath", path, "persistentid", a("persistentid"),
                "type", a("type"), "totalSize", a("totalSize"), "userId", s(user(a("userToken")), "id")));
        return ok("上传成功", id);
    }

    private String upload(byte[] body) {
        String key = a("key").isEmpty() ? nextId("f") : a("key").replace("/", "_");
        files.put(key, body);
        return o("key", key, "persistentId", nextId("p")).toString();
    }

    // ---- notes and wrong questions ----

    private String queryNotes() {
        List<JsonObject> list = rows("notes", n -> s(n, "userId").equals(a("userId"))
                && (a("courseId").isEmpty() || s(n, "courseId").equals(a("courseId")))
                && (a("studyNodeId").isEmpty() || s(n, "studyNodeId").equals(a("studyNodeId")))
                && (has(s(n, "content"), a("keyword")) || has(s(n, "course"), a("keyword"))));
        // pageSize is where the page ends: the list asks for 0/10, then 10/20, 20/30.
        int start = num(a("pageStart"), 0);
        return ok(page(list, start, num(a("pageSize"), start + 10) - start));
    }

    private String updateNote() {
        JsonObject note = find("notes", "ID", a("noteId"));
        if (note == null) return fail("303", "笔记不存在");
        note.addProperty("content", a("content"));
        note.addProperty("date", now());
        return ok("更新成功", "");
    }

    private String deleteNote() {
        JsonObject note = find("notes", "ID", a("noteId"));
        if (note == null) return fail("303", "笔记不存在");
        table("notes").remove(note);
        return ok("删除成功", "");
    }

    private String wrongQuestions() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject w : rows("wrongQuestions", w -> s(w, "userId").equals(a("userId")))) {
            JsonObject q = find("questions", "TEST_QUESTIONS_ID", s(w, "questionId"));
            if (q == null) continue;
            JsonObject out = o("wrongQuestionId", s(w, "wrongQuestionId"), "wrongAnswers", s(w, "wrongAnswers"));
            for (String key : new String[] {"ANALY", "ANSWER", "CONTENT", "TYPE", "OPTIONS"}) {
                out.add("TEST_QUESTIONS_" + key, q.get("TEST_QUESTIONS_" + key));
            }
            list.add(out);
        }
        return ok(pageFromZero(list, a("pageIndex"), a("pageSize")));
    }

    // ---- binding ----

    private JsonObject bindingItem(JsonObject u, String stat) {
        return o("user_id", s(u, "id"), "name", s(u, "nm"), "nickname", s(u, "nickname"), "true_name", s(u, "truename"),
                "true_name_stat", stat, "user_avatar", url(s(u, "userpic")));
    }

    private String bindings(String role, String key) {
        String me = a("userId");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject b : rows("bindings", b -> s(b, "status").equals("2"))) {
            JsonObject other = s(b, "from").equals(me) ? user(s(b, "to")) : s(b, "to").equals(me) ? user(s(b, "from")) : null;
            if (other != null && s(other, "role").equals(role)) list.add(bindingItem(other, "2"));
        }
        return ok(o(key, array(list)));
    }

    /** Requests to me: 0 waiting for me, 2 agreed, 3 refused; my own requests still waiting: 1. */
    private String bindingNotices() {
        String me = a("userId");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject b : rows("bindings", b -> true)) {
            boolean mine = s(b, "from").equals(me);
            if (!mine && !s(b, "to").equals(me)) continue;
            String stat = mine && s(b, "status").equals("0") ? "1" : s(b, "status");
            JsonObject other = user(s(b, mine ? "to" : "from"));
            if (other != null) list.add(bindingItem(other, stat));
        }
        return ok(o("parent_array", array(list)));
    }

    private List<JsonObject> bindingsBetween(String x, String y) {
        return rows("bindings", b -> (s(b, "from").equals(x) && s(b, "to").equals(y)) || (s(b, "from").equals(y) && s(b, "to").equals(x)));
    }

    /** A request (account given) or a decision on one: type 3 agree, 2 refuse, 4 delete. */
    private String submitBinding() {
        if (!a("account").isEmpty()) {
            JsonObject me = user(a("toUserId")), target = user(a("account"));
            if (me == null) return fail("304", "用户不存在");
            if (target == null) return fail("011", "您输入的账号不存在");
            if (target == me || s(target, "role").equals("teacher")) return fail("013", "不能绑定这个账号");
            if (s(target, "role").equals("parent")) return fail("014", "您不能绑定您的家长");
            if (bindingsBetween(s(me, "id"), s(target, "id")).stream().anyMatch(b -> !s(b, "status").equals("3"))) {
                return fail("012", "您已经绑定了这个用户");
            }
            table("bindings").add(o("from", s(me, "id"), "to", s(target, "id"), "status", "0", "type", a("type")));
            return ok("绑定申请已发送", "");
        }
        String me = a("fromUserId"), other = a("toUserId");
        if (a("type").equals("4")) {
            List<JsonObject> found = bindingsBetween(me, other);
            if (found.isEmpty()) return fail("004", "绑定关系不存在");
            found.forEach(table("bindings")::remove);
            return ok("已解除绑定", "");
        }
        if (!a("type").equals("2") && !a("type").equals("3")) return fail("001", "未知的绑定操作");
        List<JsonObject> waiting = rows("bindings", b -> s(b, "from").equals(other) && s(b, "to").equals(me) && s(b, "status").equals("0"));
        if (waiting.isEmpty()) return fail("004", "没有待处理的绑定申请");
        waiting.get(0).addProperty("status", a("type").equals("3") ? "2" : "3");
        return ok(a("type").equals("3") ? "已同意" : "已拒绝", "");
    }

    // ---- contacts ----

    private JsonObject right(String me, String other) {
        JsonObject r = map("circleRights").getAsJsonObject(me + "|" + other);
        return r != null ? r : o("is_can_look", "0", "is_can_be_looked", "0");
    }

    private JsonObject contacter(String me, JsonObject c) {
        return o("user_id", s(c, "id"), "user_name", s(c, "nm"), "user_nickname", s(c, "nickname"),
                "true_name", s(c, "truename"), "true_name_stat", s(c, "truename").isEmpty() ? "0" : "1",
                "user_avatar", url(s(c, "userpic")), "telephone", s(c, "phone"),
                "teacher_flag", s(c, "role").equals("teacher") ? "1" : "0",
                "contactState", s(right(me, s(c, "id")), "is_can_look"));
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
            if (c == null || (!ks.isEmpty() && ks.stream().noneMatch(k -> strings(k, "members").contains(id) || s(k, "teacher").equals(id)))) continue;
            if (has(s(c, "nm") + s(c, "nickname") + s(c, "truename") + s(c, "phone"), keyword)) list.add(contacter(me, c));
        }
        return list;
    }

    private String contacts(String me, String page) {
        if (user(me) == null) return fail("304", "用户不存在");
        return ok(o("item_array", pageFromOne(contactsOf(me, a("classId"), a("keyword")), page, a("pageSize"))));
    }

    private String contacterRights() {
        if (user(a("userId")) == null) return fail("304", "用户不存在");
        return ok(pageFromOne(contactsOf(a("userId"), "", ""), a("pageIndex"), a("pageSize")));
    }

    // ---- circle ----

    private boolean visible(JsonObject post, String viewer) {
        String author = s(post, "user_id");
        if (author.equals(viewer)) return true;
        if (!related(viewer).contains(author) || s(right(author, viewer), "is_can_look").equals("1")
                || s(right(viewer, author), "is_can_be_looked").equals("1")) return false;
        List<String> classIds = strings(post, "classIds");
        return classIds.isEmpty() || classesOf(viewer).stream().anyMatch(k -> classIds.contains(s(k, "id")));
    }

    private JsonArray pictures(JsonObject post) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : post.getAsJsonArray("pic_array")) list.add(o("imagePath", url(s(e.getAsJsonObject(), "imagePath"))));
        return array(list);
    }

    private JsonObject circleOut(JsonObject post, String viewer) {
        JsonObject author = user(s(post, "user_id"));
        List<JsonObject> praises = new ArrayList<>(), remarks = new ArrayList<>();
        for (String id : strings(post, "praises")) praises.add(o("img", url(s(user(id), "userpic"))));
        for (JsonElement e : post.getAsJsonArray("remarks")) {
            JsonObject r = e.getAsJsonObject(), u = user(s(r, "user_id"));
            remarks.add(o("remark_content", s(r, "content"), "remark_name", s(u, "nm"), "remark_nickname", s(u, "nickname"),
                    "remark_true_name", s(u, "truename"), "remark_user_avatar", url(s(u, "userpic")), "remark_date", s(r, "date")));
        }
        return o("action_id", s(post, "action_id"), "action_type", s(post, "action_type"), "title", s(post, "title"),
                "content_text", s(post, "content_text"), "name", s(author, "nm"), "nickname", s(author, "nickname"),
                "true_name", s(author, "truename"), "user_avatar", url(s(author, "userpic")),
                "publish_date", s(post, "publish_date"), "praise_flag", strings(post, "praises").contains(viewer),
                "pic_array", pictures(post), "praises", array(praises), "remark_array", array(remarks));
    }

    private String circleList() {
        String me = a("userId");
        if (user(me) == null) return fail("304", "用户不存在");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject post : rows("posts", post -> visible(post, me))) list.add(circleOut(post, me));
        return ok(pageFromOne(list, a("pageIndex"), a("pageSize")));
    }

    private String actionDetail() {
        JsonObject post = find("posts", "action_id", a("actionId"));
        return post == null || !visible(post, a("userId")) ? fail("004", "动态不存在或已删除") : ok(circleOut(post, a("userId")));
    }

    private String praise() {
        JsonObject post = find("posts", "action_id", a("actionId"));
        if (post == null) return fail("004", "动态不存在或已删除");
        if (user(a("userId")) == null) return fail("304", "用户不存在");
        if (strings(post, "praises").contains(a("userId"))) return fail("005", "您已经赞过了");
        post.getAsJsonArray("praises").add(a("userId"));
        return ok("点赞成功", circleOut(post, a("userId")));
    }

    private String comment() {
        JsonObject post = find("posts", "action_id", a("actionId"));
        if (post == null) return fail("004", "动态不存在或已删除");
        if (user(a("userId")) == null) return fail("304", "用户不存在");
        if (a("content").isEmpty()) return fail("001", "评论内容不能为空");
        post.getAsJsonArray("remarks").add(o("user_id", a("userId"), "content", a("content"), "date", now()));
        return ok("评论成功", circleOut(post, a("userId")));
    }

    /** Comments by others on the user's posts, newest first. */
    private String circleNews() {
        String me = a("userId");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject post : rows("posts", post -> s(post, "user_id").equals(me))) {
            JsonObject author = user(me);
            JsonArray remarks = post.getAsJsonArray("remarks");
            for (int i = remarks.size() - 1; i >= 0; i--) {
                JsonObject r = remarks.get(i).getAsJsonObject(), u = user(s(r, "user_id"));
                if (s(r, "user_id").equals(me)) continue;
                list.add(o("action_id", s(post, "action_id"), "user_id", me, "content_text", s(post, "content_text"),
                        "name", s(author, "nm"), "nickname", s(author, "nickname"), "true_name", s(author, "truename"),
                        "remark_content", s(r, "content"), "remark_date", s(r, "date"), "remark_name", s(u, "nm"),
                        "remark_nickname", s(u, "nickname"), "remark_true_name", s(u, "truename"),
                        "remark_user_avatar", url(s(u, "userpic")), "pic_array", pictures(post)));
            }
        }
        return ok(o("result_item_array", pageFromOne(list, a("pageIndex"), a("pageSize"))));
    }

    private String circleRight() {
        if (user(a("token")) == null || user(a("userId")) == null) return fail("304", "用户不存在");
        return ok(right(a("token"), a("userId")));
    }

    private String setCircleRight() {
        if (user(a("token")) == null || user(a("userId")) == null) return fail("304", "用户不存在");
        map("circleRights").add(a("token") + "|" + a("userId"),
                o("is_can_look", a("visibleFlag").equals("1") ? "1" : "0", "is_can_be_looked", a("filterFlag").equals("1") ? "1" : "0"));
        return ok("设置成功", "");
    }

    private String publishAction() {
        JsonObject u = user(a("accountId"));
        if (u == null) return fail("304", "用户不存在");
        if (a("content").isEmpty() && a("resources").isEmpty()) return fail("001", "请输入内容或添加图片");
        List<JsonObject> pics = new ArrayList<>();
        if (a("resources").startsWith("[")) {
            for (JsonElement e : JsonParser.parseString(a("resources")).getAsJsonArray()) {
                String path = s(e.getAsJsonObject(), "imagePath");
                String name = path.substring(path.lastIndexOf('/') + 1);
                pics.add(o("imagePath", files.containsKey(name) ? "/files/" + name : path));
            }
        }
        JsonArray classIds = new JsonArray();
        if (a("authType").equals("3") && a("lookAble").startsWith("[")) {
            for (JsonElement e : JsonParser.parseString(a("lookAble")).getAsJsonArray()) classIds.add(s(e.getAsJsonObject(), "classid"));
        }
        String id = nextId("a");
        prepend("posts", o("action_id", id, "user_id", s(u, "id"), "action_type", a("actionType").isEmpty() ? "0" : a("actionType"),
                "title", a("title"), "content_text", a("content"), "publish_date", now(), "pic_array", array(pics),
                "praises", new JsonArray(), "remarks", new JsonArray(), "classIds", classIds,
                "parentLook", a("parentLook"), "studentLook", a("studentLook"), "lookUnable", a("lookUnable")));
        return ok("发布成功", id);
    }

    // ---- notices and messages ----

    private JsonObject announceOut(JsonObject item) {
        JsonObject author = user(s(item, "user_id"));
        return o("action_id", s(item, "action_id"), "title", s(item, "title"), "content_text", s(item, "content_text"),
                "name", s(author, "nm"), "nickname", s(author, "nickname"), "user_avatar", url(s(author, "userpic")),
                "publish_date", s(item, "publish_date"), "pic_array", pictures(item));
    }

    private String announceList() {
        String me = a("userId");
        if (user(me) == null) return fail("304", "用户不存在");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject post : rows("posts", p -> s(p, "action_type").equals("1") && visible(p, me))) list.add(announceOut(post));
        return ok(o("result_item_array", pageFromOne(list, a("page"), a("pageSize"))));
    }

    private String noticeList() {
        String me = a("userId");
        if (user(me) == null) return fail("304", "用户不存在");
        Set<String> targets = new LinkedHashSet<>();
        targets.add(me);
        classesOf(me).forEach(k -> targets.add(s(k, "id")));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject n : rows("notices", n -> strings(n, "to").stream().anyMatch(targets::contains))) list.add(announceOut(n));
        return ok(o("result_item_array", pageFromOne(list, a("page"), a("pageSize"))));
    }

    private String sendNotice() {
        if (user(a("userId")) == null) return fail("304", "用户不存在");
        JsonArray to = new JsonArray();
        for (String id : a("receiverIds").split(",")) {
            if (user(id.trim()) != null || find("classes", "id", id.trim()) != null) to.add(id.trim());
        }
        if (to.size() == 0) return fail("001", "请选择接收人");
        if (a("content").isEmpty()) return fail("001", "通知内容不能为空");
        String id = nextId("nc");
        prepend("notices", o("action_id", id, "user_id", a("userId"), "to", to, "title", a("title"),
                "content_text", a("content"), "publish_date", now(), "pic_array", new JsonArray()));
        return ok("发送成功", id);
    }

    private String messageCount() {
        if (user(a("userId")) == null) return fail("304", "用户不存在");
        return ok(o("news", rows("messages", m -> s(m, "to").equals(a("userId")) && s(m, "stat").equals("0")).size()));
    }

    private String messageList() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : rows("messages", m -> s(m, "to").equals(a("userId")))) {
            JsonObject from = user(s(m, "from"));
            list.add(o("id", s(m, "id"), "said", s(m, "from"), "name", displayName(from), "user_avatar", url(s(from, "userpic")),
                    "to_id", s(m, "to"), "title", s(m, "title"), "content", s(m, "content"), "attachment", s(m, "attachment"),
                    "publish_date", s(m, "publish_date"), "stat", s(m, "stat"), "type", s(m, "type")));
        }
        return ok(page(list, num(a("offset"), 0), num(a("pageSize"), 10)));
    }

    private String updateMessageStatus() {
        JsonObject m = find("messages", "id", a("messageId"));
        if (m == null) return fail("004", "消息不存在");
        m.addProperty("stat", a("stat").isEmpty() ? "1" : a("stat"));
        return ok("已更新", "");
    }

    /** A reply: from the receiver of the original message to said (or the original's sender). */
    private String sendMessage() {
        if (a("content").isEmpty() && a("attachment").isEmpty()) return fail("001", "回复内容不能为空");
        JsonObject original = null;
        if (a("message").startsWith("{")) {
            original = find("messages", "id", s(JsonParser.parseString(a("message")).getAsJsonObject(), "id"));
        }
        String from = s(original, "to"), to = a("said").isEmpty() ? s(original, "from") : a("said");
        if (user(from) == null || user(to) == null) return fail("004", "找不到要回复的消息");
        String id = nextId("m");
        String title = a("title").isEmpty() ? "回复：" + s(original, "title") : a("title");
        prepend("messages", o("id", id, "from", from, "to", to, "type", a("type"), "title", title, "content", a("content"),
                "attachment", a("attachment"), "publish_date", now(), "stat", "0", "replyTo", s(original, "id")));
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
