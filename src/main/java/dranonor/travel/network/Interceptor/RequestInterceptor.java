/*
 * Rewrites each outgoing request to carry shared headers and a signature before passing it on.
 * intercept gathers query parameters and form or multipart fields into a key-sorted map. sign then
 * adds appid, noncestr, token and a sign value that getClientSign computes over that whole map.
 * The result is written back into the URL query or appended as body fields, depending on the body
 * type. Before proceeding, it logs the collected parameters with the token masked and saves a
 * LogRecordEntity; only GET and POST are signed, other methods get just the headers.
 */
package dranonor.travel.network.Interceptor;

import android.text.TextUtils;
import android.util.ArrayMap;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.URLDecoder;
import java.util.Map;
import java.util.TreeMap;

import dranonor.travel.network.RetrofitRequestTool;
import dranonor.travel.network.entity.LogRecordEntity;
import dranonor.travel.utils.AppUtils;
import dranonor.travel.utils.Logger;
import dranonor.travel.utils.crypto.Md5;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 在添加公共请求数据后，执行
 */
public class RequestInterceptor implements Interceptor {

    public static final String TAG = "RequestInterceptor";
    /**
     * Compared case-insensitively with Request.method(), so "POST" matches too.
     */
    public static final String POST = "post";
    public static final String GET = "get";

    /**
     * Parameter names that sign adds; KEY_TOKEN is also the one whose value is masked in the log
     * output.
     */
    private static final String KEY_SIGN = "sign";
    private static final String KEY_APPID = "appid";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_NONCESTR = "noncestr";

    /**
     * Passed to RetrofitRequestTool to look up the shared headers and the token.
     */
    private final AppUtils mSP;
    private final boolean mGenSign;

    public RequestInterceptor(AppUtils sp) {
        this(sp, true);
    }

    public RequestInterceptor(AppUtils sp, boolean genSign) {
        super();
        mSP = sp;
        mGenSign = genSign;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();

        String method = originalRequest.method();
        String url = originalRequest.url().toString();
        // Collects every parameter to be signed; SortMap keeps the keys in ascending order, which
        // fixes the order in which getClientSign concatenates them.
        SortMap params = new SortMap();
        // The builder starts from the original request, so the URL and body stay as sent unless a
        // branch below replaces them.
        Request.Builder requestBuilder = chain.request().newBuilder();
        //添加头
        Map<String, String> header = RetrofitRequestTool.getHeaders(mSP);

        // Headers are fetched on every call; addHeader appends rather than replaces, so a name
        // already on the request appears twice.
        for (Map.Entry<String, String> entry : header.entrySet()) {
            requestBuilder.addHeader(entry.getKey(), entry.getValue());
        }

        //添加参数
        for (String key : originalRequest.url().queryParameterNames()) {
            // Query parameters enter the signed set for every method; queryParameter returns the
            // first value, so a repeated name is signed once.
            params.put(key, originalRequest.url().queryParameter(key));
        }

        if (GET.equalsIgnoreCase(method)) {
            // GET: the query is signed, then every entry is written back with setQueryParameter,
            // which replaces existing values. The URL thus holds the original parameters plus
            // appid, noncestr, token and sign.
            sign(params);

            HttpUrl.Builder httpBuilder = originalRequest.url().newBuilder();
            for (String key : params.keySet()) {
                httpBuilder.setQueryParameter(key, params.get(key));
            }
            requestBuilder.url(httpBuilder.build());

        } else if (POST.equalsIgnoreCase(method)) {
            // Form bodies and empty bodies are rebuilt as forms so the signature fields can be
            // appended; an empty POST becomes a form carrying only those fields.
            if (originalRequest.body() instanceof FormBody || originalRequest.body().contentLength() == 0) {
                FormBody.Builder formBuilder = new FormBody.Builder();
                if (originalRequest.body() instanceof FormBody) {
                    FormBody formBody = (FormBody) originalRequest.body();
                    for (int i = 0; i < formBody.size(); i++) {
                        String name = formBody.name(i);
                        String value = formBody.value(i);
                        // Fields with an empty name or value are dropped from both the rebuilt
                        // form and the signature, e.g. a=1&b= is sent as a=1.
                        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(value)) {
                            formBuilder.add(name, value);
                            params.put(name, value);
                        }
                    }
                }
                // sign returns only the fields it added; the original fields are already in
                // formBuilder, so signForm appends just these.
                Map<String, String> signParams = sign(params);
                signForm(formBuilder, signParams);
                requestBuilder.method(originalRequest.method(), formBuilder.build());

            } else if (originalRequest.body() instanceof MultipartBody) {

                MultipartBody multipartBody = (MultipartBody) originalRequest.body();
                // Keeps the original multipart type, and each original part is re-added unchanged.
                MultipartBody.Builder multipartBuilder = new MultipartBody.Builder().setType(multipartBody.type());
                for (int i = 0; i < multipartBody.size(); i++) {
                    MultipartBody.Part part = multipartBody.parts().get(i);
                    multipartBuilder.addPart(part);
                    try {
                        // Each part's fields are read reflectively and turned into text, looking
                        // for one that contains both name= and filename=.
                        Class objClazz = part.getClass();
                        for (Field field : objClazz.getDeclaredFields()) {
                            field.setAccessible(true);
                            String keyOrValue = "" + field.get(part);

                            int nameIndex = keyOrValue.indexOf("name=");
                            int fileNameIndex = keyOrValue.toLowerCase().indexOf("filename=");
                            if (nameIndex != -1 && fileNameIndex != -1) {
                                // The +1 skips the opening quote, and the next quote ends the
                                // value. For form-data; name="logFile"; filename="a.txt" this
                                // gives key logFile and value a, because replaceAll removes
                                // matches of the pattern .txt.
                                String key = keyOrValue.substring(nameIndex + "name=".length() + 1, keyOrValue.indexOf("\"", nameIndex + "name=".length() + 1));
                                String value = keyOrValue.substring(fileNameIndex + "filename=".length() + 1, keyOrValue.indexOf("\"", fileNameIndex + "filename=".length() + 1)).replaceAll(".txt", "");
                                //特殊情况特殊处理
                                if (key.equals("logFile") && url.contains("log/local/upload")) {
                                    // Only a logFile part sent to a log/local/upload URL adds
                                    // fileName, URL-decoded, to the signed set; it is signed but
                                    // not sent as a separate part.
                                    params.put("fileName", URLDecoder.decode(value));
                                }
                            }
                        }
                    } catch (Exception e) {
                        // A reflection failure is only printed; the part is still sent and signing
                        // continues.
                        e.printStackTrace();
                    }
                }
                // Signature fields are appended as text form-data parts after the original parts.
                Map<String, String> signParams = sign(params);
                signMultipart(multipartBuilder, signParams);
                requestBuilder.method(originalRequest.method(), multipartBuilder.build());


            } else {
                // Other POST bodies, such as JSON, are sent unchanged; the signature goes into the
                // URL query instead and covers only the query parameters.
                sign(params);
                HttpUrl.Builder httpBuilder = originalRequest.url().newBuilder();
                for (String key : params.keySet()) {
                    httpBuilder.setQueryParameter(key, params.get(key));
                }
                requestBuilder.url(httpBuilder.build());
            }
        }

        // Builds one line holding the url and every parameter, signature fields included, for the
        // saved log record; the token value shows as *** in both the Logger output and the record.
        StringBuilder logBuilder = new StringBuilder();
        logBuilder.append(url).append(" ");
        Logger.e(TAG, "method=" + originalRequest.method());
        Logger.e(TAG, "url=" + url);
        if (params.size() > 0) {
            for (String key : params.keySet()) {
                // token 不写入日志
                String temp = key + "=" + (KEY_TOKEN.equals(key) ? "***" : params.get(key));
                logBuilder.append(temp).append(" ");
                Logger.e(TAG, temp);
            }
        }
        // Saved before the request proceeds, so a record exists even if the call fails; the save
        // result is only logged.
        boolean succ = new LogRecordEntity(System.currentTimeMillis(), "网络请求", logBuilder.toString()).save();
        Logger.log(TAG, "日志是否保存成功：" + succ);
        Logger.e(TAG, "------------------------------------------------");
        // Proceeds with the rebuilt request; for methods other than GET and POST, only the added
        // headers differ from the original.
        return chain.proceed(requestBuilder.build());
    }

    /**
     * Appends each non-null signature value as a form field after the fields already copied into
     * formBuilder.
     */
    private void signForm(FormBody.Builder formBuilder, Map<String, String> signParams) {
        for (String key : signParams.keySet()) {
            String value = signParams.get(key);
            if (value != null) {
                formBuilder.add(key, value);
            }
        }
    }

    /**
     * Same as signForm, but each entry becomes a text form-data part.
     */
    private void signMultipart(MultipartBody.Builder multipartBuilder, Map<String, String> signParams) {
        for (String key : signParams.keySet()) {
            String value = signParams.get(key);
            if (value != null) {
                multipartBuilder.addFormDataPart(key, value);
            }
        }
    }

    /**
     * Puts appid (if getAppid returns one), noncestr as the current time in milliseconds, and
     * token (if available) into params, then signs the whole map. Each addition goes both into
     * params, which feeds the URL and the log, and into signMap, which holds only these additions
     * for appending to bodies. The fresh noncestr makes sign differ on every call, even for
     * identical parameters.
     */
    private Map<String, String> sign(Map<String, String> params) {
        Map<String, String> signMap = new ArrayMap<>();
        String appId = RetrofitRequestTool.getAppid();
        if (appId != null) {
            params.put(KEY_APPID, appId);
            signMap.put(KEY_APPID, appId);
        }
        String noncestr = String.valueOf(System.currentTimeMillis());
        params.put(KEY_NONCESTR, noncestr);
        signMap.put(KEY_NONCESTR, noncestr);
        String token = RetrofitRequestTool.getToken(mSP);
        if (token != null) {
            params.put(KEY_TOKEN, token);
            signMap.put(KEY_TOKEN, token);
        }
        // The sign is computed before KEY_SIGN is put, so it never covers itself.
        String sign = getClientSign(params);
        params.put(KEY_SIGN, sign);
        signMap.put(KEY_SIGN, sign);
        return signMap;
    }

    /**
     * Joins the entries as key=value& in the map's key order, appends key= with
     * RetrofitRequestTool.getKey(), and returns the uppercase MD5 of that text. E.g. {a=1,
     * appid=X, noncestr=T} gives a=1&appid=X&noncestr=T&key=... before hashing. A null value would
     * be appended as the text null.
     */
    private static String getClientSign(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        String arr;
        for (String key : params.keySet()) {
            arr = params.get(key);
            sb.append(key).append("=").append(arr).append("&");
        }
        sb.append("key=" + RetrofitRequestTool.getKey());
        String sign = Md5.encode(sb.toString()).toUpperCase();
        return sign;
    }

    /**
     * The comparator -o2.compareTo(o1) has the same sign as o1.compareTo(o2), so keys sort in
     * ascending natural string order. E.g. token, appid and sign iterate as appid, sign, token.
     */
    private static class SortMap extends TreeMap<String, String> {
        public SortMap() {
            super((o1, o2) -> -o2.compareTo(o1));
        }
    }
}
