/*
 * Looks up ContactActivity's view fields by id under the given root view and assigns them to the
 * activity. It also attaches debounced click actions to the phone, mail and website views. Each
 * required lookup fails with the quoted field description if its id is missing. The click handlers
 * read the target's text at click time, so they act on whatever showInfo last set. The clickable
 * views are also kept in fields of this binding.
 */
package au.com.dortelio.ui.contact;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.Navigator;

import au.com.dortelio.mvvm.base.BaseActivity_ViewBinding;
import au.com.dortelio.us.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ContactActivity_ViewBinding extends BaseActivity_ViewBinding {
    public ContactActivity activity;
    public View phoneView;
    public View mailView;
    public View websiteView;

    public ContactActivity_ViewBinding(final ContactActivity target, View view) {
        super(target, view);
        this.activity = target;
        target.tvCentre = Utils.findRequiredViewAsType(view, R.id.contact_tv_centre, "field 'tvCentre'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(view, R.id.contact_tv_address, "field 'tvAddress'", TextView.class);
        // The phone view is found once as a plain View so it can take the listener, and then cast
        // to TextView for the activity field.
        View phone = Utils.findRequiredView(view, R.id.contact_tv_phone, "field 'tvPhone' and method 'onPhoneClick'");
        target.tvPhone = Utils.castView(phone, R.id.contact_tv_phone, "field 'tvPhone'", TextView.class);
        this.phoneView = phone;
        phone.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // The text is trimmed, so a blank or not-yet-loaded number starts nothing.
                String trim = target.tvPhone.getText().toString().trim();
                if (!trim.isEmpty()) {
                    // ACTION_DIAL opens the dialer with the number filled in, and the user still
                    // places the call. For "12345" the URI is tel:12345.
                    target.startActivity(new Intent("android.intent.action.DIAL", Uri.fromParts("tel", trim, null)));
                }
            }
        });
        View mail = Utils.findRequiredView(view, R.id.contact_tv_mail, "field 'tvMail' and method 'onMailClick'");
        target.tvMail = Utils.castView(mail, R.id.contact_tv_mail, "field 'tvMail'", TextView.class);
        this.mailView = mail;
        mail.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                String trim = target.tvMail.getText().toString().trim();
                if (!trim.isEmpty()) {
                    // The address is joined to "mailto:" directly, and SENDTO directs the intent
                    // to mail apps.
                    target.startActivity(new Intent("android.intent.action.SENDTO", Uri.parse("mailto:" + trim)));
                }
            }
        });
        target.tvTime = Utils.findRequiredViewAsType(view, R.id.contact_tv_time, "field 'tvTime'", TextView.class);
        target.imvLogo = Utils.findRequiredViewAsType(view, R.id.contact_imv_logo, "field 'imvLogo'", ImageView.class);
        target.llWebsite = Utils.findRequiredViewAsType(view, R.id.contact_ll_website, "field 'llWebsite'", LinearLayout.class);
        View website = Utils.findRequiredView(view, R.id.contact_tv_website, "field 'tvWebsite' and method 'onWebsiteClick'");
        target.tvWebsite = Utils.castView(website, R.id.contact_tv_website, "field 'tvWebsite'", TextView.class);
        this.websiteView = website;
        website.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Opens the text currently shown in tvWebsite through Navigator. showInfo sets
                // that text from the entity's website URL.
                Navigator.Companion.openUrl(target, target.tvWebsite.getText().toString());
            }
        });
        target.imvAceCqa = Utils.findRequiredViewAsType(view, R.id.contact_imv_acecqa, "field 'imvAceCqa'", ImageView.class);
    }
}
