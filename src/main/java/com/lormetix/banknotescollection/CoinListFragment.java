/*
 * Shows the coin records as a filterable list, with a coin detail pane in two-pane cover mode.
 * onCreate binds the fragment to the "coin" table and a CoinCursorAdapter. onViewCreated wires up
 * the filter spinner, the floating action buttons and the quick-filter drawer, and onLoadFinished
 * updates the row count and, through refreshSelection, the detail pane. Edits come back in
 * onActivityResult: request 101 brings a CoinItem that saveCoin turns into a row, and request 102
 * brings image paths that SaveCoinTask writes. Dialog callbacks are small listener objects handed
 * this fragment, and ExcelExportTask writes the table's full query to a spreadsheet in the
 * background.
 */
package com.lormetix.banknotescollection;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

import com.lormetix.common.AppUtils;
import com.lormetix.common.ConfirmDialogFragment;
import com.lormetix.common.DateUtils;
import com.lormetix.common.FileUtils;
import com.lormetix.common.ImageUtils;
import com.lormetix.common.MessageDialogFragment;

import net.i2p.android.ext.floatingactionbutton.FloatingActionButton;
import net.i2p.android.ext.floatingactionbutton.FloatingActionsMenu;

public class CoinListFragment extends CatalogListFragment2 {

	/**
	 * One default listener shared by every instance, so selectListener has a target before
	 * onAttach and again after onDetach.
	 */
	static private ItemSelectListener defaultListener = new NoOpCallback();

	/**
	 * Replaced by the host activity in onAttach and restored to the shared default in onDetach.
	 */
	ItemSelectListener selectListener = defaultListener;
	/**
	 * Shows the loaded row count, blank for zero. It is set only in onViewCreated, which is why
	 * onLoadFinished checks it for null.
	 */
	private TextView countView;
	/**
	 * Filters of the album that is current when onCreate runs. It also supplies the entries of
	 * filterAdapter.
	 */
	FilterList filterList;
	ArrayAdapter<FilterItem> filterAdapter;
	Spinner filterSpinner;

	/**
	 * The drawer and navigation view belong to the activity, not to this fragment's view, and are
	 * looked up in onViewCreated.
	 */
	private DrawerLayout drawerLayout;
	private NavigationView navigationView;

	/**
	 * Looks up rarity items by id for the export and for rarity columns in the list.
	 */
	private RarityCatalog rarityCatalog;
	File photosDir;
	CoinTable coinTable;
	/**
	 * Found by id in the activity in onViewCreated. printSelected, shareSelected and
	 * refreshSelection call it directly, so the layout must contain that fragment when those paths
	 * run.
	 */
	CoinDetailFragment detailFragment;
	private ListView listView;
	Context context;
	/**
	 * Id of the coin shown in the detail pane. Zero or less means none, which makes
	 * refreshSelection take the first visible row.
	 */
	long currentId = 0;
	/**
	 * Static, so the value is shared by every instance of this fragment in the process.
	 */
	static int selectedPosition = -1;

	/**
	 * Puts back the no-op listener after super.onDetach(), so later callbacks never reach the host that
	 * onAttach(Context) stored.
	 */
	@Override
	public void onDetach() {
		super.onDetach();
		selectListener = defaultListener;
	}

	/**
	 * The checked ids are captured into the listener when the dialog is built, so handleActionItem
	 * can finish the action mode straight after without losing them.
	 */
	private void confirmDelete() {
		MessageDialogFragment dialog = new MessageDialogFragment();
		dialog.setMessageFromResources(R.string.menu_delete, R.string.shure_qry, AppUtils.getThemeResourceId(context, R.attr.warning_resource_src), getResources());
		dialog.listener = new DeleteConfirmListener2(this, getCheckedIdsBoxed());
		dialog.show(getActivity().getSupportFragmentManager(), "delete_row");
	}

	/**
	 * Unlike confirmDelete, the title and message are resolved to strings here and passed to
	 * setMessage.
	 */
	final void confirmDeleteAllFilters() {
		MessageDialogFragment dialog = new MessageDialogFragment();
		dialog.setMessage(getResources().getString(R.string.menu_delete_all_filters), getResources().getString(R.string.shure_qry),
			AppUtils.getThemeResourceId(context, R.attr.warning_resource_src));
		dialog.listener = new AsyncActionListener(this);
		dialog.show(getActivity().getSupportFragmentManager(), "deleteAllFilters");
	}

	/**
	 * The checked ids are taken now, before the action mode that holds them is finished.
	 */
	private void showEditPathDialog() {
		Long[] ids = getCheckedIdsBoxed();
		EditPathDialogFragment dialog = new EditPathDialogFragment();
		dialog.listener = new AlbumConfirmCallback(this, ids);
		dialog.show(getActivity().getSupportFragmentManager(), "edit_row");
	}

	/**
	 * Same id snapshot as showEditPathDialog, with the count shown in the title.
	 */
	private void showAlbumListDialog() {
		Long[] ids = getCheckedIdsBoxed();
		GroupEditDialog dialog = new GroupEditDialog();
		// The title is the menu_edit text followed by the count in brackets; three checked rows
		// give "<text> (3)".
		dialog.setDialogTitle(getResources().getString(R.string.menu_edit) + " (" + String.valueOf(ids.length) + ")");
		dialog.listener = new FilterValuesListener(this, ids);
		dialog.show(getActivity().getSupportFragmentManager(), "edit_row");
	}

	final void showExcelDialog() {
		Bundle args = new Bundle();
		// The name of the filter selected in the spinner is the first choice, and it is also
		// handed to the result listener.
		String filterName = filterAdapter.getItem(filterSpinner.getSelectedItemPosition()).name;
		// The selected-row choice is added only in two-pane cover mode, where a single coin is
		// open in the detail pane.
		if (AppSettings.twoPane && dataManager.showCover)
			args.putStringArray("string_array", new String[]{filterName, getResources().getString(R.string.selected_row)});
		else
			args.putStringArray("string_array", new String[]{filterName});

		ExportToExcelDialog dialog = new ExportToExcelDialog();
		dialog.setArguments(args);
		dialog.okListener = new ChoiceDialogListener(this, filterName);
		dialog.show(getActivity().getSupportFragmentManager(), "excel");
	}

	/**
	 * Prints the coin currently loaded in the detail pane, not the checked rows.
	 */
	final void printSelected() {
		detailFragment.printCoin();
	}

	final void shareSelected() {
		detailFragment.shareCoin();
	}

	final void showSortDialog() {
		SortDialog dialog = new SortDialog();
		dialog.resultListener = new RefreshDialogListener(this);
		dialog.show(getActivity().getSupportFragmentManager(), "sort_view");
	}

	final void showStatDialog() {
		GroupPickerDialog dialog = new GroupPickerDialog();
		dialog.confirmListener = new StatViewOpenListener(this);
		dialog.show(getActivity().getSupportFragmentManager(), "stat_view1");
	}

	/**
	 * Runs only in two-pane cover mode, once the list and adapter exist.
	 */
	private void refreshSelection() {
		if (!AppSettings.twoPane || !dataManager.showCover || listView == null || adapter == null)
			return;

		FileUtils.logDebug("mCurrentId from update1=" + String.valueOf(currentId));
		// With no current coin, the first visible row is taken. If row 5 is at the top,
		// selectedPosition becomes 5 and currentId becomes that row's id. On an empty cursor,
		// CursorAdapter.getItemId returns 0, so currentId stays 0.
		if (currentId <= 0) { //select first record
			selectedPosition = listView.getFirstVisiblePosition();
			currentId = adapter.getItemId(selectedPosition);
		} else if (adapter.getCount() == 0) { //no records
			currentId = 0;
		}
		FileUtils.logDebug("mCurrentId from update2=" + String.valueOf(currentId));
		detailFragment.loadCoin(currentId);
	}

	/**
	 * Writes the image paths returned by the image editor (request 102) for one coin, off the main
	 * thread, then reloads the list with that coin selected.
	 */
	private class SaveCoinTask extends AsyncTask<Void, Void, Void> {
		private String obverse;
		private String reverse;
		private boolean obverseIsLink;
		private boolean reverseIsLink;
		/**
		 * Only a side whose flag is set is written, so the side the editor did not touch keeps its
		 * stored path and link flag.
		 */
		private boolean obverseTagged;
		private boolean reverseTagged;
		private long coinId;
		private Locale locale;

		SaveCoinTask(Bundle args) {
			coinId = args.getLong("_id");
			obverse = args.getString("obverse");
			obverseIsLink = args.getBoolean("obverse_is_link");
			reverse = args.getString("reverse");
			reverseIsLink = args.getBoolean("reverse_is_link");

			obverseTagged = args.getBoolean("result_tag_obv");
			reverseTagged = args.getBoolean("result_tag_rev");

			// The locale is read once, when the task is built on the main thread, and used for
			// upper-casing in the background.
			locale = Locale.getDefault();
		}

		@Override
		protected Void doInBackground(Void... params) {
			ContentValues cv = new ContentValues();
			// The _id travels inside the same values given to dbHelper.update. When neither side
			// is flagged, that is the only value.
			cv.put("_id", coinId);

			if (obverseTagged) {
				cv.put("obverse", obverse);
				// The underscore column gets the path upper-cased in the default locale, so
				// "a.jpg" becomes "A.JPG". A null path stays null instead of throwing.
				cv.put("obverse_", (obverse != null) ? obverse.toUpperCase(locale) : null);
				cv.put("obverse_is_link", (obverseIsLink) ? 1 : 0);
			}
			if (reverseTagged) {
				cv.put("reverse", reverse);
				cv.put("reverse_", (reverse != null) ? reverse.toUpperCase(locale) : null);
				cv.put("reverse_is_link", (reverseIsLink) ? 1 : 0);
			}

			dbHelper.update("coin", cv);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// Runs on the main thread after the update, so the reload sees the new paths.
			reloadWithSelection(coinId);
		}
	}

	/**
	 * Changes only the table's filter; the current coin is kept and reselected after the reload.
	 */
	void applyFilter(FilterItem item) {
		coinTable.setFilter(item);
		reloadWithSelection(currentId);
	}

	@Override
	void clearActionMode() {
		super.clearActionMode();
		// Shows the filter panel again, which setupActionMode hid.
		getActivity().findViewById(R.id.filterPanel).setVisibility(View.VISIBLE);
	}

	@Override
	public boolean setupActionMode(ActionMode mode, Menu menu) {
		if (super.setupActionMode(mode, menu)) {
			// These item ids must match the cases in handleActionItem.
			menu.add(Menu.NONE, 102, Menu.NONE, R.string.menu_edit).setIcon(R.drawable.ic_edit_white_24dp);
			menu.add(Menu.NONE, 101, Menu.NONE, R.string.menu_delete).setIcon(R.drawable.ic_delete_white_24dp);
			menu.add(Menu.NONE, 2004, Menu.NONE, R.string.menu_copy).setIcon(R.drawable.ic_content_copy_white_24dp);
			menu.add(Menu.NONE, 2007, Menu.NONE, R.string.change_group_dialog_title).setIcon(R.drawable.ic_group_edit_white_24dp);
			menu.add(Menu.NONE, 2009, Menu.NONE, R.string.menu_edit_path).setIcon(R.drawable.ic_image_white_24dp);
			// Only edit and copy are passed to addActionMenuItem.
			addActionMenuItem(102);
			addActionMenuItem(2004);
			// The filter panel is hidden while rows are being checked.
			getActivity().findViewById(R.id.filterPanel).setVisibility(View.GONE);
			return true;
		}
		return false;
	}

	@Override
	public boolean handleActionItem(ActionMode mode, MenuItem item) {
		// Each handled case starts its dialog or form first and only then finishes the mode,
		// because those calls read the checked ids. Unknown ids return false.
		switch (item.getItemId()) {
			case 101: //delete
				confirmDelete();
				mode.finish();
				return true;
			case 102: //edit
				openEditForm(false, false);
				mode.finish();
				return true;
			case 2004: //copy
				// Copy calls openEditForm with isNew and isCopy both true, which still sends the
				// single checked id.
				openEditForm(true, true);
				mode.finish();
				return true;
			case 2007: //change group
				showAlbumListDialog();
				mode.finish();
				return true;
			case 2009: //edit path
				showEditPathDialog();
				mode.finish();
				return true;
		}
		return false;
	}

	/**
	 * Tells whether any coin other than skipCoinId still uses oldPath as its obverse or reverse
	 * image.
	 */
	private boolean isImageReferenced(long skipCoinId, String oldPath) {
		// sqlEscapeString quotes the path and doubles inner apostrophes, so it/s's.jpg becomes
		// 'it/s''s.jpg' inside the SQL.
		String escapedPath = DatabaseUtils.sqlEscapeString(oldPath);
		String sql = "SELECT 1 FROM coin WHERE _id!=" + Long.toString(skipCoinId) + " AND (obverse=" + escapedPath + " OR reverse=" + escapedPath + ") LIMIT 1";
		Cursor cursor = dbHelper.rawQuery(sql);
		// LIMIT 1 stops at the first match, so the answer is simply whether the cursor has a row.
		boolean result = cursor.moveToFirst();
		cursor.close();
		return result;
	}

	/**
	 * Copies an image into newFolder and returns the new absolute path. It returns "" when nothing
	 * was moved.
	 */
	String moveImage(long skipCoinId, String oldPath, String newFolder, boolean deleteOld) {
		String result = "";
		// An empty or null path, or a file that does not exist, gives "".
		if (TextUtils.isEmpty(oldPath))
			return result;

		File oldFile = new File(oldPath);
		if (!oldFile.exists())
			return result;

		String oldFilename = oldFile.getName();
		// A file already in newFolder, compared ignoring case, is left alone and gives "".
		if (oldFile.getParent().equalsIgnoreCase(newFolder))
			return result;

		// A .tmp file gets a .jpg name, so moving /a/x.tmp to /b gives /b/x.jpg. Any other name is
		// kept.
		String newFilename = FileUtils.getExtension(oldFilename).equalsIgnoreCase("tmp") ?
			FileUtils.changeExtension(oldFilename, "jpg") : oldFilename;
		File newFile = new File(newFolder, newFilename);
		// A file with the target name is deleted first, so the copy replaces it.
		if (newFile.exists())
			FileUtils.deleteFile(newFile);
		try {
			FileUtils.copyFile(oldFile, newFile);
			if (newFile.exists()) {
				// The old file is removed only when deleteOld is set and no other coin than
				// skipCoinId points to it, so an image shared by several coins survives.
				if (deleteOld && !isImageReferenced(skipCoinId, oldPath)) {
					FileUtils.deleteFile(oldFile);
				}
				// The new path is returned only when the copy left a file behind.
				result = newFile.getAbsolutePath();
			}
		} catch (IOException e) {
			// A failed copy is logged and the result stays "".
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Nothing is changed until the dialog's listener runs. The listener gets the ids, the
	 * activity, the target folder, the move flag and the locale read here.
	 */
	void confirmChangePath(final String newFolder, final boolean moveFiles, final Long[] ids) {
		final Locale locale = Locale.getDefault();
		// change_qry is filled with the number of rows and the shure_qry text.
		String message = getResources().getString(R.string.change_qry, String.valueOf(ids.length), getResources().getString(R.string.shure_qry));
		MessageDialogFragment dialog = new MessageDialogFragment();
		dialog.setMessage(getResources().getString(R.string.change_group_dialog_title), message, AppUtils.getThemeResourceId(context, R.attr.warning_resource_src));

		dialog.listener = new TextUpdateCallback(this, ids, getActivity(), newFolder, moveFiles, locale);

		dialog.show(getActivity().getSupportFragmentManager(), "change_path");
	}

	/**
	 * row holds the values to apply to every coin in ids once the dialog is confirmed.
	 */
	protected void confirmChangeGroup(final ContentValues row, final Long[] ids) {
		String message = getResources().getString(R.string.change_qry, String.valueOf(ids.length), getResources().getString(R.string.shure_qry));
		MessageDialogFragment dialog = new MessageDialogFragment();
		dialog.setMessage(getResources().getString(R.string.change_group_dialog_title), message, AppUtils.getThemeResourceId(context, R.attr.warning_resource_src));
		dialog.listener = new DeleteConfirmListener(this, row, ids);
		dialog.show(getActivity().getSupportFragmentManager(), "change_group");
	}

	/**
	 * Opens the coin form and expects its answer as request 101 in onActivityResult.
	 */
	void openEditForm(boolean isNew, boolean isCopy) {
		Intent intent = new Intent(getActivity(), CoinEditFormActivity.class);
		Bundle bundle = new Bundle();
		bundle.putBoolean("isCopy", isCopy);
		// Only a brand-new coin (isNew without isCopy) sends _id 0. Edit and copy both send the
		// single checked id, and isCopy tells the form which of the two it is.
		if (isNew && !isCopy) {
			bundle.putLong("_id", 0); //new empty coin
		} else {
			bundle.putLong("_id", getSingleCheckedId());
		}
		intent.putExtras(bundle);
		startActivityForResult(intent, 101);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled results are ignored.
		if (resultCode == Activity.RESULT_OK) {
			Bundle extras = data.getExtras();
			// saveCoin checks for null extras itself. Request 102 is checked here before
			// SaveCoinTask reads the Bundle.
			if (requestCode == 101) {
				saveCoin(extras);
			} else if (requestCode == 102 && extras != null) {
				new SaveCoinTask(extras).execute();
			}
		}
	}

	/**
	 * The Bundle is the one bindView attaches to the row's image layout. start_page chooses the
	 * side to open first, and the result returns as request 102.
	 */
	protected void openImageEditor(Bundle bundle, int index) {
		Intent intent = new Intent(getActivity(), EditCoinImages.class);
		intent.putExtras(bundle);
		intent.putExtra("start_page", index);
		startActivityForResult(intent, 102);
	}

	/**
	 * Builds the coin row from the CoinItem the edit form returned. Nothing happens when the
	 * Bundle or the item is missing.
	 */
	private void saveCoin(Bundle args) {
		if (args == null)
			return;

		CoinItem item = (CoinItem) args.getParcelable("coin");
		if (item == null)
			return;

		// Text columns are written twice: as entered, and upper-cased in the default locale into
		// the column with the trailing underscore.
		Locale locale = Locale.getDefault();

		ContentValues row = new ContentValues();
		row.put("name", item.name);
		row.put("name_", item.name.toUpperCase(locale));

		// Each optional column is written only when CoinTable's matching show flag is set, so a
		// hidden field is left out of the row.
		if (CoinTable.showDescription) {
			row.put("description", item.description);
			row.put("description_", item.description.toUpperCase(locale));
		}
		if (CoinTable.showIssue) {
			row.put("issue", item.issue);
			row.put("issue_", item.issue.toUpperCase(locale));
		}
		if (CoinTable.showSign) {
			row.put("sign", item.sign);
			row.put("sign_", item.sign.toUpperCase(locale));
		}
		if (CoinTable.showWatermark) {
			row.put("watermark", item.watermark);
			row.put("watermark_", item.watermark.toUpperCase(locale));
		}
		if (CoinTable.showCatalogNum) {
			row.put("catalog_num", item.catalogNum);
			row.put("catalog_num_", item.catalogNum.toUpperCase(locale));
		}
		// link and the numeric columns have no upper-cased copy.
		if (CoinTable.showLink){
			row.put( "link", item.link);
		}

		// name, year, width, height, country, safety and album are written whatever the show flags
		// are.
		row.put("year", item.year);
		if (CoinTable.showDuplicates) {
			row.put("duplicates", item.duplicates);
		}
		if (CoinTable.showNominal){
			row.put( "nominali", item.nominali);
		}
		row.put("width", item.width);
		row.put("height", item.height);
		if (CoinTable.showCirculation) {
			row.put("circulation", item.circulation);
		}
		if (CoinTable.showFromYear) {
			row.put("from_year", item.fromYear);
		}
		if (CoinTable.showToYear) {
			row.put("to_year", item.toYear);
		}
		if (CoinTable.showSalePrice) {
			row.put("sale_price", item.salePrice);
		}
		if (CoinTable.showBuyPrice) {
			row.put("buy_price", item.buyPrice);
		}
		if (CoinTable.showPrice) {
			row.put("price", item.price);
		}
		if (CoinTable.showBuyDate) {
			row.put("buy_date", item.buyDate);
		}
		if (CoinTable.showSaleDate) {
			row.put("sale_date", item.saleDate);
		}

		// Lookup fields store the id of the chosen item; for munit the value comes from itemId.
		row.put("country", item.country.id);

		if (CoinTable.showMetal) {
			row.put("metal", item.metal.id);
		}
		row.put("safety", item.safety.id);
		row.put("album", item.album.id);

		if (CoinTable.showPlace) {
			row.put("place", item.place.id);
		}

		if (CoinTable.showCatalog) {
			row.put("catalog", item.catalog.id);
		}

		if (CoinTable.showStatus) {
			row.put("status", item.status.id);
		}

		if (CoinTable.showCategory) {
			row.put("category", item.category.id);
		}

		if (CoinTable.showMint) {
			row.put("mint", item.mint.id);
		}

		if (CoinTable.showMunit) {
			row.put("munit", item.munit.itemId);
		}

		if (CoinTable.showRarity) {
			row.put("rarity", item.rarity.id);
		}

		// Only an existing coin (id above 0) gets _id in the row. For id 0 or less the row carries
		// no _id.
		if (item.id > 0) { //edit
			row.put("_id", item.id);
		}

		// The write happens in CoinSaveTask, which is given this fragment and the item.
		new CoinSaveTask(this, item).execute(row);
	}

	/**
	 * The quick-filter menu item opens the navigation drawer. Every other item goes to super.onOptionsItemSelected.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == R.id.action_quick_filter) {
			drawerLayout.openDrawer(navigationView);
			return true;
		} else
			return super.onOptionsItemSelected(item);
	}

	/**
	 * tableName must be set before loaderId is read, because findTable looks the limit up by
	 * that name.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The host activity is kept as the Context for dialogs, adapters and the theme lookups.
		context = getActivity();
		// The filter list is tied to the album id current at this point.
		filterList = new FilterList(context, dataManager.getAlbum().id);
		adapter = new CoinCursorAdapter(context);
		tableName = "coin";
		// loaderId is the code of the table found under the name just set.
		loaderId = dbHelper.findTable(tableName).getCode();
		photosDir = FileUtils.getPhotosDir(context);

		// The same table object, cast to CoinTable, supplies the five column definitions that
		// bindView uses.
		coinTable = (CoinTable) dbHelper.findTable("coin");
		rarityCatalog = new RarityCatalog(context);
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The host must implement ItemSelectListener, or this cast throws ClassCastException.
		selectListener = (ItemSelectListener) context;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		// The filter panel comes from the view built by super. Its content is inflated without
		// attaching, then added to the panel explicitly.
		ViewGroup panel = (ViewGroup) view.findViewById(R.id.filterPanel);
		panel.setVisibility(View.VISIBLE);
		panel.addView(inflater.inflate(R.layout.coin_filter_panel_view, panel, false));
		return view;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// The selected filter position is saved only once the spinner exists, under
		// CURRENT_FILTER.
		if (filterSpinner != null)
			outState.putInt("CURRENT_FILTER", filterSpinner.getSelectedItemPosition());
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Looked up in the activity's fragment manager, so it exists only in layouts that contain
		// detailFragment.
		detailFragment = (CoinDetailFragment) getActivity().getSupportFragmentManager().findFragmentById(R.id.detailFragment);
		listView = (ListView) view.findViewById(android.R.id.list);
		// The default divider is removed, and a divider height of 4 leaves that gap between rows.
		listView.setDivider(null);
		listView.setDividerHeight(4);

		// The floating menu comes from the activity and is handed to the row click listener and to
		// each button's listener.
		final FloatingActionsMenu menu = (FloatingActionsMenu) getActivity().findViewById(R.id.fab);

		listView.setOnItemClickListener(new CoinListItemClickListener(this, menu));

		// Each floating button of the activity gets its own listener object built from this
		// fragment and the menu.
		FloatingActionButton action = (FloatingActionButton) getActivity().findViewById(R.id.fab_add);
		action.setOnClickListener(new FabMenuCloseListener(this, menu));
		action = (FloatingActionButton) getActivity().findViewById(R.id.fab_sort);
		action.setOnClickListener(new FabAddClickListener(this, menu));
		action = (FloatingActionButton) getActivity().findViewById(R.id.fab_stat);
		action.setOnClickListener(new FabRaClickListener(this, menu));
		action = (FloatingActionButton) getActivity().findViewById(R.id.fab_excel);
		action.setOnClickListener(new FabMaClickListener(this, menu));
		action = (FloatingActionButton) getActivity().findViewById(R.id.fab_share);
		action.setOnClickListener(new FabAddClickListener2(this, menu));
		action = (FloatingActionButton) getActivity().findViewById(R.id.fab_print);
		action.setOnClickListener(new FabOtherClickListener(this, menu));

		countView = (TextView) view.findViewById(R.id.filterCountRows);
		//filterMenu
		filterSpinner = (Spinner) view.findViewById(R.id.filterSelectSpinner);
		// The spinner shows the same filter objects that filterList holds.
		filterAdapter = new ArrayAdapter<>(context, R.layout.spinner_item, filterList.getFilters());
		filterAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
		filterSpinner.setAdapter(filterAdapter);
		filterSpinner.setOnItemSelectedListener(new FilterSpinnerListener(this));
		// Selection starts at the first filter each time the view is created.
		filterSpinner.setSelection(0);

		ImageView funcView = (ImageView) view.findViewById(R.id.filterFunc);
		// The small icon beside the spinner opens the filter actions through its own listener.
		funcView.setOnClickListener(new FilterMenuClickListener(this));

		//end filter menu
		drawerLayout = (DrawerLayout) getActivity().findViewById(R.id.drawer_layout);
		navigationView = (NavigationView) getActivity().findViewById(R.id.quick_filter_navigation_view);
		// The drawer's clear and done buttons get listeners built from this fragment.
		navigationView.findViewById(R.id.clearFunc).setOnClickListener(new FilterApplyClickListener(this));
		navigationView.findViewById(R.id.doneFunc).setOnClickListener(new FilterSpinnerClickListener(this));
	}

	@Override
	public void updateActionMenu(ActionMode actionMode, int position, long id, boolean checked) {
		super.updateActionMenu(actionMode, position, id, checked);
		// Rebinding every row lets bindView repaint the checked backgrounds after each check or
		// uncheck.
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onLoadFinished(android.support.v4.content.Loader<Cursor> loader, Cursor cursor) {
		super.onLoadFinished(loader, cursor);
		// A null cursor counts as 0, and 0 clears the text rather than showing "0".
		int count = (cursor != null) ? cursor.getCount() : 0;
		if (countView != null) {
			if (count > 0)
				countView.setText(String.valueOf(count));
			else
				countView.setText("");
		}
		// The selection is refreshed after each load, so the detail pane follows filter changes
		// and reloads.
		refreshSelection();
	}

	/**
	 * Writes the coin table's full query to a single-sheet workbook whose sheet name is params[0].
	 * Row 0 holds bold grey headers. Each data row i holds the number i in column 0, then the same
	 * fields in the same order, with each optional column gated by the same CoinTable flag in both
	 * the header and the data loop so the two stay aligned.
	 */
	class ExcelExportTask extends AsyncTask<String, Void, Void> {
		private File destFile;

		ExcelExportTask() {
		}

		@Override
		protected Void doInBackground(String... params) {
			// The destination comes from FileUtils.getExportFile and is kept for onPostExecute.
			destFile = FileUtils.getExportFile(getActivity());
			jxl.WorkbookSettings settings = new jxl.WorkbookSettings();
			// The workbook settings use the device's default locale.
			settings.setLocale(Locale.getDefault());
			try {
				jxl.write.WritableWorkbook workbook = jxl.Workbook.createWorkbook(destFile, settings);
				workbook.createSheet(params[0], 0);
				jxl.write.WritableSheet main_sheet = workbook.getSheet(0);

				jxl.format.Border borders = jxl.format.Border.ALL;
				jxl.format.BorderLineStyle borderStyle = jxl.format.BorderLineStyle.THIN;
				// Arial 12 for body cells, and bold Arial 12 on a grey background with wrapping
				// for headers. Every format gets thin borders on all sides.
				jxl.write.WritableFont font = new jxl.write.WritableFont(jxl.write.WritableFont.ARIAL, 12);

				jxl.write.WritableCellFormat border_format = new jxl.write.WritableCellFormat(font);
				border_format.setBorder(borders, borderStyle);

				jxl.write.DateFormat DF = new jxl.write.DateFormat("dd/MM/yyyy");
				jxl.write.WritableCellFormat row_format = new jxl.write.WritableCellFormat(font, DF);
				row_format.setBorder(borders, borderStyle);

				jxl.write.WritableFont bold_font = new jxl.write.WritableFont(jxl.write.WritableFont.ARIAL, 12, jxl.write.WritableFont.BOLD);
				jxl.write.WritableCellFormat bold_format = new jxl.write.WritableCellFormat(bold_font);
				bold_format.setBackground(jxl.format.Colour.GRAY_25);
				bold_format.setBorder(borders, borderStyle);
				bold_format.setWrap(true);

				// Looked up again here, not through the coinTable field, and read only for its
				// full query.
				DataTable table = (CoinTable) dbHelper.findTable("coin");
				Resources res = getResources();
				int column = 0;

				// The header cell above the row numbers is left empty.
				SheetWriter.write(main_sheet, column, 0, "", bold_format);
				column++;

				SheetWriter.write(main_sheet, column, 0, res.getString(R.string.text_coin_name), bold_format);
				column++;

				if (CoinTable.showMunit) {
					SheetWriter.write(main_sheet, column, 0, res.getString(R.string.text_coin_munit), bold_format);
					column++;
				}

				SheetWriter.write(main_sheet, column, 0, res.getString(R.string.text_coin_year), bold_format);
				column++;

				SheetWriter.write(main_sheet, column, 0, res.getString(R.string.text_coin_country), bold_format);
				column++;

				SheetWriter.write(main_sheet, column, 0, res.getString(R.string.text_coin_safety), bold_format);
				column++;

				SheetWriter.write(main_sheet, column, 0, res.getString(R.string.text_coin_album), bold_format);
				column++;

				if (CoinTable.showRarity) {
					SheetWriter.write(main_sheet, column, 0, res.getString(R.string.text_coin_rarity), bold_format);
					column++;
				}
				if (CoinTable.showStatus) {
					SheetWriter.write(main_sheet, column, 0, res.getString(R.string.text_coin_status), bold_format);
					column++;
				}
				if (CoinTable.showCategory) {
					SheetWriter.write(main_sheet, column, 0, res.getString(R.string.text_coin_category), bold_format);
					column++;
				}

				if (CoinTable.showPlace) {
					SheetWriter.write(main_sheet, column, 0, res.getString(R.string.text_coin_place), bold_format);
					column++;
				}

				if (CoinTable.showDescription) {
					SheetWriter.write(main_sheet, column, 0, res.getString(R.string.text_coin_description), bold_format);
					column++;
				}

				if (CoinTable.showIssue) {
					SheetWriter.write(main_sheet, column, 0, res.getString(R.string.text_coin_issue), bold_format);
					column++;
				}

				if (CoinTable.showSign) {
					SheetWriter.write(main_sheet, column, 0, res.getString(R.string.text_coin_sign), bold_format);
					column++;
				}

				if (CoinTable.showWatermark) {
					SheetWriter.write(main_sheet, column, 0, res.getString(R.string.text_coin_watermark), bold_format);
					column++;
				}

				if (CoinTable.showDuplicates) {
					SheetWriter.write(main_sheet, column, 0, res.getString(R.string.text_coin_duplicates), bold_format);
					column++;
				}

				SheetWriter.write(main_sheet, column, 0, res.getString(R.string.text_coin_width), bold_format);
				column++;

				SheetWriter.write(main_sheet, column, 0, res.getString(R.string.text_coin_height), bold_format);
				column++;

				if (CoinTable.showFromYear) {
					SheetWriter.write(main_sheet, column, 0, res.getString(R.string.text_coin_from_year), bold_format);
					column++;
				}
				if (CoinTable.showToYear) {
					SheetWriter.write(main_sheet, column, 0, res.getString(R.string.text_coin_to_year), bold_format);
					column++;
				}

				if (CoinTable.showCirculation) {
					SheetWriter.write(main_sheet, column, 0, res.getString(R.string.text_coin_circulation), bold_format);
					column++;
				}

				if (CoinTable.showMint) {
					SheetWriter.write(main_sheet, column, 0, res.getString(R.string.text_coin_mint), bold_format);
					column++;
				}

				if (CoinTable.showMetal) {
					SheetWriter.write(main_sheet, column, 0, res.getString(R.string.text_coin_metal), bold_format);
					column++;
				}

				if (CoinTable.showCatalog) {
					SheetWriter.write(main_sheet, column, 0, res.getString(R.string.text_coin_catalog), bold_format);
					column++;
				}

				if (CoinTable.showCatalogNum) {
					SheetWriter.write(main_sheet, column, 0, res.getString(R.string.text_coin_catalog_num), bold_format);
					column++;
				}

				if (CoinTable.showBuyPrice) {
					SheetWriter.write(main_sheet, column, 0, res.getString(R.string.text_coin_buy_price), bold_format);
					column++;
				}

				if (CoinTable.showBuyDate) {
					SheetWriter.write(main_sheet, column, 0, res.getString(R.string.text_coin_buy_date), bold_format);
					column++;
				}

				if (CoinTable.showSalePrice) {
					SheetWriter.write(main_sheet, column, 0, res.getString(R.string.text_coin_sale_price), bold_format);
					column++;
				}

				if (CoinTable.showSaleDate) {
					SheetWriter.write(main_sheet, column, 0, res.getString(R.string.text_coin_sale_date), bold_format);
					column++;
				}

				if (CoinTable.showPrice) {
					SheetWriter.write(main_sheet, column, 0, res.getString(R.string.text_coin_price), bold_format);
					column++;
				}

				if (CoinTable.showLink) {
					SheetWriter.write(main_sheet, column, 0, res.getString(R.string.text_coin_link), bold_format);
					column++;
				}

				if (CoinTable.showObverseVirtual) {
					SheetWriter.write(main_sheet, column, 0, res.getString(R.string.text_coin_obverse), bold_format);
					column++;
				}

				if (CoinTable.showReverseVirtual) {
					SheetWriter.write(main_sheet, column, 0, res.getString(R.string.text_coin_reverse), bold_format);
					column++;
				}

				// The data loop starts at row 1, because row 0 holds the headers.
				Cursor cursor = dbHelper.rawQuery(table.getFullQuery());
				if (cursor.moveToFirst()) {
					int i = 0; //rows count
					do {
						i++;
						int cell = 0;
						// The running number is written in the bold header style, so the first
						// data row shows 1.
						SheetWriter.write(main_sheet, cell, i, i, bold_format);
						cell++;
						SheetWriter.write(main_sheet, cell, i, DatabaseManager.getString(cursor, "name"), border_format);
						cell++;

						if (CoinTable.showMunit) {
							SheetWriter.write(main_sheet, cell, i, DatabaseManager.getString(cursor, MunitDatabase.prefixedAlias("name")), border_format);
							cell++;
						}

						int year = DatabaseManager.getInt(cursor, "year");
						SheetWriter.write(main_sheet, cell, i, year, border_format);
						cell++;

						// Lookup columns are read from the joined, prefixed columns of the full
						// query and written as their item's toString text.
						CountryItem item_country = new CountryItem(0, DatabaseManager.getString(cursor, CountryTable.withCountryPrefix("name")), DatabaseManager.getString(cursor, CountryTable.withCountryPrefix("description")));
						SheetWriter.write(main_sheet, cell, i, item_country.toString(), border_format);
						cell++;

						SafetyItem item_safety = new SafetyItem(0, DatabaseManager.getString(cursor, SafetyTable.tableNameOf("name")), DatabaseManager.getString(cursor, SafetyTable.tableNameOf("name_long")));
						SheetWriter.write(main_sheet, cell, i, item_safety.toString(), border_format);
						cell++;

						AlbumItem item_album = new AlbumItem(0, DatabaseManager.getString(cursor, AlbumStore.albumKey("name")), DatabaseManager.getString(cursor, AlbumStore.albumKey("img")));
						SheetWriter.write(main_sheet, cell, i, item_album.toString(), border_format);
						cell++;

						if (CoinTable.showRarity) {
							RarityItem rarity = rarityCatalog.findRarity(DatabaseManager.getLong(cursor, "rarity"));
							SheetWriter.write(main_sheet, cell, i, rarity.toString(), border_format);
							cell++;
						}

						if (CoinTable.showStatus) {
							String status = DatabaseManager.getString(cursor, StatusTable.getStatusKey("name"));
							SheetWriter.write(main_sheet, cell, i, status, border_format);
							cell++;
						}

						if (CoinTable.showCategory) {
							String category = DatabaseManager.getString(cursor, CategoryTable.categoryKey("name"));
							SheetWriter.write(main_sheet, cell, i, category, border_format);
							cell++;
						}

						if (CoinTable.showPlace) {
							String place = DatabaseManager.getString(cursor, PlaceTable.placeKey("name"));
							SheetWriter.write(main_sheet, cell, i, place, border_format);
							cell++;
						}

						if (CoinTable.showDescription) {
							String descr = DatabaseManager.getString(cursor, "description");
							SheetWriter.write(main_sheet, cell, i, descr, border_format);
							cell++;
						}

						if (CoinTable.showIssue) {
							String issue = DatabaseManager.getString(cursor, "issue");
							SheetWriter.write(main_sheet, cell, i, issue, border_format);
							cell++;
						}
						if (CoinTable.showSign) {
							String sign = DatabaseManager.getString(cursor, "sign");
							SheetWriter.write(main_sheet, cell, i, sign, border_format);
							cell++;
						}
						if (CoinTable.showWatermark) {
							String watermark = DatabaseManager.getString(cursor, "watermark");
							SheetWriter.write(main_sheet, cell, i, watermark, border_format);
							cell++;
						}
						if (CoinTable.showDuplicates) {
							int duplicates = DatabaseManager.getInt(cursor, "duplicates");
							SheetWriter.write(main_sheet, cell, i, duplicates, border_format);
							cell++;
						}

						// Width and height are written as text formatted by
						// DatabaseManager.formatDouble, not as numeric cells.
						String value = DatabaseManager.formatDouble(cursor, "width", 0);
						SheetWriter.write(main_sheet, cell, i, value, border_format);
						cell++;

						value = DatabaseManager.formatDouble(cursor, "height", 0);
						SheetWriter.write(main_sheet, cell, i, value, border_format);
						cell++;

						if (CoinTable.showFromYear) {
							// Date-like columns are read as longs and written as text formatted by
							// DateUtils.
							value = DateUtils.formatDate(DatabaseManager.getLong(cursor, "from_year"));
							SheetWriter.write(main_sheet, cell, i, value, border_format);
							cell++;
						}
						if (CoinTable.showToYear) {
							value = DateUtils.formatDate(DatabaseManager.getLong(cursor, "to_year"));
							SheetWriter.write(main_sheet, cell, i, value, border_format);
							cell++;
						}
						if (CoinTable.showCirculation) {
							int circulation = DatabaseManager.getInt(cursor, "circulation");
							SheetWriter.write(main_sheet, cell, i, circulation, border_format);
							cell++;
						}
						if (CoinTable.showMint) {
							String mint = DatabaseManager.getString(cursor, MintTable.withMintPrefix("name"));
							SheetWriter.write(main_sheet, cell, i, mint, border_format);
							cell++;
						}
						if (CoinTable.showMetal) {
							MetalItem metal = new MetalItem(0, DatabaseManager.getString(cursor, MetalTable.tableName("name")), DatabaseManager.getString(cursor, MetalTable.tableName("short_name")));
							SheetWriter.write(main_sheet, cell, i, metal.toString(), border_format);
							cell++;
						}
						if (CoinTable.showCatalog) {
							String catalog = DatabaseManager.getString(cursor, CatalogDatabase.catalogKey("name"));
							SheetWriter.write(main_sheet, cell, i, catalog, border_format);
							cell++;
						}
						if (CoinTable.showCatalogNum) {
							String catalog_num = DatabaseManager.getString(cursor, "catalog_num");
							SheetWriter.write(main_sheet, cell, i, catalog_num, border_format);
							cell++;
						}

						if (CoinTable.showBuyPrice) {
							value = DatabaseManager.formatDouble(cursor, "buy_price", 0);
							SheetWriter.write(main_sheet, cell, i, value, border_format);
							cell++;
						}
						if (CoinTable.showBuyDate) {
							value = DateUtils.formatDate(DatabaseManager.getLong(cursor, "buy_date"));
							SheetWriter.write(main_sheet, cell, i, value, border_format);
							cell++;
						}
						if (CoinTable.showSalePrice) {
							value = DatabaseManager.formatDouble(cursor, "sale_price", 0);
							SheetWriter.write(main_sheet, cell, i, value, border_format);
							cell++;
						}
						if (CoinTable.showSaleDate) {
							value = DateUtils.formatDate(DatabaseManager.getLong(cursor, "sale_date"));
							SheetWriter.write(main_sheet, cell, i, value, border_format);
							cell++;
						}
						if (CoinTable.showPrice) {
							value = DatabaseManager.formatDouble(cursor, "price", 0);
							SheetWriter.write(main_sheet, cell, i, value, border_format);
							cell++;
						}
						if (CoinTable.showLink) {
							String link = DatabaseManager.getString(cursor, "link");
							SheetWriter.write(main_sheet, cell, i, link, border_format);
							cell++;
						}

						if (CoinTable.showObverseVirtual) {
							// Image columns hold the stored path as resolved by
							// FileUtils.resolvePath against the activity.
							value = FileUtils.resolvePath(getActivity(), DatabaseManager.getString(cursor, "obverse"));
							SheetWriter.write(main_sheet, cell, i, value, border_format);
							cell++;
						}
						if (CoinTable.showReverseVirtual) {
							value = FileUtils.resolvePath(getActivity(), DatabaseManager.getString(cursor, "reverse"));
							SheetWriter.write(main_sheet, cell, i, value, border_format);
							cell++;
						}
					} while (cursor.moveToNext());
				}
				// workbook.write must come before close, or the sheet contents are not saved. Any
				// exception skips both and is only printed.
				cursor.close();
				workbook.write();
				workbook.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// The dialog is shown even when the export threw, with the path that was chosen.
			showExcelSaved(destFile.getAbsolutePath());
		}
	}

	void openFile(File file) {
		MimeTypeMap map = MimeTypeMap.getSingleton();
		String ext = MimeTypeMap.getFileExtensionFromUrl(file.getName());
		String type = map.getMimeTypeFromExtension(ext);
		if (type == null)
			type = "*/*";

		Intent intent = new Intent(Intent.ACTION_VIEW);
		// From API 24 on, the file is shared as a content URI from the FileProvider with this
		// authority, plus a read grant. Older versions get a plain file URI.
		if (Build.VERSION.SDK_INT >= 24) { //Android N preparing
			intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			intent.setDataAndType(android.support.v4.content.FileProvider.getUriForFile(context, "com.lormetix.banknotescollection.provider", file), type);
		} else {
			Uri data = Uri.fromFile(file);
			intent.setDataAndType(data, type);
		}

		try {
			startActivity(intent);
		} catch (ActivityNotFoundException e) {
			ConfirmDialogFragment dialog = new ConfirmDialogFragment();
			dialog.setContent(R.string.dialog_no_app_title, R.string.dialog_no_app_message, AppUtils.getThemeResourceId(context, R.attr.warning_resource_src), getResources());
			dialog.show(getActivity().getSupportFragmentManager(), "info");
		}
	}

	/**
	 * The positive button is labelled "open", and the listener receives the full file name.
	 */
	private void showExcelSaved(final String fileName) {
		String message = getResources().getString(R.string.saved_to_file) + " " + fileName;
		MessageDialogFragment dialog = new MessageDialogFragment();
		dialog.setMessage(getResources().getString(R.string.export_to_excel), message, AppUtils.getThemeResourceId(context, R.attr.excel_resource_src));
		dialog.setPositiveLabel(R.string.action_open);
		dialog.listener = new FileDeleteListener(this, fileName);
		dialog.show(getActivity().getSupportFragmentManager(), "excel");
	}

	/**
	 * Caches a row's child views. Layouts without a reverse image leave reverseImage null, and
	 * both the adapter and bindView use that to tell one-image rows from two-image rows.
	 */
	class ViewHolder {
		ImageView obverseImage;
		ImageView reverseImage;
		View obverseLayout;
		View reverseLayout;
		TextView attr1View;
		TextView attr2View;
		TextView attr3View;
		TextView attr4View;
		TextView attr5View;
		TextView idView;
		TextView field1View;
		TextView field2View;
		TextView field3View;
		TextView field4View;
		TextView field5View;
	}

	/**
	 * Cursor adapter for the coin rows. getView picks and builds the layout itself, so newView
	 * always returns null and super.getView only ever binds a view that already exists.
	 */
	class CoinCursorAdapter extends android.support.v4.widget.CursorAdapter {
		/** The list the row click listeners report to. */
		final CoinListFragment owner = CoinListFragment.this;
		private Context context;
		private Resources resources;
		/**
		 * Column indexes and field definitions are resolved on the first bind and then reused for
		 * every later cursor.
		 */
		boolean columnsResolved = false;
		private int idIndex;

		private int nameIndex;
		private int yearIndex;

		private int countryNameIndex;
		private int countryDescIndex;

		/**
		 * Definitions for the five configurable fields, taken from coinTable.findFieldByIndex(1)
		 * to (5). A null definition shows empty text.
		 */
		private ColumnDef attrDef1;
		private ColumnDef attrDef2;
		private ColumnDef attrDef3;
		private ColumnDef attrDef4;
		private ColumnDef attrDef5;

		private int obverseIndex;
		private int obverseLinkIndex;
		private int reverseIndex;
		private int reverseLinkIndex;

		public CoinCursorAdapter(Context context) {
			super(context, null, 0);
			this.context = context;
			resources = context.getResources();
		}

		@Override
		public View newView(Context context, Cursor cursor, ViewGroup parent) {
			return null;
		}

		@Override
		public int getItemViewType(int position) {
			// Rows alternate by parity; position 7 gives type 1, so a recycled view always comes
			// from a row of the same parity.
			return position % 2 == 0 ? 0 : 1;
		}

		@Override
		public int getViewTypeCount() {
			return 2;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				// 0 only in two-pane mode with the cover pane hidden, which picks the _l layout
				// variants.
				int array_index = (AppSettings.twoPane && !dataManager.showCover) ? 0 : 1;

				int layoutId = R.layout.coin_row_view_even;
				// Dual view mode 1 always uses coin_row_view, mode 2 always the even layout.
				// Any other mode alternates: even positions get coin_row_view and odd positions
				// get the even layout.
				switch (dataManager.dualViewMode) {
					case 1:
						layoutId = (array_index == 0) ? R.layout.coin_row_view_l : R.layout.coin_row_view;
						break;
					case 2:
						if (array_index == 0) //hide cover
							layoutId = R.layout.coin_row_view_even_l;
						break;
					default:
						if (getItemViewType(position) == 0) {
							layoutId = (array_index == 0) ? R.layout.coin_row_view_l : R.layout.coin_row_view;
						} else {
							if (array_index == 0) //hide cover
								layoutId = R.layout.coin_row_view_even_l;
						}
				}

				// Inflated without a parent; the list attaches it.
				convertView = ((Activity) context).getLayoutInflater().inflate(layoutId, null);

				ViewHolder holder = new ViewHolder();
				holder.idView = (TextView) convertView.findViewById(R.id.coinId);
				holder.attr1View = (TextView) convertView.findViewById(R.id.coinAttr1);
				holder.attr2View = (TextView) convertView.findViewById(R.id.coinAttr2);
				holder.attr3View = (TextView) convertView.findViewById(R.id.coinAttr3);
				holder.attr4View = (TextView) convertView.findViewById(R.id.coinAttr4);
				holder.attr5View = (TextView) convertView.findViewById(R.id.coinAttr5);
				holder.field1View = (TextView) convertView.findViewById(R.id.coinField1);
				holder.field2View = (TextView) convertView.findViewById(R.id.coinField2);
				holder.field3View = (TextView) convertView.findViewById(R.id.coinField3);
				holder.field4View = (TextView) convertView.findViewById(R.id.coinField4);
				holder.field5View = (TextView) convertView.findViewById(R.id.coinField5);
				holder.obverseImage = (ImageView) convertView.findViewById(R.id.coinImageObv);
				holder.obverseLayout = convertView.findViewById(R.id.coinImageL1);
				holder.reverseImage = (ImageView) convertView.findViewById(R.id.coinImageRev);
				holder.reverseLayout = convertView.findViewById(R.id.coinImageL2);

				// Two-image layouts give each image its own listener, so a tap chooses the side.
				// One-image layouts have a single listener on the obverse area.
				if (holder.reverseImage != null) {
					holder.obverseLayout.setOnClickListener(new RowFirstActionClickListener(this));
					holder.reverseLayout.setOnClickListener(new RowSecondActionClickListener(this));
				} else {
					holder.obverseLayout.setOnClickListener(new RowClickListener(this));
				}

				// The attribute captions are shown for description mode 3, and for 2 only when the
				// layout has both images. bindView fills them only when attr1View is visible.
				switch (dataManager.descriptionMode) {
					case 3:
						holder.attr1View.setVisibility(View.VISIBLE);
						holder.attr2View.setVisibility(View.VISIBLE);
						holder.attr3View.setVisibility(View.VISIBLE);
						holder.attr4View.setVisibility(View.VISIBLE);
						holder.attr5View.setVisibility(View.VISIBLE);
						break;
					case 2:
						if (holder.reverseImage != null) {
							holder.attr1View.setVisibility(View.VISIBLE);
							holder.attr2View.setVisibility(View.VISIBLE);
							holder.attr3View.setVisibility(View.VISIBLE);
							holder.attr4View.setVisibility(View.VISIBLE);
							holder.attr5View.setVisibility(View.VISIBLE);
						} else {
							holder.attr1View.setVisibility(View.GONE);
							holder.attr2View.setVisibility(View.GONE);
							holder.attr3View.setVisibility(View.GONE);
							holder.attr4View.setVisibility(View.GONE);
							holder.attr5View.setVisibility(View.GONE);
						}
						break;
					default:
						holder.attr1View.setVisibility(View.GONE);
						holder.attr2View.setVisibility(View.GONE);
						holder.attr3View.setVisibility(View.GONE);
						holder.attr4View.setVisibility(View.GONE);
						holder.attr5View.setVisibility(View.GONE);
				}
				// The holder is stored as the tag; bindView skips views that have none.
				convertView.setTag(holder);
			}

			((ViewGroup) convertView).setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
			// convertView is never null here, so super only binds the view through bindView and
			// does not call newView.
			return super.getView(position, convertView, parent);
		}

		@Override
		public void bindView(View view, Context context, Cursor cursor) {
			// Indexes come from the first non-null cursor, so every later cursor must have the
			// same column layout.
			if (!columnsResolved && cursor != null) {
				idIndex = cursor.getColumnIndex("_id");
				nameIndex = cursor.getColumnIndex("name");
				yearIndex = cursor.getColumnIndex("year");

				countryNameIndex = cursor.getColumnIndex(CountryTable.withCountryPrefix("name"));
				countryDescIndex = cursor.getColumnIndex(CountryTable.withCountryPrefix("description"));

				attrDef1 = coinTable.findFieldByIndex(1);
				attrDef2 = coinTable.findFieldByIndex(2);
				attrDef3 = coinTable.findFieldByIndex(3);
				attrDef4 = coinTable.findFieldByIndex(4);
				attrDef5 = coinTable.findFieldByIndex(5);

				obverseIndex = cursor.getColumnIndex("obverse");
				obverseLinkIndex = cursor.getColumnIndex("obverse_is_link");
				reverseIndex = cursor.getColumnIndex("reverse");
				reverseLinkIndex = cursor.getColumnIndex("reverse_is_link");

				columnsResolved = true;
			}

			ViewHolder holder = (ViewHolder) view.getTag();
			if (holder != null) {
				long coinId = DatabaseManager.getLongAt(cursor, idIndex);
				// The highlight applies only in two-pane cover mode: the current coin outside
				// action mode, the checked rows inside it. themeMode 2 picks the dark drawables.
				if (AppSettings.twoPane && dataManager.showCover) {
					int selected = (dataManager.themeMode == 2) ?
							R.drawable.shadowed_box_dark_selected : R.drawable.shadowed_box_light_selected;
					int notSelected = (dataManager.themeMode == 2) ?
							R.drawable.list_selector_dark : R.drawable.list_selector_light;
					if (actionMode == null) {
						view.setBackgroundResource((currentId != coinId) ? notSelected : selected);
					} else {
						view.setBackgroundResource((!isIdChecked(coinId)) ? notSelected : selected);
					}
				}

				CharSequence field1 = getColumnText(cursor, attrDef1);
				CharSequence field2 = getColumnText(cursor, attrDef2);
				CharSequence field3 = getColumnText(cursor, attrDef3);
				CharSequence field4 = getColumnText(cursor, attrDef4);
				CharSequence field5 = getColumnText(cursor, attrDef5);

				holder.idView.setText(String.valueOf(coinId));

				holder.field1View.setText(field1);
				holder.field2View.setText(field2);
				holder.field3View.setText(field3);
				holder.field4View.setText(field4);
				holder.field5View.setText(field5);

				// A non-String result is the Spanned link built by getColumnText, so the view gets
				// LinkMovementMethod and the link can be tapped. The method is not removed when
				// the view is rebound with plain text.
				if (!(field1 instanceof String)) {
					holder.field1View.setMovementMethod(LinkMovementMethod.getInstance());
				}
				if (!(field2 instanceof String)) {
					holder.field2View.setMovementMethod(LinkMovementMethod.getInstance());
				}
				if (!(field3 instanceof String)) {
					holder.field3View.setMovementMethod(LinkMovementMethod.getInstance());
				}
				if (!(field4 instanceof String)) {
					holder.field4View.setMovementMethod(LinkMovementMethod.getInstance());
				}
				if (!(field5 instanceof String)) {
					holder.field5View.setMovementMethod(LinkMovementMethod.getInstance());
				}

				// The caption's string resource is position when that is nonzero, and size
				// otherwise.
				if (holder.attr1View.getVisibility() == View.VISIBLE) {
					holder.attr1View.setText((attrDef1 != null) ? resources.getString((attrDef1.position == 0) ? attrDef1.size : attrDef1.position) : "");
					holder.attr2View.setText((attrDef2 != null) ? resources.getString((attrDef2.position == 0) ? attrDef2.size : attrDef2.position) : "");
					holder.attr3View.setText((attrDef3 != null) ? resources.getString((attrDef3.position == 0) ? attrDef3.size : attrDef3.position) : "");
					holder.attr4View.setText((attrDef4 != null) ? resources.getString((attrDef4.position == 0) ? attrDef4.size : attrDef4.position) : "");
					holder.attr5View.setText((attrDef5 != null) ? resources.getString((attrDef5.position == 0) ? attrDef5.size : attrDef5.position) : "");
				}

				String name = DatabaseManager.getStringAt(cursor, nameIndex);
				Integer year = DatabaseManager.getIntAt(cursor, yearIndex);
				CountryItem country = new CountryItem(0, DatabaseManager.getStringAt(cursor, countryNameIndex), DatabaseManager.getStringAt(cursor, countryDescIndex));

				String obverse = DatabaseManager.getStringAt(cursor, obverseIndex);
				boolean isLink1 = DatabaseManager.getIntAt(cursor, obverseLinkIndex) == 1;
				String reverse = DatabaseManager.getStringAt(cursor, reverseIndex);
				boolean isLink2 = DatabaseManager.getIntAt(cursor, reverseLinkIndex) == 1;

				// This Bundle becomes the tag of the image areas and carries the coin id, paths,
				// link flags and titles that onRowAction hands to the image editor.
				Bundle bundle = new Bundle();
				bundle.putString("obverse", obverse);
				bundle.putBoolean("obverse_is_link", isLink1);
				bundle.putString("reverse", reverse);
				bundle.putBoolean("reverse_is_link", isLink2);
				bundle.putLong("_id", coinId);

				// buildLabelParts returns the title at index 0 and the subtitle at index 1.
				String[] titles = AppSettings.buildLabelParts(name, year,
						"", country.toString());
				bundle.putString("title", titles[0]);
				bundle.putString("subtitle", titles[1]);

				// A side with no path gets size 0, and getScaledWidth is not called for it.
				int obv_size = (!TextUtils.isEmpty(obverse)) ? dataManager.getScaledWidth(obverse) : 0;
				int rev_size = (!TextUtils.isEmpty(reverse)) ? dataManager.getScaledWidth(reverse) : 0;

				holder.obverseLayout.setTag(bundle);
				// Two-image rows load both sides. One-image rows load into obverseImage the
				// obverse when listImageSide is 1, and the reverse otherwise.
				if (holder.reverseImage != null) {
					ImageUtils.loadImage(CoinListFragment.this.getActivity(), false, isLink1, obverse,
							R.drawable.holder, obv_size, holder.obverseImage, dataManager.useImageCache);

					holder.reverseLayout.setTag(bundle);
					ImageUtils.loadImage(CoinListFragment.this.getActivity(), false, isLink2, reverse,
							R.drawable.holder, rev_size, holder.reverseImage, dataManager.useImageCache);
				} else {
					if (dataManager.listImageSide == 1) {
						ImageUtils.loadImage(CoinListFragment.this.getActivity(), false, isLink1, obverse,
								R.drawable.holder, obv_size, holder.obverseImage, dataManager.useImageCache);
					} else {
						ImageUtils.loadImage(CoinListFragment.this.getActivity(), false, isLink2, reverse,
								R.drawable.holder, rev_size, holder.obverseImage, dataManager.useImageCache);
					}
				}
			}
		}
	}

	/**
	 * Text for one configurable field of the current row. A null definition gives "".
	 */
	private CharSequence getColumnText(Cursor cursor, ColumnDef def) {
		if (def == null)
			return "";

		CharSequence text = "";
		// Lookup types read the prefixed columns joined by the full query. Anything else is chosen
		// by column name, then by date type.
		if (def.isNotBasicType()) {
			if (def.type == FieldType2.ftCountry) {
				CountryItem country = new CountryItem(0, DatabaseManager.getString(cursor, CountryTable.withCountryPrefix("name")),
						DatabaseManager.getString(cursor, CountryTable.withCountryPrefix("description")));
				text = country.toString();
			} else if (def.type == FieldType2.ftCategory) {
				text = DatabaseManager.getString(cursor, CategoryTable.categoryKey("name"));
			} else if (def.type == FieldType2.ftMetal) {
				MetalItem val = new MetalItem(0, DatabaseManager.getString(cursor, MetalTable.tableName("name")),
						DatabaseManager.getString(cursor, MetalTable.tableName("short_name")));
				text = val.toString();
			} else if (def.type == FieldType2.ftMint) {
				text = DatabaseManager.getString(cursor, MintTable.withMintPrefix("name"));
			} else if (def.type == FieldType2.ftMunit) {
				text = DatabaseManager.getString(cursor, MunitDatabase.prefixedAlias("name"));
			} else if (def.type == FieldType2.ftPlace) {
				text = DatabaseManager.getString(cursor, PlaceTable.placeKey("name"));
			} else if (def.type == FieldType2.ftCatalog) {
				text = DatabaseManager.getString(cursor, CatalogDatabase.catalogKey("name"));
			} else if (def.type == FieldType2.ftSafety) {
				SafetyItem val = new SafetyItem(0, DatabaseManager.getString(cursor, SafetyTable.tableNameOf("name")),
						DatabaseManager.getString(cursor, SafetyTable.tableNameOf("name_long")));
				text = val.toString();
			} else if (def.type == FieldType2.ftAlbum) {
				AlbumItem val = new AlbumItem(0, DatabaseManager.getString(cursor, AlbumStore.albumKey("name")),
						DatabaseManager.getString(cursor, AlbumStore.albumKey("img")));
				text = val.toString();
			} else if (def.type == FieldType2.ftStatus) {
				text = DatabaseManager.getString(cursor, StatusTable.getStatusKey("name"));
			} else if (def.type == FieldType2.ftRarity) {
				RarityItem val = rarityCatalog.findRarity(DatabaseManager.getLong(cursor, "rarity"));
				text = val.toString();
			}
		} else {
			if (def.name.equalsIgnoreCase("year")) {
				// Special names are tested before the date type, so a year, width or height column
				// uses its own formatting.
				text = AppSettings.formatSignedNumber(DatabaseManager.getInt(cursor, def.name));
			} else if (def.name.equalsIgnoreCase("width") || def.name.equalsIgnoreCase("height")) {
				text = AppSettings.formatAmount(DatabaseManager.getDouble(cursor, def.name));
			} else if (def.type == FieldType2.ftDate) {
				long value = DatabaseManager.getLong(cursor, def.name);
				text = DateUtils.formatDate(value);
			} else if (def.name.equalsIgnoreCase("duplicates")) {
				text = AppSettings.formatCount(DatabaseManager.getString(cursor, def.name));
			} else if (def.name.equalsIgnoreCase("price") ||
					def.name.equalsIgnoreCase("buy_price") ||
					def.name.equalsIgnoreCase("sale_price")) {
				text = AppSettings.formatMoney(DatabaseManager.getDouble(cursor, def.name));
			} else if (def.name.equalsIgnoreCase("name") ||
					def.name.equalsIgnoreCase("link")) {
				// a valid url in "link" turns the text into an html link
				String link = DatabaseManager.getString(cursor, "link").trim();
				if (link.length() > 0 && URLUtil.isValidUrl(link)) {
					String mask = "<a href=\"" + link + "\">" + DatabaseManager.getString(cursor, def.name) + "</a>";
					text = AppUtils.fromHtml(mask);
				} else
					text = DatabaseManager.getString(cursor, def.name);
			} else if (def.name.equalsIgnoreCase("virtual1")) {
				// virtual1 shows the first label part built from name and year, linked the same
				// way as name.
				String name = DatabaseManager.getString(cursor, "name");
				int year = DatabaseManager.getInt(cursor, "year");
				String link = DatabaseManager.getString(cursor, "link").trim();
				name = AppSettings.buildLabelParts(name, year, "", "")[0];
				if (link.length() > 0 && URLUtil.isValidUrl(link)) {
					String mask = "<a href=\"" + link + "\">" + name + "</a>";
					text = AppUtils.fromHtml(mask);
				} else
					text = name;
			} else if (def.name.equalsIgnoreCase("virtual2")) {
				// virtual2 combines the catalog name and the catalog number. virtual3 joins the
				// catalog number and the safety name.
				String tname = DatabaseManager.getString(cursor, CatalogDatabase.catalogKey("name"));
				text = AppSettings.formatWithNote(tname, DatabaseManager.getString(cursor, "catalog_num"));
			} else if (def.name.equalsIgnoreCase("virtual3")) {
				String tname = DatabaseManager.getString(cursor, "catalog_num");
				text = AppSettings.joinWords(tname, DatabaseManager.getString(cursor, SafetyTable.tableNameOf("name")));
			} else if (def.name.equalsIgnoreCase("virtual4")) {
				// virtual4 and virtual5 show the raw stored image paths.
				text = DatabaseManager.getString(cursor, "obverse");
			} else if (def.name.equalsIgnoreCase("virtual5")) {
				text = DatabaseManager.getString(cursor, "reverse");
			} else
				text = DatabaseManager.getString(cursor, def.name);
		}

		return text;
	}

	/**
	 * Opens a one-field form to rename the filter at position. A filter still marked new starts
	 * with an empty name.
	 */
	void showRenameFilter(int position) {
		FormDialogFragment dialog = new FormDialogFragment();
		dialog.setDialogTitle(getResources().getString(R.string.menu_edit_filter_title));
		Bundle bundle = new Bundle();
		bundle.putInt("customView", R.layout.edit_filter_name);
		String currentName = (!filterAdapter.getItem(position).isNew) ? filterAdapter.getItem(position).name : "";
		// UniqueNameField gets separate error texts for an empty name and for a name already in
		// use.
		FieldBase field = new UniqueNameField(this, "name", R.id.editFilterName, -1, getString(R.string.filter_name_empty), currentName, position);
		field.setError(getString(R.string.filter_name_exists));
		dialog.addField(field);
		dialog.setArguments(bundle);
		// Separate callbacks handle dismissal and the entered result. The result listener also
		// gets the dialog and the position.
		dialog.dismissListener = new DismissCallback(this);
		dialog.resultListener = new FilterSelectListener(this, position, dialog);
		dialog.show(getActivity().getSupportFragmentManager(), "editFilterTitle");
	}

	/**
	 * The "all rows" option and its callback are offered only when the current album id is
	 * positive.
	 */
	void showFilterAlbumPicker(int position) {
		AlbumPickerDialog dialog = new AlbumPickerDialog();
		dialog.setAllowAll(dataManager.getAlbum().id > 0);
		if (dataManager.getAlbum().id > 0) {
			dialog.allRowsListener = new AddFilterCallback(this, position);
		}
		// The result callback is always set, whatever the album id.
		dialog.resultListener = new FilterAlbumCallback(this, position);
		dialog.show(getActivity().getSupportFragmentManager(), "editFilterAlbum");
	}

	/**
	 * allowSaveOption is passed to the dialog as is_new.
	 */
	void showFilterEditor(boolean allowSaveOption) {
		FilterEditDialog dialog = new FilterEditDialog();
		Bundle bundle = new Bundle();
		bundle.putBoolean("is_new", allowSaveOption);
		dialog.setArguments(bundle);

		// This local hides the static selectedPosition. It is the filter list's selected index.
		int selectedPosition = filterList.findSelectedIndex();
		// A stored filter is preloaded only when saving is allowed and the selected index is above
		// 0, so the entry at index 0 is never loaded.
		if (allowSaveOption && selectedPosition > 0) {
			dialog.loadFilter(filterList.getFilter(selectedPosition));
		}

		dialog.listener = new FilterResultListener2(this, allowSaveOption, selectedPosition);
		dialog.show(getActivity().getSupportFragmentManager(), "coin_filter_view");
	}

	void confirmDeleteFilter(int position) {
		// The filter's name is the whole message of the confirmation dialog.
		String filterName = filterAdapter.getItem(position).name;
		MessageDialogFragment dialog = new MessageDialogFragment();
		dialog.setMessage(getResources().getString(R.string.menu_delete_filter), filterName, AppUtils.getThemeResourceId(context, R.attr.warning_resource_src));
		dialog.listener = new IdRemovalListener(this, position);
		dialog.show(getActivity().getSupportFragmentManager(), "deleteFilter");
	}

	/**
	 * The host activity implements this; onAttach casts to it and onDetach swaps in the shared
	 * default.
	 */
	interface ItemSelectListener {
		void onItemSelected(long id);
	}

	/**
	 * A tap on a row's image opens the image editor on that side (1 obverse, 2 reverse), with the
	 * row's Bundle (id, paths, link flags, titles).
	 */
	void onRowAction(Bundle bundle, int index) {
		openImageEditor(bundle, index);
	}

	/**
	 * The toolbar item that opens the quick filter drawer (onOptionsItemSelected).
	 */
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		menu.add(Menu.NONE, R.id.action_quick_filter, Menu.NONE, R.string.menu_quick_filter)
				.setIcon(android.R.drawable.ic_menu_search)
				.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
		super.onCreateOptionsMenu(menu, inflater);
	}
}
