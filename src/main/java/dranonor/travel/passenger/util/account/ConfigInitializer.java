package dranonor.travel.passenger.util.account;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;

import dranonor.travel.network.Interceptor.RequestInterceptor;
import dranonor.travel.network.converter.FastJsonConverterFactory;
import dranonor.travel.passenger.common.Application;
import dranonor.travel.utils.Logger;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Loads the app configuration (agreement, privacy, share and rule links, share keys) in the
 * background and hands it to AccountManager. A failed load keeps the configuration there was.
 */
public class ConfigInitializer {

    private static final String TAG = "ConfigInitializer";

    private static volatile ConfigInitializer instance;

    private final OkHttpClient client;

    private ConfigInitializer() {
        client = new OkHttpClient.Builder()
                .addInterceptor(new RequestInterceptor(Application.initLogging().getHelper()))
                .build();
    }

    public static ConfigInitializer getInstance() {
        if (instance == null) {
            synchronized (ConfigInitializer.class) {
                if (instance == null) {
                    instance = new ConfigInitializer();
                }
            }
        }
        return instance;
    }

    /**
     * Requests url (GET) and, when the server answers with the success code, keeps the data of
     * the answer as the new configuration.
     */
    public void load(String url) {
        client.newCall(new Request.Builder().url(url).get().build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger.e(TAG, "config load failed: " + e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        Logger.e(TAG, "config load failed: HTTP " + response.code());
                        return;
                    }
                    JSONObject envelope = JSON.parseObject(body.string());
                    if (envelope == null || envelope.getIntValue("returnCode") != FastJsonConverterFactory.SUCCESS) {
                        Logger.e(TAG, "config load failed: " + (envelope == null ? "empty answer" : envelope.getString("msg")));
                        return;
                    }
                    JSONObject data = envelope.getJSONObject("data");
                    if (data != null) {
                        AccountManager.getInstance().saveUserInfo(data.toJSONString());
                    }
                } catch (RuntimeException e) {
                    Logger.e(TAG, "config load failed: " + e);
                }
            }
        });
    }

    /** loads the configuration, as load */
    public void init(String url) {
        load(url);
    }

    /** loads the configuration, as load */
    public void loadConfig(String url) {
        load(url);
    }

    /** loads the configuration, as load */
    public void fetchConfig(String url) {
        load(url);
    }
}
