/*
 * Holds the driver summary views of an item layout and fills them from a DriverVO. The constructor
 * binds the annotated fields to itemView, and bind() copies the avatar, name, score, order count,
 * plate number and car brand color into them. Clicks on the detail area reach onClick through the
 * generated binding and are tracked for analytics.
 */
package dranonor.travel.passenger.module.order.detail;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import de.hdodenhof.circleimageview.CircleImageView;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.module.vo.DriverVO;

/**
 * 司机信息View的持有者
 */
public class DriverInfoHolder {
    /**
     * Kept so bind() can get a Context for image loading and string formatting.
     */
    private View itemView;
    /**
     * 司机图像
     */
    @BindView(R.id.iv_ongoing_driver_img)
    CircleImageView mIvOngoingDriverImg;
    /**
     * 司机姓名
     */
    @BindView(R.id.tv_driver_info_name)
    TextView mTvDriverInfoName;
    /**
     * 司机评分
     */
    @BindView(R.id.tv_driver_info_score)
    TextView mTvDriverInfoScore;
    /**
     * 司机订单总数
     */
    @BindView(R.id.tv_driver_info_order_count)
    TextView mTvDriverInfoOrderCount;
    /**
     * 司机车牌号
     */
    @BindView(R.id.tv_driver_info_car_number)
    TextView mTvDriverInfoCarNumber;
    /**
     * 司机车辆品牌颜色
     */
    @BindView(R.id.tv_driver_info_car_brand)
    TextView mTvDriverInfoCarBrand;

    public DriverInfoHolder(View itemView){
        this.itemView = itemView;
        // Must run before bind(), since it fills the annotated fields and sets up the click
        // listener on ll_driver_detail.
        ButterKnife.bind(this,itemView);
    }

    /**
     * 绑定数据
     * @param driver 司机
     */
    public void bind(DriverVO driver){
        // A null driver leaves the views showing whatever they held before.
        if(driver!=null) {
            //  填充视图数据
            com.bumptech.glide.Glide.with(itemView.getContext())
                    .load(driver.getFace())
                    .placeholder(R.drawable.icon_shijitouxiang)
                    .into(mIvOngoingDriverImg);
            mTvDriverInfoName.setText(driver.getName());
            mTvDriverInfoScore.setText(driver.getScoreStr());
            // order_count is a format string that receives the driver's order count as its
            // argument.
            mTvDriverInfoOrderCount.setText(itemView.getContext().getString(R.string.order_count,driver.getOrderCount()));
            // Concatenating with an empty string lets a non-string value be passed to setText.
            mTvDriverInfoCarNumber.setText(""+driver.getPlateNumber());
            mTvDriverInfoCarBrand.setText(""+driver.getCarBrandColor());
        }
    }

    @OnClick(R.id.ll_driver_detail)
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ll_driver_detail:
                break;
            default:

        }
        // Every click reaching this method is tracked, whatever the view id.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
