/*
 * Shows a bottom-anchored dialog of curved scroll wheels, one per configured column, with widths
 * in proportion to the Config weights. The constructor builds the buttons and wheels from the
 * Config. setWheelData and updateWheelData fill or replace a wheel's items, and both write the
 * selected position into the array that onConfirm hands to the Listener; every wheel change writes
 * there too. The cancel button and the space view both dismiss the dialog and report onCancel.
 */
package dranonor.travel.view.wheel;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zyyoona7.wheel.WheelView;

import java.util.ArrayList;
import java.util.List;

import dranonor.travel.base.R;
import dranonor.travel.utils.ScreenUtils;
import dranonor.travel.view.dialog.BaseDialog;

/**
 * 跟滚轮有关系的 dialog
 */
public class WheelDialog extends BaseDialog {

    /**
     * Holds the Config, which supplies the title, tips, column count and layout weights.
     */
    private final Config listener;
    private final WheelDialog.Listener callback;
    private List<WheelView> wheelViews;
    /**
     * Holds the selected position of each column and is sent to onConfirm; every entry starts at
     * 0.
     */
    private int[] weights;


    public WheelDialog(Context context,
                       Config config,
                       Listener callback) {
        super(context, R.layout.dialog_now_time_selector);
        this.listener = config;
        this.callback = callback;

        // Sized before initWheels so that each wheel listener can write its own slot.
        weights = new int[config.getColumns()];

        initButtons();
        initWheels();

        getWindow().setGravity(Gravity.BOTTOM);
    }

    /**
     * There is no empty-data handling here; the wheel is always kept. pos is recorded so that a
     * confirm without touching this wheel reports it.
     */
    public void setWheelData(int wheelIndex, List<String> data, int pos) {
        WheelView wheel = wheelViews.get(wheelIndex);
        wheel.setData(data);

        wheel.a(pos, false);

        weights[wheelIndex] = pos;

    }

    /**
     * wheel is a column index; an index outside 0 to columns - 1 throws from the list.
     */
    public void setWheelEnabled(int wheel, boolean enable) {
        wheelViews.get(wheel).setEnabled(enable);
    }

    /**
     * weights[wheelIndex] is changed here only when the position is clamped. Otherwise it only
     * changes when setWheelData or the change listener runs.
     */
    public void updateWheelData(int wheelIndex, List<String> data) {

        WheelView wheel = wheelViews.get(wheelIndex);

        // Example: a wheel at position 4 gets a 3-item list; 4 >= 2, so both the wheel and weights
        // become 2. An empty list gives 0. The clamp happens before the data swap.
        if (wheel.getCurrentItemPosition() >= data.size() - 1) {//处理溢出的情况
            wheel.setCurrentItemPosition(Math.max(data.size() - 1, 0));
            weights[wheelIndex] = Math.max(data.size() - 1, 0);
        }

        wheel.setData(data);
    }


    private void initButtons() {
        setOutsideCancelable(true);
        setBackCancelable(true);
        setEnterAnimation(R.anim.dialog_selecter_in);
        setExitAnimation(R.anim.dialog_selecter_out);
        setWidth(ScreenUtils.getScreenWidth(getContext()));

        setHeight(ScreenUtils.getScreenHeight(getContext()) - ScreenUtils.getStatusBarHeight(getContext()));

        setText(R.id.dialog_title, listener.getTitle());

        // Without tips, tv_tips keeps the text the layout gives it.
        if (listener.getTips() != null)
            setText(R.id.tv_tips, listener.getTips());

        // The cancel button and the space view both dismiss the dialog, then call onCancel when a
        // callback exists.
        setOnClickListener(R.id.dialog_cancel_button, baseDialog -> onSpaceClick(baseDialog));

        setOnClickListener(R.id.dialog_confirm_button, baseDialog -> onConfirmClick(baseDialog));

        setOnClickListener(R.id.space, baseDialog -> onCancelClick(baseDialog));//点击空白处取消
    }

    private void onSpaceClick(BaseDialog dialog) {
        dialog.dismissDialog();
        if (callback != null) {
            callback.onCancel();
        }
    }


    private void onConfirmClick(BaseDialog dialog) {
        dialog.dismissDialog();
        if (callback != null) {
            // The Listener receives the dialog's own array, not a copy.
            callback.onConfirm(weights);
        }
    }

    private void onCancelClick(BaseDialog dialog) {
        dialog.dismissDialog();
        if (callback != null) {
            callback.onCancel();
        }
    }

    private void initWheels() {

        // The container stays local; later code reaches the wheels only through wheelViews.
        LinearLayout wheelContainer = (LinearLayout) findView(R.id.wheel_container);

        wheelViews = new ArrayList<>();

        for (int i = 0; i < listener.getColumns(); i++) {
            final WheelView wheel = createWheel(i);

            int weight = listener.getWeights()[i];

            // A width of 0 plus a weight splits the row in proportion: weights {2, 1, 1} give the
            // first wheel half the width.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, weight);

            wheelContainer.addView(wheel, layoutParams);

            wheelViews.add(wheel);

            final int index = i;
            wheel.setOnWheelChangedListener(new WheelView.OnWheelChangedListener() {
                @Override
                public void b(int position) {

                    // The callback runs before the position is stored, so weights[index] still
                    // holds the previous value during onWheelChanged.
                    if (callback != null) {
                        callback.onWheelChanged(index, position, WheelDialog.this);
                    }

                    weights[index] = position;
                }

                @Override
                public void a(int position) {

                }

                @Override
                public void a(int WheelPosition, int position) {

                }

                @Override
                public void c(int position) {

                }
            });

        }
    }

    /**
     * Sets the style every column shares: non-cyclic and curved, with the divider hidden.
     * Subclasses may override it.
     */
    protected WheelView createWheel(int index) {//创建我们所需要的样式的滚轮

        WheelView wheel = new WheelView(getContext());
        wheel.setCyclic(false);
        wheel.setShowDivider(false);
        wheel.setDividerColorRes(R.color.line);
        wheel.d(getContext().getResources().getDimension(R.dimen.dim_line), false);
        wheel.setNormalItemTextColorRes(R.color.dialog_item_text_color);
        wheel.setSelectedItemColorRes(R.color.dialog_item_sel_text_color);
        wheel.setCurved(true);
        wheel.setCurvedRefractRatio(0.99f);

        // Only the first column (index 0) gets these two extra calls.
        if (index == 0) {
            wheel.setTextAlign(0);
            wheel.b(16, true);
        }

        wheel.a(18f, true);
        wheel.setSelectedItemColor(0xFF222222);
        wheel.c(20, true);

        return wheel;
    }

    public interface Listener {
        void onCancel();

        void onWheelChanged(int wheelIndex, int pos, WheelDialog dialog);

        void onConfirm(int[] weights);
    }

    /**
     * Same shape as SelectorDialog.Config: immutable except for the weights array, which is kept
     * by reference. These are layout weights, not selected positions.
     */
    public static class Config {
        private final int columns;
        private final String title;
        private int[] weights;
        private final String tips;

        private Config(int columns, String title, String tips, int[] weights) {
            this.columns = columns;
            this.title = title;
            this.weights = weights;
            this.tips = tips;
        }


        public int getColumns() {
            return columns;
        }

        public String getTitle() {
            return title;
        }

        public String getTips() {
            return tips;
        }

        public int[] getWeights() {
            return weights;
        }

        public static class Builder {

            private int columns;
            private String title;
            private int[] weights;
            private String tips;

            public Builder(int columns, String title) {
                this.columns = columns;
                this.title = title;
            }

            public Builder(int columns, String title, String tips) {
                this.columns = columns;
                this.title = title;
                this.tips = tips;
            }

            /**
             * Unset weights default to 1 per column, which gives equal widths; 2 columns yield {1,
             * 1}.
             */
            public Config build() {

                if (weights == null) {
                    weights = new int[columns];
                    for (int i = 0; i < weights.length; i++) {
                        weights[i] = 1;
                    }
                }

                return new Config(columns, title, tips, weights);
            }

            /**
             * The length must equal columns. Any other length throws an Error.
             */
            public Builder weights(int[] weights) {
                this.weights = weights;

                if (this.weights.length != columns)
                    throw new Error("weights 长度必须是 columns");

                return this;
            }

        }

    }
}
