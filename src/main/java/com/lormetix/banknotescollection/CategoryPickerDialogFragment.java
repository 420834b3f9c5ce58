package com.lormetix.banknotescollection;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.widget.SimpleCursorAdapter;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.lormetix.common.ActionCallback;
import com.lormetix.common.DialogButtonListener;
import com.lormetix.common.DialogDismissListener;
import com.lormetix.common.ItemSelection;

/**
 * Диалог выбора категорий.
 */
public class CategoryPickerDialogFragment extends SmallScreenDialog {

    /**
     * Связывает категории с данными для отображения в списке.
     */
    android.support.v4.widget.CursorAdapter adapter;

    /**
     * База данных.
     */
    DatabaseManager dbHelper;

    /**
     * Gets the picked row as "category".
     */
    DialogDismissListener selectListener;

    /**
     * Set: the dialog offers "clear", which runs this.
     */
    ActionCallback callback;

    /**
     * Gets an empty "category" from the "all rows" button, shown in filter mode.
     */
    DialogButtonListener clearFilterListener;

    /**
     * Offers the "all rows" button.
     */
    boolean filterMode;

    /**
     * Offers the "New" button, which adds a category.
     */
    boolean allowAdd = true;

    /**
     * Показывает диалог добавления категории.
     */
    final void showAddDialog() {

        // диалог
        CategoryDialogFragment dialog = CategoryDialogFragment.newInstance(new CategoryItem());

        // слушатель вносит данные
        dialog.confirmListener = new CategoryInsertConfirmListener(this);
        // Adding a category goes through its own dialog; the listener then inserts the row and
        // refreshes this list.
        dialog.show(getActivity().getSupportFragmentManager(), "edit_row");
    }

    /**
     * Перезагружает список категорий.
     */
    final void refreshCategories() {

        LoaderManager manager = getActivity().getSupportLoaderManager();

        // перечитывает таблицу
        manager.getLoader(loaderId).forceLoad();

        // отмечает таблицу категорий для перезагрузки
        reloadFlags.setSelected(dbHelper.getTableCode("category") + 100, true);
    }

    @Override
    public void onStart() {
        super.onStart();

        // свой слушатель кнопки новой категории
        if (allowAdd) {
            AlertDialog dialog = (AlertDialog) getDialog();
            // The neutral button is overridden here so that pressing it does not close the picker.
            dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setOnClickListener(new CategoryAddClickListener(this));
        }

        LoaderManager manager = getActivity().getSupportLoaderManager();

        // загружает категории
        CategoryLoaderCallbacks callbacks = new CategoryLoaderCallbacks(this);
        // init reuses an existing loader with this id, so the callbacks must be set each time.
        manager.initLoader(loaderId, null, callbacks);

        // The loader id must be registered before its reload flag is read.
        reloadFlags.add(new ItemSelection(loaderId));

        // перечитывает таблицу
        if (reloadFlags.isSelected(loaderId)) {
            reloadFlags.setSelected(loaderId, false);
            // A pending flag is cleared and the loader restarted, so changes made elsewhere show
            // up.
            manager.restartLoader(loaderId, null, callbacks);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);

        // база
        dbHelper = DatabaseManager.getInstance(getActivity());

        // контейнер
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootView = inflater.inflate(R.layout.catalog, null);

        // диалог
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setTitle(R.string.text_coin_category);
        builder.setView(rootView);

        builder.setNegativeButton(android.R.string.cancel, null);

        if (filterMode) {
            builder.setPositiveButton(R.string.all_rows, new CategoryOkListener(this));

        } else if (callback != null) {
            // Clearing is offered only when a clear callback is set and the dialog is not in filter
            // mode.
            builder.setPositiveButton(R.string.clear_filter, new DismissClickListener2(this));
        }

        if (allowAdd) {
            // кнопка создания новой категории
            builder.setNeutralButton(R.string.menu_new, null);
        }

        // загрузчик
        loaderId = dbHelper.findTable("category").getCode() + 100;

        // строки для адаптера
        String[] from = new String[] { "_id", "name" };
        int[] to = new int[] { R.id.textId, R.id.textName };

        // адаптер списка
        adapter = new SimpleCursorAdapter(getActivity(), R.layout.text_row_view, null, from, to, 0);

        // список
        ListView listView = (ListView) rootView.findViewById(android.R.id.list);
        listView.setAdapter(adapter);
        // Choice mode is off; a tap picks the row through the click listener.
        listView.setChoiceMode(ListView.CHOICE_MODE_NONE);
        listView.setTextFilterEnabled(true);

        // слушатель нажатия
        listView.setOnItemClickListener(new CategoryPickListener(this));

        return builder.create();
    }
}
