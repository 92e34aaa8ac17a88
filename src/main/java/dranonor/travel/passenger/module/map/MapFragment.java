/*
 * Hosts an AMap map view and draws on it what its view-interface methods are asked to show: pickup
 * and drop-off markers, the user's own location and avatar, nearby and assigned cars, planned or
 * driven routes, and an info-window bubble over the driver's car. The presenter is injected in
 * onAttach and subscribed in onCreateView, and each time the camera comes to rest the fragment
 * reports the centre back through presenter.postLocation. Point markers are kept in a map keyed by
 * LocationVO and cars in maps keyed by car id, while orderStatus decides which of them may show.
 * The view type from newInstance picks planning mode, which ignores driver updates, or follow
 * mode, which ignores car lists and pauses auto-fit while the map is touched. Between onResume and
 * onPause a Handler loop requests the current location about every two seconds.
 */
package dranonor.travel.passenger.module.map;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapOptions;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.model.animation.AlphaAnimation;
import com.amap.api.maps.utils.overlay.MovingPointOverlay;
import com.amap.api.maps.utils.overlay.SmoothMoveMarker;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.TMC;
import com.bumptech.glide.Glide;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

import dranonor.travel.passenger.ALS.bean.ALSLocation;
import dranonor.travel.passenger.ALS.bean.ALSRoute;
import dranonor.travel.passenger.ALS.bean.ALSRouteLocation;
import dranonor.travel.passenger.ALS.bean.ALSSyncData;
import dranonor.travel.passenger.R;
import dranonor.travel.passenger.car.AddressType;
import dranonor.travel.passenger.car.CarType;
import dranonor.travel.passenger.common.Application;
import dranonor.travel.passenger.common.BaseFragment;
import dranonor.travel.passenger.data.entity.RealPointLibEntity;
import dranonor.travel.passenger.data.entity.UserLocationEntity;
import dranonor.travel.passenger.data.map.AMapManager;
import dranonor.travel.passenger.module.address.selectaddress.SelectAddressActivity;
import dranonor.travel.passenger.module.vo.CarVO;
import dranonor.travel.passenger.module.vo.DriverCarVO;
import dranonor.travel.passenger.module.vo.LocationVO;
import dranonor.travel.passenger.util.BitmapUtils;
import dranonor.travel.passenger.util.CompassSensor;
import dranonor.travel.passenger.util.MapStyleLoader;
import dranonor.travel.passenger.util.RouteOverlay;
import dranonor.travel.passenger.util.account.AccountManager;
import dranonor.travel.passenger.util.account.UserInfo;
import dranonor.travel.passenger.view.statusbar.StatusBarHeightUtils;
import dranonor.travel.passenger.widget.MyMapView;
import dranonor.travel.utils.AppUtils;
import dranonor.travel.utils.Logger;
import dranonor.travel.utils.RxSchedulers;
import dranonor.travel.utils.ScreenUtils;
import dranonor.travel.utils.SpanBuilder;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class MapFragment extends BaseFragment implements AMap.OnCameraChangeListener, MapContract.View2 {

    public static final String TAG = "MapFragment";

    public static final int DEFAULT_ZOOM = 17;  //在地图上显示的比例尺
    public static final int ZOOM_OUT_LEVEL = 16;  //恢复缩放后的比例尺
    /**
     * Milliseconds after a finger lifts before follow mode lets showSuitableMap fit the camera
     * again (see scheduleTouchResume).
     */
    private static final long TOUCH_RESUME_DELAY = 5000;
    /**
     * Fallback number of interpolation steps for moveCar2, used when there is no user info or its
     * step count is below 5.
     */
    public static final int DEFAULT_STEP_COUNT = 15;
    /**
     * Argument key for the serializable OrderState passed to newInstance.
     */
    public static final String MAP_VIEW_TYPE_KEY = "KEY_MAP_VIEW_TYPE";
    /**
     * Argument key for the int view type. VIEW_TYPE_PLANNING and VIEW_TYPE_FOLLOW are the two
     * values this class tests for.
     */
    public static final String VIEW_TYPE_KEY = "KEY_VIEW_TYPE";
    public static final int VIEW_TYPE_PLANNING = 100;
    public static final int VIEW_TYPE_FOLLOW = 200;


    @Inject
    AppUtils appUtils;
    private static int BUBBLE_MARGIN_DP = 70;

    public static final int DARK_OVERLAY_COLOR = Color.argb(180, 71, 73, 78);
    /**
     * Alpha 10 of 255 gives a very faint fill for the pulse circles drawn in toggleLocationMarker.
     */
    public static final int CIRCLE_FILL_COLOR = Color.argb(10, 0, 0, 0);

    /**
     * Built in code in initMap, not taken from the layout, then added to flMapContainer. The
     * fragment forwards its own lifecycle calls to it.
     */
    MyMapView mapView;
    /**
     * Holds the location requests made by locationRefreshRunnable. onStop clears it, which ends
     * any request still in flight.
     */
    protected CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * 70 dp in pixels, set in onCreate. showSuitableMap uses it as the base inset on every side.
     */
    private int mapPadding;

    /**
     * Set when an ORIGIN or DEST marker is added or a navigation route is shown; clearRoute nulls
     * both.
     */
    private LatLng originLatLng;
    private LatLng destLatLng;

    private long waitingSeconds;  // 倒计时秒数
    /**
     * showTimeAndDistance fills this and distanceKm only while the bubble type shows route
     * distance and time. When both are zero, showDistanceAndTime returns before writing any text.
     */
    private long durationMinutes; // 路径估计分钟数
    private double distanceKm;     // 路径总距离
    /**
     * Amount shown in the driver bubble. The value -999 makes the bubble's money views hidden
     * instead.
     */
    private double money;         //费用

    private View bubbleView;

    private LocationVO lastLocation;

    /**
     * Copied from each driver update. It stays null until the first update, and until then the
     * info-window adapter returns no window for driver cars.
     */
    private DriverCarVO.BubbleType bubbleType;
    /**
     * The holder that the bubble show and update methods write into. The info-window adapter
     * replaces it with a fresh holder each time it builds a bubble.
     */
    private DriverBubbleHolder driverBubble;

    /**
     * Every marker a bubble was inflated for, kept so onDestroyView can remove and destroy those
     * markers.
     */
    private Map<Marker, DriverBubbleHolder> bubbleHolders;

    private AMap aMap;
    /**
     * Null until the first onCameraChangeFinish.
     */
    @Nullable
    private CameraPosition cameraPosition; //当前显示的相机位置
    private Marker myLocationMarker;
    private CompassSensor compassSensor;
    private @Nullable
    MapStatusProvider mapListener;

    /**
     * Avatar drawn at the user's position. It is added only once avatarIcon is set, and it is
     * created hidden and unclickable.
     */
    private Marker avatarMarker;

    private BitmapDescriptor avatarIcon;

    private boolean instantMove = false;
    /**
     * Last successful location fix. refreshMyLocationMarkers adds nothing until it is set.
     */
    private LatLng myLatLng;

    /**
     * Point markers keyed by their LocationVO. Removal and camera fitting go by the key's type,
     * and LocationVO equality decides which entries count as duplicates.
     */
    private Map<LocationVO, Marker> locationMarkers = new HashMap<>();
    /**
     * Car markers by car id. carStates holds, under the same ids, the position each car was last
     * sent to and the stamp of the last updateCars pass that listed it.
     */
    private Map<String, SmoothMoveMarker> carMarkers = new HashMap<>();
    private Map<String, CarSnapshot> carStates = new HashMap<>();

    /**
     * Last point passed to showCameraCenter. That method compares it by reference to skip a
     * repeated move.
     */
    private LatLng cameraCenter;

    /**
     * Points of the current route or recorded track, included in the bounds by showSuitableMap.
     * They are dropped on every order status change.
     */
    private List<LatLonPoint> routePoints = new ArrayList<>();
    private OrderState orderStatus = OrderState.HOME;

    /**
     * True between onStart and onStop. For SHOW_CAR_NO_BUBBLE, onDriverUpdate starts a route
     * search only while it is set.
     */
    private boolean started;

    /**
     * Follow mode lowers this on touch-down and raises it 5 s after lift-off. While it is false,
     * showSuitableMap does nothing unless forced.
     */
    private boolean canAutoFit = true;

    /**
     * Applies a new order state: the own-location markers are refreshed (removed in ride states)
     * and the stored route points dropped. Once the ride is ONGOING, the ORIGIN and DEST markers
     * are removed and destroyed. Their keys are collected first and removed after the loop,
     * because the key set must not change while it is being iterated.
     */
    @Override
    public void updateOrderStatus(OrderState stat) {
        this.orderStatus = stat;
        refreshMyLocationMarkers();
        routePoints.clear();
        if (stat == OrderState.ONGOING) {
            // 行程开始后，去除上车点、下车点
            List<LocationVO> endpoints = new ArrayList<>();
            for (LocationVO vo : locationMarkers.keySet()) {
                if (vo.getType() != LocationVO.LocationVOType.ORIGIN
                        && vo.getType() != LocationVO.LocationVOType.DEST) {
                    continue;
                }
                final Marker marker = locationMarkers.get(vo);
                if (marker != null) {
                    marker.remove();
                    marker.destroy();
                }
                endpoints.add(vo);
            }
            locationMarkers.keySet().removeAll(endpoints);
        }
    }

    /**
     * Both values go into the arguments Bundle, which onCreate reads, so they survive the fragment
     * being re-created.
     */
    public static MapFragment newInstance(OrderState orderStatus, int viewType) {
        Bundle args = new Bundle();
        args.putSerializable(MAP_VIEW_TYPE_KEY, orderStatus);
        args.putInt(VIEW_TYPE_KEY, viewType);
        MapFragment fragment = new MapFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Inject
    MapPresenter presenter;
    @BindView(R.id.fl_map_container)
    FrameLayout flMapContainer;
    @BindView(R.id.ll_map_nail)
    LinearLayout mLlMapNail;
    @BindView(R.id.ll_map_nail_top)
    ViewGroup llMapNailTop;
    @BindView(R.id.ll_show_minute)
    LinearLayout llShowMinute;
    @BindView(R.id.tv_minute)
    TextView tvMinute;
    @BindView(R.id.ai_loading)
    AVLoadingIndicatorView aiLoading;
    @BindView(R.id.iv_map_nail)
    ImageView mIvMapNail;
    @BindView(R.id.tv_map_nail)
    TextView mTvMapNail;
    @Inject
    AMapManager locationRepository;
    public int viewType;
    private boolean smoothCameraPending;

    /**
     * The order status is read only when present, so HOME stays the default. The view type is read
     * with getInt, which gives 0 when the key is absent, and 0 matches neither VIEW_TYPE_PLANNING
     * nor VIEW_TYPE_FOLLOW.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null && getArguments().getSerializable(MAP_VIEW_TYPE_KEY) != null)
            this.orderStatus = (OrderState) getArguments().getSerializable(MAP_VIEW_TYPE_KEY);
        mapPadding = ScreenUtils.dpToPx(requireContext(), 70);
        bubbleHolders = new ArrayMap<>();
        viewType = getArguments().getInt(VIEW_TYPE_KEY);
    }

    /**
     * Binding must come before initMap, which adds the map to flMapContainer. The nail setup comes
     * next because it registers the camera listener on the map. The presenter is subscribed last,
     * once there is a map for it to draw on.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_map, container, false);
        ButterKnife.bind(this, rootView);
        initMap(savedInstanceState);
        initNailAnimation();
        presenter.subscribe();
        presenter.registerEventBus();

        return rootView;
    }

    /**
     * Builds the map with zoom buttons, rotation and tilt turned off, then sets marker click
     * handling, the bubble adapter, the compass and, in follow mode, touch tracking.
     */
    private void initMap(Bundle savedInstanceState) {
        final AMapOptions options = new AMapOptions();
        options.zoomControlsEnabled(false);
        options.rotateGesturesEnabled(false);
        options.tiltGesturesEnabled(false);

        // Without a stored location, the map opens at the library's default camera.
        final LatLng userLatLng = getUserLatLng();
        if (userLatLng != null) {
            Logger.d(TAG, "用户初始位置：" + userLatLng);
            options.camera(CameraPosition.fromLatLngZoom(userLatLng, DEFAULT_ZOOM));
        }

        mapView = new MyMapView(requireContext(), options);
        // aMap is read straight after construction because setMapStyle needs it.
        aMap = mapView.getMap();
        //设置地图样式
        setMapStyle();
        // -1 for both width and height is MATCH_PARENT, so the map fills the container.
        flMapContainer.addView(mapView, -1, -1);
        mapView.onCreate(savedInstanceState);
        //地图控件初始化
        final UiSettings uiSettings = mapView.getMap().getUiSettings();
        uiSettings.setZoomInByScreenCenter(true);
        uiSettings.setGestureScaleByMapCenter(true);
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setTiltGesturesEnabled(false);
        //点击事件设置
        mapView.getMap().setOnInfoWindowClickListener(new AMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker marker) {
                Logger.d(TAG, "onInfoWindowClick");
            }
        });
        // ORIGIN and DEST markers are recognised by the title that buildBubbleOptions sets from
        // the type name, and a tap on one opens the address picker for that end. Returning true
        // marks the tap as handled.
        mapView.getMap().setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                if (LocationVO.LocationVOType.ORIGIN.name().equals(marker.getTitle()))
                    SelectAddressActivity.start(getContext(), AddressType.ORIGIN);
                else if (LocationVO.LocationVOType.DEST.name().equals(marker.getTitle()))
                    SelectAddressActivity.start(getContext(), AddressType.DESTINATION);
                marker.showInfoWindow();
                return true;
            }
        });
        //设置bubble视图
        mapView.getMap().setInfoWindowAdapter(new AMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker marker) {
                if (marker.getObject() instanceof DriverCarVO) {
                    // Before the first driver update there is no bubble type, so there is no
                    // window.
                    if (bubbleType == null) return null;

                    DriverBubbleHolder bubbleHolder = createBubbleHolder(marker);
                    driverBubble = bubbleHolder;
                    bubbleView = bubbleHolder.view;
                    DriverCarVO vo = (DriverCarVO) marker.getObject();
                    // Both route types show distance and time, with the driver's to-destination
                    // flag deciding whether money shows. Both waiting types show the waiting time.
                    switch (bubbleType) {
                        case SHOW_CAR_NO_BUBBLE:
                            return null;
                        case SHOW_ROUTE_DISTANCE_AND_TIME:
                            showDistanceAndTime(vo.isToDest());
                            driverBubble.setWaitingVisible(false);
                            break;
                        case SHOW_SPECIAL_ROUTE_DISTANCE_AND_TIME_AND_MONEY:
                            showDistanceAndTime(vo.isToDest());
                            driverBubble.setWaitingVisible(false);
                            break;
                        case SHOW_WAITING_TIME_AND_MONEY:
                            showWaitingTime();
                            break;
                        case SHOW_WAITING_TIME:
                            showWaitingTime();
                            break;
                    }

                    // Runs after the switch. For any money other than -999 it makes tvBubbleMoney
                    // visible again, even after the switch hid it.
                    updateBubbleMoney(money);
                    Log.i("sdk", " getInfoWindow " + driverBubble.tvBubbleInfo.getText() + "-" + TextUtils.isEmpty(driverBubble.tvBubbleInfo.getText()));
                    // An empty info line means no window is shown for this marker.
                    if(TextUtils.isEmpty(driverBubble.tvBubbleInfo.getText())){
                        return null;
                    }
                    return bubbleHolder.view;
                } else if (marker.getObject() instanceof View) {
                    return (View) marker.getObject();
                }
                return null;
            }

            @Override
            public View getInfoContents(Marker marker) {
                return null;
            }
        });
        // The compass gets myLocationMarker later, in addMyLocationMarker and onLocationUpdate.
        compassSensor = new CompassSensor(requireActivity());
        compassSensor.start();

        // Touch tracking is only needed in follow mode, where a touch pauses auto-fit.
        if (viewType == VIEW_TYPE_FOLLOW) {
            listenMapTouch();
        }
        // Posted so it runs after layout, when the map view has its real width and height.
        centerMapAfterLayout();

    }

    private void centerMapAfterLayout() {
        mapView.post(centerMapRunnable);
    }

    /**
     * Returns null when the presenter has no stored user location.
     */
    private LatLng getUserLatLng() {
        final UserLocationEntity entity = presenter.getUserLocation();
        LatLng latLng = null;
        if (entity != null) {
            latLng = new LatLng(entity.getLat(), entity.getLng());
        }
        return latLng;
    }

    /**
     * Inflates a fresh bubble layout for the marker and records it in bubbleHolders, replacing any
     * earlier holder for the same marker.
     */
    private DriverBubbleHolder createBubbleHolder(Marker marker) {
        final View view = LayoutInflater.from(getContext()).inflate(
                R.layout.bubble_car_location, mapView, false);
        final DriverBubbleHolder holder = new DriverBubbleHolder(view);
        bubbleHolders.put(marker, holder);
        return holder;
    }

    /**
     * Builds a bubble that is not tied to any marker, and only when none exists yet. This gives
     * the update methods views to write into before the map has ever asked for an info window.
     */
    private void ensureBubbleView() {
        if (bubbleView == null) {
            bubbleView = LayoutInflater.from(getContext()).inflate(R.layout.bubble_car_location, mapView, false);
            driverBubble = new DriverBubbleHolder(bubbleView);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        started = true;
    }

    /**
     * Only the in-flight subscriptions end here. The polling loop itself is stopped in onPause.
     */
    @Override
    public void onStop() {
        super.onStop();
        started = false;
        subscriptions.clear();
    }

    /**
     * Error code 0 means success, and only then is the fix stored. In ride states the own-location
     * markers are removed. Otherwise they are created if missing, moved to the fix, and the
     * compass is pointed at the current marker.
     */
    public void onLocationUpdate(AMapLocation amapLocation) {
        if (amapLocation.getErrorCode() == 0) {
            myLatLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
            if (!shouldShowMyLocation()) {
                removeMyLocationMarkers();
            } else {
                refreshMyLocationMarkers();
                // refreshMyLocationMarkers has just created the marker if it was missing, because
                // myLatLng is now set and the state allows it.
                compassSensor.setMarker(myLocationMarker);
                myLocationMarker.setPosition(myLatLng);
                if (avatarMarker != null) {
                    avatarMarker.setPosition(myLatLng);
                }
            }
        } else {
            //显示错误信息ErrCode是错误码，errInfo是错误信息
            Log.e("AmapErr", "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo());
        }
    }

    public void setMapListener(@Nullable MapStatusProvider mapListener) {
        this.mapListener = mapListener;
    }

    /**
     * Adds the own-location dot once. Later calls return early, and callers move it with
     * setPosition. zIndex 100 keeps it below the point markers at 200. Anchor y 0.6 places the fix
     * 60% of the way down the icon.
     */
    private void addMyLocationMarker(LatLng location) {
        if (myLocationMarker != null) {
            return;
        }
        MarkerOptions options = new MarkerOptions();
        options.zIndex(100.0f);
        options.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
                R.mipmap.all_ic_location_nor)));
        options.anchor(0.5f, 0.6f);
        options.position(location);
        myLocationMarker = mapView.getMap().addMarker(options);
        myLocationMarker.setClickable(false);
        compassSensor.setMarker(myLocationMarker);
    }

    /**
     * The own location shows only before the ride: false for ONGOING, ARRIVED_DEST, PAYING,
     * COMPLETED and CANCELED, true for every other state.
     */
    private boolean shouldShowMyLocation() {
        return orderStatus != OrderState.ONGOING
                && orderStatus != OrderState.ARRIVED_DEST
                && orderStatus != OrderState.PAYING
                && orderStatus != OrderState.COMPLETED
                && orderStatus != OrderState.CANCELED;
    }

    /**
     * Adds the avatar once, with the loaded icon or a placeholder drawable. It starts hidden and
     * unclickable.
     */
    private void addAvatarMarker(LatLng location) {
        if (avatarMarker != null) {
            return;
        }
        MarkerOptions options = new MarkerOptions();
        options.zIndex(100.0f);
        if (avatarIcon != null) {
            options.icon(avatarIcon);
        } else {
            options.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
                    R.drawable.map_avatar_placeholder)));
        }
        options.anchor(0.5f, 0.5f);
        options.position(location);
        avatarMarker = mapView.getMap().addMarker(options);
        avatarMarker.setVisible(false);
        avatarMarker.setClickable(false);
    }

    /**
     * Creates the own-location marker when a fix exists and the state allows it, plus the avatar
     * once its icon is loaded. Existing markers are left as they are. In ride states both markers
     * are removed.
     */
    private void refreshMyLocationMarkers() {
        if (!shouldShowMyLocation()) {
            removeMyLocationMarkers();
            return;
        }
        if (myLatLng != null && shouldShowMyLocation()) {
            addMyLocationMarker(myLatLng);
            if (avatarIcon != null) {
                addAvatarMarker(myLatLng);
            }
        }
    }

    /**
     * The fields are nulled after removal so the add methods, which return early while a marker
     * exists, build fresh ones next time.
     */
    private void removeMyLocationMarkers() {
        if (avatarMarker != null) {
            avatarMarker.remove();
            avatarMarker = null;
        }
        if (myLocationMarker != null) {
            myLocationMarker.remove();
            myLocationMarker = null;
        }
    }

    /**
     * The nail animation is replayed each time the camera stops. Its start posts
     * cameraIdleRunnable, which reports the resting centre, and its end shows the pickup label
     * above the nail again.
     */
    private void initNailAnimation() {
        nailAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.nail_anim);
        nailAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                setLoadingVisible(true);
                //平滑移动后的中心点位置
                handler.removeCallbacks(cameraIdleRunnable);
                handler.post(cameraIdleRunnable);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                llMapNailTop.setVisibility(View.VISIBLE);
                mTvMapNail.setText(R.string.get_on_the_car_here);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        mLlMapNail.setAnimation(nailAnimation);
        // Camera events are only listened to from here on, after the nail views and animation
        // exist.
        mapView.getMap().setOnCameraChangeListener(this);
    }

    private Animation nailAnimation;
    /**
     * Bound to the looper of the thread that constructs the fragment. Every runnable posted
     * through it runs there.
     */
    private Handler handler = new Handler();
    /**
     * Sends the last camera target to the presenter. It also moves the smooth-move flag set by
     * showCameraCenter into needsRefresh and clears it, so one smooth move is seen by at most one
     * later updateCars.
     */
    Runnable cameraIdleRunnable = new Runnable() {
        @Override
        public void run() {
            handler.removeCallbacks(cameraIdleRunnable);

            needsRefresh = smoothCameraPending;
            smoothCameraPending = false;

            if (cameraPosition != null) {
                presenter.postLocation(cameraPosition.target, null);
            }
        }
    };

    /**
     * Injection must happen here, before onCreate and onCreateView use presenter and the other
     * injected fields. The module receives this fragment as the view.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        MapComponentImpl.builder()
                .appComponent(Application.initLogging())
                .mapModule(new MapModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();

        presenter.resume();

        if (compassSensor != null) {
            compassSensor.start();
        }

        // Starts the location polling loop; onPause removes it.
        handler.post(locationRefreshRunnable);
    }

    /**
     * Each run removes its own pending copy, asks the location repository for one fix and hands it
     * to onLocationUpdate, then re-posts itself 2000 ms later. Errors are only printed, and the
     * loop continues.
     */
    private Runnable locationRefreshRunnable = new Runnable() {
        @Override
        public void run() {
            handler.removeCallbacks(locationRefreshRunnable);

            subscriptions.add(
                    locationRepository.requestCurrentLocation()
                            .compose(RxSchedulers.applySchedulers())
                            .subscribe(this::handleLocation, (Action1<Throwable>) Throwable::printStackTrace));

            handler.postDelayed(locationRefreshRunnable, 2000L);
        }

        private void handleLocation(AMapLocation location) {
            onLocationUpdate(location);
        }
    };

    //设置地图样式
    private void setMapStyle() {
        // Needs aMap, so it can only be called once mapView.getMap() has been read.
        aMap.setCustomMapStyle(MapStyleLoader.load(requireContext()));
    }


    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
        presenter.pause();
        if (compassSensor != null) {
            compassSensor.stop();
        }

        // Both posted runnables are removed, so neither the camera report nor the polling runs
        // while paused.
        handler.removeCallbacks(cameraIdleRunnable);

        handler.removeCallbacks(locationRefreshRunnable);
    }

    /**
     * Detaches the presenter first, then destroys the own-location, avatar and bubble markers.
     * centerMapRunnable is removed in case layout never ran it, and the pulse circles are stopped
     * before the map itself is destroyed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.unsubscribe();
        presenter.unregisterEventBus();
        if (myLocationMarker != null) {
            myLocationMarker.destroy();
        }

        if (avatarMarker != null) {
            avatarMarker.destroy();
        }

        // A marker may already be off the map, so it is removed only if needed, but it is always
        // destroyed.
        for (Marker marker : bubbleHolders.keySet()) {
            if (!marker.isRemoved()) {
                marker.remove();
            }
            marker.destroy();
        }

        mapView.removeCallbacks(centerMapRunnable);
        stopPulseAnimation();

        mapView.onDestroy();
        compassSensor = null;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Forwarded so the map can restore its state when mapView.onCreate receives this bundle.
        mapView.onSaveInstanceState(outState);
    }

    /**
     * Matching keys are collected first and removed afterwards through removeMarker, which deletes
     * from locationMarkers and must not do so during the iteration. The list is allocated only
     * when there is a match.
     */
    @Override
    public void removeMarkersOfType(LocationVO.LocationVOType type) {
        List<LocationVO> toRemove = null;
        for (LocationVO vo : locationMarkers.keySet()) {
            if (vo.getType() == type) {
                if (toRemove == null) {
                    toRemove = new ArrayList<>();
                }
                toRemove.add(vo);
            }
        }
        if (toRemove != null) {
            for (LocationVO vo : toRemove) {
                removeMarker(vo);
            }
        }
    }

    /**
     * Remembers the tag as lastLocation and adds it as an unclickable marker: a bubble when
     * animate is true, otherwise a plain icon.
     */
    @Override
    public Marker addMarker2(LocationVO tag, boolean animate) {
        Logger.d(TAG, "addMarker: " + tag.getType().name());
        lastLocation = tag;
        return addBubbleMarker2(tag, animate, false);
    }

    /**
     * With toggleAdd false, it removes the tag's marker and stops the pulse. With toggleAdd true,
     * it adds the start icon at the tag plus two circles, then runs an endless 3 s animator that
     * grows them. Both paths return null.
     */
    @Override
    public Marker toggleLocationMarker(LocationVO tag, boolean toggleAdd) {
        if (!toggleAdd) {
            Marker marker1 = locationMarkers.get(tag);
            if (null != marker1) {
                if (marker1.isInfoWindowShown()) {
                    marker1.setInfoWindowEnable(false);
                }
                marker1.remove();
                marker1.destroy();
                locationMarkers.remove(tag);
            }
            stopPulseAnimation();
            return null;
        }
        MarkerOptions markerOptions = buildMarkerOptions(tag.getLatLng(), R.mipmap.all_ic_outset_nor);
        Marker marker = mapView.getMap().addMarker(markerOptions);
        marker.setClickable(false);
        marker.setObject(tag);
        locationMarkers.put(tag, marker);
        //动画效果
        int min_radius = ScreenUtils.dpToPx(getContext(), 15);
        int max_radius = ScreenUtils.dpToPx(getContext(), 50);
        // current_radius is min_radius for the first circle and twice min_radius for the second
        // (min_radius + min_radius * 1).
        int current_radius = min_radius;
        for (int i = 0; i < 2; i++) {
            current_radius += min_radius * i;
            CircleOptions options = new CircleOptions();
            options.strokeWidth(1);
            // This int has no alpha byte, so its alpha is 0.
            options.strokeColor(0x17191E);
            options.fillColor(CIRCLE_FILL_COLOR);
            options.center(tag.getLatLng());
            options.radius(current_radius);
            circles.add(mapView.getMap().addCircle(options));
        }
        // An earlier animator is cancelled. Its circles stay in the circles list, and the new
        // animator resizes them too.
        if (circleAnimator != null) {
            circleAnimator.cancel();
        }
        // Animates from 0 to max_radius. Each frame sets circle i to min_radius * i + value, so
        // with min_radius 45 and value 30 the two radii are 30 and 75.
        circleAnimator = ValueAnimator.ofInt(0, max_radius);
        circleAnimator.setDuration(3000);
        circleAnimator.setInterpolator(new LinearInterpolator());
        circleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int curValue = (int) animation.getAnimatedValue();
                for (int i = 0; i < circles.size(); i++) {
                    int start = min_radius * i;
                    circles.get(i).setRadius(start + curValue);
                }
            }
        });
        // -1 is ValueAnimator.INFINITE. RESTART jumps back to 0 after each 3 s cycle.
        circleAnimator.setRepeatCount(-1);
        circleAnimator.setRepeatMode(ValueAnimator.RESTART);
        circleAnimator.start();
        return null;
    }

    private ValueAnimator circleAnimator;
    private List<Circle> circles = new ArrayList<>();

    /**
     * Cancels the animator and removes every pulse circle from the map. It has no effect when
     * nothing is running.
     */
    public void stopPulseAnimation() {
        if (circleAnimator != null) {
            circleAnimator.cancel();
        }
        if (circles != null) {
            for (Circle circle : circles) {
                circle.remove();
            }
            circles.clear();
        }
    }

    /**
     * A MY_LOCATION entry is dropped from the map, and the own-location and avatar markers are
     * taken off the map; loadAvatarMarker stores the avatar marker under such entries. Any other
     * type has its marker removed and destroyed, and the pulse circles stopped. A null tag does
     * nothing.
     */
    private void removeMarker(LocationVO tag) {
        if (tag == null) {
            return;
        }
        Logger.d(TAG, "removeMarker: " + tag.getType().name());
        if (tag.getType() == LocationVO.LocationVOType.MY_LOCATION) {
            final Marker marker = locationMarkers.get(tag);
            if (marker != null) {
                if (marker.isInfoWindowShown()) {
                    marker.setInfoWindowEnable(false);
                }
                locationMarkers.remove(tag);
            }
            removeMyLocationMarkers();
        } else {
            final Marker marker = locationMarkers.get(tag);
            if (marker != null) {
                if (marker.isInfoWindowShown()) {
                    marker.setInfoWindowEnable(false);
                }
                marker.remove();
                marker.destroy();
                locationMarkers.remove(tag);
            }
            stopPulseAnimation();
        }

    }

    /**
     * Moves the camera to the point at DEFAULT_ZOOM, either animated or at once. The skip check
     * compares by reference, so only the very same LatLng object is skipped; an equal new one
     * still moves. The smooth flag is kept for cameraIdleRunnable.
     */
    @Override
    public void showCameraCenter(LatLng point, boolean smooth) {
        Logger.d(TAG, "showCameraCenter smooth: " + smooth);
        if (cameraCenter == point) {
            return;
        }
        smoothCameraPending = smooth;
        needsRefresh = false;
        instantMove = !smooth;

        CameraUpdate update = buildCameraUpdate(point, DEFAULT_ZOOM);
        if (smooth) {
            aMap.animateCamera(update);
        } else {
            aMap.moveCamera(update);
        }
        cameraCenter = point;
    }

    public LatLng getCameraCenter() {
        return cameraCenter;
    }

    /**
     * Stops any camera animation, zooms to 17 over 200 ms and, when that finishes, to 16 over 300
     * ms. If the first step is cancelled, the second never runs.
     */
    @Override
    public void changeZoomLevel() {
        Logger.d(TAG, "changeZoomLevel");
        mapView.getMap().stopAnimation();

        CameraUpdate update = CameraUpdateFactory.zoomTo(DEFAULT_ZOOM);
        mapView.getMap().animateCamera(update, 200, new AMap.CancelableCallback() {
            @Override
            public void onFinish() {
                CameraUpdate update = CameraUpdateFactory.zoomTo(ZOOM_OUT_LEVEL);
                mapView.getMap().animateCamera(update, 300, null);
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * Tilt and bearing are 0, so the camera looks straight down with north up.
     */
    private CameraUpdate buildCameraUpdate(LatLng point, int zoom) {
        return CameraUpdateFactory
                .newCameraPosition(new CameraPosition(point, zoom, 0, 0));
    }

    @Override
    public void setNailVisible(boolean visible) {
        mLlMapNail.setVisibility(visible ? View.VISIBLE : View.GONE);
        llMapNailTop.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Fits the camera around every point marker, car and route point. In follow mode it gives way
     * to a recent touch unless forced. The top inset is mapPadding + the origin margin + the
     * status bar height, so with padding 210 px, a 60 px margin and a 72 px bar the top is 342 px.
     * The bottom inset is mapPadding + the dest margin + 300 px.
     */
    @Override
    public void showSuitableMap(int originMarginDP, int destMarginDP, boolean force) {
        Logger.d(TAG, "showSuitableMap");
        if (!force && viewType == VIEW_TYPE_FOLLOW && !canAutoFit) {
            return;
        }
        // Returns when there are no point or car markers. Route points alone do not cause a fit.
        if (null == locationMarkers || locationMarkers.size() + carMarkers.size() <= 0)
            return;

        LatLngBounds.Builder builder = LatLngBounds.builder();
        for (LocationVO locationVO : locationMarkers.keySet()) {
            builder.include(locationVO.getLatLng());
            // Each marker adds a second point 0.000002 degrees away, so bounds built from a single
            // marker still span an area.
            builder.include(new LatLng(locationVO.getLatLng().latitude + 0.000002, locationVO.getLatLng().longitude + 0.000002));
        }
        // carStates holds where each car was last sent and carMarkers where it is drawn now.
        // Including both keeps a car in view while it is moving.
        for (Map.Entry<String, CarSnapshot> entry : carStates.entrySet()) {
            builder.include(entry.getValue().position);
        }
        for (Map.Entry<String, SmoothMoveMarker> entry : carMarkers.entrySet()) {
            builder.include(entry.getValue().getPosition());
        }
        for (LatLonPoint point : routePoints) {
            builder.include(new LatLng(point.getLatitude(), point.getLongitude()));
        }
        int top = ScreenUtils.dpToPx(requireContext(), originMarginDP);
        int bottom = ScreenUtils.dpToPx(requireContext(), destMarginDP);
        final CameraUpdate update = CameraUpdateFactory.newLatLngBoundsRect(
                builder.build(),
                mapPadding, mapPadding,
                mapPadding + top + StatusBarHeightUtils.getCachedStatusBarHeight(requireContext()),
                mapPadding + bottom + 300);
        mapView.getMap().animateCamera(update, 800, null);
    }

    /**
     * Adds the marker for one LocationVO at zIndex 200 and stores it under vo. MY_LOCATION adds
     * nothing here and only asks the presenter to load user info. ORIGIN and DEST first remove any
     * marker of their own type, so each exists once, and use a bubble with the address when
     * animate is true, otherwise a plain icon. ORIGIN_RECOMMEND uses the recommend bubble, and any
     * other type returns null.
     */
    private Marker addBubbleMarker2(LocationVO vo, boolean animate, boolean clickable) {
        if (vo == null) {
            Logger.e("dev-->", "MapFragment#addBubbleMarker(): LocationVO == null");
            return null;
        }
        Logger.d(TAG, "addBubbleMarker: " + vo.getType().name());
        MarkerOptions options = null;
        if (vo.getType() == LocationVO.LocationVOType.MY_LOCATION) {
            presenter.loadUserInfo();
        } else if (vo.getType() == LocationVO.LocationVOType.ORIGIN) {
            removeMarkersOfType(LocationVO.LocationVOType.ORIGIN);
            if (animate) {
                options = buildBubbleOptions(
                        vo.getLatLng(),
                        vo.getAddress(),
                        R.mipmap.all_ic_outset_nor,
                        R.mipmap.all_ic_outset_nor,
                        vo.getType(),
                        clickable);
            } else {
                //animate为false，直接使用静态图标，不使用泡泡
                options = buildMarkerOptions(vo.getLatLng(), R.mipmap.all_ic_outset_nor);
            }
            originLatLng = vo.getLatLng();
        } else if (vo.getType() == LocationVO.LocationVOType.DEST) {
            removeMarkersOfType(LocationVO.LocationVOType.DEST);
            if (animate) {
                options = buildBubbleOptions(vo.getLatLng(), vo.getAddress(), R.mipmap.all_ic_arrivals_nor, R.mipmap.all_ic_arrivals_nor, vo.getType(), clickable);
            } else {
                options = buildMarkerOptions(vo.getLatLng(), R.mipmap.all_ic_arrivals_nor);
            }
            destLatLng = vo.getLatLng();
        } else if (vo.getType() == LocationVO.LocationVOType.ORIGIN_RECOMMEND) {
            options = buildRecommendOptions(vo.getLatLng(), vo.getAddress(), vo.getType(), clickable);
        }
        if (options == null) {
            return null;
        }
        options.zIndex(200.0f);
        final Marker marker = mapView.getMap().addMarker(options);
        marker.setClickable(clickable);
        marker.setObject(vo);
        locationMarkers.put(vo, marker);
        return marker;
    }

    /**
     * Loads url as a circle-cropped bitmap, turns it into the avatar icon, and rebuilds the
     * own-location markers so the new icon shows. On failure, the markers are rebuilt with any
     * icon loaded earlier. In both cases the current avatarMarker, which is null when no avatar
     * could be added, is stored under vo.
     */
    public void loadAvatarMarker(final LocationVO vo, String url) {
        Glide.with(this)
                .load(url)
                .asBitmap()
                .transform(new com.bumptech.glide.load.Transformation[]{new jp.wasabeef.glide.transformations.CropCircleTransformation(Glide.get(getContext()).getBitmapPool())})
                .into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(final Bitmap resource, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> glideAnimation) {
                        avatarIcon = BitmapDescriptorFactory.fromBitmap(BitmapUtils.createMarkerBitmap(getActivity(), resource));
                        // Removing before refreshing is needed because the add methods return
                        // early while a marker exists, so the new icon would never be applied.
                        removeMyLocationMarkers();
                        refreshMyLocationMarkers();
                        locationMarkers.put(vo, avatarMarker);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        removeMyLocationMarkers();
                        refreshMyLocationMarkers();
                        locationMarkers.put(vo, avatarMarker);
                    }
                });
    }

    /**
     * Anchor (0.5, 0.95) places the map point near the bottom centre of the icon.
     */
    private MarkerOptions buildMarkerOptions(LatLng point, @DrawableRes int iconId) {
        MarkerOptions options = new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromResource(iconId))
                .position(point)
                .draggable(false);
        options.anchor(0.5f, 0.95f);
        return options;
    }

    /**
     * Renders the bubble layout (left icon, text, right icon and, when changeIcon is true, the
     * extra right-hand view) into a bitmap icon. The title is the type name, which the marker
     * click listener checks. Because the view becomes a bitmap, changing the text later needs a
     * new marker.
     */
    private MarkerOptions buildBubbleOptions(LatLng point,
                                             CharSequence content,
                                             int marker_left_icon,
                                             int marker_right_icon,
                                             LocationVO.LocationVOType locationVOType,
                                             boolean changeIcon) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.bubble_map_location, mapView, false);

        ImageView imgBubbleIcon = (ImageView) view.findViewById(R.id.iv_bubble_icon);
        imgBubbleIcon.setImageResource(marker_left_icon);
        TextView tvBubbleInfo = (TextView) view.findViewById(R.id.tv_bubble_info);
        tvBubbleInfo.setText(content);
        ImageView img_location = (ImageView) view.findViewById(R.id.img_location);
        img_location.setImageResource(marker_right_icon);
        if (changeIcon)
            view.findViewById(R.id.iv_bubble_right).setVisibility(View.VISIBLE);
        else
            view.findViewById(R.id.iv_bubble_right).setVisibility(View.GONE);

        MarkerOptions options = new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromView(view))
                .position(point).title(locationVOType.name())
                .draggable(false);
        options.anchor(0.5f, 0.95f);

        return options;
    }

    /**
     * The address text is filled in only when the last camera zoom is 18 or more. Below that, or
     * before any camera change, the bubble keeps its layout's text. Anchor (0.03, 0.5) puts the
     * map point at the bubble's left edge.
     */
    private MarkerOptions buildRecommendOptions(LatLng point,
                                                CharSequence content,
                                                LocationVO.LocationVOType type,
                                                boolean clickable) {
        View view = LayoutInflater.from(getContext()).inflate(
                R.layout.bubble_map_recommend_location, mapView, false);
        if (cameraPosition != null && cameraPosition.zoom >= 18) {
            TextView address = (TextView) view.findViewById(R.id.tv_bubble_info);
            address.setText(content);
        }

        MarkerOptions options = new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromView(view))
                .position(point).title(type.name())
                .draggable(false);
        options.anchor(0.03f, 0.5f);

        return options;
    }

    @Override
    public void showPlanningRoute(LocationVO from, LocationVO to) {
        Logger.d(TAG, "showPlanningRoute");
        // Only starts the search; nothing is drawn here.
        presenter.searchRouteForPoints(from, to);
    }

    @Override
    public void removePlanningRoute() {
        Logger.d(TAG, "removePlanningRoute");
        clearRouteOverlay();
        removeMarkersOfType(LocationVO.LocationVOType.ORIGIN);
        removeMarkersOfType(LocationVO.LocationVOType.DEST);
    }

    @Override
    public void stopMovingOverlay() {
        // Nulling the field lets moveCarAlong build a new overlay on the next sync.
        if (movingOverlay != null) {
            movingOverlay.stopMove();
            movingOverlay.destroy();
            movingOverlay = null;
        }
    }

    /**
     * Adds both ends as plain icons, stores their positions, and starts a forced route search
     * between them.
     */
    @Override
    public void showNavigationRoute(LocationVO originLatLng, LocationVO destLatLng) {
        Logger.d(TAG, "showNavigationRoute");
        addMarker2(originLatLng, false);
        addMarker2(destLatLng, false);
        this.destLatLng = destLatLng.getLatLng();
        this.originLatLng = originLatLng.getLatLng();
        routeSearchAndShow(originLatLng.getLatLng(), destLatLng.getLatLng(), true);
    }

    /**
     * Forgets the driver, origin and destination positions and removes the drawn route. The point
     * markers stay.
     */
    @Override
    public void clearRoute() {
        driverLatLng = null;
        destLatLng = null;
        originLatLng = null;
        clearRouteOverlay();
    }

    @Override
    public void setMapCenterOffset(int x, int y) {
        mapView.getMap().setPointToCenter(x, y);
    }

    /**
     * Re-enables scrolling and zooming and puts the map centre back at the point set by
     * centerMapRunnable or setCenterDivisor.
     */
    @Override
    public void restoreMapGestures() {
        final UiSettings uiSettings = mapView.getMap().getUiSettings();
        uiSettings.setScrollGesturesEnabled(true);
        uiSettings.setZoomGesturesEnabled(true);
        uiSettings.setZoomInByScreenCenter(true);
        uiSettings.setGestureScaleByMapCenter(true);
        mapView.getMap().setPointToCenter(centerX, centerY);
    }

    /**
     * Centres horizontally and at 1/centerDivisor of the height from the top. With the default
     * divisor 3 and a 1800 px tall map, centerY is 600.
     */
    private final Runnable centerMapRunnable = new Runnable() {
        @Override
        public void run() {
            centerX = mapView.getWidth() / 2;
            centerY = mapView.getHeight() / centerDivisor;
            mapView.getMap().setPointToCenter(centerX, centerY);
        }
    };

    @BindView(R.id.view_scale)
    View view_scale;

    private int centerDivisor = 3;

    /**
     * Does nothing when the divisor is unchanged. Otherwise it re-enables gestures, recomputes
     * centerY from the current map height while keeping centerX, and sets view_scale's layout
     * weight to divisor - 1 (2 for the default 3).
     */
    @Override
    public void setCenterDivisor(int divisor) {
        if (centerDivisor == divisor) return;
        centerDivisor = divisor;

        final UiSettings uiSettings = mapView.getMap().getUiSettings();
        uiSettings.setScrollGesturesEnabled(true);
        uiSettings.setZoomGesturesEnabled(true);
        uiSettings.setZoomInByScreenCenter(true);
        uiSettings.setGestureScaleByMapCenter(true);
        centerY = mapView.getHeight() / centerDivisor;
        mapView.getMap().setPointToCenter(centerX, centerY);

        int weight = centerDivisor - 1;
        LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams)
                view_scale.getLayoutParams();
        llp.weight = weight;
        view_scale.setLayoutParams(llp);
    }

    private int centerX;
    private int centerY;

    /**
     * Route drawn from the latest search. lastRouteOverlay points at the same overlay, and
     * clearRouteOverlay and clearLastRouteOverlay each remove it but null only their own field.
     */
    private RouteOverlay routeOverlay;

    private void clearRouteOverlay() {
        if (routeOverlay != null) {
            routeOverlay.removeFromMap();
            routeOverlay = null;
        }
    }

    private RouteOverlay lastRouteOverlay;

    private void clearLastRouteOverlay() {
        if (lastRouteOverlay != null) {
            lastRouteOverlay.removeFromMap();
            lastRouteOverlay = null;
        }
    }

    private LatLng driverLatLng;

    /**
     * Ignored in planning mode. Stores the driver position and bubble type, then draws the car.
     * With the open_als resource flag set it uses the single driverMarker fed by sync data,
     * otherwise the moving-car path. The bubble type also decides which money and waiting values
     * are kept for the bubble. REMOVE_CAR_AND_BUBBLE takes away the car, the route, the driver
     * marker and the track line.
     */
    @Override
    public void onDriverUpdate(DriverCarVO vo, LatLng destLatLng) {
        if (viewType == VIEW_TYPE_PLANNING) return;

        this.driverLatLng = vo.getLatLng();
        bubbleType = vo.getBubbleType();
        updateDriverBubble(vo);

        Log.d(TAG, "DriverBubbleType: " + bubbleType.toString());

        switch (vo.getBubbleType()) {
            case SHOW_CAR_NO_BUBBLE:
                if (rootView.getContext().getResources().getBoolean(R.bool.open_als)) {
                    showDriverCarMarker(vo);
                } else {
                    moveCar2((CarVO) vo);
                }
                // The search runs only while started, and it is not forced when open_als is set.
                if(started) {
                    routeSearchAndShow(driverLatLng, destLatLng,
                            !rootView.getContext().getResources().getBoolean(R.bool.open_als));
                }
                break;
            case SHOW_SPECIAL_ROUTE_DISTANCE_AND_TIME_AND_MONEY:
                Logger.d(TAG, "SHOW_SPECIAL_ROUTE_DISTANCE_AND_TIME_AND_MONEY");
                money = vo.getMoney();
                if (rootView.getContext().getResources().getBoolean(R.bool.open_als)) {
                    showDriverCarMarker(vo);
                } else {
                    moveCar2((CarVO) vo);
                }
                // Hides the money views when the money is -999.
                hideMoneyIfUnknown(vo.getMoney());
                break;
            case SHOW_ROUTE_DISTANCE_AND_TIME:
                Logger.d(TAG, "SHOW_ROUTE_DISTANCE_AND_TIME");
                // This type takes the DEST marker off the map.
                removeMarkersOfType(LocationVO.LocationVOType.DEST);

                if (rootView.getContext().getResources().getBoolean(R.bool.open_als)) {
                    showDriverCarMarker(vo);
                } else {
                    moveCar2((CarVO) vo);
                }
                money = 0;
                break;
            case SHOW_WAITING_TIME:
                money = 0;
                waitingSeconds = vo.getWaitingSec();
                if (rootView.getContext().getResources().getBoolean(R.bool.open_als)) {
                    showDriverCarMarker(vo);
                } else {
                    moveCar2((CarVO) vo);
                }
                break;
            case SHOW_WAITING_TIME_AND_MONEY:
                money = vo.getMoney();
                waitingSeconds = vo.getWaitingSec();
                if (rootView.getContext().getResources().getBoolean(R.bool.open_als)) {
                    showDriverCarMarker(vo);
                } else {
                    moveCar2((CarVO) vo);
                }
                break;
            case REMOVE_CAR_AND_BUBBLE:
                removeCar(vo.getCarId());
                clearRoute();
                // driverMarker and trackPolyline belong to the sync path. Nulling them lets the
                // next update build new ones.
                if (driverMarker != null && !driverMarker.isRemoved()) {
                    driverMarker.remove();
                    driverMarker = null;
                }
                if (trackPolyline != null) {
                    trackPolyline.remove();
                    trackPolyline = null;
                }
                break;
        }
    }

    /**
     * Acts only on a car already in carMarkers. It stores the money, retitles the marker with the
     * bubble type, and sets vo as its object so the info-window adapter reads the new values, then
     * shows or hides the window.
     */
    @Override
    public void updateDriverBubble(DriverCarVO vo) {
        if (!carMarkers.containsKey(vo.getCarId())) {
            return;
        }

        SmoothMoveMarker smoothMoveMarker = carMarkers.get(vo.getCarId());
        money = vo.getMoney();
        if (smoothMoveMarker != null && smoothMoveMarker.getMarker() != null) {
            Marker marker = smoothMoveMarker.getMarker();
            marker.setTitle(vo.getBubbleType().name());
            marker.setClickable(false);
            marker.setObject(vo);
            updateBubbleVisibility(marker, vo.getBubbleType());
        }
    }


    /**
     * Skips when either end is missing. force is passed straight to the presenter.
     */
    private void routeSearchAndShow(LatLng from, LatLng to, boolean force) {
        Logger.d(TAG, "routeSearchAndShow");
        if (from == null || to == null) {
            return;
        }
        LatLonPoint start = new LatLonPoint(from.latitude, from.longitude);
        LatLonPoint end = new LatLonPoint(to.latitude, to.longitude);
        presenter.searchRoute(start, end, force);
    }


    /**
     * Takes the first path, updates the stored time and distance, and draws the path as a new
     * overlay. Both overlays are cleared first, so the draw test below finds routeOverlay null.
     */
    @Override
    public void showRoute(DriveRouteResult result, boolean client) {
        Logger.d(TAG, "routeShow");
        final DrivePath drivePath = result.getPaths().get(0);
        LatLonPoint start = result.getStartPos();
        LatLonPoint dest = result.getTargetPos();
        LatLng from = new LatLng(start.getLatitude(), start.getLongitude());
        LatLng to = new LatLng(dest.getLatitude(), dest.getLongitude());
        clearLastRouteOverlay();
        clearRouteOverlay();
        showTimeAndDistance(drivePath.getDuration(), drivePath.getDistance());
        if (client || trackPolyline == null || routeOverlay == null) {
            Logger.d(TAG, "routeShow showTimeAndDistance");
            routeOverlay = new RouteOverlay(mapView.getMap(), drivePath, from, to, null);
            routeOverlay.addToMap();
            lastRouteOverlay = routeOverlay;
        }
        // The traffic polylines of every step are gathered into routePoints so showSuitableMap can
        // fit the whole route.
        routePoints.clear();
        final List<DriveStep> steps = drivePath.getSteps();
        for (DriveStep step : steps) {
            final List<TMC> tmcs = step.getTMCs();
            for (TMC tmc : tmcs) {
                routePoints.addAll(tmc.getPolyline());
            }
        }
        refreshBubbleByStatus();
    }

    /**
     * Shows the start as a clickable bubble and the end as a clickable bubble whose text holds the
     * address, the distance in km to one decimal and the minutes. For example, 12345 m and 1500 s
     * read 12.3 km and 25 minutes. Then it draws the route.
     */
    @Override
    public void showRouteSummary(LocationVO from, LocationVO to, DriveRouteResult routeResult, boolean client) {
        addBubbleMarker2(from, true, true);
        final DrivePath drivePath = routeResult.getPaths().get(0);
        CharSequence format = SpanBuilder
                .from(to.getAddress().toString()).append("\n全程")
                .append(String.format(Locale.CHINA, "%.1f公里", drivePath.getDistance() / 1000f))
                .size(ScreenUtils.dpToPx(requireContext(), 10), false).color(HIGHLIGHT_COLOR)
                .append("约行驶")
                .append(drivePath.getDuration() / 60 + "分钟").size(ScreenUtils.dpToPx(requireContext(), 10), false).color(HIGHLIGHT_COLOR)
                .build();
        addBubbleMarker2(new LocationVO(to.getLatLng(), to.getNaviLatLng(), format, to.getType()), true, true);
        showRoute(routeResult, client);
    }

    /**
     * Converts metres to km and seconds to whole minutes, but only for the two route bubble types:
     * 2500 m and 430 s become 2.5 km and 7 min. Then it refreshes the bubble text for the order
     * state.
     */
    private void showTimeAndDistance(long duration, float distance) {
        if (duration != 0 || distance != 0) {
            Logger.d(TAG, "showTimeAndDistance， duration: " + duration + ", distance: " + distance);
        }
        if (bubbleType != null && (bubbleType == DriverCarVO.BubbleType.SHOW_ROUTE_DISTANCE_AND_TIME || bubbleType == DriverCarVO.BubbleType.SHOW_SPECIAL_ROUTE_DISTANCE_AND_TIME_AND_MONEY)) {
            distanceKm = distance / 1000;
            durationMinutes = duration / 60;
        }

        switch (orderStatus) {
            case COME_OVER:
                showDistanceAndTime(false);
                break;
            case ONGOING:
            case ARRIVED_DEST:
                showDistanceAndTime(true);
                break;
        }
    }

    @Override
    public void showRealPoints(List<RealPointLibEntity> realPoints,
                               LocationVO originLatLng, LocationVO destLatLng) {
        // Same as the four-argument form with animate false.
        showRealPoints(realPoints, originLatLng, destLatLng, false);
    }

    /**
     * Adds both end markers, then replaces routePoints with the recorded points and draws them as
     * one polyline. The polyline is not kept in a field, so only clearMap removes it. A null list
     * leaves routePoints empty and draws no line.
     */
    @Override
    public void showRealPoints(List<RealPointLibEntity> realPoints,
                               LocationVO startLatLng, LocationVO endLatLng, boolean animate) {
        Logger.d(TAG, "showRealPoints");
        addMarker2(startLatLng, animate);
        addMarker2(endLatLng, animate);

        routePoints.clear();

        if (realPoints == null) return;
        ArrayList<LatLng> items = new ArrayList<>();

        for (RealPointLibEntity point : realPoints) {
            items.add(new LatLng(point.getLat(), point.getLng()));
            routePoints.add(new LatLonPoint(point.getLat(), point.getLng()));
        }
        PolylineOptions polylineOptions = RouteOverlay.buildPolylineOptions(items);
        mapView.getMap().addPolyline(polylineOptions);
    }

    /**
     * Nearby cars are only shown in the HOME state, while driver cars show in any state. A marker
     * with the same id is replaced. The new marker gets a random heading from 0 to 360, fades in
     * over 600 ms, and has its position recorded in carStates for later moves.
     */
    @Override
    public void addCar2(CarVO vo) {
        boolean isDirver = vo instanceof DriverCarVO;
        if (!isDirver && orderStatus != OrderState.HOME) {
            return;
        }
        if (vo == null) {
            Logger.e("dev-->", "MapFragment#addCar(): vo == null");
            return;
        }
        if (carMarkers.containsKey(vo.getCarId())) {
            removeCar(vo.getCarId());
        }
        int carIconResId = getCarModelIcon(vo.getCarType());
        final SmoothMoveMarker smoothMarker = new SmoothMoveMarker(mapView.getMap());
        smoothMarker.setDescriptor(BitmapDescriptorFactory.fromResource(carIconResId));
        smoothMarker.setPosition(vo.getLatLng());
        smoothMarker.getMarker().setRotateAngle(randomFloat(0, 360));
        smoothMarker.getMarker().setClickable(false);

        // Any exception from starting the move is printed and ignored.
        try {
            smoothMarker.startSmoothMove();
        } catch (Exception e) {
            e.printStackTrace();
        }
        smoothMarker.getMarker().setObject(vo);

        AlphaAnimation alpheAnimation = new AlphaAnimation(0, 1);
        alpheAnimation.setDuration(600);
        alpheAnimation.setAnimationListener(new com.amap.api.maps.model.animation.Animation.AnimationListener() {
            @Override
            public void onAnimationStart() {
            }

            @Override
            public void onAnimationEnd() {
                if (smoothMarker.getMarker() != null) {
                    smoothMarker.getMarker().setVisible(true);
                }
            }
        });
        smoothMarker.getMarker().setAnimation(alpheAnimation);
        smoothMarker.getMarker().startAnimation();
        if (isDirver) {
            DriverCarVO driverVO = (DriverCarVO) vo;

            updateBubbleVisibility(smoothMarker.getMarker(), driverVO.getBubbleType());
        }
        carMarkers.put(vo.getCarId(), smoothMarker);

        carStates.put(vo.getCarId(), new CarSnapshot(vo.getLatLng()));
    }

    /**
     * Uniform in [min, max), or min when the range is empty or inverted. nextFloat 0.25 with 0 and
     * 360 gives 90.
     */
    private static float randomFloat(float min, float max) {
        if (min >= max) return min;
        return (float) ((RANDOM.nextFloat() * (max - min)) + min);
    }

    /**
     * For any type except SHOW_CAR_NO_BUBBLE, the window is shown with the type name as title.
     * SHOW_CAR_NO_BUBBLE hides it. Showing it makes the map ask the adapter's getInfoWindow for a
     * fresh bubble.
     */
    private void updateBubbleVisibility(Marker marker, DriverCarVO.BubbleType bubbleType) {
        if (marker == null) {
            return;
        }

        if (bubbleType != DriverCarVO.BubbleType.SHOW_CAR_NO_BUBBLE) {
            Log.v(TAG, "updateDriverCarInfoViewVisible: true ");
            marker.setTitle(bubbleType.name());
            marker.setClickable(false);
            marker.showInfoWindow();
        } else {
            Log.v(TAG, "updateDriverCarInfoViewVisible: false");
            marker.hideInfoWindow();
        }
    }

    private static final Random RANDOM = new Random();

    /**
     * Step counts below 5 fall back to 15: 3 gives 15, 8 gives 8.
     */
    private int getMoveStepCount() {
        UserInfo userInfo = AccountManager.getInstance().getUserInfo();
        if (userInfo != null) {
            int step = userInfo.getStepCount();
            return step < 5 ? DEFAULT_STEP_COUNT : step;
        }
        return DEFAULT_STEP_COUNT;
    }

    /**
     * Adds a car that is not yet known. For a known car, a move under 5 m only refreshes the
     * marker's object and bubble. A longer move splits the line from the stored position to the
     * new one into equal parts (15 steps give 16 points at i/15 of the way), uses the step count
     * as the total duration, starts the move, and stores the new end.
     */
    @Override
    public void moveCar2(CarVO vo) {
        if (vo == null) {
            Logger.e("dev-->", "MapFragment#moveCar(): vo == null");
            return;
        }
        String carId = vo.getCarId();
        if (!carMarkers.containsKey(carId)) {
            addCar2(vo);
        } else if (carMarkers.containsKey(carId)) {
            final SmoothMoveMarker smoothMarker = carMarkers.get(carId);
            List<LatLng> points = new ArrayList<>();
            final CarSnapshot snapshot = carStates.get(carId);
            LatLng start = snapshot.position;
            LatLng end = vo.getLatLng();
            float distance = AMapUtils.calculateLineDistance(start, end);
            if (distance < 5.0f && smoothMarker != null && smoothMarker.getMarker() != null) {
                if (vo instanceof DriverCarVO) {
                    DriverCarVO driverCarVO = (DriverCarVO) vo;
                    smoothMarker.getMarker().setClickable(false);
                    smoothMarker.getMarker().setTitle(driverCarVO.getBubbleType().name());
                    if (driverCarVO.getBubbleType() != DriverCarVO.BubbleType.SHOW_CAR_NO_BUBBLE) {
                        smoothMarker.getMarker().showInfoWindow();
                    }
                }
                smoothMarker.getMarker().setObject(vo);
                return;
            }
            for (int i = 0; i <= getMoveStepCount(); i++) {
                // 纬度差 * i / stepCount
                double lat = start.latitude + (end.latitude - start.latitude) * i / getMoveStepCount();
                // 经度差 * i / stepCount
                double lng = start.longitude + (end.longitude - start.longitude) * i / getMoveStepCount();
                points.add(new LatLng(lat, lng));
            }
            smoothMarker.setPoints(points);
            smoothMarker.setTotalDuration(getMoveStepCount());

            try {
                smoothMarker.startSmoothMove();
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (vo instanceof DriverCarVO) {
                DriverCarVO driverCarVO = (DriverCarVO) vo;
                updateBubbleVisibility(smoothMarker.getMarker(), driverCarVO.getBubbleType());
            }
            smoothMarker.getMarker().setObject(vo);

            // The target is stored, not the drawn position, so the next move starts where this one
            // ends.
            snapshot.position = vo.getLatLng();
            carStates.put(carId, snapshot);
        }
    }

    /**
     * Does nothing in follow mode. Each listed car is moved or added, and its snapshot is stamped
     * with one shared time. Any car with another stamp was not listed, so it fades out over 600 ms
     * and is removed when the fade ends. A null list changes nothing, while an empty list fades
     * out every car.
     */
    @Override
    public void updateCars(List<CarVO> vos) {
        if (viewType == VIEW_TYPE_FOLLOW) return;
        if (vos == null) return;
        final long stamp = System.currentTimeMillis();
        for (CarVO vo : vos) {
            if (vo != null) {
                moveCar2(vo);
                CarSnapshot snapshot = carStates.get(vo.getCarId());
                if (snapshot != null) {
                    snapshot.timestamp = stamp;
                }
            }
        }
        List<String> removeIds = null;
        for (Map.Entry<String, CarSnapshot> entry : carStates.entrySet()) {
            if (entry.getValue().timestamp != stamp) {
                if (removeIds == null) {
                    removeIds = new ArrayList<>();
                }
                removeIds.add(entry.getKey());
            }
        }
        if (removeIds != null) {
            // One animation object is shared by all fading markers, so its single end callback
            // removes them together.
            AlphaAnimation alpheAnimation = new AlphaAnimation(1, 0);
            alpheAnimation.setDuration(600);
            for (String key : removeIds) {
                if (carMarkers.containsKey(key)) {
                    final SmoothMoveMarker marker = carMarkers.get(key);
                    if (marker != null) {
                        marker.getMarker().setAnimation(alpheAnimation);
                        marker.getMarker().startAnimation();
                    }
                }
            }
            final List<String> finalRemoveIds = removeIds;
            alpheAnimation.setAnimationListener(new com.amap.api.maps.model.animation.Animation.AnimationListener() {
                @Override
                public void onAnimationStart() {

                }

                @Override
                public void onAnimationEnd() {
                    for (String carId : finalRemoveIds) {
                        removeCar(carId);
                    }
                }
            });
        }
        // needsRefresh is consumed once here, after cameraIdleRunnable has set it.
        if (needsRefresh) {
            needsRefresh = false;
            for (Marker marker : mapView.getMap().getMapScreenMarkers()) {
                for (SmoothMoveMarker carMarker : carMarkers.values()) {
                    carMarker.getPosition();
                    marker.getPosition();
                }
            }
        }
    }

    /**
     * Removes the marker from the map and the id from both maps. An unknown id does nothing.
     */
    @Override
    public void removeCar(String carId) {
        if (carMarkers.containsKey(carId)) {
            final SmoothMoveMarker marker = carMarkers.get(carId);
            if (marker != null) {
                if (marker.getMarker() != null) {
                    marker.getMarker().remove();
                }
                carMarkers.remove(carId);
                carStates.remove(carId);
            }
        }
    }

    @Override
    public void clearCars() {
        for (Map.Entry<String, SmoothMoveMarker> entry : carMarkers.entrySet()) {
            entry.getValue().getMarker().remove();
        }
        carMarkers.clear();
        carStates.clear();
    }

    /**
     * With a non-empty avatar URL and a MY_LOCATION last location, clears the existing MY_LOCATION
     * entries and loads the avatar for it.
     */
    @Override
    public void updateMyLocationAddress(String avatarUrl) {
        if (lastLocation == null) return;
        if (!TextUtils.isEmpty(avatarUrl) && lastLocation.getType() == LocationVO.LocationVOType.MY_LOCATION) {
            removeMarkersOfType(lastLocation.getType());
            loadAvatarMarker(lastLocation, avatarUrl);
        }
    }

    @Override
    public void onNoAddress() {
        if (lastLocation == null) return;
    }

    @Override
    public void showPickupHint() {
        mTvMapNail.setText(R.string.get_on_the_car_here);
        mTvMapNail.setTextColor(getColorCompat(R.color.text_primary));
    }

    @Override
    public void showCityNotOpen() {
        //该地区不支持叫车
        mTvMapNail.setText(R.string.city_not_open);
        mTvMapNail.setTextColor(getColorCompat(R.color.btn_login));
    }

    /**
     * -1 shows the no-car text. 0 is passed on as one minute, and any other value as that many
     * minutes.
     */
    @Override
    public void showEta(int minutes) {
        switch (minutes) {
            case -1:
                mTvMapNail.setText("附近无可用车辆");
                hideMinuteBubble(null, false);
                break;
            case 0:
                mTvMapNail.setText(R.string.get_on_the_car_here);
                hideMinuteBubble("1\n分钟", true);
                break;
            default:
                //具体分钟数
                mTvMapNail.setText(R.string.get_on_the_car_here);
                hideMinuteBubble(minutes + "\n分钟", true);
                break;
        }
    }

    /**
     * Hides the minute bubble whatever arguments are passed.
     */
    private void hideMinuteBubble(String s, boolean isShow) {
        llShowMinute.setVisibility(View.GONE);
    }

    /**
     * Both branches hide the loading indicator. true also hides the minute bubble, and false shows
     * the minute text.
     */
    @Override
    public void setLoadingVisible(boolean visible) {
        if (visible) {
            llShowMinute.setVisibility(View.GONE);
            aiLoading.setVisibility(View.GONE);
            aiLoading.hide();
        } else {
            aiLoading.setVisibility(View.GONE);
            tvMinute.setVisibility(View.VISIBLE);
            aiLoading.hide();
        }
    }

    /**
     * Removes every overlay from the map and resets the state to HOME. The own-location fields are
     * nulled so the next fix rebuilds those markers.
     */
    @Override
    public void clearMap() {
        mapView.getMap().clear();
        myLocationMarker = null;
        avatarMarker = null;
        orderStatus = OrderState.HOME;
    }

    /**
     * Every car type maps to the same icon.
     */
    private int getCarModelIcon(CarType type) {
        switch (type) {
            case FAST_CAR:
            case SPECIAL:
            case CAR_POOLING:
                return R.mipmap.home_img_car_model_nor;
            default:
                return R.mipmap.home_img_car_model_nor;
        }
    }

    /**
     * Makes sure a bubble exists. It then either hides the money views for -999, or stores the
     * amount and writes it to one decimal with the R.string.yuan suffix, so 23.456 shows as 23.5.
     */
    private void updateBubbleMoney(double money) {
        if (driverBubble == null) {
            ensureBubbleView();
        }
        if (money == -999) {
            driverBubble.tvBubbleMoney.setVisibility(View.GONE);
            driverBubble.llBubbleMoney.setVisibility(View.GONE);
            return;
        } else {
            this.money = money;
        }
        driverBubble.tvBubbleMoney.setVisibility(View.VISIBLE);
        SpanBuilder.from(String.format(Locale.CHINA, "%.01f", money))
                .append(getString(R.string.yuan))
                .into(driverBubble.tvBubbleMoney);
        hideMoneyIfUnknown(money);
    }

    private void hideMoneyIfUnknown(double money) {
        if (driverBubble == null) return;
        if (money == -999) {
            driverBubble.tvBubbleMoney.setVisibility(View.GONE);
            driverBubble.llBubbleMoney.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the money views and writes the waiting time. At a minute or more it shows minutes and
     * seconds, with the seconds padded to width 2: 125 s gives 2分 5秒. Under a minute it shows only
     * seconds, so 45 s gives 45秒. A fixed arrival message goes into the info line.
     */
    private void showWaitingTime() {
        if (driverBubble == null) return;

        driverBubble.hideMoney();
        driverBubble.setWaitingVisible(true);

        if (waitingSeconds / 60 > 0) {
            driverBubble.tvWaitingTime.setText(String.format(Locale.CHINA,
                    "%d分%2d秒", waitingSeconds / 60, waitingSeconds % 60));
        } else {
            driverBubble.tvWaitingTime.setText(String.format(Locale.CHINA,
                    "%d秒", waitingSeconds % 60));
        }

        SpanBuilder.from("司机已到达上车点")
                .size(ScreenUtils.dpToPx(requireContext(), 14), false)
                .into(driverBubble.tvBubbleInfo);
    }

    /**
     * hasBubbleMoney picks the ride text or the pickup text. The ride text shows money unless it
     * is -999 and builds distance and time from string resources. The pickup text hides money and
     * gives a single line of km and minutes. Nothing is written while both values are zero. At the
     * end, driverMarker's window is shown or hidden for the current type, and nothing happens when
     * that marker is null.
     */
    private void showDistanceAndTime(boolean hasBubbleMoney) {
        Logger.v(TAG, "setDriverBubbleDistanceAndTime");
        if (driverBubble == null) return;

        if (hasBubbleMoney && money != -999.0) {
            driverBubble.showMoney();
        } else {
            driverBubble.hideMoney();
        }
        driverBubble.setWaitingVisible(false);

        if (distanceKm == 0.0 && durationMinutes == 0) return;

        Context context = requireContext();
        if (hasBubbleMoney) {
            SpanBuilder.from(getString(R.string.bubble_diatance_1))
                    .size(ScreenUtils.dpToPx(context, 10), false)
                    .color(getColorCompat(R.color.text_primary))
                    .append(String.format(Locale.CHINA, "%.01f", distanceKm))
                    .size(ScreenUtils.dpToPx(context, 10), false)
                    .color(getColorCompat(R.color.driver_bubble_highlight_color))
                    .append(getString(R.string.bubble_diatance_2))
                    .size(ScreenUtils.dpToPx(context, 10), false)
                    .color(getColorCompat(R.color.driver_bubble_highlight_color))
                    .append(getString(R.string.bubble_time_1))
                    .size(ScreenUtils.dpToPx(context, 10), false)
                    .color(getColorCompat(R.color.text_primary))
                    .append(durationMinutes + "")
                    .size(ScreenUtils.dpToPx(context, 10), false)
                    .color(getColorCompat(R.color.driver_bubble_highlight_color))
                    .append(getString(R.string.bubble_time_2))
                    .size(ScreenUtils.dpToPx(context, 10), false)
                    .color(getColorCompat(R.color.driver_bubble_highlight_color))
                    .into(driverBubble.tvBubbleInfo);
        } else {
            SpanBuilder.from("管家距上车点 ")
                    .size(ScreenUtils.dpToPx(context, 14), false)
                    .color(getColorCompat(R.color.text_primary))
                    .append(String.format(Locale.CHINA, "%.01f公里 %d分钟", distanceKm, durationMinutes))
                    .size(ScreenUtils.dpToPx(context, 14), false)
                    .color(HIGHLIGHT_COLOR)
                    .into(driverBubble.tvBubbleInfo);
        }
        updateBubbleVisibility(driverMarker, bubbleType);
    }

    private int getColorCompat(int color) {
        return ContextCompat.getColor(requireContext(), color);
    }

    /**
     * Hides the label above the nail while the camera moves. The nail animation's end shows it
     * again.
     */
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        llMapNailTop.setVisibility(View.INVISIBLE);
    }

    /**
     * Stores the resting position and replays the nail drop only while the nail is visible. The
     * animation's start is what reports the new centre, so with the nail hidden no location is
     * posted.
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        this.cameraPosition = cameraPosition;
        if (mLlMapNail.getVisibility() == View.VISIBLE) {
            mLlMapNail.clearAnimation();
            mLlMapNail.startAnimation(nailAnimation);
        }
    }

    private static final int HIGHLIGHT_COLOR = 0xFFEFB400;

    private Timer touchResumeTimer;

    private void listenMapTouch() {
        mapView.getMap().setOnMapTouchListener(event -> onMapTouch(event));
    }

    /**
     * A finger down stops auto-fit and cancels any pending resume. Lifting the finger schedules
     * the resume 5 s later. Other actions, such as moves, change nothing.
     */
    private void onMapTouch(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                cancelTouchResume();
                canAutoFit = false;
                break;
            case MotionEvent.ACTION_UP:
                scheduleTouchResume();
                break;
        }
    }

    private void cancelTouchResume() {
        if (touchResumeTimer != null) {
            touchResumeTimer.cancel();
            touchResumeTimer = null;
        }
    }

    /**
     * The TimerTask runs on the timer's own thread, so the flag is set through the handler on the
     * fragment's looper. Each lift replaces the previous timer.
     */
    private void scheduleTouchResume() {
        cancelTouchResume();
        touchResumeTimer = new Timer();
        touchResumeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(() -> canAutoFit = true);
            }
        }, TOUCH_RESUME_DELAY);
    }

    /**
     * Id of the route whose points are stored in routeLocations. A new id makes onSyncData reload
     * them.
     */
    private String routeId;

    /**
     * Applies one sync packet unless the state is ARRIVED_ORIGIN. It removes the search-drawn
     * overlays (the current one only at ARRIVED_DEST) and creates the track line if needed. It
     * reloads the route points when none are stored or the route id changes, and keeps as
     * remaining route only the points after the current index. Matched driver locations then move
     * the driver marker, and order time and distance refresh the bubble.
     */
    @Override
    public void onSyncData(@Nullable ALSSyncData data) {
        if (data != null && orderStatus != OrderState.ARRIVED_ORIGIN) {
            Log.d(TAG, "syncMoving");
            if (orderStatus == OrderState.ARRIVED_DEST && routeOverlay != null) {
                routeOverlay.removeFromMap();
                routeOverlay = null;
            }
            if (lastRouteOverlay != null) {
                lastRouteOverlay.removeFromMap();
                lastRouteOverlay = null;
            }
            if (data.getRoute() != null) {
                if (trackPolyline == null) {
                    // On the first packet the remaining points may still be empty, and the route
                    // points loaded just below fill the line.
                    PolylineOptions options = RouteOverlay.buildPolylineOptions(remainingRoutePoints);
                    trackPolyline = mapView.getMap().addPolyline(options);
                }
                if (routeLocations.size() == 0 || !TextUtils.equals(data.getRoute().getRouteId(), routeId)) {
                    if (data.getRoute().getRoutePoints() != null) {
                        routeLocations.clear();
                        routeLocations.addAll(data.getRoute().getRoutePoints());
                        List<LatLng> locations = new ArrayList<>();
                        for (ALSRouteLocation location : routeLocations) {
                            locations.add(new LatLng(location.getLat(), location.getLng()));
                        }
                        trackPolyline.setPoints(locations);
                    }
                    this.routeId = data.getRoute().getRouteId();
                }
                ALSRoute route = data.getRoute();
                List<LatLng> routePoints = new ArrayList<>();
                for (ALSRouteLocation location : routeLocations) {
                    routePoints.add(new LatLng(location.getLat(), location.getLng()));
                }
                if (routePoints.size() > 0) {
                    // subList is a view of routePoints: 10 points with current index 3 leave
                    // points 4 to 9.
                    remainingRoutePoints = routePoints.subList(route.getCurrentPointIndex() + 1, routePoints.size());
                }
            }
            ArrayList<ALSLocation> locations = data.getLocations();
            if (locations != null && locations.size() > 0) {
                List<LatLng> points = new ArrayList<>();
                for (ALSLocation location : locations) {
                    points.add(new LatLng(location.getMatchedLat(), location.getMatchedLng()));
                }
                moveCarAlong(points);
            }
            if (data.getOrder() != null) {
                Logger.d(TAG, "syncMoving showTimeAndDistance");
                showTimeAndDistance(data.getOrder().getLeftTime(), data.getOrder().getLeftDistance());
                refreshBubbleByStatus();
            }
        }
    }

    /**
     * COME_OVER shows the pickup text without money. ONGOING and ARRIVED_DEST show the ride text
     * with money. Other states leave the bubble as it is.
     */
    private void refreshBubbleByStatus() {
        switch (orderStatus) {
            case COME_OVER:
                showDistanceAndTime(false);
                break;
            case ONGOING:
            case ARRIVED_DEST:
                showDistanceAndTime(true);
                break;
        }
    }


    /**
     * Full route for the current routeId from sync data. remainingRoutePoints is the part still
     * ahead of the driver.
     */
    private List<ALSRouteLocation> routeLocations = new ArrayList<>();
    private List<LatLng> remainingRoutePoints = new ArrayList<>();
    /**
     * Moves driverMarker along sync points. It is built on the first sync after driverMarker
     * exists.
     */
    private MovingPointOverlay movingOverlay;

    private Polyline trackPolyline;

    private boolean needsRefresh;

    /**
     * Needs driverMarker, and without it nothing moves. Points closer than 2 m to the last kept
     * one are dropped, and the marker's current position is put first so the move starts where the
     * car is drawn. The whole path then plays in 2 s after the overlay is reset. While moving, the
     * track line is cut to what follows the overlay's index in the path plus the remaining route,
     * so the line shrinks behind the car.
     */
    private void moveCarAlong(List<LatLng> points) {
        if (movingOverlay == null && driverMarker != null) {
            movingOverlay = new MovingPointOverlay(mapView.getMap(), driverMarker);
        }
        if (movingOverlay == null) return;
        List<LatLng> filtered = filterClosePoints(points);
        filtered.add(0, movingOverlay.getPosition());
        // 默认2s
        movingOverlay.setTotalDuration(2);

        movingOverlay.stopMove();
        movingOverlay.resetIndex();
        movingOverlay.setPoints(filtered);
        movingOverlay.startSmoothMove();

        // The listener is replaced on each call, so it reads this call's filtered list.
        movingOverlay.setMoveListener(new MovingPointOverlay.MoveListener() {

            @Override
            public synchronized void move(double distance) {
                if (remainingRoutePoints.size() == 0) {
                    return;
                }
                final int index = movingOverlay.getIndex();
                ArrayList<LatLng> latLngs = new ArrayList<>();
                latLngs.addAll(filtered);
                latLngs.addAll(remainingRoutePoints);
                List<LatLng> subs = latLngs.subList(index + 1, latLngs.size());
                if (trackPolyline != null) {
                    trackPolyline.setPoints(subs);
                }
            }
        });
    }

    /**
     * Creates the driver car marker once and registers it in carMarkers, so showSuitableMap
     * includes it. Later calls only update its object and bubble. moveCarAlong moves this marker,
     * not moveCar2.
     */
    private void showDriverCarMarker(DriverCarVO vo) {
        if (driverMarker == null) {
            SmoothMoveMarker marker = new SmoothMoveMarker(mapView.getMap());
            marker.setDescriptor(BitmapDescriptorFactory.fromResource(getCarModelIcon(vo.getCarType())));
            marker.setPosition(vo.getLatLng());
            driverMarker = marker.getMarker();
            driverMarker.setTitle(vo.getBubbleType().name());
            driverMarker.setClickable(false);
            driverMarker.showInfoWindow();
            carMarkers.put(vo.getCarId(), marker);
        }
        driverMarker.setObject(vo);
        updateBubbleVisibility(driverMarker, vo.getBubbleType());
    }

    private Marker driverMarker;

    /**
     * Keeps the first point, then each point at least 2 m from the last kept one. Points at 0, 1.5
     * and 3 m keep 0 and 3, because both 1.5 and 3 are measured against 0. An empty input gives an
     * empty list.
     */
    private List<LatLng> filterClosePoints(List<LatLng> input) {
        ArrayList<LatLng> points = new ArrayList<>();
        LatLng last = null;
        for (LatLng point : input) {
            if (last == null) {
                points.add(point);
            } else {
                float distance = AMapUtils.calculateLineDistance(last, point);
                if (distance < 2) {
                    continue;
                }
                points.add(point);
            }
            last = point;
        }
        return points;
    }

    /**
     * position is the target of the last move, not the drawn position. timestamp is set by the
     * last updateCars pass that listed the car.
     */
    private static class CarSnapshot {
        LatLng position;
        long timestamp;

        CarSnapshot(LatLng position) {
            this.position = position;
        }
    }

    /**
     * Wraps one inflated bubble layout and binds its views with ButterKnife. showMoney and
     * hideMoney toggle both the money row and its text together.
     */
    static class DriverBubbleHolder {
        @BindView(R.id.tv_waiting_time)
        TextView tvWaitingTime;
        @BindView(R.id.tv_bubble_info)
        TextView tvBubbleInfo;
        @BindView(R.id.tv_bubble_money)
        TextView tvBubbleMoney;
        @BindView(R.id.ll_bubble_money)
        LinearLayout llBubbleMoney;

        View view;

        DriverBubbleHolder(View view) {
            this.view = view;
            ButterKnife.bind(this, this.view);
        }

        void showMoney() {
            llBubbleMoney.setVisibility(View.VISIBLE);
            tvBubbleMoney.setVisibility(View.VISIBLE);
        }

        void hideMoney() {
            llBubbleMoney.setVisibility(View.GONE);
            tvBubbleMoney.setVisibility(View.GONE);
        }

        void setWaitingVisible(boolean visible) {
            tvWaitingTime.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
