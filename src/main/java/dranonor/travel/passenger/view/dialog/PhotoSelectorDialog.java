/*
 * Offers a bottom sheet for picking a picture from the album or the camera, plus static helpers
 * the calling activity uses to carry out that choice. The dialog only dismisses itself and reports
 * a PictureSource to the listener. The caller then uses openAlbum or openCamera and matches the
 * returned request code. It may pass the resulting file to cropImage or startCropActivity, and can
 * turn a returned Uri into a path with resolvePath or getPathFromUri. openCamera, getPicturePath
 * and cropImage share the static pictureName and pictureFilePath, so the camera output path stays
 * available to later calls in the same process.
 */
package dranonor.travel.passenger.view.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.Gravity;

import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.Date;

import dranonor.travel.base.BaseApplication;
import dranonor.travel.passenger.R;
import dranonor.travel.utils.Logger;
import dranonor.travel.utils.ScreenUtils;
import dranonor.travel.utils.ToastUtils;
import dranonor.travel.utils.file.FileUtils;
import dranonor.travel.view.dialog.BaseDialog;

public class PhotoSelectorDialog extends BaseDialog {
    /**
     * Request codes passed to startActivityForResult, so the caller's onActivityResult can tell
     * album, camera and system-crop results apart.
     */
    public static final int REQUEST_CAMERA        = 0x01; // 拍照
    public static final int REQUEST_ALBUM         = 0x02; // 相册
    public static final int REQUEST_CROP         = 0x138B; // 裁剪
    /**
     * Static, so shared by every instance and kept for the life of the process.
     */
    private static       String pictureName;
    private static       String pictureFilePath;
    public static final  int    DELAY_MILLIS = 2000;

    public PhotoSelectorDialog(Context context, PictureSourceListener listener) {
        super(context, R.layout.dialog_photo_selector);
        setOutsideDismissible(false);
        setBackDismissible(true);
        getWindow().setGravity(Gravity.BOTTOM);
        setEnterAnim(R.anim.dialog_selecter_in);
        setExitAnim(R.anim.dialog_selecter_out);
        setWidth(ScreenUtils.getScreenWidth(getContext()));
        // Full width, and the screen height minus the status bar.
        setHeight(ScreenUtils.getScreenHeight(getContext()) - ScreenUtils.getStatusBarHeight(getContext()));
        // Tapping the background or cancel closes the sheet without calling the listener.
        setOnViewClick(R.id.dialog_bg, Dialog::dismiss);
        setOnViewClick(R.id.dialog_cancel_button, Dialog::dismiss);
        // Each choice dismisses first and then reports its source to the listener.
        setOnViewClick(R.id.dialog_from_album_button, dialog -> selectAlbum(listener, dialog));
        setOnViewClick(R.id.dialog_take_photo_button, dialog -> selectCamera(listener, dialog));
    }

    private static void selectAlbum(PictureSourceListener listener, BaseDialog dialog) {
        dialog.dismiss();
        listener.selected(PictureSource.FROM_ALBUM);
    }

    private static void selectCamera(PictureSourceListener listener, BaseDialog dialog) {
        dialog.dismiss();
        listener.selected(PictureSource.TAKE_PHOTO);
    }

    /**
     * Returns the path last set by openCamera. Only when none exists yet does it make a new name
     * under the app's external pictures directory, creating the directory if needed, and keep that
     * path for later calls.
     */
    public static String getPicturePath() {
        if (null == pictureFilePath) {
            String picName = createPictureName();
            File picPath = BaseApplication.context.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsoluteFile();
            if (!picPath.exists()) {
                picPath.mkdirs();
            }
            File pictureFile = new File(picPath, picName);
            pictureFilePath = pictureFile.getAbsolutePath();
        }
        return pictureFilePath;
    }


    public static void openAlbum(Activity activity) {
        //创建一个内容选择意图。
        Intent intent;
        // API 18 and below use ACTION_GET_CONTENT and later versions ACTION_PICK; both ask for any
        // image type and return with REQUEST_ALBUM.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
        } else {
            intent = new Intent(Intent.ACTION_PICK);
        }
        intent.setType("image/*");//要求操作图片

        activity.startActivityForResult(intent, REQUEST_ALBUM);
    }

    /**
     * Each call makes a new file name and overwrites the shared path, so after REQUEST_CAMERA
     * returns the caller reads the photo location through getPicturePath.
     */
    public static void openCamera(Activity activity) {
        //拍照图片名称
        pictureName = createPictureName();
        File picPath = BaseApplication.context.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsoluteFile();
        if (!picPath.exists()) {
            picPath.mkdirs();
        }
        File pictureFile = new File(picPath, pictureName);
        pictureFilePath = pictureFile.getAbsolutePath();
        Logger.e("picName:" + pictureName);
        //调用系统拍照
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri cameraUri;
        // Above API 23 the file is shared through FileProvider, whose authority here is the
        // package name and must match a declared provider, and the camera app is granted read and
        // write access; older versions pass a plain file Uri.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            cameraUri = FileProvider.getUriForFile(activity, activity.getPackageName(), pictureFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            cameraUri = Uri.fromFile(pictureFile);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    //创建照片名称
    public static String createPictureName() {
        // "img" plus the current time in milliseconds plus ".png", so two calls in the same
        // millisecond give the same name.
        return "img" + new Date().getTime() + ".png";
    }


    //根据Uri查询图片路径
    static public String getPathFromUri(Activity activity, Uri uri) {
        String result;
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = activity.managedQuery(uri, proj, null, null, null);
        int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        result = cursor.getString(columnIndex);
        return result;
    }


    public static void cropImage(Activity activity, String imagePath) {

        // Returns without doing anything for an empty path or a file that does not exist.
        if (TextUtils.isEmpty(imagePath)) {
            return;
        }

        File imagePathFile = new File(imagePath);
        if (!imagePathFile.exists()) {
            return;
        }

        Uri sourceUri = Uri.fromFile(imagePathFile);

        UCrop.Options options = new UCrop.Options();
        options.setToolbarColor(activity.getResources().getColor(R.color.tab_color));
        options.setStatusBarColor(activity.getResources().getColor(R.color.tab_color));
        options.setCompressionQuality(100);
        options.setFreeStyleCropEnabled(true);

        // The destination is the shared picture path with the current millisecond count and ".png"
        // appended, and that file is created before cropping starts.
        String destFile = getPicturePath() + System.currentTimeMillis() + ".png";

        FileUtils.createFile(destFile);
        // Crops at a 1:1 ratio with free-style crop enabled, and scales the result to at most 300
        // by 300 pixels at quality 100.
        UCrop.of(sourceUri, Uri.parse(destFile))
                .withAspectRatio(1.0F, 1.0F)
                .withMaxResultSize(300, 300)
                .withOptions(options)
                .start(activity);
    }

    /**
     * 开启系统裁剪页面
     *
     * @param activity 页面
     * @param outFile  待裁剪的图片文件
     */
    public static void startCropActivity(Activity activity, File outFile) {
        // Any exception while building or launching the crop intent, such as no app handling the
        // crop action, ends in a "失败" toast instead of propagating.
        try {
            Uri inputUri;
            // Same Uri choice as openCamera; the grant flags matter only for the content Uri.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                inputUri = FileProvider.getUriForFile(activity, activity.getPackageName(), outFile);
            } else {
                inputUri = Uri.fromFile(outFile);
            }
            Intent intent = createCropIntent(inputUri);
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
            activity.startActivityForResult(intent, REQUEST_CROP);
        } catch (Exception e) {
            ToastUtils.getInstance().show("失败");
        }
    }

    /**
     * Asks the crop activity for a 1:1 crop of 300 by 300 pixels, with scaling and upscaling
     * allowed and the cropped data returned in the result.
     */
    private static Intent createCropIntent(Uri inputUri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(inputUri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);  //裁剪框比例
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);//输出图片大小
        intent.putExtra("outputY", 300);
        intent.putExtra("return-data", true); //是否返回数据
        intent.putExtra("scale", true); //设置是否允许缩放
        intent.putExtra("scaleUpIfNeeded", true);//设置是否放大图像，若系统不支持，则只能缩小
        return intent;
    }


    @SuppressLint("NewApi")
    public static String resolvePath(Context context, Uri imageUri) {

        String imagePath = null;
        // Document Uris (API 19 and later) are told apart by authority; any other Uri falls
        // through to the scheme checks, and a null result means no branch matched.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, imageUri)) {

            Uri uri = null;
            String docId = null;

            if (isExternalStorageDocument(imageUri)) {

                docId = DocumentsContract.getDocumentId(imageUri);
                // For example, document id "primary:DCIM/a.jpg" becomes the external storage root
                // + "/DCIM/a.jpg"; other volume types fall through to null.
                String[] split = docId.split(":");
                String type = split[0];

                if ("primary".equalsIgnoreCase(type)) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }

            } else if (isDownloadsDocument(imageUri)) {

                docId = DocumentsContract.getDocumentId(imageUri);
                // The document id must be numeric for Long.valueOf; it is appended to the public
                // downloads Uri before that row's DATA column is read.
                uri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));

                return FileUtils.queryDataColumn(context, uri, null, null);

            } else if (isMediaDocument(imageUri)) {

                docId = DocumentsContract.getDocumentId(imageUri);
                // For example, "image:42" queries the images collection for the row whose _id is
                // 42.
                String[] split = docId.split(":");
                String type = split[0];

                if ("image".equals(type)) {
                    uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(type)) {
                    uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(type)) {
                    uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                String selection = "_id=?";
                String[] selectionArgs = new String[]{split[1]};

                return FileUtils.queryDataColumn(context, uri, selection, selectionArgs);

            }

        } else if ("content".equalsIgnoreCase(imageUri.getScheme())) {

            // For this photos authority the last path segment is returned as the path, without a
            // database lookup.
            if (isGooglePhotosUri(imageUri)) {
                return imageUri.getLastPathSegment();
            }

            return FileUtils.queryDataColumn(context, imageUri, null, null);

        } else if ("file".equalsIgnoreCase(imageUri.getScheme())) {
            return imageUri.getPath();
        }

        return imagePath;
    }

    /**
     * Authorities are compared exactly and case-sensitively.
     */
    public static boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri
                .getAuthority());
    }

    /**
     * @param uri
     * @return Whether the Uri authority is DownloadsProvider.
     */
    public static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri
                .getAuthority());
    }

    /**
     * @param uri
     * @return Whether the Uri authority is MediaProvider.
     */
    public static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri
                .getAuthority());
    }

    /**
     * @param uri
     * @return Whether the Uri authority is Google Photos.
     */
    public static boolean isGooglePhotosUri(Uri uri) {
        return "com.google.android.apps.photos.content".equals(uri
                .getAuthority());
    }

    /**
     * Passed to PictureSourceListener.selected when the user taps the album or camera button.
     */
    public enum PictureSource {
        FROM_ALBUM, // 来自相册
        TAKE_PHOTO  // 拍照
    }

    public interface PictureSourceListener {
        void selected(PictureSource type);
    }
}
