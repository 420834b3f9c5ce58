/*
 * Lets the user choose up to five sort columns for the coin table, each with its own direction
 * toggle. onCreateDialog parses the table's current order clause, maps each parsed column to a
 * position in the shared spinner adapter, and sets each order button's tag and icon. Each order
 * button stores its direction as a string tag, "0" for ascending and "1" for descending;
 * isAscending, setSortOrder and toggleSortOrder all read or write that tag. On OK,
 * SortDialogOkListener reads the spinners and buttons back through these package-private fields.
 */
package com.lormetix.banknotescollection;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.lormetix.common.AppUtils;
import com.lormetix.common.BaseDialogFragment;
import com.lormetix.common.DialogActionListener;

import java.util.List;

public class SortDialog extends BaseDialogFragment {
    /**
     * Direction buttons, one per sort slot. Each gets its tag from setSortOrder in onCreateDialog,
     * before isAscending can read it.
     */
    ImageView sortOrderButton1;
    ImageView sortOrderButton2;
    ImageView sortOrderButton3;
    ImageView sortOrderButton4;
    ImageView sortOrderButton5;

    /**
     * Column pickers for slots one to five. Position 0 is treated as an unused slot, both here and
     * in SortDialogOkListener.
     */
    Spinner sortSpinner1;
    Spinner sortSpinner2;
    Spinner sortSpinner3;
    Spinner sortSpinner4;
    Spinner sortSpinner5;

    /**
     * One adapter is shared by all five spinners, so every slot offers the same choices; the OK
     * listener also uses it to turn positions back into SortItems.
     */
    SortItemAdapter sortAdapter;
    /**
     * Optional; after OK it receives a refresh flag, and it is skipped when null.
     */
    public DialogActionListener resultListener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.edit_sort, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.menu_sort);
        builder.setView(layout);

        // Список полей сортировки.
        CoinTable coin = (CoinTable) DatabaseManager.getInstance(getActivity()).findTable("coin");
        final SortItemList sortList = new SortItemList();
        // This same list object is later cleared and refilled by the OK listener.
        sortList.parse(coin.getOrderClause());
        // A CSV snapshot taken before any edit, so that OK can tell whether the order changed.
        final String originalSort = sortList.toCsv();

        // Обработчик выбора направления сортировки.
        ImageClickListener imageClickListener = new ImageClickListener(this);

        // Наборы данных полей сортировки.
        SortItemList sortItems = coin.createSortItems();
        // Spinner positions are indexes into sortItems, which is why indexOfColumn results are used
        // as selections.
        sortAdapter = new SortItemAdapter(getActivity(), sortItems.getItems());
        // Поле сортировки #1.
        int selected;
        // Slot 1 reads sortList index 0; slots 2 to 5 repeat the same steps with the next index.
        sortSpinner1 = (Spinner) layout.findViewById(R.id.spinnerSort1);
        sortOrderButton1 = (ImageView) layout.findViewById(R.id.imageSort1);
        sortOrderButton1.setOnClickListener(imageClickListener);
        sortSpinner1.setAdapter(sortAdapter);
        // Falls back to position 0 when the current order has fewer entries than this slot number
        // or the column is not in sortItems; for example, with a two-column order clause, slots 3
        // to 5 stay at 0.
        selected = 0;
        if (sortList.getItems().size() >= 1) {
            selected = sortItems.indexOfColumn(sortList.get(0).getColumn());
            if (selected < 0) {
                selected = 0;
            }
        }
        sortSpinner1.setSelection(selected);
        // Only a slot holding a column keeps its parsed direction; an empty slot shows ascending.
        if (selected > 0) {
            setSortOrder(sortOrderButton1, sortList.get(0).isAscending());
        }
        else {
            setSortOrder(sortOrderButton1, true);       // По умолчанию по возрастанию
        }

        // Поле сортировки #2.
        sortSpinner2 = (Spinner) layout.findViewById(R.id.spinnerSort2);
        // Slot 2, from sortList index 1.
        sortOrderButton2 = (ImageView) layout.findViewById(R.id.imageSort2);
        sortOrderButton2.setOnClickListener(imageClickListener);
        sortSpinner2.setAdapter(sortAdapter);
        selected = 0;
        if (sortList.getItems().size() >= 2) {
            selected = sortItems.indexOfColumn(sortList.get(1).getColumn());
            if (selected < 0) {
                selected = 0;
            }
        }
        sortSpinner2.setSelection(selected);
        if (selected > 0) {
            setSortOrder(sortOrderButton2, sortList.get(1).isAscending());
        }
        else {
            setSortOrder(sortOrderButton2, true);       // По умолчанию по возрастанию
        }

        // Поле сортировки #3.
        sortSpinner3 = (Spinner) layout.findViewById(R.id.spinnerSort3);
        // Slot 3, from sortList index 2.
        sortOrderButton3 = (ImageView) layout.findViewById(R.id.imageSort3);
        sortOrderButton3.setOnClickListener(imageClickListener);
        sortSpinner3.setAdapter(sortAdapter);
        selected = 0;
        if (sortList.getItems().size() >= 3) {
            selected = sortItems.indexOfColumn(sortList.get(2).getColumn());
            if (selected < 0) {
                selected = 0;
            }
        }
        sortSpinner3.setSelection(selected);
        if (selected > 0) {
            setSortOrder(sortOrderButton3, sortList.get(2).isAscending());
        }
        else {
            setSortOrder(sortOrderButton3, true);       // По умолчанию по возрастанию
        }

        // Поле сортировки #4.
        sortSpinner4 = (Spinner) layout.findViewById(R.id.spinnerSort4);
        // Slot 4, from sortList index 3.
        sortOrderButton4 = (ImageView) layout.findViewById(R.id.imageSort4);
        sortOrderButton4.setOnClickListener(imageClickListener);
        sortSpinner4.setAdapter(sortAdapter);
        selected = 0;
        if (sortList.getItems().size() >= 4) {
            selected = sortItems.indexOfColumn(sortList.get(3).getColumn());
            if (selected < 0) {
                selected = 0;
            }
        }
        sortSpinner4.setSelection(selected);
        if (selected > 0) {
            setSortOrder(sortOrderButton4, sortList.get(3).isAscending());
        }
        else {
            setSortOrder(sortOrderButton4, true);       // По умолчанию по возрастанию
        }

        // Поле сортировки #5.
        sortSpinner5 = (Spinner) layout.findViewById(R.id.spinnerSort5);
        // Slot 5, from sortList index 4.
        sortOrderButton5 = (ImageView) layout.findViewById(R.id.imageSort5);
        sortOrderButton5.setOnClickListener(imageClickListener);
        sortSpinner5.setAdapter(sortAdapter);
        selected = 0;
        if (sortList.getItems().size() >= 5) {
            selected = sortItems.indexOfColumn(sortList.get(4).getColumn());
            if (selected < 0) {
                selected = 0;
            }
        }
        sortSpinner5.setSelection(selected);
        if (selected > 0) {
            setSortOrder(sortOrderButton5, sortList.get(4).isAscending());
        }
        else {
            setSortOrder(sortOrderButton5, true);       // По умолчанию по возрастанию
        }

        // Cancel only closes the dialog and leaves the table's sort as it was.
        builder.setNegativeButton(android.R.string.cancel, null);
        // The OK listener gets the same sortList and the original CSV, so it can rebuild the list
        // and compare.
        builder.setPositiveButton(android.R.string.ok,
                new SortDialogOkListener(this, sortList, originalSort, coin));

        return builder.create();
    }

    /**
     * Spinner adapter that shows each SortItem by its name, with separate row layouts for the
     * closed spinner and for its dropdown.
     */
    class SortItemAdapter extends ArrayAdapter<SortItem> {
        final Context context;

        SortItemAdapter(Context context, List<SortItem> items) {
            super(context, 0, items);
            this.context = context;
        }

        /**
         * Inflates the given layout only when no recycled view is passed in, and caches its text1
         * view in a CatalogRowHolder tag for reuse.
         */
        private View createItemView(int position, View convertView, ViewGroup parent, int layout) {
            SortItem sortItem = getItem(position);
            CatalogRowHolder holder;

            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(layout, parent, false);
                holder = new CatalogRowHolder();
                holder.nameText = (TextView) convertView.findViewById(android.R.id.text1);

                convertView.setTag(holder);
            }
            else {
                holder = (CatalogRowHolder) convertView.getTag();
            }

            holder.nameText.setText(sortItem.getName());
            return convertView;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            return createItemView(position, convertView, parent, R.layout.simple_spinner_dropdown_item);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return createItemView(position, convertView, parent, R.layout.simple_spinner_item);
        }
    }

    /**
     * The tag must already be set, since getTag() is dereferenced directly.
     */
    boolean isAscending(ImageView orderButton) {
        // 0 - по возрастанию, 1 - по убыванию.
        return orderButton.getTag().equals("0");
    }

    /**
     * Keeps the tag and icon in step: "0" with the theme's ascending icon, "1" with the descending
     * one, each resolved from the current theme attribute.
     */
    private void setSortOrder(ImageView orderButton, boolean ascending) {
        // 0 - по возрастанию, 1 - по убыванию.
        if (ascending) {
            orderButton.setTag("0");
            orderButton.setImageResource(AppUtils.getThemeResourceId(getActivity(), R.attr.sort_asc_resource_src));
        }
        else {
            orderButton.setTag("1");
            orderButton.setImageResource(AppUtils.getThemeResourceId(getActivity(), R.attr.sort_desc_resource_src));
        }
    }

    /**
     * Any tag other than "1" counts as ascending and flips to descending, so repeated calls
     * alternate the two states.
     */
    void toggleSortOrder(ImageView orderButton) {
        // 0 - по возрастанию, 1 - по убыванию.
        if (orderButton.getTag().equals("1")) {     // По убыванию, переключаем на возрастание.
            orderButton.setTag("0");

            orderButton.setImageResource(AppUtils.getThemeResourceId(getActivity(), R.attr.sort_asc_resource_src));
        }
        else {                                      // По возрастанию, переключаем на убывание.
            orderButton.setTag("1");

            orderButton.setImageResource(AppUtils.getThemeResourceId(getActivity(), R.attr.sort_desc_resource_src));
        }
    }
}
