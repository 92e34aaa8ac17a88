/*
 * Butter Knife binding for EditEmergencyContactActivity. The constructor finds each required view
 * under the given root, stores it into the activity's fields, and routes clicks on the contacts
 * label, the save button and the back image to onViewClick through debouncing listeners. unbind
 * reverses this: it nulls the fields, detaches the three listeners and drops the target, so a
 * second call throws.
 */
package dranonor.travel.passenger.module.menu.safety.energencycontact;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dranonor.travel.passenger.R;

public class EditEmergencyContactActivity_ViewBinding<T extends EditEmergencyContactActivity> implements Unbinder {

    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    protected T target;

    /**
     * The clickable views are kept only so unbind can remove their listeners.
     */
    private View viewTvContacts;
    private View viewBtnAddContact;
    private View viewImgHeadLeft;

    public EditEmergencyContactActivity_ViewBinding(final T target, View bottomView) {

        this.target = target;

        View view;
        // Throws if the id is absent or the view has another type; the description string names
        // the field in that error.
        target.tvSectionTitle = Utils.findRequiredViewAsType(bottomView, R.id.tv_section_title, "field 'tvSectionTitle'", TextView.class);
        target.etPassenger = Utils.findRequiredViewAsType(bottomView, R.id.et_passenger, "field 'etPassenger'", EditText.class);

        // tv_contacts is both a field and a click source, so it is found once, cast, and then
        // given a listener.
        view = Utils.findRequiredView(bottomView, R.id.tv_contacts, "field 'tvContacts' and method 'onViewClick'");
        target.tvContacts = Utils.castView(view, R.id.tv_contacts, "field 'tvContacts'", TextView.class);
        viewTvContacts = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });

        target.etMobile = Utils.findRequiredViewAsType(bottomView, R.id.et_mobile, "field 'etMobile'", EditText.class);

        // The save button and back image are not fields; only their views are kept, for unbind.
        view = Utils.findRequiredView(bottomView, R.id.btn_add_contact, "method 'onViewClick'");
        viewBtnAddContact = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });

        view = Utils.findRequiredView(bottomView, R.id.img_head_left, "method 'onViewClick'");
        viewImgHeadLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });

    }

    @Override
    public void unbind() {

        T target = this.target;
        if (target == null) {

            throw new IllegalStateException("Bindings already cleared.");

        } else {

            target.tvSectionTitle = null;
            target.etPassenger = null;
            target.tvContacts = null;
            target.etMobile = null;

            // Removing listeners drops the views' references to the activity.
            viewTvContacts.setOnClickListener(null);
            viewTvContacts = null;
            viewBtnAddContact.setOnClickListener(null);
            viewBtnAddContact = null;
            viewImgHeadLeft.setOnClickListener(null);
            viewImgHeadLeft = null;


            this.target = null;
        }
    }
}
