/*
 * Builds and drives the header of the special-car home screen inside a ScrollLayout list. The
 * header holds a tab strip for ride modes, a time or passenger picker, origin and destination
 * rows, and advertisement and order-state flippers. User actions become presenter calls or
 * activity launches, and the presenter pushes data back through the setters here. setupTabs
 * rebuilds the tabs from the business typeTime. Each tab selection and each showOrders call remaps
 * stateMode, the open state the scroll layout moves to. A location check guards the address and
 * airport actions, and a delayed runnable calls presenter.clearInput shortly after construction.
 */
package dranonor.travel.passenger.module.home.special;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.model.LatLng;
import com.lihang.ShadowLayout;

import java.util.ArrayList;
import java.util.List;

import dranonor.travel.network.RetrofitRequestTool;
import dranonor.travel.passenger.R;
import dranonor.travel.passenger.car.AddressType;
import dranonor.travel.passenger.event.MapEvent;
import dranonor.travel.passenger.data.entity.BusinessEntity;
import dranonor.travel.passenger.data.entity.HomeOrderEntity;
import dranonor.travel.passenger.module.address.selectaddress.SelectAddressActivity;
import dranonor.travel.passenger.module.airport.AirportActivity;
import dranonor.travel.passenger.module.home.MainActivity;
import dranonor.travel.passenger.module.home.passenger.ChangePassengerDialog;
import dranonor.travel.passenger.module.home.scrolllayout.ContentListView;
import dranonor.travel.passenger.module.home.scrolllayout.HomeServiceAdapter;
import dranonor.travel.passenger.module.home.scrolllayout.ScrollLayout;
import dranonor.travel.passenger.module.login.loginnew.LoginNewActivity;
import dranonor.travel.passenger.module.menu.safety.SafetyActivity;
import dranonor.travel.passenger.module.order.detail.OrderDetailActivity;
import dranonor.travel.passenger.module.order.detail.special.SpecialInfoActivity;
import dranonor.travel.passenger.module.vo.AddressVO;
import dranonor.travel.passenger.module.vo.LocationVO;
import dranonor.travel.passenger.module.vo.PassengerVO;
import dranonor.travel.passenger.view.dialog.TwoButtonDialog;
import dranonor.travel.passenger.view.dialog.datetime.FlexDateTimeDialog;
import dranonor.travel.passenger.widget.HeadView;
import dranonor.travel.utils.DateUtils;
import dranonor.travel.utils.LocationEnabledChecker;
import dranonor.travel.utils.Logger;
import dranonor.travel.utils.ScreenUtils;
import dranonor.travel.view.dialog.BaseDialog;

/**
 * Both flyco tab callbacks are empty. Tab events arrive through the support TabLayout listener
 * registered in initView.
 */
public class SpecialHomeHolder implements com.flyco.tablayout.listener.OnTabSelectListener {

    @BindView(R.id.list_view) ContentListView listView;
    @BindView(R.id.head_down) HeadView headDown;
    @BindView(R.id.ll_content) LinearLayout ll_content;
    @BindView(R.id.scroll_down_layout) ScrollLayout mScrollLayout;

    /**
     * These header views are looked up by hand in initView because they live in the inflated list
     * header, not in rootView, which ButterKnife binds.
     */
    ImageView timeIcon, locateIcon, barrierFreeIcon;
    TextView timeText, originText, destText, statesText, stateCatText, noticeText;
    LinearLayout timeLayout, originLayout, addressLayout, stateLayout, timeContainer, infoLayout;
    ViewFlipper topFlipper, stateFlipper;
    TabLayout tabLayout;
    ShadowLayout stateShadow;

    private final View rootView;
    private final SpecialHomePresenter presenter;
    private final SpecialHomeFragment fragment;

    /**
     * Last start time chosen or pushed in, in epoch milliseconds. The date-time dialog opens at
     * this value, and 0 means no explicit time has been set.
     */
    private long startTime;
    /**
     * Index of the selected tab, kept in range by selectTab. Click handlers read this tab's tag to
     * decide what to do.
     */
    private int tabPosition = 0;
    private int stateMode = 0; // open state passed to mScrollLayout.setToOpen
    private int serviceType = 0; // 0: common, 1: barrier-free
    /**
     * True until the first onTabSelected finishes, so the first selection resets the scroll layout
     * to its default instead of opening it at stateMode.
     */
    private boolean firstSelect = true;

    /**
     * Set by the presenter through setLocating. While true, the destination row refuses to open so
     * the origin can finish resolving.
     */
    private boolean locating;
    private BaseDialog locationDialog;
    /**
     * typeTime the current tabs were built for. Zero is never treated as a cached value, so
     * setupTabs(0) always rebuilds.
     */
    private int lastTypeTime;

    public SpecialHomeHolder(View rootView, SpecialHomePresenter presenter, SpecialHomeFragment fragment) {
        this.rootView = rootView;
        this.presenter = presenter;
        this.fragment = fragment;

        ButterKnife.bind(this, this.rootView);
        initView();
        // locateRunnable is a field initializer, so it is already set before this constructor body
        // runs. cancelLocate can withdraw it if it has not fired within the 200 ms.
        this.rootView.postDelayed(locateRunnable, 200);
    }

    private void initView() {
        // The header is inflated with listView as parent but not attached, so its layout params
        // fit the list. It is added later as the list header.
        View headerView = LayoutInflater.from(fragment.getContext()).inflate(R.layout.lay_taxi_home_1, listView, false);
        timeIcon = headerView.findViewById(R.id.iv_home_time);
        timeText = headerView.findViewById(R.id.tv_home_time);
        originText = headerView.findViewById(R.id.tv_home_origin_address);
        originLayout = headerView.findViewById(R.id.ll_home_origin_address);
        destText = headerView.findViewById(R.id.tv_home_dest_address);
        addressLayout = headerView.findViewById(R.id.ll_taxi_home_address_lay);
        tabLayout = headerView.findViewById(R.id.tl_now_booking);
        locateIcon = headerView.findViewById(R.id.iv_home_locate);
        timeLayout = headerView.findViewById(R.id.ll_taxi_home_time_lay);
        topFlipper = headerView.findViewById(R.id.vf);
        stateFlipper = headerView.findViewById(R.id.sf_state);
        timeContainer = headerView.findViewById(R.id.ll_home_time);
        statesText = headerView.findViewById(R.id.tv_home_states);
        stateShadow = headerView.findViewById(R.id.sl_taxi_home_state);
        stateCatText = headerView.findViewById(R.id.tv_home_state_cat);
        stateLayout = headerView.findViewById(R.id.ll_taxi_home_state);
        infoLayout = headerView.findViewById(R.id.ll_info);
        barrierFreeIcon = headerView.findViewById(R.id.iv_barrierfree);
        noticeText = headerView.findViewById(R.id.tv_notice);

        bindItemClicks(headerView);

        headerView.findViewById(R.id.ll_safe_center).setOnClickListener(v -> {
            // An empty token means no session, so the safety center needs a login first.
            if (TextUtils.isEmpty(RetrofitRequestTool.getToken(presenter.prefs))) {
                fragment.goToLogin();
            } else {
                SafetyActivity.start(fragment.getContext());
            }
        });
        timeContainer.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // On the call-for-someone tab this row holds the chosen passenger rather than a
                // time, so a tap picks a passenger. Logged-out users are sent to login first.
                if ("代叫".equalsIgnoreCase(tabLayout.getTabAt(tabPosition).getTag().toString())) {
                    if (presenter.isLoggedIn()) {
                        ChangePassengerDialog.newInstance().show(fragment.requireFragmentManager(), "change_passenger");
                    } else {
                        LoginNewActivity.start(fragment.getContext());
                    }
                } else {
                    // On every other tab the row is a start-time picker that opens at the current
                    // startTime.
                    new FlexDateTimeDialog(fragment.getContext(),
                            fragment.getString(R.string.select_start_time),
                            "起点当地时间",
                            startTime,
                            true,
                            this::onTimeSelected
                    ).show();
                }
            }

            // A null result is treated as depart now. The field gets the current clock, but the
            // presenter is given 0 so it can show the immediate case instead of a fixed timestamp.
            private void onTimeSelected(Long time) {
                if (time == null) {
                    startTime = System.currentTimeMillis();
                    presenter.showTime(0L);
                } else {
                    startTime = time;
                    presenter.showTime(time);
                }
            }
        });

        originLayout.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // checkLocationPermission returns true when location is off and it has shown the
                // settings dialog, so the click stops there.
                if (checkLocationPermission()) return;
                SelectAddressActivity.start(fragment.getContext(), AddressType.ORIGIN);
            }
        });
        headerView.findViewById(R.id.rl_home_dest_address).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (checkLocationPermission()) return;
                // Checks run in this order: default business (city not open), origin still
                // locating, fragment disabled, then tab rules. Only the first failing check shows
                // its message.
                if (presenter.homeState.getBusiness() != null && presenter.homeState.getBusiness().isDefault()) {
                    fragment.showToast(R.string.city_not_open);
                } else if (locating) {
                    fragment.toast("正在获取起点信息，请稍等");
                } else if (!fragment.enabled) {
                    fragment.toast("当前城市暂未开通");
                } else {
                    // timeText holds the passenger mobile on this tab (see showPassenger). Empty
                    // text means no passenger is picked yet, so the destination cannot be chosen.
                    if ("代叫".equalsIgnoreCase(tabLayout.getTabAt(tabPosition).getTag().toString())
                            && TextUtils.isEmpty(timeText.getText().toString())) {

                        fragment.showToast(R.string.please_select_the_passenger);
                        return;
                    }
                    // On the booking tab the time shown is reset to the presenter's expire time
                    // and a flag is raised before moving to destination selection.
                    if ("预约".equalsIgnoreCase(tabLayout.getTabAt(tabPosition).getTag().toString())) {
                        presenter.showTime(presenter.homeState.getExpireTime());
                        presenter.setFlag(true);
                    }
                    // serviceType is 0 or 1, so barrier-free mode passes a different value here
                    // than the other tabs.
                    presenter.homeState.setMapPaddingTop(serviceType);
                    SelectAddressActivity.start(fragment.getContext(), AddressType.DESTINATION);
                }
            }
        });
        locateIcon.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Re-centering on the user's location needs location to be on, like the address
                // rows.
                if (checkLocationPermission()) return;
                presenter.clearInput();
            }
        });
        listView.addHeaderView(headerView);

        // The service list sits under the header; its rows come from HomeServiceAdapter.
        listView.setAdapter(new HomeServiceAdapter(fragment.getContext()));

        // Only the finished states matter here. Fully opened and exited each post their own
        // MapEvent code, and the progress callbacks are unused.
        mScrollLayout.setOnScrollChangedListener(new ScrollLayout.OnScrollChangedListener() {
            @Override public void onScrollFinished(ScrollLayout.ScrollState scrollState) {
                if (scrollState == ScrollLayout.ScrollState.OPENED) {
                    org.greenrobot.eventbus.EventBus.getDefault().post(new MapEvent(503, 6));
                } else if (scrollState == ScrollLayout.ScrollState.EXIT) {
                    org.greenrobot.eventbus.EventBus.getDefault().post(new MapEvent(503, 3));
                }
            }

            @Override public void onScrollProgressChanged(float v) {

            }

            @Override public void onScrollChanged(int i) {

            }
        });
        // A transparent ripple removes the tab press highlight.
        tabLayout.setTabRippleColor(ColorStateList.valueOf(fragment.getContext().getResources().getColor(R.color.transparent)));

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // selectTab records the index. Calling select() on the tab that is already
                // selected goes to onTabReselected, which is empty, so this does not recurse.
                selectTab(tab.getPosition());
                // Every selection first resets to a plain, non-barrier-free order. The
                // barrier-free branch below sets these back.
                serviceType = 0;
                infoLayout.setVisibility(View.VISIBLE);
                barrierFreeIcon.setVisibility(View.GONE);
                presenter.homeState.setOrderType(0);
                if ("现在".equalsIgnoreCase(tab.getTag().toString())) {
                    presenter.showNoData();
                    timeContainer.setVisibility(View.GONE);

                    // stateMode pairs a tab family with whether an order card is shown: 0/2 for
                    // now, 1/3 for booking and calling for someone, 4/5 for barrier-free, with the
                    // higher value when a card is shown. This branch moves to the now pair and
                    // keeps the card part, so 3 becomes 2 and 4 becomes 0.
                    if (stateMode == 0) stateMode = 0;
                    else if (stateMode == 1) stateMode = 0;
                    else if (stateMode == 2) stateMode = 2;
                    else if (stateMode == 3) stateMode = 2;
                    else if (stateMode == 4) stateMode = 0;
                    else if (stateMode == 5) stateMode = 2;
                } else if ("预约".equalsIgnoreCase(tab.getTag().toString())) {
                    // The booking tab shows the time row with the clock icon and moves stateMode
                    // to the 1/3 pair. For example 2 becomes 3 and 5 becomes 3.
                    presenter.refreshView();

                    timeContainer.setVisibility(View.VISIBLE);
                    timeIcon.setImageResource(R.mipmap.home_ic_time_nor);

                    if (stateMode == 0) stateMode = 1;
                    else if (stateMode == 1) stateMode = 1;
                    else if (stateMode == 2) stateMode = 3;
                    else if (stateMode == 3) stateMode = 3;
                    else if (stateMode == 4) stateMode = 1;
                    else if (stateMode == 5) stateMode = 3;
                } else if ("代叫".equalsIgnoreCase(tab.getTag().toString())) {
                    // Calling for someone reuses the time row as a passenger picker. Clearing the
                    // text here makes the destination check above fail until a passenger is chosen
                    // again.
                    presenter.startLocating();

                    timeContainer.setVisibility(View.VISIBLE);
                    timeText.setText("");
                    timeText.setHint(R.string.please_select_the_passenger);
                    timeIcon.setImageResource(R.mipmap.home_ic_people_nor);

                    if (stateMode == 0) stateMode = 1;
                    else if (stateMode == 1) stateMode = 1;
                    else if (stateMode == 2) stateMode = 3;
                    else if (stateMode == 3) stateMode = 3;
                    else if (stateMode == 4) stateMode = 1;
                    else if (stateMode == 5) stateMode = 3;
                } else if ("接送机".equalsIgnoreCase(tab.getTag().toString())) {
                    // The airport tab never stays selected in this holder. With location off it
                    // falls back to tab 0. Otherwise it opens the airport screen with the current
                    // business.
                    if (checkLocationPermission()) {
                        tabLayout.getTabAt(0).select();
                    } else {
                        presenter.homeState.setMapPaddingTop(0);
                        AirportActivity.start(fragment.getContext(), presenter.homeState.getBusiness());
                    }
                    // The early return skips the stateMode scroll, the firstSelect update and the
                    // bold styling below, so this tab is never styled as selected.
                    return;
                } else if ("无障碍".equalsIgnoreCase(tab.getTag().toString())) {
                    // Barrier-free sets serviceType to 1, shows its icon, hides the info strip and
                    // moves stateMode to the 4/5 pair (0 or 1 become 4, 2 or 3 become 5).
                    serviceType = 1;
                    presenter.refreshView();
                    timeContainer.setVisibility(View.VISIBLE);
                    barrierFreeIcon.setVisibility(View.VISIBLE);
                    infoLayout.setVisibility(View.GONE);
                    timeIcon.setImageResource(R.mipmap.home_ic_time_nor);

                    if (stateMode == 0) stateMode = 4;
                    else if (stateMode == 1) stateMode = 4;
                    else if (stateMode == 2) stateMode = 5;
                    else if (stateMode == 3) stateMode = 5;
                    else if (stateMode == 4) stateMode = 4;
                    else if (stateMode == 5) stateMode = 5;
                }

                // The first selection comes from the initial setupTabs, so the panel resets to
                // default. Later user switches open it at the state just computed.
                if (firstSelect) {
                    mScrollLayout.setToDefault();
                } else {
                    mScrollLayout.setToOpen(stateMode);
                }

                firstSelect = false;

                // The custom view is null while setupTabs is still adding tabs, before its second
                // loop sets the layouts. Selected tabs get 16sp bold text to match the pre-styled
                // tab 0.
                if (tab.getCustomView() != null) {
                    tab.getCustomView().findViewById(R.id.tv_top_item).setSelected(true);
                    TextView textView = tab.getCustomView().findViewById(R.id.tv_top_item);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    textView.invalidate();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Unselected tabs go back to 14sp normal text.
                if (tab.getCustomView() != null) {
                    tab.getCustomView().findViewById(R.id.tv_top_item).setSelected(false);
                    TextView textView = tab.getCustomView().findViewById(R.id.tv_top_item);
                    textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    textView.invalidate();
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // The initial tabs come from the cached business if there is one. Otherwise typeTime 0
        // gives the full set.
        if (presenter.homeState.getBusiness() != null) {
            setupTabs(presenter.homeState.getBusiness().getTypeTime());
        } else {
            setupTabs(0);
        }

        // The advertisement flipper is filled once here. setVisibleAndFlip starts and stops it.
        FlipperHelper.setupAdvertisements(topFlipper);
    }

    /**
     * Each of the six service items opens the same info screen with its index, 1 through 6.
     */
    private void bindItemClicks(View headerView) {
        headerView.findViewById(R.id.ll_item1).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                SpecialInfoActivity.start(fragment.getContext(), 1);
            }
        });
        headerView.findViewById(R.id.ll_item2).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                SpecialInfoActivity.start(fragment.getContext(), 2);
            }
        });
        headerView.findViewById(R.id.ll_item3).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                SpecialInfoActivity.start(fragment.getContext(), 3);
            }
        });
        headerView.findViewById(R.id.ll_item4).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                SpecialInfoActivity.start(fragment.getContext(), 4);
            }
        });
        headerView.findViewById(R.id.ll_item5).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                SpecialInfoActivity.start(fragment.getContext(), 5);
            }
        });
        headerView.findViewById(R.id.ll_item6).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                SpecialInfoActivity.start(fragment.getContext(), 6);
            }
        });
    }

    /**
     * Withdraws the pending initial clearInput if it has not run yet.
     */
    public void cancelLocate() {
        rootView.removeCallbacks(locateRunnable);
    }

    /**
     * Flipping follows visibility, so the advertisement flipper does not cycle while the header is
     * hidden.
     */
    void setVisibleAndFlip(boolean visible) {
        rootView.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible) {
            topFlipper.startFlipping();
        } else {
            topFlipper.stopFlipping();
        }
    }

    void showRootView() {
        animateWidth(rootView);
    }

    /**
     * Static, so one animator is shared by every holder instance, and a new animation cancels
     * whichever one is running.
     */
    private static ValueAnimator animator;

    /**
     * Animates the view's layout width from 0 up to the screen width over 400 ms. If the screen
     * width reads 0, it measures the view unconstrained and uses that width instead.
     */
    public void animateWidth(View targetView) {
        if (animator != null && animator.isRunning()) {
            animator.cancel();
            // Update listeners are removed on cancel so the old animation stops resizing its view.
            animator.removeAllUpdateListeners();
        }
        if (targetView != null) {
            int width = ScreenUtils.getScreenWidth(fragment.getContext());
            if (width == 0) {
                targetView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                width = targetView.getMeasuredWidth();
            }
            animator = ValueAnimator.ofInt(0, width);
            animator.addUpdateListener(valueAnimator -> applyAnimatedWidth(targetView, valueAnimator));
            animator.setDuration(400);
            // At the end all listeners are stripped, so the finished animator holds no reference
            // to the target view.
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    animation.removeAllListeners();
                    ((ValueAnimator) animation).removeAllUpdateListeners();
                }
            });
            animator.start();
        }
    }

    /**
     * Writes each animated value into the layout params. Setting them again is what requests the
     * new layout.
     */
    private static void applyAnimatedWidth(View targetView, ValueAnimator valueAnimator) {
        ViewGroup.LayoutParams lp = targetView.getLayoutParams();
        lp.width = (int) valueAnimator.getAnimatedValue();
        targetView.setLayoutParams(lp);
    }

    void showOrigin(AddressVO address) {
        // A null address means the city has no service, so both rows show the not-open texts
        // instead of an address.
        if (address == null) {
            originText.setText("");
            originText.setHint(R.string.city_not_open_origin);
            destText.setText(R.string.city_not_open_dest);
        } else {
            // A non-null address also moves the presenter's location to its coordinates.
            originText.setText(address.getTitle().trim());
            destText.setText(R.string.hint_dest_address);
            presenter.showLocation(address.getLng(), address.getLat());
        }
    }

    /**
     * The field keeps the raw value, 0 included. Only the displayed text falls back to the
     * presenter's expire time when 0 is passed. For example setStartTime(0) leaves the field at 0
     * but shows the expire time in month, day and hour:minute form.
     */
    void setStartTime(long startTime) {
        this.startTime = startTime;
        if (startTime == 0) {
            startTime = presenter.homeState.getExpireTime();
        }
        timeText.setText(DateUtils.format(startTime, "M月d日 HH:mm"));
    }

    void selectTab(int position) {
        tabPosition = position;

        // Out-of-range positions are clamped to the last tab. For example position 5 with four
        // tabs selects index 3.
        if (tabPosition >= tabLayout.getTabCount()) {
            tabPosition = tabLayout.getTabCount() - 1;
        }
        tabLayout.getTabAt(tabPosition).select();
    }

    /**
     * A picked passenger forces the call-for-someone tab and puts the passenger's mobile in
     * timeText, the value the destination check tests.
     */
    void showPassenger(PassengerVO passenger) {
        if (passenger != null) {
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                if ("代叫".equalsIgnoreCase(tabLayout.getTabAt(i).getTag().toString())) {
                    selectTab(i);
                }
            }
            timeText.setText(passenger.getMobile());
        }
    }

    /**
     * Only null resets the origin to its default hint. Any non-null text leaves the view
     * unchanged.
     */
    public void setOriginHint(String hintText) {
        if (hintText == null) {
            originText.setHint(R.string.hint_origin_address);
            originText.setText("");
        }
    }

    /**
     * As with the origin, only null resets the destination text.
     */
    public void setDestHint(String hintText) {
        if (hintText == null) {
            destText.setText(R.string.hint_dest_address);
        }
    }

    public void setLocating(boolean locating) {
        this.locating = locating;
    }

    /**
     * The first entity whose type is 1 or 2 becomes the current business and rebuilds the tabs. A
     * null list or no match leaves everything unchanged.
     */
    public void updateBusiness(List<BusinessEntity> data) {
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getType() == 2 || data.get(i).getType() == 1) {
                    BusinessEntity businessEntity = data.get(i);
                    presenter.homeState.setBusiness(businessEntity);

                    setupTabs(businessEntity.getTypeTime());
                    return;
                }
            }
        }
    }

    private void setupTabs(int typeTime) {
        // Rebuilding is skipped only when the same non-zero typeTime was already applied.
        if (lastTypeTime != 0 && lastTypeTime == typeTime) return;

        lastTypeTime = typeTime;
        tabLayout.removeAllTabs(); // 删除所有的tab
        List<String> tabNames = new ArrayList<>();
        // 1 gives booking only, 2 gives now only, and any other value gives both. Calling for
        // someone, the airport and the barrier-free tabs are always appended.
        if (typeTime == 1) {
            tabNames.add("预约");
            // The map-ready flag is true only for the booking-only set. stateMode starts at 1
            // there, since the first tab is booking, and at 0 otherwise.
            presenter.homeState.setMapReady(true);
            stateMode = 1;
        } else if (typeTime == 2) {
            tabNames.add("现在");
            presenter.homeState.setMapReady(false);
            stateMode = 0;
        } else {
            tabNames.add("现在");
            tabNames.add("预约");
            presenter.homeState.setMapReady(false);
            stateMode = 0;
        }
        tabNames.add("代叫");
        tabNames.add("接送机");
        tabNames.add("无障碍");

        // Tags drive all click and selection logic, so each tab's tag is its name.
        for (int i = 0; i < tabNames.size(); i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setTag(tabNames.get(i));
            tabLayout.addTab(tab.setText(tabNames.get(i)), i);
        }

        // Custom views are set in a second pass once every tab exists. Index 0 is pre-styled bold
        // because it is the tab selected next.
        for (int i = 0; i < tabNames.size(); i++) {
            tabLayout.getTabAt(i).setCustomView(R.layout.lay_tb_top_item);
            TextView textView = tabLayout.getTabAt(i).getCustomView().findViewById(R.id.tv_top_item);
            textView.setText(tabNames.get(i));
            if (i == 0) {
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            }
        }

        // Selecting tab 0 makes the selection listener set up the time row and scroll state for
        // the first tab.
        tabLayout.getTabAt(0).select();
    }

    public void showOrders(final List<HomeOrderEntity> orders) {
        // The order card stays hidden unless an order in the loop below has status 1 to 4.
        stateShadow.setVisibility(View.GONE);
        stateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flipper child on screen, found by its resource entry name fl_1 or fl_2,
                // picks order 0 or 1. Any other child leaves status 0, which the switch ignores.
                int status = 0;
                String uuid = null;
                if ("fl_1".equalsIgnoreCase(fragment.getActivity().getResources().getResourceEntryName(
                        stateFlipper.getCurrentView().getId()))) {
                    status = orders.get(0).getStatus();
                    uuid = orders.get(0).getOrderUuid();
                } else if ("fl_2".equalsIgnoreCase(fragment.getActivity().getResources().getResourceEntryName(
                        stateFlipper.getCurrentView().getId()))) {
                    status = orders.get(1).getStatus();
                    uuid = orders.get(1).getOrderUuid();
                }

                // Status 2 and 3 just open the order detail. Status 1 acts only when hosted by
                // MainActivity.
                switch (status) {
                    case 1:
                        if (fragment.getContext() instanceof MainActivity) {
                            ((MainActivity) fragment.getContext()).switchHomeCarFragment("ENTBUSINESS100000000000000000002");
                            presenter.homeState.startWaiting(uuid);
                        }
                        break;
                    case 2:
                    case 3:
                        OrderDetailActivity.start(fragment.getContext(), uuid);
                        break;
                    // Status 4 switches business and opens the order detail. Status 1 switches
                    // business and waits for a driver again.
                    case 4:
                        ((MainActivity) fragment.getContext()).switchHomeCarFragment("ENTBUSINESS100000000000000000002");
                        OrderDetailActivity.start(fragment.getContext(), uuid);
                        break;
                    default:
                        break;
                }
            }
        });

        // FlipperHelper fills the state flipper with these orders before stateMode is computed.
        FlipperHelper.setupOrderStates(stateFlipper, orders);

        // First drops the order-card part of stateMode: 2 becomes 0, 3 becomes 1 and 5 becomes 4,
        // while 0, 1 and 4 stay. The loop then adds it back if any order is active.
        if (stateMode == 0) stateMode = 0;
        else if (stateMode == 1) stateMode = 1;
        else if (stateMode == 2) stateMode = 0;
        else if (stateMode == 3) stateMode = 1;
        else if (stateMode == 4) stateMode = 4;
        else if (stateMode == 5) stateMode = 4;

        // Statuses 1 to 4 each show the card and move stateMode to its card variant. For example
        // on the booking tab 1 becomes 3. Repeat matches do not change it further.
        for (int i = 0; i < orders.size(); i++) {
            if (orders.get(i).getStatus() == 1 || orders.get(i).getStatus() == 2 || orders.get(i).getStatus() == 3) {
                stateShadow.setVisibility(View.VISIBLE);

                if (stateMode == 0) stateMode = 2;
                else if (stateMode == 1) stateMode = 3;
                else if (stateMode == 2) stateMode = 2;
                else if (stateMode == 3) stateMode = 3;
                else if (stateMode == 4) stateMode = 5;
                else if (stateMode == 5) stateMode = 5;
            } else if (orders.get(i).getStatus() == 4) {
                stateShadow.setVisibility(View.VISIBLE);
                if (stateMode == 0) stateMode = 2;
                else if (stateMode == 1) stateMode = 3;
                else if (stateMode == 2) stateMode = 2;
                else if (stateMode == 3) stateMode = 3;
                else if (stateMode == 4) stateMode = 5;
                else if (stateMode == 5) stateMode = 5;

                // A status-4 order flagged with block display 1 also asks the main activity to
                // show its scheduled-order warning.
                if (orders.get(i).getBlockDisplay() != null && orders.get(i).getBlockDisplay() == 1) {
                    ((MainActivity) fragment.getContext()).showScheduledOrderWarning(orders.get(i).getOrderUuid());
                }
            }
        }

        // Only the card states 2, 3 and 5 open the panel. With no active order the panel keeps its
        // current position.
        if (stateMode >= 2 && stateMode != 4) {
            mScrollLayout.setToOpen(stateMode);
        }
    }

    /**
     * Returns true when location is off, after showing the dialog, so callers abort. When it is
     * on, a dialog left from earlier is dismissed.
     */
    private boolean checkLocationPermission() {
        if (LocationEnabledChecker.isLocationDisabled(fragment.getContext())) {
            showLocationDialog();
            return true;
        } else if (locationDialog != null) {
            locationDialog.dismiss();
        }
        return false;
    }

    private void showLocationDialog() {
        // Any earlier dialog is dismissed first so only one is on screen.
        if (locationDialog != null) {
            locationDialog.dismiss();
        }
        // The app name fills both placeholders of the message string.
        String message = fragment.getContext().getString(R.string.location_close_content,
                fragment.getContext().getString(R.string.app_name),
                fragment.getContext().getString(R.string.app_name));
        locationDialog = new TwoButtonDialog(
                fragment.getContext(),
                fragment.getContext().getString(R.string.location_close),
                message,
                fragment.getContext().getString(R.string.location_close_ignore),
                fragment.getContext().getString(R.string.location_close_enable))
                .setCancelListener(this::onLocationIgnored)
                .setConfirmListener(this::onLocationEnable);
        locationDialog.setOutsideCancelable(true);
        locationDialog.show();
    }

    /**
     * Ignoring resets the remembered camera center to (0, 0) and posts a my-location map event.
     */
    private void onLocationIgnored(BaseDialog dialog) {
        dialog.dismissDialog();
        presenter.getOrderRepo().setLastCameraCenter(new LatLng(0, 0));
        org.greenrobot.eventbus.EventBus.getDefault().post(new MapEvent(104, LocationVO.LocationVOType.MY_LOCATION));
    }

    private void onLocationEnable(BaseDialog baseDialog) {
        baseDialog.dismissDialog();
        // Opens this app's system settings page. NEW_TASK is set because the fragment context is
        // not checked to be an activity.
        Uri packageURI = Uri.parse("package:" + fragment.getContext().getPackageName());
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", packageURI);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        fragment.getContext().startActivity(intent);
    }

    @Override
    public void onTabSelect(int i) {
    }

    @Override
    public void onTabReselect(int i) {
    }

    /**
     * Runs once, 200 ms after construction, unless cancelLocate removes it first.
     */
    private final Runnable locateRunnable = new Runnable() {
        @Override
        public void run() {
            Logger.debug("SpecialHomeHolder", "locateRunnable#run()");
            presenter.clearInput();
        }
    };
}
