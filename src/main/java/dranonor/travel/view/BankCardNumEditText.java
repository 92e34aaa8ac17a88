/*
 * Adds nothing to CardInputEditText: its three constructors forward their arguments unchanged, so
 * all behaviour comes from that superclass.
 */
package dranonor.travel.view;

import android.content.Context;
import android.util.AttributeSet;

import dranonor.travel.passenger.view.CardInputEditText;

/**
 * 银行卡号输入框: 即 {@link CardInputEditText}, 每四位加一个空格, {@link #getTextWithoutSpace()} 取不带空格的卡号
 */
public class BankCardNumEditText extends CardInputEditText {

    public BankCardNumEditText(Context context) {
        super(context);
    }

    public BankCardNumEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BankCardNumEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
