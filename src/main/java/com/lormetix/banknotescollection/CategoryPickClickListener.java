/*
 * When a callback is set, copies each selected category into a new array and joins their ids with
 * commas. Both are passed to the callback, and the dialog is dismissed whether or not a callback
 * exists.
 */
package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;

/**
 * Closes the dialog and returns selected IDs to caller.
 */
class CategoryPickClickListener implements DialogInterface.OnClickListener {
  final CategoryFilterDialog fragment;

  CategoryPickClickListener(CategoryFilterDialog referenceFragment) {
    fragment = referenceFragment;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    if (fragment.callback != null) {
      StringBuilder sb = new StringBuilder();
      Bundle result = new Bundle();

      // The first pass only counts selections so the array can be sized exactly; the second pass
      // fills it in list order.
      int selectedCount = 0;
      for (CategoryItem item : fragment.categories) {
        if (item.selected) {
          selectedCount++;
        }
      }

      int j = 0;
      CategoryItem[] items = new CategoryItem[selectedCount];
      for (int i = 0; i < fragment.categories.size(); i++) {
        CategoryItem item = fragment.categories.get(i);

        if (item.selected) {
          items[j] = new CategoryItem();
          items[j].copyFrom(item);

          // For example, selected ids 3 and 7 build ",3,7", which becomes "3,7" once the leading
          // comma is stripped; with nothing selected the result is "".
          sb.append(",").append(item.id);
          j++;
        }
      }

      // Strip leading ','
      String ids = sb.toString();
      if (!ids.isEmpty())
        ids = ids.substring(1);

      result.putParcelableArray("category", items);
      result.putString("selected", ids);

      fragment.callback.onDialogAction(dialog, result);
    }

    // Close the dialog.
    fragment.getDialog().dismiss();
  }
}
