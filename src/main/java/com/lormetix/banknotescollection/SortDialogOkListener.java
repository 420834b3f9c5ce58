/*
 * When OK is pressed, rebuilds the coin table's sort order from the five spinners, and saves it
 * only if it differs from the order shown when the dialog opened. It empties the shared sortList,
 * then appends a fresh SortItem for each slot whose spinner is past position 0, in slot order. It
 * compares the result's CSV with originalSort, ignoring case, and passes the resulting refresh
 * flag to the dialog's result listener.
 */
package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;

class SortDialogOkListener implements DialogInterface.OnClickListener {
    final SortDialog owner;
    final SortItemList sortList;
    final String originalSort;
    final CoinTable coin;

    SortDialogOkListener(SortDialog owner, SortItemList sortList, String originalSort, CoinTable coin) {
        this.owner = owner;
        this.sortList = sortList;
        this.originalSort = originalSort;
        this.coin = coin;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Получаем список установленных полей сортировки.
        sortList.clear();
        // Empty slots are skipped without leaving gaps; for example, columns chosen only in slots
        // 1 and 3 give a two-item list.
        if (owner.sortSpinner1.getSelectedItemPosition() > 0) {
            SortItem si = owner.sortAdapter.getItem(owner.sortSpinner1.getSelectedItemPosition());
            // A new SortItem is built instead of adding the adapter's own, so the direction set
            // here leaves the adapter's entries unchanged.
            sortList.add(new SortItem(si.getName(), si.getColumn(), owner.isAscending(owner.sortOrderButton1)));
        }
        if (owner.sortSpinner2.getSelectedItemPosition() > 0) {
            SortItem si = owner.sortAdapter.getItem(owner.sortSpinner2.getSelectedItemPosition());
            sortList.add(new SortItem(si.getName(), si.getColumn(), owner.isAscending(owner.sortOrderButton2)));
        }
        if (owner.sortSpinner3.getSelectedItemPosition() > 0) {
            SortItem si = owner.sortAdapter.getItem(owner.sortSpinner3.getSelectedItemPosition());
            sortList.add(new SortItem(si.getName(), si.getColumn(), owner.isAscending(owner.sortOrderButton3)));
        }
        if (owner.sortSpinner4.getSelectedItemPosition() > 0) {
            SortItem si = owner.sortAdapter.getItem(owner.sortSpinner4.getSelectedItemPosition());
            sortList.add(new SortItem(si.getName(), si.getColumn(), owner.isAscending(owner.sortOrderButton4)));
        }
        if (owner.sortSpinner5.getSelectedItemPosition() > 0) {
            SortItem si = owner.sortAdapter.getItem(owner.sortSpinner5.getSelectedItemPosition());
            sortList.add(new SortItem(si.getName(), si.getColumn(), owner.isAscending(owner.sortOrderButton5)));
        }

        // If nothing was touched, the CSV matches and saving is skipped. A parsed column that no
        // spinner could show was dropped when the list was rebuilt, so the CSV then differs and
        // the order is saved without it.
        boolean refresh = !sortList.toCsv().equalsIgnoreCase(originalSort);

        if (refresh) {
            // Поля сортировки изменились, сохраняем новый порядок.
            coin.setSort(sortList);
            coin.saveSortOrder();
        }

        // The listener is called even when nothing changed, with refresh set to false.
        if (owner.resultListener != null) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("refresh", refresh);
            owner.resultListener.onDialogAction(dialog, bundle);
        }

        owner.getDialog().dismiss();
    }
}
