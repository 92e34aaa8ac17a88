/*
 * Shows a bottom-anchored, near-full-screen evaluation dialog that works in two modes. The
 * list-and-listener constructor shows only the tags whose star matches the rating, all unselected.
 * It enables the submit row once the adapter reports a selection, and submitting hands the latest
 * list to the listener. The String[] constructor is view-only: it turns names into selected,
 * unclickable tags and hides the submit row. Both modes set the header icon and label for stars 5,
 * 3 or 1 only, and both bind views before calling their setup overload.
 */
package dranonor.travel.passenger.view.dialog;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.module.vo.TagVO;
import dranonor.travel.utils.ScreenUtils;
import dranonor.travel.view.dialog.BaseDialog;

public class EvaluateNewDialog extends BaseDialog{


    @BindView(R.id.rcv_driver_eva_list)
    RecyclerView rcv_driver_eva_list;

    @BindView(R.id.tv_eva_bt)
    TextView tv_eva_bt;
    @BindView(R.id.ll_eva_bt)
    LinearLayout ll_eva_bt;

    @BindView(R.id.iv_eva_status)
    ImageView iv_eva_status;
    @BindView(R.id.iv_eva_del)
    ImageView iv_eva_del;
    @BindView(R.id.tv_eva_status)
    TextView tv_eva_status;

    private OnTagsSubmitListener listener;
    private List<TagVO> selectedTags = new ArrayList<>();

    public EvaluateNewDialog(Context context, List<TagVO> list, int star, OnTagsSubmitListener listener){
        super(context,R.layout.dialog_evaluate_new);
        ButterKnife.bind(this, contentView);
        this.listener = listener;
        // A List argument selects the overload that filters by star and enables submission.
        a(context,list,star);
        getWindow().setGravity(Gravity.BOTTOM);
    }

    /**
     * 单纯查看评价
     */
    public EvaluateNewDialog(Context context,String[] tags,int star) {
        super(context,R.layout.dialog_evaluate_new);
        ButterKnife.bind(this,contentView);
        // This view-only path leaves listener null.
        a(context,tags,star);
        getWindow().setGravity(Gravity.BOTTOM);
    }

    private void a(Context context, String[] tags, int star) {
        setWidth(ScreenUtils.getScreenWidth(context));
        setHeight(ScreenUtils.getScreenHeight(context)  - ScreenUtils.getStatusBarHeight(context));
        setEnterAnim(R.anim.dialog_selecter_in);
        setExitAnim(R.anim.dialog_selecter_out);
        // The submit row is hidden because nothing can be submitted in view-only mode.
        ll_eva_bt.setVisibility(View.GONE);
        List<TagVO> list = new ArrayList<>();
        // Each name becomes a new tag that is marked selected and not clickable, e.g. {"A","B"}
        // gives two preselected tags.
        for (int i = 0; i < tags.length; i++) {
            final TagVO vo = new TagVO();
            vo.setTagName(tags[i]);
            vo.setSelected(true);
            vo.setUnClick(true);
            list.add(vo);
        }


        // Any star value other than 5, 3 or 1 leaves the layout's default icon and label in place.
        if(star == 5){
            //满意
            iv_eva_status.setImageResource(R.mipmap.eva1);
            tv_eva_status.setText("满意");
        }else if(star == 3){
            //一般
            iv_eva_status.setImageResource(R.mipmap.eva2);
            tv_eva_status.setText("一般");
        }else if(star == 1){
            //不满意
            iv_eva_status.setImageResource(R.mipmap.eva3);
            tv_eva_status.setText("不满意");
        }
        TagSelectAdapter adapter = new TagSelectAdapter(context,R.layout.item_eva_new);
        rcv_driver_eva_list.setAdapter(adapter);
        // The data is supplied after the adapter is attached.
        adapter.setData(list);
    }

    private void a(Context context, List<TagVO> allTags, int star) {
        setWidth(ScreenUtils.getScreenWidth(context));
        setHeight(ScreenUtils.getScreenHeight(context)  - ScreenUtils.getStatusBarHeight(context));
        setEnterAnim(R.anim.dialog_selecter_in);
        setExitAnim(R.anim.dialog_selecter_out);
        final  List<TagVO> list = new ArrayList<>();
        // Keeps entries whose star equals the rating, e.g. stars 5, 3, 5 with rating 5 keep the
        // first and third. The caller's own TagVO objects are reused, so resetting selected
        // changes them too.
        for (int i = 0; i < allTags.size(); i++) {
            if(allTags.get(i).getStar() == star){
                final TagVO vo = allTags.get(i);
                vo.setSelected(false);
                list.add(vo);
            }
        }


        if(star == 5){
            //满意
            iv_eva_status.setImageResource(R.mipmap.eva1);
            tv_eva_status.setText(R.string.passenger_evaluation_1);
        }else if(star == 3){
            //一般
            iv_eva_status.setImageResource(R.mipmap.eva2);
            tv_eva_status.setText(R.string.passenger_evaluation_2);
        }else if(star == 1){
            //不满意
            iv_eva_status.setImageResource(R.mipmap.eva3);
            tv_eva_status.setText(R.string.passenger_evaluation_3);
        }
        // The submit row starts gray and disabled until the adapter reports at least one
        // selection.
        ll_eva_bt.setBackgroundResource(R.drawable.shape_gray_8r_2);
        ll_eva_bt.setEnabled(false);
        TagSelectAdapter adapter = new TagSelectAdapter(context,R.layout.item_eva_new);
        adapter.setListener(new TagSelectAdapter.TagSelectionListener() {
            @Override
            public void onSelectionChanged(List<TagVO> data, int selectNum) {
                // Whatever list the adapter reports is stored here, and it is exactly what submit
                // later passes on. selectNum alone decides whether the row is enabled.
                selectedTags = data;
                if(selectNum>0){
                    ll_eva_bt.setBackgroundResource(R.drawable.shape_black_8r_2);
                    ll_eva_bt.setEnabled(true);
                    tv_eva_bt.setTextColor(context.getResources().getColor(R.color.white));
                }else {
                    ll_eva_bt.setBackgroundResource(R.drawable.shape_gray_8r_2);
                    ll_eva_bt.setEnabled(false);
                    tv_eva_bt.setTextColor(context.getResources().getColor(R.color.gray_999999));
                }

            }
        });
        rcv_driver_eva_list.setAdapter(adapter);
        adapter.setData(list);
    }


    /**
     * Delete only dismisses. Submit forwards the stored tags, then dismisses. The analytics
     * tracking call runs after either branch.
     */
    @Override
    @OnClick({R.id.iv_eva_del, R.id.ll_eva_bt})
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_eva_del:
                dismissDialog();
                break;
            case R.id.ll_eva_bt:
                // Until the adapter reports a change, selectedTags is the empty list created at
                // field initialization. The null check covers view-only dialogs.
                if (listener != null) listener.onSubmit(selectedTags);
                dismissDialog();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public interface  OnTagsSubmitListener {
        void onSubmit(List<TagVO> tags);
    }
}
