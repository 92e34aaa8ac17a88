/*
 * Shows the complaint state of one order and lets the passenger file a complaint by picking a tag,
 * or call a service number. onAttach builds the graph so the presenter is set, and onCreateView
 * binds views and sets up the phone number and tag list. onResume asks the presenter for the
 * order's complaint record, and showComment picks one of three layouts by status, loading tags
 * only when no complaint exists. Submitting sends the selected tag with an empty remark, and
 * showSubmitted switches the layout to in-progress. The host must assign orderUuid before
 * onResume.
 */
package dranonor.travel.passenger.module.order.needhelp;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import javax.inject.Inject;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.car.SysConfigManager;
import dranonor.travel.passenger.common.Application;
import dranonor.travel.passenger.common.BaseFragment;
import dranonor.travel.passenger.data.entity.CommentEntity;
import dranonor.travel.passenger.module.order.needhelp.adapter.NeedHelpAdapter;
import dranonor.travel.passenger.module.vo.TagVO;
import dranonor.travel.passenger.util.PhoneUtils;
import dranonor.travel.passenger.view.dialog.TwoButtonDialog;
import dranonor.travel.view.dialog.BaseDialog;

import rx.functions.Action0;

public class NeedHelpFragment extends BaseFragment implements NeedHelpContract.View2 {
    /**
     * Assigned directly by NeedHelpActivity, not through the arguments Bundle. It is passed
     * unchanged to loadComment and submit.
     */
    public String orderUuid;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.ll_contract)
    LinearLayout llContract;
    @BindView(R.id.tv_company_title)
    TextView tvCompanyTitle;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.img_processing)
    ImageView imgProcessing;
    @BindView(R.id.tv_processing)
    TextView tvProcessing;
    @BindView(R.id.tv_complaint)
    TextView tvComplaint;
    @BindView(R.id.tv_company_result)
    TextView tvCompanyResult;
    @BindView(R.id.ll_compain_has_been_processed)
    LinearLayout llCompainHasBeenProcessed;
    @BindView(R.id.ll_processing)
    LinearLayout llProcessing;
    @BindView(R.id.btn_commit)
    TextView btnCommit;

    private NeedHelpAdapter adapter;

    private EditText editText;
    private CheckBox checkBox;
    /**
     * The number both displayed in tvNumber and dialled from the contact dialog. It is set once in
     * initView.
     */
    private String phone;
    @Inject
    NeedHelpPresenter presenter;

    /**
     * The arguments Bundle is left empty, and the order id is delivered separately through
     * orderUuid.
     */
    public static NeedHelpFragment newInstance() {
        Bundle args = new Bundle();
        NeedHelpFragment fragment = new NeedHelpFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_needhelp, container, false);
        // Binding has to happen before initView, which writes to tvNumber and recyclerView. Those
        // fields stay null until ButterKnife fills them.
        ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }


    private void initView() {
        // The server-configured number wins whenever it is non-null, even if it is empty. The
        // string resource is used only when the config returns null.
        if (SysConfigManager.getInstance().getConfig().getServerPhone() != null) {
            phone = SysConfigManager.getInstance().getConfig().getServerPhone();
            tvNumber.setText(phone);
        } else {
            phone = getString(R.string.app_config_contact_us_phone);
            tvNumber.setText(phone);
        }

        adapter = new NeedHelpAdapter(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // The adapter keeps track of the selection itself, and the commit button later reads it
        // back through getSelectedTagName.
        adapter.setOnItemSelectedListener((position, view, tagVO) -> onItemClick(position, view, tagVO));
    }

    private void onItemClick(int position, View view, TagVO tagVO) {
        adapter.onItemSelected(position, view, tagVO);
    }

    /**
     * Injecting here, before onCreateView and onResume, guarantees the presenter field is set when
     * onResume uses it. A new component and presenter are built on every attach.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        DaggerNeedHelpComponent.builder()
                .setAppComponent(Application.initLogging())
                .setNeedHelpModule(new NeedHelpModule(this))
                .build()
                .inject(this);
    }


    @Override
    public void onResume() {
        super.onResume();
        presenter.start();
        // Refetches the complaint record on every resume, so a status that changed while the
        // screen was hidden is shown on return.
        presenter.loadComment(orderUuid);
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onStart();
    }


    @OnClick({R.id.ll_contract, R.id.btn_commit})
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Both bound views route here. Each path ends in
        // SensorsDataAutoTrackHelper.trackViewOnClick, including the early return.
        switch (view.getId()) {
            case R.id.ll_contract:
                // Confirming in the dialog first dismisses it, then dials phone. The action is
                // handed to requestPermissionsWithMessage together with CALL_PHONE, so dialling is
                // tied to that permission request.
                Action0 action0 = new Action0() {
                    @Override
                    public void call() {
                        new TwoButtonDialog(getContext(), getString(R.string.call_customer_hot, phone), null)
                                .setCancelListener(BaseDialog::dismiss)
                                .setConfirmListener(dialog -> onConfirm(dialog))
                                .show();
                    }

                    private void onConfirm(BaseDialog dialog) {
                        dialog.dismiss();
                        PhoneUtils.callPhone(getContext(), phone);
                    }
                };
                requestPermissionsWithMessage(
                        new String[]{
                                android.Manifest.permission.CALL_PHONE
                        },
                        action0,
                        getString(R.string.open_call_permission));
                break;
            case R.id.btn_commit:
                String tagName = adapter.getSelectedTagName();
                // With no tag selected, the method shows a toast and stops. It records the click
                // itself here, because returning skips the tracking call at the end.
                if (TextUtils.isEmpty(tagName)) {
                    showToast(R.string.least_one_tag);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                // The remark is always empty on this path. The presenter shows the remark only
                // when tagName is empty, which this check already rules out, so the in-progress
                // view shows the tag name.
                presenter.submit(orderUuid, tagName, "");
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void showTags(List<TagVO> data) {
        recyclerView.setVisibility(View.VISIBLE);
        llProcessing.setVisibility(View.GONE);

        adapter.setData(data);
    }

    @Override
    public void showComment(CommentEntity data) {
        // 没有投诉记录时按未投诉处理
        int status = data == null ? 4 : data.getStatus();
        // Status 1 or 2 means in progress, 3 means processed and 4 means no complaint. Any other
        // value matches no case and leaves the layout as it was. Cases 1 to 3 dereference data,
        // which is safe because null maps to 4.
        switch (status) {
            // 处理中
            case 1:
            case 2:
                tvCompanyTitle.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                llProcessing.setVisibility(View.VISIBLE);
                llCompainHasBeenProcessed.setVisibility(View.GONE);
                // Shows the complaint contents, or the remark when the contents are null or empty.
                tvComplaint.setText(TextUtils.isEmpty(data.getContents()) ? data.getRemark() : data.getContents());
                tvProcessing.setText(getString(R.string.complain_status_doing));
                btnCommit.setVisibility(View.GONE);
                break;
            // 已处理
            case 3:
                // The processed state swaps the icon, hides the company title and shows the result
                // block. A null result is shown as an empty string.
                imgProcessing.setImageResource(R.drawable.help_yichuli);
                tvCompanyTitle.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                llProcessing.setVisibility(View.VISIBLE);
                llCompainHasBeenProcessed.setVisibility(View.VISIBLE);
                tvProcessing.setText(getString(R.string.complain_status_done));
                tvComplaint.setText(TextUtils.isEmpty(data.getContents()) ? data.getRemark() : data.getContents());
                String complaintResult = data.getResult() == null ? "" : data.getResult();
                tvCompanyResult.setText(complaintResult);
                tvCompanyResult.setVisibility(View.VISIBLE);
                btnCommit.setVisibility(View.GONE);
                break;
            // 未投诉
            case 4:
                tvCompanyTitle.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.VISIBLE);
                llProcessing.setVisibility(View.GONE);
                tvCompanyResult.setVisibility(View.GONE);
                btnCommit.setVisibility(View.VISIBLE);
                // Tags are requested only in this state, so the list is fetched just when the
                // passenger can still file a complaint.
                presenter.loadTags();
                break;
        }
    }

    @Override
    public void showSubmitted(String remark) {
        recyclerView.setVisibility(View.GONE);
        llProcessing.setVisibility(View.VISIBLE);
        tvProcessing.setText(getString(R.string.complain_status_doing));
        tvComplaint.setText(remark);
        btnCommit.setVisibility(View.GONE);
        showToast(R.string.receive_complain);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
