/*
 * Three-column wheel picker for a day, an hour and a ten-minute segment, starting no earlier than
 * 30 minutes from now or the caller's minTime, whichever is later. The constructor fixes the first
 * selectable moment (startHour, startMinuteSegment and dayOffset) and the initial selection, then
 * fills the columns from left to right. Each wheel move stores an absolute value through
 * calculateOffset and rebuilds the columns to its right, because their ranges depend on the
 * choices to their left. On confirm the three positions are turned back into a timestamp for the
 * listener.
 */
package dranonor.travel.passenger.view.dialog;

import android.content.Context;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import dranonor.travel.utils.DateUtils;
import dranonor.travel.view.wheel.SelectorDialog;

public class DateTimeWheelDialog {

    /**
     * 30 × 60 × 1000 = 1,800,000 ms, added to the current time to get the earliest moment that can
     * be picked.
     */
    private static final long MIN_LEAD_MILLIS = 30 * 60 * 1000;

    private SelectorDialog wheelView;
    /**
     * 日期起始日期
     */
    private Calendar calendar;

    private List<String> dayItems;
    private List<String> hourItems;
    private List<String> minuteItems;
    /**
     * 日期偏移 等于0 表示今天，等于1 表示明天，依此类推
     */
    private int dayOffset;
    /**
     * 最小可选时间，不早于当前时间之后的30分钟
     */
    private long minTime;
    /**
     * Absolute values rather than wheel positions: [0] is days after today, [1] is the hour 0..23
     * and [2] is the ten-minute segment 0..5.
     */
    private int[] selectedIndexes;
    /**
     * 起始小时
     */
    private int startHour;
    /**
     * 起始分钟片段
     */
    private int startMinuteSegment;

    public DateTimeWheelDialog(Context context, String title, String subTitle, final long minTime, final OnDateTimeSelectedListener listener) {
        selectedIndexes = new int[3];
        SelectorDialog.Config config = new SelectorDialog.Config.Builder(3, title, subTitle).build();
        SelectorDialog.Listener wheelListener = new SelectorDialog.Listener() {
            @Override
            public void onWheelChanged(int column, int index, SelectorDialog dialog) {
                // For the day column, dayOffset is added so that position 0 means tomorrow when
                // today is skipped. The value must be stored before the refresh loop, because
                // calculateOffset and refreshItems read it.
                selectedIndexes[column] = calculateOffset(column, index) + (column == 0 ? dayOffset : 0);
                // Pre-increment, so only the columns to the right of the changed one are rebuilt.
                // A minute change rebuilds nothing.
                while (++column < 3) {
                    refreshItems(column);
                }
            }

            @Override
            public void onConfirm(int[] selectedIndex) {
                if (listener != null) {
                    // Cloned so that repeated confirms never move the shared start calendar. No
                    // dayOffset is added here, because calendar already falls on tomorrow when
                    // today is skipped.
                    Calendar selectedCalendar = (Calendar) calendar.clone();
                    selectedCalendar.add(Calendar.DAY_OF_MONTH, calculateOffset(0, selectedIndex[0]));
                    selectedCalendar.set(Calendar.HOUR_OF_DAY, calculateOffset(1, selectedIndex[1]));
                    // The segment becomes minutes, for example segment 3 → 30.
                    selectedCalendar.set(Calendar.MINUTE, calculateOffset(2, selectedIndex[2]) * 10);
                    listener.onTimeSelected(selectedCalendar.getTimeInMillis());
                }
            }

            @Override
            public void onCancel() {

            }
        };
        wheelView = new SelectorDialog(context, config, wheelListener);
        Calendar c = Calendar.getInstance();
        calendar = Calendar.getInstance();
        long time = System.currentTimeMillis() + MIN_LEAD_MILLIS;
        calendar.setTimeInMillis(time);
        // If now + 30 minutes crosses midnight, today is not offered. For example, 23:40 gives
        // 00:10 on the next day, so dayOffset = 1.
        if (c.get(Calendar.DAY_OF_MONTH) != calendar.get(Calendar.DAY_OF_MONTH)) {
            dayOffset = 1;
        }
        startHour = calendar.get(Calendar.HOUR_OF_DAY);
        // Integer division maps the minute to its segment, for example 37 → 3.
        startMinuteSegment = calendar.get(Calendar.MINUTE) / 10;
        this.minTime = minTime;
        // A caller minTime earlier than the lead time, including 0, is raised to now + 30 minutes.
        if (this.minTime < time) {
            this.minTime = time;
        }
        Calendar minTimeCalendar = Calendar.getInstance();
        minTimeCalendar.setTimeInMillis(this.minTime);
        // Weekday difference wrapped into 0..6. For example, from Saturday (7) to Sunday (1): (1 −
        // 7 + 7) % 7 = 1.
        selectedIndexes[0] = (minTimeCalendar.get(Calendar.DAY_OF_WEEK) - c.get(Calendar.DAY_OF_WEEK) + 7) % 7;
        selectedIndexes[1] = minTimeCalendar.get(Calendar.HOUR_OF_DAY);
        selectedIndexes[2] = minTimeCalendar.get(Calendar.MINUTE) / 10;
        dayItems = new ArrayList<>();
        hourItems = new ArrayList<>();
        minuteItems = new ArrayList<>();
        // The lists must exist first. Columns are filled left to right because the hour and minute
        // ranges read selectedIndexes[0] and [1].
        refreshItems(0);
        refreshItems(1);
        refreshItems(2);
    }

    /**
     * Turns a wheel position into an absolute value. Hours are shifted by startHour only on the
     * first selectable day, and segments are shifted only on that day's start hour. For example,
     * with startHour 14 and the first day selected, position 2 → hour 16; on a later day, position
     * 2 → hour 2.
     */
    private int calculateOffset(int column, int index) {
        if (column == 0) {
            return index;
        } else if (column == 1) {
            return index + (selectedIndexes[0] == dayOffset ? startHour : 0);
        } else if (column == 2) {
            return index + (selectedIndexes[0] == dayOffset && selectedIndexes[1] == startHour ? startMinuteSegment : 0);
        }
        return 0;
    }

    /**
     * Date shown for a day position: the start calendar plus that many days, formatted as "MM-dd".
     */
    private String formatDay(int index) {
        Calendar c = (Calendar) calendar.clone();
        c.add(Calendar.DAY_OF_MONTH, calculateOffset(0, index));
        return DateUtils.formatDate(c.getTimeInMillis(), "MM-dd");
    }

    /**
     * 通过日期选择 计算可选的时间
     *
     * @param column 列数
     */
    private void refreshItems(int column) {
        if (column == 0) {
            // When today is skipped, the labels use formatDay(0) and formatDay(1), because
            // calendar already falls on tomorrow.
            if (dayOffset == 1 && dayItems.size() != 2) {
                dayItems.clear();
                dayItems.add("明天 " + formatDay(0));
                dayItems.add("后天 " + formatDay(1));
            } else if (dayItems.size() != 3) {
                dayItems.clear();
                dayItems.add("今天");
                dayItems.add("明天 " + formatDay(1));
                dayItems.add("后天 " + formatDay(2));
            }
            // Stored day minus dayOffset gives the wheel position, clamped at 0.
            int startDay = selectedIndexes[0] - dayOffset;
            wheelView.setWheelData(0, dayItems, Math.max(startDay, 0));
        } else if (column == 1) {
            // For example, startHour 14 → 10 entries, 14点 to 23点.
            int hourSize = 24 - startHour; // 今天还能选择的小时数
            // On the first selectable day the hours start at startHour. The list and wheel are
            // reset only when the size differs from the size needed.
            if (selectedIndexes[0] <= dayOffset) {
                if (hourItems.size() != hourSize) {
                    hourItems.clear();
                    for (int i = startHour; i < 24; i++) {
                        hourItems.add(i + "点");
                    }
                    // This local shadows the field: it is the wheel position of the stored hour,
                    // relative to the first listed hour.
                    int startHour = selectedIndexes[1] - this.startHour;
                    wheelView.setWheelData(1, hourItems, Math.max(startHour, 0));
                    // Keeps the stored hour at or above the first listed hour, so later offsets
                    // stay in range.
                    selectedIndexes[1] = Math.max(selectedIndexes[1], this.startHour);
                }
            } else if (hourItems.size() != 24) {
                hourItems.clear();
                for (int i = 0; i < 24; i++) {
                    hourItems.add(i + "点");
                }
                wheelView.setWheelData(1, hourItems, selectedIndexes[1]);
            }
        } else if (column == 2) {
            // For example, startMinuteSegment 2 → 4 entries, 20分 to 50分.
            int minuteSize = 6 - startMinuteSegment; // 今天还能选择的分钟片段数
            if (selectedIndexes[0] <= dayOffset && selectedIndexes[1] <= startHour) {
                if (minuteItems.size() != minuteSize) {
                    minuteItems.clear();
                    for (int i = startMinuteSegment; i < 6; i++) {
                        minuteItems.add(i + "0分");
                    }
                    // Wheel position relative to the first listed segment, clamped at 0.
                    int index = selectedIndexes[2] - startMinuteSegment;
                    wheelView.setWheelData(2, minuteItems, Math.max(index, 0));
                }
            } else if (minuteItems.size() != 6) {
                minuteItems.clear();
                for (int i = 0; i < 6; i++) {
                    minuteItems.add(i + "0分");
                }
                wheelView.setWheelData(2, minuteItems, selectedIndexes[2]);
            }
        }
    }

    public void show() {
        wheelView.show();
    }

    public interface OnDateTimeSelectedListener {
        void onTimeSelected(long time);
    }
}
