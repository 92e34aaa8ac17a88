/*
 * Shows the user agreement and the privacy agreement in two tabs that share one WebView, and holds
 * further start-up until the user consents. onCreate sets the layout, injects fields and binds
 * views, then registers itself as the tab listener before adding the two tabs. onTabSelected picks
 * a remote or bundled URL for the chosen tab. Agreeing initialises crash reporting, push and icon
 * fonts, stores two preference values, then opens the permission page and finishes. Declining only
 * shows a toast and leaves the screen open.
 */
package dranonor.travel.passenger.module.login.protocol;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import javax.inject.Inject;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.api.ApiUrls;
import dranonor.travel.passenger.common.Application;
import dranonor.travel.passenger.common.BaseActivity;
import dranonor.travel.passenger.common.font.IconicsFontModule;
import dranonor.travel.passenger.module.home.MainActivity;
import dranonor.travel.passenger.module.permissionpage.PermissionPageActivity;
import dranonor.travel.passenger.util.CrashReportHelper;
import dranonor.travel.passenger.util.account.AccountManager;
import dranonor.travel.passenger.util.account.ConfigInitializer;
import dranonor.travel.passenger.util.account.UserInfo;
import dranonor.travel.passenger.widget.tablayout.TabLayout;
import dranonor.travel.utils.AppUtils;
import dranonor.travel.utils.NetworkUtils;

public class ProtocolActivity extends BaseActivity implements TabLayout.OnTabSelectedListener {

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.web_view)
    WebView webView;
    @Inject
    AppUtils preferences;

    /**
     * Starts the activity with no extras; the caller supplies only a Context.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, ProtocolActivity.class));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_procotol);
        // Fills the @Inject field preferences, which the agree branch of onViewClicked reads, so
        // this must run before any click can arrive.
        Application.initLogging().inject(this);
        // Binds tabLayout and webView; this has to come before the next line, which dereferences
        // tabLayout.
        ButterKnife.bind(this);
        // The listener is registered before any tab is added, so selections the tab layout makes
        // while the tabs are added also reach onTabSelected.
        tabLayout.addOnTabSelectedListener(this);
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.user_protocol)));
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.private_protocol)));
    }

    /**
     * Position 0 is the user agreement and any other position is the privacy agreement. Each
     * branch chooses one URL and passes it to both WebView.loadUrl and
     * SensorsDataAutoTrackHelper.loadUrl2. The remote URL from the cached UserInfo is used only
     * when the network is available and that URL is non-empty; otherwise the local-path string
     * resource is used. For example, online with no logged-in user gives the local page.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        //加载webview
        //判断网络  1、有 显示用户协议 和隐私协议url  2、无 显示本地的用户协议和隐私协议
        if (tab.getPosition() == 0) {
            if (NetworkUtils.isNetworkAvailable(this)) {
                UserInfo user = AccountManager.getInstance().getUserInfo();
                String url;
                // TextUtils.isEmpty is true for both null and "", so either value falls back to
                // the bundled page, as does a null user.
                if (user == null || TextUtils.isEmpty(user.getUserProtocolUrl())) {
                    url = getString(R.string.user_protocol_local_path);
                    webView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                } else {
                    url = user.getUserProtocolUrl();
                    webView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                }
            } else {
                String url = getString(R.string.user_protocol_local_path);
                webView.loadUrl(url);
                SensorsDataAutoTrackHelper.loadUrl2(webView, url);
            }
        } else {
            String url;
            if (NetworkUtils.isNetworkAvailable(this)) {
                UserInfo user = AccountManager.getInstance().getUserInfo();
                if (user == null || TextUtils.isEmpty(user.getPrivateProtocolUrl())) {
                    // Only the privacy branch asks ConfigInitializer to load the Android config
                    // when the URL is missing. The page shown now is still the local copy, because
                    // url is set from the string resource on the next line whatever the config
                    // load returns.
                    ConfigInitializer.getInstance().loadConfig(ApiUrls.getAndroidConfigUrl());
                    url = getString(R.string.private_protocol_local_path);
                } else {
                    url = user.getPrivateProtocolUrl();
                }
            } else {
                url = getString(R.string.private_protocol_local_path);
            }
            // Both privacy-tab branches meet here, so the tab makes exactly one load pair.
            webView.loadUrl(url);
            SensorsDataAutoTrackHelper.loadUrl2(webView, url);
        }
    }

    /**
     * Nothing happens when a tab loses selection or is selected again, so reselecting the current
     * tab does not reload the page.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Reached through the debounced click listeners that ProtocolActivity_ViewBinding attaches to
     * both ids.
     */
    @OnClick({R.id.tv_disagree, R.id.tv_agree})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_disagree:
                // The toast text inserts the app_name string into a fixed Chinese sentence; the
                // screen stays open so the user can still agree.
                showToast("请同意条款后使用"+getString(R.string.app_name)+"服务");
                break;
            case R.id.tv_agree:
                // Crash reporting, push and icon-font setup wait until the user agrees and run on
                // each agree click that gets through.
                CrashReportHelper.init(this, getResources().getString(R.string.app_config_bugly_key), R.mipmap.ic_launcher, MainActivity.class);
                JPushInterface.init(this);
                JPushInterface.setDebugMode(true);
                com.mikepenz.iconics.Iconics.init(this);
                com.mikepenz.iconics.Iconics.registerFont(new IconicsFontModule());
                // remember the installed version and that the first launch is done
                preferences.put("VERSION_CODE", 1030102);
                preferences.put("FIRST_INSTALL", true);
                // The permission page is started before finish(), so Back from it does not return
                // to this agreement screen.
                startActivity(new Intent(ProtocolActivity.this, PermissionPageActivity.class));
                finish();

                break;
        }
    }
}
