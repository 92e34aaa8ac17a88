/*
 * Puts a wheel-picker API over SelectorDialog. The constructor wraps a WheelChangeListener in the
 * dialog's own Listener: cancel and wheel changes are passed on, and onConfirm becomes onSelected.
 * Settings come from a WheelConfig, which only carries a SelectorDialog.Config.
 */
package dranonor.travel.view.wheel;

import android.content.Context;

/**
 * 滚轮选择对话框: 即 {@link SelectorDialog}, 配置和回调使用 WheelConfig 和 WheelChangeListener
 */
public class WheelView2 extends SelectorDialog {

    public WheelView2(Context context, WheelConfig config, final WheelChangeListener listener) {
        super(context, config.config, new Listener() {
            @Override
            public void onCancel() {
                listener.onCancel();
            }

            @Override
            public void onWheelChanged(int wheelIndex, int pos, SelectorDialog dialog) {
                // The cast expects the dialog handed back to be a WheelView2; any other
                // SelectorDialog would throw ClassCastException.
                listener.onWheelChanged(wheelIndex, pos, (WheelView2) dialog);
            }

            @Override
            public void onConfirm(int[] weights) {
                // The confirmed array is passed on to onSelected unchanged.
                listener.onSelected(weights);
            }
        });
    }

    public interface WheelChangeListener {

        /**
         * 确定时回调每个滚轮选中的位置
         */
        void onSelected(int[] selection);

        void onCancel();

        void onWheelChanged(int wheelIndex, int selection, WheelView2 wheelView2);
    }

    public static class WheelConfig {

        private final SelectorDialog.Config config;

        /**
         * Private, so a WheelConfig can only be made by WheelConfigBuilder.
         */
        private WheelConfig(SelectorDialog.Config config) {
            this.config = config;
        }

        public static class WheelConfigBuilder {

            private final int wheelCount;

            /**
             * @param wheelCount 滚轮的个数
             */
            public WheelConfigBuilder(int wheelCount) {
                this.wheelCount = wheelCount;
            }

            public WheelConfig build() {
                // Only the wheel count is set, with null as the builder's second argument;
                // everything else keeps Config.Builder's defaults.
                return new WheelConfig(new SelectorDialog.Config.Builder(wheelCount, null).build());
            }
        }
    }
}
