/*
 * Offers the same day, hour and ten-minute wheel as DateTimeDialog, but keeps selection as raw
 * wheel rows and can drop the leading "now" row when omitNow is set. initState computes the
 * earliest start and the preselected rows. initWheel then builds the wheel, fills the three
 * columns and clears selectedTime, which refreshColumn uses as a flag to keep the preselected rows
 * during that first fill only. After that, any wheel change resets every column to its right to
 * row 0. Confirm converts the rows back to a timestamp with seconds zeroed, or reports null for
 * the "now" row.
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

public class FlexDateTimeDialog {

  private static final long LEAD_MILLIS = 4140000L;
  private static final String[] WEEKDAYS = new String[] { "周日", "周一", "周二", "周三", "周四", "周五", "周六" };
  private WheelDialog wheelView;
  @Nullable
  private Long selectedTime;
  private Calendar startCalendar;

  /**
   * 0 when the start stays on today's date, 1 when the lead crosses into the next date; it only
   * decides how many day rows are listed and whether the first one is labelled today.
   */
  private int minDay;
  private int minHour;
  private int minMinute;

  private int[] selection = new int[3];
  /**
   * Full 24-hour and six-slot lists, built once and handed to the wheel for unrestricted rows.
   */
  private List<String> hourItems = new ArrayList<>();
  private List<String> minuteItems = new ArrayList<>();
  private boolean omitNow = false;

  public FlexDateTimeDialog(Context context,
                            String title, String negBtnText, @Nullable Long selectedTime, boolean omitNow,
                            final FlexSelectListener listener) {
    this.omitNow = omitNow;
    initState(selectedTime);
    initWheel(context, title, negBtnText, listener);
  }

  /**
   * omitNow stays false here, so the "now" row is shown.
   */
  public FlexDateTimeDialog(Context context,
                            String title, String negBtnText, @Nullable Long selectedTime,
                            final FlexSelectListener listener) {
    initState(selectedTime);
    initWheel(context, title, negBtnText, listener);
  }

  private void initState(@Nullable Long selectedTime) {
    for (int i = 0; i < 24; i++) {
      hourItems.add(i + "点");
    }
    for (int i = 0; i < 6; i++) {
      minuteItems.add(i + "0分");
    }
    //将时间限制在LEAD_MILLIS之后
    Calendar now = Calendar.getInstance();
    startCalendar = Calendar.getInstance();
    long startTimeLong = now.getTimeInMillis() + LEAD_MILLIS;
    startCalendar.setTimeInMillis(startTimeLong);
    if (now.get(Calendar.DATE) != startCalendar.get(Calendar.DATE)) {
      //明天之后
      minDay = 1;
    } else {
      //当天
      minDay = 0;
    }
    minHour = startCalendar.get(Calendar.HOUR_OF_DAY);
    minMinute = startCalendar.get(Calendar.MINUTE) / 10;

    //当前选择的时间将被修正
    if (selectedTime != null && selectedTime > startTimeLong) {
      // Reached only for a time later than the start; otherwise selectedTime stays null and every
      // column starts at row 0.
      this.selectedTime = selectedTime;
      Calendar calendar = Calendar.getInstance();
      calendar.setTimeInMillis(this.selectedTime);
      // Day offset from the weekday difference to the start date. Example: start Friday (6)
      // and selected Sunday (1) give (1 - 6 + 7) % 7 = 2.
      selection[0] = (calendar.get(Calendar.DAY_OF_WEEK)
          - startCalendar.get(Calendar.DAY_OF_WEEK) + 7) % 7;
      selection[1] = calendar.get(Calendar.HOUR_OF_DAY);
      // On the start date the hour wheel begins at minHour, so the row is the hour minus minHour;
      // the minute row is shifted the same way on that date's first hour.
      if (selection[0] == 0) {
        selection[1] -= minHour;
      }
      selection[2] = calendar.get(Calendar.MINUTE) / 10;
      if (selection[0] == 0 && selection[1] == 0) {
        selection[2] -= minMinute;
      }
    }
  }

  private void initWheel(Context context,
                         String title, String negBtnText,
                         final FlexSelectListener listener) {
    WheelDialog.Config config =
        new WheelDialog.Config.Builder(3, title, negBtnText).weights(new int[] { 5, 3, 3 }).build();
    WheelDialog.Listener wheelListener = new WheelDialog.Listener() {
      @Override
      public void onWheelChanged(int index /*column*/, int selection, WheelDialog wheelView) {
        // Stores the raw row and rebuilds the later columns, which go back to row 0 because
        // selectedTime is null by then.
        FlexDateTimeDialog.this.selection[index] = selection;
        while (++index < 3) {
          refreshColumn(index);
        }
      }

      @Override
      public void onConfirm(int[] selection) {
        if (listener != null) {
          // Without omitNow, row 0 is "now" and yields null.
          if (omitNow || selection[0] != 0) {
            int dStart, hStart, mStart;
            // With omitNow the start date is row 0; otherwise it is row 1, so the day offset drops
            // by one and the hour and minute shifts apply on row 1. Example: no omitNow, minHour
            // 15, minMinute 2 and rows (1, 0, 0) give the start date at 15:20:00.000.
            if (omitNow) {
              dStart = selection[0];
              hStart = selection[1];
              if (selection[0] == 0) {
                hStart += minHour;
              }
              mStart = selection[2];
              if (selection[0] == 0 && selection[1] == 0) {
                mStart += minMinute;
              }
            } else {
              dStart = selection[0] - 1;
              hStart = selection[1];
              if (selection[0] == 1) {
                hStart += minHour;
              }
              mStart = selection[2];
              if (selection[0] == 1 && selection[1] == 0) {
                mStart += minMinute;
              }
            }
            Calendar date = (Calendar) startCalendar.clone();
            date.add(Calendar.DATE, dStart);
            date.set(Calendar.HOUR_OF_DAY, hStart);
            date.set(Calendar.MINUTE, mStart * 10);
            date.set(Calendar.SECOND, 0);
            date.set(Calendar.MILLISECOND, 0);
            listener.selected(date.getTimeInMillis());
          } else {
            listener.selected(null);
          }
        }
      }

      @Override
      public void onCancel() {
      }

    };
    wheelView = new WheelDialog(context, config, wheelListener);

    refreshColumn(0);
    refreshColumn(1);
    refreshColumn(2);

    // Cleared after the first fill, so later refreshes reset their columns instead of applying the
    // preselected rows again.
    selectedTime = null;
  }

  private void refreshColumn(int column) {
    List<String> items = new ArrayList<>();
    if (column == 0) {
      if (!omitNow) {
        items.add("现在");
        // The preselected day offset counts from the start date, so it moves down one row to make
        // room for "now"; this happens only during the initial fill.
        if (selectedTime != null) {
          selection[0] += 1;
        }
      }

      if (minDay == 1) {
        //明天（只有两天）
        items.add(formatDay(0));
        items.add(formatDay(1));
      } else {
        //不只两天（今天、明天、后天）
        items.add(formatDay(0, true));
        items.add(formatDay(1));
        items.add(formatDay(2));
      }
    } else if (column == 1) {
      // A blank row for "now", hours from minHour on the start-date row, and the shared full list
      // on later days.
      if (!omitNow && selection[0] == 0) {
        items.add("");
      } else if ((!omitNow && selection[0] == 1) || (omitNow && selection[0] == 0)) {
        for (int i = minHour; i < 24; i++) {
          items.add(i + "点");
        }
      } else {
        items = hourItems;
      }
    } else if (column == 2) {
      if (!omitNow && selection[0] == 0) {
        items.add("");
      } else if ((!omitNow && selection[0] == 1 && selection[1] == 0) || (omitNow && selection[0] == 0 && selection[1] == 0)) {
        for (int i = minMinute; i < 6; i++) {
          items.add(i + "0分");
        }
      } else {
        items = minuteItems;
      }
    }
    // Preselected rows survive only while selectedTime is non-null.
    if (selectedTime == null) {
      selection[column] = 0;
    }
    wheelView.setWheelData(column, items, selection[column]);
  }

  private String formatDay(int deltaDay) {
    return formatDay(deltaDay, false);
  }

  private String formatDay(int deltaDay, boolean first) {
    Calendar calendar = (Calendar) startCalendar.clone();
    calendar.add(Calendar.DATE, deltaDay);
    int wdi = calendar.get(Calendar.DAY_OF_WEEK) - 1;
    wdi = wdi < 0 ? 0 : wdi;
    String wd = WEEKDAYS[wdi];
    if (first) {
      return String.format("%-10s%s", formatDate(calendar.getTimeInMillis()), "今天");
    }
    return String.format("%-10s%s", formatDate(calendar.getTimeInMillis()), wd);
  }

  private String formatDate(long timeMills) {
    SimpleDateFormat sdf = new SimpleDateFormat("M月d日", Locale.CHINA);
    return sdf.format(new Date(timeMills));
  }

  public void show() {
    wheelView.show();
  }

  public interface FlexSelectListener {
    void selected(@Nullable Long selectedTime);
  }

}
