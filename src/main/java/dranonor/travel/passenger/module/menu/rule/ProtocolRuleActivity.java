/*
 * Shows a menu of protocol and rule rows and, when one is tapped, opens an H5Activity page with a
 * title and a URL chosen for that row. onCreate inflates the layout and binds clicks with
 * ButterKnife, and onDestroy releases them through the stored Unbinder. For the user and privacy
 * protocol rows, the URL comes from the logged-in user's info when the network is up and that URL
 * is non-empty. Otherwise it comes from a local path string resource, and an empty or absent
 * online URL also triggers a config reload. Taps are ignored while no user info is held.
 */
package dranonor.travel.passenger.module.menu.rule;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.api.ApiUrls;
import dranonor.travel.passenger.common.BaseActivity;
import dranonor.travel.passenger.common.H5Activity;
import dranonor.travel.passenger.util.account.AccountManager;
import dranonor.travel.passenger.util.account.ConfigInitializer;
import dranonor.travel.passenger.util.account.UserInfo;
import dranonor.travel.utils.NetworkUtils;

/**
 * 规则说明和相关协议示URL页面
 */
public class ProtocolRuleActivity extends BaseActivity {

    /**
     * Holds the binding made in onCreate; onDestroy calls unbind on it, so it must have been set
     * by then.
     */
    private Unbinder unbinder;

    /**
     * Launches this screen from any Context with a plain intent that carries no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ProtocolRuleActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_protocol_rule);
        // Binding must follow setContentView so the clickable rows exist; it wires all four rows
        // to onViewClicked.
        unbinder = ButterKnife.bind(this);
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the click listeners set by ButterKnife.bind; unbinding a second time throws, so
        // this must run once per bind.
        unbinder.unbind();
    }


    @OnClick({R.id.ll_user_protocol, R.id.ll_conceal_protocol, R.id.ll_price_rule, R.id.ll_cancel_rule})
    public void onViewClicked(View view) {
        // Without user info the tap is dropped, so no page opens at all, not even the local
        // fallback.
        if(AccountManager.getInstance().getUserInfo() == null){
            return;
        }
        String localUrl;
        com.socks.library.KLog.e(AccountManager.getInstance().getUserInfo().toString());
        switch (view.getId()) {
            case R.id.ll_user_protocol:
                if (NetworkUtils.isNetworkAvailable(this)) {//有网,使用线上资源
                     UserInfo userInfo=AccountManager.getInstance().getUserInfo();
                     if (userInfo!=null){
                         // Example: online with an empty user protocol URL, localUrl becomes the
                         // local path resource and the next check asks ConfigInitializer to reload
                         // the Android config, so a later tap may get the online URL.
                         localUrl=!TextUtils.isEmpty(userInfo.getUserProtocolUrl()) ? userInfo.getUserProtocolUrl() : getString(R.string.user_protocol_local_path);
                         if (TextUtils.isEmpty(userInfo.getUserProtocolUrl())){
                             //线上地址为空时重新拉取配置
                             ConfigInitializer.getInstance().loadConfig(ApiUrls.getAndroidConfigUrl());
                         }
                     }else {
                         ConfigInitializer.getInstance().loadConfig(ApiUrls.getAndroidConfigUrl());
                         localUrl=getString(R.string.user_protocol_local_path);
                     }
                } else {//无网，使用本地H5资源
                    localUrl = getString(R.string.user_protocol_local_path);
                }
                // Every branch above assigns localUrl, so this row always opens a page under the
                // user protocol title.
                H5Activity.startWithTitle(this, getResources().getString(R.string.user_protocol), localUrl);
                break;
            case R.id.ll_conceal_protocol:
                if(NetworkUtils.isNetworkAvailable(this)){//有网,使用线上资源
                    UserInfo userInfo=AccountManager.getInstance().getUserInfo();
                    if (userInfo!=null){
                        // Same choice as the user protocol row, using the privacy protocol URL and
                        // its own local path resource.
                        localUrl=!TextUtils.isEmpty(userInfo.getPrivateProtocolUrl()) ? userInfo.getPrivateProtocolUrl() : getString(R.string.private_protocol_local_path);
                        if (TextUtils.isEmpty(userInfo.getPrivateProtocolUrl())){
                            //线上地址为空时重新拉取配置
                            ConfigInitializer.getInstance().loadConfig(ApiUrls.getAndroidConfigUrl());
                        }
                    }else {
                        ConfigInitializer.getInstance().loadConfig(ApiUrls.getAndroidConfigUrl());
                        localUrl=getString(R.string.private_protocol_local_path);
                    }

                }else {//无网，使用本地H5资源
                    localUrl = getString(R.string.private_protocol_local_path);
                }
                H5Activity.startWithTitle(this, getResources().getString(R.string.private_protocol), localUrl);
                break;
            case R.id.ll_price_rule:
                break;
            case R.id.ll_cancel_rule:
                break;
        }
    }


}
