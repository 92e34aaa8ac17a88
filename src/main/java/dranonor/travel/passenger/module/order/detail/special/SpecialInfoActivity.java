/*
 * Screen for one special ride type, chosen by an int extra, where the user picks an origin and
 * then a destination address. onCreate binds the views and injects a SpecialAddressPresenter
 * through SpecialInfoComponentImpl. It then sets the title and background image for the type and
 * stores the type on the presenter's address store, and onResume asks the presenter to load data.
 * The presenter replies through the SpecialAddressView methods, which fill the origin text and set
 * the loading, cityOpen and businessEntity state. The destination click reads all three before it
 * opens address selection, and UiEvent types 13 and 14 also clear or set loading.
 */
package dranonor.travel.passenger.module.order.detail.special;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

import javax.inject.Inject;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.car.AddressType;
import dranonor.travel.passenger.common.Application;
import dranonor.travel.passenger.common.BaseActivity;
import dranonor.travel.passenger.data.entity.BusinessEntity;
import dranonor.travel.passenger.event.UiEvent;
import dranonor.travel.passenger.module.address.selectaddress.SelectAddressActivity;
import dranonor.travel.passenger.module.vo.AddressVO;
import dranonor.travel.passenger.util.StatusBarUtils;
import dranonor.travel.passenger.widget.HeadView;

public class SpecialInfoActivity extends BaseActivity implements SpecialAddressContract.SpecialAddressView {

    /**
     * Intent extra key for the type int that onCreate reads back.
     */
    private static final String SPECIAL_INFO="SPECIALINFO";

    /**
     * Types 1 to 6 each pick a title and a background; any other value leaves the title unchanged
     * and the URL empty.
     */
    public static void start(Context context,int type) {
        Intent intent = new Intent(context, SpecialInfoActivity.class);
        intent.putExtra(SPECIAL_INFO,type);
        context.startActivity(intent);
    }

    @BindView(R.id.tv_origin_address)
    TextView tvOriginAddress;
    @BindView(R.id.ll_origin_address)
    LinearLayout ll_origin_address;
    @BindView(R.id.tv_dest_address)
    TextView tvDestAddress;
    @BindView(R.id.rl_dest_address)
    RelativeLayout rl_dest_address;
    @BindView(R.id.rl_bg)
    RelativeLayout rl_bg;
    @BindView(R.id.head_view)
    HeadView mHeadView;

    @Inject
    SpecialAddressPresenter presenter;

    /**
     * True while origin data loads, which blocks the destination click with a wait toast; written
     * only through setBusy.
     */
    private boolean loading;
    /**
     * Set by setEnabled; the destination click goes ahead only while this is true.
     */
    private boolean cityOpen;
    /**
     * First business of type 1 or 2 from the latest showBusinesses call, or null when none
     * matched.
     */
    private BusinessEntity businessEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special_info);

        ButterKnife.bind(this);
        StatusBarUtils.setTransparent(this);
        StatusBarUtils.setLightMode(this,true);

        // Must run after ButterKnife.bind and before presenter is used at the end of onCreate; the
        // module receives this activity.
        SpecialInfoComponentImpl.builder()
                .appComponent(Application.initLogging())
                .module(new SpecialAddressModule(this))
                .build()
                .inject(this);

        // A missing extra reads as 0, which matches none of the branches below.
        int type=getIntent().getIntExtra(SPECIAL_INFO,0);
        //设置view背景
        String url="";
        if(type==1){//老友六人行
            mHeadView.setTitle("老友六人行");
            url="https://www.cityride.example/wx/laoyouliurenxing-bg_2x.png";
        }else if(type==2){//女士安心行
            mHeadView.setTitle("女士安心行");
            url="https://www.cityride.example/wx/nvshianxinxing-bg_2x.png";
        }else if(type==3){//无障碍出行
            mHeadView.setTitle("无障碍出行");
            url="https://www.cityride.example/wx/wuzhangaichuxing-bg_2x.png";
        }else if(type==4){//大件轻松行
            mHeadView.setTitle("大件轻松行");
            url="https://www.cityride.example/wx/dajianqingsongxing-bg_2x.png";
        }else if(type==5){//移动会客厅
            mHeadView.setTitle("移动会客厅");
            url="https://www.cityride.example/wx/yidonghuiketing-bg_2x.png";
        }else if(type==6){//英式婚礼定制
            mHeadView.setTitle("英式婚礼定制");
            url="https://www.cityride.example/wx/yingshihunlidingzhi-bg_2x.png";
        }
        // The bitmap arrives asynchronously; the background is set only on API 16 and above, where
        // View.setBackground exists.
        Glide.with(this)
                .load(url)
                .asBitmap()
                .into(new SimpleTarget<Bitmap>(){
                    @Override
                    public void onResourceReady(Bitmap resource,
                                                GlideAnimation<? super Bitmap> glideAnimation) {
                        BitmapDrawable bitmapDrawable=new BitmapDrawable(resource);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            rl_bg.setBackground(bitmapDrawable);
                        }
                    }
                });

        // Stores the raw type on the address store, including 0 when the extra was missing.
        presenter.addressStore.setOrderType(type);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs every time the screen resumes, including the return from SelectAddressActivity.
        presenter.loadData();
    }

    @OnClick({R.id.img_head_left, R.id.ll_origin_address, R.id.rl_dest_address})
    public void onViewClicked(View view) {
        // isDoubleClick comes from BaseActivity; when it returns true, the click is dropped
        // entirely.
        if (isDoubleClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.img_head_left:
                finish();
                break;
            case R.id.ll_origin_address:
                SelectAddressActivity.start(this, AddressType.ORIGIN);
                break;
            case R.id.rl_dest_address:
                // The checks run in this order: no matching business shows city_not_open, then
                // loading shows the wait toast, then a closed city shows its own toast. Only a
                // business, no loading and an open city lead on to destination selection.
                if (businessEntity == null) {
                    showToast(R.string.city_not_open);
                    return;
                }
                if (loading) {
                    showToast("正在获取起点信息，请稍等");
                    return;
                }
                if (cityOpen) {
                    // Fills the address store before the destination screen starts; the origin
                    // address is read and written back unchanged.
                    presenter.addressStore.setBusiness(businessEntity);
                    presenter.addressStore.setMapReady(true);
                    presenter.addressStore.setOriginAddress(presenter.addressStore.getOriginAddress());
                    SelectAddressActivity.start(this, AddressType.DESTINATION);
                } else {
                    showToast("当前城市暂未开通");
                }
                break;

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSocketEvent(UiEvent event) {
        switch (event.type) {
            // Type 13 clears loading, type 14 sets it, and every other type is ignored.
            case 13:
                setBusy(false);
                break;
            case 14:
                setBusy(true);
                break;
            default:
                break;
        }
    }

    @Override
    public void setBusy(boolean busy) {
        this.loading=busy;
    }

    /**
     * Implemented as finishing the activity, so a presenter call here closes the screen.
     */
    @Override
    public void initLayoutParams() {
        finish();
    }

    @Override
    public void showAddress(AddressVO addressVO) {
        // A null address clears the origin text instead of failing.
        tvOriginAddress.setText(addressVO == null ? "" : addressVO.getTitle());
    }

    @Override
    public void showBusinesses(List<BusinessEntity> businesses) {
        // Reset first, so a null list or a list without a type 1 or 2 entry leaves businessEntity
        // null. For example, types [3, 2, 1] pick the type 2 entry, the first match, and stop.
        businessEntity = null;
        if (businesses != null) {
            for (int i = 0; i < businesses.size(); i++) {
                if (businesses.get(i).getType() == 2||businesses.get(i).getType() == 1) {
                    businessEntity = businesses.get(i);
                    break;
                }
            }
        }
        // Clears loading after the list is handled, even when nothing matched.
        setBusy(false);
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.cityOpen=enabled;
    }
}
