package com.lormetix.banknotescollection;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import com.lormetix.common.BaseDialogFragment;
import com.lormetix.common.DialogActionListener;
import com.lormetix.common.DialogResultListener;

/**
 * Диалог отправки.
 */
public class ShareDialogFragment extends BaseDialogFragment {

    /**
     * Первая отметка.
     */
    CheckBox share1Check;

    /**
     * Вторая отметка.
     */
    CheckBox share2Check;

    /**
     * Третья отметка.
     */
    CheckBox share3Check;

    /**
     * Receives the ticked choices (share1, share2, share3) on OK.
     */
    DialogActionListener choiceListener;

    /**
     * Told when the dialog is cancelled.
     */
    DialogResultListener cancelListener;

    @Override
    public void onStart() {
        super.onStart();

        AlertDialog dialog = (AlertDialog) getDialog();

        // The dialog is null until it is created, so the buttons are not wired then.
        if (dialog != null) {
            // обрабатывает ответ
            dialog.getButton(Dialog.BUTTON_POSITIVE).setOnClickListener(new ShareClickListener(this, dialog));

            // обрабатывает отмену
            dialog.getButton(Dialog.BUTTON_NEGATIVE).setOnClickListener(new ShareDialogButtonListener(this, dialog));
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // корень
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootView = inflater.inflate(R.layout.share_view, null);

        // кнопки
        View button1 = rootView.findViewById(R.id.share1);
        View button2 = rootView.findViewById(R.id.share2);

        // аргументы
        Bundle args = getArguments();

        // сервис
        boolean serviceOne = args.getBoolean("share1", true);
        boolean serviceTwo = args.getBoolean("share2", true);

        // отметки
        share1Check = (CheckBox) rootView.findViewById(R.id.check1);
        share2Check = (CheckBox) rootView.findViewById(R.id.check2);
        share3Check = (CheckBox) rootView.findViewById(R.id.check3);

        // задаёт состояние по умолчанию
        share1Check.setChecked(serviceOne);
        share2Check.setChecked(serviceTwo);
        // The third box always starts checked and has no button to hide.
        share3Check.setChecked(true);

        // в зависимости от настроек показывает или нет первую кнопку
        if (!serviceOne) {
            // A disabled service's button is hidden, but its box is still created with the
            // unchecked state.
            button1.setVisibility(View.GONE);
        }

        // в зависимости от настроек показывает или нет вторую кнопку
        if (!serviceTwo) {
            button2.setVisibility(View.GONE);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setTitle(R.string.menu_share);
        builder.setView(rootView);
        builder.setNegativeButton(android.R.string.cancel, null);
        // A null listener here; onStart() sets the real OK handler.
        builder.setPositiveButton(android.R.string.ok, null);

        return builder.create();
    }
}
