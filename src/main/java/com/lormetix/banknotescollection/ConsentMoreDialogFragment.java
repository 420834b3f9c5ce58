/*
 * Builds a dialog that shows the app's privacy-policy link and the list of ad providers reported
 * by the consent library. The layout holds a text view with an HTML anchor and a list whose rows
 * an inner adapter fills with each provider's id and name. Each row also carries the provider's
 * privacy-policy address as a tag. Taps on the anchor and on list rows go to separate listener
 * objects that receive this fragment and its activity, and the single button only closes the
 * dialog.
 */
package com.lormetix.banknotescollection;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lormetix.common.AppUtils;
import com.lormetix.common.BaseDialogFragment;
import com.google.ads.consent.AdProvider;
import com.google.ads.consent.ConsentInformation;

import java.util.List;

public class ConsentMoreDialogFragment extends BaseDialogFragment {

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        // The dialog from the super call is discarded; a new AlertDialog is built and returned
        // below.
        super.onCreateDialog(savedInstanceState);
        final FragmentActivity activity = getActivity();
        final LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View layout = inflater.inflate(R.layout.eu_consent_more, null);
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.privacy_policy);
        final TextView privacyTextView = (TextView) layout.findViewById(R.id.tv_privacy);
        // The anchor text is the app name from resources, so the link reads as the app's name.
        final String privacyUrl = "<a href=http://app-maker.example/privacy_policy.html>"+getResources().getString(R.string.app_name)+"</a>";
        AppUtils.setHtmlText(privacyTextView, privacyUrl);
        // LinkMovementMethod makes the anchor inside the HTML text respond to taps.
        privacyTextView.setMovementMethod(LinkMovementMethod.getInstance());
        privacyTextView.setOnClickListener(new PrivacyPolicyClickListener(this, activity));
        // The providers come from the consent library's shared instance for this activity.
        final List<AdProvider> adProviders = ConsentInformation.getInstance(activity).getAdProviders();
        final ConsentProviderAdapter adapter = new ConsentProviderAdapter(getActivity(), adProviders);
        final ListView listView = (ListView) layout.findViewById(android.R.id.list);
        listView.setAdapter(adapter);
        // Rows take no focus and no choice mode is set, so a tap goes straight to the item click
        // listener.
        listView.setItemsCanFocus(false);
        listView.setChoiceMode(ListView.CHOICE_MODE_NONE);
        listView.setOnItemClickListener(new LinkItemClickListener(this, activity));

        // A button with a null listener still closes the dialog, so this cancel-labelled button is
        // the plain way out.
        builder.setPositiveButton(android.R.string.cancel, null);
        builder.setView(layout);
        return builder.create();
    }

    private class ConsentProviderAdapter extends ArrayAdapter<AdProvider> {

        private final Context context;

        ConsentProviderAdapter(Context context, List<AdProvider> providers) {
            super(context, 0, providers);
            this.context = context;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Get the data item for this position
            final AdProvider provider = getItem(position);
            // A null provider yields an empty tag.
            final String tag = provider != null ? provider.getPrivacyPolicyUrlString() : "";

            // Check if an existing view is being reused, otherwise inflate the view
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.text_row_view, parent, false);
                final CatalogRowHolder viewHolder = new CatalogRowHolder();
                viewHolder.idText = (TextView) convertView.findViewById(R.id.textId);
                viewHolder.nameText = (TextView) convertView.findViewById(R.id.textName);
                // The holder is stored on the row view, so a reused row skips the findViewById
                // lookups.
                convertView.setTag(viewHolder);
                // The id view's tag carries the provider's privacy-policy address. It is set both
                // on inflate and on reuse, so a recycled row never keeps the previous provider's
                // value.
                viewHolder.idText.setTag(tag);
            } else
                ((CatalogRowHolder) convertView.getTag()).idText.setTag(tag);

            final CatalogRowHolder viewHolder = (CatalogRowHolder) convertView.getTag();
            // The texts are written only when both the holder and the provider exist.
            if (viewHolder != null && provider != null) {
                viewHolder.idText.setText(String.valueOf(provider.getId()));
                viewHolder.nameText.setText(provider.getName());
            }
            return convertView;
        }
    }
}
