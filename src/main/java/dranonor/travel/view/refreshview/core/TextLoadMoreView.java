/*
 * Provides the default load-more footer: a single TextView whose text switches between fixed hints
 * for the idle, loading, complete and no-more states. Size and text style are applied each time
 * the view attaches to a window, because a freshly created view has layout params only after a
 * parent adds it.
 */
package dranonor.travel.view.refreshview.core;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import dranonor.travel.utils.ScreenUtils;

/**
 * 默认的 LoadMoreView 为垂直居中的 Text，可自己实现 LoadMoreView 自定义
 */

public class TextLoadMoreView implements LoadMoreView {

    private TextView textView;

    public TextLoadMoreView(final Context context) {
        textView = new TextView(context);

        textView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
                // Sets a 48 dp height and full width, with centred 14 sp text.
                ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
                layoutParams.height = ScreenUtils.dp2px(context, 48f);
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                textView.setGravity(Gravity.CENTER);
                textView.setLayoutParams(layoutParams);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            }

            @Override
            public void onViewDetachedFromWindow(View view) {

            }
        });
    }

    @Override
    public View getView() {
        return textView;
    }

    @Override
    public void reset() {
        textView.setText("上拉加载更多");
    }

    @Override
    public void showLoading() {
        textView.setVisibility(View.VISIBLE);
        textView.setText("加载中...");
    }

    @Override
    public void showLoadComplete() {
        textView.setText("加载完成");
    }

    @Override
    public void showNoMore() {
        textView.setText("没有更多了");
    }

    @Override
    public void hideHint() {
        textView.setText("");
        // Only showLoading makes the view visible again. After hideHint, reset, showLoadComplete
        // and showNoMore change text that stays hidden.
        textView.setVisibility(View.GONE);
    }

}
