/*
 * Fills a ViewFlipper with either four fixed advertisement views or up to two order-status views,
 * and makes the flipper's width follow the width of whichever child is shown. Each added child
 * gets a posted MeasureRunnable that later fixes its layout width to its unconstrained measured
 * width. Both setup methods clear the flipper first and then install the same in-animation
 * listener, which animates the flipper's width from the outgoing child's width to the incoming
 * child's. The flipper must already have an in-animation set, since both methods call
 * getInAnimation() without a null check.
 */
package dranonor.travel.passenger.module.home.special;

import android.animation.ValueAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.data.entity.HomeOrderEntity;
import dranonor.travel.passenger.view.SafeViewFlipper;

public class FlipperHelper {

    /**
     * Defers measureView to a posted message on the UI thread, so sizing runs after the setup code
     * has added the view to the flipper.
     */
    static class MeasureRunnable implements Runnable {
        private final View view;

        MeasureRunnable(View view) {
            this.view = view;
        }

        @Override
        public void run() {
            FlipperHelper.measureView(this.view);
        }
    }

    private static void measureView(View view) {
        // makeMeasureSpec(0, 0) means size 0 with mode UNSPECIFIED, so the view reports its
        // natural width. For example, a row needing 240px measures 240, and its params width
        // becomes 240.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
        // Not null here because the view was inflated with the flipper as parent and added to it
        // before the runnable was posted.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = view.getMeasuredWidth();
        view.setLayoutParams(params);
    }

    public static void setupAdvertisements(ViewFlipper viewFlipper) {
        // Clearing first keeps repeated calls from stacking duplicate children.
        viewFlipper.removeAllViews();
        View viewOne = LayoutInflater.from(viewFlipper.getContext()).inflate(R.layout.view_advertisement_one, viewFlipper, false);
        View viewTwo = LayoutInflater.from(viewFlipper.getContext()).inflate(R.layout.view_advertisement_two, viewFlipper, false);
        View viewThree = LayoutInflater.from(viewFlipper.getContext()).inflate(R.layout.view_advertisement_three, viewFlipper, false);
        View viewFour = LayoutInflater.from(viewFlipper.getContext()).inflate(R.layout.view_advertisement_four, viewFlipper, false);
        // The order of the addView calls sets the flip order: one, two, three, four.
        viewFlipper.addView(viewOne);
        viewFlipper.addView(viewTwo);
        viewFlipper.addView(viewThree);
        viewFlipper.addView(viewFour);
        viewOne.post(new MeasureRunnable(viewOne));
        viewTwo.post(new MeasureRunnable(viewTwo));
        viewThree.post(new MeasureRunnable(viewThree));
        viewFour.post(new MeasureRunnable(viewFour));
        // An Animation keeps a single listener, so this replaces any listener set by an earlier
        // call, including one from setupOrderStates.
        viewFlipper.getInAnimation().setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The start width is the flipper's current measured width or, for a
                // SafeViewFlipper, the measured width of the child being left.
                int startValue = viewFlipper.getMeasuredWidth();
                if (viewFlipper instanceof SafeViewFlipper) {
                    startValue = ((SafeViewFlipper) viewFlipper).getPrevChildView().getMeasuredWidth();
                }
                View childView = viewFlipper.getCurrentView();
                // Measuring unconstrained gives the incoming child's natural width as the end
                // value; an outgoing child of 180px and an incoming one of 260px animate the width
                // from 180 to 260.
                childView.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
                ValueAnimator animator = ValueAnimator.ofInt(startValue, childView.getMeasuredWidth());
                // AccelerateInterpolator makes the width change slowly at first and fastest near
                // the end. The duration comes from the flipper_anim_duration integer resource, in
                // milliseconds.
                animator.setInterpolator(new AccelerateInterpolator());
                animator.setDuration(viewFlipper.getContext().getResources().getInteger(R.integer.flipper_anim_duration));
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        Integer value = (Integer) animation.getAnimatedValue();
                        ViewGroup.LayoutParams params = viewFlipper.getLayoutParams();
                        // Writing the params back with setLayoutParams on each frame makes the
                        // flipper lay out again at the new width.
                        params.width = value;
                        viewFlipper.setLayoutParams(params);
                    }
                });
                animator.start();
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    public static void setupOrderStates(ViewFlipper viewFlipper, List<HomeOrderEntity> entities) {
        // Cleared even for a null list, so a null list leaves the flipper empty while the listener
        // below is still installed.
        viewFlipper.removeAllViews();
        if (entities != null) {
            // Only lists of exactly one or two entries add views; empty lists and lists of three
            // or more leave the flipper empty.
            if (entities.size() == 1) {
                String prefix = "";
                // A getTypeSelf() of 2 puts a fixed prefix before the status text.
                if (entities.get(0).getTypeSelf() == 2) {
                    prefix = "【代叫】";
                }
                View viewOne = LayoutInflater.from(viewFlipper.getContext()).inflate(R.layout.view_states_one, viewFlipper, false);
                TextView titleOne = (TextView) viewOne.findViewById(R.id.tv_title);
                // Statuses 1 to 4 pick waiting_order, ongoing_order, unpay_order and togo_order.
                // Any other status inflates the view but never adds it to the flipper.
                if (entities.get(0).getStatus() == 1) {
                    titleOne.setText(prefix + viewFlipper.getContext().getResources().getString(R.string.waiting_order));
                    viewFlipper.addView(viewOne);
                    viewOne.post(new MeasureRunnable(viewOne));
                } else if (entities.get(0).getStatus() == 2) {
                    titleOne.setText(prefix + viewFlipper.getContext().getResources().getString(R.string.ongoing_order));
                    viewFlipper.addView(viewOne);
                    viewOne.post(new MeasureRunnable(viewOne));
                } else if (entities.get(0).getStatus() == 3) {
                    titleOne.setText(prefix + viewFlipper.getContext().getResources().getString(R.string.unpay_order));
                    viewFlipper.addView(viewOne);
                    viewOne.post(new MeasureRunnable(viewOne));
                } else if (entities.get(0).getStatus() == 4) {
                    titleOne.setText(prefix + viewFlipper.getContext().getResources().getString(R.string.togo_order));
                    viewFlipper.addView(viewOne);
                    viewOne.post(new MeasureRunnable(viewOne));
                }
            } else if (entities.size() == 2) {
                String prefix1 = "";
                if (entities.get(0).getTypeSelf() == 2) {
                    prefix1 = "【代叫】";
                }
                // The first entity always uses view_states_one and the second view_states_two.
                View viewOne2 = LayoutInflater.from(viewFlipper.getContext()).inflate(R.layout.view_states_one, viewFlipper, false);
                View viewTwo = LayoutInflater.from(viewFlipper.getContext()).inflate(R.layout.view_states_two, viewFlipper, false);
                TextView titleOne2 = (TextView) viewOne2.findViewById(R.id.tv_title);
                TextView titleTwo = (TextView) viewTwo.findViewById(R.id.tv_title);
                if (entities.get(0).getStatus() == 1) {
                    titleOne2.setText(prefix1 + viewFlipper.getContext().getResources().getString(R.string.waiting_order));
                    viewFlipper.addView(viewOne2);
                    viewOne2.post(new MeasureRunnable(viewOne2));
                } else if (entities.get(0).getStatus() == 2) {
                    titleOne2.setText(prefix1 + viewFlipper.getContext().getResources().getString(R.string.ongoing_order));
                    viewFlipper.addView(viewOne2);
                    viewOne2.post(new MeasureRunnable(viewOne2));
                } else if (entities.get(0).getStatus() == 3) {
                    titleOne2.setText(prefix1 + viewFlipper.getContext().getResources().getString(R.string.unpay_order));
                    viewFlipper.addView(viewOne2);
                    viewOne2.post(new MeasureRunnable(viewOne2));
                } else if (entities.get(0).getStatus() == 4) {
                    titleOne2.setText(prefix1 + viewFlipper.getContext().getResources().getString(R.string.togo_order));
                    viewFlipper.addView(viewOne2);
                    viewOne2.post(new MeasureRunnable(viewOne2));
                }
                String prefix2 = "";
                if (entities.get(1).getTypeSelf() == 2) {
                    prefix2 = "【代叫】";
                }
                // Added after the first entity's view, so the flip order follows the list. If the
                // first status is outside 1 to 4, this view becomes the only child.
                if (entities.get(1).getStatus() == 1) {
                    titleTwo.setText(prefix2 + viewFlipper.getContext().getResources().getString(R.string.waiting_order));
                    viewFlipper.addView(viewTwo);
                    viewTwo.post(new MeasureRunnable(viewTwo));
                } else if (entities.get(1).getStatus() == 2) {
                    titleTwo.setText(prefix2 + viewFlipper.getContext().getResources().getString(R.string.ongoing_order));
                    viewFlipper.addView(viewTwo);
                    viewTwo.post(new MeasureRunnable(viewTwo));
                } else if (entities.get(1).getStatus() == 3) {
                    titleTwo.setText(prefix2 + viewFlipper.getContext().getResources().getString(R.string.unpay_order));
                    viewFlipper.addView(viewTwo);
                    viewTwo.post(new MeasureRunnable(viewTwo));
                } else if (entities.get(1).getStatus() == 4) {
                    titleTwo.setText(prefix2 + viewFlipper.getContext().getResources().getString(R.string.togo_order));
                    viewFlipper.addView(viewTwo);
                    viewTwo.post(new MeasureRunnable(viewTwo));
                }
            }
        }
        // The same width animation as in setupAdvertisements, installed even when no child was
        // added.
        viewFlipper.getInAnimation().setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                int startValue = viewFlipper.getMeasuredWidth();
                if (viewFlipper instanceof SafeViewFlipper) {
                    startValue = ((SafeViewFlipper) viewFlipper).getPrevChildView().getMeasuredWidth();
                }
                View childView = viewFlipper.getCurrentView();
                childView.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
                ValueAnimator animator = ValueAnimator.ofInt(startValue, childView.getMeasuredWidth());
                animator.setInterpolator(new AccelerateInterpolator());
                animator.setDuration(viewFlipper.getContext().getResources().getInteger(R.integer.flipper_anim_duration));
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        Integer value = (Integer) animation.getAnimatedValue();
                        ViewGroup.LayoutParams params = viewFlipper.getLayoutParams();
                        params.width = value;
                        viewFlipper.setLayoutParams(params);
                    }
                });
                animator.start();
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }
}
