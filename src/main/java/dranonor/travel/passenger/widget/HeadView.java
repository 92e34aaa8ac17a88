package dranonor.travel.passenger.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.util.StatusBarUtils;

/**
 * The title bar of a screen (layout view_head): a back button that closes the screen, the title
 * and a right action shown as text or as an icon. The layout sets them with the attributes
 * hv_title, hv_right_text and hv_right_image; the right text shows when it has one, the icon
 * when it has one.
 */
public class HeadView extends RelativeLayout {

    public interface OnRightClickListener {
        void onRightClick();
    }

    private final ImageView imgLeft;
    private final TextView txTitle;
    private final TextView txRight;
    private final ImageView imgRight;

    public HeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_head, this, true);
        imgLeft = findViewById(R.id.img_head_left);
        txTitle = findViewById(R.id.tx_head_title);
        txRight = findViewById(R.id.tx_head_right);
        imgRight = findViewById(R.id.img_head_right);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HeadView);
        txTitle.setText(a.getString(R.styleable.HeadView_hv_title));
        String rightText = a.getString(R.styleable.HeadView_hv_right_text);
        if (!TextUtils.isEmpty(rightText)) {
            txRight.setText(rightText);
            txRight.setVisibility(VISIBLE);
        }
        Drawable rightImage = a.getDrawable(R.styleable.HeadView_hv_right_image);
        if (rightImage != null) {
            imgRight.setImageDrawable(rightImage);
            imgRight.setVisibility(VISIBLE);
        }
        a.recycle();

        imgLeft.setOnClickListener(this::closeScreen);
    }

    private void closeScreen(View view) {
        Activity activity = findActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    private Activity findActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public void setTitle(String title) {
        txTitle.setText(title);
    }

    public void setTitle(@StringRes int title) {
        txTitle.setText(title);
    }

    /**
     * Both the right text and the right icon call listener.
     */
    public void setOnRightClickListener(OnRightClickListener listener) {
        OnClickListener click = v -> listener.onRightClick();
        txRight.setOnClickListener(click);
        imgRight.setOnClickListener(click);
    }

    public void setRightTxtVisibility(boolean visible) {
        txRight.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setRightImageVisibility(boolean visible) {
        imgRight.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * For a screen drawn under a transparent status bar: moves the bar's content below the
     * status bar.
     */
    public void init() {
        StatusBarUtils.setPadding(this);
    }
}
