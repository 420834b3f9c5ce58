package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lormetix.common.DialogResultListener;

/**
 * Принимает и обрабатывает результаты диалога выбора каталоговых номеров.
 */
class CatalogResultCallback implements DialogResultListener {

    /**
     * Владеющий слушатель.
     */
    final FilterCatalogClickListener owner;

    /**
     * Текстовая метка для отображения значений.
     */
    final View textView;

    CatalogResultCallback(FilterCatalogClickListener owner, View textView) {
        this.owner = owner;
        this.textView = textView;
    }

    @Override
    public void onDialogResult(DialogInterface dialog, Bundle args) {
        // принимает данные
        // перечень выбранных каталоговых номеров
        CatalogItem[] items = (CatalogItem[]) args.getParcelableArray("catalog");
        StringBuilder values = new StringBuilder();

        // A null array would throw here, so the dialog must always return "catalog".
        for (CatalogItem item: items) {
            values.append(",").append(item.toString());
        }

        String actualValue = values.toString();

        // первая запятая убирается
        if (!actualValue.isEmpty()) {
            actualValue = actualValue.substring(1);
        }

        ((TextView) textView).setText(actualValue);

        // сохраняет значения в поле фильтра
        FilterFieldItem item = owner.item;
        // The joined text goes into safetyValues and the raw selection string into selectedValue.
        item.safetyValues = actualValue;
        item.selectedValue = args.getString("selected");
    }
}
