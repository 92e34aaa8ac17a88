/*
 * Lets the user type feedback, attach up to three images in a three-column grid, and submit both
 * through the injected presenter. imageList is the only source for the grid: every pick, delete or
 * successful submit edits it, calls addPlaceholderIfNeeded and hands it to the adapter again.
 * Tapping a slot records its index in pendingPosition, requests permissions and opens
 * PhotoSelectorDialog. The host activity later calls replaceImage with the chosen path. Injection
 * happens in onAttach, so presenter is set before onCreateView and onResume run.
 */
package dranonor.travel.passenger.module.menu.custom.feedback;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import javax.inject.Inject;

import dranonor.travel.adapter.OnItemClickListener;
import dranonor.travel.passenger.R;
import dranonor.travel.passenger.common.Application;
import dranonor.travel.passenger.common.BaseFragment;
import dranonor.travel.passenger.module.menu.custom.feedbackadapter.FeedbackImageAdapter;
import dranonor.travel.passenger.module.menu.custom.feedbacklist.FeedbackListActivity;
import dranonor.travel.passenger.module.vo.FeedbackImgVo;
import dranonor.travel.passenger.view.dialog.PhotoSelectorDialog;
import dranonor.travel.passenger.widget.HeadView;

import rx.functions.Action0;

/**
 * 意见反馈
 *
 */
public class FeedbackFragment extends BaseFragment implements TextWatcher, OnItemClickListener, FeedbackImageAdapter.DeleteListener, FeedbackContract.View2 {

    @BindView(R.id.et_advice) EditText etAdvice;
    @BindView(R.id.btn_advice) TextView btnAdvice;
    @BindView(R.id.tv_count) TextView tvCount;
    @BindView(R.id.head_view) HeadView head_view;
    @BindView(R.id.recyclerView) RecyclerView recyclerView;

    /**
     * Slot index captured when a grid item is tapped. replaceImage writes to this index, so it
     * must still be valid when the picker result arrives.
     */
    private int pendingPosition;
    private FeedbackImageAdapter imageAdapter;
    /**
     * Entries flagged showAddImg are add-photo placeholders. On submit, this same list object is
     * passed to the presenter.
     */
    ArrayList<FeedbackImgVo> imageList = new ArrayList<>();
    @Inject
    FeedbackPresenter presenter;


    public static FeedbackFragment newInstance(String imgPath) {
        Bundle bundle = new Bundle();
        bundle.putString("SCREEN_SHOT_FEEDBACK_PATH",imgPath);
        FeedbackFragment fragment = new FeedbackFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_feedback, container, false);
        ButterKnife.bind(this, rootView);
        initViews();
        return rootView;
    }

    private void initViews() {
        head_view.setOnRightClickListener(this::openHistory);
        // Starts disabled; afterTextChanged enables it once the text reaches 5 characters.
        btnAdvice.setEnabled(false);
        etAdvice.addTextChangedListener(this);
        imageAdapter = new FeedbackImageAdapter(getContext());
        // The first entry comes from the screenshot argument. With no path it becomes the
        // placeholder and the list stays at one entry. With a path it becomes a real image, and
        // the next call appends a placeholder, giving [screenshot, add].
        imageList.add(new FeedbackImgVo(TextUtils.isEmpty(getArguments().getString("SCREEN_SHOT_FEEDBACK_PATH")), getArguments().getString("SCREEN_SHOT_FEEDBACK_PATH")));
        addPlaceholderIfNeeded();
        imageAdapter.setData(imageList);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerView.setAdapter(imageAdapter);
        imageAdapter.setOnItemClickListener(this);
        imageAdapter.setDeleteListener(this);
    }

    /**
     * 历史反馈列表
     */
    private void openHistory() {
        FeedbackListActivity.start(getActivity());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Each attach builds a new component and presenter, and the module supplies this fragment
        // as the view.
        DaggerFeedbackComponent.builder()
                .appComponent(Application.initLogging())
                .feedbackModule(new FeedbackModule(this))
                .build()
                .injectFragment(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onDetachView();
    }

    @OnClick({R.id.btn_advice})
    @SensorsDataInstrumented
    public void onClick(View view) {
        if (view.getId() == R.id.btn_advice) {
            // Validation order: empty text shows the provide_feedback toast, text under 5
            // characters shows a length hint, and otherwise the text and the whole imageList,
            // placeholder entries included, are submitted.
            if (TextUtils.isEmpty(etAdvice.getText())) {
                showToast(R.string.provide_feedback);
            } else if (etAdvice.getText().toString().length() < 5) {
                showToast("请输入5个字以上的建议描述，帮助我们更好改进");
            } else {
                presenter.submitFeedback(etAdvice.getText().toString(), imageList);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {

        // Mirrors the 5-character minimum in onClick. For example, "abcd" keeps the button
        // disabled and shows "4/400".
        if (s.length() >= 5) {
            btnAdvice.setEnabled(true);
        } else {
            btnAdvice.setEnabled(false);
        }
        // The 400 appears only in this label; nothing in this method limits the input length.
        tvCount.setText(s.length() + "/400");
    }

    @Override
    public void onSubmitSuccess() {
        // After success the text and every image are cleared, and addPlaceholderIfNeeded puts back
        // a single add slot.
        etAdvice.setText("");
        showToast("提交成功，可在历史反馈中查看");
        imageList.clear();
        addPlaceholderIfNeeded();
        imageAdapter.setData(imageList);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(int position, View view, Object item) {
        // Items from imageAdapter are FeedbackImgVo, so this cast holds for clicks from that
        // adapter.
        requestImage(position, view, (FeedbackImgVo) item);
    }

    public void requestImage(final int position, View view, final FeedbackImgVo item) {
        pendingPosition = position;
        // The Action0 opens the picker only for a placeholder slot. Tapping an existing image just
        // updates pendingPosition.
        requestPermissionsWithMessage(
                new String[]{
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA},
                new Action0() {
                    @Override
                    public void call() {
                        if (item.isShowAddImg()) {
                            new PhotoSelectorDialog(getActivity(), source -> handlePictureSource(source)).show();
                        }
                    }

                    private void handlePictureSource(PhotoSelectorDialog.PictureSource source) {
                        if (source == PhotoSelectorDialog.PictureSource.FROM_ALBUM) {
                            PhotoSelectorDialog.openAlbum(getActivity());
                        } else if (source == PhotoSelectorDialog.PictureSource.TAKE_PHOTO) {
                            // On Android M and later the camera permission is checked again. If it
                            // is missing, it is requested with code 2000 and the camera is not
                            // opened in this call.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                if (getActivity().checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                                    requestPermissions(new String[]{Manifest.permission.CAMERA}, 2000);
                                } else {
                                    PhotoSelectorDialog.openCamera(getActivity());
                                }
                            } else {
                                PhotoSelectorDialog.openCamera(getActivity());
                            }
                        }
                    }
                },
                getString(R.string.open_camera_file_permission));
    }

    public void replaceImage(String path) {
        // Remove-then-insert at the same index keeps the order. For example, [img, add] with
        // pendingPosition 1 becomes [img, new], and a placeholder is then appended to give [img,
        // new, add]; filling the third slot leaves no placeholder.
        imageList.remove(pendingPosition);
        imageList.add(pendingPosition, new FeedbackImgVo(false, path));
        addPlaceholderIfNeeded();
        imageAdapter.setData(imageList);
    }

    @Override
    public void onDelete(int position) {
        // Removing an entry can leave no placeholder. For example, [a, b, c] minus index 0 gives
        // [b, c], and the next call appends one to give [b, c, add].
        imageList.remove(position);
        addPlaceholderIfNeeded();
        imageAdapter.setData(imageList);
    }

    private void addPlaceholderIfNeeded() {
        // Adds at most one placeholder. It scans for an existing one and appends only when none is
        // found and fewer than three entries exist, so a grid holding three images shows no add
        // slot.
        boolean isAdded = false;
        for (FeedbackImgVo vo : imageList) {
            if (vo.isShowAddImg()) {
                isAdded = true;
            }
        }

        if (!isAdded && imageList.size() < 3) {
            imageList.add(new FeedbackImgVo(true, null));
        }
    }

}
