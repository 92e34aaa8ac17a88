/*
 * Screen for choosing or entering a passenger, or for adding or editing an emergency contact,
 * selected by the int "type" extra. onCreate binds views and injects dependencies, then reads the
 * extras to prefill the name and mobile fields and to hide the history list in modes 10 and 11. In
 * the default mode the header's right button validates the mobile, stores the passenger as history
 * and as the selected passenger, and closes. In modes 10 and 11 the add button passes the fields
 * to presenter.saveContact. The presenter reports back through showPassengers, addPassenger and
 * initLayoutParams.
 */
package dranonor.travel.passenger.module.passenger;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

import javax.inject.Inject;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.common.Application;
import dranonor.travel.passenger.common.BaseActivity;
import dranonor.travel.passenger.data.account.AccountRepository;
import dranonor.travel.passenger.module.vo.PassengerVO;
import dranonor.travel.passenger.util.ContactPicker;
import dranonor.travel.passenger.util.MaxLengthFilter;
import dranonor.travel.passenger.view.dialog.TwoButtonDialog;
import dranonor.travel.utils.AppUtils;
import dranonor.travel.utils.validation.PhoneValidator;
import dranonor.travel.view.dialog.BaseDialog;

public class PassActivity extends BaseActivity implements  TextWatcher, View.OnClickListener, PassContract.PassView {

    @BindView(R.id.et_passenger)
    EditText etPassenger;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.rv_pass)
    RecyclerView rvPass;
    @BindView(R.id.tv_record)
    TextView tvRecord;
    @BindView(R.id.btn_add_contact)
    TextView btnAddContact;
    @BindView(R.id.tv_notice)
    TextView  tvNotice;
    @BindView(R.id.img_head_left)
    ImageView imgHeadLeft;

    @BindView(R.id.tx_head_title)
    TextView txHeadTitle;
    @BindView(R.id.tx_head_right)
    TextView txHeadRight;

    /**
     * Name, mobile and uuid come from the launch extras; in edit mode onBackRequested compares the
     * fields against the first two to detect unsaved changes.
     */
    private String passengerName;
    private String passengerMobile;
    private String contactUuid;
    private int passengerType;//10-添加紧急联系人；11-编辑紧急联系人

    @Inject
    PassengerPresenter presenter;
    @Inject
    AppUtils contactsManager;

    @Inject
    AccountRepository passengerRepository;

    PassengerAdapter adapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, PassActivity.class);
        context.startActivity(intent);
    }

    /**
     * Each start variant puts only the extras it takes; a missing "type" reads as 0 in
     * unregisterNetworkReceiver, which gives the default passenger mode.
     */
    public static void startWithType(Context context,int type) {
        Intent intent = new Intent(context, PassActivity.class);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }

    public static void startWithDetails(Context context, int type, String name, String mobile,String uuid){
        Intent intent = new Intent(context, PassActivity.class);
        intent.putExtra("type",type);
        intent.putExtra("name",name);
        intent.putExtra("mobile",mobile);
        intent.putExtra("uuid",uuid);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pass);
        ButterKnife.bind(this);
        // Views are bound before injection, and injection must finish before initRecycler, which
        // calls presenter; the module receives this activity as the PassView.
        DaggerPassComponent.builder()
                .setAppComponent(Application.initLogging())
                .setPassModule(new PassModule(this))
                .build().inject(this);
        registerNetworkReceiver();
        unregisterNetworkReceiver();
        initRecycler();
        initHeaderClick();
    }

    /**
     * Registers this activity as the text watcher on both input fields and as the click listener
     * on the back image, which onClick routes to onBackRequested.
     */
    private void registerNetworkReceiver() {
        etPassenger.addTextChangedListener(this);
        etMobile.addTextChangedListener(this);
        imgHeadLeft.setOnClickListener(this);
    }

    private void unregisterNetworkReceiver() {
        txHeadRight.setVisibility(View.VISIBLE);
        passengerName = getIntent().getStringExtra("name");
        passengerMobile = getIntent().getStringExtra("mobile");
        contactUuid = getIntent().getStringExtra("uuid");

        // Fields are prefilled only when both extras are non-empty, so a name without a mobile
        // leaves both fields blank.
        if (!TextUtils.isEmpty(passengerName) && !TextUtils.isEmpty(passengerMobile)){
            etPassenger.setText(passengerName);
            etMobile.setText(passengerMobile);
        }

        // Any type other than 10 or 11 keeps the header's right button, the history list and the
        // notice visible, and leaves the add button as laid out.
        passengerType = getIntent().getIntExtra("type",0);
        //10-添加紧急联系人；11-更改紧急联系人信息
        if (passengerType == 10){
            txHeadRight.setVisibility(View.GONE);
            tvRecord.setVisibility(View.GONE);
            rvPass.setVisibility(View.GONE);
            tvNotice.setVisibility(View.GONE);
            txHeadTitle.setText("添加紧急联系人");
            etPassenger.setHint("请输入紧急联系人姓名");
            etMobile.setHint("请输入紧急联系人电话");
            btnAddContact.setVisibility(View.VISIBLE);
            btnAddContact.setText("确认新增");
        }else if (passengerType == 11){
            txHeadRight.setVisibility(View.GONE);
            tvRecord.setVisibility(View.GONE);
            rvPass.setVisibility(View.GONE);
            tvNotice.setVisibility(View.GONE);
            etPassenger.setHint("请输入紧急联系人姓名");
            etMobile.setHint("请输入紧急联系人电话");
            txHeadTitle.setText("编辑紧急联系人");
            btnAddContact.setVisibility(View.VISIBLE);
            btnAddContact.setText("保存编辑");
        }
    }

    private void initRecycler() {
        adapter = new PassengerAdapter(this);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        rvPass.setLayoutManager(layoutManager);
        rvPass.setAdapter(adapter);

        // The presenter's clearHistory runs before loadPassengers, the same order used after a
        // confirmed clear.
        presenter.clearHistory();
        presenter.loadPassengers();

        etPassenger.setFilters(new InputFilter[]{new MaxLengthFilter(10)});

        // Tapping a history row copies its name and mobile into the fields; the footer row opens a
        // confirmation dialog before clearing history.
        adapter.setOnItemClickListener(this::onPassengerSelected);
        View view = LayoutInflater.from(this).inflate(R.layout.item_simple_text, rvPass, false);
        view.setOnClickListener(this::onClearHistoryClick);
        ((TextView) view.findViewById(R.id.textView)).setText("清除历史记录");
        adapter.addFooterView(view);

    }

    private void onPassengerSelected(int position, View child, PassengerVO vo) {
        etPassenger.setText(vo.getName());
        etMobile.setText(vo.getMobile());
    }

    private void onClearHistoryClick(View v) {
        new TwoButtonDialog(this, null, "确定要清除历史记录?", "取消", "确定")
                .setCancelListener(BaseDialog::close)
                .setConfirmListener(this::onClearConfirmed)
                .show();
    }

    /**
     * Clears the stored history in the repository before reloading through the presenter, so the
     * reload reflects the emptied store.
     */
    private void onClearConfirmed(BaseDialog dialog) {
        dialog.close();
        passengerRepository.clearPassengerHistory();
        presenter.clearHistory();
        presenter.loadPassengers();
    }

    private void initHeaderClick() {
        txHeadRight.setOnClickListener(this::onSaveClick);
    }

    /**
     * Runs only in the default mode, where the header's right button stays visible; an empty
     * mobile and an invalid mobile give different toasts.
     */
    private void onSaveClick(View view) {
            if (!TextUtils.isEmpty(etMobile.getText())) {
                if (PhoneValidator.isValidMobile(etMobile.getText().toString())) {
                    PassengerVO vo = new PassengerVO();
                    if (!TextUtils.isEmpty(etPassenger.getText())){
                        vo.setName(etPassenger.getText().toString());
                    } else {
                        // With no name entered, the passenger is named from the mobile after its
                        // first seven characters, e.g. "13800001234" gives "乘客1234".
                        vo.setName("乘客"+etMobile.getText().toString().substring(7));//取后四位
                    }
                    vo.setMobile(etMobile.getText().toString());

                    // The same data goes into history and becomes the selected passenger before
                    // the screen closes.
                    passengerRepository.addHistory(PassengerVO.toEntity(vo));
                    passengerRepository.setSelectedPassenger(PassengerVO.toEntity(vo));

                    finish();
                } else {
                    showToast(R.string.pass_phone_error);
                }
            } else {
                showToast(R.string.pass_phone_empty);
            }
    }

    /**
     * btn_add_contact and ll_contract reach here through the view binding; img_head_left reaches
     * here because registerNetworkReceiver sets this activity as its listener.
     */
    @OnClick({R.id.btn_add_contact, R.id.ll_contract})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_add_contact:
                // Only the mobile is validated here; the name goes to the presenter as entered,
                // and contactUuid is null unless startWithDetails supplied it.
                if (PhoneValidator.isValidMobile(etMobile.getText().toString())) {
                    presenter.saveContact(etPassenger.getText().toString(), etMobile.getText().toString(), contactUuid);
                }else
                    showToast("信息填写有误，请修改后重新提交");
                break;
            case R.id.ll_contract:
                requestPermissionsWithRes(new String[]{Manifest.permission.READ_CONTACTS}, this::openContacts, R.string.contract_permission_needed);
                break;
            case R.id.img_head_left:
                onBackRequested();
                break;
        }
    }



    private void openContacts() {
        ContactPicker.pickContact(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 is read, and a null data intent returns early. The phone is stripped
        // of dashes and spaces, so "138-0000 1234" becomes "13800001234"; any error while reading
        // is printed, and the fields keep whatever was already set.
        if (requestCode == 1) {
            if (data == null) return;
            try {
                String[] contact = ContactPicker.readContact(this, data.getData());
                etPassenger.setText(contact[0]);
                etMobile.setText(contact[1].replaceAll("-", "").replaceAll(" ", ""));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        // Enter and D-pad center key events are consumed here and never reach the views; all other
        // keys follow normal dispatch.
        if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Called for edits in either field; the add button is enabled only while both the name and
        // the mobile are non-empty.
        if (!TextUtils.isEmpty(etPassenger.getText().toString()) && !TextUtils.isEmpty(etMobile.getText().toString())) {
            btnAddContact.setEnabled(true);
        } else {
            btnAddContact.setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
    /**
     * Shared by the back key and the header back image. In add mode, leaving is immediate only
     * when both fields are empty. In edit mode, it is immediate only when both fields still match
     * the launch values or both are empty. Otherwise a confirm dialog asks before finishing, and
     * any other mode finishes at once.
     */
    private void onBackRequested() {
        if (passengerType == 10){
            if (TextUtils.isEmpty(etPassenger.getText().toString()) && TextUtils.isEmpty(etMobile.getText().toString())){
                finish();
            }else {
                new TwoButtonDialog(this, null, "内容暂未保存，是否离开页面？")
                        .setCancelText("取消")
                        .setConfirmText("确定")
                        .setConfirmListener(this::onHomeConfirm)
                        .setCancelListener(BaseDialog::close)
                        .show();
            }
        }else if (passengerType == 11){
            if ((passengerName.equals(etPassenger.getText().toString()) && passengerMobile.equals(etMobile.getText().toString()))
                    ||(TextUtils.isEmpty(etPassenger.getText().toString()) && TextUtils.isEmpty(etMobile.getText().toString()))){
                finish();
            }else {
                new TwoButtonDialog(this, null, "内容暂未保存，是否离开页面？")
                        .setCancelText("取消")
                        .setConfirmText("确定")
                        .setConfirmListener(this::dismissDialog)
                        .setCancelListener(BaseDialog::close)
                        .show();
            }
        }else {
            finish();
        }
    }

    private void onHomeConfirm(BaseDialog dialog) {
        finish();
    }


    private void dismissDialog(BaseDialog dialog){
        finish();
    }

    @Override
    public void onBackPressed() {
        onBackRequested();
    }

    @Override
    protected void onDestroy() {
        // presenter.onDestroy runs before the activity's own teardown.
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void showPassengers(List<PassengerVO> vos) {
        adapter.setAll(vos);
    }

    /**
     * New passengers are inserted at index 0, the row that PassengerAdapter labels with the fixed
     * passenger_oneself string.
     */
    @Override
    public void addPassenger(PassengerVO vo) {
        adapter.add(0, vo);
    }

    /**
     * Presenter callback that closes the screen.
     */
    @Override
    public void initLayoutParams() {
        finish();
    }
}
