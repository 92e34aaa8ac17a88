/*
 * Formats a bank card number while the user types by regrouping its digits into blocks of four
 * separated by single spaces. Both constructors that take attributes attach the same watcher, and
 * the one-argument constructor delegates to the two-argument one. On each qualifying change the
 * watcher strips the spaces, rebuilds the grouped text, writes it back with itself detached, then
 * places the cursor. getTextWithoutSpace gives callers the bare digits.
 */
package dranonor.travel.passenger.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import dranonor.travel.passenger.util.ortlistview.ClearEditText;

/**
 * 按每四位加空格的方式，输入银行卡号
 */

public class CardInputEditText extends ClearEditText {


    public CardInputEditText(Context context) {
        this(context, null);
    }


    public CardInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Field initializers run after super returns, so cardNumberWatcher is already assigned
        // when it is attached here.
        this.addTextChangedListener(cardNumberWatcher);
    }

    public CardInputEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.addTextChangedListener(cardNumberWatcher);
    }

    /**
     * @return 获取不带空格的数字文本
     */
    public String getTextWithoutSpace() {
        // Removes every space, e.g. "1234 5678 9" gives "123456789".
        return super.getText().toString().replace(" ", "");
    }

    /**
     * 卡号输入辅助监听
     */
    private TextWatcher cardNumberWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s == null) {
                return;
            }

            // True when the edit ended before the end of the text, meaning an insertion or
            // deletion in the middle, e.g. start 2, count 1 in a 9-character text gives 3 < 9.
            boolean append = start + count < s.length()? true : false;
            // At the tail, regroup when several characters arrive at once or when the length is a
            // multiple of 5, e.g. typing a fifth digit into "1234" gives "12345", which becomes "1234 5".
            boolean replace = !append && s.length() > 0 && (s.length() % 5 == 0 || count > 1)? true : false;//查看是否为替换, 按照4-4-4-4的方式输入

            // Single-character edits at the tail that leave a length not divisible by 5 are left
            // as typed.
            if (append || replace) {
                String source = s.toString().replace(" ", "");
                StringBuilder sb = new StringBuilder();
                // Steps through the digits four at a time, e.g. "123456789" becomes "1234 5678 9".
                for (int i = 0; i < source.length(); i = i + 4) {
                    if (i > 0) {
                        sb.append(" ");
                    }

                    if (i + 4 <= source.length()) {
                        sb.append(source.substring(i, i + 4));
                    } else {
                        sb.append(source.substring(i, source.length()));
                    }
                }

                // The watcher is detached so that setText does not re-enter onTextChanged with the
                // rebuilt text; it is attached again after the cursor is placed.
                removeTextChangedListener(this);
                setText(sb);

                if (append && count <= 1) {
                    if (append) {
                        int offset = 0;

                        // count 0 is a mid-text deletion. For example, deleting the '5' at index 5
                        // of "1234 5678" gives start 5 and nextOffset 5. That is divisible by 5,
                        // so the cursor goes to 4, before the space.
                        if (count == 0) {//delete
                            offset = start - 1;
                            //offset - 1 : 前一个字符的位置, +1 后一个字符的位置
                            int nextOffset = offset + 1;

                            //如果后一个字符的光标移动到下一个空格的位置，光标前移1位
                            if (nextOffset % 5 == 0) {
                                setSelection(offset <= 0? 0 : offset);
                            } else {
                                setSelection(nextOffset > sb.length()? sb.length() : nextOffset);
                            }
                        } else {//append, 1char
                            // Inserting '0' at index 4 of "1234 5678" gives offset 5, the space
                            // slot. The text is rebuilt as "1234 0567 8", and the cursor jumps to
                            // 6, just after the new '0'.
                            offset = start + count;

                            //如果下一个字符还要新增的话，自动跳到下一个空格的位置。否则光标+1（与删除内容时，操作不一样）
                            if (offset % 5 == 0) {
                                int nextOffset = offset + 1;

                                // The cursor position is clamped so it never exceeds the rebuilt
                                // text's length.
                                setSelection(nextOffset >= sb.length()? sb.length() : nextOffset);
                            } else {
                                setSelection(offset);
                            }
                        }
                    }
                } else {
                    // Tail edits and multi-character edits put the cursor at the end. Any failure
                    // here is printed and swallowed, so the watcher is still re-attached
                    // afterwards.
                    try {
                        setSelection(sb.length());
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }

                addTextChangedListener(this);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };
}
