/*
 * Shows a dialog sized to the screen width and the screen height minus the status bar, listing
 * airports vertically with one index preselected. Tapping a row reports the position and entity to
 * the ItemSelectListener and then dismisses. Cancel dismisses. The confirm button shows the
 * supplied text and asks the ChangeCityListener to change city only when that text contains '>';
 * it never dismisses. ButterKnife binding on contentView must run before the bound views are
 * touched.
 */
package dranonor.travel.passenger.view.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.data.entity.AirportEntity;
import dranonor.travel.utils.ScreenUtils;
import dranonor.travel.view.dialog.BaseDialog;

public class AirportSelectDialog extends BaseDialog {
    @BindView(R.id.tv_remark_cancel)
    TextView tvRemarkCancel;
    @BindView(R.id.tv_remark_confirm)
    TextView tvRemarkConfirm;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private  final ItemSelectListener listener;
    private final String  confirmText;
    private ChangeCityListener cityChangeListener;

    public AirportSelectDialog(Context context, ArrayList<AirportEntity> airports,
                               int selectedIndex,String confirmText,
                               ItemSelectListener listener,ChangeCityListener cityChangeListener) {
        super(context, R.layout.dialog_airport);
        // Binding must come first, because tvRemarkConfirm and recyclerView are still null until
        // it runs.
        ButterKnife.bind(this, contentView);
        setWidth(ScreenUtils.getScreenWidth(context));
        setHeight(ScreenUtils.getScreenHeight(context) - ScreenUtils.getStatusBarHeight(context));
        setEnterAnim(R.anim.dialog_selecter_in);
        setExitAnim(R.anim.dialog_selecter_out);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        AirportAdapter adapter = new AirportAdapter(context,airports, selectedIndex);
        recyclerView.setAdapter(adapter);
        this.listener = listener;
        this.cityChangeListener = cityChangeListener;
        // The lambda captures the constructor parameter, which is the same object just stored in
        // the field.
        adapter.setOnItemClickListener((position, view, o) -> onItemSelected(listener, position, view, o));
        this.confirmText = confirmText;
        tvRemarkConfirm.setText(this.confirmText);

    }

    /**
     * The listener is called unconditionally and must be non-null. It runs before the dismissal.
     */
    private void onItemSelected(ItemSelectListener listener, int position, View view, AirportEntity o) {
        listener.selected(position, o);
        dismissDialog();
    }
    public interface  ItemSelectListener {
        void selected(int position, AirportEntity airportEntity);
    }

    public interface  ChangeCityListener{
        void onChangeCity();
    }

    @OnClick({R.id.tv_remark_cancel, R.id.tv_remark_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_remark_cancel:
                dismissDialog();
                break;
            case R.id.tv_remark_confirm:
                // If the text has no '>', tapping confirm does nothing at all.
                if(confirmText.contains(">")){
                    cityChangeListener.onChangeCity();
                }
                break;
        }
    }
}
