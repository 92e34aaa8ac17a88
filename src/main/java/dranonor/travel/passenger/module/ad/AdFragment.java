/*
 * One pager page that shows a single advertisement image. newInstance stores the HomeAdEntity as a
 * serializable argument. onCreateView reads it back, binds the image view, and loads the image
 * with Glide. On tap it opens the entity's href in H5Activity, titled with the app name, and
 * closes the hosting activity.
 */
package dranonor.travel.passenger.module.ad;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.common.H5Activity;
import dranonor.travel.passenger.data.entity.HomeAdEntity;

public class AdFragment extends Fragment {
    @BindView(R.id.adImg)
    ImageView adImg;
    Unbinder unbinder;

    public static AdFragment newInstance(HomeAdEntity adEntity) {
        Bundle args = new Bundle();
        // Arguments survive fragment recreation, so the entity is kept there rather than in a
        // plain field.
        args.putSerializable("KEY_AD_INFO", adEntity);
        AdFragment fragment = new AdFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.detail_ad, container, false);
        final HomeAdEntity adEntity = (HomeAdEntity) getArguments().getSerializable("KEY_AD_INFO");
        // Without an entity, the inflated layout is returned with no binding, no image and no
        // click handling.
        if (adEntity != null) {
            unbinder = ButterKnife.bind(this, view);
            Glide.with(getContext()).load(adEntity.getImgUrl()).placeholder(R.drawable.ad__banner_placeholder).into(adImg);
            adImg.setOnClickListener(v -> {
                H5Activity.startWithTitle(getContext(), getString(R.string.app_name), adEntity.getHref());
                getActivity().finish();
            });
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
