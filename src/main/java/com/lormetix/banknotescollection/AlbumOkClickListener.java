/*
 * On OK, packs the picker's selected albums into a result bundle for the action listener, then
 * dismisses the dialog whether or not a listener is set.
 */
package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;

class AlbumOkClickListener implements DialogInterface.OnClickListener {
  final AlbumPickerDialogFragment owner;

  AlbumOkClickListener(AlbumPickerDialogFragment ownerArg) {
    owner = ownerArg;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
    if (owner.actionListener != null) {
      StringBuilder sb = new StringBuilder();
      Bundle result = new Bundle();
      // The first pass only counts, so the result array gets exactly one slot per selected album.
      int count = 0;

      for (AlbumItem item : owner.albums) {
        if (item.selected) {
          count++;
        }
      }

      AlbumItem them[] = new AlbumItem[count];
      int dest = 0;

      for (int n = 0; n < owner.albums.size(); n++) {
        AlbumItem item = owner.albums.get(n);

        if (item.selected) {
          them[dest] = new AlbumItem();
          // Each result entry is a new AlbumItem filled through copyFrom, not the picker's own
          // object.
          them[dest].copyFrom(item);

          sb.append(",");
          sb.append(item.id);

          dest++;
        }
      }

      String selected = sb.toString();

      // Ids are joined with a leading comma, which is cut here: ids 3 and 7 give ",3,7" and then
      // "3,7"; with nothing selected the string stays empty and the array has length zero.
      if (!selected.isEmpty()) {
        selected = selected.substring(1);
      }

      result.putParcelableArray("album", them);
      result.putString("selected", selected);

      owner.actionListener.onDialogAction(dialogInterface, result);
    }

    owner.getDialog().dismiss();
  }
}
