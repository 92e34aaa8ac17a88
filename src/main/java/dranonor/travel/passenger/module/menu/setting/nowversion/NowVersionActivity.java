/*
 * Shows the app's version name and, when the update view is tapped, asks AccountRepository whether
 * a newer build exists for the current version code. Depending on the reply it shows one of two
 * dialogs or a toast. onCreate binds views, builds a NowVersionComponent that injects apiService,
 * then fills the version text, so apiService exists before any tap reaches initLayoutParams. Every
 * check's subscription goes into one CompositeSubscription that onDestroy unsubscribes. Confirming
 * a dialog either sends the user to the unknown-sources settings page or starts the download
 * through AppUpdater.
 */
package dranonor.travel.passenger.module.menu.setting.nowversion;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.common.Application;
import dranonor.travel.passenger.common.BaseActivity;
import dranonor.travel.passenger.data.account.AccountRepository;
import dranonor.travel.passenger.data.entity.UpgradeEntity;
import dranonor.travel.passenger.util.account.AppUpdater;
import dranonor.travel.passenger.view.dialog.ConfirmDialog;
import dranonor.travel.passenger.view.dialog.TwoButtonDialog;
import dranonor.travel.utils.ApkCleaner;
import dranonor.travel.utils.DeviceUtils;
import dranonor.travel.utils.RxSchedulers;
import dranonor.travel.view.dialog.BaseDialog;

/**
 * description: 当前版本<br/>
 */
public class NowVersionActivity extends BaseActivity
    implements NowVersionContract.NowVersionViewContract {

  @javax.inject.Inject AccountRepository apiService;
  @BindView(R.id.tv_name_version) TextView tvNameVersion;
  /**
   * Created on the first tap and shared by all later checks; it stays null if the user never taps,
   * which is why onDestroy checks for null.
   */
  private rx.subscriptions.CompositeSubscription subscription;

  public static void start(Context context) {
    Intent intent = new Intent(context, NowVersionActivity.class);
    context.startActivity(intent);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_now_version);
    // Binding has to come before tvNameVersion is written below, because the binding is what
    // assigns that field.
    ButterKnife.bind(this);
    NowVersionComponent component = NowVersionComponentImpl.builder()
        .setAppComponent(Application.initLogging())
        .setNowVersionModule(new NowVersionModule(this))
        .build();
    // Assigns apiService; nothing else in this class sets it, so a tap before this line would hit
    // a null field.
    component.inject(this);
    // Prefixes the version name with a fixed label, e.g. version name "2.1.0" gives "示例约车 v2.1.0".
    tvNameVersion.setText("示例约车 v" + DeviceUtils.getVersionName(this));
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // Null when no check was ever started; unsubscribing drops any reply still in flight so no
    // dialog is built for a destroyed activity.
    if (subscription != null) {
      subscription.unsubscribe();
    }
  }

  @OnClick({ R.id.tv_update }) public void onClick() {
    // Each tap adds a new check to the shared subscription without cancelling earlier ones.
    initLayoutParams();
  }

  private void initLayoutParams() {
    if (subscription == null) {
      subscription = new rx.subscriptions.CompositeSubscription();
    }
    // The version code becomes a string by concatenation with "", e.g. 42 gives "42". Errors only
    // print a stack trace, so a failed check shows nothing to the user.
    subscription.add(apiService.checkUpgrade(DeviceUtils.getVersionCode(NowVersionActivity.this) + "")
        .compose(RxSchedulers.applySchedulers())
        .subscribe(upgradeEntity -> {
          showUpgradeDialog(upgradeEntity);
        }, Throwable::printStackTrace));
  }

  public void showUpgradeDialog(UpgradeEntity upgradeEntity) {
    // isUpdate false gives the toast. Otherwise isUsed picks the dialog: false gives a one-button
    // ConfirmDialog offering only the upgrade, true gives a TwoButtonDialog whose cancel button
    // just closes it. Both are non-cancelable, and both fall back to the title "版本更新" when
    // getUpdTitle is null or empty.
    if (upgradeEntity.isUpdate()) {
      if (!upgradeEntity.isUsed()) {
        new ConfirmDialog(this,
            TextUtils.isEmpty(upgradeEntity.getUpdTitle()) ? "版本更新" : upgradeEntity.getUpdTitle(),
            upgradeEntity.getUpdContent(), "立即升级").setConfirmListener(dialog -> {
          installUpdateFromDialog(upgradeEntity, dialog);
        }).setDialogCancelable(false).show();
      } else {
        new TwoButtonDialog(this,
            TextUtils.isEmpty(upgradeEntity.getUpdTitle()) ? "版本更新" : upgradeEntity.getUpdTitle(),
            upgradeEntity.getUpdContent(), "暂不升级", "立即升级").setCancelListener(BaseDialog::closeDialog)
            .setConfirmListener(dialog -> {
              installUpdate(upgradeEntity, dialog);
            })
            .setDialogCancelable(false)
            .show();
      }
    } else {
      showToast("已是最新版!");
    }
  }

  private void installUpdateFromDialog(UpgradeEntity upgradeEntity, BaseDialog dialog) {
    // getUpdUrl must not be null, since isEmpty is called on it directly; an empty URL skips the
    // download and only closes the dialog.
    if (!upgradeEntity.getUpdUrl().isEmpty()) {
      // From Android O, installing a downloaded APK needs the per-app unknown-sources permission.
      // Without it the user is sent to that settings page for this package and the method returns
      // before closeDialog, so the dialog stays open for another tap after granting.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !getPackageManager().canRequestPackageInstalls()) {
        Uri packageURI = Uri.parse("package:" + getPackageName());
        Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
            packageURI);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivityForResult(intent, 200);
        return;
      }
      // getFileSize is multiplied by 1024 before it is passed on, e.g. 3000 becomes 3072000;
      // ApkCleaner.clean runs only after the download has been started.
      AppUpdater.getInstance()
          .startDownload(NowVersionActivity.this, upgradeEntity.getFileSize() * 1024,
              upgradeEntity.getUpdUrl());
      ApkCleaner.clean(getApplicationContext());
    }
    dialog.closeDialog();
  }

  /**
   * Called from the two-button dialog; it takes the same steps as installUpdateFromDialog:
   * permission check, download, clean, close.
   */
  private void installUpdate(UpgradeEntity upgradeEntity, BaseDialog dialog) {
    if (!upgradeEntity.getUpdUrl().isEmpty()) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !getPackageManager().canRequestPackageInstalls()) {
        Uri packageURI = Uri.parse("package:" + getPackageName());
        Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
            packageURI);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivityForResult(intent, 200);
        return;
      }
      AppUpdater.getInstance()
          .startDownload(NowVersionActivity.this, upgradeEntity.getFileSize() * 1024,
              upgradeEntity.getUpdUrl());
      ApkCleaner.clean(getApplicationContext());
    }
    dialog.closeDialog();
  }
}
