package dranonor.travel.passenger.util.account;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import javax.inject.Inject;

import dranonor.travel.passenger.common.Application;
import dranonor.travel.utils.AppUtils;

/**
 * Holds the app configuration (UserInfo) that ConfigInitializer loads, in memory and in the
 * preferences, so the last one loaded is there again after a restart.
 */
public class AccountManager {

    private static final String KEY_USER_INFO = "ACCOUNT_USER_INFO";

    private static volatile AccountManager instance;

    @Inject
    AppUtils store;

    private volatile UserInfo userInfo;

    private AccountManager() {
    }

    public static AccountManager getInstance() {
        if (instance == null) {
            synchronized (AccountManager.class) {
                if (instance == null) {
                    AccountManager manager = new AccountManager();
                    Application.initLogging().inject(manager);
                    instance = manager;
                }
            }
        }
        return instance;
    }

    /**
     * The configuration loaded last, or null while none has been loaded.
     */
    public UserInfo getUserInfo() {
        if (userInfo == null) {
            String json = store.getString(KEY_USER_INFO);
            if (!TextUtils.isEmpty(json)) {
                userInfo = JSON.parseObject(json, UserInfo.class);
            }
        }
        return userInfo;
    }

    /**
     * Keeps the configuration given as the JSON text of a UserInfo.
     */
    public void saveUserInfo(String json) {
        userInfo = JSON.parseObject(json, UserInfo.class);
        store.putString(KEY_USER_INFO, json);
    }

    /** the configuration, as getUserInfo */
    public UserInfo getConfig() {
        return getUserInfo();
    }

    /** the configuration, as getUserInfo */
    public UserInfo getAppConfig() {
        return getUserInfo();
    }

    /** the configuration, as getUserInfo */
    public UserInfo getShareInfo() {
        return getUserInfo();
    }

    /** the configuration, as getUserInfo */
    public UserInfo getAccount() {
        return getUserInfo();
    }
}
