/*
 * Item click listener that toggles a country row by flipping its checkbox, reaching it through the
 * row's CatalogRowHolder tag and the CountryItem tagged on the checkbox.
 */
package com.lormetix.banknotescollection;

import android.view.View;
import android.widget.AdapterView;

/** Select Country from list. Listen to click in country list. */
class CountryItemClickListener implements AdapterView.OnItemClickListener {
    final CountryImportDialog dialog;

    CountryItemClickListener(CountryImportDialog parent) {
        dialog = parent;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view,
            int position, long id) {
        CatalogRowHolder tag = (CatalogRowHolder) view.getTag();
        CountryItem item = (CountryItem) tag.checkBox.getTag();
        // The new state is the opposite of item.flagged, not of the checkbox's own current state.
        tag.checkBox.setChecked(!item.flagged);
    }
}
