/*
 * Edits a mint's name and country in an alert dialog built from a MintItem in the arguments.
 * newInstance stores the item. onCreateDialog reads it back and fills the name field and the
 * country button. onStart then replaces the OK button's handler when a callback is set. Without a
 * callback, OK keeps AlertDialog's default behaviour of just closing.
 */
package com.lormetix.banknotescollection;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import com.lormetix.common.BaseDialogFragment;
import com.lormetix.common.DialogActionListener;

public class EditMintDialogFragment extends BaseDialogFragment {
  MintItem mint;
  EditText nameField;
  Button countryButton;
  /** Gets the edited mint as "mint"; without it OK just closes the dialog. */
  DialogActionListener callback;

  @Override
  public void onStart() {
    super.onStart();

    if (callback != null) {
      // Override default behavior of PositiveButton.
      AlertDialog dialog = (AlertDialog) getDialog();
      // This must run in onStart, once the dialog exists, so getButton can return the button.
      // Setting the button's own click listener replaces AlertDialog's automatic dismiss, and
      // MintSaveClickListener receives the dialog for that purpose.
      Button posButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
      posButton.setOnClickListener(new MintSaveClickListener(this, dialog));
    }
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    super.onCreateDialog(savedInstanceState);

    mint = getArguments().getParcelable("mint");

    LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(
        Context.LAYOUT_INFLATER_SERVICE);

    View view = inflater.inflate(R.layout.edit_mint, null);

    nameField = (EditText) view.findViewById(R.id.editName);
    nameField.setText(mint.name);

    countryButton = (Button) view.findViewById(R.id.btnCountry);

    // The button label comes from a CountryItem built from the mint's country id, short name and
    // description.
    CountryItem country = new CountryItem(mint.countryId, mint.shortName, mint.description);
    countryButton.setText(country.toString());
    countryButton.setOnClickListener(new CountryClickListener(this));

    AlertDialog.Builder builder =
        new AlertDialog.Builder(getActivity());
    // A preset title is used first. Otherwise id 0 marks a new mint and gets the "new mint" title,
    // and any other id gets the edit title.
    if (!title.isEmpty())
      builder.setTitle(title);
    else if (mint.id == 0)
      builder.setTitle(getString(R.string.title_new, getString(R.string.text_coin_mint)));
    else
      builder.setTitle(R.string.menu_edit);
    builder.setView(view);
    // Listener is null here because onStart() installs the real one once the dialog exists.
    builder.setPositiveButton(android.R.string.ok, null);
    builder.setNegativeButton(android.R.string.cancel, null);

    return builder.create();
  }

  public static EditMintDialogFragment newInstance(MintItem item) {
    EditMintDialogFragment dialog = new EditMintDialogFragment();

    Bundle args = new Bundle();
    args.putParcelable("mint", item);
    dialog.setArguments(args);

    return dialog;
  }
}
