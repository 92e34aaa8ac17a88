// Stand-in for the passenger API server (part of the stand-in under standin.server): checks a
// request's sign the way the app's RequestInterceptor makes it. The signed parameters, sorted by
// name, are joined as "k=v&" and followed by "key=<sign key>"; the sign is the MD5 of that text
// in upper-case hex. Signed are the query parameters, the url-encoded form fields and appid,
// noncestr and token; of a multipart request only the query parameters, appid, noncestr, token
// and, for a log upload, "fileName" taken from the logFile part's file name.
package standin.server;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

public final class Signature {

    private Signature() {
    }

    /** the parameters the app signed for this request (the sign itself left out) */
    static Map<String, String> signedParams(ApiRequest r) {
        TreeMap<String, String> signed = new TreeMap<>();
        signed.putAll(r.query);
        if (r.multipart) {
            for (String k : new String[]{"appid", "noncestr", "token"}) {
                if (r.textParts.containsKey(k)) {
                    signed.put(k, r.textParts.get(k));
                }
            }
            if (r.path.contains("log/local/upload")) {
                for (ApiRequest.FilePart f : r.files) {
                    if (f.field.equals("logFile") && f.fileName != null) {
                        try {
                            signed.put("fileName", URLDecoder.decode(f.fileName.replaceAll(".txt", ""), "UTF-8"));
                        } catch (UnsupportedEncodingException e) {
                            throw new IllegalStateException(e);
                        }
                    }
                }
            }
        } else {
            signed.putAll(r.form);
        }
        signed.remove("sign");
        return signed;
    }

    public static String sign(Map<String, String> params, String key) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        sb.append("key=").append(key);
        return md5(sb.toString()).toUpperCase();
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** throws the error the app gets when the sign or the appid is not the one expected */
    static void check(ApiRequest r, String key, String appId) {
        String sign = r.params.get("sign");
        if (sign == null || sign.isEmpty()) {
            throw new ApiError(ApiError.SIGN_ERROR, "缺少签名");
        }
        String appid = r.multipart ? r.textParts.get("appid") : r.params.get("appid");
        if (appId != null && !appId.equals(appid)) {
            throw new ApiError(ApiError.SIGN_ERROR, "appid 错误");
        }
        String expected = sign(signedParams(r), key);
        if (!expected.equals(sign)) {
            throw new ApiError(ApiError.SIGN_ERROR, "签名错误");
        }
    }
}
