/*
 * Answers the app's signed commands from JSON seed data plus state held in memory: dispatch routes
 * by host, path and command number, apiService takes the Retrofit calls, and upload and file store
 * or generate pictures, videos, playlists and pages. The constructor indexes the seed and places
 * each live session relative to the current clock, sorted by start. Handlers find the caller by
 * the body's userId and reply through the ok, fail or expired envelope. nextId numbers new notes,
 * replies, questions, logs, orders and uploads. The entry methods lock the instance, so the
 * handlers run one at a time.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quaberio.kjjl.util.EncryptUtil;
import com.quaberio.kjjl.util.SignUtils;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * The stand-in backend's work: every command of the app on the host and path the app uses,
 * answered from the seed data and the state kept in memory (users, codes, notes, favourites,
 * follows, questions and replies, exercise logs, reservations, orders, coupons, welfare).
 */
class Backend {
    /** A file the server hands out. */
    static final class Blob {
        final String type;
        final byte[] data;
        /** When above 0, the file is sent in 4 KiB pieces with this pause after each. */
        final int pauseMs;

        Blob(String type, byte[] data) {
            this(type, data, 0);
        }

        Blob(String type, byte[] data, int pauseMs) {
            this.type = type;
            this.data = data;
            this.pauseMs = pauseMs;
        }
    }

    private static final String VERIFY_CODE_KEY = "VERIFY_CODE_KEY";
    private static final String CHANGE_PHONE_KEY = "231618";
    private static final int PAGE_SIZE = 10;

    private final JSONObject seed;
    private final Random random = new Random();
    private final Map<Integer, JSONObject> users = new LinkedHashMap<>();
    private final Map<Integer, JSONObject> courses = new LinkedHashMap<>();
    private final Map<Integer, JSONObject> lives = new LinkedHashMap<>();
    private final Map<Integer, JSONObject> teachers = new HashMap<>();
    private final Map<Integer, JSONObject> questions = new LinkedHashMap<>();
    private final List<JSONObject> sections = new ArrayList<>();
    private final List<JSONObject> qa = new ArrayList<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final List<JSONObject> notes = new ArrayList<>();
    private final Map<Integer, Set<Integer>> favourites = new HashMap<>();
    private final Map<Integer, Set<Integer>> follows = new HashMap<>();
    private final Map<Integer, Set<Integer>> likes = new HashMap<>();
    private final List<JSONObject> learnRecords = new ArrayList<>();
    private final Map<String, JSONObject> viewLogs = new HashMap<>();
    private final Map<Integer, JSONObject> logs = new LinkedHashMap<>();
    private final Map<Integer, Set<Integer>> wrongBooks = new HashMap<>();
    private final Map<Integer, Set<Integer>> bookmarks = new HashMap<>();
    private final Map<Integer, Set<Integer>> reservations = new HashMap<>();
    private final Map<String, JSONObject> orders = new LinkedHashMap<>();
    private final List<JSONObject> userCoupons = new ArrayList<>();
    private final List<JSONObject> welfare = new ArrayList<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private String captcha;
    private int nextId = 5000;

    Backend(JSONObject seed) {
        this.seed = seed;
        for (Object o : seed.getJSONArray("users")) {
            JSONObject u = (JSONObject) o;
            users.put(u.getIntValue("id"), u);
        }
        for (Object o : seed.getJSONArray("courses")) {
            courses.put(((JSONObject) o).getIntValue("id"), (JSONObject) o);
        }
        for (Object o : seed.getJSONArray("teachers")) {
            teachers.put(((JSONObject) o).getIntValue("id"), (JSONObject) o);
        }
        for (Object o : seed.getJSONObject("exercise").getJSONArray("questions")) {
            questions.put(((JSONObject) o).getIntValue("id"), (JSONObject) o);
        }
        for (Object o : seed.getJSONArray("qaQuestions")) {
            qa.add((JSONObject) o);
        }
        for (Object o : seed.getJSONArray("userCoupons")) {
            userCoupons.add((JSONObject) o);
        }
        long now = System.currentTimeMillis();
        Calendar today = Calendar.getInstance();
        for (Object o : seed.getJSONArray("lives")) {
            JSONObject live = (JSONObject) o;
            lives.put(live.getIntValue("id"), live);
            for (Object s : live.getJSONArray("sections")) {
                JSONObject sec = (JSONObject) ((JSONObject) s).clone();
                sec.put("courseId", live.getIntValue("id"));
                long start;
                long end;
                if (sec.getBooleanValue("liveNow")) {
                    start = now - 30 * 60 * 1000L;
                    end = now + 90 * 60 * 1000L;
                } else if (sec.containsKey("hoursAgo")) {
                    // A two-hour session that began this long before now.
                    start = now - (long) (sec.getDoubleValue("hoursAgo") * 60 * 60 * 1000L);
                    end = start + 2 * 60 * 60 * 1000L;
                } else {
                    int offset = sec.getIntValue("dayOffset");
                    Calendar c = (Calendar) today.clone();
                    c.add(Calendar.DAY_OF_MONTH, offset);
                    if (Math.abs(offset) < 28 && c.get(Calendar.MONTH) != today.get(Calendar.MONTH)) {
                        // Keep near sessions inside this month, so "this month" always has lives.
                        c = (Calendar) today.clone();
                        c.set(Calendar.DAY_OF_MONTH, offset < 0 ? 1 : today.getActualMaximum(Calendar.DAY_OF_MONTH));
                    }
                    start = at(c, sec.getString("start"));
                    end = at(c, sec.getString("end"));
                }
                sec.put("startMs", start);
                sec.put("endMs", end);
                sections.add(sec);
            }
        }
        Collections.sort(sections, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return Long.compare(a.getLongValue("startMs"), b.getLongValue("startMs"));
            }
        });
    }

    private static long at(Calendar day, String hhmm) {
        Calendar c = (Calendar) day.clone();
        c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hhmm.substring(0, 2)));
        c.set(Calendar.MINUTE, Integer.parseInt(hhmm.substring(3, 5)));
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    // ------------------------------------------------------------------ envelope helpers

    static JSONObject ok(JSONObject req) {
        JSONObject r = new JSONObject(true);
        r.put("command", req.getIntValue("command"));
        r.put("result", 1);
        r.put("errorMsg", "");
        return r;
    }

    static JSONObject fail(JSONObject req, String msg) {
        JSONObject r = new JSONObject(true);
        r.put("command", req.getIntValue("command"));
        r.put("result", 0);
        r.put("errorMsg", msg);
        return r;
    }

    /** Result 3 (ApiResponse: not logged in): the request names a user this server does not know. */
    static JSONObject expired(JSONObject req) {
        JSONObject r = fail(req, "登录已失效，请重新登录");
        r.put("result", 3);
        return r;
    }

    private static String fmt(long ms, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(ms));
    }

    private static String now(String pattern) {
        return fmt(System.currentTimeMillis(), pattern);
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty() || s.equals("null");
    }

    private static int toInt(String s) {
        try {
            return empty(s) ? 0 : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static Set<Integer> set(Map<Integer, Set<Integer>> map, int key) {
        Set<Integer> s = map.get(key);
        if (s == null) {
            s = new LinkedHashSet<>();
            map.put(key, s);
        }
        return s;
    }

    /** The caller: the user the body's userId names, or null. */
    private JSONObject user(JSONObject req) {
        return users.get(toInt(req.getString("userId")));
    }

    private int uid(JSONObject req) {
        JSONObject u = user(req);
        return u == null ? 0 : u.getIntValue("id");
    }

    // ------------------------------------------------------------------ routing

    /** Signed POSTs to *.ashx; null when nothing lives at that host and path. */
    synchronized JSONObject dispatch(String host, String path, JSONObject req) {
        int cmd = req.getIntValue("command");
        if (path.equals("/appdata.ashx") && host.equals("interface.service.example")) {
            return appData(cmd, req);
        }
        if (path.equals("/getdata.ashx")) {
            if (host.equals("interface.service.example")) {
                return getData(cmd, req);
            }
            if (host.equals("interface.exam-app.example")) {
                switch (cmd) {
                    case 6: return chapters(req);
                    case 9: return questionBook(req);
                    case 18: return exerciseHistory(req);
                    default: return fail(req, "未知命令");
                }
            }
            if (host.equals("api.example")) {
                return cmd == 11 || cmd == 12 ? collectQuestion(req) : fail(req, "未知命令");
            }
            return null;
        }
        if (path.equals("/data.ashx")) {
            switch (host) {
                case "api.example":
                    switch (cmd) {
                        case 9: return categories(req);
                        case 13: return addQuestion(req);
                        case 65: return packages(req);
                        default: return fail(req, "未知命令");
                    }
                case "test.api.example":
                    return cmd == 55 ? consult(req) : fail(req, "未知命令");
                case "interface.example":
                    switch (cmd) {
                        case 21: return learned(req);
                        case 42: return liveSections(req);
                        case 44: return bindCode(req);
                        case 61: return welfareList(req);
                        default: return fail(req, "未知命令");
                    }
                case "interface.learning.example":
                    return cmd == 34 ? reserve(req) : cmd == 43 ? cancelReserve(req) : fail(req, "未知命令");
                case "interface.service.example":
                    return cmd == 43 ? cancelReserve(req) : fail(req, "未知命令");
                case "interface.app.example":
                    return cmd == 29 ? collectCourse(req, false) : fail(req, "未知命令");
                default:
                    return null;
            }
        }
        return null;
    }

    /** Endpoint A: interface.service.example/appdata.ashx. */
    private JSONObject appData(int cmd, JSONObject req) {
        switch (cmd) {
            case 0: return pullCoupons(req);
            case 1: return login(req);
            case 2: return search(req);
            case 3: return banners(req);
            case 4: return categoryCourses(req);
            case 5: return hotCourses(req);
            case 6: return questionList(req);
            case 8: return courseDetail(req);
            case 10: return changePassword(req);
            case 12:
            case 71: return questionDetail(req);
            case 14: return hotSearch(req);
            case 22: return addRecord(req);
            case 23: return addNote(req);
            case 24: return myNotes(req);
            case 25: return myQuestions(req);
            case 26: return myFavourites(req);
            case 27: return myCourses(req);
            case 28: return collectCourse(req, true);
            case 29: return collectCourse(req, false);
            case 30: return deleteNote(req);
            case 31: return livesOfMonth(req);
            case 36: return imageCode(req);
            case 37: return verifyCode(req);
            case 38: return register(req);
            case 39: return resetPassword(req);
            case 40: return checkUser(req);
            case 41: return supplyUserInfo(req);
            case 42: return liveSections(req);
            case 45: return liveAuth(req);
            case 46: return buy(req);
            case 47: return myOrders(req);
            case 55: return consult(req);
            case 56: return orderDetail(req);
            case 57: return submitFeedback(req);
            case 58: return faq(req);
            case 59: return memberLevels(req);
            case 60: return actCode(req);
            case 62: return newUserCoupons(req);
            case 63: return myCoupons(req);
            case 66: return goodsDetail(req);
            case 72: return replyTopic(req);
            case 73: return likeReply(req);
            case 74: return lookQuestion(req);
            case 75: return followQuestion(req);
            case 76: return againAsk(req);
            case 79: return addViewLog(req);
            case 80: return viewLog(req);
            default: return fail(req, "未知命令");
        }
    }

    /** Endpoint B: interface.service.example/getdata.ashx through HttpManger. */
    private JSONObject getData(int cmd, JSONObject req) {
        switch (cmd) {
            case 4: return version(req);
            case 7: return testQuestions(req);
            case 8: return papers(req);
            case 9: return questionBook(req);
            case 15: return exerciseCategories(req);
            case 16: return newLog(req);
            case 17: return recordAnswer(req);
            case 19: return logQuestions(req);
            case 20: return everyday(req);
            default: return fail(req, "未知命令");
        }
    }

    /** The Retrofit calls to http://api.example/ (commands 1, 82, 83). */
    synchronized JSONObject apiService(JSONObject req) {
        switch (req.getIntValue("command")) {
            case 1: return login(req);
            case 82: return user(req) == null ? expired(req) : ok(req);
            case 83: return guides(req);
            default: return fail(req, "未知命令");
        }
    }

    // ------------------------------------------------------------------ start, version, reports

    private JSONObject guides(JSONObject req) {
        JSONObject g = seed.getJSONObject("guide");
        JSONArray data = new JSONArray();
        for (Object img : g.getJSONArray("images")) {
            JSONObject item = new JSONObject(true);
            item.put("CreateTime", g.getString("createTime"));
            item.put("ImgUrl", img);
            data.add(item);
        }
        JSONObject r = ok(req);
        r.put("data", data);
        return r;
    }

    private JSONObject version(JSONObject req) {
        JSONObject r = ok(req);
        r.put("isCheck", 1);
        JSONObject u = user(req);
        boolean beta = u != null && u.getBooleanValue("betaTester");   // staged rollout to testers
        r.put("data", seed.getJSONObject(beta ? "betaVersion" : "version"));
        return r;
    }

    private JSONObject consult(JSONObject req) {
        JSONObject c = seed.getJSONObject("consult");
        JSONObject phone = new JSONObject(true);
        phone.put("telephoneNumber", c.getString("telephoneNumber"));
        JSONObject assistant = new JSONObject(true);
        assistant.put("assistantName", c.getString("assistantName"));
        assistant.put("assistantQQ", c.getString("assistantQQ"));
        assistant.put("assistantIconUrl", c.getString("assistantIconUrl"));
        JSONObject r = ok(req);
        r.put("telephoneNumberList", Collections.singletonList(phone));
        r.put("assistantList", Collections.singletonList(assistant));
        return r;
    }

    private JSONObject faq(JSONObject req) {
        JSONArray data = new JSONArray();
        for (Object o : seed.getJSONArray("faq")) {
            JSONObject cat = (JSONObject) ((JSONObject) o).clone();
            JSONArray problems = new JSONArray();
            for (Object p : cat.getJSONArray("problem")) {
                JSONObject problem = (JSONObject) ((JSONObject) p).clone();
                problem.put("problemUrl", "http://files.example/html/faq" + problem.getIntValue("problemId") + ".html");
                problems.add(problem);
            }
            cat.put("problem", problems);
            data.add(cat);
        }
        JSONObject r = ok(req);
        r.put("data", data);
        return r;
    }

    private JSONObject submitFeedback(JSONObject req) {
        if (empty(req.getString("opinion"))) {
            return fail(req, "请填写意见");
        }
        return ok(req);
    }

    // ------------------------------------------------------------------ accounts

    private JSONObject findAccount(String account) {
        if (empty(account)) {
            return null;
        }
        for (JSONObject u : users.values()) {
            if (account.equals(u.getString("userName")) || account.equals(u.getString("phone"))) {
                return u;
            }
        }
        return null;
    }

    private JSONObject login(JSONObject req) {
        JSONObject u = findAccount(req.getString("userName"));
        if (u == null || !u.getString("password").equals(req.getString("password"))) {
            return fail(req, "用户名或密码错误");
        }
        JSONObject r = ok(req);
        r.put("data", u.getIntValue("id"));
        r.put("userName", u.getString("userName"));
        r.put("nickName", u.getString("nickName"));
        r.put("icon", u.getString("icon"));
        r.put("telephone", u.getString("phone"));
        r.put("level", u.getIntValue("level"));
        r.put("levelDetail", seed.getJSONObject("levels").getString(String.valueOf(u.getIntValue("level"))));
        r.put("rongToken", "rong-token-" + u.getIntValue("id"));
        r.put("speak", u.getIntValue("speak"));
        r.put("codeView", empty(u.getString("boundCode")) ? 1 : 0);
        return r;
    }

    private JSONObject imageCode(JSONObject req) {
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            sb.append(chars.charAt(random.nextInt(chars.length())));
        }
        captcha = sb.toString();
        JSONObject r = ok(req);
        r.put("errorMsg", captcha);
        return r;
    }

    private JSONObject verifyCode(JSONObject req) {
        String phone = req.getString("phoneNumber");
        if (empty(phone) || phone.length() != 11) {
            return fail(req, "手机号码格式不正确");
        }
        String imgCode = req.getString("imgCode");
        String key;
        if (!empty(imgCode)) {
            // Registration: the captcha must match and the phone must be new.
            if (captcha == null || !captcha.equalsIgnoreCase(imgCode)) {
                return fail(req, "图形验证码错误");
            }
            if (findAccount(phone) != null) {
                return fail(req, "该手机号已注册");
            }
            key = VERIFY_CODE_KEY;
        } else if (user(req) == null && findAccount(phone) != null) {
            key = VERIFY_CODE_KEY;      // password recovery for an existing account (signed out)
        } else {
            key = CHANGE_PHONE_KEY;     // a signed-in user binding or changing the phone number
        }
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("SMS code for " + phone + ": " + code);
        JSONObject r = ok(req);
        r.put("verifyCode", EncryptUtil.encrypt(code, key));
        return r;
    }

    String smsCode(String phone) {
        synchronized (this) {
            return smsCodes.get(phone);
        }
    }

    private JSONObject register(JSONObject req) {
        String phone = req.getString("phoneNumber");
        String account = empty(req.getString("accountNumber")) ? phone : req.getString("accountNumber");
        String password = req.getString("password");
        if (empty(phone) || empty(password) || password.length() < 6) {
            return fail(req, "手机号或密码不正确");
        }
        if (findAccount(account) != null || findAccount(phone) != null) {
            return fail(req, "该手机号已注册");
        }
        if (!smsCodes.containsKey(phone)) {
            return fail(req, "请先获取验证码");
        }
        smsCodes.remove(phone);
        int id = 1000 + users.size() + 1;
        while (users.containsKey(id)) {
            id++;
        }
        JSONObject u = new JSONObject(true);
        u.put("id", id);
        u.put("userName", account);
        u.put("password", password);
        u.put("phone", phone);
        u.put("nickName", "学员" + phone.substring(phone.length() - 4));
        u.put("icon", "http://files.example/img/avatar" + id + ".png");
        u.put("level", 1);
        u.put("speak", 1);
        u.put("inviteCode", "INV" + id);
        users.put(id, u);
        return ok(req);
    }

    private JSONObject checkUser(JSONObject req) {
        JSONObject u = findAccount(req.getString("accountNumber"));
        if (u == null) {
            return fail(req, "账号不存在");
        }
        JSONObject r = ok(req);
        r.put("phoneNumber", u.getString("phone"));
        return r;
    }

    private JSONObject resetPassword(JSONObject req) {
        JSONObject u = findAccount(req.getString("accountNumber"));
        String phone = req.getString("phoneNumber");
        String password = req.getString("password");
        if (u == null) {
            return fail(req, "账号不存在");
        }
        if (!u.getString("phone").equals(phone)) {
            return fail(req, "手机号与账号不符");
        }
        if (!smsCodes.containsKey(phone)) {
            return fail(req, "请先获取验证码");
        }
        if (empty(password) || password.length() < 6) {
            return fail(req, "密码至少6位");
        }
        smsCodes.remove(phone);
        u.put("password", password);
        return ok(req);
    }

    private JSONObject changePassword(JSONObject req) {
        JSONObject u = findAccount(req.getString("userName"));
        if (u == null) {
            u = user(req);
        }
        if (u == null) {
            return fail(req, "请先登录");
        }
        if (!u.getString("password").equals(req.getString("oldPassword"))) {
            return fail(req, "原密码错误");
        }
        String pw = req.getString("newPassword");
        if (empty(pw) || pw.length() < 6 || pw.length() > 20) {
            return fail(req, "新密码须为6-20位");
        }
        u.put("password", pw);
        return ok(req);
    }

    private JSONObject supplyUserInfo(JSONObject req) {
        JSONObject u = user(req);
        if (u == null) {
            return fail(req, "请先登录");
        }
        String phone = req.getString("phoneNumber");
        if (!empty(phone) && !phone.equals(u.getString("phone"))) {
            JSONObject other = findAccount(phone);
            if (other != null && other != u) {
                return fail(req, "该手机号已被绑定");
            }
            // A change is confirmed by the code sent to the current phone, a first binding by the new one.
            String confirmed = smsCodes.containsKey(u.getString("phone")) ? u.getString("phone") : phone;
            if (!smsCodes.containsKey(confirmed)) {
                return fail(req, "请先获取验证码");
            }
            smsCodes.remove(confirmed);
            u.put("phone", phone);
        }
        String icon = req.getString("iconStr");
        if (!empty(icon)) {
            u.put("icon", icon.startsWith("http") ? icon : "http://files.example/" + icon);
        }
        if (!empty(req.getString("nickName"))) {
            u.put("nickName", req.getString("nickName"));
        }
        return ok(req);
    }

    private JSONObject bindCode(JSONObject req) {
        JSONObject u = user(req);
        String code = req.getString("regCode");
        if (u == null) {
            return fail(req, "请先登录");
        }
        if (!empty(u.getString("boundCode"))) {
            return fail(req, "已绑定过邀请码");
        }
        for (JSONObject other : users.values()) {
            if (other != u && other.getString("inviteCode").equalsIgnoreCase(code == null ? "" : code)) {
                u.put("boundCode", other.getString("inviteCode"));
                return ok(req);
            }
        }
        return fail(req, "邀请码无效");
    }

    // ------------------------------------------------------------------ uploads and files

    /** Avatar upload: replies "<url>,<iconStr>"; null when the host takes no uploads. */
    synchronized String upload(String host, String type, String id, byte[] file) {
        if (!host.equals("files.example") && !host.equals("upload.example")) {
            return null;
        }
        if (file == null || file.length == 0) {
            return null;
        }
        String path = "upload/" + (type == null ? "file" : type) + "_" + id + "_" + (nextId++) + ".jpg";
        uploads.put("/" + path, file);
        return "http://files.example/" + path + "," + path;
    }

    /** GET of pictures, videos, playlists and pages on the media hosts. */
    synchronized Blob file(String host, String path) {
        if (!host.equals("files.example") && !host.equals("image.cdn.example")) {
            return null;
        }
        byte[] up = uploads.get(path);
        if (up != null) {
            return new Blob("image/jpeg", up);
        }
        if (path.endsWith(".png") || path.endsWith(".jpg")) {
            boolean portrait = path.contains("avatar") || path.contains("teacher") || path.contains("assistant");
            return new Blob("image/png", Media.png(path, portrait ? 96 : 320, portrait ? 96 : 180));
        }
        if (path.startsWith("/video/")) {
            if (path.endsWith("/index.m3u8")) {
                String base = path.substring(0, path.length() - "/index.m3u8".length());
                return new Blob("application/vnd.apple.mpegurl", Media.playlist("http://" + host + base + ".ts"));
            }
            if (path.endsWith(".ts")) {
                return new Blob("video/mp2t", Media.video(path));
            }
            if (path.startsWith("/video/slow/") && path.endsWith(".mp4")) {
                // Sent slowly (16 pieces a second apart), so that a download stays under way.
                return new Blob("video/mp4", Media.video(path), 1000);
            }
            if (path.endsWith(".mp4")) {
                return new Blob("video/mp4", Media.video(path));
            }
        }
        if (path.startsWith("/html/") && path.endsWith(".html")) {
            String html = "<html><head><meta charset=\"utf-8\"></head><body><h3>" + path.substring(6)
                    + "</h3><p>课程介绍与常见问题说明。</p></body></html>";
            return new Blob("text/html;charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }
        if (path.startsWith("/apk/")) {
            return new Blob("application/vnd.android.package-archive", Media.video(path));
        }
        return null;
    }

    // ------------------------------------------------------------------ courses

    private JSONObject teacher(int id) {
        JSONObject t = teachers.get(id);
        return t == null ? new JSONObject() : t;
    }

    private JSONObject courseCard(JSONObject c) {
        JSONObject card = new JSONObject(true);
        card.put("id", c.getIntValue("id"));
        card.put("cover", c.getString("cover"));
        card.put("courseName", c.getString("courseName"));
        card.put("price", c.getIntValue("price"));
        card.put("teacherName", teacher(c.getIntValue("teacherId")).getString("name"));
        return card;
    }

    private JSONArray courseCards(JSONArray ids) {
        JSONArray out = new JSONArray();
        for (Object id : ids) {
            JSONObject c = courses.get(((Number) id).intValue());
            if (c != null) {
                out.add(courseCard(c));
            }
        }
        return out;
    }

    private boolean ownsCourse(JSONObject u, JSONObject course) {
        return course.getIntValue("price") == 0 || (u != null && u.getIntValue("level") == 3);
    }

    private boolean ownsLive(JSONObject u, JSONObject live) {
        if (live.getIntValue("isFree") == 1 || live.getIntValue("price") == 0) {
            return true;
        }
        return u != null && u.getIntValue("level") == 3;
    }

    private JSONObject banners(JSONObject req) {
        JSONObject r = ok(req);
        r.put("data", seed.getJSONArray("banners"));
        return r;
    }

    private JSONObject hotCourses(JSONObject req) {
        JSONArray data = new JSONArray();
        for (JSONObject c : courses.values()) {
            if (c.getBooleanValue("hot") && data.size() < 12) {
                data.add(courseCard(c));
            }
        }
        JSONObject r = ok(req);
        r.put("data", data);
        return r;
    }

    private JSONObject categories(JSONObject req) {
        JSONArray data = new JSONArray();
        for (Object o : seed.getJSONArray("categories")) {
            JSONObject c = (JSONObject) o;
            JSONObject item = new JSONObject(true);
            item.put("id", c.getIntValue("id"));
            item.put("name", c.getString("name"));
            item.put("shortName", c.getString("shortName"));
            item.put("cover", c.getString("cover"));
            item.put("courseList", courseCards(c.getJSONArray("courses")));
            item.put("cateList", subCategories(c));
            data.add(item);
        }
        JSONObject r = ok(req);
        r.put("data", data);
        return r;
    }

    /** A category's sub-categories, each with its course cards. */
    private JSONArray subCategories(JSONObject c) {
        JSONArray subs = new JSONArray();
        for (Object s : c.getJSONArray("cateList")) {
            JSONObject sub = (JSONObject) s;
            JSONObject si = new JSONObject(true);
            si.put("id", sub.getIntValue("id"));
            si.put("name", sub.getString("name"));
            si.put("cover", sub.getString("cover"));
            si.put("courseList", courseCards(sub.getJSONArray("courses")));
            subs.add(si);
        }
        return subs;
    }

    private List<JSONObject> packageItems() {
        List<JSONObject> out = new ArrayList<>();
        for (Object g : seed.getJSONArray("packages")) {
            for (Object p : ((JSONObject) g).getJSONArray("list")) {
                JSONObject pack = (JSONObject) p;
                for (Object i : pack.getJSONArray("items")) {
                    JSONObject item = (JSONObject) ((JSONObject) i).clone();
                    item.put("packageName", pack.getString("packageName"));
                    item.put("packageCover", pack.getString("packageCover"));
                    out.add(item);
                }
            }
        }
        return out;
    }

    /** Command 4 on endpoint A: one category's sub-categories (catelist), or its courses (data) when it has none. */
    private JSONObject categoryCourses(JSONObject req) {
        int cateId = toInt(req.getString("cateId"));
        for (Object o : seed.getJSONArray("categories")) {
            JSONObject c = (JSONObject) o;
            if (c.getIntValue("id") != cateId) {
                continue;
            }
            JSONArray subs = subCategories(c);
            JSONObject r = ok(req);
            r.put("catelist", subs);
            r.put("data", subs.isEmpty() ? courseCards(c.getJSONArray("courses")) : new JSONArray());
            return r;
        }
        return fail(req, "分类不存在");
    }

    private JSONObject packages(JSONObject req) {
        JSONArray data = new JSONArray();
        for (Object g : seed.getJSONArray("packages")) {
            JSONObject group = (JSONObject) g;
            JSONObject item = new JSONObject(true);
            item.put("id", group.getString("id"));
            item.put("name", group.getString("name"));
            JSONArray list = new JSONArray();
            for (Object p : group.getJSONArray("list")) {
                JSONObject pack = (JSONObject) p;
                JSONObject pi = new JSONObject(true);
                for (String k : new String[]{"packageId", "packageName", "packagePrice", "packageCover", "isRecommend"}) {
                    pi.put(k, pack.get(k));
                }
                list.add(pi);
            }
            item.put("packageList", list);
            data.add(item);
        }
        JSONObject r = ok(req);
        r.put("data", data);
        return r;
    }

    private JSONObject goodsDetail(JSONObject req) {
        String id = req.getString("packageId");
        for (Object g : seed.getJSONArray("packages")) {
            for (Object p : ((JSONObject) g).getJSONArray("list")) {
                JSONObject pack = (JSONObject) p;
                if (pack.getString("packageId").equals(id)) {
                    JSONObject r = ok(req);
                    r.put("packageCover", pack.getString("packageCover"));
                    r.put("packageName", pack.getString("packageName"));
                    r.put("packagePrice", pack.getString("packagePrice"));
                    r.put("packageIntroduce", pack.getString("packageIntroduce"));
                    r.put("data", pack.getJSONArray("items"));
                    return r;
                }
            }
        }
        return fail(req, "套餐不存在");
    }

    private JSONObject courseDetail(JSONObject req) {
        JSONObject c = courses.get(toInt(req.getString("courseId")));
        if (c == null) {
            return fail(req, "课程不存在");
        }
        JSONObject u = user(req);
        boolean own = ownsCourse(u, c);
        JSONObject r = ok(req);
        r.put("price", c.getIntValue("price"));
        r.put("oldPrice", c.getIntValue("oldPrice"));
        r.put("canWatch", own ? 1 : 0);
        r.put("canDownload", own && u != null ? 1 : 0);
        r.put("isCollect", u != null && set(favourites, u.getIntValue("id")).contains(c.getIntValue("id")) ? 1 : 0);
        JSONArray chapters = new JSONArray();
        for (Object o : c.getJSONArray("chapters")) {
            JSONObject ch = (JSONObject) o;
            JSONObject ci = new JSONObject(true);
            ci.put("id", ch.getIntValue("id"));
            ci.put("name", ch.getString("name"));
            ci.put("url", "");
            ci.put("videoList", ch.getJSONArray("videos"));
            chapters.add(ci);
        }
        r.put("chapterList", chapters);
        return r;
    }

    private JSONObject findVideo(int courseId, int videoId) {
        JSONObject c = courses.get(courseId);
        if (c == null) {
            return null;
        }
        for (Object o : c.getJSONArray("chapters")) {
            JSONObject ch = (JSONObject) o;
            for (Object v : ch.getJSONArray("videos")) {
                JSONObject video = (JSONObject) v;
                if (video.getIntValue("id") == videoId) {
                    JSONObject found = (JSONObject) video.clone();
                    found.put("chapterName", ch.getString("name"));
                    found.put("chapterId", ch.getIntValue("id"));
                    return found;
                }
            }
        }
        return null;
    }

    private int videoCount(JSONObject c) {
        int n = 0;
        for (Object o : c.getJSONArray("chapters")) {
            n += ((JSONObject) o).getJSONArray("videos").size();
        }
        return n;
    }

    private JSONObject addRecord(JSONObject req) {
        int userId = uid(req);
        int courseId = toInt(req.getString("courseId"));
        JSONObject video = findVideo(courseId, toInt(req.getString("videoId")));
        if (userId == 0 || video == null) {
            return fail(req, userId == 0 ? "请先登录" : "视频不存在");
        }
        JSONObject rec = new JSONObject(true);
        rec.put("userId", userId);
        rec.put("courseId", courseId);
        rec.put("chapterId", video.getIntValue("chapterId"));
        rec.put("videoId", video.getIntValue("id"));
        rec.put("time", System.currentTimeMillis());
        learnRecords.add(rec);
        return ok(req);
    }

    private JSONObject myCourses(JSONObject req) {
        int userId = uid(req);
        boolean finished = toInt(req.getString("type")) == 1;
        Map<Integer, Set<Integer>> watched = new LinkedHashMap<>();
        for (int i = learnRecords.size() - 1; i >= 0; i--) {
            JSONObject rec = learnRecords.get(i);
            if (rec.getIntValue("userId") == userId) {
                set(watched, rec.getIntValue("courseId")).add(rec.getIntValue("videoId"));
            }
        }
        JSONArray data = new JSONArray();
        for (Map.Entry<Integer, Set<Integer>> e : watched.entrySet()) {
            JSONObject c = courses.get(e.getKey());
            int progress = e.getValue().size() * 100 / Math.max(1, videoCount(c));
            if ((progress >= 100) == finished) {
                JSONObject item = courseCard(c);
                item.put("learnProgress", progress);
                data.add(item);
            }
        }
        JSONObject r = ok(req);
        r.put("data", data);
        return r;
    }

    private JSONObject learned(JSONObject req) {
        int userId = uid(req);
        Map<String, JSONArray> byDay = new LinkedHashMap<>();
        for (int i = learnRecords.size() - 1; i >= 0; i--) {
            JSONObject rec = learnRecords.get(i);
            if (rec.getIntValue("userId") != userId) {
                continue;
            }
            String day = fmt(rec.getLongValue("time"), "yyyy-MM-dd");
            JSONArray list = byDay.get(day);
            if (list == null) {
                list = new JSONArray();
                byDay.put(day, list);
            }
            JSONObject c = courses.get(rec.getIntValue("courseId"));
            JSONObject video = findVideo(rec.getIntValue("courseId"), rec.getIntValue("videoId"));
            JSONObject log = new JSONObject(true);
            log.put("courseId", c.getIntValue("id"));
            log.put("courseName", c.getString("courseName"));
            log.put("courseCover", c.getString("cover"));
            log.put("chapterName", video.getString("chapterName"));
            log.put("videoName", video.getString("name"));
            list.add(log);
        }
        JSONArray data = new JSONArray();
        for (Map.Entry<String, JSONArray> e : byDay.entrySet()) {
            JSONObject d = new JSONObject(true);
            d.put("timeStr", e.getKey());
            d.put("courseLog", e.getValue());
            data.add(d);
        }
        JSONObject r = ok(req);
        r.put("data", data);
        return r;
    }

    private JSONObject addViewLog(JSONObject req) {
        int userId = uid(req);
        if (userId == 0) {
            return fail(req, "请先登录");
        }
        JSONObject log = new JSONObject(true);
        log.put("chapterId", toInt(req.getString("chapterId")));
        log.put("videoId", toInt(req.getString("videoId")));
        log.put("currentTime", (long) req.getDoubleValue("currentTime"));
        viewLogs.put(userId + ":" + toInt(req.getString("courseId")), log);
        return ok(req);
    }

    private JSONObject viewLog(JSONObject req) {
        JSONObject log = viewLogs.get(uid(req) + ":" + toInt(req.getString("courseId")));
        if (log == null) {
            return fail(req, "");
        }
        JSONObject r = ok(req);
        r.put("data", log);
        return r;
    }

    private JSONObject collectCourse(JSONObject req, boolean add) {
        int userId = uid(req);
        int id = toInt(req.getString("id"));
        if (userId == 0) {
            return fail(req, "请先登录");
        }
        if (!courses.containsKey(id)) {
            return fail(req, "课程不存在");
        }
        if (add) {
            set(favourites, userId).add(id);
        } else {
            set(favourites, userId).remove(id);
        }
        return ok(req);
    }

    private JSONObject myFavourites(JSONObject req) {
        JSONArray data = new JSONArray();
        for (int id : set(favourites, uid(req))) {
            data.add(courseCard(courses.get(id)));
        }
        JSONObject r = ok(req);
        r.put("data", data);
        return r;
    }

    private JSONObject addNote(JSONObject req) {
        int userId = uid(req);
        int courseId = toInt(req.getString("courseId"));
        JSONObject video = findVideo(courseId, toInt(req.getString("videoId")));
        if (userId == 0) {
            return fail(req, "请先登录");
        }
        if (empty(req.getString("contents"))) {
            return fail(req, "笔记内容不能为空");
        }
        JSONObject note = new JSONObject(true);
        note.put("id", nextId++);
        note.put("userId", userId);
        note.put("courseName", courses.containsKey(courseId) ? courses.get(courseId).getString("courseName") : "");
        note.put("chapterName", video == null ? "" : video.getString("chapterName"));
        note.put("videoName", video == null ? "" : video.getString("name"));
        note.put("contents", req.getString("contents"));
        notes.add(note);
        return ok(req);
    }

    private JSONObject myNotes(JSONObject req) {
        int userId = uid(req);
        JSONArray data = new JSONArray();
        for (int i = notes.size() - 1; i >= 0; i--) {
            if (notes.get(i).getIntValue("userId") == userId) {
                data.add(notes.get(i));
            }
        }
        JSONObject r = ok(req);
        r.put("data", data);
        return r;
    }

    private JSONObject deleteNote(JSONObject req) {
        int userId = uid(req);
        int id = toInt(req.getString("id"));
        for (int i = 0; i < notes.size(); i++) {
            if (notes.get(i).getIntValue("id") == id && notes.get(i).getIntValue("userId") == userId) {
                notes.remove(i);
                return ok(req);
            }
        }
        return fail(req, "笔记不存在");
    }

    private JSONObject search(JSONObject req) {
        String key = req.getString("KeyWord");
        String type = req.getString("Type");
        key = key == null ? "" : key.trim();
        JSONArray data = new JSONArray();
        if (empty(type) || type.equals("video")) {
            for (JSONObject c : courses.values()) {
                if (c.getString("courseName").contains(key)) {
                    data.add(courseCard(c));
                }
            }
        }
        if (empty(type) || type.equals("liveStream")) {
            for (JSONObject l : lives.values()) {
                if (l.getString("courseName").contains(key)) {
                    data.add(courseCard(l));
                }
            }
        }
        JSONObject r = ok(req);
        r.put("data", data);
        return r;
    }

    private JSONObject hotSearch(JSONObject req) {
        JSONArray words = new JSONArray();
        for (JSONObject c : courses.values()) {
            if (c.getBooleanValue("hot")) {
                JSONObject w = new JSONObject();
                w.put("courseName", c.getString("courseName"));
                words.add(w);
            }
        }
        JSONObject r = ok(req);
        r.put("videoData", words);
        return r;
    }

    // ------------------------------------------------------------------ lives

    private int sectionState(JSONObject sec, int userId) {
        long now = System.currentTimeMillis();
        if (now >= sec.getLongValue("startMs") && now <= sec.getLongValue("endMs")) {
            return 2;
        }
        if (now > sec.getLongValue("endMs")) {
            return 3;
        }
        return set(reservations, userId).contains(sec.getIntValue("sectionId")) ? 1 : 0;
    }

    private static boolean inMonth(long ms, int year, int month) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(ms);
        return (year == 0 || c.get(Calendar.YEAR) == year) && (month == 0 || c.get(Calendar.MONTH) + 1 == month);
    }

    private JSONObject livesOfMonth(JSONObject req) {
        int year = toInt(req.getString("Year"));
        int month = toInt(req.getString("Month"));
        long now = System.currentTimeMillis();
        JSONArray data = new JSONArray();
        Map<Integer, JSONObject> teacherData = new LinkedHashMap<>();
        for (JSONObject live : lives.values()) {
            JSONObject first = null;
            Long next = null;
            boolean liveNow = false;
            boolean allEnded = true;
            for (JSONObject sec : sections) {
                if (sec.getIntValue("courseId") != live.getIntValue("id")) {
                    continue;
                }
                if (inMonth(sec.getLongValue("startMs"), year, month) && first == null) {
                    first = sec;
                }
                if (now <= sec.getLongValue("endMs")) {
                    allEnded = false;
                    if (now >= sec.getLongValue("startMs")) {
                        liveNow = true;
                    }
                    if (next == null) {
                        next = sec.getLongValue("startMs");
                    }
                }
            }
            if (first == null) {
                continue;
            }
            JSONObject t = teacher(live.getIntValue("teacherId"));
            JSONObject item = new JSONObject(true);
            item.put("id", live.getIntValue("id"));
            item.put("courseName", live.getString("courseName"));
            item.put("cover", live.getString("cover"));
            item.put("teacherName", t.getString("name"));
            item.put("lastTime", next == null ? null : fmt(next, "yyyy/MM/dd HH:mm:ss"));
            item.put("playState", liveNow ? 2 : allEnded ? 3 : 0);
            item.put("time", fmt(first.getLongValue("startMs"), "MM月dd日 HH:mm") + "-" + fmt(first.getLongValue("endMs"), "HH:mm"));
            data.add(item);
            JSONObject td = new JSONObject(true);
            td.put("teacherId", String.valueOf(t.getIntValue("id")));
            td.put("teacherName", t.getString("name"));
            teacherData.put(t.getIntValue("id"), td);
        }
        JSONObject r = ok(req);
        r.put("data", data);
        r.put("teacherData", new ArrayList<>(teacherData.values()));
        return r;
    }

    private JSONObject liveSections(JSONObject req) {
        int courseId = toInt(req.getString("courseId"));
        String teacherId = req.getString("teacherId");
        int month = toInt(req.getString("month"));
        JSONObject u = user(req);
        int userId = u == null ? 0 : u.getIntValue("id");
        int year = Calendar.getInstance().get(Calendar.YEAR);
        JSONArray data = new JSONArray();
        for (JSONObject sec : sections) {
            JSONObject live = lives.get(sec.getIntValue("courseId"));
            if (courseId != 0 && live.getIntValue("id") != courseId) {
                continue;
            }
            if (!empty(teacherId) && toInt(teacherId) != live.getIntValue("teacherId")) {
                continue;
            }
            if (month != 0 && !inMonth(sec.getLongValue("startMs"), year, month)) {
                continue;
            }
            JSONObject t = teacher(live.getIntValue("teacherId"));
            int state = sectionState(sec, userId);
            boolean own = ownsLive(u, live);
            JSONObject item = new JSONObject(true);
            item.put("id", live.getIntValue("id"));
            // name is the course (the room), courseName the session's own title (LiveActivity's
            // download path "<room name>/<section courseName>.mp4", the catalogue rows).
            item.put("name", live.getString("courseName"));
            item.put("sectionId", sec.getIntValue("sectionId"));
            item.put("courseName", sec.getString("name"));
            item.put("teacherName", t.getString("name"));
            item.put("teacherDetail", t.getString("detail"));
            item.put("teacherPortraitUrl", t.getString("portrait"));
            item.put("livingDetail", live.getString("livingDetail"));
            item.put("time", fmt(sec.getLongValue("startMs"), "yyyy-MM-dd HH:mm") + "~" + fmt(sec.getLongValue("endMs"), "HH:mm"));
            item.put("playState", state);
            item.put("isFree", live.getIntValue("isFree"));
            item.put("isBack", state == 3 && !empty(sec.getString("playback")) ? 1 : 0);
            item.put("isDownload", own && u != null ? 1 : 0);
            item.put("haveJurisdiction", own ? 1 : 0);
            item.put("price", live.getIntValue("price"));
            item.put("oldPrice", live.getIntValue("oldPrice"));
            item.put("cover", live.getString("cover"));
            item.put("courseUrl", live.getString("courseUrl"));
            item.put("playback", sec.getString("playback"));
            item.put("chatRoomId", live.getString("chatRoomId"));
            item.put("assistantId", live.getString("assistantId"));
            item.put("rtmpUrl", "http://files.example/video/live" + sec.getIntValue("sectionId") + ".mp4");
            data.add(item);
        }
        JSONObject r = ok(req);
        r.put("data", data);
        return r;
    }

    private JSONObject liveAuth(JSONObject req) {
        JSONObject live = lives.get(toInt(req.getString("courseId")));
        if (live == null) {
            return fail(req, "直播不存在");
        }
        JSONObject u = user(req);
        boolean own = ownsLive(u, live);
        boolean back = false;
        for (JSONObject sec : sections) {
            if (sec.getIntValue("courseId") == live.getIntValue("id") && !empty(sec.getString("playback"))) {
                back = true;
            }
        }
        JSONObject r = ok(req);
        r.put("haveJurisdiction", own ? 1 : 0);
        r.put("isDownload", own && u != null ? 1 : 0);
        r.put("isBack", back ? 1 : 0);
        return r;
    }

    private JSONObject findSection(int sectionId) {
        for (JSONObject sec : sections) {
            if (sec.getIntValue("sectionId") == sectionId) {
                return sec;
            }
        }
        return null;
    }

    private JSONObject reserve(JSONObject req) {
        int userId = uid(req);
        JSONObject sec = findSection(toInt(req.getString("sectionId")));
        if (userId == 0) {
            return fail(req, "请先登录");
        }
        if (sec == null || sec.getIntValue("courseId") != toInt(req.getString("courseId"))) {
            return fail(req, "课程不存在");
        }
        if (System.currentTimeMillis() > sec.getLongValue("startMs")) {
            return fail(req, "该课程已开始，无法预约");
        }
        set(reservations, userId).add(sec.getIntValue("sectionId"));
        return ok(req);
    }

    private JSONObject cancelReserve(JSONObject req) {
        int userId = uid(req);
        if (!set(reservations, userId).remove(toInt(req.getString("sectionId")))) {
            return fail(req, "未预约该课程");
        }
        return ok(req);
    }

    // ------------------------------------------------------------------ Q&A

    private JSONObject listItem(JSONObject q) {
        JSONObject asker = users.get(q.getIntValue("userId"));
        JSONObject item = new JSONObject(true);
        item.put("questionId", q.getIntValue("questionId"));
        item.put("avatar", asker == null ? "" : asker.getString("icon"));
        item.put("userName", asker == null ? "" : asker.getString("nickName"));
        item.put("questionTime", q.getString("questionTime"));
        item.put("questionMsg", q.getString("questionMsg"));
        item.put("replyNum", q.getJSONArray("replies").size());
        item.put("seeNum", q.getIntValue("seeNum"));
        return item;
    }

    private List<JSONObject> newestFirst() {
        List<JSONObject> list = new ArrayList<>(qa);
        Collections.sort(list, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return b.getString("questionTime").compareTo(a.getString("questionTime"));
            }
        });
        return list;
    }

    private JSONObject questionList(JSONObject req) {
        int page = Math.max(1, toInt(req.getString("pageId")));
        int findType = toInt(req.getString("findType"));
        int userId = uid(req);
        if (findType != 0 && userId == 0) {
            return fail(req, "请先登录");
        }
        List<JSONObject> all = new ArrayList<>();
        for (JSONObject q : newestFirst()) {
            if (findType == 1 && q.getIntValue("userId") != userId) {
                continue;
            }
            if (findType == 2 && !set(follows, userId).contains(q.getIntValue("questionId"))) {
                continue;
            }
            all.add(q);
        }
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * PAGE_SIZE; i < all.size() && i < page * PAGE_SIZE; i++) {
            list.add(listItem(all.get(i)));
        }
        JSONObject r = ok(req);
        r.put("questionList", list);
        return r;
    }

    private JSONObject myQuestions(JSONObject req) {
        int userId = uid(req);
        boolean answered = toInt(req.getString("type")) == 1;
        JSONArray list = new JSONArray();
        for (JSONObject q : newestFirst()) {
            if (q.getIntValue("userId") == userId && (q.getJSONArray("replies").size() > 0) == answered) {
                list.add(listItem(q));
            }
        }
        JSONObject r = ok(req);
        r.put("questionList", list);
        return r;
    }

    private JSONObject findQa(String id) {
        int qid = toInt(id);
        for (JSONObject q : qa) {
            if (q.getIntValue("questionId") == qid) {
                return q;
            }
        }
        return null;
    }

    private JSONObject questionDetail(JSONObject req) {
        JSONObject q = findQa(req.getString("questionId"));
        if (q == null) {
            return fail(req, "问题不存在");
        }
        int userId = uid(req);
        JSONObject d = listItem(q);
        d.put("userId", q.getIntValue("userId"));
        d.put("imgStr", q.getJSONArray("imgStr"));
        d.put("isCollect", set(follows, userId).contains(q.getIntValue("questionId")) ? 1 : 0);
        JSONArray replies = new JSONArray();
        for (Object o : q.getJSONArray("replies")) {
            JSONObject rep = (JSONObject) o;
            JSONObject ri = new JSONObject(true);
            ri.put("replyId", rep.getIntValue("replyId"));
            ri.put("coachName", coachName(rep));
            if (rep.containsKey("teacherId")) {
                ri.put("coachImg", teacher(rep.getIntValue("teacherId")).getString("portrait"));
            } else {
                JSONObject by = users.get(rep.getIntValue("userId"));
                ri.put("coachImg", by == null ? "" : by.getString("icon"));
            }
            ri.put("replyTime", rep.getString("replyTime"));
            ri.put("replyCon", rep.getString("replyCon"));
            ri.put("isZan", set(likes, userId).contains(rep.getIntValue("replyId")) ? 1 : 0);
            ri.put("replyAgainList", rep.getJSONArray("again"));
            replies.add(ri);
        }
        d.put("replyList", replies);
        JSONObject r = ok(req);
        r.put("data", d);
        return r;
    }

    private JSONObject lookQuestion(JSONObject req) {
        JSONObject q = findQa(req.getString("questionId"));
        if (q == null) {
            return fail(req, "问题不存在");
        }
        q.put("seeNum", q.getIntValue("seeNum") + 1);
        return ok(req);
    }

    private JSONObject followQuestion(JSONObject req) {
        int userId = uid(req);
        JSONObject q = findQa(req.getString("questionId"));
        if (userId == 0) {
            return fail(req, "请先登录");
        }
        if (q == null) {
            return fail(req, "问题不存在");
        }
        set(follows, userId).add(q.getIntValue("questionId"));
        JSONObject r = ok(req);
        r.put("isCollect", 1);
        return r;
    }

    /** Who wrote a reply: its teacher's name, or the replying user's nickname. */
    private String coachName(JSONObject rep) {
        if (rep.containsKey("teacherId")) {
            return teacher(rep.getIntValue("teacherId")).getString("name");
        }
        JSONObject by = users.get(rep.getIntValue("userId"));
        return by == null ? "" : by.getString("nickName");
    }

    private JSONObject findReply(int replyId, JSONObject[] question) {
        for (JSONObject q : qa) {
            for (Object o : q.getJSONArray("replies")) {
                if (((JSONObject) o).getIntValue("replyId") == replyId) {
                    question[0] = q;
                    return (JSONObject) o;
                }
            }
        }
        return null;
    }

    private JSONObject againAsk(JSONObject req) {
        JSONObject u = user(req);
        JSONObject[] q = new JSONObject[1];
        JSONObject rep = findReply(toInt(req.getString("replyId")), q);
        if (u == null) {
            return fail(req, "请先登录");
        }
        if (rep == null) {
            return fail(req, "回答不存在");
        }
        if (q[0].getIntValue("userId") != u.getIntValue("id")) {
            return fail(req, "只有提问者可以追问");
        }
        if (empty(req.getString("contents"))) {
            return fail(req, "追问内容不能为空");
        }
        JSONObject again = new JSONObject(true);
        again.put("replyAgainId", nextId++);
        again.put("fromUserName", u.getString("nickName"));
        again.put("toUserName", coachName(rep));
        again.put("replyCon", req.getString("contents"));
        rep.getJSONArray("again").add(again);
        return ok(req);
    }

    private JSONObject replyTopic(JSONObject req) {
        JSONObject u = user(req);
        JSONObject q = findQa(req.getString("questionId"));
        if (u == null) {
            return fail(req, "请先登录");
        }
        if (q == null) {
            return fail(req, "问题不存在");
        }
        if (empty(req.getString("content"))) {
            return fail(req, "回复内容不能为空");
        }
        JSONObject rep = new JSONObject(true);
        rep.put("replyId", nextId++);
        rep.put("userId", u.getIntValue("id"));
        rep.put("replyTime", now("yyyy-MM-dd HH:mm:ss"));
        rep.put("replyCon", req.getString("content"));
        rep.put("again", new JSONArray());
        q.getJSONArray("replies").add(rep);
        return ok(req);
    }

    private JSONObject likeReply(JSONObject req) {
        int userId = uid(req);
        JSONObject[] q = new JSONObject[1];
        if (userId == 0) {
            return fail(req, "请先登录");
        }
        if (findReply(toInt(req.getString("replyId")), q) == null) {
            return fail(req, "回答不存在");
        }
        if (!set(likes, userId).add(toInt(req.getString("replyId")))) {
            return fail(req, "已点过赞");
        }
        return ok(req);
    }

    private JSONObject addQuestion(JSONObject req) {
        JSONObject u = user(req);
        if (u == null) {
            return fail(req, "请先登录");
        }
        if (empty(req.getString("title")) || empty(req.getString("contents"))) {
            return fail(req, "标题或问题不能为空");
        }
        int id = nextId++;
        JSONArray images = new JSONArray();
        String imgStr = req.getString("imgStr");
        if (!empty(imgStr)) {
            int n = 0;
            for (String part : imgStr.split("\\|")) {
                int comma = part.indexOf(',');
                if (part.startsWith("data:") && comma > 0) {
                    String path = "/upload/question_" + id + "_" + (n++) + ".jpg";
                    uploads.put(path, Base64.getMimeDecoder().decode(part.substring(comma + 1)));
                    images.add("http://files.example" + path);
                }
            }
        }
        JSONObject q = new JSONObject(true);
        q.put("questionId", id);
        q.put("userId", u.getIntValue("id"));
        q.put("questionMsg", req.getString("contents"));
        q.put("questionTime", now("yyyy-MM-dd HH:mm:ss"));
        q.put("seeNum", 0);
        q.put("imgStr", images);
        q.put("replies", new JSONArray());
        qa.add(q);
        return ok(req);
    }

    // ------------------------------------------------------------------ exercises

    private JSONObject ex() {
        return seed.getJSONObject("exercise");
    }

    private JSONObject byId(String list, int id) {
        for (Object o : ex().getJSONArray(list)) {
            if (((JSONObject) o).getIntValue("id") == id) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /** Unit id -> chapter id, for every subject. */
    private int chapterOf(int unitId) {
        for (Object s : ex().getJSONArray("subjects")) {
            for (Object c : ((JSONObject) s).getJSONArray("chapters")) {
                for (Object u : ((JSONObject) c).getJSONArray("units")) {
                    if (((JSONObject) u).getIntValue("id") == unitId) {
                        return ((JSONObject) c).getIntValue("id");
                    }
                }
            }
        }
        return 0;
    }

    private List<Integer> unitQuestions(int unitId) {
        List<Integer> out = new ArrayList<>();
        for (JSONObject q : questions.values()) {
            if (q.getIntValue("unitId") == unitId) {
                out.add(q.getIntValue("id"));
            }
        }
        return out;
    }

    private JSONObject exerciseCategories(JSONObject req) {
        JSONArray data = new JSONArray();
        for (Object o : ex().getJSONArray("categories")) {
            JSONObject c = (JSONObject) o;
            JSONObject item = new JSONObject(true);
            item.put("id", c.getIntValue("id"));
            item.put("name", c.getString("name"));
            JSONArray subs = new JSONArray();
            for (Object sid : c.getJSONArray("subjects")) {
                JSONObject s = byId("subjects", ((Number) sid).intValue());
                JSONObject si = new JSONObject(true);
                si.put("id", s.getIntValue("id"));
                si.put("name", s.getString("name"));
                subs.add(si);
            }
            item.put("subject", subs);
            data.add(item);
        }
        // ExerciseFragment opens its picker only on result 0 (doPost2Http passes it with an empty errorMsg).
        JSONObject r = ok(req);
        r.put("result", 0);
        r.put("data", data);
        return r;
    }

    private JSONObject chapters(JSONObject req) {
        JSONObject s = byId("subjects", toInt(req.getString("id")));
        if (s == null) {
            return fail(req, "科目不存在");
        }
        JSONArray data = new JSONArray();
        for (Object o : s.getJSONArray("chapters")) {
            JSONObject c = (JSONObject) o;
            JSONObject item = new JSONObject(true);
            item.put("id", c.getIntValue("id"));
            item.put("name", c.getString("name"));
            JSONArray units = new JSONArray();
            int total = 0;
            for (Object u : c.getJSONArray("units")) {
                JSONObject unit = (JSONObject) u;
                JSONObject ui = new JSONObject(true);
                int n = unitQuestions(unit.getIntValue("id")).size();
                ui.put("id", unit.getIntValue("id"));
                ui.put("name", unit.getString("name"));
                ui.put("questionCount", n);
                total += n;
                units.add(ui);
            }
            item.put("questionCount", total);
            item.put("subject", units);
            data.add(item);
        }
        JSONObject r = ok(req);
        r.put("data", data);
        return r;
    }

    private JSONObject papers(JSONObject req) {
        int subjectId = toInt(req.getString("id"));
        JSONArray data = new JSONArray();
        for (Object o : ex().getJSONArray("papers")) {
            JSONObject p = (JSONObject) o;
            if (p.getIntValue("subjectId") == subjectId) {
                JSONObject item = new JSONObject(true);
                item.put("id", p.getIntValue("id"));
                item.put("name", p.getString("name"));
                item.put("questionCount", p.getJSONArray("questions").size());
                data.add(item);
            }
        }
        JSONObject r = ok(req);
        r.put("data", data);
        return r;
    }

    /** Question ids of a book: the user's wrong answers, bookmarks, or the error-prone ones. */
    private Set<Integer> book(String type, int userId) {
        if ("bookmarks".equals(type)) {
            return set(bookmarks, userId);
        }
        if ("easywrong".equals(type)) {
            Set<Integer> s = new LinkedHashSet<>();
            for (JSONObject q : questions.values()) {
                if (q.getIntValue("isEasyWrong") == 1) {
                    s.add(q.getIntValue("id"));
                }
            }
            for (Set<Integer> w : wrongBooks.values()) {
                s.addAll(w);
            }
            return s;
        }
        return set(wrongBooks, userId);
    }

    private JSONObject questionBook(JSONObject req) {
        JSONObject s = byId("subjects", toInt(req.getString("id")));
        if (s == null) {
            return fail(req, "科目不存在");
        }
        Set<Integer> book = book(req.getString("type"), uid(req));
        JSONArray data = new JSONArray();
        for (Object o : s.getJSONArray("chapters")) {
            JSONObject c = (JSONObject) o;
            JSONArray units = new JSONArray();
            int total = 0;
            for (Object u : c.getJSONArray("units")) {
                JSONObject unit = (JSONObject) u;
                int n = 0;
                for (int qid : unitQuestions(unit.getIntValue("id"))) {
                    if (book.contains(qid)) {
                        n++;
                    }
                }
                if (n > 0) {
                    JSONObject ui = new JSONObject(true);
                    ui.put("id", unit.getIntValue("id"));
                    ui.put("name", unit.getString("name"));
                    ui.put("questionCount", n);
                    units.add(ui);
                    total += n;
                }
            }
            if (total > 0) {
                JSONObject item = new JSONObject(true);
                item.put("id", c.getIntValue("id"));
                item.put("name", c.getString("name"));
                item.put("questionCount", total);
                item.put("chaptersonlist", units);
                data.add(item);
            }
        }
        JSONArray simulate = new JSONArray();
        for (Object o : ex().getJSONArray("papers")) {
            JSONObject p = (JSONObject) o;
            if (p.getIntValue("subjectId") != s.getIntValue("id")) {
                continue;
            }
            int n = 0;
            for (Object qid : p.getJSONArray("questions")) {
                if (book.contains(((Number) qid).intValue())) {
                    n++;
                }
            }
            if (n > 0) {
                JSONObject item = new JSONObject(true);
                item.put("id", p.getIntValue("id"));
                item.put("name", p.getString("name"));
                item.put("questionCount", n);
                simulate.add(item);
            }
        }
        JSONObject r = ok(req);
        r.put("data", data);
        r.put("simulateData", simulate);
        return r;
    }

    /** The questions a test of this type and id holds. */
    private List<Integer> testQuestionIds(String type, int id, int category, int userId) {
        List<Integer> out = new ArrayList<>();
        if ("newsimus".equals(type) || "dailyPractice".equals(type)) {
            JSONObject set = byId("newsimus".equals(type) ? "papers" : "daily", id);
            if (set != null) {
                for (Object q : set.getJSONArray("questions")) {
                    out.add(((Number) q).intValue());
                }
            }
            return out;
        }
        if ("wrongbook".equals(type) || "bookmarks".equals(type) || "easywrong".equals(type)) {
            Set<Integer> book = book(type, userId);
            List<Integer> scope = new ArrayList<>();
            JSONObject paper = category == 3 ? byId("papers", id) : null;
            if (paper != null) {
                for (Object q : paper.getJSONArray("questions")) {
                    scope.add(((Number) q).intValue());
                }
            } else {
                scope = unitQuestions(id);
            }
            for (int qid : scope) {
                if (book.contains(qid)) {
                    out.add(qid);
                }
            }
            return out;
        }
        return unitQuestions(id);
    }

    private JSONObject newestLog(int userId) {
        JSONObject newest = null;
        for (JSONObject log : logs.values()) {
            if (log.getIntValue("userId") == userId) {
                newest = log;
            }
        }
        return newest;
    }

    private JSONObject testQuestions(JSONObject req) {
        int userId = uid(req);
        String type = req.getString("type");
        int id = toInt(req.getString("id"));
        int category = toInt(req.getString("category"));
        List<Integer> ids = testQuestionIds(type, id, category, userId);
        JSONObject newest = newestLog(userId);
        int lastLogId = 0;
        if (newest != null && newest.getJSONArray("questions").isEmpty()) {
            newest.put("questions", ids);
            newest.put("type", type);
            newest.put("target", id);
            // An earlier unfinished log of the same test may be continued; the app reads lastLogId
            // as the id of its last answered question.
            for (JSONObject log : logs.values()) {
                if (log != newest && log.getIntValue("userId") == userId && type.equals(log.getString("type"))
                        && log.getIntValue("target") == id && !log.getJSONObject("answers").isEmpty()
                        && log.getJSONObject("answers").size() < log.getJSONArray("questions").size()) {
                    lastLogId = log.getIntValue("lastQuestion");
                }
            }
        }
        JSONArray data = new JSONArray();
        for (int qid : ids) {
            JSONObject q = questions.get(qid);
            JSONObject item = new JSONObject(true);
            item.put("id", qid);
            item.put("question", q.getString("question"));
            item.put("items", q.getString("items"));
            item.put("answer", q.getString("answer"));
            item.put("analysis", q.getString("analysis"));
            item.put("questionType", q.getString("questionType"));
            item.put("questionTypeId", q.getIntValue("questionTypeId"));
            item.put("caseInfo", q.getString("caseInfo"));
            item.put("isCollect", set(bookmarks, userId).contains(qid) ? 1 : 0);
            item.put("simulationId", "newsimus".equals(type) ? id : 0);
            item.put("chapterId", chapterOf(q.getIntValue("unitId")));
            item.put("unitId", q.getIntValue("unitId"));
            item.put("isEasyWrong", q.getIntValue("isEasyWrong"));
            data.add(item);
        }
        JSONObject r = ok(req);
        r.put("lastLogId", lastLogId);
        r.put("data", data);
        return r;
    }

    private JSONObject newLog(JSONObject req) {
        int userId = uid(req);
        if (userId == 0) {
            return fail(req, "请先登录");
        }
        JSONObject log = new JSONObject(true);
        int logId = nextId++;
        log.put("logId", logId);
        log.put("userId", userId);
        log.put("kid", toInt(req.getString("kid")));
        log.put("name", req.getString("logName"));
        log.put("time", now("yyyy-MM-dd HH:mm:ss"));
        log.put("questions", new JSONArray());
        log.put("answers", new JSONObject(true));
        logs.put(logId, log);
        JSONObject r = ok(req);
        r.put("logId", logId);
        return r;
    }

    private JSONObject recordAnswer(JSONObject req) {
        int userId = uid(req);
        JSONObject log = logs.get(toInt(req.getString("logId")));
        JSONObject q = questions.get(toInt(req.getString("paperId")));
        if (log == null || log.getIntValue("userId") != userId) {
            return fail(req, "做题记录不存在");
        }
        if (q == null) {
            return fail(req, "题目不存在");
        }
        String mine = req.getString("logAnswer") == null ? "" : req.getString("logAnswer");
        boolean right = mine.equalsIgnoreCase(q.getString("answer"));
        JSONObject a = new JSONObject(true);
        a.put("myAnswer", mine);
        a.put("right", right);
        log.getJSONObject("answers").put(String.valueOf(q.getIntValue("id")), a);
        log.put("lastQuestion", q.getIntValue("id"));
        if (!right) {
            set(wrongBooks, userId).add(q.getIntValue("id"));
        }
        return ok(req);
    }

    private JSONObject logSummary(JSONObject log) {
        int right = 0;
        for (Object a : log.getJSONObject("answers").values()) {
            if (((JSONObject) a).getBooleanValue("right")) {
                right++;
            }
        }
        JSONObject item = new JSONObject(true);
        item.put("id", log.getIntValue("target"));
        item.put("logId", log.getIntValue("logId"));
        String type = log.getString("type");
        item.put("logType", "chapters".equals(type) ? 1 : "newsimus".equals(type) ? 2 : "dailyPractice".equals(type) ? 3 : 4);
        item.put("name", log.getString("name"));
        item.put("time", log.getString("time"));
        item.put("questionCount", log.getJSONArray("questions").size());
        item.put("rightCount", right);
        item.put("complateCount", log.getJSONObject("answers").size());
        return item;
    }

    private JSONObject exerciseHistory(JSONObject req) {
        int userId = uid(req);
        int kid = toInt(req.getString("kid"));
        List<JSONObject> list = new ArrayList<>(logs.values());
        Collections.reverse(list);
        JSONArray data = new JSONArray();
        for (JSONObject log : list) {
            if (log.getIntValue("userId") == userId && (kid == 0 || log.getIntValue("kid") == kid)
                    && !log.getJSONObject("answers").isEmpty()) {
                data.add(logSummary(log));
            }
        }
        JSONObject r = ok(req);
        r.put("data", data);
        return r;
    }

    private JSONObject logQuestions(JSONObject req) {
        JSONObject log = logs.get(toInt(req.getString("logId")));
        if (log == null || log.getIntValue("userId") != uid(req)) {
            return fail(req, "做题记录不存在");
        }
        JSONArray data = new JSONArray();
        for (Object o : log.getJSONArray("questions")) {
            JSONObject q = questions.get(((Number) o).intValue());
            JSONObject a = log.getJSONObject("answers").getJSONObject(String.valueOf(q.getIntValue("id")));
            JSONObject item = new JSONObject(true);
            item.put("items", q.getString("items"));
            item.put("question", q.getString("question"));
            item.put("questionType", q.getString("questionType"));
            item.put("caseInfo", q.getString("caseInfo"));
            item.put("answer", q.getString("answer"));
            item.put("myAnswer", a == null ? "" : a.getString("myAnswer"));
            data.add(item);
        }
        // TestActivity takes the record only with result 0 (passed on because errorMsg is empty).
        JSONObject r = ok(req);
        r.put("result", 0);
        r.put("data", data);
        return r;
    }

    private JSONObject everyday(JSONObject req) {
        int userId = uid(req);
        Set<Integer> kids = new LinkedHashSet<>();
        String kid = req.getString("kid");
        if (!empty(kid)) {
            for (String k : kid.split("\\|")) {
                kids.add(toInt(k));
            }
        }
        JSONArray data = new JSONArray();
        Map<Integer, JSONObject> dailyById = new HashMap<>();
        for (Object o : ex().getJSONArray("daily")) {
            JSONObject d = (JSONObject) o;
            dailyById.put(d.getIntValue("id"), d);
            if (kids.isEmpty() || kids.contains(d.getIntValue("subjectId"))) {
                JSONObject item = new JSONObject(true);
                item.put("id", d.getIntValue("id"));
                item.put("name", d.getString("name"));
                item.put("peopleCount", d.getIntValue("peopleCount"));
                item.put("questionCount", d.getJSONArray("questions").size());
                data.add(item);
            }
        }
        JSONArray last = new JSONArray();
        List<JSONObject> list = new ArrayList<>(logs.values());
        Collections.reverse(list);
        for (JSONObject log : list) {
            if (log.getIntValue("userId") == userId && "dailyPractice".equals(log.getString("type"))
                    && dailyById.containsKey(log.getIntValue("target"))
                    && (kids.isEmpty() || kids.contains(dailyById.get(log.getIntValue("target")).getIntValue("subjectId")))) {
                JSONObject item = logSummary(log);
                item.put("isComplate", item.getIntValue("complateCount") >= item.getIntValue("questionCount") ? 1 : 0);
                last.add(item);
            }
        }
        JSONObject r = ok(req);
        r.put("data", data);
        r.put("lastData", last);
        return r;
    }

    private JSONObject collectQuestion(JSONObject req) {
        int userId = uid(req);
        if (userId == 0) {
            return fail(req, "请先登录");
        }
        Map<Integer, Set<Integer>> target = "wrongbook".equals(req.getString("type")) ? wrongBooks : bookmarks;
        JSONArray ids = req.getJSONArray("id");
        if (ids == null || ids.isEmpty()) {
            return fail(req, "题目不存在");
        }
        for (Object id : ids) {
            int qid = ((Number) id).intValue();
            if (!questions.containsKey(qid)) {
                return fail(req, "题目不存在");
            }
            if (req.getIntValue("command") == 12) {
                set(target, userId).add(qid);
            } else {
                set(target, userId).remove(qid);
            }
        }
        return ok(req);
    }

    // ------------------------------------------------------------------ orders, members, coupons, welfare

    private JSONObject memberLevels(JSONObject req) {
        JSONObject r = ok(req);
        r.put("data", seed.getJSONArray("memberLevels"));
        return r;
    }

    private JSONObject coupon(String couponId) {
        for (Object o : seed.getJSONArray("coupons")) {
            if (((JSONObject) o).getString("couponId").equals(couponId)) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    private JSONObject userCoupon(int userId, String couponId) {
        for (JSONObject uc : userCoupons) {
            if (uc.getIntValue("userId") == userId && uc.getString("couponId").equals(couponId)) {
                return uc;
            }
        }
        return null;
    }

    /** A new-user coupon the user has not taken yet. */
    private boolean claimable(int userId, JSONObject coupon) {
        return coupon.getBooleanValue("newUser") && userCoupon(userId, coupon.getString("couponId")) == null;
    }

    private JSONObject newUserCoupons(JSONObject req) {
        int userId = uid(req);
        JSONArray data = new JSONArray();
        if (userId != 0) {
            for (Object o : seed.getJSONArray("coupons")) {
                JSONObject c = (JSONObject) o;
                if (claimable(userId, c)) {
                    JSONObject item = new JSONObject(true);
                    item.put("couponId", c.getString("couponId"));
                    item.put("area", c.getIntValue("area"));
                    item.put("couponPrice", c.getIntValue("price"));
                    item.put("endDate", c.getString("endDate"));
                    item.put("makeText", c.getString("makeText"));
                    data.add(item);
                }
            }
        }
        JSONObject r = ok(req);
        r.put("data", data);
        return r;
    }

    private JSONObject pullCoupons(JSONObject req) {
        int userId = uid(req);
        if (userId == 0) {
            return fail(req, "请先登录");
        }
        String ids = req.getString("couponIdStr");
        int taken = 0;
        if (!empty(ids)) {
            for (String id : ids.split(",")) {
                JSONObject c = coupon(id.trim());
                if (c != null && claimable(userId, c)) {
                    JSONObject uc = new JSONObject(true);
                    uc.put("userId", userId);
                    uc.put("couponId", c.getString("couponId"));
                    userCoupons.add(uc);
                    taken++;
                }
            }
        }
        return taken > 0 ? ok(req) : fail(req, "没有可领取的优惠券");
    }

    private int couponState(JSONObject uc) {
        return coupon(uc.getString("couponId")).getString("endDate").compareTo(now("yyyy-MM-dd")) < 0 ? 2 : 0;
    }

    private JSONObject myCoupons(JSONObject req) {
        int userId = uid(req);
        int type = toInt(req.getString("type"));
        JSONArray data = new JSONArray();
        for (JSONObject uc : userCoupons) {
            if (uc.getIntValue("userId") != userId) {
                continue;
            }
            int state = couponState(uc);
            if (type != 3 && type != state) {
                continue;
            }
            JSONObject c = coupon(uc.getString("couponId"));
            JSONObject item = new JSONObject(true);
            item.put("CouponId", c.getString("couponId"));
            item.put("CouponName", c.getString("name"));
            item.put("CouponPrice", c.getIntValue("price"));
            item.put("EndDate", c.getString("endDate"));
            item.put("MakeText", c.getString("makeText"));
            item.put("Area", c.getIntValue("area"));
            item.put("State", state);
            data.add(item);
        }
        JSONObject r = ok(req);
        r.put("data", data);
        return r;
    }

    /** What a purchase is for (a course, live, member level or package item): name, cover, price; null when unknown. */
    private JSONObject product(int courseType, String id) {
        int pid = toInt(id);
        JSONObject p = new JSONObject(true);
        if (courseType == 1 && courses.containsKey(pid)) {
            JSONObject c = courses.get(pid);
            p.put("name", c.getString("courseName"));
            p.put("cover", c.getString("cover"));
            p.put("price", c.getIntValue("price"));
        } else if (courseType == 6 && lives.containsKey(pid)) {
            JSONObject l = lives.get(pid);
            p.put("name", l.getString("courseName"));
            p.put("cover", l.getString("cover"));
            p.put("price", l.getIntValue("price"));
        } else {
            for (Object o : seed.getJSONArray("memberLevels")) {
                JSONObject m = (JSONObject) o;
                if (m.getIntValue("memberID") == pid) {
                    p.put("name", m.getString("memberLevel"));
                    p.put("cover", m.getString("memberDeUrl"));
                    p.put("price", m.getIntValue("price"));
                }
            }
            for (JSONObject item : packageItems()) {
                if (item.getIntValue("id") == pid) {
                    p.put("name", item.getString("packageName") + " " + item.getString("name"));
                    p.put("cover", item.getString("packageCover"));
                    p.put("price", item.getIntValue("price"));
                }
            }
            if (p.isEmpty()) {
                return null;
            }
        }
        return p;
    }

    private JSONObject buy(JSONObject req) {
        JSONObject u = user(req);
        if (u == null) {
            return fail(req, "请先登录");
        }
        int payType = toInt(req.getString("payType"));
        if (payType != 1 && payType != 2) {
            return fail(req, "请选择支付方式");
        }
        JSONObject p = product(toInt(req.getString("courseType")), req.getString("courseId"));
        if (p == null) {
            return fail(req, "商品不存在");
        }
        int price = p.getIntValue("price");
        String couponId = req.getString("discountCouponId");
        int discount = 0;
        if (!empty(couponId) && !couponId.equals("0")) {
            JSONObject uc = userCoupon(u.getIntValue("id"), couponId);
            if (uc == null || couponState(uc) != 0) {
                return fail(req, "优惠券不可用");
            }
            JSONObject c = coupon(couponId);
            if (price < c.getIntValue("area")) {
                return fail(req, "未达到优惠券使用金额");
            }
            discount = c.getIntValue("price");
        }
        JSONObject order = new JSONObject(true);
        String orderId = "KJ" + now("yyyyMMddHHmmss") + (nextId++);
        order.put("orderID", orderId);
        order.put("userId", u.getIntValue("id"));
        order.put("orderTime", now("yyyy-MM-dd HH:mm:ss"));
        order.put("orderStatus", 0);
        order.put("courseName", p.getString("name"));
        order.put("courseCover", p.getString("cover"));
        order.put("remark", "");
        order.put("payType", payType);
        order.put("realityPrice", Math.max(0, price - discount));
        orders.put(orderId, order);
        return payInfo(req, order);
    }

    /** The pay-SDK fields of an order: Alipay order string, or the WeChat PayReq fields. */
    private JSONObject payInfo(JSONObject req, JSONObject order) {
        String orderId = order.getString("orderID");
        JSONObject r = ok(req);
        r.put("orderId", orderId);
        if (order.getIntValue("payType") == 2) {
            r.put("orderString", "app_id=stub&out_trade_no=" + orderId + "&total_amount="
                    + order.getIntValue("realityPrice") + "&sign=" + EncryptUtil.encrypt(orderId, SignUtils.SIGN_KEY));
        } else {
            String nonce = Integer.toHexString(random.nextInt());
            String ts = String.valueOf(System.currentTimeMillis() / 1000);
            r.put("orderString", "");
            r.put("appid", "YOUR_WECHAT_APP_ID");
            r.put("partnerid", "1900000109");
            r.put("prepayid", "wx" + orderId);
            r.put("packageValue", "Sign=WXPay");
            r.put("noncestr", nonce);
            r.put("timestamp", ts);
            r.put("sign", EncryptUtil.encrypt(orderId + nonce + ts, SignUtils.SIGN_KEY).toUpperCase());
        }
        return r;
    }

    private JSONObject orderDetail(JSONObject req) {
        JSONObject order = orders.get(req.getString("orderId"));
        if (order == null || order.getIntValue("userId") != uid(req)) {
            return fail(req, "订单不存在");
        }
        return payInfo(req, order);
    }

    private JSONObject myOrders(JSONObject req) {
        int userId = uid(req);
        JSONArray data = new JSONArray();
        List<JSONObject> list = new ArrayList<>(orders.values());
        Collections.reverse(list);
        for (JSONObject o : list) {
            if (o.getIntValue("userId") == userId) {
                data.add(o);
            }
        }
        JSONObject r = ok(req);
        r.put("data", data);
        return r;
    }

    synchronized String lastOrderId(int userId) {
        String last = null;
        for (JSONObject o : orders.values()) {
            if (o.getIntValue("userId") == userId) {
                last = o.getString("orderID");
            }
        }
        return last;
    }

    private JSONObject actCode(JSONObject req) {
        int userId = uid(req);
        String code = req.getString("actCode");
        if (userId == 0) {
            return fail(req, "请先登录");
        }
        for (Object o : seed.getJSONArray("welfareCodes")) {
            JSONObject w = (JSONObject) o;
            if (w.getString("code").equalsIgnoreCase(code == null ? "" : code.trim())) {
                for (JSONObject got : welfare) {
                    if (got.getIntValue("userId") == userId && got.getString("code").equals(w.getString("code"))) {
                        return fail(req, "该激活码已使用");
                    }
                }
                JSONObject got = new JSONObject(true);
                got.put("userId", userId);
                got.put("code", w.getString("code"));
                got.put("coverUrl", w.getString("coverUrl"));
                got.put("giftTitle", w.getString("giftTitle"));
                got.put("giftTime", w.getString("giftTime"));
                got.put("giftWay", w.getString("giftWay"));
                welfare.add(got);
                return ok(req);
            }
        }
        return fail(req, "激活码无效");
    }

    private JSONObject welfareList(JSONObject req) {
        int userId = uid(req);
        JSONArray data = new JSONArray();
        for (JSONObject w : welfare) {
            if (w.getIntValue("userId") == userId) {
                data.add(w);
            }
        }
        JSONObject r = ok(req);
        r.put("data", data);
        return r;
    }
}
