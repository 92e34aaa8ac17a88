/*
 * Screen for adding a new emergency contact or editing an existing one. The contact to edit
 * arrives as a serializable intent extra, or from saved state after recreation; when it is null
 * the screen is in add mode. onCreate binds views, injects the presenter through
 * DaggerEditEmergencyContactComponent with this activity as the view, then fills the form. The
 * save button hands the form to the presenter, the contacts button asks for READ_CONTACTS and
 * opens a contact picker whose result fills the form, and initLayoutParams lets the presenter
 * close the screen.
 */
package dranonor.travel.passenger.module.menu.safety.energencycontact;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import javax.inject.Inject;

import dranonor.travel.passenger.R;
import dranonor.travel.passenger.common.Application;
import dranonor.travel.passenger.common.BaseActivity;
import dranonor.travel.passenger.data.entity.EmergencyContractsEntity;
import dranonor.travel.passenger.util.ContactPicker;
import dranonor.travel.utils.ToastUtils;

public class EditEmergencyContactActivity extends BaseActivity implements EditEmergencyContactContract.View2 {

    @BindView(R.id.tv_section_title)
    TextView tvSectionTitle;
    // holds the phone number of the contact
    @BindView(R.id.et_passenger)
    EditText etPassenger;
    @BindView(R.id.tv_contacts)
    TextView tvContacts;
    // holds the name of the contact
    @BindView(R.id.et_mobile)
    EditText etMobile;

    /**
     * Key used both for the intent extra and for the saved-instance bundle.
     */
    public static final String EXTRA_CONTACT = "contact";

    @Inject
    EditEmergencyContactPresenter presenter;

    /**
     * Null in add mode; otherwise its uuid selects the record to update.
     */
    EmergencyContractsEntity contact;


    public static void start(Activity activity, EmergencyContractsEntity contact) {
        Intent intent = new Intent(activity, EditEmergencyContactActivity.class);
        intent.putExtra(EXTRA_CONTACT, contact);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A saved bundle wins over the intent, so the contact stored by onSaveInstanceState
        // survives recreation.
        if (savedInstanceState == null) {
            contact = (EmergencyContractsEntity) getIntent().getSerializableExtra(EXTRA_CONTACT);
        } else {
            contact = (EmergencyContractsEntity) savedInstanceState.getSerializable(EXTRA_CONTACT);
        }
        setContentView(R.layout.activity_edit_emergency_contact);
        // Views must be bound before registerNetworkReceiver writes to them, and injection must
        // happen before any click reaches presenter.
        ButterKnife.bind(this);
        DaggerEditEmergencyContactComponent.builder()
                .setAppComponent(Application.initLogging())
                .setModule(new EditEmergencyContactModule(this))
                .build()
                .inject(this);
        registerNetworkReceiver();
    }


    /**
     * Sets the title and, in edit mode, prefills the name into etMobile and the phone into
     * etPassenger, writing an empty string for a null value.
     */
    private void registerNetworkReceiver() {
        if (contact != null) {
            tvSectionTitle.setText("修改紧急联系人");
            etMobile.setText(contact.getName() != null ? contact.getName() : "");
            etPassenger.setText(contact.getMobile() != null ? contact.getMobile() : "");
        } else {
            tvSectionTitle.setText("添加紧急联系人");
        }
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putSerializable(EXTRA_CONTACT, contact);
        super.onSaveInstanceState(outState);
    }

    /**
     * Called by the presenter through the View2 contract to close the screen.
     */
    @Override
    public void initLayoutParams() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // The presenter is released before the activity itself is torn down.
        presenter.destroy();
        super.onDestroy();
    }

    @OnClick({R.id.tv_contacts, R.id.btn_add_contact, R.id.img_head_left})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.btn_add_contact:
                // Only the phone field is required: an empty one shows a toast asking for the
                // contact phone and nothing is sent, while an empty name is passed on as is.
                String passenger = etPassenger.getText().toString();
                if (TextUtils.isEmpty(passenger)) {
                    ToastUtils.getInstance().show("请输入紧急联系人电话");
                    return;
                }
                String mobile = etMobile.getText().toString();
                // Edit mode updates the existing record by uuid and add mode creates one; both
                // calls receive the phone text first, then the name text.
                if (contact != null) {
                    presenter.updateContact(passenger, mobile, contact.getUuid());
                } else {
                    presenter.addContact(passenger, mobile);
                }
                break;
            case R.id.tv_contacts:
                // The picker is opened only from the callback given to requestPermissionsWithRes,
                // with the permission-needed message passed alongside.
                requestPermissionsWithRes(new String[]{Manifest.permission.READ_CONTACTS},
                        () -> EditEmergencyContactActivity.this.unregisterNetworkReceiver(),
                        R.string.contract_permission_needed);
                break;
            case R.id.img_head_left:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 is handled; a null intent means no contact came back.
        if (requestCode == 1) {
            if (data == null) {
                return;
            }
            try {
                // values[0] goes to the name field and values[1] to the phone field with dashes
                // and spaces removed, e.g. "123-456 7890" becomes "1234567890"; a null array
                // leaves the form unchanged.
                String[] values = ContactPicker.readContact(this, data.getData());
                if (values != null) {
                    etMobile.setText(values[0]);
                    etPassenger.setText(values[1].replaceAll("-", "").replaceAll(" ", ""));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Starts the contact picker; its result comes back through onActivityResult.
     */
    private void unregisterNetworkReceiver() {
        ContactPicker.pickContact(this);
    }

}
