/*
 * Address search bar inflated from one layout, made of an icon, a city label, a text field, a
 * loading indicator, a clear button and a cancel button. It watches the text field and reports
 * each trimmed change to an optional ActionListener, showing the clear button only while the text
 * is non-empty. Clicks on clear, cancel and the city label are also forwarded to that listener.
 * Until the host sets a listener, all these events are dropped. The host sets the loading state
 * and the city text directly.
 */
package dranonor.travel.passenger.module.address.selectaddress;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import dranonor.travel.passenger.R;

public class AddressInputView extends LinearLayout implements TextWatcher, View.OnClickListener {

    private View rootView;
    private ImageView iconView;
    private EditText inputView;
    private View loadingView;
    private View cleanView;
    private TextView cancelView;
    private TextView cityView;
    private ActionListener listener;

    /**
     * Only the XML-inflation constructor exists, so this view is created from a layout, and its
     * child views are ready once the constructor returns.
     */
    public AddressInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public void setOnActionListener(ActionListener listener){
        this.listener = listener;
    }

    private void initView(Context context) {
        // Inflating with this as the root attaches the layout's contents under this LinearLayout,
        // so rootView refers to this view itself.
        rootView = LayoutInflater.from(context).inflate(R.layout.lay_select_addrees_input, this);
        iconView = rootView.findViewById(R.id.iv_select_address_icon);
        cityView = rootView.findViewById(R.id.tv_select_address_city);
        inputView = rootView.findViewById(R.id.et_select_address_input);
        loadingView = rootView.findViewById(R.id.pb_select_address_loading);
        cleanView = rootView.findViewById(R.id.iv_select_address_clean_input);
        cancelView = rootView.findViewById(R.id.tv_select_address_cancel);

        inputView.addTextChangedListener(this);
        cleanView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        cityView.setOnClickListener(this);
    }

    public void setHint(int stringRes) {
        inputView.setHint(stringRes);
    }

    public void setImgIcon(int icon) {
        iconView.setImageResource(icon);
    }

    /**
     * A null or empty city shows a fixed default label instead, so getCity then returns that label
     * rather than an empty string.
     */
    public void setCity(String city,boolean isOpenAddressCountry){
        if (!TextUtils.isEmpty(city)) {
            cityView.setText(city);
        }else {
            cityView.setText("选择城市");
        }
    }

    public String getCity(){
        return cityView.getText().toString();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The text is trimmed before the check, so input made only of spaces hides the clear
        // button and is reported as an empty string.
        String text = s.toString().trim();
        if (text.length() == 0) {
            cleanView.setVisibility(INVISIBLE);
            dispatchInputChanged(text);
        }else {
            cleanView.setVisibility(VISIBLE);
            dispatchInputChanged(text);
        }
    }

    public void hideLoading() {
        loadingView.setVisibility(GONE);
    }

    public void showLoading() {
        loadingView.setVisibility(VISIBLE);
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_select_address_clean_input) {
            // Clearing the editable text triggers afterTextChanged, so the listener gets
            // onInputChanged with an empty string before onClear.
            inputView.getEditableText().clear();
            dispatchClear();
        }else if (v.getId() == R.id.tv_select_address_cancel) {
            dispatchCancel();
        }else if (v.getId() == R.id.tv_select_address_city){
            dispatchCityClick();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void dispatchCityClick() {
        if (listener != null) {
            listener.onCityClick();
        }
    }

    private void dispatchInputChanged(String text){
        if (listener != null) {
            listener.onInputChanged(text);
        }
    }

    private void dispatchCancel(){
        if (listener != null) {
            listener.onCancel();
        }
    }

    private void dispatchClear(){
        if (listener != null) {
            listener.onClear();
        }
    }

    public interface ActionListener{
        void onInputChanged(String text);
        void onCancel();
        void onClear();
        void onCityClick();
    }

}
