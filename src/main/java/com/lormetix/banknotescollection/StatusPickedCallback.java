/*
 * Receives the result of the status picker. It copies the "status" parcelable into the fragment's
 * status item and writes that item's text onto the button that opened the picker.
 */
package com.lormetix.banknotescollection;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.lormetix.common.DialogDismissListener;

/**
 * При получении сообщения от выбора статуса, обновляет его и текстовое поле.
 */
class StatusPickedCallback implements DialogDismissListener {

    /**
     * Владеющий класс.
     */
    final StatusViewClickListener owner;

    /**
     * Владеющая кнопка.
     */
    final View view;

    StatusPickedCallback(StatusViewClickListener owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onDialogDismiss(DialogInterface dialog, Bundle args) {
        // Copying into the existing object, instead of replacing it, means every holder of
        // statusItem sees the new status.
        owner.fragment.statusItem.copyFrom(args.getParcelable("status"));
        ((Button) view).setText(owner.fragment.statusItem.toString());
    }
}
