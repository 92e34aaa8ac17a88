/*
 * Shows a bound bank card and lets the user unbind it. onCreate binds the views, builds the
 * component with this activity as the view, and passes the card from the Intent to the presenter,
 * which calls showCard at once. Because focused is still false at that point, only the title, logo
 * and bank name are drawn. The first window focus sets focused and redraws, adding the card number
 * and limit. Confirming the dialog asks the presenter to unbind, and the presenter reports back
 * through showError, which posts a BankCardBindEvent and closes the screen.
 */
package dranonor.travel.passenger.module.menu.wallet.bankcard.detail;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.common.Application;
import dranonor.travel.passenger.common.BaseActivity;
import dranonor.travel.passenger.event.BankCardBindEvent;
import dranonor.travel.passenger.module.menu.wallet.bankcard.detail.injection.CardDetailModule;
import dranonor.travel.passenger.module.menu.wallet.bankcard.detail.injection.DaggerCardDetailComponent;
import dranonor.travel.passenger.module.vo.BankCardVO;
import dranonor.travel.passenger.view.dialog.TwoButtonDialog;
import dranonor.travel.passenger.widget.HeadView;
import dranonor.travel.view.SideTextView;
import dranonor.travel.view.dialog.BaseDialog;

/**
 * 解绑银行卡页面
 */
public class CardDetailActivity
        extends BaseActivity
        implements CardDetailContract.View2
{
    /**
     * Set on the first window focus and never cleared, so later focus changes do not redraw the
     * card.
     */
    boolean focused;
    @javax.inject.Inject
    CardDetailPresenter presenter;
    @BindView(R.id.head_view)
    HeadView mHeadView;
    @BindView(R.id.img_logo)
    ImageView mImgLogo;
    @BindView(R.id.tv_bank)
    TextView mTvBank;
    @BindView(R.id.tv_card)
    SideTextView mTvCard;
    @BindView(R.id.tv_limit)
    SideTextView mTvLimit;
    @BindView(R.id.tv_next)
    TextView mTvNext;

    /**
     * The card travels as a Serializable extra under the key "data", which onCreate reads back.
     */
    public static void start(Context context, BankCardVO card) {
        context.startActivity(new Intent(context, CardDetailActivity.class).putExtra("data", card));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_detail);
        ButterKnife.bind(this);
        // Injection must come after ButterKnife.bind and before setCard. setCard calls straight
        // back into showCard, which needs both the bound views and the injected presenter.
        DaggerCardDetailComponent.builder().appComponent(Application.initLogging()).
                cardDetailModule(new CardDetailModule(this)).build().inject(this);
        // A missing extra gives null, which showCard ignores.
        this.presenter.setCard((BankCardVO)getIntent().getSerializableExtra("data"));
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        this.presenter.onResume();
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        this.presenter.onStop();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        // Example: if focus is gained, lost and then gained again, showCard runs only on the first
        // gain.
        if ((hasFocus) && (!this.focused))
        {
            this.focused = true;
            showCard(this.presenter.getCard());
        }
    }

    @OnClick({R.id.tv_next})
    public void onClick() {
        final CardDetailActivity activity = this;
        // Cancel only closes the dialog; confirm goes through dismissDialog, which closes it and
        // then starts the unbind.
        new TwoButtonDialog(this, null, "确定要取消绑定吗？",
                "取消", "确定").
                setCancelListener(Dialog::dismiss).setConfirmListener(dialog -> activity.dismissDialog(dialog)).show();
    }

    private void dismissDialog(BaseDialog dialog) {
        dialog.dismiss();
        this.presenter.unbindCard();
    }

    @Override
    public void showCard(BankCardVO bankCardVO)
    {
        if (bankCardVO == null) {
            return;
        }
        // Card type 1 selects the credit title; any other value selects the debit title.
        this.mHeadView.setTitle(bankCardVO.getCardType() == 1 ? R.string.card_title_detail_credit : R.string.card_title_detail_debit);
        // Glide shows the default drawable if the logo URL fails to load.
        Glide.with(this).load(bankCardVO.getBankLogoUrl()).error(R.drawable.xingyongka_moren).into(this.mImgLogo);
        this.mTvBank.setText(bankCardVO.getBankName());
        // card number and limit are only filled in once the window has focus
        if (!this.focused) {
            return;
        }
        this.mTvCard.setSideText(getResources().getString(R.string.card_tag_number), bankCardVO.getDisplayCardNum());
        // The limit gets the 元 suffix, so 5000 is shown as "5000元".
        this.mTvLimit.setSideText(getResources().getString(R.string.card_tag_limit), bankCardVO.getCardLimit() + "元");
    }

    @Override
    public void showError(String uuid)
    {
        // Posts event code 2 with the card's uuid to the default EventBus before the screen
        // closes.
        org.greenrobot.eventbus.EventBus.getDefault().post(new BankCardBindEvent(2, uuid));
        finish();
    }
}
