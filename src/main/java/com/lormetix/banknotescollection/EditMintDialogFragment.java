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

public class EditMintDialogFragment extends BaseDialogFragment {
  MintItem mint;
  EditText nameField;
  Button countryButton;

  @Override
  public void S() {
    super.S();

    if (callback != null) {
      // Override default behavior of PositiveButton.
      AlertDialog dialog = (AlertDialog) fa();
      Button posButton = dialog.b(DialogInterface.BUTTON_POSITIVE);
      posButton.setOnClickListener(new MintSaveClickListener(this, dialog));
    }
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    super.onCreateDialog(savedInstanceState);

    // Args must hold a "mint" parcelable; newInstance sets it.
    mint = i().getParcelable("mint");

    LayoutInflater inflater = (LayoutInflater) d().getSystemService(
        Context.LAYOUT_INFLATER_SERVICE);

    View view = inflater.inflate(R.layout.edit_mint, null);

    nameField = (EditText) view.findViewById(R.id.editName);
    nameField.setText(mint.name);

    countryButton = (Button) view.findViewById(R.id.btnCountry);

    // Country text is built from the mint's own fields, so no lookup is made.
    CountryItem country = new CountryItem(mint.countryId, mint.shortName, mint.description);
    countryButton.setText(country.toString());
    countryButton.setOnClickListener(new CountryClickListener(this));

    AlertDialog.Builder builder =
        new AlertDialog.Builder(d());
    // An explicit title wins; otherwise id 0 means a new mint.
    if (!title.isEmpty())
      builder.b(title);
    else if (mint.id == 0)
      builder.b(a(R.string.title_new, a(R.string.text_coin_mint)));
    else
      builder.b(R.string.menu_edit);
    builder.b(view);
    // Listener is null here because S() installs the real one once the dialog exists.
    builder.c(android.R.string.ok, null);
    builder.a(android.R.string.cancel, null);

    return builder.a();
  }

  public static EditMintDialogFragment newInstance(MintItem item) {
    EditMintDialogFragment dialog = new EditMintDialogFragment();

    Bundle args = new Bundle();
    args.putParcelable("mint", item);
    dialog.m(args);

    return dialog;
  }
}
