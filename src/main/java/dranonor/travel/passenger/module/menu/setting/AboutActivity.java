package dranonor.travel.passenger.module.menu.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.car.SysConfigManager;
import dranonor.travel.passenger.common.BaseActivity;
import dranonor.travel.passenger.util.PhoneUtils;
import dranonor.travel.utils.DeviceUtils;

/**
 * 关于界面
 */
public class AboutActivity extends BaseActivity {

  @BindView(R.id.tv_version)
  TextView mTvVersion;
  @BindView(R.id.tv_name)
  TextView tvName;
  @BindView(R.id.tv_introduce)
  TextView tvIntroduce;
  @BindView(R.id.tv_phone)
  TextView tvPhone;
  @BindView(R.id.tv_copyright)
  TextView tvCopyright;

  public static void start(Context context) {
    Intent starter = new Intent(context, AboutActivity.class);
    context.startActivity(starter);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setContentView(R.layout.activity_about);
    ButterKnife.bind(this);
    // The version comes from DeviceUtils, not the config, so it shows even when every config field
    // is null.
    mTvVersion.setText(DeviceUtils.getVersionName(this));
    if (SysConfigManager.getInstance().getConfig().getCopyright()!=null){
      tvCopyright.setText(SysConfigManager.getInstance().getConfig().getCopyright());
    }

    // The config is read again for each field; a null value skips setText so the layout's own text
    // stays.
    if (SysConfigManager.getInstance().getConfig().getServerPhone()!=null){
      tvPhone.setText(SysConfigManager.getInstance().getConfig().getServerPhone());
    }

    if (SysConfigManager.getInstance().getConfig().getIntroduction()!=null){
      tvIntroduce.setText(SysConfigManager.getInstance().getConfig().getIntroduction());
    }
  }


  /**
   * Dials the config phone shown in tvPhone, or R.string.app_config_contact_us_phone when the
   * config has none.
   */
  @OnClick(R.id.tv_phone)
  public void onClick(){
    String phone = SysConfigManager.getInstance().getConfig().getServerPhone();
    PhoneUtils.call(this,phone != null ? phone : getResources().getString(R.string.app_config_contact_us_phone));
  }
}
