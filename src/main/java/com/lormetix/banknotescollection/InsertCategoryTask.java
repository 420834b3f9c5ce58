/*
 * Inserts one new category in the background, then has the picker dialog reload its categories on
 * the UI thread.
 */
package com.lormetix.banknotescollection;

import android.content.ContentValues;
import android.os.AsyncTask;

class InsertCategoryTask extends AsyncTask<CategoryItem, Void, Void> {

    final CategoryInsertConfirmListener listener;
    private CategoryItem item;

    InsertCategoryTask(final CategoryInsertConfirmListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    protected Void doInBackground(CategoryItem... values) {
        // Only the first argument is used; any further items are ignored.
        this.item = values[0];

        // Save new category
        ContentValues v = new ContentValues();
        // Only name is written, as a new row in the category table through the fragment's
        // dbHelper.
        v.put("name", item.name);
        listener.fragment.dbHelper.insert("category", v);

        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        listener.fragment.refreshCategories();
    }
}
