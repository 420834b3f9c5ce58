package com.lormetix.banknotescollection;

import android.view.View;
import android.widget.AdapterView;

class CategoryItemClickListener implements AdapterView.OnItemClickListener {
  final CategoryFilterDialog fragment;

  CategoryItemClickListener(CategoryFilterDialog fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
    // Update the checkbox.
    CatalogRowHolder rowHolder = (CatalogRowHolder) view.getTag();
    CategoryItem item = (CategoryItem) rowHolder.checkBox.getTag();
    // Toggling the checkbox updates item.selected through its CategoryCheckListener; this
    // handler only flips the view.
    rowHolder.checkBox.setChecked(!item.selected);
  }
}
