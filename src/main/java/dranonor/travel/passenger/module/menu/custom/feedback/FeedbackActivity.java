/*
 * Hosts a single FeedbackFragment and relays photo results to it. start opens the screen with no
 * extra, while startWithPath passes a screenshot path under SCREEN_SHOT_FEEDBACK_PATH, which
 * onCreate hands to FeedbackFragment.newInstance. onActivityResult turns a camera or album result
 * into a file path and calls the fragment's replaceImage. replaceImage fills the slot the fragment
 * recorded before the picker opened.
 */
package dranonor.travel.passenger.module.menu.custom.feedback;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.common.BaseActivity;
import dranonor.travel.passenger.view.dialog.PhotoSelectorDialog;
import dranonor.travel.utils.Logger;

import org.litepal.LitePalApplication;

public class FeedbackActivity extends BaseActivity {

    /**
     * Set either by onCreate or by onAttachFragment, so results are delivered to whichever
     * FeedbackFragment instance is currently attached.
     */
    FeedbackFragment fragment;

    public static void start(Context context) {
        Intent starter = new Intent(context, FeedbackActivity.class);
        context.startActivity(starter);
    }

    public static void startWithPath(Context context, String showPath) {
        Intent starter = new Intent(context, FeedbackActivity.class);
        starter.putExtra("SCREEN_SHOT_FEEDBACK_PATH",showPath);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);

        // If a saved fragment was re-attached during super.onCreate, onAttachFragment has already
        // set the field, and this check avoids adding a second copy.
        if (fragment == null) {
            // When the screen is opened with start, the extra is absent, so the fragment receives
            // a null path and treats it as no screenshot.
            fragment = FeedbackFragment.newInstance(getIntent().getStringExtra("SCREEN_SHOT_FEEDBACK_PATH"));
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(R.id.fragment_container, fragment);
            ft.commit();
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);

        if (fragment instanceof FeedbackFragment) {
            this.fragment = (FeedbackFragment) fragment;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled or failed picker is ignored, so the pending slot keeps its current content.
        if (RESULT_OK != resultCode) return;

        switch (requestCode) {
            // Request code 1 is the camera. The photo path is read back from PhotoSelectorDialog
            // rather than from data, and an empty path leaves the grid unchanged.
            case 1: // 拍照
                try {
                    String cameraPath = PhotoSelectorDialog.getPicturePath();
                    if (TextUtils.isEmpty(cameraPath)) return;
                    fragment.replaceImage(cameraPath);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Request code 2 is the album. The content Uri in data is resolved to a file path,
            // using getPathFromUri up to JELLY_BEAN_MR2 and resolvePath above it.
            case 2: // 相册
                if (null != data) {
                    try {
                        Uri uri = data.getData();
                        String pathName = null;
                        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                            pathName = PhotoSelectorDialog.getPathFromUri(this, data.getData());
                        }  else {
                            pathName = PhotoSelectorDialog.resolvePath(LitePalApplication.getContext(), uri);
                        }
                        // A Uri that resolves to no path is logged and the selection is dropped.
                        if (pathName == null) {
                            Logger.e("pathName-->","获取不到");
                            break;
                        }

                        fragment.replaceImage(pathName);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            default:
                break;
        }

    }

}
