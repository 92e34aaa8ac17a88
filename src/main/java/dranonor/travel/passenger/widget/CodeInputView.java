/*
 * Six-box verification code entry in which every box shares this view as its text watcher and key
 * listener, and currentIndex tracks the active box. Typing moves focus to the next box until the
 * last box fires the completion listener. Delete on an empty box steps back and clears the
 * previous box. Touches are intercepted, so a tap anywhere reopens the keyboard on the current
 * box. getVerificationCode joins the boxes' text in order.
 */
package dranonor.travel.passenger.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import dranonor.travel.passenger.R;
import dranonor.travel.utils.KeyboardUtils;

public class CodeInputView extends LinearLayout implements TextWatcher, View.OnKeyListener {
    /***
     * 当前输入框的位置
     */
    private int currentIndex = 0;
    /**
     * 验证码输入框收集
     */
    private List<EditText> editTexts = new ArrayList<>();

    InputCompleteListener listener;

    public CodeInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
        initViews(context);
    }

    private void initAttributes(Context context, AttributeSet attrs) {

    }

    private void initViews(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_code_input, this, true);
        // The order here fixes the order of boxes in editTexts, and so the order of digits in the
        // code.
        int editRes[] = {R.id.edit1,
                R.id.edit2,
                R.id.edit3,
                R.id.edit4,
                R.id.edit5,
                R.id.edit6};
        EditText edit;
        for (int i = 0; i < editRes.length; i++) {
            edit = (EditText) view.findViewById(editRes[i]);
            edit.setOnKeyListener(this);
            edit.addTextChangedListener(this);
            editTexts.add(edit);
        }
        // 点击整体弹出当前输入框的键盘
        view.setOnClickListener(v -> {
            KeyboardUtils.showKeyboard(getCurrentEditText());

        });
    }

    /**
     * 拦截子输入框的触摸事件，由整体点击处理
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Child boxes never receive touches directly, so focus stays under the control of
        // currentIndex.
        return true;
    }

    /**
     * 获得验证码
     *
     * @return code
     */
    public String getVerificationCode() {
        StringBuffer code = new StringBuffer();
        for (EditText str : editTexts) {
            code.append(str.getText().toString());
        }
        return code.toString();
    }

    /**
     * 输入框内容改变监听
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The watcher is shared and cannot tell which box changed, so it acts on currentIndex.
        // Start 0 with count of at least 1 means text was put at the start of a box. For example,
        // typing in box 2 moves focus to box 3, while typing in box 5 calls onInputComplete
        // instead.
        if (start == 0) {
            if (count >= 1) {
                if (currentIndex != editTexts.size() - 1) {
                    currentIndex++;
                    editTexts.get(currentIndex).requestFocus();
                } else if (listener != null) {
                    listener.onInputComplete();
                }

            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    //回退删除数字
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        final EditText editText = (EditText) v;

        String text = editText.getText().toString();

        if (keyCode == KeyEvent.KEYCODE_DEL && text.length() == 0) {
            int action = event.getAction();
            // Only ACTION_DOWN counts, so one delete press steps back once, not twice. The later
            // setText("") reports count 0, so it does not advance focus again.
            if (currentIndex != 0 && action == KeyEvent.ACTION_DOWN) {
                currentIndex--;
                editTexts.get(currentIndex).requestFocus();
                editTexts.get(currentIndex).setText("");
            }
        }

        // Returning false lets the EditText still handle the key itself.
        return false;
    }

    public EditText getCurrentEditText() {
        return editTexts.get(currentIndex);
    }

    public void setCodeInputListener(InputCompleteListener listener) {
        this.listener = listener;
    }

    public interface InputCompleteListener {
        void onInputComplete();
    }

}
