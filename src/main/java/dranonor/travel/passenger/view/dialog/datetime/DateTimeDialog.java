/*
 * Wraps a three-column wheel dialog for picking a day, an hour and a ten-minute slot no earlier
 * than LEAD_MILLIS after now, with a leading "now" row in the day column. The constructor computes
 * the earliest day row, hour and slot, preselects the caller's time clamped to that start, and
 * then fills all three columns through refreshColumn. selection holds absolute values (real hour,
 * real slot), and toAbsoluteIndex turns wheel rows into them by adding the minimum only on the
 * earliest day and hour. Each wheel change stores its value and refreshes every column to its
 * right, and confirm reports null for "now" or a timestamp.
 */
package dranonor.travel.passenger.view.dialog.datetime;

import android.content.Context;
import android.support.annotation.Nullable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import dranonor.travel.view.wheel.WheelDialog;

public class DateTimeDialog {

  /**
   * Offset added to the current time to get the earliest selectable moment.
   */
  private static final long LEAD_MILLIS = 4140000L;
  private static final String[] WEEKDAYS = new String[] { "周日", "周一", "周二", "周三", "周四", "周五", "周六" };
  /**
   * Day row, absolute hour and absolute ten-minute slot (0 to 5) of the current choice.
   */
  private int[] selection = new int[3];
  private List<String> dayItems;
  private List<String> hourItems;
  private List<String> minuteItems;
  private WheelDialog wheelView;
  @Nullable
  private Long selectedTime;
  private Calendar startCalendar;
  /**
   * Day row that gets restricted hours: 1 when the start falls on today's date, 2 when the lead
   * crosses into the next date.
   */
  private int minDay;
  private int minHour;
  private int minMinute;

  public DateTimeDialog(final Context context,
                        final String title, String negBtnText, @Nullable Long selectedTime,
                        final DateSelectListener listener) {
    WheelDialog.Config config =
        new WheelDialog.Config.Builder(3, title, negBtnText).weights(new int[] { 5, 3, 3 }).build();
    WheelDialog.Listener wheelListener = new WheelDialog.Listener() {
      @Override
      public void onWheelChanged(int index /*column*/, int selection, WheelDialog wheelView) {
        // The wheel passes a row, which is converted before it is stored, so later refreshes and
        // confirm see absolute values.
        DateTimeDialog.this.selection[index] = toAbsoluteIndex(index, selection);
        while (++index < 3) {
          refreshColumn(index);
        }
      }

      @Override
      public void onConfirm(int[] selection) {
        if (listener != null) {
          // Day row 0 is the "now" row.
          if (selection[0] == 0) {
            listener.selected(null);
            return;
          }
          Calendar date = (Calendar) startCalendar.clone();
          // Example: minDay 1, minHour 15, minMinute 2 and rows (1, 0, 0) give the start date at
          // 15:20; seconds and milliseconds keep the start time's values.
          date.add(Calendar.DATE, toAbsoluteIndex(0, selection[0] - 1));
          date.set(Calendar.HOUR_OF_DAY, toAbsoluteIndex(1, selection[1]));
          date.set(Calendar.MINUTE, toAbsoluteIndex(2, selection[2]) * 10);
          listener.selected(date.getTimeInMillis());
        }
      }

      @Override
      public void onCancel() {
      }

    };
    wheelView = new WheelDialog(context, config, wheelListener);

    //将时间限制在LEAD_MILLIS之后
    Calendar now = Calendar.getInstance();
    startCalendar = Calendar.getInstance();
    long startTimeLong = now.getTimeInMillis() + LEAD_MILLIS;
    startCalendar.setTimeInMillis(startTimeLong);
    // Only the day of month is compared, to detect that the lead crossed midnight.
    if (now.get(Calendar.DATE) != startCalendar.get(Calendar.DATE)) {
      //明天之后
      minDay = 2;
    } else {
      //当天
      minDay = 1;
    }
    minHour = startCalendar.get(Calendar.HOUR_OF_DAY);
    // Ten-minute slot; minute 47 gives 4.
    minMinute = startCalendar.get(Calendar.MINUTE) / 10;

    //当前选择的时间将被修正
    this.selectedTime = selectedTime;
    // The clamped value feeds the preselection below.
    if (this.selectedTime == null) {
      this.selectedTime = startTimeLong;
    } else if (this.selectedTime < startTimeLong) {
      this.selectedTime = startTimeLong;
    }
    // A time the caller passed is preselected: its day row (1 is the start's date), hour and
    // ten-minute row.
    if (selectedTime != null) {
      Calendar chosen = Calendar.getInstance();
      chosen.setTimeInMillis(this.selectedTime);
      Calendar day = (Calendar) startCalendar.clone();
      selection[0] = 1;
      // Steps forward from the start date until the day of year matches, capped at the last day
      // row (3 when minDay is 1, 2 when it is 2); a time two days after the start gives row 3.
      while (day.get(Calendar.DAY_OF_YEAR) != chosen.get(Calendar.DAY_OF_YEAR) && selection[0] < 4 - minDay) {
        day.add(Calendar.DATE, 1);
        selection[0]++;
      }
      selection[1] = chosen.get(Calendar.HOUR_OF_DAY);
      selection[2] = chosen.get(Calendar.MINUTE) / 10;
    }

    dayItems = new ArrayList<>();
    hourItems = new ArrayList<>();
    minuteItems = new ArrayList<>();

    // The order matters, because each later column reads the selection of the earlier ones.
    refreshColumn(0);
    refreshColumn(1);
    refreshColumn(2);
  }

  /**
   * Day values and anything on the "now" row pass through unchanged; hour rows shift by minHour
   * only on the minDay row, and minute rows shift by minMinute only on that row at its minimum
   * hour.
   */
  private int toAbsoluteIndex(int column, int index) {
    if (column == 0) {
      return index;
    } else if (selection[0] == 0) {
      return index;
    } else if (column == 1) {
      return index + (selection[0] == minDay ? minHour : 0);
    } else if (column == 2) {
      return index + (selection[0] == minDay && selection[1] == minHour ? minMinute : 0);
    } else {
      return 0;
    }
  }

  private String formatDay(int deltaDay) {
    return formatDay(deltaDay, false);
  }

  private String formatDay(int deltaDay, boolean first) {
    Calendar calendar = (Calendar) startCalendar.clone();
    calendar.add(Calendar.DATE, toAbsoluteIndex(0, deltaDay));
    // DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting 1 indexes WEEKDAYS directly.
    int wdi = calendar.get(Calendar.DAY_OF_WEEK) - 1;
    wdi = wdi < 0 ? 0 : wdi;
    String wd = WEEKDAYS[wdi];
    if (first) {
      // The date is padded to ten characters so that the day labels line up.
      return String.format("%-10s%s", formatDate(calendar.getTimeInMillis()), "今天");
    }
    return String.format("%-10s%s", formatDate(calendar.getTimeInMillis()), wd);
  }

  private String formatDate(long timeMills) {
    SimpleDateFormat sdf = new SimpleDateFormat("M月d日", Locale.CHINA);
    return sdf.format(new Date(timeMills));
  }

  private void refreshColumn(int column) {
    if (column == 0) {
      // As the sizes work out, minDay 1 rebuilds the list on every call as "now" plus three dates,
      // the first labelled today; minDay 2 gives "now" plus two dates labelled by weekday.
      if (minDay != 2 || dayItems.size() == 2) {
        if (dayItems.size() != 3) {
          //清除之前的数据
          dayItems.clear();
          dayItems.add("现在");
          //明天（只有两天）还是不只两天（今天、明天、后天）
          dayItems.add(formatDay(0, true));
          dayItems.add(formatDay(1));
          dayItems.add(formatDay(2));
        }
      } else {
        dayItems.clear();
        dayItems.add("现在");
        dayItems.add(formatDay(0));
        dayItems.add(formatDay(1));
      }
      int dayWheelSelection = selection[0];
      wheelView.setWheelData(0, dayItems, dayWheelSelection);
    } else if (column == 1) {
      int hourSize = 24 - minHour;
      // The "now" row leaves the hour wheel with one blank row and resets the hour.
      if (selection[0] == 0) {
        hourItems.clear();
        hourItems.add("");
        selection[1] = 0;
        wheelView.setWheelData(1, hourItems, 0);
      } else if (selection[0] <= minDay) {
        // Rebuilds only when the list is not already the restricted set. The wheel gets a relative
        // row, which is stored back as an absolute hour: on the minDay row, minHour 15 and stored
        // hour 18 give row 3 and store 18 again.
        if (hourItems.size() != hourSize || hourItems.contains("")) {
          hourItems.clear();
          for (int i = minHour; i < 24; i++) {
            hourItems.add(i + "点");
          }
          int idx = Math.max(selection[1] - minHour, 0);
          wheelView.setWheelData(1, hourItems, idx);
          selection[1] = toAbsoluteIndex(1, idx);
        }
      } else {
        if (hourItems.size() != 24) {
          hourItems.clear();
          for (int i = 0; i < 24; i++) {
            hourItems.add(i + "点");
          }
          int idx = selection[1];
          wheelView.setWheelData(1, hourItems, idx);
        }
      }
    } else if (column == 2) {
      int idx;
      // After column 1 has zeroed the hour on the "now" row, this branch leaves one blank slot.
      if (selection[0] == 0 && selection[1] == 0) {
        minuteItems.clear();
        minuteItems.add("");
        selection[2] = 0;
        wheelView.setWheelData(2, minuteItems, 0);
      } else if (selection[0] <= minDay && selection[1] <= minHour) {
        minuteItems.clear();
        for (int i = minMinute; i < 6; i++) {
          minuteItems.add(i + "0分");
        }
        idx = Math.max(selection[2] - minMinute, 0);
        wheelView.setWheelData(2, minuteItems, idx);
      } else {
        if (minuteItems.size() != 6) {
          minuteItems.clear();
          for (int i = 0; i < 6; i++) {
            minuteItems.add(i + "0分");
          }
          idx = selection[2];
          wheelView.setWheelData(2, minuteItems, idx);
        }
      }
    }
  }

  public void show() {
    wheelView.show();
  }

  public interface DateSelectListener {
    void selected(@Nullable Long selectedTime);
  }

}
