/*
 * Shows an AlertDialog with one text field holding a catalog's name, filled from the CatalogItem
 * passed as an argument. Instances must come from newInstance, which stores that item under the
 * "catalog" argument that onCreateDialog reads. The title depends on an inherited title and on
 * whether the catalog has an id. Saving is attached to the OK button in onStart, after the dialog
 * exists.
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

public class CatalogEditDialog extends BaseDialogFragment {

    CatalogItem catalog;
    EditText nameEdit;
    /** Gets the edited catalog as "catalog"; without it OK just closes the dialog. */
    DialogActionListener resultListener;

    @Override
    public void onStart() {
        // super.onStart must run first, because DialogFragment shows the dialog there and
        // getButton returns null until the dialog is shown.
        super.onStart();
        if (resultListener != null) {
            AlertDialog dialog = (AlertDialog) getDialog();
            Button positiveButton = dialog.getButton(Dialog.BUTTON_POSITIVE);
            // Replacing the button's own click listener bypasses AlertDialog's automatic dismiss,
            // so CatalogSaveClickListener decides when the dialog closes.
            positiveButton.setOnClickListener(new CatalogSaveClickListener(this, dialog));
        }
    }
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		super.onCreateDialog(savedInstanceState);
		catalog = getArguments().getParcelable("catalog");
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent because AlertDialog.setView attaches it to the dialog later.
        View formView = inflater.inflate(R.layout.edit_text, null);
        nameEdit = (EditText)formView.findViewById(R.id.editName);
        nameEdit.setText(catalog.name);

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		// A non-empty inherited title wins; otherwise id 0 means an unsaved catalog and gets the
		// "new" title built from two string resources, and any other id gets the edit title.
		if (!title.isEmpty()) {
			builder.setTitle(title);
		} else if (catalog.id == 0) {
            builder.setTitle(getString(R.string.title_new, getString(R.string.text_coin_catalog)));
        } else {
            builder.setTitle(R.string.menu_edit);
		}
		builder.setView(formView);
		// The OK button is given a null listener here and is wired in onStart instead.
		builder.setPositiveButton(android.R.string.ok, null);
		builder.setNegativeButton(android.R.string.cancel, null);
		return builder.create();
	}
	
	public static CatalogEditDialog newInstance(CatalogItem item) {
        CatalogEditDialog frag = new CatalogEditDialog();
        Bundle args = new Bundle();
        args.putParcelable("catalog", item);
        frag.setArguments(args);
        return frag;
    }
}
