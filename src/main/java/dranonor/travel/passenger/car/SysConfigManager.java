/*
 * Keeps one shared SysConfigManager that hands out the system configuration entity, taking it from
 * memory first and from a cached JSON string second. The AppUtils store field is filled by
 * Application.initLogging().inject inside getInstance, so getConfig relies on getInstance having
 * run.
 */
package dranonor.travel.passenger.car;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import javax.inject.Inject;

import dranonor.travel.passenger.common.Application;
import dranonor.travel.passenger.common.Constants;
import dranonor.travel.passenger.data.entity.SysConfigEntity;
import dranonor.travel.utils.AppUtils;
import dranonor.travel.utils.ToastUtils;

public class SysConfigManager {

    private static SysConfigManager instance;
    private SysConfigEntity config;

    @Inject
    AppUtils store;

    private SysConfigManager() {}

    public static SysConfigManager getInstance() {
        if (instance == null) {
            synchronized (ToastUtils.class) {
                if (instance == null) {
                    instance = new SysConfigManager();
                }
            }
        }
        // Runs on every call, not just the first, so store is injected again each time.
        Application.initLogging().inject(instance);
        return instance;
    }

    public void setConfig(SysConfigEntity config) {
        this.config = config;
    }

    /**
     * A cached result is parsed afresh on each call and never kept in config; only setConfig fills
     * that field.
     */
    public SysConfigEntity getConfig() {
        if (config != null) return config;

        // 从缓存获取
        String stringConfit = store.getString(Constants.SYSTEM_CONFIG_KEY);
        // A null or empty cache gives a new default entity, so this branch never returns null.
        if (TextUtils.isEmpty(stringConfit)) return new SysConfigEntity();
        return JSON.parseObject(stringConfit, SysConfigEntity.class);
    }
}
