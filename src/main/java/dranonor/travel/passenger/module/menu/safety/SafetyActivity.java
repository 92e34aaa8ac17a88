/*
 * Safety center screen showing the emergency contact status, with entry points to contact editing,
 * private number protection, trip sharing and a one-button alarm. onCreate restores the optional
 * order from the intent or saved state, binds views, then builds a SafetyComponent to inject the
 * presenter. onResume asks that presenter to reload contacts, which come back through
 * showEmergencyContacts. Sharing goes through the presenter: shareOngoingOrder fetches orders and,
 * when one qualifies, calls showShareDialog here. The last contact list received is kept so the
 * contact row can open the editor on its first entry.
 */
package dranonor.travel.passenger.module.menu.safety;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

import javax.inject.Inject;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.common.Application;
import dranonor.travel.passenger.common.BaseActivity;
import dranonor.travel.passenger.data.entity.EmergencyContractsEntity;
import dranonor.travel.passenger.module.menu.safety.energencycontact.EditEmergencyContactActivity;
import dranonor.travel.passenger.module.menu.safety.onebtnalarm.OneBtnAlarmActivity;
import dranonor.travel.passenger.module.menu.safety.privatephone.PrivatePhoneProtectionActivity;
import dranonor.travel.passenger.module.vo.OrderVO;
import dranonor.travel.passenger.util.StatusBarUtils;
import dranonor.travel.passenger.util.account.AccountManager;
import dranonor.travel.passenger.view.dialog.ShareDialog;

/**
 * 安全中心页面
 */
public class SafetyActivity extends BaseActivity implements SafetyContract.View2 {

    /**
     * Key for the serialized OrderVO in both the intent and the saved state, so a recreated
     * activity keeps the same order.
     */
    public static final String EXTRA_ORDER_INFO = "order_info";

    public static void start(Context context){
        Intent intent = new Intent(context, SafetyActivity.class);
        context.startActivity(intent);
    }

    /**
     * Like start, but passes the order as a Serializable extra that onCreate reads back.
     */
    public static void startWithOrder(Context context, OrderVO vo){
        Intent intent = new Intent(context, SafetyActivity.class);
        intent.putExtra(EXTRA_ORDER_INFO, vo);
        context.startActivity(intent);
    }

    @BindView(R.id.ll_emergency_contact)
    LinearLayout llEmergencyContact;
    @BindView(R.id.ll_alarm)
    LinearLayout llAlarm;
    @BindView(R.id.tv_contact_set_tag)
    TextView tvContactSetTag;


    @Inject
    SafetyPresenter presenter;

    private OrderVO orderVo;
    private List<EmergencyContractsEntity> emergencyContacts;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fresh launch reads the order from the intent; a recreation reads the copy stored by
        // onSaveInstanceState, which is null if the screen was started without one.
        if(savedInstanceState == null){
            orderVo = (OrderVO) getIntent().getSerializableExtra(EXTRA_ORDER_INFO);
        }else{
            orderVo = (OrderVO) savedInstanceState.getSerializable(EXTRA_ORDER_INFO);
        }
        setContentView(R.layout.activity_safety);
        StatusBarUtils.setTransparent(this);
        StatusBarUtils.setLightMode(this, true);
        // Views are bound before injection; presenter stays null until inject runs, so nothing
        // before that point may use it.
        ButterKnife.bind(this);
        // The component takes the application-level component plus a module holding this activity
        // as the View2, which the presenter receives in its constructor.
        SafetyComponent component = SafetyComponentImpl.builder()
                .setAppComponent(Application.initLogging())
                .setSafetyModule(new SafetyModule(this))
                .build();
        component.inject(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putSerializable(EXTRA_ORDER_INFO, orderVo);
        super.onSaveInstanceState(outState);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so the contact tag reflects edits made in
        // EditEmergencyContactActivity.
        presenter.loadEmergencyContacts();
    }

    @Override
    protected void onDestroy() {
        // Presenter cleanup runs before the superclass teardown.
        presenter.onDestroy();
        super.onDestroy();
    }



    @OnClick({R.id.ll_emergency_contact, R.id.ll_alarm, R.id.ll_route_share, R.id.ll_route_police})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_emergency_contact:
                // Only the first saved contact is edited; with nothing loaded yet or an empty
                // list, the editor opens with null to create one.
                if(emergencyContacts != null && emergencyContacts.size() > 0){
                    EditEmergencyContactActivity.start(this, emergencyContacts.get(0));
                }else{
                    EditEmergencyContactActivity.start(this, null);
                }

                break;
            case R.id.ll_alarm:
                startActivity(new Intent(SafetyActivity.this, PrivatePhoneProtectionActivity.class));
                break;
            case R.id.ll_route_share:
                // The outcome arrives later, either through showShareDialog or as a toast shown by
                // the presenter.
                presenter.shareOngoingOrder();
                break;
            case R.id.ll_route_police:
                OneBtnAlarmActivity.start(this);
                break;
        }
    }

    /**
     * 显示已保存到服务的紧急联系人信息 如果没有显示 未设置
     */
    @Override
    public void showEmergencyContacts(List<EmergencyContractsEntity> contacts) {
        // Stored for the contact row click; null and empty both count as not set.
        emergencyContacts = contacts;
        if (contacts == null || contacts.size() == 0) {
            tvContactSetTag.setText("未设置");
        } else {
            tvContactSetTag.setText("已设置");
        }
        tvContactSetTag.setVisibility(View.VISIBLE);
    }

    /**
     * 当有进行中的订单时 显示具体的订单信息分享对话框
     */
    @Override
    public void showShareDialog(OrderVO vo) {
        // No dialog appears without user info, because the share link is the user's order share
        // URL followed by ?orderUuid= and the order's uuid.
        if (AccountManager.getInstance().getUserInfo() != null) {
            new ShareDialog(this).build()
                    .setTextContent(true,
                            getString(R.string.share_title),
                            getString(R.string.share_content_order, vo.getDriver().getPlateNumber(), vo.getDriver().getName()),
                            AccountManager.getInstance().getUserInfo().getOrderShareUrl() + "?orderUuid=" + vo.getUuid())
                    .show();
        }
    }
}
