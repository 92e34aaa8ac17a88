/*
 * A Dialog that either inflates a caller's layout or builds a rounded white alert layout in code,
 * then shows it in a window with no title and a transparent background. Clicks registered through
 * setClickListener are stored by view id and routed through this dialog's onClick, which calls the
 * listener and, with autoDismiss, closes the dialog after confirm or cancel. dismissDialog plays
 * the exit animation first and dismisses when it ends, with the closing flag blocking a second
 * start; show clears that flag. The text setters find views by id and make them visible, so the
 * layout must contain those ids.
 */
package dranonor.travel.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.AnimRes;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import dranonor.travel.base.R;
import dranonor.travel.utils.ScreenUtils;

/**
 * 对话框基类。
 * <p>
 * 子类传入布局: 布局铺满对话框, 通过 id 设置文字和点击 ({@link #setText}, {@link #setClickListener}),
 * 可设置宽高、显示和关闭的动画 ({@link #setEnterAnim}, {@link #setExitAnim}, 由 {@link #dismissDialog} 播放)。
 * <p>
 * 直接创建 ({@link #BaseDialog(Context, DialogType)}) 时是一个提示框: 标题、内容、取消和确定按钮
 * (id 为 dialog_title、dialog_content、dialog_cancel_button、dialog_confirm_button, 与子类布局相同),
 * 进度类型另有一个进度圈。提示框的按钮没有设置监听时点击即关闭。
 */
public class BaseDialog extends android.app.Dialog implements View.OnClickListener {

    /**
     * Selects the alert layout: ERROR_TYPE colours the content red, and PROGRESS_TYPE adds a
     * spinning bar and hides the button row.
     */
    public enum DialogType {
        NORMAL_TYPE, ERROR_TYPE, PROGRESS_TYPE
    }

    /**
     * 点击回调, 参数为所在的对话框
     */
    public interface DialogClickListener {
        void onClick(BaseDialog dialog);
    }

    /**
     * 对话框的根 View
     */
    protected View contentView;

    /**
     * 同 contentView
     */
    protected View rootView;

    /**
     * Animation resource id; 0 means no animation, and the same holds for exitAnim.
     */
    private int enterAnim;

    private int exitAnim;

    /**
     * Read only in onClick; off by default.
     */
    private boolean autoDismiss;

    /**
     * True while the exit animation plays, so repeated dismissDialog calls don't restart it.
     */
    private boolean closing;

    /**
     * Set only by the alert constructor for PROGRESS_TYPE; null otherwise.
     */
    private ProgressHelper progressHelper;

    /**
     * One listener per view id; registering an id again replaces the earlier listener.
     */
    private final SparseArray<DialogClickListener> clickListeners = new SparseArray<>();

    /**
     * @param layoutId 对话框的布局
     */
    public BaseDialog(Context context, @LayoutRes int layoutId) {
        super(context);
        // Inflated with no parent, so layout_ attributes on the layout's root are not applied; the
        // size comes from setWidth and setHeight.
        init(LayoutInflater.from(context).inflate(layoutId, null));
    }

    /**
     * 提示框
     */
    public BaseDialog(Context context, DialogType type) {
        super(context);
        init(createAlertView(context, type));
        // 80% of the screen width in pixels, e.g. 864 on a screen 1080 wide.
        setWidth((int) (ScreenUtils.getScreenWidth(context) * 0.8));
    }

    public BaseDialog(Context context) {
        this(context, DialogType.NORMAL_TYPE);
    }

    private void init(View view) {
        // Must come before setContentView, as the platform requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        contentView = view;
        rootView = view;
        setContentView(view);
        // Clears the window's own background so only the layout's background, such as the alert's
        // rounded white card, shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private View createAlertView(Context context, DialogType type) {
        int padding = ScreenUtils.dp2px(context, 20);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        // 20dp on three sides and half that at the bottom, under the buttons.
        layout.setPadding(padding, padding, padding, padding / 2);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(ScreenUtils.dp2px(context, 8));
        layout.setBackground(background);

        if (type == DialogType.PROGRESS_TYPE) {
            ProgressBar progressBar = new ProgressBar(context);
            progressBar.setIndeterminate(true);
            layout.addView(progressBar);
            // Added first so the bar sits above the title.
            progressHelper = new ProgressHelper(progressBar);
        }

        TextView title = new TextView(context);
        title.setId(R.id.dialog_title);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setTextColor(Color.BLACK);
        title.setGravity(Gravity.CENTER);
        // Hidden until setTitleText puts text in it; the content below works the same way.
        title.setVisibility(View.GONE);
        layout.addView(title);

        TextView content = new TextView(context);
        content.setId(R.id.dialog_content);
        content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        content.setTextColor(type == DialogType.ERROR_TYPE ? Color.RED : Color.DKGRAY);
        content.setGravity(Gravity.CENTER);
        content.setPadding(0, padding / 2, 0, padding / 2);
        content.setVisibility(View.GONE);
        layout.addView(content);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setGravity(Gravity.END);
        // The progress type shows no buttons at all.
        buttons.setVisibility(type == DialogType.PROGRESS_TYPE ? View.GONE : View.VISIBLE);
        Button cancel = new Button(context);
        cancel.setId(R.id.dialog_cancel_button);
        cancel.setText("取消");
        // Cancel starts hidden; setCancelText, setCancelListener or setNegativeVisible shows it.
        cancel.setVisibility(View.GONE);
        // Default close on click; setClickListener on the same id replaces this with the dialog's
        // own onClick, after which the button closes the dialog only when autoDismiss is true.
        cancel.setOnClickListener(v -> dismissDialog());
        buttons.addView(cancel);
        Button confirm = new Button(context);
        confirm.setId(R.id.dialog_confirm_button);
        confirm.setText("确定");
        confirm.setOnClickListener(v -> dismissDialog());
        buttons.addView(confirm);
        // MATCH_PARENT width so END gravity puts the buttons at the right edge.
        layout.addView(buttons, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    // ---------- 窗口 ----------

    public void setWidth(int width) {
        // The value is in pixels; the attributes are written back so the window picks up the
        // change.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = width;
        getWindow().setAttributes(params);
    }

    public void setHeight(int height) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.height = height;
        getWindow().setAttributes(params);
    }

    /**
     * 显示时播放的动画
     */
    public void setEnterAnim(@AnimRes int anim) {
        enterAnim = anim;
    }

    public void setEnterAnimation(@AnimRes int anim) {
        setEnterAnim(anim);
    }

    /**
     * {@link #dismissDialog} 关闭前播放的动画
     */
    public void setExitAnim(@AnimRes int anim) {
        exitAnim = anim;
    }

    public void setExitAnimation(@AnimRes int anim) {
        setExitAnim(anim);
    }

    /**
     * 点击对话框外部是否关闭
     */
    public void setOutsideCancelable(boolean cancelable) {
        setCanceledOnTouchOutside(cancelable);
    }

    public void setOutsideDismissible(boolean dismissible) {
        setOutsideCancelable(dismissible);
    }

    public void setCancelOnTouchOutside(boolean cancelable) {
        setOutsideCancelable(cancelable);
    }

    /**
     * 返回键是否关闭
     */
    public void setBackCancelable(boolean cancelable) {
        setCancelable(cancelable);
    }

    public void setBackDismissible(boolean dismissible) {
        setBackCancelable(dismissible);
    }

    public BaseDialog setDialogCancelable(boolean cancelable) {
        setCancelable(cancelable);
        return this;
    }

    public BaseDialog cancelable(boolean cancelable) {
        return setDialogCancelable(cancelable);
    }

    /**
     * 返回键和点击外部是否都关闭
     */
    public void setDismissible(boolean dismissible) {
        // Does what setBackCancelable and setOutsideCancelable do, in one call.
        setCancelable(dismissible);
        setCanceledOnTouchOutside(dismissible);
    }

    /**
     * 为 true 时, 确定和取消按钮 (dialog_confirm_button、dialog_cancel_button) 的点击回调之后关闭对话框;
     * 布局中其他 View 的点击 (如支付框的优惠券一栏) 不关闭
     */
    public void setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
    }

    @Override
    public void show() {
        // Reset so a dialog that was closed with the exit animation can be closed again after
        // being shown anew.
        closing = false;
        super.show();
        if (enterAnim != 0) {
            // Started after super.show, once the window is showing.
            contentView.startAnimation(AnimationUtils.loadAnimation(getContext(), enterAnim));
        }
    }

    /**
     * 播放关闭动画 (如果有) 后关闭
     */
    public void dismissDialog() {
        // Nothing to do when the dialog isn't showing or an exit animation is already running.
        if (closing || !isShowing()) {
            return;
        }
        if (exitAnim == 0) {
            dismiss();
            return;
        }
        closing = true;
        Animation animation = AnimationUtils.loadAnimation(getContext(), exitAnim);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The dismiss happens only once the animation ends, so the dialog stays on screen
                // while it plays.
                dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        contentView.startAnimation(animation);
    }

    public void close() {
        dismissDialog();
    }

    public void closeDialog() {
        dismissDialog();
    }

    public void dismissWithAnimation() {
        dismissDialog();
    }

    // ---------- 按 id 操作布局中的 View ----------

    @SuppressWarnings("unchecked")
    public <V extends View> V findView(@IdRes int id) {
        // Unchecked: the type is inferred at the call site, so a wrong type fails there with
        // ClassCastException; an unknown id gives null.
        return (V) findViewById(id);
    }

    public void setText(@IdRes int id, CharSequence text) {
        // Needs a TextView, or a subclass such as Button, with that id; an id that isn't in the
        // layout throws NullPointerException here.
        TextView view = findView(id);
        view.setText(text);
    }

    /**
     * 点击 id 为 viewId 的 View 时回调, 由 {@link #onClick(View)} 分发
     */
    public void setClickListener(@IdRes int viewId, DialogClickListener listener) {
        clickListeners.put(viewId, listener);
        // Throws NullPointerException if the layout has no view with that id. It replaces any
        // OnClickListener the view had, including the alert buttons' default close.
        findViewById(viewId).setOnClickListener(this);
    }

    /**
     * 回调点击的 View 的 DialogClickListener; 点击的是确定或取消按钮且设置了 autoDismiss 时随后关闭对话框
     */
    @Override
    public void onClick(View v) {
        // A click on a view with no stored listener does nothing.
        DialogClickListener listener = clickListeners.get(v.getId());
        if (listener != null) {
            listener.onClick(this);
            // Closes after the callback, so the callback can still read the dialog's views; clicks
            // on other ids never close the dialog.
            if (autoDismiss && (v.getId() == R.id.dialog_confirm_button || v.getId() == R.id.dialog_cancel_button)) {
                dismissDialog();
            }
        }
    }

    public void setOnClick(@IdRes int viewId, DialogClickListener listener) {
        setClickListener(viewId, listener);
    }

    public void setOnViewClick(@IdRes int viewId, DialogClickListener listener) {
        setClickListener(viewId, listener);
    }

    public void setOnClickListener(@IdRes int viewId, DialogClickListener listener) {
        setClickListener(viewId, listener);
    }

    // ---------- 标题、内容和按钮 ----------

    private BaseDialog showText(@IdRes int id, CharSequence text) {
        // Also makes the view visible, since the alert's title, content and cancel button start
        // hidden; this works for the buttons because Button is a TextView.
        TextView view = findView(id);
        view.setText(text);
        view.setVisibility(View.VISIBLE);
        return this;
    }

    public BaseDialog setTitleText(String title) {
        return showText(R.id.dialog_title, title);
    }

    public BaseDialog setTitle(String title) {
        return setTitleText(title);
    }

    public BaseDialog setContentText(String content) {
        return showText(R.id.dialog_content, content);
    }

    public BaseDialog setMessage(String message) {
        return setContentText(message);
    }

    public BaseDialog setConfirmText(String text) {
        return showText(R.id.dialog_confirm_button, text);
    }

    public BaseDialog setPositiveText(String text) {
        return setConfirmText(text);
    }

    public BaseDialog setCancelText(String text) {
        return showText(R.id.dialog_cancel_button, text);
    }

    public BaseDialog setNegativeText(String text) {
        return setCancelText(text);
    }

    public BaseDialog setConfirmListener(DialogClickListener listener) {
        setClickListener(R.id.dialog_confirm_button, listener);
        return this;
    }

    public BaseDialog setConfirmClickListener(DialogClickListener listener) {
        return setConfirmListener(listener);
    }

    public BaseDialog setPositiveListener(DialogClickListener listener) {
        return setConfirmListener(listener);
    }

    public BaseDialog setCancelListener(DialogClickListener listener) {
        setClickListener(R.id.dialog_cancel_button, listener);
        // Made visible here because the alert's cancel button starts hidden.
        findViewById(R.id.dialog_cancel_button).setVisibility(View.VISIBLE);
        return this;
    }

    public BaseDialog setNegativeListener(DialogClickListener listener) {
        return setCancelListener(listener);
    }

    public BaseDialog setPositiveVisible(boolean visible) {
        // GONE rather than INVISIBLE, so the hidden button leaves no gap.
        findViewById(R.id.dialog_confirm_button).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public BaseDialog setNegativeVisible(boolean visible) {
        findViewById(R.id.dialog_cancel_button).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * 进度类型的提示框的进度圈, 其他类型为 null
     */
    public ProgressHelper getProgressHelper() {
        return progressHelper;
    }

    public static class ProgressHelper {

        private final ProgressBar progressBar;

        /**
         * Package-private, so instances come only from the alert constructor.
         */
        ProgressHelper(ProgressBar progressBar) {
            this.progressBar = progressBar;
        }

        public void setBarColor(int color) {
            // SRC_IN keeps the drawable's shape and replaces its colour with the given one.
            progressBar.getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }
}
