/*
 * Generic web-page screen. Two static starters put a URL and a title source into the Intent, and
 * onCreate reads them back, sets the header title, wires the WebView through BaseWebView, exposes
 * a ShareBridge to page JavaScript as NativeObject and starts the load. ShareBridge.init receives
 * this activity on create and ShareBridge.release runs on destroy.
 */
package dranonor.travel.passenger.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.car.AgreementType;
import dranonor.travel.passenger.share.ShareBridge;
import dranonor.travel.passenger.widget.HeadView;

/**
 * 通用H5Activity
 */

public class H5Activity extends BaseWebView {
    /**
     * Extra keys private to this class; the starters below are the only way these extras get set.
     */
    private static final String EXTRA_H5_TYPE = "H5_TYPE";
    private static final String EXTRA_URL2 = "URL";
    private static final String EXTRA_KEY_TITLE = "KEY_TITLE";
    @BindView(R.id.head_view)
    HeadView headView;

    public static void startWithType(Context context, AgreementType h5Type, String url) {
        Intent intent = new Intent(context, H5Activity.class);
        intent.putExtra(EXTRA_H5_TYPE, h5Type);
        intent.putExtra(EXTRA_URL2, url);
        context.startActivity(intent);
    }

    public static void startWithTitle(Context context, String title, String url) {
        Intent intent = new Intent(context, H5Activity.class);
        intent.putExtra(EXTRA_KEY_TITLE, title);
        intent.putExtra(EXTRA_URL2, url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h5);
        ButterKnife.bind(this);
        AgreementType h5Type = (AgreementType) getIntent().getSerializableExtra(EXTRA_H5_TYPE);
        String title = getIntent().getStringExtra(EXTRA_KEY_TITLE);
       // An AgreementType takes priority over a plain title. With neither extra present, the title
       // is null.
       headView.setTitle(h5Type != null ? h5Type.toString() : title);
        url = getIntent().getStringExtra(EXTRA_URL2);
        initLayoutParams();
        // The bridge is added before registerNetworkReceiver starts the load, so the first page
        // already sees NativeObject.
        webView.addJavascriptInterface(new ShareBridge(), "NativeObject");
        ShareBridge.init(this);
        registerNetworkReceiver();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after BaseWebView has already destroyed the WebView.
        ShareBridge.release();
    }
}
