/*
 * Shows a dialog anchored to the bottom of the screen, with one scroll wheel per configured
 * column, side by side, and widths in proportion to the Config weights. The wheels are built once
 * in the constructor. Callers fill them through setWheelData and updateWheelData, and the
 * Listener's onWheelChanged receives the dialog itself. Each wheel change records the new position
 * in an array that is also handed to onConfirm. The cancel button and the space view both dismiss
 * the dialog and call onCancel.
 */
package dranonor.travel.view.wheel;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zyyoona7.wheel.WheelView;

import java.util.ArrayList;
import java.util.List;

import dranonor.travel.base.R;
import dranonor.travel.utils.ScreenUtils;
import dranonor.travel.view.dialog.BaseDialog;

public class SelectorDialog extends BaseDialog {
    /**
     * Holds one wheel per column, in column order. setWheelData never removes entries from this
     * list, so indexes stay valid after a wheel leaves the container.
     */
    private List<WheelView> wheelViews;
    /**
     * Holds the selected position of each column, not the layout weights from Config. Entries
     * start at 0, and only the wheel change listener writes them.
     */
    private int[] weights;
    private LinearLayout wheelContainer;
    private final Config config;
    private final Listener listener;

    public SelectorDialog(Context context,
                          Config config,
                          Listener listener) {
        super(context, R.layout.dialog_selector);
        // Config is stored before initButtons and initWheels read it, and weights is sized before
        // any wheel listener can index into it.
        this.config = config;
        this.listener = listener;

        weights = new int[config.getColumns()];

        initButtons();
        initWheels();

        getWindow().setGravity(Gravity.BOTTOM);
    }

    @LayoutRes
    protected int getLayoutId() {
        return R.layout.dialog_selector;
    }


    /**
     * Empty data removes the wheel from the container but keeps it in wheelViews. Because that
     * list never shrinks, the size check below is true only in a one-column dialog, whose confirm
     * button is then hidden.
     */
    public void setWheelData(int wheelIndex, List<String> data, int pos) {
        if (data.size() > 0) {
            WheelView wheel = wheelViews.get(wheelIndex);
            wheel.setData(data);
            wheel.setCurrentItemPosition(pos);
            ((TextView) findView(R.id.dialog_confirm_button)).setVisibility(View.VISIBLE);

        } else {
            WheelView wheel = wheelViews.get(wheelIndex);
            wheelContainer.removeView(wheel);


            if (wheelViews.size() == 1)
                ((TextView) findView(R.id.dialog_confirm_button)).setVisibility(View.GONE);
        }
    }

    public void setWheelEnabled(int wheel, boolean enable) {
        wheelViews.get(wheel).setEnabled(enable);
    }

    public void updateWheelData(int wheelIndex, List<String> data) {

        WheelView wheel = wheelViews.get(wheelIndex);

        // Clamps the position before swapping the data. A wheel at position 5 given a 3-item list
        // moves to 2. An empty list gives max(-1, 0) = 0, since every position is >= -1.
        if (wheel.getCurrentItemPosition() >= data.size() - 1)//处理溢出的情况
            wheel.setCurrentItemPosition(Math.max(data.size() - 1, 0));

        wheel.setData(data);

    }


    public interface Listener {
        void onCancel();

        void onWheelChanged(int wheelIndex, int pos, SelectorDialog dialog);

        void onConfirm(int[] weights);
    }

    private void initButtons() {
        setOutsideCancelable(true);
        setBackCancelable(true);
        setEnterAnimation(R.anim.dialog_selecter_in);
        setExitAnimation(R.anim.dialog_selecter_out);
        setWidth(ScreenUtils.getScreenWidth(getContext()));

        setHeight(ScreenUtils.getScreenHeight(getContext()) - ScreenUtils.getStatusBarHeight(getContext()));

        setText(R.id.dialog_title, config.getTitle());

        // Without tips, tv_tips keeps the text the layout gives it.
        if (config.getTips() != null)
            setText(R.id.tv_tips, config.getTips());

        // The cancel button and the space view end the same way: the dialog is dismissed, then
        // onCancel runs if a listener exists.
        setOnClickListener(R.id.dialog_cancel_button, baseDialog -> onSpaceClick(baseDialog));

        setOnClickListener(R.id.dialog_confirm_button, baseDialog -> onConfirmClick(baseDialog));

        setOnClickListener(R.id.space, baseDialog -> onCancelClick(baseDialog));//点击空白处取消
    }

    private void onSpaceClick(BaseDialog dialog) {
        dialog.dismissDialog();
        if (listener != null) {
            listener.onCancel();
        }
    }

    private void onConfirmClick(BaseDialog dialog) {
        dialog.dismissDialog();
        if (listener != null) {
            // Passes the dialog's own array, not a copy, so a kept reference still sees later
            // writes.
            listener.onConfirm(weights);
        }
    }

    private void onCancelClick(BaseDialog dialog) {
        dialog.dismissDialog();
        if (listener != null) {
            listener.onCancel();
        }
    }

    private void initWheels() {

        wheelContainer = (LinearLayout) findView(R.id.wheel_container);

        wheelViews = new ArrayList<>();

        for (int i = 0; i < this.config.getColumns(); i++) {
            final WheelView wheel = createWheel();

            // A width of 0 combined with a layout weight splits the row in proportion: weights {1,
            // 2} give the second wheel two thirds of the width.
            int weight = this.config.getWeights()[i];

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, weight);

            wheel.setLayoutParams(layoutParams);

            wheelContainer.addView(wheel);

            wheelViews.add(wheel);

            final int column = i;
            wheel.setOnWheelChangedListener(new WheelView.OnWheelChangedListener() {
                @Override
                public void b(int position) {

                    // The listener runs before the position is stored, so inside onWheelChanged
                    // weights[column] still holds the previous position.
                    if (listener != null) {
                        listener.onWheelChanged(column, position, SelectorDialog.this);
                    }

                    weights[column] = position;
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
     * Subclasses may override this to restyle the wheels. This version makes them non-cyclic and
     * flat, with dividers shown.
     */
    protected WheelView createWheel() {

        WheelView wheel = new WheelView(getContext());
        wheel.setCyclic(false);
        wheel.setShowDivider(true);
        wheel.a(16, true);
        wheel.c(14, true);
        wheel.setDividerColorRes(R.color.line);
        wheel.d(getContext().getResources().getDimension(R.dimen.dim_line), false);
        wheel.setNormalItemTextColorRes(R.color.dialog_item_text_color);
        wheel.setSelectedItemColorRes(R.color.dialog_item_sel_text_color);
        wheel.setCurved(false);
        wheel.setCurvedRefractRatio(0.99f);

        return wheel;
    }

    /**
     * Immutable apart from the weights array, which is kept by reference. These are layout
     * weights, separate from the dialog's selected positions.
     */
    public static class Config {
        private final int columns;
        private final String title;
        private final String tips;
        private int[] weights;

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
             * Without a call to weights(), every column gets 1 and the columns share the width
             * equally; 3 columns yield {1, 1, 1}.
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
             * The length must equal columns. Any other length throws an Error here.
             */
            public Builder weights(int[] weights) {
                this.weights = weights;

                if (this.weights.length != columns)
                    throw new Error("weights 长度必须是 columns");

                return this;
            }

        }

    }

    /**
     * Matches the signatures of the dialog's setWheelData and updateWheelData.
     */
    public interface DataSource {
        void setWheelData(int wheelIndex, List<String> data, int pos);

        void updateWheelData(int wheelIndex, List<String> data);
    }

    /**
     * A null argument changes nothing. Otherwise dialog_title_right is shown, and both it and the
     * title trigger info.
     */
    public void setTitleInfo(BaseDialog.DialogClickListener info) {
        if (info != null) {
            ((TextView) findViewById(R.id.dialog_title_right)).setVisibility(View.VISIBLE);
            setOnClickListener(R.id.dialog_title, info);
            setOnClickListener(R.id.dialog_title_right, info);
        }
    }
}
