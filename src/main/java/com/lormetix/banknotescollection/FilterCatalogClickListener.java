package com.lormetix.banknotescollection;

import android.view.View;

/**
 * При нажатии, вызывает диалог выбора каталоговых номеров.
 */
class FilterCatalogClickListener implements View.OnClickListener {

    /**
     * Владеющий диалог.
     */
    final EditFilterCatalogDialog owner;

    /**
     * Владеющий столбец.
     */
    final FilterFieldItem item;

    FilterCatalogClickListener(EditFilterCatalogDialog owner, FilterFieldItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // диалог со списком каталогов
        CatalogDialog dialog = new CatalogDialog();
        // The current selection is passed in so the catalog dialog opens with those ids marked.
        dialog.setSelectedIds(item.selectedValue);
        dialog.showAllRows = true;

        // слушатель очистки
        dialog.neutralListener = new ClearFilterListener2(
                this, view);

        // слушатель обрабатывает ответ
        dialog.callback = new CatalogResultCallback(
                this, view);

        dialog.show(owner.getActivity().getSupportFragmentManager(), "get_catalogs_view");
    }
}
