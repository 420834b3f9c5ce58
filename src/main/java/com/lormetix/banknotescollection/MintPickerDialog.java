/*
 * Shows a dialog listing mints with checkboxes, marking as checked those whose ids appear in
 * selectedIds. loadMints builds the query from the mint table's base query, optionally limited by
 * albumId, and flags each loaded MintItem as selected. The adapter binds each row to its MintItem
 * through the checkbox tag, and checkbox changes go to MintCheckedListener. The OK, "all rows" and
 * row-click actions are handled by listener classes that receive this dialog.
 */
package com.lormetix.banknotescollection;

import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.lormetix.common.BaseDialogFragment;
import com.lormetix.common.DialogActionListener;
import com.lormetix.common.DialogButtonListener;
import com.lormetix.common.TextListHelper;

import java.util.ArrayList;
import java.util.List;

public class MintPickerDialog extends BaseDialogFragment {
	List<MintItem> mints;
	/** Gets the checked mints ("mint") and their ids ("selected") on OK. */
	public DialogActionListener callback;
	/** Runs on the "all rows" button, which clears the selection. */
	public DialogButtonListener clearListener;

	/**
	 * An id list in text form, split by TextListHelper and matched against each loaded mint's id.
	 */
	private String selectedIds = "";
	/**
	 * Below 0 lists every mint, 0 lists only mints used by some coin, and above 0 lists only mints
	 * used by coins of that album.
	 */
	private long albumId = -1;

	public void setSelectedIds(String value) {
		selectedIds = value;
	}

	private List<MintItem> loadMints() {
		DatabaseManager db = DatabaseManager.getInstance(getActivity());

		String sql = db.findTable("mint").getBaseQuery();
		if (albumId >= 0) {
			sql = sql + " WHERE A1._id IN (select distinct A2.mint from coin A2";
			if (albumId > 0) {
				// Example: albumId 5 appends "WHERE A1._id IN (select distinct A2.mint from coin
				// A2 where A2.album=5)".
				sql = sql + " where A2.album=" + String.valueOf(albumId) + ")";
			} else {
				sql = sql + ")";
			}
		}
		sql = sql + " ORDER BY " + db.findTable("mint").getOrderClause();

		List<MintItem> list = new ArrayList<>();
		Long[] selected = TextListHelper.toLongArray(TextListHelper.split(selectedIds));

		db.beginTransaction();
		try {
			Cursor cursor = db.rawQuery(sql);

			if (cursor.moveToFirst()) {
				do {
					MintItem mint = new MintItem(cursor);

					for (Long value : selected) {
						// The Long is unboxed, so ids are compared by value.
						if (value == mint.id) {
							mint.selected = true;
							break;
						}
					}

					list.add(mint);
				} while (cursor.moveToNext());
			}

			// The cursor is closed inside the try, before the finally block ends the transaction.
			cursor.close();
		} finally {
			db.endTransaction();
		}

		return list;
	}

	public void setAlbumId(long value) {
		albumId = value;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		View view = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.catalog, null);

		android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getActivity());
		builder.setTitle(R.string.text_coin_mint);
		builder.setView(view);
		if (showAllRows) {
			builder.setPositiveButton(R.string.all_rows, new MintPickClickListener(this));
		}
		builder.setNeutralButton(android.R.string.ok, new MintSelectionConfirmListener(this));

		// Mints must be loaded before the adapter is built on this list.
		mints = loadMints();
		MintAdapter adapter = new MintAdapter(getActivity(), mints);

		ListView listView = (ListView) view.findViewById(android.R.id.list);
		listView.setAdapter(adapter);
		listView.setItemsCanFocus(false);
		// The ListView tracks no choices; each MintItem.selected holds the checked state.
		listView.setChoiceMode(ListView.CHOICE_MODE_NONE);
		listView.setOnItemClickListener(new MintItemClickListener(this));

		return builder.create();
	}

	class MintAdapter extends ArrayAdapter<MintItem> {
		private final Context context;

		MintAdapter(Context context, List<MintItem> list) {
			super(context, 0, list);

			this.context = context;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			MintItem mint = getItem(position);

			if (convertView == null) {
				LayoutInflater inflater = LayoutInflater.from(context);
				convertView = inflater.inflate(R.layout.text_checkbox_2row_view, parent, false);

				CatalogRowHolder holder = new CatalogRowHolder();

				holder.idText = (TextView) convertView.findViewById(R.id.textId);
				holder.nameText = (TextView) convertView.findViewById(R.id.textName);
				holder.extraText = (TextView) convertView.findViewById(R.id.textDescription);
				holder.checkBox = (CheckBox) convertView.findViewById(R.id.check);

				// One listener per row view, created once; it finds the current mint through the
				// checkbox tag.
				holder.checkBox.setOnCheckedChangeListener(new MintCheckedListener(this, holder));

				convertView.setTag(holder);

				holder.checkBox.setTag(mint);
			} else {
				CatalogRowHolder holder = (CatalogRowHolder) convertView.getTag();
				// Recycled rows get the tag of their new mint, so checkbox changes reach the right
				// item.
				holder.checkBox.setTag(mint);
			}

			CatalogRowHolder holder = (CatalogRowHolder) convertView.getTag();
			if (holder != null) {
				holder.idText.setText(String.valueOf(mint.id));
				holder.nameText.setText(mint.name);
				// A CountryItem is built here only to format the country text.
				CountryItem country = new CountryItem(mint.countryId, mint.shortName, mint.description);
				holder.extraText.setText(country.toString());

				// Runs after the tag is updated, so if the listener fires here it sees this row's
				// mint.
				holder.checkBox.setChecked(mint.selected);
			}

			return convertView;
		}
	}
}
