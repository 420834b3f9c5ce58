/*
 * Caches a row's views for reuse; CatalogDialog's adapter fills only idText, nameText and
 * checkBox.
 */
package com.lormetix.banknotescollection;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

public class CatalogRowHolder {
    TextView idText;
    TextView nameText;
    TextView subText;
    TextView extraText;
    CheckBox checkBox;
    ImageView iconImage;
    ImageView flagImage;
}
