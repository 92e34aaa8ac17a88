/*
 * Shows a bottom sheet of remark tags in a two-column grid, pre-marking the tags the caller
 * already chose. Confirm hands the listener the adapter's joined tag string, or null when that
 * string is empty, plus the selected tag list, then dismisses. Cancel only dismisses.
 */
package dranonor.travel.passenger.view.dialog;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.data.entity.TagEntity;
import dranonor.travel.utils.ScreenUtils;
import dranonor.travel.view.dialog.BaseDialog;

public class RemarkDialog extends BaseDialog {

  @BindView(R.id.dialog_confirm_button) TextView tvRemarkConfirm;
  @BindView(R.id.recyclerView) RecyclerView recyclerView;

  private final RemarkSubmitListener listener;
  private RemarkTagAdapter adapter;

  public RemarkDialog(Context context,
                      ArrayList<TagEntity> remarkTagArray,
                      ArrayList<String> mySelectTags,
                      RemarkSubmitListener listener) {
    super(context, R.layout.dialog_remark);
    ButterKnife.bind(this, rootView);
    recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
    adapter = new RemarkTagAdapter(getContext());
    recyclerView.setAdapter(adapter);

    // Null arguments are skipped, leaving the grid empty or nothing pre-selected.
    if(remarkTagArray!=null) {
      adapter.setData(remarkTagArray);
    }

    if(mySelectTags!=null) {
      adapter.selectedTags.addAll(mySelectTags);
    }

    this.listener = listener;
    setWidth(ScreenUtils.getScreenWidth(context));
    // Sized to the screen below the status bar and pinned to the bottom.
    setHeight(ScreenUtils.getScreenHeight(context) - ScreenUtils.getStatusBarHeight(context));
    setEnterAnim(R.anim.dialog_selecter_in);
    setExitAnim(R.anim.dialog_selecter_out);
    getWindow().setGravity(Gravity.BOTTOM);
  }

  @OnClick({R.id.dialog_confirm_button, R.id.dialog_cancel_button})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.dialog_confirm_button:
        if(listener!=null) {
          // joinSelectedTags is called twice, so both calls must yield the same text. The list
          // passed is the adapter's own selectedTags.
          listener.onSubmit(TextUtils.isEmpty(adapter.joinSelectedTags()) ? null : adapter.joinSelectedTags(), adapter.selectedTags);
          // With a null listener, confirm does nothing, not even dismiss.
          dismissDialog();
        }
        break;
      case R.id.dialog_cancel_button:
        dismissDialog();
        break;
    }
  }

  public interface RemarkSubmitListener {
    void onSubmit(String selectedTags, ArrayList<String> selectedkeys);
  }
}
