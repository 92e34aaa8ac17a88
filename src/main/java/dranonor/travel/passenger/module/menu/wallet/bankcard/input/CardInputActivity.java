/*
 * Screen where the user types a bank card number. A text watcher keeps the clear icon and the next
 * button in step with the input, the next button hands the number to the injected
 * CardInputPresenter, and the presenter calls back navigateToBind to open CardBindActivity. A
 * BankCardBindEvent of type 1 closes the screen.
 */
package dranonor.travel.passenger.module.menu.wallet.bankcard.input;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import javax.inject.Inject;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.common.Application;
import dranonor.travel.passenger.common.BaseActivity;
import dranonor.travel.passenger.event.BankCardBindEvent;
import dranonor.travel.passenger.module.menu.wallet.bankcard.bind.CardBindActivity;
import dranonor.travel.passenger.module.menu.wallet.bankcard.input.injection.CardInputModule;
import dranonor.travel.passenger.module.menu.wallet.bankcard.input.injection.DaggerCardInputComponent;
import dranonor.travel.passenger.module.vo.BankCardVO;
import dranonor.travel.passenger.widget.HeadView;
import dranonor.travel.view.BankCardNumEditText;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CardInputActivity extends BaseActivity implements CardInputContract.View2 {

    @Inject
    CardInputPresenter presenter;
    @BindView(R.id.head_view)
    HeadView mHeadView;
    @BindView(R.id.edit_number)
    BankCardNumEditText mEditNumber;
    @BindView(R.id.imgClose)
    ImageView mImgClose;
    @BindView(R.id.ll_input)
    LinearLayout mLlInput;
    @BindView(R.id.tv_next)
    TextView mTvNext;

    /**
     * Starts the screen with no extras; all input comes from the user.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, CardInputActivity.class);
        context.startActivity(intent);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_input);

        // ButterKnife.bind must run before the watcher is added, since mEditNumber is null until
        // then.
        ButterKnife.bind(this);

        // Builds the input component with this activity as the View2, so the injected presenter
        // talks back to this screen.
        DaggerCardInputComponent.builder()
                .setCommonComponent(Application.initLogging())
                .setInputModule(new CardInputModule(this))
                .build()
                .inject(this);

        mEditNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // INVISIBLE rather than GONE keeps the icon's space in the layout while it is
                // hidden.
                mImgClose.setVisibility(editable.length() > 0 ? View.VISIBLE : View.INVISIBLE);

                // only 16- or 19-digit card numbers can go on
                String number = mEditNumber.getTextWithoutSpace();
                // For example, 16 characters enables next, 17 or 18 disables it again and 19
                // enables it; the length counted is that of getTextWithoutSpace, not of the shown
                // text.
                boolean enable = number.length() == 16 || number.length() == 19;
                mTvNext.setEnabled(enable);

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BankCardBindEvent event) {
        // Other event types are ignored, so the screen stays open for them.
        if (event.type == 1) {
            finish();
        }
    }

    @OnClick({R.id.imgClose, R.id.tv_next})
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgClose:
                // Clearing the text triggers afterTextChanged, which hides the icon and disables
                // next because the length becomes 0.
                mEditNumber.getEditableText().clear();
                break;
            case R.id.tv_next:
                String rawCardNumber = mEditNumber.getTextWithoutSpace();
                presenter.checkCardNumber(rawCardNumber.trim());
                break;
        }
        // Runs after the switch, so clicks on both views are reported to analytics.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void navigateToBind(BankCardVO cardVO, String rawCardNumber) {
        // Both the looked-up card data and the raw number are passed on to the bind screen.
        CardBindActivity.start(this, cardVO, rawCardNumber);
    }

}
