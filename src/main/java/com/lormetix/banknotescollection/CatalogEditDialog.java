package com.lormetix.banknotescollection;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.l;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import com.lormetix.common.BaseDialogFragment;

/**
 * Dialog for naming a new catalog or renaming an existing one.
 */
public class CatalogEditDialog extends BaseDialogFragment {

    CatalogItem catalog;
    EditText nameEdit;

    @Override
    public void S() {
        super.S();
        if (ka != null) {
            l dialog = (l) fa();
            Button positiveButton = dialog.b(Dialog.BUTTON_POSITIVE);
            positiveButton.setOnClickListener(new CatalogSaveClickListener(this, dialog));
        }
    }
	
	@Override
	public Dialog n(Bundle savedInstanceState) {
		// Needs a "catalog" argument, as newInstance sets. A missing argument makes catalog null
		// and fails on its name.
		super.n(savedInstanceState);
		catalog = i().getParcelable("catalog");
        LayoutInflater inflater = (LayoutInflater) d().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View formView = inflater.inflate(R.layout.edit_text, null);
        nameEdit = (EditText)formView.findViewById(R.id.editName);
        nameEdit.setText(catalog.name);

		l.a_2 builder = new l.a_2(d());
		// An explicit title wins. Otherwise id 0 means a new catalog, and any other id means an
		// edit.
		if (!title.isEmpty()) {
			builder.b(title);
		} else if (catalog.id == 0) {
            builder.b(a(R.string.title_new, a(R.string.text_coin_catalog)));
        } else {
            builder.b(R.string.menu_edit);
		}
		builder.b(formView);
		// The OK button is given a null listener here and is wired in S instead.
		builder.c(android.R.string.ok, null);
		builder.a(android.R.string.cancel, null);
		return builder.a();
	}
	
	public static CatalogEditDialog newInstance(CatalogItem item) {
        CatalogEditDialog frag = new CatalogEditDialog();
        Bundle args = new Bundle();
        args.putParcelable("catalog", item);
        frag.m(args);
        return frag;
    }
}
