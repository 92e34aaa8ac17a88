/*
 * Read-only profile summary screen. It shows the avatar, the nickname with a sex icon, the phone
 * number and the real-name certification state, and opens PersonActivity from the header's right
 * button. onCreate binds views, injects the repository, and picks the certification row's icon and
 * visibility from the account's realNameSwitch. Each onStart reloads the default passenger, with
 * loading-view hooks around the request. showPassenger fills the fields and keeps actualName and
 * idCard for the certification row and dialog. onEvent is an EventBus main-thread handler that
 * reopens the certification dialog for some bank card bind event types.
 */
package dranonor.travel.passenger.module.user;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import de.hdodenhof.circleimageview.CircleImageView;

import javax.inject.Inject;

import dranonor.travel.network.RequestError;
import dranonor.travel.passenger.R;
import dranonor.travel.passenger.common.Application;
import dranonor.travel.passenger.common.BaseActivity;
import dranonor.travel.passenger.data.account.AccountRepository;
import dranonor.travel.passenger.data.entity.PassengerEntity;
import dranonor.travel.passenger.event.BankCardBindEvent;
import dranonor.travel.passenger.module.menu.wallet.certification.CertActivity;
import dranonor.travel.passenger.util.account.AccountManager;
import dranonor.travel.passenger.view.dialog.CertDialog;
import dranonor.travel.passenger.widget.HeadView;
import dranonor.travel.utils.RxSchedulers;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.subscriptions.CompositeSubscription;

public class UserInfoActivity extends BaseActivity {
    @BindView(R.id.head_view)
    HeadView headView;
    @BindView(R.id.img_avatar)
    CircleImageView imgAvatar;
    @BindView(R.id.tv_cert)
    TextView tvCert;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.img_arrow)
    ImageView imgArrow;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R.id.ll_cert)
    LinearLayout llCert;
    @Inject
    AccountRepository passengerRepository;

    /**
     * One loadPassenger subscription is added on each onStart, and all are cancelled together in
     * onDestroy.
     */
    protected CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Copied from the last loaded passenger; null until the first load returns. It is passed to
     * CertActivity and CertDialog.
     */
    private String actualName;
    private String idCard;

    public static void start(Context context) {
        context.startActivity(new Intent(context, UserInfoActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        ButterKnife.bind(this);
        Application.initLogging().inject(this);
        // The certification row is shown only when user info exists and realNameSwitch equals the
        // string "true"; null user info hides it.
        if (AccountManager.getInstance().getUserInfo() != null
                && "true".equals(AccountManager.getInstance().getUserInfo().getRealNameSwitch())) {
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_realname);
            // setCompoundDrawables draws using the drawable's own bounds, so they must be set
            // first or the icon would have no size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvCert.setCompoundDrawables(drawable, null, null, null);
            llCert.setVisibility(View.VISIBLE);
        } else {
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_realname_default);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvCert.setCompoundDrawables(drawable, null, null, null);
            llCert.setVisibility(View.GONE);
        }
        // Opens PersonActivity; onStart reloads this screen when the user returns, so edits made
        // there show up here.
        headView.findViewById(R.id.tx_head_right).setOnClickListener(this::openPersonPage);
    }

    @SensorsDataInstrumented
    private void openPersonPage(View view) {
        PersonActivity.start(this);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Loading here instead of in onCreate refreshes the summary every time the screen becomes
        // visible again.
        loadPassenger();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        subscriptions.unsubscribe();
    }

    private void loadPassenger() {
        // doOnSubscribe calls showLoadingView2(false) when the subscription starts.
        // doAfterTerminate hides the loading view after either success or error.
        subscriptions.add(passengerRepository.getDefaultPassenger()
                .compose(RxSchedulers.applySchedulers())
                .doOnSubscribe(this::hideProgress)
                .doAfterTerminate(this::hideLoadingView)
                .subscribe(this::showPassenger,
                        this::showLoadError));
    }

    private void hideProgress() {
        showLoadingView2(false);
    }

    private void showLoadError(Throwable throwable) {
        // A RequestError shows its own message as-is; any other failure shows the generic
        // network_error text.
        if (throwable instanceof RequestError) {
            showToast(((RequestError) throwable).getMsg());
        } else {
            showToast(R.string.network_error);
        }
    }

    public void showPassenger(PassengerEntity passengerEntity) {
        Glide.with(this).load(passengerEntity.getAvatar())
                .placeholder(R.drawable.touxiang)
                .bitmapTransform(new Transformation[]{new jp.wasabeef.glide.transformations.CropCircleTransformation(Glide.get(this).getBitmapPool())})
                .into(imgAvatar);
        if (TextUtils.isEmpty(passengerEntity.getNickname())) {
            tvName.setText(getResources().getString(R.string.not_name));
        } else {
            tvName.setText(passengerEntity.getNickname());
        }
        Drawable drawable;

        // Sex 2 gets the female icon; any other value, including 0, gets the male icon.
        if (passengerEntity.getSex() == 2) {
            drawable = ContextCompat.getDrawable(this, R.drawable.ic_sex_female);
        } else {
            drawable = ContextCompat.getDrawable(this, R.drawable.ic_sex_male);
        }
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

        tvName.setCompoundDrawables(null, null, drawable, null);
        tvPhone.setText(passengerEntity.getMobile());
        this.actualName = passengerEntity.getActualName();
        this.idCard = passengerEntity.getIdcard();
        // Enabled once a passenger has loaded; onClick ignores taps while tvCert is disabled.
        tvCert.setEnabled(true);
        // certStatus 1 marks the row selected, which onClick reads to choose between the dialog
        // and CertActivity; the arrow is hidden in that case.
        if (passengerEntity.getCertStatus() == 1) {
            tvCert.setSelected(true);
            tvCert.setText(R.string.cert_pass_yes);
            imgArrow.setVisibility(View.INVISIBLE);
        } else {
            tvCert.setSelected(false);
            tvCert.setText(R.string.cert_pass_no);
            imgArrow.setVisibility(View.VISIBLE);

        }
    }

    @SensorsDataInstrumented
    @OnClick({R.id.ll_cert})
    public void onClick(View view) {
        if (view.getId() == R.id.ll_cert) {
            // Tracking is still reported before the early return, as on the normal path.
            if (!tvCert.isEnabled()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            // When selected, the stored name and ID card are shown in a dialog; otherwise
            // CertActivity starts with the stored name.
            if (tvCert.isSelected()) {
                showCertDialog();
            } else {
                CertActivity.start(this, actualName);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public void showCertDialog() {
        new CertDialog(this, actualName, idCard).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BankCardBindEvent event) {
        // Types 1 and 3 show the certification dialog with the current actualName and idCard;
        // other types are ignored.
        int mode = event.type;
        if (mode == 1 || mode == 3) {
            showCertDialog();
        }
    }
}
