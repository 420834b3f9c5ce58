/*
 * Builds a dialog that sets a filter on a numeric field with two conditions, each made of a
 * spinner and a value box. The "field" argument supplies the title, both condition types, both
 * texts and the field type. Without that argument the dialog opens with an empty title, integer
 * input and default conditions. The first spinner's listener gets the second spinner and the
 * second value box, so choosing the first condition can affect the second row. The second
 * spinner's listener gets its own value box. The OK listener receives all four views and the
 * arguments, and cancel just closes.
 */
package com.lormetix.banknotescollection;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.lormetix.common.BaseDialogFragment;
import com.lormetix.common.DialogActionListener;

/**
 * Диалог выставления фильтра для числового поля.
 */
public class FilterNumberDialogFragment extends BaseDialogFragment {
    public DialogActionListener saveListener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // заголовок
        String title = "";

        // текст
        String text1 = "";
        String text2 = "";

        // условие
        int type1 = 0;
        int type2 = 0;

        // тип поля
        FieldType2 originalType = FieldType2.ftInteger;

        // контейнер
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootView = inflater.inflate(R.layout.edit_filter_num, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        Bundle args = getArguments();
        // The item stores the first value in safetyValues and the second in selectedValue, next to
        // the type1 and type2 conditions.
        FilterFieldItem item = args.getParcelable("field");

        if (item != null) {
            title = item.label;
            type1 = item.getType1();
            type2 = item.getType2();
            text1 = item.safetyValues;
            text2 = item.selectedValue;
            originalType = item.getFieldType();
        }

        // A first condition of 0 becomes 1, so the first spinner never opens on position 0. The
        // second row keeps 0.
        if (type1 == 0) {
            type1 = 1;
        }

        // задаёт заголовок
        builder.setTitle(title);

        // контейнер диалога
        builder.setView(rootView);

        // первый спинер
        Spinner spinner1 = (Spinner) rootView.findViewById(R.id.editFilterCondition1);
        ContextThemeWrapper context = getActivity();

        String[] items = context.getResources().getStringArray(R.array.filter_num1_conditions);
        spinner1.setAdapter(new SpinnerStringAdapter(context, items));

        // ставит условие
        spinner1.setSelection(type1);

        // значение
        TextView editFilterValue1 = (TextView) rootView.findViewById(R.id.editFilterValue1);
        // Float fields allow a decimal point in the value. Other types keep the input type set by
        // the layout.
        if (originalType == FieldType2.ftFloat) {
            editFilterValue1.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }
        editFilterValue1.setText(text1);

        // второй спинер
        Spinner spinner2 = (Spinner) rootView.findViewById(R.id.editFilterCondition2);
        // The second spinner takes its entries from a separate array, so its positions need not
        // match those of the first spinner.
        items = context.getResources().getStringArray(R.array.filter_num2_conditions);
        spinner2.setAdapter(new SpinnerStringAdapter(context, items));

        // ставит условие
        spinner2.setSelection(type2);

        // значение
        TextView editFilterValue2 = (TextView) rootView.findViewById(R.id.editFilterValue2);
        if (originalType == FieldType2.ftFloat) {
            editFilterValue2.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }
        editFilterValue2.setText(text2);

        // слушатель первого спинера
        spinner1.setOnItemSelectedListener(
                new SpinnerItemSelectedListener(
                        this, spinner2, editFilterValue2));

        // слушатель второго спинера
        spinner2.setOnItemSelectedListener(
                new ConditionSpinnerListener(
                        this, editFilterValue2, spinner2));

        // кнопка "отмена"
        builder.setNegativeButton(android.R.string.cancel, null);

        // кнопка "готово"
        builder.setPositiveButton(android.R.string.ok, new FilterSaveListener(
                this, editFilterValue1, spinner1, args, spinner2, editFilterValue2));

        return builder.create();
    }
}
