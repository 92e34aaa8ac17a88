/*
 * Shows a full-width popup below an anchor, holding a three-column grid of business entries. On
 * show, the grid slides down while a background view fades in; on hide, it slides back up while
 * the background fades out. The popup and its grid are built once in the constructor, and show and
 * hide only run the animations. The popup is shown as the background fade starts and dismissed
 * when that fade ends. Tapping an entry hides the popup and then passes the entry to the listener,
 * while the close icon and the background only hide it.
 */
package dranonor.travel.passenger.view.dialog;

import android.animation.Animator;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.data.entity.BusinessEntity;
import dranonor.travel.utils.GridItemDecoration;

public class PopBusinessLayout {

    /**
     * May be null; item clicks still hide the popup.
     */
    private final BusinessItemListener listener;

  @BindView(R.id.iv_close) ImageView ivClose;
  @BindView(R.id.fl_title) FrameLayout flTitle;
  @BindView(R.id.rv_business) RecyclerView rvBusiness;
  @BindView(R.id.viewBg)
  View viewBg;

  /**
   * Set once in the constructor.
   */
  private PopupWindow popupWindow;


  public interface BusinessItemListener {
    void onBusinessItemClick(BusinessEntity businessEntity);
  }

  public PopBusinessLayout(Context context, List<BusinessEntity> businessEntities, BusinessItemListener listener) {
    this.listener = listener;
     createPopup(context, businessEntities);
  }

  /**
   * The returned window is also stored in popupWindow, which show and hide rely on.
   */
  private PopupWindow createPopup(Context context, List<BusinessEntity> businessEntities) {
    View mainView = LayoutInflater.from(context).inflate(R.layout.pop_business_more, null);
    popupWindow = new PopupWindow(mainView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    popupWindow.setTouchable(true);
    popupWindow.setFocusable(true);
    popupWindow.setOutsideTouchable(false);
    popupWindow.setAnimationStyle(R.style.PopWindowFromTopAnimation);

    // Binding must come before the grid setup below, which uses rvBusiness.
    ButterKnife.bind(this, mainView);
    rvBusiness.setLayoutManager(new GridLayoutManager(context, 3));
    BusinessAdapter mPhotosAdapter = new BusinessAdapter(context, businessEntities);
    rvBusiness.addItemDecoration(new GridItemDecoration(context));
    rvBusiness.setAdapter(mPhotosAdapter);
    // Posted so it runs after layout. Before that, getHeight returns 0 and the grid would not
    // start above its slot.
    rvBusiness.post(this::hideOffscreen);
    mPhotosAdapter.setOnItemClickListener(this::onBusinessItemClicked);
    return popupWindow;
  }

  private void hideOffscreen() {
    rvBusiness.setTranslationY(-rvBusiness.getHeight());
  }
  private void onBusinessItemClicked(int position, View view, BusinessEntity businessEntity) {
    hide();
    if(listener!=null){
      listener.onBusinessItemClick(businessEntity);
    }
  }

  @OnClick({R.id.iv_close, R.id.viewBg})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_close:
        hide();
        break;
      case R.id.viewBg:
         hide();
        break;
    }
  }

  public void hide() {
    if(popupWindow == null){
      return;
    }
    hideAnimated();
  }

  public void show(View anchor) {
    if(popupWindow == null){
      return;
    }
    showAnimated(anchor);
  }

  private void showAnimated(View anchor) {
    flTitle.setVisibility(View.VISIBLE);
    rvBusiness.setVisibility(View.VISIBLE);
    // Slides from its hidden offset of minus its height back to 0 while fading to fully opaque.
    rvBusiness.animate()
        .translationY(0)
        .alpha(1)
        .setInterpolator(new DecelerateInterpolator())
        .start();

    viewBg.animate()
        .alpha(1)
        .setInterpolator(new DecelerateInterpolator())
        .setListener(new Animator.AnimatorListener() {
          @Override
          public void onAnimationStart(Animator animator) {
            // The window is added only when the background fade starts, after the grid's slide has
            // already been started.
            popupWindow.showAsDropDown(anchor);
            popupWindow.update();
          }
          @Override
          public void onAnimationEnd(Animator animator) { }
          @Override
          public void onAnimationCancel(Animator animator) { }
          @Override
          public void onAnimationRepeat(Animator animator) { }
        })
        .start();
  }

  private void hideAnimated() {
    flTitle.setVisibility(View.GONE);
    rvBusiness.animate()
        .translationY(-rvBusiness.getHeight())
        .alpha(0)
        .setInterpolator(new DecelerateInterpolator())
        .start();

    viewBg.animate()
        .alpha(0)
        .setInterpolator(new DecelerateInterpolator())
        .setListener(new Animator.AnimatorListener() {
          @Override
          public void onAnimationStart(Animator animator) { }
          @Override
          public void onAnimationEnd(Animator animator) {
             // Dismissing on end keeps the fade-out visible.
             popupWindow.dismiss();
          }
          @Override
          public void onAnimationCancel(Animator animator) {}
          @Override
          public void onAnimationRepeat(Animator animator) {}
        })
        .start();
  }

}
