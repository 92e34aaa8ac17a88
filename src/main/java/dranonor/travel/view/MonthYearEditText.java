/*
 * A SideEditText with a number input type and a five-character limit that rewrites its own text
 * after each edit so that a space follows the first two digits. Each constructor runs init after
 * the superclass is set up.
 */
package dranonor.travel.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

/**
 * 信用卡有效期输入框: 月份两位、年份两位 (MMYY), 显示为 "MM YY",
 * {@link #getTextWithoutSpace()} 取 "MMYY"
 */
public class MonthYearEditText extends SideEditText {

    public MonthYearEditText(Context context) {
        super(context);
        init();
    }

    public MonthYearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MonthYearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // 四位数字加一个空格
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
        // Rebuilds the text from its digits on every edit: typing "1225" becomes "12 25", and
        // deleting back to "12 " becomes "12", so the space never dangles.
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String digits = s.toString().replace(" ", "");
                String formatted = digits.length() > 2 ? digits.substring(0, 2) + " " + digits.substring(2) : digits;
                if (!formatted.equals(s.toString())) {
                    // Detached while setting text; otherwise setText would call afterTextChanged
                    // again recursively.
                    removeTextChangedListener(this);
                    setText(formatted);
                    // setText resets the cursor, so it is moved to the end of the new text.
                    setSelection(formatted.length());
                    addTextChangedListener(this);
                }
            }
        });
    }

    public String getTextWithoutSpace() {
        // "12 25" gives "1225".
        return getText().toString().replace(" ", "");
    }
}
