/*
 * Builds a bottom-anchored dialog for choosing male or female by hand, without a dialog base
 * class. Calls must go constructor, then build, then selectSex or show, because build creates the
 * Dialog and the two option views those methods use. The male and female listeners must be set
 * before a tap, since onClick calls them directly. Tapping an option calls its listener, moves the
 * highlight and closes the dialog; cancel closes it with no callback.
 */
package dranonor.travel.passenger.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import dranonor.travel.passenger.R;

public class SexDialog implements View.OnClickListener {
    private Context      context;
    private Dialog       dialog;
    private TextView     maleView;
    private TextView     femaleView;
    /**
     * Default display, read once in the constructor and used only to give the layout the screen
     * width as its minimum width.
     */
    private Display      display;
    private SexSelectListener maleListener;
    private SexSelectListener femaleListener;

    public SexDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public void show() {
        dialog.show();
    }

    public SexDialog build() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_sex, null);

        // 设置Dialog最小宽度为屏幕宽度
        view.setMinimumWidth(display.getWidth());

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.alert_dialog);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        // Anchored to the bottom-left with zero offsets; with the minimum width set above, it
        // spans the bottom of the screen.
        dialogWindow.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标
        dialogWindow.setAttributes(lp);

        // 点击外部不可关闭Dialog
        dialog.setCanceledOnTouchOutside(false);

        // 初始化控件
        maleView = (TextView) view.findViewById(R.id.tv_male);
        // Male starts highlighted until selectSex or a tap changes it.
        maleView.setSelected(true);
        maleView.setOnClickListener(this);

        femaleView = (TextView) view.findViewById(R.id.tv_female);
        femaleView.setOnClickListener(this);


        TextView cancelView = (TextView)view.findViewById(R.id.tv_cancel);

        cancelView.setOnClickListener((View v) -> onCancel(v));
        return this;
    }

    @SensorsDataInstrumented
    private void onCancel(View v) {
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public SexDialog selectSex(int sex) {
        // 1 highlights male and 2 female; any other value leaves the current highlight unchanged.
        if (sex == 1) {
            femaleView.setSelected(false);
            maleView.setSelected(true);
        } else if (sex == 2) {
            femaleView.setSelected(true);
            maleView.setSelected(false);
        }
        return this;
    }

    public SexDialog setOnMaleClickListener(SexSelectListener listener){
        this.maleListener = listener;
        return this;
    }

    public SexDialog setOnFemaleClickListener(SexSelectListener listener){
        this.femaleListener = listener;
        return this;
    }


    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // Each option notifies its listener before moving the highlight and dismissing; a click on
        // any other view only reaches the analytics call.
        switch (v.getId()) {
            case R.id.tv_male:
                maleListener.onSelect();
                femaleView.setSelected(false);
                maleView.setSelected(true);
                dialog.dismiss();
                break;
        case R.id.tv_female:
                femaleListener.onSelect();
                femaleView.setSelected(true);
                maleView.setSelected(false);
                dialog.dismiss();
                break;
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public  interface SexSelectListener{
        void onSelect();
    }
}
