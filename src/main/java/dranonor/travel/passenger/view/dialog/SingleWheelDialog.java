/*
 * Single-column wheel picker over a list of strings. setData stores the list and the starting
 * position. show pushes both to the wheel each time it runs, so a setData between shows takes
 * effect. On confirm the listener receives the wheel's index and the string at that index in the
 * current list. Without setData the list is empty.
 */
package dranonor.travel.passenger.view.dialog;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import dranonor.travel.view.dialog.BaseDialog;
import dranonor.travel.view.wheel.SelectorDialog;

public class SingleWheelDialog {

    private List<String> items = new ArrayList<>();
    private SelectorDialog wheelView;
    /**
     * One-element array holding the starting position given to setData.
     */
    private int[] selectedIndex;

    public SingleWheelDialog(Context context, String title, String subTitle, final OnWheelSelectedListener listener) {
        selectedIndex = new int[1];
        SelectorDialog.Config config = new SelectorDialog.Config.Builder(1, title, subTitle).build();
        SelectorDialog.Listener selectorListener = new SelectorDialog.Listener() {
            @Override
            public void onWheelChanged(int column, int index, SelectorDialog dialog) {

            }

            @Override
            public void onConfirm(int[] selectedIndex) {
                // The parameter shadows the field, so this is the wheel's confirmed position,
                // looked up in the current list. The listener has no null check.
                listener.selected(selectedIndex[0], items.get(selectedIndex[0]));
            }

            @Override
            public void onCancel() {

            }
        };
        wheelView = new SelectorDialog(context, config, selectorListener);
    }

    public SingleWheelDialog setData(List<String> items, int position) {
        // A null list keeps the previous list. The position is stored either way, without a range
        // check.
        if (items != null) {
            this.items = items;
        }
        selectedIndex[0] = position;
        return this;
    }

    public SingleWheelDialog setConfirmListener(BaseDialog.DialogClickListener listener) {
        wheelView.setTitleInfo(listener);
        return this;
    }

    public SingleWheelDialog show() {
        // Data is reloaded on every show, so the wheel always starts at the last stored position.
        wheelView.setWheelData(0, items, selectedIndex != null ? selectedIndex[0] : 0);
        wheelView.show();
        return this;
    }

    public void dismiss() {
        wheelView.close();
    }

    public boolean isShowing() {
        return wheelView.isShowing();
    }

    public interface OnWheelSelectedListener {
        void selected(int selectedIndex, String text);
    }
}
