/*
 * Shows a list preference as rows of label, image and check mark, and stores the chosen entry
 * value. newInstance passes the preference key; onPrepareDialogBuilder builds one ImageItem per
 * entry value and installs an ImageAdapter with a row-click listener and no positive button;
 * onDialogClosed maps selectedIndex back to the same entry-value array.
 */
package com.lormetix.banknotescollection;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class ImageListPreferenceDialog extends android.support.v7.preference.ListPreferenceDialogFragmentCompat {
    /**
     * Row index applied on close; it starts at 0, and a negative value applies nothing.
     */
    int selectedIndex;

    /**
     * The "key" argument is what the support preference dialog base class reads to locate its
     * preference.
     */
    public static ImageListPreferenceDialog newInstance(String key) {
        ImageListPreferenceDialog fragment = new ImageListPreferenceDialog();
        Bundle args = new Bundle(1);
        args.putString("key", key);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDialogClosed(boolean positiveResult) {
        ImageListPreference preference = (ImageListPreference) getPreference();
        if (positiveResult && selectedIndex >= 0) {
            // Reads from getEntryValues(), the same array that supplies the row values, so the
            // index must match that order.
            String value = preference.getEntryValues()[selectedIndex].toString();
            // The change listener can veto the value, in which case the stored value is left as it
            // was.
            if (preference.callChangeListener(value)) {
                preference.setValue(value);
            }
        }
    }

    @Override
    protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
        super.onPrepareDialogBuilder(builder);
        FragmentActivity activity = getActivity();
        ImageListPreference preference = (ImageListPreference) getPreference();
        int[] entryImages = preference.getEntryImages();

        CharSequence[] entryValues = preference.getEntryValues();
        CharSequence[] entries = preference.getEntries();
        String selectedValue = preference.getValue();

        List<ImageItem> data = new ArrayList<>();
        // Images and labels use the same index as entryValues, so both arrays must be at least as
        // long; each value and label must also be a String.
        for (int i = 0; i < entryValues.length; i++) {
            // The adapter shows the label and compares the value.
            ImageItem item = new ImageItem((String)entryValues[i],
                    entryImages[i], (String)entries[i]);
            data.add(item);
        }
        // selectedValue may be null when nothing is stored; getView calls equals on the item
        // value, so a null simply checks no row.
        ImageAdapter adapter = new ImageAdapter(activity, data, selectedValue);

        builder.setAdapter(adapter, new SingleChoiceListener(this));

        // A null text leaves the positive button out, so choosing happens only by tapping a row.
        builder.setPositiveButton(null, null);
    }

    private class ViewHolder {
        CheckedTextView checkedTextView;
        ImageView imageView;
    }

    private class ImageAdapter extends ArrayAdapter<ImageItem> {
        private Context context;
        private String selectedValue;

        ImageAdapter(Context context, List<ImageItem> items, String selectedValue) {
            super(context, 0, items);
            this.context = context;
            this.selectedValue = selectedValue;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageItem item = getItem(position);
            ViewHolder viewHolder;
            // A view is inflated only when none is recycled; its child views are cached in a
            // ViewHolder tag so reuse skips the lookups.
            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(context);
                convertView = inflater.inflate(R.layout.image_list_preference_row, parent, false);
                viewHolder = new ViewHolder();
                viewHolder.checkedTextView = (CheckedTextView)convertView.findViewById(R.id.checkedtextbox);
                viewHolder.imageView = (ImageView)convertView.findViewById(R.id.image);

                convertView.setTag(viewHolder);
            } else {
                // Recycle an existing view.
                viewHolder = (ViewHolder)convertView.getTag();
            }

            // Guards against a recycled view that carries no tag.
            if (viewHolder != null) {
                viewHolder.checkedTextView.setText(item.label);
                viewHolder.imageView.setImageResource(item.imageResId);
                viewHolder.checkedTextView.setChecked(item.value.equals(selectedValue));
            }
            return convertView;
        }
    }

    private class ImageItem {
        String value;
        int imageResId;
        String label;

        ImageItem(String value, int imageResID, String label) {
            this.value = value;
            this.imageResId = imageResID;
            this.label = label;
        }
    }
}
