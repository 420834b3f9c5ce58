package com.lormetix.banknotescollection;

import android.content.ContentValues;
import android.os.AsyncTask;

/**
 * Добавляет место в базу и перечитывает данные.
 */
class SavePlaceTask extends AsyncTask<PlaceItem, Void, Void> {

    /**
     * Владеющий класс.
     */
    final PlaceSelectListener2 owner;

    /**
     * Добавляемое место.
     */
    private PlaceItem place;

    SavePlaceTask(PlaceSelectListener2 owner) {
        this.owner = owner;
    }

    @Override
    protected Void doInBackground(PlaceItem... params) {
        // Only the first place is used; any more are ignored.
        place = params[0];

        // значения полей
        ContentValues values = new ContentValues();
        values.put("name", place.name);

        // Runs in the background; the list is refreshed later on the UI thread in onPostExecute.
        owner.owner.database.insert("place", values);
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // Goes through the owner's owner to refresh and flag its place loader.
        owner.owner.reloadPlaces();
    }
}
