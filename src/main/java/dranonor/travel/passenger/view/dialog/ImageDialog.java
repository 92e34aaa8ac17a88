/*
 * Shows a bitmap in a dialog with a download button; the six-argument constructor stores the
 * bitmap and listener and sizes the window, onCreate builds the view from them, and a download tap
 * notifies the listener and closes the dialog.
 */
package dranonor.travel.passenger.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import dranonor.travel.passenger.R;

public class ImageDialog extends Dialog{

    private DownloadListener listener;
    private Bitmap bitmap;
	private ImageView imageView;
	private Window window = null;
	/**
	 * Only this constructor sets bitmap and listener; with the other constructors the image view
	 * gets no bitmap and the download button only dismisses.
	 */
	public ImageDialog(Context context, int theme, int mWidth, int mHeight,
    					Bitmap bitmap, DownloadListener listener) {
		super(context, theme);
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		// The window spans the full width and half the display height, for example 1200 px on a
		// 2400 px display, and is offset by -200 px on the y axis.
		lp.height = context.getResources().getDisplayMetrics().heightPixels / 2;
        lp.y = -200;
        lp.x = 0;
        window.setAttributes(lp);
        this.bitmap = bitmap;
        this.listener = listener;
	}
	public ImageDialog(Context context) {
		super(context);
	}
	public ImageDialog(Context context,boolean cancelable,OnCancelListener cancelListener) {
		super(context,cancelable,cancelListener);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		View myLay = inflater.inflate(R.layout.imagedialogview, null);
		imageView = (ImageView) myLay.findViewById(R.id.imageview_head_big);
		TextView download = (TextView) myLay.findViewById(R.id.tv_download);
		imageView.setImageBitmap(bitmap);
		setContentView(myLay);
		super.onCreate(savedInstanceState);
		download.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View view) {
				// The listener is optional; the dialog closes whether or not one is set.
				if (listener != null){
					listener.onDownload();
				}
				ImageDialog.this.dismiss();
				SensorsDataAutoTrackHelper.trackViewOnClick(view);
			}
		});
	}
	
	@Override
	public void show(){
		// Cancelling on an outside touch is switched on at every show, which overrides any earlier
		// setting.
		setCanceledOnTouchOutside(true);

		super.show();
	}
	
	@Override
	public void dismiss(){
		super.dismiss();
	}
	public interface DownloadListener {
	    public void onDownload();
    }
}
