// Stand-in for the passenger API server (part of the stand-in under standin.server): sign-in and
// the passenger's own account. SMS codes are made per mobile and checked at login, which creates
// the passenger on first sign-in and issues the session token that token/ paths then need.
package standin.server;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

class AccountEndpoints {

    /** how long an SMS code stays valid */
    static final long SMS_CODE_MILLIS = 5 * 60 * 1000L;

    private final Store store;
    private final StandInServer server;

    AccountEndpoints(Store store, StandInServer server) {
        this.store = store;
        this.server = server;
    }

    void register(Map<String, StandInServer.Endpoint> routes) {
        routes.put("common/idCode/send", this::sendCode);
        routes.put("login", this::login);
        routes.put("token/logout", this::logout);
        routes.put("token/user/info/detail", r -> store.passengerJson(r.user(), store.tokenOf(r.user())));
        routes.put("token/user/info/setting", this::setting);
        routes.put("token/user/info/verified", this::verified);
        routes.put("token/recording", this::recording);
        routes.put("common/share/status", this::shareStatus);
        routes.put("common/version/check", this::versionCheck);
        routes.put("config/pass/logBtn", r -> {
            JSONObject o = new JSONObject(true);
            o.put("uploadLogStatus", store.logUploadOn ? 1 : 0);
            return o;
        });
        routes.put("token/log/local/upload", this::uploadLog);
    }

    static boolean validMobile(String mobile) {
        return mobile != null && mobile.matches("1\\d{10}");
    }

    private Object sendCode(ApiRequest r) {
        String mobile = r.required("mobile");
        if (!validMobile(mobile)) {
            throw ApiError.business("手机号格式不正确");
        }
        Store.User u = store.userByMobile(mobile);
        if (u != null && u.blocked) {
            throw new ApiError(ApiError.ACCOUNT_BLOCKED, "您的账号已被冻结，请联系客服");
        }
        String code = store.randomDigits(4);
        store.smsCodes.put(mobile, new String[]{code, String.valueOf(store.now() + SMS_CODE_MILLIS)});
        store.smsLog.put(mobile, code);
        return "验证码已发送至" + mobile.substring(0, 3) + "****" + mobile.substring(7);
    }

    private Object login(ApiRequest r) {
        if (r.intVal("loginType", 1) == 3) {
            // one-tap sign-in: the operator token would be exchanged with the carrier gateway for
            // the number, and no gateway answers here
            throw ApiError.business("本机号码认证失败，请使用验证码登录");
        }
        String mobile = r.required("mobile");
        String code = r.required("identifyCode");
        String[] sent = store.smsCodes.get(mobile);
        if (sent == null || Long.parseLong(sent[1]) < store.now()) {
            throw ApiError.business("验证码已过期，请重新获取");
        }
        if (!sent[0].equals(code)) {
            throw ApiError.business("验证码错误");
        }
        Store.User u = store.userByMobile(mobile);
        if (u != null && u.blocked) {
            throw new ApiError(ApiError.ACCOUNT_BLOCKED, "您的账号已被冻结，请联系客服");
        }
        store.smsCodes.remove(mobile);
        if (u == null) {
            u = store.createUser(mobile);
            WalletEndpoints.grantWelcomeCoupons(store, u);
        }
        u.device = deviceOf(r);
        String token = store.issueToken(u);
        return store.passengerJson(u, token);
    }

    private JSONObject deviceOf(ApiRequest r) {
        JSONObject d = new JSONObject(true);
        for (String k : new String[]{"deviceType", "deviceToken", "deviceVersion", "appVersion", "adcode", "lng", "lat"}) {
            d.put(k, r.str(k));
        }
        d.put("time", store.now());
        return d;
    }

    private Object logout(ApiRequest r) {
        store.tokens.values().removeIf(v -> v.equals(r.user().uuid));
        return "退出成功";
    }

    private Object setting(ApiRequest r) {
        Store.User u = r.user();
        for (ApiRequest.FilePart f : r.files()) {
            if (f.field.equals("avatar")) {
                String name = "avatar-" + u.uuid + "-" + store.now() + ext(f.fileName);
                Admin.FILES.put(name, f.bytes);
                u.avatar = store.baseUrl + "/standin/files/" + name;
            }
        }
        if (r.has("nickName")) {
            u.nickname = r.str("nickName");
        }
        if (r.has("nickname")) {
            u.nickname = r.str("nickname");
        }
        if (r.has("sex")) {
            u.sex = r.intVal("sex", u.sex);
        }
        if (r.has("age")) {
            u.age = r.str("age");
        }
        if (r.has("avatar") && r.files().isEmpty()) {
            u.avatar = r.str("avatar");
        }
        return u.avatar != null && !r.files().isEmpty() ? u.avatar : "修改成功";
    }

    private static String ext(String fileName) {
        int i = fileName == null ? -1 : fileName.lastIndexOf('.');
        return i < 0 ? ".jpg" : fileName.substring(i);
    }

    /** real-name certification of the name on record (from a bank card the passenger bound, or the back office) */
    private Object verified(ApiRequest r) {
        Store.User u = r.user();
        if (u.actualName == null || u.actualName.isEmpty()) {
            throw ApiError.business("请先绑定本人银行卡完成实名认证");
        }
        u.certStatus = 1;
        return u.actualName;
    }

    private Object recording(ApiRequest r) {
        r.user().device = deviceOf(r);
        return null;
    }

    private Object shareStatus(ApiRequest r) {
        JSONObject o = new JSONObject(true);
        o.put("walletOnOff", store.walletOn ? "1" : "0");
        return o;
    }

    /** compares the app's version code (versionNo, as the app sends it) with the newest one published */
    private Object versionCheck(ApiRequest r) {
        long code;
        try {
            code = Long.parseLong(r.str("versionNo", "0").trim());
        } catch (NumberFormatException e) {
            code = 0;
        }
        JSONObject o = new JSONObject(true);
        boolean newer = versionCode(store.latestVersion) > code;
        o.put("update", newer);
        // used: the update may be put off (the app shows "not now" then); false makes it mandatory
        o.put("used", newer && !store.latestForced);
        o.put("updTitle", newer ? "发现新版本 " + store.latestVersion : null);
        o.put("updContent", newer ? store.latestNotes : null);
        o.put("updUrl", newer ? store.baseUrl + "/standin/files/passenger-" + store.latestVersion + ".apk" : null);
        byte[] apk = newer ? Admin.FILES.get("passenger-" + store.latestVersion + ".apk") : null;
        // in KB, as the app reads it
        o.put("fileSize", apk == null ? 0 : (apk.length + 1023) / 1024);
        return o;
    }

    /** the version code of a version name, numbered as the app's own (1.3.1.2 is 1030102) */
    static long versionCode(String name) {
        String[] parts = name.split("\\.");
        long code = 0;
        for (int i = 0; i < 4; i++) {
            code = code * 100 + (i < parts.length ? parseInt(parts[i]) : 0);
        }
        return code;
    }

    private static int parseInt(String s) {
        try {
            return Integer.parseInt(s.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private Object uploadLog(ApiRequest r) {
        ApiRequest.FilePart log = null;
        for (ApiRequest.FilePart f : r.files()) {
            if (f.field.equals("logFile")) {
                log = f;
            }
        }
        if (log == null) {
            throw ApiError.business("缺少日志文件");
        }
        JSONObject rec = new JSONObject(true);
        rec.put("fileName", r.str("fileName", log.fileName));
        rec.put("size", log.bytes.length);
        rec.put("time", store.now());
        r.user().uploadedLogs.add(rec);
        Admin.FILES.put("log-" + r.user().uuid + "-" + log.fileName, log.bytes);
        return "上传成功";
    }
}
