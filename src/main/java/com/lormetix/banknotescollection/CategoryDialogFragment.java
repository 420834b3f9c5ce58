/*
 * Shows an AlertDialog for entering a category's name. newInstance stores the CategoryItem under
 * "category", and onCreateDialog reads it back to fill the text field and choose a title. When a
 * confirm listener is set, onStart routes the OK button to SaveCategoryClickListener once the
 * dialog exists.
 */
package com.lormetix.banknotescollection;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.lormetix.common.BaseDialogFragment;
import com.lormetix.common.DialogActionListener;

public class CategoryDialogFragment extends BaseDialogFragment {

    EditText nameEdit;
    CategoryItem category;

    /**
     * Gets the edited category as "category"; without it OK just closes the dialog.
     */
    DialogActionListener confirmListener;

    //region BaseDialogFragment

    @Override
    public void onStart() {

        super.onStart();
        // The builder's OK handler would dismiss the dialog on every click, so the button's own
        // click listener is replaced here. This happens after super.onStart has shown the dialog,
        // which is when getButton can return the button.
        if (confirmListener != null) {
            AlertDialog dialog = (AlertDialog) getDialog();
            Button positiveButton = dialog.getButton(Dialog.BUTTON_POSITIVE);
            positiveButton.setOnClickListener(new SaveCategoryClickListener(this, dialog));
        }
    }

    //endregion

    //region Overrides

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        super.onCreateDialog(savedInstanceState);

        // The arguments must hold a category, as newInstance puts one there.
        category = getArguments().getParcelable("category");

        LayoutInflater inflater = (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogLayout = inflater.inflate(R.layout.edit_text, null);
        nameEdit = (EditText) dialogLayout.findViewById(R.id.editName);
        nameEdit.setText(category.name);

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        // A title set on the fragment wins. Otherwise id 0 marks a new category and gets the "new"
        // title, and any other id gets the edit title.
        if (!title.isEmpty())
            dialogBuilder.setTitle(title);
        else {
            if (category.id == 0)
                dialogBuilder.setTitle(getString(R.string.title_new,
                        new Object[] {getString(R.string.text_coin_category)}));
            else
                dialogBuilder.setTitle(R.string.menu_edit);
        }

        dialogBuilder.setView(dialogLayout);
        dialogBuilder.setPositiveButton(android.R.string.ok, null);
        dialogBuilder.setNegativeButton(android.R.string.cancel, null);

        return dialogBuilder.create();
    }

    //endregion

    public static CategoryDialogFragment newInstance(CategoryItem category) {

        CategoryDialogFragment dialog = new CategoryDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("category", category);
        dialog.setArguments(bundle);
        return dialog;
    }
}
