/*
 * Application entry point that sets up process-wide services at startup. onCreate stores the
 * instance in the static context, sets Logger's debug flag, and initialises AppInitializer and
 * ToastUtils. In debug mode it then starts Stetho, unless running in LeakCanary's analyzer
 * process. MultiDex is installed earlier, in attachBaseContext.
 */
package dranonor.travel.base;

import android.content.Context;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.facebook.stetho.Stetho;
import com.squareup.leakcanary.LeakCanary;

import java.lang.reflect.Field;

import dranonor.travel.utils.AppInitializer;
import dranonor.travel.utils.ToastUtils;
import dranonor.travel.utils.Logger;

import org.litepal.LitePalApplication;

public class BaseApplication extends LitePalApplication {

    public static Context context;


    @Override
    public void onCreate() {
        // super runs first, so LitePalApplication's own setup happens before anything here.
        super.onCreate();
        context = this;
        initLogging();
        AppInitializer.init(this);
        ToastUtils.init(this);
        if (AppConfig.debug) {
            // The early return comes after AppInitializer and ToastUtils, so those still run in
            // the analyzer process; only Stetho is skipped there.
            if (LeakCanary.isInAnalyzerProcess(this)) {
                // This process is dedicated to LeakCanary for heap analysis.
                // You should not init your app in this process.
                return;
            }else {
                // 初始化 Stetho 调试工具
                Stetho.initialize(Stetho.newInitializerBuilder(this)
                        .enableDumpapp(Stetho.defaultDumperPluginsProvider(this))
                        .enableWebKitInspector(Stetho.defaultInspectorModulesProvider(this))
                        .build());
            }
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed as soon as the base context attaches, so classes in secondary dex files can
        // load before onCreate runs.
        MultiDex.install(base);
    }

    private void initLogging() {
        Logger.setDebug(AppConfig.debug);
        Log.d("bin-->", "MyConfig.DEBUG=" + AppConfig.debug);
    }

    /**
     * 反射获取类的静态属性
     *
     * @param clazz 类
     * @param name  属性名
     * @param <T>   属性类型
     * @return 返回任意类型的值
     * @throws NoSuchFieldException
     * @throws IllegalAccessException
     */
    private <T> T getStaticField(Class clazz, String name) throws NoSuchFieldException, IllegalAccessException {
        // getField finds public fields only, inherited ones included. field.get ignores its
        // argument for a static field, and the accessible flag is restored afterwards. The cast to
        // T is unchecked, so a type mismatch surfaces at the caller.
        Field field = clazz.getField(name);
        boolean isAccessible = field.isAccessible();
        if (!isAccessible) {
            field.setAccessible(true);
        }
        Object value = field.get(clazz);
        if (!isAccessible) {
            field.setAccessible(false);
        }
        return (T) value;
    }
}
