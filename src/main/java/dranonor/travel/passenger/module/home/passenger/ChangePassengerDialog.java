/*
 * Dialog where the user picks or types a passenger name and mobile number. On attach it receives
 * its repository and storage by injection and creates a permission helper. Once the view is bound,
 * the passenger history is loaded from AccountRepository into a RecyclerView, and tapping a row
 * copies that entry into the two fields. Submit validates the mobile, derives a default name when
 * none was typed, saves both values to AppUtils storage and to the repository, posts an EventBus
 * message and closes. The contact picker can also fill the fields once READ_CONTACTS is granted.
 */
package dranonor.travel.passenger.module.home.passenger;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import dranonor.travel.adapter.holder.ViewHolder;
import dranonor.travel.adapter.BaseAdapter2;
import dranonor.travel.passenger.R;
import dranonor.travel.passenger.common.Application;
import dranonor.travel.passenger.event.EventMessage;
import dranonor.travel.passenger.data.account.AccountRepository;
import dranonor.travel.passenger.data.entity.PassengerEntity;
import dranonor.travel.passenger.module.vo.PassengerVO;
import dranonor.travel.passenger.util.ContactPicker;
import dranonor.travel.utils.AppUtils;
import dranonor.travel.utils.RxSchedulers;
import dranonor.travel.utils.ToastUtils;
import dranonor.travel.utils.validation.PhoneValidator;

import org.greenrobot.eventbus.EventBus;

import rx.Observer;

public class ChangePassengerDialog extends DialogFragment {

    @BindView(R.id.et_mobile)
    EditText etMobile;

    @BindView(R.id.et_passenger)
    EditText etPassenger;


    @BindView(R.id.rcv_passengers)
    RecyclerView rcvPassengers;

    @BindView(R.id.tv_submit)
    TextView tvSubmit;


    public static ChangePassengerDialog newInstance() {
        return new ChangePassengerDialog();
    }

    Unbinder unbinder;
    private PassengerAdapter adapter;
    private PermissionRequester permissionRequester;
    @Inject
    AccountRepository passengerRepository;

    @Inject
    AppUtils localStorage;

    /**
     * The style is set in the constructor so it is in place before the framework creates the
     * Dialog. STYLE_NO_TITLE drops the title bar and PassengerDialog supplies the theme.
     */
    public ChangePassengerDialog() {
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.PassengerDialog);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The helper is created here rather than in the constructor because requireActivity needs
        // an attached host. Injection also happens at attach, so passengerRepository and
        // localStorage are set before onCreateView and onActivityCreated use them.
        permissionRequester = new PermissionRequester(requireActivity());
        Application.initLogging().inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_change_passenger, container, false);
        // The Unbinder kept here is released in onDestroyView. setupViews must run after binding
        // because it uses rcvPassengers, etMobile and tvSubmit.
        unbinder = ButterKnife.bind(this, view);
        setupViews(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // The window exists only once the dialog is shown, so sizing happens in onStart: full
        // width, content height, anchored to the bottom of the screen.
        if (dialog != null && dialog.getWindow() != null) {
            WindowManager.LayoutParams attrs = dialog.getWindow().getAttributes();
            attrs.width = ViewGroup.LayoutParams.MATCH_PARENT;
            attrs.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            attrs.gravity = Gravity.BOTTOM;
            dialog.getWindow().setAttributes(attrs);
        }
    }

    private void setupViews(View view) {
        // The adapter starts with an empty list and is filled when loadPassengers delivers its
        // result.
        adapter = new PassengerAdapter(requireContext());
        rcvPassengers.setAdapter(adapter);

        adapter.setOnItemClickListener((index, holderView, data) -> fillPassenger(index, holderView, data));
        // The R.id.delete child of each row is wired to deletePassenger, and the row itself to
        // fillPassenger.
        adapter.setOnClickListener(R.id.delete, (index, holderView, data) -> deletePassenger(index, holderView, data));

        etMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Submit is enabled only while the mobile field has text; the name field plays no
                // part in this.
                tvSubmit.setEnabled(editable.length() > 0);
            }
        });
    }

    /**
     * Overwrites both fields with the chosen history entry. Setting etMobile's text also fires the
     * watcher, which enables submit when the mobile is non-empty.
     */
    private void fillPassenger(int index, View holderView, PassengerVO data) {
        etPassenger.setText(data.getName());
        etMobile.setText(data.getMobile());
    }

    private void deletePassenger(int index, View holderView, PassengerVO data) {
        // The adapter index is used as the history position in the repository, so the shown order
        // must match the repository order. The list is then reloaded in full rather than edited in
        // place.
        passengerRepository.removeHistoryAt(index);
        loadPassengers();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields and click listeners so the fragment stops holding the
        // destroyed view hierarchy.
        unbinder.unbind();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loading starts here, after onCreateView, so the adapter already exists when results
        // arrive.
        loadPassengers();
    }

    private void loadPassengers() {
        // Each emitted list of entities is flattened into single items, mapped to PassengerVO, and
        // gathered into one list by toList, which emits only when the source completes. The list
        // is delivered on the main thread before it reaches the adapter.
        passengerRepository.loadPassengerHistory()
                .flatMapIterable(passengerEntities -> toIterable(passengerEntities))
                .map(PassengerVO::createFrom)
                .toList()
                .compose(RxSchedulers.mainThread())
                .subscribe(new Observer<List<PassengerVO>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<PassengerVO> passengerVOS) {
                        updatePassengers(passengerVOS);
                    }
                });
    }

    private void updatePassengers(List<PassengerVO> passengerVOS) {
        adapter.setData(passengerVOS);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 is handled. A null Intent carries no contact, so the fields stay
        // unchanged.
        if (requestCode == 1) {
            if (data == null) {
                return;
            }
            try {
                Uri uri = data.getData();
                // The result is read as the name at index 0 and the phone at index 1. Dashes and
                // spaces are then stripped, so 123-4567 8901 becomes 12345678901 before it goes
                // into the mobile field.
                String[] contacts = ContactPicker.resolveContact(requireActivity(), uri);
                if (contacts != null) {
                    etPassenger.setText(contacts[0]);
                    String phone = contacts[1];
                    phone = phone.replaceAll("-", "");
                    phone = phone.replaceAll(" ", "");
                    etMobile.setText(phone);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @OnClick({R.id.iv_close, R.id.iv_select_contact, R.id.tv_submit})
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                // The state-loss variant lets the dialog close even after the host has saved its
                // state.
                dismissAllowingStateLoss();
                break;
            case R.id.iv_select_contact:
                // requestContacts launches the picker only once READ_CONTACTS is held, either at
                // once or after the system prompt. The string resource becomes the rationale text.
                permissionRequester.requestPermissions(new String[]
                                {Manifest.permission.READ_CONTACTS}, this::requestContacts,
                        R.string.contract_permission_needed);
                break;
            case R.id.tv_submit:
                if (!TextUtils.isEmpty(etMobile.getText())) {

                    // Checks run in order: an empty mobile shows pass_phone_empty, an invalid one
                    // shows pass_phone_error, and only a valid number builds and saves the
                    // passenger.
                    if (PhoneValidator.isValid(etMobile.getText().toString())) {
                        PassengerVO passengerVO = new PassengerVO();
                        String passengerName;
                        if (!TextUtils.isEmpty(etPassenger.getText())) {
                            passengerName = etPassenger.getText().toString();
                            passengerVO.setName(passengerName);
                            localStorage.put("NAME", passengerName);

                        } else {
                            // With no name typed, the name becomes a fixed prefix plus the mobile
                            // from index 7 onward, so 12345678901 gives the prefix followed by
                            // 8901. substring(7) needs the validated number to have at least seven
                            // characters.
                            String passengerMobile = etMobile.getText().toString();
                            passengerName = "乘客" + passengerMobile.substring(7,passengerMobile.length());
                            passengerVO.setName(passengerName);
                            localStorage.put("NAME", passengerName);
                        }
                        // The same mobile and name go to local storage under PHONE and NAME, into
                        // the history, and into the selected passenger. Each repository call gets
                        // its own entity built from passengerVO.
                        localStorage.put("PHONE", etMobile.getText().toString());
                        passengerVO.setMobile(etMobile.getText().toString());
                        passengerRepository.addHistory(PassengerVO.toEntity(passengerVO));
                        passengerRepository.setSelectedPassenger(PassengerVO.toEntity(passengerVO));
                        // Subscribers on the default EventBus receive the new PassengerVO with
                        // message code 3 before the dialog closes.
                        EventBus.getDefault().post(new EventMessage(3, passengerVO));
                        dismissAllowingStateLoss();
                    } else {
                        ToastUtils.getInstance().show(R.string.pass_phone_error);
                    }

                } else {
                    ToastUtils.getInstance().show(R.string.pass_phone_empty);
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to PermissionRequester, which runs the pending contacts callback only
        // when it sees its own request code and every permission was granted.
        permissionRequester.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void requestContacts() {
        ContactPicker.launch(requireActivity());
    }

    /**
     * Binds each PassengerVO's name and mobile into an item_history_passenger row;
     * updatePassengers replaces the whole list through setData.
     */
    static class PassengerAdapter extends BaseAdapter2<PassengerVO> {

        public PassengerAdapter(Context context) {
            super(context, new ArrayList<PassengerVO>(), R.layout.item_history_passenger);
        }

        @Override
        public void convert(ViewHolder holder, int layoutId, int index, PassengerVO data) {
            holder.setText(R.id.name, data.getName());
            holder.setText(R.id.mobile, data.getMobile());
        }
    }

    /**
     * Unchecked cast of the raw list so that flatMapIterable can emit its elements as
     * PassengerEntity; element types are not checked here.
     */
    private static Iterable<PassengerEntity> toIterable(List t) {
        return t;
    }
}
