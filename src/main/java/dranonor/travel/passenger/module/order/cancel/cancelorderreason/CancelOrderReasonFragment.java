/*
 * Lets a passenger pick one reason for cancelling an order from four expandable sections and
 * submit it. Three sections list tags the presenter supplies through showReasons; the fourth holds
 * only the shared OTHER_REASON tag, which allows a free-text reason. Tapping a row runs
 * updateSelection, which marks that row in its adapter, clears every other adapter and stores the
 * row in selectedTag. The submit click turns selectedTag into the reason text for
 * presenter.submitCancel. Dagger injects the presenter in onAttach, and onResume starts the reason
 * load on every resume.
 */
package dranonor.travel.passenger.module.order.cancel.cancelorderreason;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.common.Application;
import dranonor.travel.passenger.common.BaseFragment;
import dranonor.travel.passenger.module.vo.CancelTagNewVO;
import dranonor.travel.passenger.module.vo.CancelTitleVO;
import dranonor.travel.passenger.module.vo.TagVO;
import dranonor.travel.passenger.widget.HeadView;
import dranonor.travel.passenger.widget.expandable.ExpandableLayout;

public class CancelOrderReasonFragment extends BaseFragment implements CancelOrderReasonContract.View2 {
    /**
     * A single static instance shared by all fragments: onClick and showReasons compare
     * selectedTag to it by identity, and its selected flag outlives any one screen.
     */
    public static final CancelTagNewVO OTHER_REASON = new CancelTagNewVO();

    /**
     * Filled by Dagger in onAttach; it can't be private because the members injector writes it
     * directly.
     */
    @Inject
    CancelOrderReasonPresenter presenter;
    @BindView(R.id.head_view)
    HeadView mHeadView;
    @BindView(R.id.ll_sys_reason_section)
    LinearLayout llSysReasonSection;
    @BindView(R.id.iv_sys_reason_arrow)
    ImageView ivSysReasonArrow;
    @BindView(R.id.efl_sys_reason)
    ExpandableLayout eflSysReason;
    @BindView(R.id.rcv_sys_reasons)
    RecyclerView rcvSysReasons;
    @BindView(R.id.ll_driver_reason_section)
    LinearLayout llDriverReasonSection;
    @BindView(R.id.iv_driver_reason_arrow)
    ImageView ivDriverReasonArrow;
    @BindView(R.id.efl_driver_reason)
    ExpandableLayout eflDriverReason;
    @BindView(R.id.rcv_driver_reasons)
    RecyclerView rcvDriverReasons;
    @BindView(R.id.ll_user_reason_section)
    LinearLayout llUserReasonSection;
    @BindView(R.id.iv_user_reason_arrow)
    ImageView ivUserReasonArrow;
    @BindView(R.id.efl_user_reason)
    ExpandableLayout eflUserReason;
    @BindView(R.id.rcv_user_reasons)
    RecyclerView rcvUserReasons;
    @BindView(R.id.ll_other_reason_section)
    LinearLayout llOtherReasonSection;
    @BindView(R.id.iv_other_reason_arrow)
    ImageView ivOtherReasonArrow;
    @BindView(R.id.efl_other_reason)
    ExpandableLayout eflOtherReason;
    @BindView(R.id.rcv_other_reasons)
    RecyclerView rcvOtherReasons;
    @BindView(R.id.et_reason)
    EditText etReason;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    /**
     * One adapter per section; updateSelection compares against these exact instances to decide
     * which list keeps the tapped row.
     */
    private CancelOrderReasonAdapter sysReasonAdapter;
    private CancelOrderReasonAdapter driverReasonAdapter;
    private CancelOrderReasonAdapter userReasonAdapter;
    private CancelOrderReasonAdapter otherReasonAdapter;
    /**
     * Same order as the indexes the header clicks pass to expandSection: 0 sys, 1 driver, 2 user,
     * 3 other.
     */
    private List<ExpandableLayout> sectionLayouts;
    /**
     * The row last tapped in any section; it is null until the first tap, which onClick treats as
     * nothing chosen.
     */
    private CancelTagNewVO selectedTag;

    private String orderUuid;

    /**
     * Set on each submit and passed straight to the presenter.
     */
    private String reasonText;

    private List<TagVO> tags = new ArrayList<>();

    static {
        // Runs once when the class loads; showReasons later resets the selected flag for each
        // fragment.
        OTHER_REASON.setTagName("其他原因");
        OTHER_REASON.setSelected(false);
    }


    /**
     * Arguments survive fragment recreation, unlike constructor parameters, so the order id is
     * passed this way.
     */
    public static CancelOrderReasonFragment newInstance(String orderUuid, int substatus) {
        Bundle args = new Bundle();
        CancelOrderReasonFragment fragment = new CancelOrderReasonFragment();
        args.putString("KEY_ORDER_UUID", orderUuid);
        args.putInt("KEY_SUBSTATUS", substatus);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_cancel_order_reason, container, false);
        // Binding must happen before any use of the annotated views below.
        ButterKnife.bind(this, rootView);

        orderUuid = getArguments().getString("KEY_ORDER_UUID");

        sysReasonAdapter = new CancelOrderReasonAdapter(getContext());
        driverReasonAdapter = new CancelOrderReasonAdapter(getContext());
        userReasonAdapter = new CancelOrderReasonAdapter(getContext());
        otherReasonAdapter = new CancelOrderReasonAdapter(getContext());

        sectionLayouts = new ArrayList<>();
        sectionLayouts.add(eflSysReason);
        sectionLayouts.add(eflDriverReason);
        sectionLayouts.add(eflUserReason);
        sectionLayouts.add(eflOtherReason);

        // Each list's click goes to updateSelection with its own adapter, which is how the
        // fragment knows which section the row came from.
        sysReasonAdapter.setOnItemClickListener(this::onSysReasonItemClick);
        driverReasonAdapter.setOnItemClickListener(this::onDriverReasonItemClick);
        userReasonAdapter.setOnItemClickListener(this::onUserReasonItemClick);
        otherReasonAdapter.setOnItemClickListener(this::onOtherReasonItemClick);

        rcvSysReasons.setAdapter(sysReasonAdapter);
        rcvDriverReasons.setAdapter(driverReasonAdapter);
        rcvUserReasons.setAdapter(userReasonAdapter);
        rcvOtherReasons.setAdapter(otherReasonAdapter);

        llSysReasonSection.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Header clicks only open or close sections; selection happens in the list rows.
                expandSection(0);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The arrow follows the layout's expanded state on every expansion update.
        eflSysReason.setOnExpansionUpdateListener(this::updateSysArrow);

        llDriverReasonSection.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                expandSection(1);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        eflDriverReason.setOnExpansionUpdateListener(this::updateDriverArrow);

        llUserReasonSection.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                expandSection(2);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        eflUserReason.setOnExpansionUpdateListener(this::updateUserArrow);

        llOtherReasonSection.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                expandSection(3);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        eflOtherReason.setOnExpansionUpdateListener(this::updateOtherArrow);

        return rootView;
    }

    /**
     * The tapped item itself isn't needed, because updateSelection finds it by position in the
     * adapter's data.
     */
    private void onSysReasonItemClick(int position, View view, CancelTagNewVO vo) {
        updateSelection(sysReasonAdapter, position);
    }

    private void onDriverReasonItemClick(int position, View view, CancelTagNewVO vo) {
        updateSelection(driverReasonAdapter, position);
    }

    private void onUserReasonItemClick(int position, View view, CancelTagNewVO vo) {
        updateSelection(userReasonAdapter, position);
    }

    private void onOtherReasonItemClick(int position, View view, CancelTagNewVO vo) {
        updateSelection(otherReasonAdapter, position);
    }

    /**
     * Ignores the callback's fraction and state and reads isExpanded instead, turning the arrow
     * 180 degrees while open and back to 0 when closed.
     */
    private void updateSysArrow(float v, int i) {
        ivSysReasonArrow.setRotation(eflSysReason.isExpanded() ? 180 : 0);
    }

    private void updateDriverArrow(float v, int i) {
        ivDriverReasonArrow.setRotation(eflDriverReason.isExpanded() ? 180 : 0);
    }

    private void updateUserArrow(float v, int i) {
        ivUserReasonArrow.setRotation(eflUserReason.isExpanded() ? 180 : 0);
    }

    private void updateOtherArrow(float v, int i) {
        ivOtherReasonArrow.setRotation(eflOtherReason.isExpanded() ? 180 : 0);
    }

    @Override
    public void onAttach(android.content.Context context) {
        super.onAttach(context);
        // Built here so presenter is set before onResume calls start; the module passes this
        // fragment in as the presenter's view.
        DaggerCancelOrderReasonComponent.builder()
                .appComponent(Application.initLogging())
                .module(new CancelOrderReasonModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so reasons are fetched again each time the screen comes back to
        // the foreground.
        presenter.start();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    @OnClick(R.id.tv_submit)
    public void onClick() {
        // Without a tapped row nothing is sent, and a hint toast appears.
        if (selectedTag == null) {
            showToast(R.string.not_select_reason_hint);
            return;
        }

        // The free-text reason is only used when the "other" tag is chosen
        String inputReason = etReason.getText().toString();
        // Identity check against the shared instance. Example: picking other and typing "late"
        // sends "late"; picking other with an empty box, or picking any listed tag, sends the
        // tag's name.
        if (selectedTag == OTHER_REASON && !TextUtils.isEmpty(inputReason)) {
            reasonText = inputReason;
        } else {
            reasonText = selectedTag.getTagName();
        }

        presenter.submitCancel(orderUuid, reasonText);
    }

    /**
     * Toggles the chosen section and collapses each of the others, so at most one section is open
     * after a header click.
     */
    private void expandSection(int selectedPos) {
        for (int i = 0; i < sectionLayouts.size(); i++) {
            if (selectedPos == i) {
                sectionLayouts.get(i).toggle();
            } else {
                sectionLayouts.get(i).collapse(false);
            }
        }
    }

    /**
     * Each adapter gets the tapped position only if it is the adapter that was tapped, and
     * otherwise -1, which matches no index and clears it. Example: tapping row 2 in the driver
     * list clears sys, user and other, marks driver row 2 and makes it selectedTag.
     */
    private void updateSelection(CancelOrderReasonAdapter selectedAdapter, int selectedPos) {
        setAdapterSelection(sysReasonAdapter, selectedAdapter == sysReasonAdapter ? selectedPos : -1);
        setAdapterSelection(driverReasonAdapter, selectedAdapter == driverReasonAdapter ? selectedPos : -1);
        setAdapterSelection(userReasonAdapter, selectedAdapter == userReasonAdapter ? selectedPos : -1);
        setAdapterSelection(otherReasonAdapter, selectedAdapter == otherReasonAdapter ? selectedPos : -1);
    }

    private void setAdapterSelection(CancelOrderReasonAdapter adapter, int selectedPos) {
        // Sets the flag at selectedPos, clears the rest, and makes the change visible through
        // notifyDataChanged.
        List<CancelTagNewVO> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            boolean isSelected = i == selectedPos;
            if (isSelected) {
                // selectedTag changes only at the matching index, so passing -1 never clears it;
                // the previous pick stays until another row is tapped.
                setSelectedTag(data.get(i));
            }
            data.get(i).setSelected(isSelected);
        }

        adapter.notifyDataChanged();
    }

    private void setSelectedTag(CancelTagNewVO tag) {
        this.selectedTag = tag;
        // Submit is enabled whenever a tag is set.
        tvSubmit.setEnabled(this.selectedTag != null);
    }

    private boolean hasSelection() {
        return getSelectedTag() != null;
    }

    /**
     * Searches the sections in the order sys, driver, user, other and returns the first flagged
     * tag, or null if none is flagged.
     */
    private CancelTagNewVO getSelectedTag() {
        CancelTagNewVO selectedTag;
        selectedTag = findSelectedTag(sysReasonAdapter.getData());
        if (selectedTag != null) {
            return selectedTag;
        }

        selectedTag = findSelectedTag(driverReasonAdapter.getData());
        if (selectedTag != null) {
            return selectedTag;
        }

        selectedTag = findSelectedTag(userReasonAdapter.getData());
        if (selectedTag != null) {
            return selectedTag;
        }

        selectedTag = findSelectedTag(otherReasonAdapter.getData());
        return selectedTag;
    }

    /**
     * A null list counts as having nothing selected.
     */
    private CancelTagNewVO findSelectedTag(List<CancelTagNewVO> tags) {
        if (tags == null) {
            return null;
        }
        for (CancelTagNewVO tag : tags) {
            if (tag.isSelected()) {
                return tag;
            }
        }
        return null;
    }

    @Override
    public void showReasons(List<CancelTitleVO> titles) {
        // Positions 0 to 2 of the sorted list fill the three server sections; a list with fewer
        // than three entries makes get throw.
        sysReasonAdapter.setData(titles.get(0).getList());
        driverReasonAdapter.setData(titles.get(1).getList());
        userReasonAdapter.setData(titles.get(2).getList());

        List<CancelTagNewVO> otherReasons = new ArrayList<>();
        // The shared tag's flag is reset from this fragment's own selectedTag, since another
        // screen may have left it set.
        OTHER_REASON.setSelected(selectedTag == OTHER_REASON);
        otherReasons.add(OTHER_REASON);
        otherReasonAdapter.setData(otherReasons);
    }

    @Override
    public void close() {
        // getActivity returns null once the fragment is detached, so a late close does nothing.
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }
}
