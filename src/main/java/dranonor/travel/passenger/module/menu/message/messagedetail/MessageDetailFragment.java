/*
 * Shows one activity-center message. newInstance stores the entity in the arguments, and
 * onCreateView inflates the layout, binds the views and fills title, time and HTML content from
 * that entity. onAttach builds the component and injects the presenter before any view exists, and
 * onResume and onPause start and stop it.
 */
package dranonor.travel.passenger.module.menu.message.messagedetail;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.common.Application;
import dranonor.travel.passenger.common.BaseFragment;
import dranonor.travel.passenger.data.entity.ActivityCenterEntity;
import dranonor.travel.utils.DateUtils;

public class MessageDetailFragment extends BaseFragment implements MessageDetailContract.View2 {
    /**
     * The same key names the activity's intent extra and this fragment's argument.
     */
    public static final String KEY_MESSAGE_ENTITY = "KEY_PASSENGER_ENTITY";
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @Inject
    MessageDetailPresenter presenter;

    public static MessageDetailFragment newInstance(ActivityCenterEntity activityCenterEntity) {
        Bundle args = new Bundle();
        args.putSerializable(KEY_MESSAGE_ENTITY, activityCenterEntity);
        MessageDetailFragment fragment = new MessageDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_message_detail, container, false);
        // The arguments must have been set, as newInstance does; getArguments returns null for a
        // fragment made with the bare constructor.
        ActivityCenterEntity activityCenterEntity = (ActivityCenterEntity) getArguments().getSerializable(KEY_MESSAGE_ENTITY);
        // Binding must come before bindEntity, otherwise the text view fields are still null when
        // it writes to them.
        ButterKnife.bind(this, rootView);
        bindEntity(activityCenterEntity);
        return rootView;
    }

    private void bindEntity(ActivityCenterEntity activityCenterEntity) {
        // A null entity leaves all three views with their layout text, and a null title keeps only
        // the title unchanged.
        if (activityCenterEntity != null) {
            if (activityCenterEntity.getTitle() != null)
                tvTitle.setText(activityCenterEntity.getTitle());

            tvTime.setText(DateUtils.formatTime(Long.valueOf(activityCenterEntity.getPushTime())));
            if (activityCenterEntity.getContent() != null) {
                // From API 24 the mode must be passed explicitly; the one-argument form used below
                // behaves like FROM_HTML_MODE_LEGACY.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    tvContent.setText(Html.fromHtml(activityCenterEntity.getContent(), Html.FROM_HTML_MODE_LEGACY));
                } else {
                    tvContent.setText(Html.fromHtml(activityCenterEntity.getContent()));
                }

            }
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injecting in onAttach sets the presenter before onResume calls start. The module
        // receives this fragment as the view.
        DaggerMessageDetailComponent
                .builder()
                .setAppComponent(Application.initLogging())
                .setModule(new MessageDetailModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.start();
    }


    @Override
    public void onPause() {
        super.onPause();
        presenter.stop();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }
}
