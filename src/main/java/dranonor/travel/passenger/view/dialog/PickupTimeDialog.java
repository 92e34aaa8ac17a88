/*
 * Three-wheel pickup time picker on SelectorDialog, with wheels for the day, the hour and the
 * 10-minute slot. It reports the chosen time in milliseconds and whether any day row other than
 * the first (now) was picked. The constructor computes the earliest slot and the preselected
 * values, then builds the three wheels in order. selectedIndices is shared by every step.
 * onWheelChanged stores a wheel's resolved value and rebuilds the later wheels, refreshColumn
 * reads the values to choose each wheel's range, and resolveValue turns rows into values.
 */
package dranonor.travel.passenger.view.dialog;

import android.content.Context;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import dranonor.travel.utils.DateUtils;
import dranonor.travel.view.wheel.SelectorDialog;

public class PickupTimeDialog {
    private Calendar baseDate;

    private long minTime;//预约时间开始
    /**
     * Holds resolved values, not wheel rows: the day value (0 for now, dayOffset + 1 for the first
     * real day), the hour of day and the 10-minute slot.
     */
    private int[] selectedIndices;

    public interface OnTimeSelectedListener {
        void selected(long timeMillis, boolean laterSelected);
    }

    private SelectorDialog picker;

    /**
     * 1 when the 30-minute lead crosses midnight, else 0; it shifts day values so the first real
     * day is dayOffset + 1.
     */
    private int dayOffset;
    /**
     * Hour and 10-minute slot of the earliest allowed time; earlier values are left off the first
     * real day's wheels.
     */
    private int baseHour;
    private int baseMinuteSlot;

    private List<String> dayItems;
    private List<String> hourItems;
    private List<String> minuteItems;

    public PickupTimeDialog(Context context, String title, boolean nowLess,
                            long time, OnTimeSelectedListener listener) {
        selectedIndices = new int[3];

        long needArriveTime = time - 24 * 60 * 60 * 1000;
        SelectorDialog.Config config = new SelectorDialog.Config.Builder(3, title, "起点当地时间")
                .build();
        picker = new SelectorDialog(context, config, new SelectorDialog.Listener() {
            @Override
            public void onWheelChanged(int wheel, int index, SelectorDialog dialog) {
                // The later wheels are rebuilt because their ranges depend on the earlier picks.
                selectedIndices[wheel] = resolveValue(wheel, index);
                wheel++;
                while (wheel < 3) {
                    refreshColumn(wheel++);
                }
            }

            @Override
            public void onConfirm(int[] indices) {
                if (listener != null) {
                    // baseDate is one day back, so adding the raw day row gives the date; e.g. at
                    // 10:00, row 1 (today) gives today. The minutes are the resolved slot times
                    // 10.
                    Calendar selectedCalendar = (Calendar) baseDate.clone();
                    selectedCalendar.add(Calendar.DATE, indices[0]);
                    selectedCalendar.set(Calendar.HOUR_OF_DAY, resolveValue(1, indices[1]));
                    selectedCalendar.set(Calendar.MINUTE, resolveValue(2, indices[2]) * 10);
                    listener.selected(selectedCalendar.getTimeInMillis(), indices[0] != 0);
                }
            }

            @Override
            public void onCancel() {
            }
        });

        Calendar now = Calendar.getInstance();
        now.setTimeInMillis(System.currentTimeMillis() - 24 * 60 * 60 * 1000);

        baseDate = Calendar.getInstance();
        // The earliest slot is 30 minutes from now, kept one day back so that adding a day row of
        // 1 lands on the first real date; at 10:00, baseDate is yesterday 10:30.
        long baseTime = System.currentTimeMillis() + 30 * 60 * 1000 - 24 * 60 * 60 * 1000;
        baseDate.setTimeInMillis(baseTime);

        // At 23:45 the earliest slot, 00:15, falls on the next date, so dayOffset becomes 1 and
        // the list has no row for today.
        if (now.get(Calendar.DAY_OF_MONTH) != baseDate.get(Calendar.DAY_OF_MONTH)) {
            dayOffset = 1;
        }

        baseHour = baseDate.get(Calendar.HOUR_OF_DAY);
        baseMinuteSlot = baseDate.get(Calendar.MINUTE) / 10;

        minTime = needArriveTime;
        // The preselected time is the later of the shifted caller time and the earliest slot.
        if (minTime < baseTime) {
            minTime = baseTime;
        }

        Calendar minCalendar = Calendar.getInstance();
        minCalendar.setTimeInMillis(minTime);

        // The day value is the weekday distance from now, plus 1 when nowLess; Wednesday against
        // Monday gives (4 − 2 + 7) % 7 = 2, or 3.
        if (nowLess) {
            selectedIndices[0] = (minCalendar.get(Calendar.DAY_OF_WEEK) - now.get(Calendar.DAY_OF_WEEK) + 7) % 7 + 1;
        } else {
            selectedIndices[0] = (minCalendar.get(Calendar.DAY_OF_WEEK) - now.get(Calendar.DAY_OF_WEEK) + 7) % 7;
        }

        selectedIndices[1] = minCalendar.get(Calendar.HOUR_OF_DAY);
        selectedIndices[2] = minCalendar.get(Calendar.MINUTE) / 10;

        dayItems = new ArrayList<>();
        hourItems = new ArrayList();
        minuteItems = new ArrayList<>();

        refreshColumn(0);
        refreshColumn(1);
        refreshColumn(2);
    }

    /**
     * Turns a row into a stored value. Day rows after the first shift by dayOffset. Hour rows
     * shift by baseHour, and minute rows by baseMinuteSlot, only on the first real day (minutes
     * only at baseHour). With baseHour 14, row 2 gives hour 16.
     */
    private int resolveValue(int wheel, int index) {
        if (wheel == 0) {
            return index == 0 ? 0 : index + dayOffset;
        }
        if (wheel == 1) {
            return index + (selectedIndices[0] == dayOffset + 1 ? baseHour : 0);
        }
        if (wheel == 2) {
            return index + (selectedIndices[0] == dayOffset + 1 && selectedIndices[1] == baseHour ? baseMinuteSlot : 0);
        }
        return 0;
    }

    /**
     * Returns baseDate plus the given days as MM-dd; since baseDate is one day back, 2 means
     * tomorrow when dayOffset is 0.
     */
    private String formatDay(int dayOffset) {
        Calendar day = (Calendar) baseDate.clone();
        day.add(Calendar.DATE, dayOffset);
        return DateUtils.format(day.getTimeInMillis(), "MM-dd");
    }

    private void refreshColumn(int wheel) {
        // The hour and minute wheels are disabled while the day value is 0 (now).
        picker.setWheelEnabled(1, selectedIndices[0] != 0);
        picker.setWheelEnabled(2, selectedIndices[0] != 0);
        if (wheel == 0) {
            // With dayOffset 1 the list is now, tomorrow and the day after; otherwise it is now,
            // today, tomorrow and the day after.
            if (dayOffset == 1 && dayItems.size() != 3) {
                dayItems.clear();
                dayItems.add("现在");
                dayItems.add("明天 " + formatDay(1));
                dayItems.add("后天 " + formatDay(2));
            } else if (dayItems.size() != 4) {
                dayItems.clear();
                dayItems.add("现在");
                dayItems.add("今天");
                dayItems.add("明天 " + formatDay(2));
                dayItems.add("后天 " + formatDay(3));
            }
            int selected = Math.max(selectedIndices[0] - dayOffset, 0);
            picker.setWheelData(0, dayItems, selected);
        } else if (wheel == 1) {
            // On the first real day only baseHour to 23 are listed, so baseHour 14 gives 10 rows;
            // later days list all 24. With day value 0, an empty first entry is added and
            // selected.
            int length = 24 - baseHour;
            if (selectedIndices[0] == 0) {
                if (hourItems.size() != length) {
                    hourItems.clear();
                    for (int hour = baseHour; hour < 24; hour++) {
                        hourItems.add(hour + "点");
                    }
                    hourItems.add(0, "");
                    picker.setWheelData(1, hourItems, 0);
                } else if (hourItems.size() != 24) {
                    hourItems.clear();
                    for (int hour = 0; hour < 24; hour++) {
                        hourItems.add(hour + "点");
                    }
                    hourItems.add(0, "");
                    picker.setWheelData(1, hourItems, 0);
                }
            } else if (selectedIndices[0] <= dayOffset + 1) {
                if (hourItems.size() != length) {
                    hourItems.clear();
                    for (int hour = baseHour; hour < 24; hour++) {
                        hourItems.add(hour + "点");
                    }
                    int selected = Math.max(selectedIndices[1] - baseHour, 0);
                    picker.setWheelData(1, hourItems, selected);
                }
            } else if (hourItems.size() != 24 || hourItems.contains("")) {
                hourItems.clear();
                for (int hour = 0; hour < 24; hour++) {
                    hourItems.add(hour + "点");
                }
                int selected = selectedIndices[1];
                picker.setWheelData(1, hourItems, selected);
            }
        } else if (wheel == 2) {
            // Minutes follow the same pattern: on the first real day, at baseHour or earlier, the
            // list starts at baseMinuteSlot, so slot 3 gives 30, 40 and 50; otherwise all six
            // slots are listed.
            int length = 6 - baseMinuteSlot;
            if (selectedIndices[0] == 0) {
                if (selectedIndices[1] <= baseHour && minuteItems.size() != length) {
                    minuteItems.clear();
                    for (int slot = baseMinuteSlot; slot < 6; slot++) {
                        minuteItems.add((slot) + "0分");
                    }
                    minuteItems.add(0, "");
                    picker.setWheelData(2, minuteItems, 0);
                } else if (minuteItems.size() != 6) {
                    minuteItems.clear();
                    for (int slot = 0; slot < 6; slot++) {
                        minuteItems.add(slot + "0分");
                    }
                    minuteItems.add(0, "");
                    picker.setWheelData(2, minuteItems, 0);
                }
            } else if (selectedIndices[0] <= dayOffset + 1 && selectedIndices[1] <= baseHour) {
                if (minuteItems.size() != length) {
                    minuteItems.clear();
                    for (int slot = baseMinuteSlot; slot < 6; slot++) {
                        minuteItems.add(slot + "0分");
                    }
                    int selected = Math.max(selectedIndices[2] - baseMinuteSlot, 0);
                    picker.setWheelData(2, minuteItems, selected);
                }
            } else if (minuteItems.size() != 6 || minuteItems.contains("")) {
                minuteItems.clear();
                for (int slot = 0; slot < 6; slot++) {
                    minuteItems.add(slot + "0分");
                }
                int selected = selectedIndices[2];
                picker.setWheelData(2, minuteItems, selected);
            }
        }
    }

    public void show() {
        picker.show();
    }
}
