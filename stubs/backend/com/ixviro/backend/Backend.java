/*
 * Stand-in for the app's backend server (http://health-api.example/ and any other host), written from
 * the app's callers: JDK HttpServer plus Gson, everything in memory. It answers proxy-form requests
 * (absolute URIs) and routes by the path only. Every API answer is HTTP 200 with {code, message, data}.
 */
package com.ixviro.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Backend {

    private static final Gson GSON = new Gson();
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String[] WEEK = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    /** The app logs out on any message containing "token". */
    private static final String TOKEN_MSG = "token失效，请重新登录";

    static class User {
        int id;
        String username = "", nickname = "", password = "", pwdKey = "", headImg = "";
        int gender, height;
        double weight;
        String birthdayTime = "";
        int occupationId;
        String occupationName = "", referenceUserId = "", areaCode = "", areaCodeCity = "", areaCodeArea = "",
                addressInfo = "", currentBindDeviceId = "";
        int weightingRemindFlag;
        transient String pwd;
    }

    static class Visitor {
        int id, userId;
        String phone = "", nickname = "", headImg = "";
        int age, height, gender;
        double weight;
        String createTime;
    }

    static class Record {
        int id, userId, visitorId;
        double weight, bmi, bodyFatPercentage;
        int visceralFatGrade;
        double muscleMass, boneMass, proteinContent, moistureContent, subcutaneousFatPercentage,
                physiologicalAge, basalMetabolicRate;
        String bodyRecordFrontImg = "", bodyRecordSideImg = "";
        int lastRecordId;
        double lastWeight;
        String createTime;
        int selected;
    }

    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private final HttpServer server;
    private final JsonObject conf;
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<Integer, Visitor> visitors = new LinkedHashMap<>();
    private final Map<Integer, Record> records = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> devices = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, String> lastCodes = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Random random = new Random();
    private int nextId = 1;
    private int calls;

    private Backend() throws IOException {
        try (InputStream in = Backend.class.getResourceAsStream("backend-data.json")) {
            conf = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext("/", this::handle);
    }

    /** Starts a server on an ephemeral loopback port. */
    public static Backend start() throws IOException {
        Backend b = new Backend();
        b.server.start();
        return b;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The last SMS code sent to this phone (any type), or null. */
    public synchronized String lastCode(String phone) {
        return lastCodes.get(phone);
    }

    /** For tests only: moves the records of this user and of the user's visitors so many days back. */
    public synchronized void ageRecords(int userId, int days) {
        for (Record r : records.values()) {
            if (r.userId == userId) {
                r.createTime = LocalDateTime.parse(r.createTime, TIME).minusDays(days).format(TIME);
            }
        }
    }

    /** How many API requests (not file downloads) have been answered so far. */
    public synchronized int calls() {
        return calls;
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("/+$", "");
            byte[] body = readAll(ex.getRequestBody());
            if (path.startsWith("/files/") || path.startsWith("/static/")) {
                serveFile(ex, path);
                return;
            }
            JsonObject reply;
            calls++;
            try {
                reply = route(ex, path, body);
            } catch (Fail f) {
                reply = envelope(f.code, f.getMessage(), null);
            } catch (Exception e) {
                reply = envelope(1, "请求参数错误", null);
            }
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private JsonObject route(HttpExchange ex, String path, byte[] body) throws Exception {
        Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
        String text = new String(body, StandardCharsets.UTF_8).trim();
        JsonObject p = new JsonObject();
        query.forEach(p::addProperty);
        if (text.startsWith("{")) {
            JsonParser.parseString(text).getAsJsonObject().entrySet().forEach(e -> p.add(e.getKey(), e.getValue()));
        }
        if (path.startsWith("/app/qlUser/info/")) {
            return ok(user(Integer.parseInt(lastSegment(path))));
        }
        if (path.startsWith("/app/deviceInfo/unBind/")) {
            User u = user(Integer.parseInt(lastSegment(path)));
            devices.remove(u.id);
            u.currentBindDeviceId = "";
            return envelope(0, "解绑成功", null);
        }
        if (path.startsWith("/app/visitor/delete")) {
            for (int id : ids(text)) {
                if (visitors.remove(id) != null) {
                    records.values().removeIf(r -> r.visitorId == id);
                }
            }
            return envelope(0, "删除成功", null);
        }
        if (path.startsWith("/app/weighingRecord/delete")) {
            for (int id : ids(text)) {
                records.remove(id);
            }
            return envelope(0, "删除成功", null);
        }
        switch (path) {
            case "/app/sms/send":
                return sendCode(s(p, "account"), i(p, "type"));
            case "/app/qlUser/register": {
                String phone = s(p, "phone");
                checkCode(phone, 1, s(p, "code"), false);
                User u = byPhone(phone);
                if (u != null && u.pwd != null) {
                    throw fail("该手机号已注册");
                }
                if (u == null) {
                    u = new User();
                    u.id = nextId++;
                    u.username = phone;
                    u.nickname = "用户" + phone.substring(Math.max(0, phone.length() - 4));
                    users.put(u.id, u);
                }
                return envelope(0, "注册成功", u);
            }
            case "/app/qlUser/setPwd": {
                User u = byPhone(s(p, "phone"));
                if (u == null) {
                    throw fail("该手机号未注册");
                }
                String pwd = newPassword(p);
                checkCode(u.username, 1, s(p, "code"), true);
                u.pwd = pwd;
                return envelope(0, "设置成功", u);
            }
            case "/app/qlUser/login": {
                User u = byPhone(s(p, "phone"));
                if (u == null || u.pwd == null || !u.pwd.equals(s(p, "password"))) {
                    throw fail("账号或密码错误");
                }
                return envelope(0, "登录成功", u);
            }
            case "/app/qlUser/resetPwd": {
                User u = byPhone(s(p, "phone"));
                if (u == null) {
                    throw fail("该手机号未注册");
                }
                String pwd = newPassword(p);
                checkCode(u.username, 2, s(p, "code"), true);
                u.pwd = pwd;
                return envelope(0, "重置成功", null);
            }
            case "/app/qlUser/sePhone": {
                User u = user(i(p, "userId"));
                String phone = s(p, "phone");
                User other = byPhone(phone);
                if (other != null && other != u) {
                    throw fail("该手机号已被其他账号使用");
                }
                checkCode(phone, 5, s(p, "code"), true);
                u.username = phone;
                return envelope(0, "绑定成功", u);
            }
            case "/app/qlUser/update":
                return updateUser(p);
            case "/app/occupation/list":
                return ok(conf.get("occupations"));
            case "/app/upload":
                return upload(ex, body);
            case "/app/config/get":
                return config(ex, i(p, "type"));
            case "/app/visitor/list": {
                int uid = user(i(p, "userId")).id;
                List<Visitor> list = new ArrayList<>();
                for (Visitor v : visitors.values()) {
                    if (v.userId == uid) {
                        List<Record> rs = recordsOf(uid, v.id);
                        if (!rs.isEmpty()) {
                            v.weight = rs.get(0).weight;
                        }
                        list.add(0, v);
                    }
                }
                return ok(page(list, i(p, "pageNum"), i(p, "pageSize")));
            }
            case "/app/visitor/add": {
                Visitor v = new Visitor();
                v.userId = user(i(p, "userId")).id;
                v.id = nextId++;
                v.createTime = LocalDateTime.now().format(TIME);
                apply(v, p, "phone", "nickname", "headImg", "age", "height", "gender");
                checkNickname(v.nickname);
                visitors.put(v.id, v);
                return envelope(0, "添加成功", null);
            }
            case "/app/visitor/update": {
                int uid = user(i(p, "userId")).id;
                Visitor v = visitors.get(i(p, "id"));
                if (v == null || v.userId != uid) {
                    throw fail("访客不存在");
                }
                if (has(p, "nickname")) {
                    checkNickname(s(p, "nickname"));
                }
                apply(v, p, "phone", "nickname", "headImg", "age", "height", "gender", "weight");
                return envelope(0, "修改成功", null);
            }
            case "/app/deviceInfo/get":
                return ok(devices.get(user(i(p, "userId")).id));
            case "/app/deviceInfo/bind": {
                User u = user(i(p, "userId"));
                if (s(p, "deviceMac") == null || s(p, "deviceMac").isEmpty()) {
                    throw fail("设备信息为空");
                }
                JsonObject d = new JsonObject();
                d.addProperty("deviceMac", s(p, "deviceMac"));
                d.addProperty("deviceName", s(p, "deviceName"));
                devices.put(u.id, d);
                u.currentBindDeviceId = s(p, "deviceMac");
                return envelope(0, "绑定成功", null);
            }
            case "/app/weighingRecord/add": {
                int[] who = person(p);
                Record r = new Record();
                apply(r, p, "weight", "bmi", "bodyFatPercentage", "visceralFatGrade", "muscleMass", "boneMass",
                        "proteinContent", "moistureContent", "subcutaneousFatPercentage", "physiologicalAge",
                        "basalMetabolicRate");
                if (r.weight <= 0) {
                    throw fail("体重数据无效");
                }
                r.id = nextId++;
                r.userId = who[0];
                r.visitorId = who[1];
                r.createTime = LocalDateTime.now().format(TIME);
                records.put(r.id, r);
                return envelope(0, "保存成功", null);
            }
            case "/app/weighingRecord/list":
                return recordList(p);
            case "/app/weighingRecord/updateImg": {
                int uid = user(i(p, "userId")).id;
                Record r = records.get(i(p, "id"));
                if (r == null || r.userId != uid) {
                    throw fail("记录不存在");
                }
                if (i(p, "type") == 1) {
                    r.bodyRecordFrontImg = s(p, "url");
                } else if (i(p, "type") == 2) {
                    r.bodyRecordSideImg = s(p, "url");
                } else {
                    throw fail("请求参数错误");
                }
                return envelope(0, "上传成功", null);
            }
            case "/app/weighingRecord/compare": {
                int[] who = person(p);
                Record current = null, last = null;
                for (Record r : recordsOf(who[0], who[1])) {
                    if (r.id == i(p, "currentId")) {
                        current = r;
                    }
                    if (r.id == i(p, "lastId")) {
                        last = r;
                    }
                }
                JsonObject data = new JsonObject();
                data.add("currentRecord", GSON.toJsonTree(current));
                data.add("lastRecord", GSON.toJsonTree(last));
                return ok(data);
            }
            case "/app/weighingRecord/tendencyChart":
                return chart(p);
            default:
                return envelope(404, "接口不存在: " + path, null);
        }
    }

    private JsonObject sendCode(String phone, int type) {
        if (phone == null || !phone.matches("1\\d{10}")) {
            throw fail("手机号格式不正确");
        }
        User u = byPhone(phone);
        if (type == 1 && u != null && u.pwd != null) {
            throw fail("该手机号已注册");
        }
        if (type == 2 && u == null) {
            throw fail("该手机号未注册");
        }
        String code = String.valueOf(1000 + random.nextInt(9000));
        codes.put(phone + "#" + type, code);
        lastCodes.put(phone, code);
        System.out.println("[SMS] to " + phone + ": code " + code + " (type " + type + ")");
        return envelope(0, "验证码已发送", null);
    }

    /** Checks the last code sent to the phone for this type; used-up codes are forgotten. */
    private void checkCode(String phone, int type, String code, boolean useUp) {
        String key = phone + "#" + type;
        if (code == null || !code.equals(codes.get(key))) {
            throw fail("验证码错误");
        }
        if (useUp) {
            codes.remove(key);
        }
    }

    private String newPassword(JsonObject p) {
        String pwd = s(p, "password");
        if (pwd == null || pwd.isEmpty()) {
            throw fail("请输入密码");
        }
        if (!pwd.equals(s(p, "repeatPassword"))) {
            throw fail("两次输入的密码不一致");
        }
        return pwd;
    }

    private JsonObject updateUser(JsonObject p) throws ReflectiveOperationException {
        User u = user(i(p, "userId"));
        switch (i(p, "type")) {
            case 1:
                apply(u, p, "gender", "birthdayTime", "occupationId");
                break;
            case 2:
                apply(u, p, "height", "weight", "areaCode", "areaCodeCity", "areaCodeArea", "addressInfo");
                break;
            case 3:
                if (has(p, "nickname")) {
                    checkNickname(s(p, "nickname"));
                }
                apply(u, p, "gender", "birthdayTime", "occupationId", "height", "weight", "nickname", "headImg",
                        "areaCode", "areaCodeCity", "areaCodeArea", "addressInfo", "weightingRemindFlag");
                break;
            default:
                throw fail("请求参数错误");
        }
        u.occupationName = "";
        for (JsonElement e : conf.getAsJsonArray("occupations")) {
            if (e.getAsJsonObject().get("id").getAsInt() == u.occupationId) {
                u.occupationName = e.getAsJsonObject().get("occupation").getAsString();
            }
        }
        return envelope(0, "修改成功", null);
    }

    private void checkNickname(String nickname) {
        if (nickname == null || nickname.trim().isEmpty()) {
            throw fail("昵称不能为空");
        }
    }

    private JsonObject upload(HttpExchange ex, byte[] body) {
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")));
        if (!m.find()) {
            throw fail("请选择文件");
        }
        byte[] delimiter = ("--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        for (int at = indexOf(body, delimiter, 0); at >= 0; ) {
            int next = indexOf(body, delimiter, at + delimiter.length);
            int start = indexOf(body, headEnd, at);
            if (next < 0 || start < 0 || start > next) {
                break;
            }
            String head = new String(body, at, start - at, StandardCharsets.UTF_8);
            if (head.contains("name=\"file\"")) {
                Matcher f = Pattern.compile("filename=\"[^\"]*?(\\.\\w{1,5})?\"").matcher(head);
                String ext = f.find() && f.group(1) != null ? f.group(1).toLowerCase() : "";
                String name = Long.toHexString(random.nextLong() & Long.MAX_VALUE) + ext;
                byte[] content = new byte[Math.max(0, next - 2 - (start + 4))];
                System.arraycopy(body, start + 4, content, 0, content.length);
                files.put(name, content);
                String url = baseUrl(ex) + "/files/" + name;
                return envelope(0, url, url);
            }
            at = next;
        }
        throw fail("请选择文件");
    }

    private JsonObject config(HttpExchange ex, int type) {
        if (type == 1) {
            JsonArray list = new JsonArray();
            for (JsonElement image : conf.getAsJsonArray("guideImages")) {
                JsonObject o = new JsonObject();
                o.addProperty("configKey", "guide");
                o.addProperty("configValue", baseUrl(ex) + "/static/" + image.getAsString());
                o.addProperty("title", "");
                o.addProperty("desc", "");
                list.add(o);
            }
            return ok(list);
        }
        JsonObject o = conf.getAsJsonObject("config").getAsJsonObject(String.valueOf(type));
        if (o == null) {
            o = new JsonObject();
            for (String k : new String[]{"configKey", "configValue", "title", "desc"}) {
                o.addProperty(k, "");
            }
        }
        return ok(o);
    }

    private JsonObject recordList(JsonObject p) {
        int[] who = person(p);
        Map<String, List<Record>> days = new LinkedHashMap<>();
        for (Record r : recordsOf(who[0], who[1])) {
            days.computeIfAbsent(r.createTime.substring(0, 10), k -> new ArrayList<>()).add(r);
        }
        JsonArray content = new JsonArray();
        for (Map.Entry<String, List<Record>> day : page(new ArrayList<>(days.entrySet()), i(p, "pageNumber"), i(p, "pageSize"))) {
            JsonObject group = new JsonObject();
            group.addProperty("date", day.getKey());
            group.add("recordList", GSON.toJsonTree(day.getValue()));
            content.add(group);
        }
        JsonObject data = new JsonObject();
        data.add("content", content);
        return ok(data);
    }

    /** One point per day of the period (type 1 week, 3 half month, 2 month), oldest first. */
    private JsonObject chart(JsonObject p) {
        int[] who = person(p);
        int type = i(p, "type");
        LocalDate today = LocalDate.now();
        LocalDate first = today.minusDays((type == 2 ? 30 : type == 3 ? 15 : 7) - 1);
        List<Record> in = new ArrayList<>();
        for (Record r : recordsOf(who[0], who[1])) {
            if (!LocalDate.parse(r.createTime.substring(0, 10)).isBefore(first)) {
                in.add(0, r);
            }
        }
        JsonArray list = new JsonArray();
        for (LocalDate d = first; !d.isAfter(today); d = d.plusDays(1)) {
            double weight = 0;
            for (Record r : in) {
                if (r.createTime.startsWith(d.toString())) {
                    weight = r.weight;
                }
            }
            JsonObject point = new JsonObject();
            point.addProperty("date", d.toString());
            point.addProperty("weekDay", WEEK[d.getDayOfWeek().getValue() - 1]);
            point.addProperty("weight", weight);
            list.add(point);
        }
        JsonObject data = new JsonObject();
        data.add("tendencyChartRecordList", list);
        Record oldest = in.isEmpty() ? null : in.get(0), newest = in.isEmpty() ? null : in.get(in.size() - 1);
        data.addProperty("loseWeight", oldest == null ? 0 : round(oldest.weight - newest.weight));
        data.addProperty("bmiChange", oldest == null ? 0 : round(newest.bmi - oldest.bmi));
        data.addProperty("bodyFatPercentageChange", oldest == null ? 0 : round(newest.bodyFatPercentage - oldest.bodyFatPercentage));
        data.addProperty("times", in.size());
        return ok(data);
    }

    /** A person's records, newest first, each linked to the record before it. */
    private List<Record> recordsOf(int userId, int visitorId) {
        List<Record> list = new ArrayList<>();
        for (Record r : records.values()) {
            if (visitorId > 0 ? r.visitorId == visitorId : r.userId == userId && r.visitorId == 0) {
                list.add(r);
            }
        }
        list.sort(Comparator.comparing((Record r) -> r.createTime).thenComparingInt(r -> r.id));
        Record prev = null;
        for (Record r : list) {
            r.lastRecordId = prev == null ? 0 : prev.id;
            r.lastWeight = prev == null ? 0 : prev.weight;
            prev = r;
        }
        Collections.reverse(list);
        return list;
    }

    /** {owner user id, visitor id or 0} for a request that names a visitor or the user. */
    private int[] person(JsonObject p) {
        int visitorId = i(p, "visitorId");
        if (visitorId <= 0) {
            return new int[]{user(i(p, "userId")).id, 0};
        }
        if (has(p, "userId")) {
            user(i(p, "userId"));
        }
        Visitor v = visitors.get(visitorId);
        if (v == null || has(p, "userId") && v.userId != i(p, "userId")) {
            throw fail("访客不存在");
        }
        return new int[]{v.userId, visitorId};
    }

    private User user(int id) {
        User u = users.get(id);
        if (u == null) {
            throw new Fail(10001, TOKEN_MSG);
        }
        return u;
    }

    private User byPhone(String phone) {
        for (User u : users.values()) {
            if (u.username.equals(phone)) {
                return u;
            }
        }
        return null;
    }

    /** Page numbers 0 and 1 both give the first page. */
    private static <T> List<T> page(List<T> list, int pageNumber, int pageSize) {
        int size = pageSize > 0 ? pageSize : 10;
        int from = Math.min(list.size(), (Math.max(pageNumber, 1) - 1) * size);
        return list.subList(from, Math.min(list.size(), from + size));
    }

    /** Ids from a plain-text body, one or more separated by commas ("3" or "3,7,"). */
    private static List<Integer> ids(String text) {
        List<Integer> ids = new ArrayList<>();
        Matcher m = Pattern.compile("\\d+").matcher(text);
        while (m.find()) {
            ids.add(Integer.parseInt(m.group()));
        }
        if (ids.isEmpty()) {
            throw fail("请选择要删除的数据");
        }
        return ids;
    }

    /** Copies the keys present (and not null) in the request onto the same-named fields. */
    private static void apply(Object target, JsonObject p, String... keys) throws ReflectiveOperationException {
        for (String k : keys) {
            if (has(p, k)) {
                Field f = target.getClass().getDeclaredField(k);
                f.set(target, f.getType() == int.class ? (Object) i(p, k) : f.getType() == double.class ? (Object) d(p, k) : s(p, k));
            }
        }
    }

    private static boolean has(JsonObject p, String k) {
        return p.has(k) && !p.get(k).isJsonNull();
    }

    private static String s(JsonObject p, String k) {
        return has(p, k) ? p.get(k).getAsString() : null;
    }

    /** Numbers may arrive as JSON numbers or numeric strings; missing or empty is 0. */
    private static double d(JsonObject p, String k) {
        String v = s(p, k);
        return v == null || v.trim().isEmpty() ? 0 : Double.parseDouble(v.trim());
    }

    private static int i(JsonObject p, String k) {
        return (int) d(p, k);
    }

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private static Fail fail(String message) {
        return new Fail(1, message);
    }

    private static JsonObject ok(Object data) {
        return envelope(0, "操作成功", data);
    }

    private static JsonObject envelope(int code, String message, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        if (data != null) {
            o.add("data", GSON.toJsonTree(data));
        }
        return o;
    }

    private String baseUrl(HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Host");
        return "http://" + (host != null ? host : "127.0.0.1:" + port());
    }

    private void serveFile(HttpExchange ex, String path) throws IOException {
        String name = lastSegment(path);
        byte[] content = null;
        if (path.startsWith("/files/")) {
            content = files.get(name);
        } else if (name.matches("[\\w-]+\\.png")) {
            try (InputStream in = Backend.class.getResourceAsStream(name)) {
                content = in == null ? null : readAll(in);
            }
        }
        if (content == null) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(ex, 200, name.endsWith(".png") ? "image/png" : name.matches(".*\\.jpe?g") ? "image/jpeg" : "application/octet-stream", content);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] content) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, content.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(content);
        }
    }

    private static Map<String, String> parseQuery(String raw) throws IOException {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                if (!k.isEmpty()) {
                    q.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return q;
    }

    private static String lastSegment(String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
