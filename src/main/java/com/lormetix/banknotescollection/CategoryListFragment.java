/*
 * Lists rows of the "category" table and lets the user add, edit and delete them. onCreate binds
 * the "_id" and "name" columns to a row layout and takes the loader id from the table code. The
 * add command in the options menu and the edit command in the action mode both call
 * showEditDialog, which fills a form dialog and leaves saving to its result listener. Before a
 * delete, the code checks whether any "coin" rows refer to the selected ids and passes that to the
 * confirmation. After a change, reloadAfterChange reselects the row and flags the category code
 * plus 100 and the coin table for reloading.
 */
package com.lormetix.banknotescollection;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.widget.SimpleCursorAdapter;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

public class CategoryListFragment extends CatalogListFragment2 {

    /**
     * Обрабатывает команду добавления.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.add(Menu.NONE, R.id.action_add, 0, R.string.menu_new)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Any item other than add goes to the superclass, so its own menu items keep working.
        if (item.getItemId() != R.id.action_add) {
            return super.onOptionsItemSelected(item);
        }

        showEditDialog(null, true);
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // строки для адаптера
        final String[] fromColumns = {
                "_id", "name"
        };

        final int[] toViews = {
                R.id.textId, R.id.textName
        };

        // адаптер списка
        adapter = new SimpleCursorAdapter(getActivity(),
                R.layout.text_row_view, null, fromColumns, toViews, 0);

        // инициализация
        tableName = "category";
        // tableName must be set before this lookup. The loader id is the bare table code, while
        // the category picker dialog uses the code plus 100.
        loaderId = dbHelper.findTable(tableName).getCode();
    }

    /**
     * Задаёт меню выделения заголовков.
     */
    @Override
    public boolean setupActionMode(ActionMode mode, Menu menu) {

        // If the base class does not set up the mode, no edit or delete items are added and the
        // mode is refused.
        if (!super.setupActionMode(mode, menu)) {
            return false;
        }

        // команда "редактировать"
        menu.add(0, 102, 0, R.string.menu_edit)
                .setIcon(R.drawable.ic_edit_white_24dp);

        // команда "удалить"
        menu.add(0, 101, 0, R.string.menu_delete)
                .setIcon(R.drawable.ic_delete_white_24dp);

        // команда "редактировать" на панели
        addActionMenuItem(102);

        return true;
    }

    /**
     * Обрабатывает нажатие кнопок на панеле.
     */
    @Override
    public boolean handleActionItem(ActionMode mode, MenuItem item) {
        // Ids 102 and 101 must match the items added in setupActionMode. Any other id returns
        // false, so the item is left unhandled here.
        switch (item.getItemId()) {

            // редактировать
            case 102:
                showEditDialog(mode, false);
                break;

            // удалить
            case 101:
                showDeleteConfirm(mode);
                break;

            default:
                return false;
        }

        return true;
    }

    /**
     * Обновляет список и отмечает таблицы для перезагрузки.
     */
    void reloadAfterChange(long rowID) {
        reloadWithSelection(rowID);

        // The code plus 100 equals the loader id that the category picker dialog builds. The coin
        // table is flagged too, since coin rows refer to categories.
        prefs.setSelected(dbHelper.getTableCode("category") + 100, true);

        prefs.setSelected(dbHelper.getTableCode("coin"), true);
    }

    /**
     * Показывает диалог для внесения данных.
     */
    private void showEditDialog(ActionMode actionMode, boolean isNew) {

        // вносимые данные
        long currentID = 0;
        // For a new row the id stays 0 and the name stays empty, so the form opens blank.
        String currentName = "";

        // диалог
        FormDialogFragment dialog = new FormDialogFragment();

        // аргументы диалога
        Bundle args = new Bundle();
        args.putBoolean("is_new", isNew);
        args.putInt("customView", R.layout.edit_text);

        if (!isNew) {
            // Editing reads the single checked row: its id comes from the selection and its name
            // from the adapter's cursor at the checked position.
            currentID = getSingleCheckedId();
            Cursor cursor = (Cursor) adapter.getItem(
                    getSingleCheckedPosition());
            currentName = DatabaseManager.getString(cursor, "name");
        }

        // добавляет поля
        dialog.addField(new ColumnItem(this,
                "_id", -1, -1, "", Long.toString(currentID)));

        // The message argument is the invalid-name string formatted with the name label.
        dialog.addField(new NonBlankTextItem(this,
                "name", R.id.editName, -1,
                getString(R.string.invalid_name,
                        getString(R.string.text_name)),
                currentName));

        dialog.setArguments(args);

        // слушатель отмены
        dialog.dismissListener = new ActionModeDismisser(
                this, actionMode);

        // слушатель сохраняет вносимые данные
        dialog.resultListener = new CategoryActionListener(
                this, dialog, actionMode);

        // Both listeners get the action mode. It is null when adding from the options menu.
        dialog.show(getActivity().getSupportFragmentManager(), "edit_row");
    }

    /**
     * Запрашивает разрешение на удаление записи.
     */
    private void showDeleteConfirm(ActionMode mode) {

        // These are the checked ids. The same array goes to the link check and to the listener, so
        // the confirmed delete acts on exactly these rows.
        Long[] ids = getCheckedIdsBoxed();

        String[] linkedTables = new String[] { "coin" };
        String[] parentTables = new String[] { "category" };

        // определяет связи записей со связанной таблицей
        boolean hasLinks = dbHelper.hasReferences(
                linkedTables, parentTables, ids);

        CategoryDeleteConfirmListener listener = new CategoryDeleteConfirmListener(
                this, hasLinks, linkedTables, parentTables, ids, mode);

        AppSettings.confirmDelete(
                getActivity(), hasLinks, AppSettings.debugLogging, listener);
    }
}
