package dranonor.travel.passenger.widget.codeinput;

import android.content.Context;
import android.util.AttributeSet;

import dranonor.travel.passenger.widget.CodeInputView;

/**
 * The six-field verification code input of CodeInputView, reporting the whole code when the last
 * field is filled.
 */
public class VerifyEditText extends CodeInputView {

    public interface OnInputCompleteListener {
        void onInputComplete(VerifyEditText input, String content);
    }

    public VerifyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The digits entered so far, in field order.
     */
    public String getContent() {
        return getVerificationCode();
    }

    public void setInputCompleteListener(OnInputCompleteListener listener) {
        setCodeInputListener(() -> listener.onInputComplete(this, getContent()));
    }
}
