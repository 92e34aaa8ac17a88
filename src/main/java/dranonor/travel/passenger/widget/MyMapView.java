/*
 * A map view built on the AMap texture map. Every constructor registers a layout listener that
 * hides one internal child view; the stored context is not otherwise used here.
 */
package dranonor.travel.passenger.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.amap.api.maps.AMapOptions;
import com.amap.api.maps.TextureMapView;

public class MyMapView extends TextureMapView {
    private Context context;

    public MyMapView(Context context) {
        super(context);
        initMapView(context);
    }

    public MyMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initMapView(context);
    }

    public MyMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initMapView(context);
    }

    public MyMapView(Context context, AMapOptions aMapOptions) {
        super(context, aMapOptions);
        initMapView(context);
    }

    private void initMapView(Context context) {
        this.context = context;

        // 隐藏地图内部的第三个子控件
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // This runs after every global layout pass, so the child stays hidden even if the
                // map shows it again. The null checks skip passes before the map's own views
                // exist, or when it has fewer than three.
                ViewGroup viewGroup = (ViewGroup) getChildAt(0);
                if (viewGroup != null && viewGroup.getChildAt(2) != null){
                    viewGroup.getChildAt(2).setVisibility(View.GONE);
                }

            }
        });
    }
}
