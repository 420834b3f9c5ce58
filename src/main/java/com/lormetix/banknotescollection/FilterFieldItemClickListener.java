/*
 * Opens the picker dialog that matches the type of the tapped filter field. Each branch follows
 * the same order: create the dialog, pass it the field's selectedValue and the current album id,
 * let the activity bind its field listener, attach a result callback built from this listener and
 * the item, then show it under a tag of its own. A type with no matching branch opens nothing.
 */
package com.lormetix.banknotescollection;

import android.view.View;
import android.widget.AdapterView;

class FilterFieldItemClickListener implements AdapterView.OnItemClickListener {
  final Main activity;

  FilterFieldItemClickListener(Main activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> adapterView, View view, int position,
      long id) {
    // Get item selected and deal with it
    FilterFieldItem item = (FilterFieldItem) adapterView.getItemAtPosition(position);

    // Types are compared with equals down a chain, so the first matching branch is the only one
    // that runs.
    if (item.getFieldType().equals(FieldType2.ftCountry)) {
      CountryPickerDialog dialog = new CountryPickerDialog();
      dialog.setSelectedIds(item.selectedValue);
      // appState.getAlbum() must return an album here, because every branch reads its id.
      dialog.setAlbumId(activity.appState.getAlbum().id);
      activity.bindFieldListener(dialog, item);
      // The field that holds the result callback differs between dialog classes (okListener,
      // listener, callback, resultListener); each callback receives this listener and the tapped
      // item.
      dialog.okListener = new CountryDialogListener(this, item);
      dialog.show(activity.getSupportFragmentManager(), "get_countries_view");
    } else if (item.getFieldType().equals(FieldType2.ftSafety)) {
      SafetyPickerDialog dialog = new SafetyPickerDialog();
      dialog.setSelectedIds(item.selectedValue);
      dialog.setAlbumId(activity.appState.getAlbum().id);
      activity.bindFieldListener(dialog, item);
      dialog.listener = new FilterFieldSafetyListener(this, item);
      dialog.show(activity.getSupportFragmentManager(), "get_safety_view");
    } else if (item.getFieldType().equals(FieldType2.ftCategory)) {
      CategoryFilterDialog dialog = new CategoryFilterDialog();
      dialog.setSelectedIds(item.selectedValue);
      dialog.setAlbumId(activity.appState.getAlbum().id);
      activity.bindFieldListener(dialog, item);
      dialog.callback = new CategoryFilterUpdater(this, item);
      dialog.show(activity.getSupportFragmentManager(), "get_category_view");
    } else if (item.getFieldType().equals(FieldType2.ftMetal)) {
      MetalPickerFragment dialog = new MetalPickerFragment();
      // The metal dialog takes the same two values through setMetalFilter and setAlbumFilter, and
      // the munit branch below uses setFilter and setId.
      dialog.setMetalFilter(item.selectedValue);
      dialog.setAlbumFilter(activity.appState.getAlbum().id);
      activity.bindFieldListener(dialog, item);
      dialog.listener = new MetalFilterCallback(this, item);
      // Each dialog type is registered in the activity's fragment manager under a distinct tag.
      dialog.show(activity.getSupportFragmentManager(), "get_metal_view");
    } else if (item.getFieldType().equals(FieldType2.ftMint)) {
      MintPickerDialog dialog = new MintPickerDialog();
      dialog.setSelectedIds(item.selectedValue);
      dialog.setAlbumId(activity.appState.getAlbum().id);
      activity.bindFieldListener(dialog, item);
      dialog.callback = new MintFilterCallback2(this, item);
      dialog.show(activity.getSupportFragmentManager(), "get_mints_view");
    } else if (item.getFieldType().equals(FieldType2.ftMunit)) {
      MunitListDialogFragment2 dialog = new MunitListDialogFragment2();
      dialog.setFilter(item.selectedValue);
      dialog.setId(activity.appState.getAlbum().id);
      activity.bindFieldListener(dialog, item);
      dialog.callback = new MunitSelectCallback(this, item);
      dialog.show(activity.getSupportFragmentManager(), "get_munits_view");
    } else if (item.getFieldType().equals(FieldType2.ftPlace)) {
      PlaceSelectionDialog dialog = new PlaceSelectionDialog();
      dialog.setSelectedIds(item.selectedValue);
      dialog.setAlbumId(activity.appState.getAlbum().id);
      activity.bindFieldListener(dialog, item);
      dialog.resultListener = new PlaceCallback(this, item);
      dialog.show(activity.getSupportFragmentManager(), "get_places_view");
    } else if (item.getFieldType().equals(FieldType2.ftCatalog)) {
      CatalogDialog dialog = new CatalogDialog();
      dialog.setSelectedIds(item.selectedValue);
      dialog.setAlbumId(activity.appState.getAlbum().id);
      activity.bindFieldListener(dialog, item);
      dialog.callback = new CatalogSelectedListener(this, item);
      dialog.show(activity.getSupportFragmentManager(), "get_catalogs_view");
    } else if (item.getFieldType().equals(FieldType2.ftStatus)) {
      StatusDialog dialog = new StatusDialog();
      dialog.setSelectedIds(item.selectedValue);
      dialog.setAlbumId(activity.appState.getAlbum().id);
      activity.bindFieldListener(dialog, item);
      dialog.callback = new StatusSelectedListener(this, item);
      dialog.show(activity.getSupportFragmentManager(), "get_statuses_view");
    } else if (item.getFieldType().equals(FieldType2.ftRarity)) {
      RarityPickerDialog dialog = new RarityPickerDialog();
      dialog.setSelectedIds(item.selectedValue);
      dialog.setAlbumId(activity.appState.getAlbum().id);
      activity.bindFieldListener(dialog, item);
      dialog.okListener = new RaritySelectListener(this, item);
      dialog.show(activity.getSupportFragmentManager(), "get_rarities_view");
    }
  }
}
