/*
 * Lists the user's emergency contacts and controls automatic trip sharing with them. onAttach
 * injects the presenter through DaggerEmergencyContactComponent with this fragment as the view,
 * onCreateView binds views and builds the tips and list, and every onStart asks the presenter for
 * the auto-share setting and the contact list. The presenter answers through showAutoShare,
 * showAutoSharePeriod and showContacts, which update the switch, time range and list and cache the
 * share state. User actions on the switch, time picker, contact icon, edit, delete and add each go
 * back to the presenter or open PassActivity.
 */
package dranonor.travel.passenger.module.menu.safety.energencycontact;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.util.List;

import javax.inject.Inject;

import dranonor.travel.adapter.OnItemClickListener;
import dranonor.travel.passenger.R;
import dranonor.travel.passenger.common.Application;
import dranonor.travel.passenger.common.BaseFragment;
import dranonor.travel.passenger.data.entity.AutoShareEntity;
import dranonor.travel.passenger.data.entity.EmergencyContractsEntity;
import dranonor.travel.passenger.module.passenger.PassActivity;
import dranonor.travel.passenger.view.dialog.OpenTimePicker;
import dranonor.travel.passenger.view.dialog.TwoButtonDialog;
import dranonor.travel.utils.DateUtils;
import dranonor.travel.utils.RecyclerDivider;
import dranonor.travel.utils.SpanBuilder;
import dranonor.travel.view.dialog.BaseDialog;

public class EmergencyContactFragment extends BaseFragment implements EmergencyContactContract.View2 {

    @BindView(R.id.img_switch)
    ImageView imgSwitch;
    @BindView(R.id.ll_sel_time)
    LinearLayout llSelTime;
    @BindView(R.id.rv_contact)
    RecyclerView rvContact;
    @BindView(R.id.tv_add_contact)
    TextView tvAddContact;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_tip1)
    TextView tvTip1;
    @BindView(R.id.tv_tip2)
    TextView tvTip2;
    @BindView(R.id.tv_tip3)
    TextView tvTip3;

    /**
     * startTime, endTime and shareStatus mirror the last showAutoShare (the times also the last
     * showAutoSharePeriod) and are resent on every switch tap. All three are 0 until it arrives.
     */
    private EmergencyContactAdapter adapter;
    private long startTime;
    private long endTime;
    private int shareStatus;

    /**
     * Request codes passed to PassActivity for adding and for editing; the list itself is reloaded
     * by onStart when this screen shows again.
     */
    public static final int REQUEST_ADD = 10;
    public static final int REQUEST_EDIT = 11;

    Unbinder unbinder;

    /**
     * The arguments bundle is empty; the fragment takes no inputs.
     */
    public static EmergencyContactFragment newInstance() {
        Bundle args = new Bundle();
        EmergencyContactFragment fragment = new EmergencyContactFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Set in onAttach, so it exists before onCreateView, onStart and any click.
     */
    @Inject
    EmergencyContactPresenter presenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_energency_contact, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initViews();
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so changes made in PassActivity show up on return.
        presenter.loadAutoShare();
        presenter.loadUrgentContacts();
    }

    private void initViews() {
        // Each tip is built from colored segments; in the first two the middle segment uses the
        // accent color.
        SpanBuilder.of("设置后仅在使用").color(ContextCompat.getColor(getContext(), R.color.text_aid_primary))
                .append("110报警").color(ContextCompat.getColor(getContext(), R.color.accent_color))
                .append("或紧急情况下，会主动通知紧急联系人").color(ContextCompat.getColor(getContext(), R.color.text_aid_primary))
                .into(tvTip1);
        SpanBuilder.of("您可选择不同的联系人").color(ContextCompat.getColor(getContext(), R.color.text_aid_primary))
                .append("开启或关闭").color(ContextCompat.getColor(getContext(), R.color.accent_color))
                .append("自动分享行程").color(ContextCompat.getColor(getContext(), R.color.text_aid_primary))
                .into(tvTip2);
        SpanBuilder.of("添加或修改紧急联系人后请及时告知对方").color(ContextCompat.getColor(getContext(), R.color.text_aid_primary))
                .into(tvTip3);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rvContact.setLayoutManager(layoutManager);
        adapter = new EmergencyContactAdapter(getContext());
        rvContact.setAdapter(adapter);
        rvContact.addItemDecoration(new RecyclerDivider(getContext(), LinearLayoutManager.VERTICAL));
        // Child clicks inside list rows: edit opens PassActivity, delete asks for confirmation,
        // the icon toggles selection.
        adapter.setOnChildClickListener(R.id.edit, (position, view, value) -> onEditClick(position, view, value));
        adapter.setOnChildClickListener(R.id.delete, (position, view, value) -> onDeleteClick(position, view, value));
        adapter.setOnChildClickListener(R.id.iv_contacts_icon, new OnItemClickListener<EmergencyContractsEntity>() {
            @Override
            public void onClick(int position, View view, EmergencyContractsEntity value) {
                onIconClicked(position, view, value);
            }

            public void onIconClicked(int position, View view, EmergencyContractsEntity contact) {
                // Toggles selection by resending the contact through addContact with the same
                // uuid: status 1 becomes 2 and any other value becomes 1.
                presenter.addContact(contact.getName(), contact.getMobile(), contact.getSelectStatus() == 1 ? 2 : 1, contact.getUuid());
            }
        });
        // The time row stays disabled until showAutoShare reports that sharing is on.
        llSelTime.setEnabled(false);
    }

    private void onEditClick(int position, View view, EmergencyContractsEntity value) {
        // Passes the contact's name, mobile and uuid so PassActivity works on that record.
        PassActivity.startWithDetails(getContext(), REQUEST_EDIT, value.getName(), value.getMobile(), value.getUuid());
    }

    private void onDeleteClick(int position, View view, EmergencyContractsEntity value) {
        // Confirm goes through deleteContact; cancel only closes the dialog.
        new TwoButtonDialog(getContext(), null, "删除后，将无法分享行程给该 联系人，确定删除？")
                .setCancelText("取消")
                .setConfirmText("确定")
                .setConfirmListener(dialog -> deleteContact(value, dialog))
                .setCancelListener(BaseDialog::close)
                .show();
    }

    private void deleteContact(EmergencyContractsEntity value, BaseDialog dialog) {
        // Deletion is requested by handing the uuid to presenter.loadContacts; the dialog closes
        // right away without waiting for the result.
        presenter.loadContacts(value.getUuid());
        dialog.dismiss();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection happens here, before onCreateView, because onStart and every click use
        // presenter.
        DaggerEmergencyContactComponent.builder()
                .setAppComponent(Application.initLogging())
                .setEmergencyContactModule(new EmergencyContactModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views; the next onCreateView binds a fresh set.
        unbinder.unbind();
    }

    @OnClick({R.id.img_switch, R.id.ll_sel_time, R.id.tv_add_contact})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_switch:
                // Toggles using the cached range: status 1 sends 2 and any other value sends 1, so
                // a tap before showAutoShare arrives (status 0) asks to turn sharing on with times
                // 0 and 0.
                presenter.updateAutoShare(shareStatus == 1 ? 2 : 1, startTime, endTime);
                break;
            case R.id.ll_sel_time:
                loadMore();
                break;
            case R.id.tv_add_contact:
                // Opens PassActivity in add mode; the list is reloaded by onStart when this screen
                // returns.
                PassActivity.startWithType(getContext(), REQUEST_ADD);
                break;
        }
    }

    private void loadMore() {
        // The picked range goes to presenter.loadAutoSharePeriod; the fragment's own fields are
        // updated when showAutoSharePeriod brings the saved range back.
        new OpenTimePicker(getContext(), (startTime, endTime) -> onTimeRangeSelected(startTime, endTime)).show();
    }

    private void onTimeRangeSelected(long startTime, long endTime) {
        presenter.loadAutoSharePeriod(startTime, endTime);
    }

    @Override
    public void showContacts(List<EmergencyContractsEntity> entities) {
        // The list is shown first; the scan below only decides whether sharing must be turned off.
        adapter.setItems(entities);
        // Stays false for an empty list, so having no contacts also turns sharing off; e.g. two
        // contacts with status 2 each leave it false and send status 2 with the cached range.
        boolean hasSelect = false;
        for (EmergencyContractsEntity contract : entities) {
            if (contract.getSelectStatus() == 1) {
                hasSelect = true;
                break;
            }
        }
        // no contact selected: switch auto share off
        if (!hasSelect) {
            presenter.updateAutoShare(2, startTime, endTime);
        }
    }

    @Override
    public void showAutoShare(AutoShareEntity autoShareEntity) {
        // Cached so the switch and showContacts resend the current state and range.
        shareStatus = autoShareEntity.getIsShare();
        startTime = autoShareEntity.getStartPeriod();
        endTime = autoShareEntity.getEndPeriod();

        imgSwitch.setSelected(shareStatus == 1);
        // Only status 1 counts as on: it enables and highlights the time row and shows the
        // per-contact checkboxes.
        llSelTime.setEnabled(autoShareEntity.getIsShare() == 1);
        llSelTime.setSelected(autoShareEntity.getIsShare() == 1);
        adapter.setShowCheckbox(autoShareEntity.getIsShare() == 1);
        if (autoShareEntity.getIsShare() == 1) {
            // With sharing on the contacts are fetched again, so showContacts runs and turns
            // sharing off if none is selected; with it off the list is only redrawn without
            // checkboxes.
            presenter.loadUrgentContacts();
        } else {
            adapter.refresh();
        }
        // Shown as start-end, each end formatted by DateUtils.formatTime.
        tvTime.setText(DateUtils.formatTime(autoShareEntity.getStartPeriod()) + "-" + DateUtils.formatTime(autoShareEntity.getEndPeriod()));

    }

    @Override
    public void showAutoSharePeriod(long startTime, long endTime) {
        // Cached so the next switch tap resends the saved range.
        this.startTime = startTime;
        this.endTime = endTime;
        tvTime.setText(DateUtils.formatTime(startTime) + "-" + DateUtils.formatTime(endTime));
    }

}
