package dranonor.travel.passenger.widget.codeinput;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

/**
 * The verification code input: up to four digits (the length VerifyCodePresenter accepts),
 * reporting the whole code once the fourth digit is entered.
 */
public class VerifyEditText extends AppCompatEditText {

    private static final int CODE_LENGTH = 4;

    private OnInputCompleteListener listener;

    public interface OnInputCompleteListener {
        void onInputComplete(VerifyEditText input, String content);
    }

    public VerifyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == CODE_LENGTH && listener != null) {
                    listener.onInputComplete(VerifyEditText.this, getContent());
                }
            }
        });
    }

    /**
     * The digits entered so far.
     */
    public String getContent() {
        return getText().toString();
    }

    /**
     * Replaces the listener set before (the code screen sets it again on every countdown tick).
     */
    public void setInputCompleteListener(OnInputCompleteListener listener) {
        this.listener = listener;
    }
}
