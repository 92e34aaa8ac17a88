/*
 * Lets the user pick an opening and a closing hour as millisecond hour offsets. fillTimes builds
 * parallel lists of labels and entities for start hours 0 to 23 and end hours 1 to 24, plus a
 * one-entry blank list. The three label lists go to the picker in that order. When an option is
 * chosen, its first and third indices are mapped back through startTimes and endTimes, and the two
 * offsets go to TimeSelectListener; the middle index is ignored.
 */
package dranonor.travel.passenger.view.dialog;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.OptionsPickerView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.data.entity.OpenTimeEntity;
import dranonor.travel.utils.DateUtils;

public class OpenTimePicker {
  private List<String> openHours = new ArrayList<>();
  private List<String> closeHours = new ArrayList<>();
  private List<String> emptyOptions = new ArrayList<>();
  private OptionsPickerView picker;
  private List<OpenTimeEntity> startTimes = new ArrayList<>();
  private List<OpenTimeEntity> endTimes = new ArrayList<>();

  public OpenTimePicker(Context context, TimeSelectListener selectedListener) {
    picker =
        new OptionsPickerView.Builder(context, (options1, option2, options3, v) -> onOptionSelected(selectedListener, options1, option2, options3, v))
            .d(context.getResources().getColor(R.color.common_white))
            .i(context.getResources().getColor(R.color.text_aid_minor))
            .j(context.getResources().getColor(R.color.dialog_confirm_text_color))
            .a(false, false, false)
            .a(R.layout.dialog_alarm_open_time, this::bindButtons)
            .a(false)
            .a();
    fillTimes();
    emptyOptions.add("");
    picker.b(openHours, emptyOptions, closeHours);
  }

  private void onOptionSelected(TimeSelectListener selectedListener, int option1, int option2, int option3, View v) {
    // Index 8 on both sides gives 28,800,000 and 32,400,000 ms, because endTimes starts one hour
    // later than startTimes.
    selectedListener.onOptionsSelect(startTimes.get(option1).getTime(), endTimes.get(option3).getTime());
  }

  private void bindButtons(View v) {
    v.findViewById(R.id.dialog_confirm_button).setOnClickListener(this::onConfirmClicked);
    v.findViewById(R.id.dialog_cancel_button).setOnClickListener(this::onCancelClicked);
  }

  @SensorsDataInstrumented
  private void onConfirmClicked(View v) {
    picker.a();
    picker.h();
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }

  @SensorsDataInstrumented
  private void onCancelClicked(View v) {
    picker.h();
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }

  private void fillTimes() {
    for (int i = 0; i <= 24; i++) {
      // This fits in an int, since the largest value, hour 24, is 86,400,000 ms.
      long ms = i * 60 * 60 * 1000;
      String str = DateUtils.formatTime(ms);
      OpenTimeEntity opt = new OpenTimeEntity();
      opt.setTime(ms);
      opt.setShowTime(str);
      // Hour 0 can only open and hour 24 can only close. So each list holds 24 entries, and the
      // label and entity indices stay aligned.
      if (i == 0) {
        startTimes.add(opt);
        openHours.add(str);
      } else if (i == 24) {
        endTimes.add(opt);
        closeHours.add(str);
      } else {
        startTimes.add(opt);
        openHours.add(str);
        endTimes.add(opt);
        closeHours.add(str);
      }
    }
  }

  public interface TimeSelectListener {
    void onOptionsSelect(long openTime, long closeTime);
  }

  public void show() {
    picker.f();
  }
}
