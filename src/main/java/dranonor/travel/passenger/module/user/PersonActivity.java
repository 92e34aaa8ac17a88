/*
 * Profile editing screen for the avatar, nickname, sex and age. It also implements
 * PersonContract.Presenter, so the injected PersonPresenter can call back into it. onCreate binds
 * views, injects, registers the presenter and asks it to load data; showPassenger then fills the
 * fields. Avatar changes run through an album or camera pick, a path lookup, a UCrop crop and
 * showAvatar, which hands the path to presenter.showMessage. The presenter later calls showError,
 * which adds the path to the update map. The presenter is paused in onPause and unregistered in
 * onDestroy.
 */
package dranonor.travel.passenger.module.user;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yalantis.ucrop.UCrop;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.common.Application;
import dranonor.travel.passenger.common.BaseActivity;
import dranonor.travel.passenger.data.entity.PassengerEntity;
import dranonor.travel.passenger.view.dialog.NicknameDialog;
import dranonor.travel.passenger.view.dialog.PhotoSelectorDialog;
import dranonor.travel.passenger.view.dialog.option.OptionPickerDialog;
import dranonor.travel.passenger.widget.HeadView;
import dranonor.travel.utils.Logger;

/**
 * Profile edit screen. Each edit writes into updateParams and sends the whole map through
 * presenter.showData.
 */
public class PersonActivity extends BaseActivity implements PersonContract.Presenter {
    @BindView(R.id.head_view)
    HeadView headView;
    @BindView(R.id.img_avatar)
    CircleImageView imgAvatar;
    @BindView(R.id.tv_name_title)
    TextView tvNameTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @Inject
    PersonPresenter presenter;

    /**
     * Most recent picked or cropped image path; each step of the pick-and-crop flow and showAvatar
     * overwrite it.
     */
    private String avatarPath;

    /**
     * Age label set only by saveAge; showPassenger does not fill it, so it is null until the user
     * picks one.
     */
    private String age;

    /**
     * Stored sex code: 1 male, 2 female, 0 unset as read in showPassenger. It also preselects the
     * picker and is resent by showError.
     */
    private int sex;

    /**
     * Picker preselection index; it starts at 0 and only saveAge changes it, so the age picker
     * opens on the first item until the user picks.
     */
    private int ageIndex;

    /**
     * Keys are overwritten but never removed, so each showData call also resends earlier edits.
     * For example, after a nickname change and then a sex change, the map holds both nickName and
     * sex.
     */
    private HashMap<String, Object> updateParams = new HashMap<>();

    /**
     * Starts the screen with a plain explicit intent and no extras.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, PersonActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person);
        ButterKnife.bind(this);
        // Must run after ButterKnife.bind and before any presenter call; presenter is null until
        // inject runs.
        DaggerPersonComponent.builder().commonComponent(Application.initLogging())
                .personModule(new PersonModule(this)).build().inject(this);
        // register precedes loadData, so the presenter is set up before its first request.
        presenter.register();
        presenter.loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only pause is called on the presenter here; onResume adds nothing to the base behaviour.
        presenter.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with register in onCreate.
        presenter.unregister();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 reads the photo path kept by PhotoSelectorDialog. Code 2 resolves an
        // album Uri to a path and starts a crop. UCrop.REQUEST_CROP shows the cropped image.
        switch (requestCode) {
            case 1:
                try {
                    avatarPath = PhotoSelectorDialog.getPicturePath();
                    // An empty path leaves onActivityResult at once, so nothing is shown or sent.
                    if (TextUtils.isEmpty(avatarPath)) {
                        return;
                    }
                    showAvatar(avatarPath);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                if (data != null) {
                    Uri originalUri;
                    try {
                        originalUri = data.getData();
                        // API 18 and below use getPathFromUri; newer versions go through
                        // resolvePath with the same Uri.
                        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                            avatarPath = PhotoSelectorDialog.getPathFromUri(
                                    this, data.getData());
                        } else {
                            avatarPath = PhotoSelectorDialog.resolvePath(this, originalUri);
                        }
                        // A null path is only logged; no crop starts and the avatar is unchanged.
                        if (avatarPath == null) {
                            Logger.e("pathName-->", "获取不到");
                        } else {
                            PhotoSelectorDialog.cropImage(this, avatarPath);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case UCrop.REQUEST_CROP:
                // RESULT_OK shows the crop output path, which showAvatar also sends to the
                // presenter. Any result code other than RESULT_OK or RESULT_ERROR, such as a
                // cancel, does nothing.
                if (resultCode == RESULT_OK) {
                    Uri resultUri = UCrop.getOutput(data);
                    showAvatar(resultUri.getPath());
                } else if (resultCode == UCrop.RESULT_ERROR) {
                    Throwable cropError = UCrop.getError(data);
                    showToast(cropError.getMessage());
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 2000 is the code the camera request in onClick uses. The first granted entry opens the
        // camera and returns; if none is granted, nothing happens.
        if (requestCode == 2000) {
            for (int grantResult : grantResults) {
                if (grantResult == PackageManager.PERMISSION_GRANTED) {
                    PhotoSelectorDialog.openCamera(PersonActivity.this);
                    return;
                }
            }
        }
    }

    @Override
    protected void notifyPermissionsDenied(String[] permissions) {
        super.notifyPermissionsDenied(permissions);
    }


    @OnClick({R.id.img_avatar, R.id.ll_sex, R.id.ll_nice_name,
            R.id.ll_phone, R.id.ll_age, R.id.ll_head})
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_head:
            case R.id.img_avatar:
                // Camera and storage permission is requested first with an explanatory message;
                // only after that does the dialog open and let the user choose album or camera.
                requestPermissionsWithMessage(new String[]{Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        () -> new PhotoSelectorDialog(this, source -> {
                    if (source == PhotoSelectorDialog.PictureSource.FROM_ALBUM) {
                        PhotoSelectorDialog.openAlbum(this);
                    } else if (source == PhotoSelectorDialog.PictureSource.TAKE_PHOTO) {
                        // From Android M on, the camera permission is checked again when taking a
                        // photo. If it is missing, it is requested with code 2000 and
                        // onRequestPermissionsResult opens the camera.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (checkSelfPermission(Manifest.permission.CAMERA)
                                    != PackageManager.PERMISSION_GRANTED) {
                                // ask permission
                                requestPermissions(new String[]{Manifest.permission.CAMERA},
                                        2000);

                            } else {
                                PhotoSelectorDialog.openCamera(PersonActivity.this);
                            }
                        } else {
                            PhotoSelectorDialog.openCamera(PersonActivity.this);
                        }
                    }

                }).show(), getString(R.string.open_camera_file_permission));
                break;
            case R.id.ll_nice_name:
                // The dialog starts from the name currently displayed, which may be the not_name
                // placeholder text.
                new NicknameDialog(this, tvName.getText().toString(), nickName -> saveNickName(nickName)).show();
                break;
            case R.id.ll_sex:
                new OptionPickerDialog(this, (index, value) -> saveSex(index, value))
                        .setItems(sexItems(), sex == 2 ? 1 : 0).show();
                break;
            case R.id.ll_age:
                new OptionPickerDialog(this, (index, value) -> saveAge(index, value))
                        .setItems(ageItems(), ageIndex).show();
                break;
            case R.id.ll_phone:
                // The phone row only shows a message; the number can't be edited here.
                showToast(R.string.if_change_mobile);
                break;
        }
        // Tracking runs after every branch, including ids that match no case.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void saveSex(int index, String result) {
        // Picker index 0 becomes stored sex 1 and any other index becomes 2, the reverse of the
        // preselection in onClick.
        if (index == 0) {
            sex = 1;
            tvSex.setText(getString(R.string.sex_male));
        } else {
            sex = 2;
            tvSex.setText(getString(R.string.sex_female));
        }
        updateParams.put("sex", sex);
        presenter.showData(updateParams);

    }

    private void saveNickName(String nickName) {
        // Only the map is updated here; tvName is not changed until the screen reloads.
        updateParams.put("nickName", nickName);
        presenter.showData(updateParams);
    }

    private void saveAge(int index, String result) {
        this.ageIndex = index;
        // Indexes 0 to 5 map to the same labels as ageItems. Any other index leaves age unchanged,
        // so its previous value, possibly null, goes into the map.
        switch (index) {
            case 0:
                age = "50后";
                tvAge.setText("50后");
                break;
            case 1:
                age = "60后";
                tvAge.setText("60后");
                break;
            case 2:
                age = "70后";
                tvAge.setText("70后");
                break;
            case 3:
                age = "80后";
                tvAge.setText("80后");
                break;
            case 4:
                age = "90后";
                tvAge.setText("90后");
                break;
            case 5:
                age = "00后";
                tvAge.setText("00后");
                break;
        }
        // The whole map is sent, including any earlier nickname, sex or avatar entries.
        updateParams.put("age", age);
        presenter.showData(updateParams);
    }

    private List<String> sexItems() {
        List<String> items = new ArrayList<>();
        items.add("男");
        items.add("女");
        return items;
    }

    private List<String> ageItems() {
        // Order must match the switch in saveAge, since the picker reports only an index.
        List<String> items = new ArrayList<>();
        items.add("50后");
        items.add("60后");
        items.add("70后");
        items.add("80后");
        items.add("90后");
        items.add("00后");
        return items;
    }

    public void showAvatar(String url) {
        // Also updates avatarPath, so a crop result overwrites the path picked before cropping.
        avatarPath = url;
        Glide.with(this).load(url)
                .placeholder(R.drawable.touxiang)
                .bitmapTransform(new Transformation[]{new jp.wasabeef.glide.transformations.CropCircleTransformation(Glide.get(this).getBitmapPool())})
                .into(imgAvatar);
        // Only a non-empty url is passed to presenter.showMessage; the image is loaded either way.
        if (!TextUtils.isEmpty(url)) {
            presenter.showMessage(url);
        }
    }

    @Override
    public void showPassenger(PassengerEntity passengerEntity) {
        // The loaded avatar is drawn as a circle, with the default head image shown while it
        // loads.
        Glide.with(this).load(passengerEntity.getAvatar())
                .placeholder(R.drawable.touxiang)
                .bitmapTransform(new Transformation[]{new jp.wasabeef.glide.transformations.CropCircleTransformation(Glide.get(this).getBitmapPool())})
                .into(imgAvatar);
        // An empty nickname shows the not_name text in both the row and the title.
        if (TextUtils.isEmpty(passengerEntity.getNickname())) {
            tvName.setText(getResources().getString(R.string.not_name));
            tvNameTitle.setText(getResources().getString(R.string.not_name));
        } else {
            tvName.setText(passengerEntity.getNickname());
            tvNameTitle.setText(passengerEntity.getNickname());
        }
        // Keeps the server's sex so that later picker preselection and showError use it.
        this.sex = passengerEntity.getSex();
        // 0 shows unset, 2 shows female, and every other value shows male.
        if (sex == 0) {
            tvSex.setText(getString(R.string.sex_unset));
        } else if (sex == 2) {
            tvSex.setText(getString(R.string.sex_female));
        } else {
            tvSex.setText(getString(R.string.sex_male));
        }
        // An empty age also falls back to the not_name text.
        if (TextUtils.isEmpty(passengerEntity.getAge())) {
            tvAge.setText(getResources().getString(R.string.not_name));
        } else {
            tvAge.setText(passengerEntity.getAge());
        }
        tvPhone.setText(passengerEntity.getMobile());
    }

    @Override
    public void showError(String path) {
        //刷新头像
        updateParams.put("avatar", path);
        // sex is written alongside the avatar path, so the sent map carries the current sex even
        // if the user never edited it.
        updateParams.put("sex", sex);
        presenter.showData(updateParams);
    }

    @Override
    public void initLayoutParams() {
        // Success callback from the presenter; it only shows a toast, because the fields were
        // already updated locally.
        showToast(R.string.save_success);
    }

}
