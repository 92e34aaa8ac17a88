/*
 * Shows a dialog with a company name, a tax number and an amount, pinned to the bottom of the
 * screen at full width, with confirm and close buttons. newInstance stores the three strings as
 * arguments. onCreate reads them back, and onCreateView inflates dialog_tax_alert, binds views
 * through ButterKnife and writes the strings into them. Confirm, close and cancel are reported to
 * a Listener, taken from setListener or from the host context when it implements Listener. The
 * dialog does not dismiss itself on either button. The annotated lifecycle overrides only forward
 * events to the SensorsData analytics helper after calling super.
 */
package dranonor.travel.passenger.module.menu.wallet.invoice.invoiceinfo;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import dranonor.travel.passenger.R;

public class TaxAlertDialog extends DialogFragment {

    public static final String ARG_COMPANY_NAME_KEY = "ARG_COMPANY_NAME";
    public static final String ARG_TAX_NO_KEY = "ARG_TAX_NO";
    public static final String ARG_AMOUNT_KEY = "ARG_AMOUNT";

    /**
     * These stay null when the fragment has no arguments, and the text views then show empty text.
     */
    private String companyName;
    private String taxNo;
    private String amount;
    /**
     * Not saved with the fragment's state. After a restore only a host context that implements
     * Listener supplies one, and onAttach replaces a listener set earlier if the context
     * implements it.
     */
    private Listener listener;
    Unbinder unbinder;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.tv_tax)
    TextView tvTax;
    @BindView(R.id.tv_tax_amount)
    TextView tvTaxAmount;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * The amount is passed as an already-formatted string and shown as is. Keeping all three
     * values in the arguments Bundle lets them survive the fragment being recreated.
     */
    public static TaxAlertDialog newInstance(String companyName, String taxNo, String amount) {

        Bundle args = new Bundle();
        TaxAlertDialog fragment = new TaxAlertDialog();
        args.putString(ARG_COMPANY_NAME_KEY, companyName);
        args.putString(ARG_TAX_NO_KEY, taxNo);
        args.putString(ARG_AMOUNT_KEY, amount);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The framework recreates fragments through this public no-argument constructor, so the
     * untitled PassengerDialog style is set here and applies each time.
     */
    public TaxAlertDialog() {
        setStyle(STYLE_NO_TITLE, R.style.PassengerDialog);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments are kept across a restore with saved state, so they are read each time.
        Bundle arguments = getArguments();
        if (arguments != null) {
            companyName = arguments.getString(ARG_COMPANY_NAME_KEY);
            taxNo = arguments.getString(ARG_TAX_NO_KEY);
            amount = arguments.getString(ARG_AMOUNT_KEY);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_tax_alert, container, false);
        // Binding must come before bindViews(), which writes into the bound fields. The Unbinder
        // is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        bindViews(view);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Listener) {
            listener = (Listener) context;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog() is null when the fragment is not shown as a dialog. The window attributes
        // are set in onStart, once the dialog's window exists, to stretch it across the width and
        // anchor it at the bottom.
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.BOTTOM;
            dialog.getWindow().setAttributes(layoutParams);
        }
    }

    private void bindViews(View rootView) {
        tvCompanyName.setText(companyName);
        tvTax.setText(taxNo);
        tvTaxAmount.setText(amount);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (listener != null) {
            listener.onClose(this);
        }
    }

    /**
     * Neither branch dismisses the dialog, so the listener must dismiss it when needed. With no
     * listener, the buttons do nothing.
     */
    @OnClick({R.id.btn_confirm, R.id.btn_close})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_close:
                if (listener != null) {
                    listener.onClose(this);
                }
                break;
            case R.id.btn_confirm:
                if (listener != null) {
                    listener.onConfirm(this);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the ButterKnife-bound view fields and listeners. This relies on onCreateView
        // having set unbinder.
        unbinder.unbind();
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    /**
     * Both callbacks receive the dialog itself, so the receiver can dismiss it or tell several
     * dialogs apart.
     */
    public interface Listener {
        void onConfirm(TaxAlertDialog dialogFragment);

        void onClose(TaxAlertDialog dialogFragment);
    }
}
