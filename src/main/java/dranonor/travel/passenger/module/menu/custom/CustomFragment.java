/*
 * Shows help entries in a RecyclerView and opens each entry's link in H5Activity when it is
 * tapped. One row places a call to a support number after a permission request and a confirmation
 * dialog; the other opens FeedbackActivity. onAttach injects the presenter through
 * DaggerCustomComponent, so it exists before onResume calls subscribe, and onPause calls
 * unsubscribe. The presenter sends loaded items back through showCustomList, which replaces the
 * adapter's items.
 */
package dranonor.travel.passenger.module.menu.custom;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.car.AgreementType;
import dranonor.travel.passenger.car.SysConfigManager;
import dranonor.travel.passenger.common.Application;
import dranonor.travel.passenger.common.BaseFragment;
import dranonor.travel.passenger.common.H5Activity;
import dranonor.travel.passenger.module.menu.custom.feedbackadapter.ProblemAdapter;
import dranonor.travel.passenger.module.vo.CustomVO;
import dranonor.travel.passenger.util.PhoneUtils;
import dranonor.travel.passenger.view.dialog.TwoButtonDialog;
import dranonor.travel.view.dialog.BaseDialog;
import dranonor.travel.passenger.module.menu.custom.feedback.FeedbackActivity;

/**
 * 常见问题
 */
public class CustomFragment extends BaseFragment implements CustomContract.View2 {

    /**
     * Package-private because the generated CustomFragmentMembersInjector assigns it directly.
     */
    @javax.inject.Inject
    CustomPresenter presenter;

    /**
     * Assigned by CustomFragment_ViewBinding when ButterKnife.bind runs.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private ProblemAdapter adapter;

    public static CustomFragment newInstance() {
        Bundle args = new Bundle();
        CustomFragment fragment = new CustomFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_custom, container, false);
        ButterKnife.bind(this, rootView);
        // setupRecycler must come first, because setupAdapterListener attaches its listener to the
        // adapter created there.
        setupRecycler();
        setupAdapterListener();
        return rootView;
    }

    private void setupRecycler() {
        adapter = new ProblemAdapter(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    private void setupAdapterListener() {
        adapter.setOnItemClickListener((position, v, vo) -> onItemClick(position, v, vo));
    }

    private void onItemClick(int position, View view, CustomVO vo) {
        // Only the tapped item's link URL is used; it is opened under the COMMON_PROBLEMS
        // agreement type.
        H5Activity.startWithType(getContext(), AgreementType.COMMON_PROBLEMS, vo.getLinkUrl());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection runs on attach, before onCreateView and onResume, and the module receives this
        // fragment as the view the presenter will report to.
        DaggerCustomComponent.builder()
                .setAppComponent(Application.initLogging())
                .setModule(new CustomModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter loads the list only on its first subscribe, so later resumes do not reload
        // it.
        presenter.subscribe();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.unsubscribe();
    }

    @Override
    public void showCustomList(List<CustomVO> list) {
        adapter.setItems(list);
    }

    @OnClick({R.id.ll_call, R.id.ll_feedback})
    @SensorsDataInstrumented
    public void onClick(View view) {
        // For the call row, CALL_PHONE permission is requested first, and the dialog is built only
        // inside the granted callback; a message string is passed along with the request.
        if(view.getId() == R.id.ll_call)
        requestPermission(new String[]{Manifest.permission.CALL_PHONE}, new rx.functions.Action0() {
            @Override
            public void call() {
                final String phone = getString(R.string.app_config_contact_us_phone) ;
                String dssPhone = phone ;
                // A phone number from the server configuration takes priority; without one, the
                // app's contact phone string resource is used.
                if (SysConfigManager.getInstance().getConfig().getServerPhone() != null) {
                    dssPhone = SysConfigManager.getInstance().getConfig().getServerPhone();
                }
                TwoButtonDialog twoButtonDialog = new TwoButtonDialog(getContext(), null,
                        getString(R.string.whether_call, dssPhone));
                // dssPhone may be reassigned above, so it is not effectively final; this final
                // copy is what the lambda captures.
                final String finalDssPhone = dssPhone;
                twoButtonDialog.setConfirmListener(dialog -> callPhone(finalDssPhone, dialog))
                        .setCancelListener(BaseDialog::dismiss).show();
            }

            private void callPhone(String dssPhone, BaseDialog dialog) {
                // Dials first, then dismisses the confirmation dialog.
                PhoneUtils.call(getContext(), dssPhone);
                dialog.dismiss();
            }

        }, getString(R.string.open_call_permission));
        // A separate if rather than else: each click's id matches at most one of the two rows.
        if (view.getId() == R.id.ll_feedback)
            FeedbackActivity.start(getContext());

        // Every click on either row is reported to the SensorsData analytics SDK after its
        // handling.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
