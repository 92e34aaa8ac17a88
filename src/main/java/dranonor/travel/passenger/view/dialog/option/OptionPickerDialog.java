/*
 * Shows a one-column wheel of strings and reports the chosen index and text to a listener.
 * setItems supplies the list and the initial row, and show pushes both into the wheel and opens
 * it, so setItems must come before show for the content to appear.
 */
package dranonor.travel.passenger.view.dialog.option;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import dranonor.travel.view.wheel.WheelView2;

public class OptionPickerDialog {
  private WheelView2 wheelView;
  private int[] selectedIndex = new int[1];
  private List<String> items = new ArrayList<>();

  public OptionPickerDialog(
      Context context, final OptionSelectListener listener) {
    WheelView2.WheelConfig config = new WheelView2.WheelConfig.WheelConfigBuilder(1).build();
    WheelView2.WheelChangeListener wheelListener = new WheelView2.WheelChangeListener() {
      @Override
      public void onSelected(int[] selection) {
        // Reads from the current items list; the listener is called without a null check.
        listener.selected(selection[0], items.get(selection[0]));
      }

      @Override
      public void onCancel() {
      }

      @Override
      public void onWheelChanged(int wheelIndex, int selection, WheelView2 wheelView2) {
      }
    };
    wheelView = new WheelView2(context, config, wheelListener);
  }

  public OptionPickerDialog setItems(List<String> items, int selectedIndex) {
    // A null list keeps the previous items, while the index is stored in either case.
    if (items != null) {
      this.items = items;
    }
    this.selectedIndex[0] = selectedIndex;
    return this;
  }

  public OptionPickerDialog show() {
    wheelView.setWheelData(0, items, selectedIndex != null ? selectedIndex[0] : 0);
    wheelView.show();
    return this;
  }

  public interface OptionSelectListener {
    void selected(int index, String item);
  }
}
