/*
 * Shows a bottom sheet of share targets and sends the stored content to the one the user taps. A
 * caller constructs it, calls build() to create the sheet and wire the buttons, optionally calls
 * setContent or setTextContent to choose web or image mode and which buttons are visible, then
 * calls show(). Taps on WeChat, Moments, QQ and QZone go through shareTo, which fills ShareSDK
 * parameters from the stored fields and registers this object as the result listener. The SMS
 * button instead opens the system messaging composer with text and link. ShareSDK reports results
 * through onComplete, onError and onCancel, each shown as a toast.
 */
package dranonor.travel.passenger.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.DrawableRes;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;

import dranonor.travel.passenger.R;
import dranonor.travel.utils.ScreenUtils;
import dranonor.travel.utils.ToastUtils;

public class ShareDialog implements View.OnClickListener, PlatformActionListener {
  /**
   * Content fields are set by the content setters and read at click time by shareTo and the SMS
   * branch; imagePath is used only in image mode, and setTextContent leaves it unchanged.
   */
  private String shareTitle;
  private String shareText;
  private String shareUrl;
  private String imagePath;

  /** 上下文Context */
  private Context context;
  /**
   * Default display captured at construction; build reads its width as the sheet's minimum width.
   */
  private Display display;
  /**
   * Kept as fields because the content setters toggle their visibility; they stay null until build
   * runs.
   */
  private LinearLayout momentsButton;
  private LinearLayout qzoneButton;
  private LinearLayout smsButton;

  /**
   * Chooses web-page mode in shareTo (title, link, text, logo) over image-only mode.
   */
  private boolean webShare;

  public ShareDialog(Context cnt) {
    context = cnt;
    WindowManager wm =
        (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    display = wm.getDefaultDisplay();
  }

  private Dialog dialog;

  /**
   * build must have run first, because dialog is only assigned there.
   */
  public void show() {

    dialog.show();
  }

  /**
   * Must run before setContent, setTextContent and show, which all use the views assigned here;
   * each call inflates a new view and replaces the dialog, and it returns this for chaining.
   */
  public ShareDialog build() {
    // 获取Dialog布局
    View view = LayoutInflater.from(context).inflate(R.layout.menu_invite, null);
    // 设置Dialog最小宽度为屏幕宽度
    view.setMinimumWidth(display.getWidth());

    // 定义Dialog布局和参数
    dialog = new Dialog(context, R.style.alert_dialog);
    dialog.setContentView(view);
    // Bottom gravity plus full screen width makes the sheet span the bottom edge.
    Window dialogWindow = dialog.getWindow();
    dialogWindow.setGravity(Gravity.BOTTOM);
    WindowManager.LayoutParams lp = dialogWindow.getAttributes();
    lp.width = ScreenUtils.getScreenWidth(context);
    dialogWindow.setAttributes(lp);

    // 控制点击外面的地方能不能取消
    dialog.setCanceledOnTouchOutside(true);

    dialog.setCancelable(true);

    LinearLayout wechatButton = (LinearLayout) dialog.findViewById(R.id.ll_wechat);
    wechatButton.setOnClickListener(this);
    momentsButton = (LinearLayout) dialog.findViewById(R.id.ll_circle);
    momentsButton.setOnClickListener(this);
    LinearLayout qqButton = (LinearLayout) dialog.findViewById(R.id.ll_qq);
    qqButton.setOnClickListener(this);
    qzoneButton = (LinearLayout) dialog.findViewById(R.id.ll_space);
    qzoneButton.setOnClickListener(this);
    smsButton = (LinearLayout) dialog.findViewById(R.id.ll_message);
    smsButton.setOnClickListener(this);
    // The empty area of the layout acts as one more close target, besides outside touches and
    // back.
    dialog.findViewById(R.id.view_space).setOnClickListener(new View.OnClickListener() {
      @Override
      @SensorsDataInstrumented
      public void onClick(View v) {
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
      }
    });
    return this;
  }

  @Override
  @SensorsDataInstrumented
  public void onClick(View v) {
    // Platform buttons share and then dismiss, while the SMS branch leaves the sheet open; the
    // tracking call after the switch runs for every click, matched or not.
    switch (v.getId()) {
      case R.id.ll_circle:
        shareTo(WechatMoments.NAME);
        dialog.dismiss();
        break;
      case R.id.ll_message:
        // smsto: with no recipient plus the SMS/MMS type opens the composer empty; the body joins
        // text and link with one space, so text A and link B give "A B".
        Uri smsToUri = Uri.parse("smsto:");
        Intent intent = new Intent(Intent.ACTION_VIEW, smsToUri);
        intent.setType("vnd.android-dir/mms-sms");
        intent.putExtra("sms_body", shareText + " " + shareUrl);
        context.startActivity(intent);
        break;
      case R.id.ll_qq:
        shareTo(QQ.NAME);
        dialog.dismiss();
        break;
      case R.id.ll_space:
        shareTo(QZone.NAME);
        dialog.dismiss();
        break;
      case R.id.ll_wechat:
        shareTo(Wechat.NAME);
        dialog.dismiss();
        break;
      default:
        break;
    }
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }

  /**
   * Web mode shows SMS and hides Moments and QZone; image mode hides only SMS and leaves the other
   * buttons as they were.
   */
  public ShareDialog setContent(boolean web, String shareTitle,
      String shareText, String shareUrl, String imagePath) {
    webShare = web;
    if (web) {
      smsButton.setVisibility(View.VISIBLE);// 需要显示信息
      momentsButton.setVisibility(View.GONE);// 不需要微信朋友圈
      qzoneButton.setVisibility(View.GONE);// 不需要qq空间
    } else {
      smsButton.setVisibility(View.GONE);// 不需要短信
    }

    this.shareTitle = shareTitle;
    this.shareText = shareText;
    this.shareUrl = shareUrl;
    this.imagePath = imagePath;

    return this;
  }

  /**
   * Always applies the web-mode button layout, whatever web is; web still decides what shareTo
   * sends.
   */
  public ShareDialog setTextContent(boolean web, String shareTitle,
      String shareText, String shareUrl) {
    webShare = web;
    smsButton.setVisibility(View.VISIBLE);
    momentsButton.setVisibility(View.GONE);
    qzoneButton.setVisibility(View.GONE);

    this.shareTitle = shareTitle;
    this.shareText = shareText;
    this.shareUrl = shareUrl;

    return this;
  }

  /**
   * Web mode sends title, link, text and the cached logo, and for WeChat and Moments it also
   * switches to web-page type with the URL, while QQ and QZone get only the generic fields. Image
   * mode sends imagePath as an image share with the app name as the site.
   */
  private void shareTo(String platformName) {
    ShareSDK.initSDK(context);
    Platform.ShareParams sp = new Platform.ShareParams();
    if (webShare) {// web图文分享
      sp.setTitle(shareTitle);
      sp.setTitleUrl(shareUrl);
      sp.setText(shareText);
      // The logo path is null when caching failed, and it is passed on unchanged.
      sp.setImagePath(cacheResourceImage(context, R.mipmap.logo));

      if (Wechat.NAME.equals(platformName)) {// 微信分享
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setUrl(shareUrl);
      } else if (WechatMoments.NAME.equals(platformName)) {// 微信朋友圈分享
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setUrl(shareUrl);
        sp.setTitleUrl(shareUrl); // 标题的超链接
      }
    } else {
      sp.setImagePath(imagePath);
      sp.setShareType(Platform.SHARE_IMAGE);
      sp.setSite(context.getResources().getString(R.string.app_name));
    }

    // The listener is set before share so that the result callbacks reach this object.
    Platform weibo = ShareSDK.getPlatform(platformName);
    weibo.setPlatformActionListener(this); // 设置分享事件回调
    weibo.share(sp);
  }

  /**
   * 将图片资源以文件形式缓存到ShareSDK的缓存目录
   *
   * @param context Context
   * @param fromResId 图片资源id
   * @return 缓存文件路径，失败时为null
   */
  private static String cacheResourceImage(Context context, @DrawableRes int fromResId) {

    String thumUrl = null;
    // 缓存logo图片
    try {
      // The file name is the cache directory plus the resource id plus ".png", so each resource is
      // written once and later calls reuse the file without decoding again.
      String cachePath = com.mob.tools.utils.R.getCachePath(context, null);
      String logoPath = cachePath + fromResId + ".png";
      File logoFile = new File(logoPath);
      // A missing file is created and filled; an existing one is taken as already complete.
      if (!logoFile.exists()) {
        logoFile.createNewFile();
        boolean written = false;
        FileOutputStream fos = null;
        try {
          Bitmap logoPic = BitmapFactory.decodeResource(context.getResources(), fromResId);
          fos = new FileOutputStream(logoFile);
          logoPic.compress(Bitmap.CompressFormat.JPEG, 100, fos);
          fos.flush();
          fos.close();
          written = true;
        } finally {
          // If decoding or writing threw, the partial file is removed so that the next call
          // retries instead of reusing an empty file; the exception then reaches the outer catch
          // and null is returned.
          if (!written) {
            logoFile.delete();
            if (fos != null) {
              fos.close();
            }
          }
        }
      }
      // Reached only when the file already existed or was fully written.
      thumUrl = logoPath;
    } catch (Throwable t) {
      t.printStackTrace();
    }
    return thumUrl;
  }

  @Override
  public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
    ToastUtils.getInstance().show("分享成功");
  }

  @Override
  public void onError(Platform platform, int i, Throwable throwable) {
    // Matches on the exception's simple class name: the three WeChat names give the
    // WeChat-not-installed text, the QQ name gives the QQ-not-installed text, and any other
    // exception keeps the generic failure text.
    String className = throwable.getClass().getSimpleName();
    Message message = new Message();
    message.obj = "分享失败";
    if (("WechatClientNotExistException").equals(className)
        || ("WechatTimelineNotSupportedException").equals(className)
        || ("WechatFavoriteNotSupportedException").equals(className)) {
      message.obj = "没有安装微信";

    } else if (("QQClientNotExistException").equals(className)) {
      message.obj = "没有安装QQ";

    }
    // Posted through toastHandler so that the toast shows on that handler's thread rather than on
    // the callback's thread.
    toastHandler.sendMessage(message);
  }

  @Override
  public void onCancel(Platform arg0, int arg1) {
    ToastUtils.getInstance().show("分享取消");
  }

  // 这是Toast提示
  private Handler toastHandler = new Handler() {
    // A Handler built without a Looper argument binds to the looper of the thread that constructs
    // the ShareDialog, so this runs there; obj always holds the String set by onError.
    @Override
    public void handleMessage(Message msg) {
      String text = (String) msg.obj;
      ToastUtils.getInstance().show(text);
    }
  };

}
