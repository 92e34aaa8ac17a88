/*
 * Application entry point that builds the Dagger component, injects itself, sets up the activity
 * stack, the SDK and the network endpoints, and posts an event each time the app returns to the
 * foreground. It then runs integrity checks in order: a signature comparison, the debuggable flag,
 * a background thread that polls for a debugger or tracer every 100 ms, and a one-off TracerPid
 * check. Any failed check ends the process through System.exit. Activities reach the static
 * component through initLogging to inject themselves.
 */
package dranonor.travel.passenger.common;

import android.content.pm.ApplicationInfo;
import android.os.Debug;
import android.os.Process;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.Locale;

import javax.inject.Inject;

import dranonor.travel.base.BaseApplication;
import dranonor.travel.network.RetrofitRequestTool;
import dranonor.travel.passenger.R;
import dranonor.travel.passenger.api.ApiUrls;
import dranonor.travel.passenger.car.AppConfig;
import dranonor.travel.passenger.event.EventMessage;
import dranonor.travel.passenger.service.socket.SocketService;
import dranonor.travel.passenger.util.SignatureChecker;
import dranonor.travel.utils.ActivityStack;
import dranonor.travel.utils.AppForegroundMonitor;
import dranonor.travel.utils.AppUtils;
import dranonor.travel.utils.Logger;

import org.greenrobot.eventbus.EventBus;

public class Application extends BaseApplication {

    /**
     * Set once in onCreate and null before that, so initLogging must not be used earlier.
     */
    private static AppComponent instance;

    @Inject
    AppUtils storage;


    /**
     * Returns the component built in onCreate, or null if called before it.
     */
    public static AppComponent initLogging() {
        return instance;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        instance = DaggerAppComponent.builder().appModule(new AppModule(this)).build();
        // Must follow the build and come before the storage read below, since storage is only
        // filled by this call.
        instance.inject(this);
        ActivityStack.getInstance().init(this);


        //首次安装
        if (storage.getBoolean("FIRST_INSTALL")) {
            // Reached only when the stored FIRST_INSTALL flag reads true.
            SdkInitializer.getInstance().init(this);
        }
        // Configuration runs before the integrity checks, so it is already applied when a check
        // later exits.
        initConfig();

        AppForegroundMonitor.getInstance(this).addListener(new AppForegroundMonitor.ForegroundListener() {
            @Override
            public void onForeground() {
                Logger.i("应用切换到前台");
                // Code 10000 with null data tells EventBus subscribers the app came to the
                // foreground; nothing is posted on background.
                EventBus.getDefault().post(new EventMessage(10000, null));
            }

            @Override
            public void onBackground() {
                Logger.i("应用切换到后台");
            }
        });



        //签名校验失败则退出
        SignatureChecker checker = new SignatureChecker(this, getString(R.string.sign_sha1));
        // On a signature mismatch, all open activities are finished before the process exits with
        // status 1.
        if (!checker.isValid()) {
            ActivityStack.getInstance().finishAll();
            exit(1);
        }


        //可调试版本直接退出
        if (isDebuggable()) {
            // A debuggable build exits with status 0 here, so it never gets past onCreate.
            exit(0);
        }


        // 使用新建线程反调试 适合持续检测
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The loop has no exit; an interrupt is only printed and polling resumes.
                for (; ; ) {
                    try {
                        Thread.sleep(100);
                        if (Debug.isDebuggerConnected()) {
                            exit(0);
                        }
                        if (isBeingTraced()) {
                            exit(0);
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, "SafeGuardThread").start();


        // Checks at once on the main thread, since the polling thread sleeps 100 ms before its
        // first check.
        if (isBeingTraced()) {
            exit(0);
        }
    }

    /**
     * Logs the status, then System.exit halts the whole process, not just this activity stack.
     */
    private void exit(int status) {
        Logger.i("Application", "exit status: " + status);
        System.exit(status);
    }


    //读取 TracerPid 判断进程是否被跟踪
    private boolean isBeingTraced() {
        // Reads the Linux status file for this process; its TracerPid line holds 0 when no tracer
        // is attached.
        String path = String.format(Locale.US, "/proc/%d/status", Process.myPid());
        File f = new File(path);
        try {
            BufferedReader br = new BufferedReader(new FileReader(f));
            String line = "";
            while ((line = br.readLine()) != null) {
                if (line.contains("TracerPid")) {
                    String[] arr = line.split(":");
                    // Example: "TracerPid:\t0" splits into two parts, trims to 0 and is ignored;
                    // "TracerPid:\t1234" returns true.
                    if (arr.length == 2 && Integer.parseInt(arr[1].trim()) != 0) {
                        return true;
                    }
                }
            }
            br.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    public boolean isDebuggable() {
        // Tests the FLAG_DEBUGGABLE bit in the installed application's flags.
        return (0 != (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
    }


    private void initConfig() {
        // Stores the signing key, app id, HTTP host and websocket address in static holders of the
        // network and socket classes.
        RetrofitRequestTool.setKey(AppConfig.signKey);
        RetrofitRequestTool.setAppid(AppConfig.appId);
        ApiUrls.setHost(getResources().getString(R.string.app_config_host));
        SocketService.setServerAddress(getResources().getString(R.string.app_config_websocket));
    }


}
