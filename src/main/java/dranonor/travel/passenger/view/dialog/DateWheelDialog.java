/*
 * Wraps a third-party options picker that offers seven consecutive days starting today. Each day
 * is labelled by DateUtils.formatDay and paired with its millisecond time in a TimeItem. On
 * selection, the listener receives the chosen position and the TimeItem at that position.
 * showDialog displays the configured picker.
 */
package dranonor.travel.passenger.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.bigkoo.pickerview.OptionsPickerView;

import java.util.ArrayList;
import java.util.List;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.data.entity.TimeItem;
import dranonor.travel.utils.DateUtils;

/**
 * 日期滚轮选择器
 */
public class DateWheelDialog {

    private OptionsPickerView pickerView;
    private List<TimeItem> timeItems = new ArrayList<>();
    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms. Being long, it keeps MILLIS_PER_DAY × i in long
     * arithmetic.
     */
    public static final long MILLIS_PER_DAY = 24 * 60 * 60 * 1000L;

    public DateWheelDialog(Context context, String title, int selectedIndex, final OnOptionsSelectListener listener) {
        // 选中某一项时回调对应的日期
        pickerView = new OptionsPickerView.Builder(context, (int options1, int option2, int options3, View v)
                -> listener.onOptionsSelect(options1, timeItems.get(options1)))
                .a("确定")
                .b("取消")
                .c(title)
                .f(14)
                .g(16)
                .e(ContextCompat.getColor(context, R.color.text_primary))
                .a(ContextCompat.getColor(context, R.color.dialog_wheel_confirm_text_color))
                .b(ContextCompat.getColor(context, R.color.dialog_wheel_cancel_text_color))
                .d(Color.WHITE)
                .c(Color.WHITE)
                .h(20)
                .i(ContextCompat.getColor(context, R.color.divide_line))
                .c(false)
                .d(false)
                .a(false, false, false)
                .a(1, 1, 1)
                .b(false)
                .a(false)
                .b(true)
                .a();
        // Days 0..6 from now. timeItems and dayItems are filled in step, so index i names the same
        // day in both lists.
        for (int i = 0; i < 7; i++) {
            timeItems.add(new TimeItem(DateUtils.formatDay(System.currentTimeMillis() + MILLIS_PER_DAY * i),
                    System.currentTimeMillis() + MILLIS_PER_DAY * i));
            dayItems.add(DateUtils.formatDay(System.currentTimeMillis() + MILLIS_PER_DAY * i));
        }
        pickerView.a(selectedIndex);
        pickerView.a(dayItems);
    }

    /**
     * Instance initialisers run before the constructor body, so this list already exists when the
     * loop above fills it.
     */
    private List<String> dayItems = new ArrayList<>();

    public void showDialog() {
        pickerView.f();
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int position, TimeItem timeItem);
    }
}
