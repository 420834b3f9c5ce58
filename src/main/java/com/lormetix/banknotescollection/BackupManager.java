/*
 * Backs up the app's data to external storage and restores it from there. backup() runs BackupTask
 * off the UI thread: it prepares <external>/<appName>/backup/, copies the default
 * shared-preferences file there as bnc_preferences.xml, copies each file from the photos
 * directory, serializes the database tables into <appName>_db.xml through writeXmlBackup, and
 * writes the "v" file only after all of these have succeeded. restore() runs RestoreTask, which
 * requires "v", copies preferences and images back, removes matching thumbnails, and calls
 * restoreFromXml to clear the tables, parse every row into item lists and reinsert them with their
 * ids. Both tasks show a progress dialog first and a ConfirmDialogFragment at the end, so the
 * Context given to the constructor must be a SettingsActivity.
 */
package com.lormetix.banknotescollection;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Xml;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

import com.lormetix.common.AppConfig;
import com.lormetix.common.AppUtils;
import com.lormetix.common.BooleanListener;
import com.lormetix.common.ConfirmDialogFragment;
import com.lormetix.common.DateUtils;
import com.lormetix.common.FileUtils;
import com.lormetix.common.PreferencesUtils;
import com.lormetix.common.SelectionManager;

/**
 * Instances only start tasks. The XML helpers below share the context and dbHelper fields with the
 * inner AsyncTask classes, which read these fields through the outer instance.
 */
public class BackupManager {
	/**
	 * This is used as a plain Context for files and resources, as an Activity for orientation
	 * locking, and as a SettingsActivity for showing dialogs. The casts in the tasks fail if any
	 * other Context is passed.
	 */
	private Context context;
	private DatabaseManager dbHelper;
	BooleanListener listener;
	
	BackupManager(Context c) {
		this.context = c;
		// The database helper comes from DatabaseManager's shared instance instead of being
		// created here.
		dbHelper = DatabaseManager.getInstance(c);
	}
	
	/**
	 * A new RestoreTask is created for each call because an AsyncTask instance can be executed
	 * only once. execute must be called on the UI thread.
	 */
	public void restore() {
		new RestoreTask().execute();
	}
	
	public void setListener(BooleanListener listener) {
		this.listener = listener;
	}
	
	/**
	 * A new BackupTask is created for each call for the same reason: an AsyncTask instance can run
	 * only once.
	 */
	public void backup() {
		new BackupTask().execute();
	}
	
	/**
	 * Wraps every row of the table in an element named "_" + tableName and writes each row as a
	 * tableName element whose attributes are the column names. For example, a place row with _id 3
	 * and name Shelf becomes <_place><place _id="3" name="Shelf"/></_place>. The wrapper's leading
	 * underscore keeps it from matching the row names that restoreFromXml looks for. tableName is
	 * concatenated into the SQL, so it must be a fixed table name, as it is in every call shown
	 * here.
	 */
	private void writeTable(XmlSerializer xmlSerializer, String tableName) throws IllegalArgumentException, IllegalStateException, IOException {
		xmlSerializer.startTag("", "_"+tableName);
		Cursor cursor = dbHelper.rawQuery("select * from "+tableName);
		// Column names are read before moving the cursor, so an empty table still produces an
		// empty wrapper element with no rows.
		String[] titles = cursor.getColumnNames();
		if (cursor.moveToFirst()) {			
			do {
				xmlSerializer.startTag("", tableName);
				for (int i = 0; i < titles.length; i++)
					xmlSerializer.attribute("", titles[i], DatabaseManager.getStringAt(cursor, i));
				xmlSerializer.endTag("", tableName);
			} while (cursor.moveToNext());		
		}
		cursor.close();
		xmlSerializer.endTag("", "_"+tableName);
	}

	/**
	 * Works like writeTable but rewrites image columns. imageColls and isLinkColls are parallel
	 * arrays: index f pairs an image column with the column that flags it as a link. An empty flag
	 * name means the image has no flag column and is always treated as a file. A non-link image
	 * value is resolved to a file path and, if that path lies under external storage, is written
	 * relative to it. For example, with a mainPath of "/storage/emulated/0/" (20 characters),
	 * "/storage/emulated/0/App/p/o_5.jpg" is written as "App/p/o_5.jpg".
	 */
	private void writeTableWithImages (XmlSerializer xmlSerializer, String tableName, String[] imageColls, String[] isLinkColls) throws IllegalArgumentException, IllegalStateException, IOException {
		// The trailing slash is part of the stripped prefix, so relative values never start with
		// "/". restoreFromXml relies on this: it prefixes only values that do not start with "/".
		String mainPath=FileUtils.getExternalStoragePath()+"/";
		int mainPathLength=mainPath.length();
		FileUtils.logDebug(mainPath);
		FileUtils.logDebug(String.valueOf(mainPathLength));

		xmlSerializer.startTag("", "_"+tableName);
		Cursor cursor = dbHelper.rawQuery("select * from "+tableName);
		String[] titles = cursor.getColumnNames();
		if (cursor.moveToFirst()) {
			do {
				xmlSerializer.startTag("", tableName);
				for (int i = 0; i < titles.length; i++) {
					FileUtils.logDebug(titles[i]);
					String value=DatabaseManager.getStringAt(cursor, i);
					FileUtils.logDebug(value);
					// image columns that are not links are stored relative to the external storage path
					for (int f = 0; f < imageColls.length; f++) {
						if (titles[i].equalsIgnoreCase(imageColls[f])) {
							boolean isLink=false;
							if (!TextUtils.isEmpty(isLinkColls[f])) {
								// The flag is read by name from the same cursor row. Only the
								// value 1 marks the image as a link, and a link value is kept
								// exactly as stored.
								int t=DatabaseManager.getInt(cursor,isLinkColls[f]);
								isLink = (t==1);
							}
							if (!isLink) {
								String fullPathName=FileUtils.getPathFromUri(context,value);
								// When the value cannot be resolved to a path (null), or when the
								// path lies outside external storage, the value is written as
								// stored. An absolute path keeps its leading "/", so restore
								// leaves it alone.
								if (fullPathName!=null) {
									if (fullPathName.startsWith(mainPath)) {
										value = fullPathName.substring(mainPathLength);
									}
								}
							}
							// Stops at the first image column that matches, so a column listed
							// twice is rewritten only once.
							break;
						}
					}
					xmlSerializer.attribute("", titles[i], value);
				}
				xmlSerializer.endTag("", tableName);
			} while (cursor.moveToNext());
		}
		cursor.close();
		xmlSerializer.endTag("", "_"+tableName);
	}

	/**
	 * Writes a single XML document with the root element <appName>_database and one table section
	 * after another. The order of the sections does not affect restore, because restoreFromXml
	 * buffers all rows before inserting any. The finally block closes the writer whether or not
	 * serialization throws.
	 */
	private void writeXmlBackup(File backupFile) throws IOException {
		XmlSerializer xmlSerializer = Xml.newSerializer();
		FileWriter fileWriter = new FileWriter(backupFile);
		try {
			xmlSerializer.setOutput(fileWriter);
			xmlSerializer.startDocument("UTF-8", true);
			xmlSerializer.startTag("", AppConfig.appName+"_database");
			writeTable(xmlSerializer,"country");
			writeTable(xmlSerializer,"category");
			writeTable(xmlSerializer,"metal");
			writeTable(xmlSerializer, "place");
			writeTable(xmlSerializer, "safety");
			writeTable(xmlSerializer, "status");
			writeTable(xmlSerializer, "munit");
			writeTable(xmlSerializer, "mint");
			writeTable(xmlSerializer, "catalog");
			writeTable(xmlSerializer,"filter");
			writeTable(xmlSerializer,"filter_field");
			// The album image has no link-flag column, which the empty string in the matching
			// isLinkColls slot signals.
			writeTableWithImages(xmlSerializer, "album",new String[]{"img"},new String[]{""});
			// Coin rows carry two images, and each has its own link-flag column at the same array
			// index.
			writeTableWithImages(xmlSerializer, "coin",new String[]{"obverse","reverse"},new String[]{"obverse_is_link","reverse_is_link"});
			xmlSerializer.endTag("", AppConfig.appName+"_database");
			xmlSerializer.endDocument();
		} finally {
			fileWriter.close();
		}
	}
	
	/**
	 * Restores the database from the XML written by writeXmlBackup and from an optional filter
	 * file in the old format. If the backup file is missing, the method returns before touching
	 * any table. Otherwise it clears the tables, parses all rows into lists, and inserts them in
	 * an order where referenced rows come first: countries, then munits and mints, then the lookup
	 * tables, albums and catalogs, then filters with their fields, and coins last. At the end it
	 * marks the changed tables in SelectionManager.
	 */
	private void restoreFromXml(File backupFile, File filterFile) throws IOException {
		// Načti XML
		if (!backupFile.exists()) return;
		// There is no trailing slash here, so "/" is added explicitly wherever a relative image
		// path is re-prefixed.
		String mainPath=FileUtils.getExternalStoragePath();
		
		// All deletions happen before parsing starts, so from this point the old rows are gone
		// whatever the parse step does.
		dbHelper.deleteAllRows("coin");
		dbHelper.deleteAllRows("category");
		dbHelper.deleteAllRows("metal");
		dbHelper.deleteAllRows("place");
		dbHelper.deleteAllRows("safety");
		dbHelper.deleteAllRows("status");
		dbHelper.deleteAllRows("munit");
		dbHelper.deleteAllRows("mint");
		dbHelper.deleteAllRows("country");
		dbHelper.deleteAllRows("album");
		dbHelper.deleteAllRows("catalog");
		dbHelper.deleteAllRows("filter");

		List<CountryItem> countries = new ArrayList<CountryItem>();
		List<MunitItem> munits = new ArrayList<MunitItem>();
		List<MintItem> mints = new ArrayList<MintItem>();
		List<CategoryItem> categories = new ArrayList<CategoryItem>();
		List<MetalItem> metals = new ArrayList<MetalItem>();
		List<PlaceItem> places = new ArrayList<PlaceItem>();
		List<SafetyItem> safeties = new ArrayList<SafetyItem>();
		List<StatusItem> statuses = new ArrayList<StatusItem>();
		List<AlbumItem> albums = new ArrayList<AlbumItem>();
		List<CatalogItem> catalogs = new ArrayList<CatalogItem>();
		List<CoinItem> coins = new ArrayList<CoinItem>();
		List<FilterItem> filters = new ArrayList<FilterItem>();
		List<FilterFieldItem> fields = new ArrayList<FilterFieldItem>();
		XmlPullParser parser = Xml.newPullParser();
		try {
			// Namespace processing is off, so getName returns the plain element names that
			// writeTable produced.
			parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
			FileInputStream in = new FileInputStream(backupFile);
            try {
                parser.setInput(in,null);
				// -1 matches no event type, so the first pass only advances the parser. Each later
				// pass handles the event returned by the previous next() call.
				int eventType = -1;
                while (eventType != XmlPullParser.END_DOCUMENT) {
					// Only start tags matter, because each row is complete in its attributes.
					// Wrapper elements such as "_coin" and the root element match none of the
					// names below and are skipped.
					if (eventType == XmlPullParser.START_TAG) {
						String name = parser.getName();
						if(name.equalsIgnoreCase("country")){
							long cId = AppUtils.getLongAttribute(parser,"_id");
							String cName = AppUtils.getStringAttribute(parser,"name");
							String cDescription = AppUtils.getStringAttribute(parser,"description");
							countries.add(new CountryItem(cId, cName, cDescription));
						} else if(name.equalsIgnoreCase("munit")){
							long mId = AppUtils.getLongAttribute(parser,"_id");
							String mName = AppUtils.getStringAttribute(parser,"name");
							String mDescription = AppUtils.getStringAttribute(parser,"description");
							long mCountry = AppUtils.getLongAttribute(parser, "country");
							munits.add(new MunitItem(mId, mName, mDescription, mCountry,"",""));
						} else if(name.equalsIgnoreCase("mint")){
							long mId = AppUtils.getLongAttribute(parser,"_id");
							String mName = AppUtils.getStringAttribute(parser,"name");
							// Mints read their country from the "country_id" attribute, while
							// munits read it from "country". Each matches the column name that
							// writeTable wrote for that table.
							long mCountry = AppUtils.getLongAttribute(parser, "country_id");
							mints.add(new MintItem(mId, mName, mCountry, "", ""));
						} else if(name.equalsIgnoreCase("category")){
							long cId = AppUtils.getLongAttribute(parser,"_id");
							String cName = AppUtils.getStringAttribute(parser,"name");
							categories.add(new CategoryItem(cId, cName));
						} else if(name.equalsIgnoreCase("metal")){
							long mId = AppUtils.getLongAttribute(parser,"_id");
							String mName = AppUtils.getStringAttribute(parser,"name");
							String mShortName = AppUtils.getStringAttribute(parser,"short_name");
							metals.add(new MetalItem(mId, mName, mShortName));
						} else if(name.equalsIgnoreCase("place")){
							long pId = AppUtils.getLongAttribute(parser,"_id");
							String pName = AppUtils.getStringAttribute(parser,"name");
							places.add(new PlaceItem(pId, pName));
						} else if(name.equalsIgnoreCase("safety")){
							long sId = AppUtils.getLongAttribute(parser,"_id");
							String sName = AppUtils.getStringAttribute(parser,"name");
							String sLongName = AppUtils.getStringAttribute(parser,"name_long");
							int sPos = AppUtils.getIntAttribute(parser,"position");
							safeties.add(new SafetyItem(sId, sName, sLongName, false, sPos));
						} else if(name.equalsIgnoreCase("status")){
							long sId = AppUtils.getLongAttribute(parser,"_id");
							String sName = AppUtils.getStringAttribute(parser,"name");
							statuses.add(new StatusItem(sId, sName));
						} else if(name.equalsIgnoreCase("album")){
							long aId = AppUtils.getLongAttribute(parser,"_id");
							String aName = AppUtils.getStringAttribute(parser,"name");
							String aImg = AppUtils.getStringAttribute(parser,"img");
							// Makes a relative album image absolute again. For example,
							// "App/p/album_2.jpg" becomes mainPath + "/App/p/album_2.jpg". An
							// empty value or a value starting with "/" is kept unchanged.
							if ((aImg.length()>0)&&(!aImg.substring(0,1).equals("/")))
								aImg=mainPath+"/"+aImg;
							albums.add(new AlbumItem(aId,aName,aImg));
						} else if(name.equalsIgnoreCase("catalog")){
							long cId = AppUtils.getLongAttribute(parser,"_id");
							String cName = AppUtils.getStringAttribute(parser,"name");
							catalogs.add(new CatalogItem(cId,cName));
						} else if(name.equalsIgnoreCase("filter")) {
							long fId = AppUtils.getLongAttribute(parser, "_id");
							long fAlbum = AppUtils.getLongAttribute(parser, "album");
							String fName = AppUtils.getStringAttribute(parser, "name");
							int fNew = AppUtils.getIntAttribute(parser, "is_new");
							// is_new is stored as an integer, and only the value 1 maps to true.
							FilterItem fi = new FilterItem(context,fId,fAlbum,fName,fNew==1);
							filters.add(fi);
						} else if(name.equalsIgnoreCase("filter_field")){
							long ffId = AppUtils.getLongAttribute(parser,"_id");
							long ffFilterId = AppUtils.getLongAttribute(parser,"filter_id");
							String ffFieldName = AppUtils.getStringAttribute(parser,"field_name");
							String ffV1 = AppUtils.getStringAttribute(parser,"value1");
							String ffV2 = AppUtils.getStringAttribute(parser,"value2");
							int ffT1 = AppUtils.getIntAttribute(parser,"type1");
							int ffT2 = AppUtils.getIntAttribute(parser,"type2");
							fields.add(new FilterFieldItem(ffId,ffFilterId,ffFieldName,ffV1,ffV2,ffT1,ffT2));
						}  else if(name.equalsIgnoreCase("coin")) {
							long cId = AppUtils.getLongAttribute(parser,"_id");
							String cName = AppUtils.getStringAttribute(parser,"name");
							int cYear = AppUtils.getIntAttribute(parser,"year");
							long cFromYear = AppUtils.getLongAttribute(parser,"from_year");
							long cToYear = AppUtils.getLongAttribute(parser,"to_year");
							long cCirculation = AppUtils.getLongAttribute(parser,"circulation");
							String cLink = AppUtils.getStringAttribute(parser,"link");
							String cDescription = AppUtils.getStringAttribute(parser,"description");
							String cIssue = AppUtils.getStringAttribute(parser,"issue");
							String cSign = AppUtils.getStringAttribute(parser,"sign");
							String cWatermark = AppUtils.getStringAttribute(parser,"watermark");
							String cCatalogNum = AppUtils.getStringAttribute(parser,"catalog_num");
							String cDuplicates = AppUtils.getStringAttribute(parser,"duplicates");
							double cNominali = AppUtils.getDoubleAttribute(parser,"nominali");
							double cWidth = AppUtils.getDoubleAttribute(parser,"width");
							double cHeight = AppUtils.getDoubleAttribute(parser,"height");
							double cBuyPrice = AppUtils.getDoubleAttribute(parser,"buy_price");
							double cSalePrice = AppUtils.getDoubleAttribute(parser,"sale_price");
							double cPrice = AppUtils.getDoubleAttribute(parser,"price");
							long cBuyDate = AppUtils.getLongAttribute(parser,"buy_date");
							long cSaleDate = AppUtils.getLongAttribute(parser,"sale_date");
							boolean cObverseIsLink =  AppUtils.getIntAttribute(parser,"obverse_is_link")==1;
							boolean cReverseIsLink =  AppUtils.getIntAttribute(parser,"reverse_is_link")==1;
							String cObverse = AppUtils.getStringAttribute(parser,"obverse");
							// An image flagged as a link is kept verbatim. Otherwise the same
							// relative-to-absolute rule as for albums applies, separately for the
							// obverse and the reverse.
							if ((!cObverseIsLink)&&(cObverse.length()>0)&&(!cObverse.substring(0,1).equals("/")))
								cObverse=mainPath+"/"+cObverse;
							String cReverse = AppUtils.getStringAttribute(parser,"reverse");
							if ((!cReverseIsLink)&&(cReverse.length()>0)&&(!cReverse.substring(0,1).equals("/")))
								cReverse=mainPath+"/"+cReverse;
							long cCountry = AppUtils.getLongAttribute(parser,"country");
							long cMunit= AppUtils.getLongAttribute(parser,"munit");
							long cMint= AppUtils.getLongAttribute(parser,"mint");
							long cCategory = AppUtils.getLongAttribute(parser,"category");
							long cMetal = AppUtils.getLongAttribute(parser,"metal");
							long cPlace = AppUtils.getLongAttribute(parser,"place");
							long cRarity = AppUtils.getLongAttribute(parser, "rarity");
							long cSafety = AppUtils.getLongAttribute(parser,"safety");
							long cStatus = AppUtils.getLongAttribute(parser,"status");
							long cAlbum = AppUtils.getLongAttribute(parser,"album");
							long cCatalog = AppUtils.getLongAttribute(parser,"catalog");
							
							// The coin keeps its foreign keys as plain ids here. The insert loop
							// later reads them back through item objects such as country.id.
							coins.add(new CoinItem(cId, cName, cYear, cFromYear, cToYear,
									cCirculation, cDescription, cDuplicates, cWidth, cHeight,
									cBuyPrice, cSalePrice, cPrice, cBuyDate, cSaleDate,
									cObverse, cReverse,	cCountry, cMunit, cMint, cCategory, cMetal,
									cPlace, cRarity, cSafety, cStatus, cAlbum, cCatalog, cCatalogNum, cLink, cNominali,
									cIssue,cSign,cWatermark, cObverseIsLink, cReverseIsLink
									));
						}
					}
					eventType = parser.next();
				}
			} finally {
                in.close();
            }
        } catch (FileNotFoundException e) {
            throw new RuntimeException(e);
        } catch (XmlPullParserException e) {
			throw new RuntimeException(e);
		}
		
		// One ContentValues object is reused for every insert. It is cleared before each row so
		// that no column carries over from the previous table or row.
		ContentValues values = new ContentValues();
		SelectionManager selectionManager = SelectionManager.getInstance();
		
		// Each insert supplies "_id" explicitly, so restored rows keep their backed-up ids. The
		// country, album, filter and other ids stored in dependent rows therefore still point at
		// the right rows.
		for (int i = 0; i < countries.size(); i++) {
			values.clear();
			values.put("_id", countries.get(i).id);
			values.put("name", countries.get(i).name);
			values.put("description", countries.get(i).description);
			dbHelper.insert("country", values);
			FileUtils.logDebug("Insert: "+ countries.get(i).toString());
		}
		
		for (int i = 0; i < munits.size(); i++) {
			values.clear();
			values.put("_id", munits.get(i).itemId);
			values.put("name", munits.get(i).name);
			values.put("description", munits.get(i).description);
			values.put("country", munits.get(i).countryId);
			dbHelper.insert("munit", values);
			FileUtils.logDebug("Insert: "+ munits.get(i).toString());
		}
		
		for (int i = 0; i < mints.size(); i++) {
			values.clear();
			values.put("_id", mints.get(i).id);
			values.put("name", mints.get(i).name);
			values.put("country_id", mints.get(i).countryId);
			dbHelper.insert("mint", values);
			FileUtils.logDebug("Insert: "+ mints.get(i).toString());
		}
		
		for (int i = 0; i < categories.size(); i++) {
			values.clear();
			values.put("_id", categories.get(i).id);
			values.put("name", categories.get(i).name);
			dbHelper.insert("category", values);
			FileUtils.logDebug("Insert: "+ categories.get(i).toString());
		}
		
		for (int i = 0; i < metals.size(); i++) {
			values.clear();
			values.put("_id", metals.get(i).id);
			values.put("name", metals.get(i).name);
			values.put("short_name", metals.get(i).shortName);
			dbHelper.insert("metal", values);
			FileUtils.logDebug("Insert: "+ metals.get(i).toString());
		}
		
		for (int i = 0; i < places.size(); i++) {
			values.clear();
			values.put("_id", places.get(i).id);
			values.put("name", places.get(i).name);
			dbHelper.insert("place", values);
			FileUtils.logDebug("Insert: "+ places.get(i).toString());
		}
		
		for (int i = 0; i < safeties.size(); i++) {
			values.clear();
			values.put("_id", safeties.get(i).id);
			values.put("name", safeties.get(i).name);
			values.put("name_long", safeties.get(i).nameLong);
			values.put("position", safeties.get(i).position);
			dbHelper.insert("safety", values);
			FileUtils.logDebug("Insert: "+ safeties.get(i).toString());
		}
		
		for (int i = 0; i < statuses.size(); i++) {
			values.clear();
			values.put("_id", statuses.get(i).id);
			values.put("name", statuses.get(i).name);
			dbHelper.insert("status", values);
			FileUtils.logDebug("Insert: "+ statuses.get(i).toString());
		}

		for (int i = 0; i < albums.size(); i++) {
			values.clear();
			values.put("_id", albums.get(i).id);
			values.put("name", albums.get(i).name);
			values.put("img", albums.get(i).imagePath);
			dbHelper.insert("album", values);
			FileUtils.logDebug("Insert: "+ albums.get(i).toString());
		}

		for (int i = 0; i < catalogs.size(); i++) {
			values.clear();
			values.put("_id", catalogs.get(i).id);
			values.put("name", catalogs.get(i).name);
			dbHelper.insert("catalog", values);
			FileUtils.logDebug("Insert: "+ catalogs.get(i).toString());
		}

		// Filtry
		FileUtils.logDebug("Filter: "+String.valueOf(filters.size()));
		// After each filter is inserted, its fields are inserted and removed from the list. j
		// advances only when nothing is removed, because remove shifts the next field into index
		// j. For example, with field filter ids [2,5,2] and filterId 2, j=0 matches and the list
		// becomes [5,2]; j=0 does not match, j becomes 1, which matches, leaving [5]. A field
		// whose filter id matches no filter is never inserted.
		for (int i = 0; i < filters.size(); i++) {
			values.clear();
			long filterId = filters.get(i).id;
			values.put("_id", filterId);
			values.put("album", filters.get(i).albumId);
			values.put("name", filters.get(i).name);
			values.put("is_new", filters.get(i).isNew?1:0);
			dbHelper.insert("filter", values);
			FileUtils.logDebug("Insert: "+ filters.get(i).toString());
			// Pole filtru
			int j=0;
			while (j<fields.size()) {
				if (fields.get(j).filterId == filterId) {
					values.clear();
					values.put("_id", fields.get(j).rowId);
					values.put("filter_id", filterId);
					values.put("field_name", fields.get(j).fieldName);
					values.put("value1", fields.get(j).safetyValues);
					values.put("value2", fields.get(j).selectedValue);
					// Each field's type values are written through its getters, and its two values
					// through safetyValues and selectedValue.
					values.put("type1", fields.get(j).getType1());
					values.put("type2", fields.get(j).getType2());
					dbHelper.insert("filter_field", values);
					FileUtils.logDebug(fields.get(j).toString());
					fields.remove(j);
				} else j++;
			}
		}

		// Mince
		Locale loc = Locale.getDefault();
		// Besides the original text, each coin gets upper-cased copies in the underscore-suffixed
		// columns, built with the device's default locale.
		for (int i = 0; i < coins.size(); i++) {
			values.clear();
			values.put("_id", coins.get(i).id);
			values.put("name", coins.get(i).name);
			values.put("name_", coins.get(i).name.toUpperCase(loc));
			values.put("year", coins.get(i).year);
			values.put("from_year", coins.get(i).fromYear);
			values.put("to_year", coins.get(i).toYear);
			values.put("circulation",coins.get(i).circulation);
			values.put("description", coins.get(i).description);
			values.put("description_", coins.get(i).description.toUpperCase(loc));
			values.put("issue", coins.get(i).issue);
			values.put("issue_", coins.get(i).issue.toUpperCase(loc));
			values.put("sign", coins.get(i).sign);
			values.put("sign_", coins.get(i).sign.toUpperCase(loc));
			values.put("watermark", coins.get(i).watermark);
			values.put("watermark_", coins.get(i).watermark.toUpperCase(loc));
			values.put("catalog_num", coins.get(i).catalogNum);
			values.put("catalog_num_", coins.get(i).catalogNum.toUpperCase(loc));
			values.put("link", coins.get(i).link);
			values.put("duplicates", coins.get(i).duplicates);
			values.put("nominali", coins.get(i).nominali);
			values.put("width", coins.get(i).width);
			values.put("height", coins.get(i).height);
			values.put("buy_price", coins.get(i).buyPrice);
			values.put("sale_price", coins.get(i).salePrice);
			values.put("price", coins.get(i).price);
			values.put("buy_date", coins.get(i).buyDate);
			values.put("sale_date", coins.get(i).saleDate);
			values.put("obverse", coins.get(i).obverse);
			values.put("obverse_", coins.get(i).obverse.toUpperCase(loc));
			// The link flags go in as booleans. These are the obverse_is_link and reverse_is_link
			// columns that writeTableWithImages reads as the integer 1.
			values.put("obverse_is_link", coins.get(i).obverseIsLink);
			values.put("reverse", coins.get(i).reverse);
			values.put("reverse_", coins.get(i).reverse.toUpperCase(loc));
			values.put("reverse_is_link", coins.get(i).reverseIsLink);
			// Foreign keys are taken from the ids of the referenced item objects held by each
			// CoinItem.
			values.put("country", coins.get(i).country.id);
			values.put("munit", coins.get(i).munit.itemId);
			values.put("mint", coins.get(i).mint.id);
			values.put("category", coins.get(i).category.id);
			values.put("metal", coins.get(i).metal.id);
			values.put("place", coins.get(i).place.id);
			values.put("rarity", coins.get(i).rarity.id);
			values.put("safety", coins.get(i).safety.id);
			values.put("status", coins.get(i).status.id);
			values.put("album", coins.get(i).album.id);
			values.put("catalog", coins.get(i).catalog.id);
			dbHelper.insert("coin", values);
			FileUtils.logDebug("Insert: "+ coins.get(i).toString());
		}

		// Filtry starého formátu
		if (filterFile.exists()) {
			List<FilterItem> filtersOldFormat = new ArrayList<>();
			XmlPullParser parser2 = Xml.newPullParser();
			try {
				// Unlike the main file, this file is read through a FileReader. Namespace
				// processing is left at the parser default.
				FileReader reader = new FileReader(filterFile);
				try {
					parser2.setInput(reader);

					int eventType = -1;
					FilterItem filterItem = null;

					while (eventType != XmlPullParser.END_DOCUMENT) {
						if (eventType == XmlPullParser.START_TAG) {
							String name = parser2.getName();
							if(name.equalsIgnoreCase("filter")){
								// The ids passed here are placeholders of 0. New ids come from the
								// database when the filter is inserted.
								filterItem = new FilterItem(
										context,
										0,
										0,
										parser2.getAttributeValue(null, "name"),
										parser2.getAttributeValue(null, "new").equals("1")
										);
								filtersOldFormat.add(filterItem);
							} else if(name.equalsIgnoreCase("field")){
								// Each field element is added to the most recently read filter
								// element.
								filterItem.addField(new FilterFieldItem(
										0,
										0,
										parser2.getAttributeValue(null, "fieldname"),
										parser2.getAttributeValue(null, "value1"),
										parser2.getAttributeValue(null, "value2"),
										Integer.parseInt(parser2.getAttributeValue(null, "type1")),
										Integer.parseInt(parser2.getAttributeValue(null, "type2"))
										));
							}
						}
						// The old-format file is walked with the same -1-then-next loop as the
						// main file.
						eventType = parser2.next();
					}

				} finally {
					reader.close();
				}
			} catch (IOException | XmlPullParserException e) {
				throw new RuntimeException(e);
			}

			// Zapiš načtené položky do DB
			ContentValues cv = new ContentValues();
			for (FilterItem f: filtersOldFormat) {
				// Only filters whose "new" attribute was not "1" are imported, each with album 0.
				if (!f.isNew) {
					FileUtils.logDebug(f.toString());
					cv.clear();
					cv.put("album", 0);
					cv.put("name", f.name);
					cv.put("is_new", f.isNew?1:0);
					// No _id is supplied, so the database assigns one. Its fields are inserted
					// only when the returned id is positive.
					long filterId = dbHelper.insert("filter", cv);
					if (filterId>0) {
						for (FilterFieldItem ff: f.getFields()) {
							cv.clear();
							cv.put("filter_id", filterId);
							cv.put("field_name", ff.fieldName);
							cv.put("value1", ff.safetyValues);
							cv.put("value2", ff.selectedValue);
							cv.put("type1", ff.getType1());
							cv.put("type2", ff.getType2());
							dbHelper.insert("filter_field", cv);
						}
					}
				}
			}
		}
		
		// Označení, co změněno
		selectionManager.setSelected(dbHelper.getTableCode("country"), true);
		// Each table is flagged by its code, and most lookup tables are also flagged by their code
		// + 100. Album, filter, filter_field and coin get only the base code.
		selectionManager.setSelected(dbHelper.getTableCode("country")+100, true);
		selectionManager.setSelected(dbHelper.getTableCode("munit"), true);
		selectionManager.setSelected(dbHelper.getTableCode("munit")+100, true);
		selectionManager.setSelected(dbHelper.getTableCode("mint"), true);
		selectionManager.setSelected(dbHelper.getTableCode("mint")+100, true);
		selectionManager.setSelected(dbHelper.getTableCode("category"), true);
		selectionManager.setSelected(dbHelper.getTableCode("category")+100, true);
		selectionManager.setSelected(dbHelper.getTableCode("metal"), true);
		selectionManager.setSelected(dbHelper.getTableCode("metal")+100, true);
		selectionManager.setSelected(dbHelper.getTableCode("place"), true);
		selectionManager.setSelected(dbHelper.getTableCode("place")+100, true);
		selectionManager.setSelected(dbHelper.getTableCode("safety"), true);
		selectionManager.setSelected(dbHelper.getTableCode("safety")+100, true);
		selectionManager.setSelected(dbHelper.getTableCode("status"), true);
		selectionManager.setSelected(dbHelper.getTableCode("status")+100, true);
		selectionManager.setSelected(dbHelper.getTableCode("album"), true);
		selectionManager.setSelected(dbHelper.getTableCode("catalog"), true);
		selectionManager.setSelected(dbHelper.getTableCode("catalog")+100, true);
		selectionManager.setSelected(dbHelper.getTableCode("filter"), true);
		selectionManager.setSelected(dbHelper.getTableCode("filter_field"), true);
		selectionManager.setSelected(dbHelper.getTableCode("coin"), true);
	}
	
	/**
	 * The fields below are filled in doInBackground and read in onPostExecute. AsyncTask ensures
	 * that the values written in the background are visible on the UI thread. success stays false
	 * unless every step completes.
	 */
	class BackupTask extends AsyncTask<Void, Void, Void> {
		final BackupManager backupManager = BackupManager.this;
		ProgressDialog progressDialog;
		boolean success = false;
		File backupDir = null;
		String message = "";
		@Override
		protected Void doInBackground(Void... params) {
			// The backup folder is fixed: external storage root, then the app name, then "backup".
			String path = Environment.getExternalStorageDirectory().toString();
			backupDir = new File(path +"/"+AppConfig.appName+"/backup/");
			if (!backupDir.exists()) {
				// If the folder cannot be created, the message is only its absolute path, and that
				// path is what the warning dialog shows.
				if (!backupDir.mkdirs()) {
					message = backupDir.getAbsolutePath();
					return null;
				}
			} else {
				// An existing folder is cleared with FileUtils.deleteRecursively before new files
				// are written into it.
				FileUtils.deleteRecursively(backupDir, true);
			}
			
			try {
				// Nastavení
				FileUtils.logDebug("Backup preferences...");
				// The default preferences file is named after the package plus "_preferences.xml".
				// It is copied under the fixed name bnc_preferences.xml, which is the name
				// RestoreTask looks for.
				File prefsXml = new File(FileUtils.getSharedPrefsDir(context),
						context.getPackageManager().getPackageInfo(context.getPackageName(), 0).applicationInfo.packageName+"_preferences.xml");
				File backupXml = new File(backupDir, "bnc_preferences.xml");
				FileUtils.copyFile(prefsXml, backupXml);
				// Fotografie
				FileUtils.logDebug("Backup photos...");
				File photosDir = FileUtils.getPhotosDir(context);
				// Only regular files are copied, and they are copied flat into the backup folder
				// next to the database and preferences files. Subdirectories are skipped.
				for (File f : photosDir.listFiles()) {
					if (f.isFile()) {
						File newFile = new File(backupDir, f.getName());
						FileUtils.logDebug(f.toString()+" => "+newFile.toString());
						FileUtils.copyFile(f, newFile);
					}
				}
				// Databáze
				FileUtils.logDebug("Backup database...");
				// The database XML goes into the same folder as its images, under the name
				// <appName>_db.xml that RestoreTask looks for.
				File backupDb = new File(backupDir, AppConfig.appName+"_db.xml");
				writeXmlBackup(backupDb);
				// Version
				File backupVersion = new File(backupDir, "v");
				// The timestamp is written last, so the "v" file exists only after preferences,
				// photos and database have all been written. RestoreTask checks only that the file
				// exists.
				FileOutputStream out = new FileOutputStream(backupVersion);
				try {
					out.write(DateUtils.formatWithPattern(new Date(), "yyyy-MM-dd HH:mm").getBytes());
				} finally {
					out.close();
				}
				success = true;
			} catch (Exception e) {
				e.printStackTrace();
				// Any failure in the copies or serialization ends up in the dialog as the
				// exception's string form.
				message = e.toString();
			}
			
			return null;
		}
		
		@Override
		protected void onPreExecute() {
			// Runs on the UI thread before the background work. Orientation stays locked until
			// onPostExecute unlocks it, and the cast requires the context to be an Activity.
			AppUtils.lockOrientationToRotation((Activity)context);
			progressDialog = new ProgressDialog(context);
			// The dialog is shown without any title or message text.
			progressDialog.show();
			super.onPreExecute();
		}
		
		@Override
		protected void onPostExecute(Void result) {			
			super.onPostExecute(result);
			
			// The dialog is dismissed only if it was created and is still showing.
			if (progressDialog!=null)
				if (progressDialog.isShowing()) {
					progressDialog.hide();
					progressDialog.dismiss();
				}
			
			// The orientation lock from onPreExecute is released here, whether the backup
			// succeeded or not.
			AppUtils.unlockOrientation((Activity)context);
			
			ConfirmDialogFragment dlg = new ConfirmDialogFragment();
			dlg.listener = new ConfirmListener(this);
			if (success) {
				// On success, the backup folder path is formatted into the backup_success string.
				dlg.setContent(
					context.getResources().getString(R.string.menu_backup_title),
					context.getResources().getString(R.string.backup_success, backupDir.toString()),
					R.drawable.ic_launcher
				);
			} else {
				dlg.setContent(
					context.getResources().getString(R.string.menu_backup_title),
					message,
					AppUtils.getThemeResourceId(context,R.attr.warning_resource_src)
				);
			}

			// The result dialog is shown through the SettingsActivity's support fragment manager
			// under the tag "info".
			dlg.show(((SettingsActivity)context).getSupportFragmentManager(), "info");
		}
	}
	
	/**
	 * Restores what BackupTask wrote: preferences first, then images, then thumbnail cleanup, and
	 * the database last. The private constructor means it is created only by restore().
	 */
	class RestoreTask extends AsyncTask<Void, Void, Void> {
		final BackupManager backupManager = BackupManager.this;
		ProgressDialog progressDialog;
		boolean success = false;
		File backupDir = null;
		String message = "";

		private RestoreTask() {}

		@Override
		protected Void doInBackground(Void... params) {
			String path = Environment.getExternalStorageDirectory().toString();
			backupDir = new File(path +"/"+AppConfig.appName+"/backup/");
			// Reports a missing folder as backup_not_found and stops before changing anything.
			if (!backupDir.exists()) {
				message = context.getResources().getString(R.string.backup_not_found, backupDir.toString());
				return null;
			}
			
			// Without the "v" file written at the end of a backup, the folder is rejected as
			// invalid before anything is changed.
			if (!new File(backupDir, "v").exists()) {
				message = context.getResources().getString(R.string.backup_is_not_valid, backupDir.toString());
				return null;
			}
			
			try {
				// The filter file in the app's internal files directory is deleted before
				// restoring. The old-format filters are then read from the backup folder's copy.
				File oldFiltersXml = new File(context.getFilesDir(), "bnc_filters.xml");
				FileUtils.deleteFile(oldFiltersXml);
				// Nastavení - obnov
				FileUtils.logDebug("Recovery preferences...");
				File backupXml = new File(backupDir, "bnc_preferences.xml");
				File prefsXml = new File(FileUtils.getSharedPrefsDir(context), "bnc_preferences.xml");
				// The backed-up preferences are placed in the shared-preferences directory so they
				// can be opened as the "bnc_preferences" preferences file.
				FileUtils.copyFile(backupXml, prefsXml);
				// Nastav hodnoty
				SharedPreferences dbPrefs = PreferenceManager.getDefaultSharedPreferences(context);
				// MODE_MULTI_PROCESS makes Android re-check the file on disk, so the freshly
				// copied values are loaded even if "bnc_preferences" was opened before. They are
				// then copied into the default preferences, after which the temporary file is
				// deleted.
				PreferencesUtils.copyAllPreferences(context.getSharedPreferences("bnc_preferences", Context.MODE_MULTI_PROCESS), dbPrefs, false);
				// Smaž obnovený soubor nastavení
				FileUtils.deleteFile(prefsXml);
				// Fotografie - obnov
				FileUtils.logDebug("Recovery photos...");
				File photosDir = FileUtils.getPhotosDir(context);
				// Only files whose names start with "o_", "r_" or "album_" are copied into the
				// photos directory. The database XML, the preferences file and "v" are skipped.
				for (File f : backupDir.listFiles()) {
					if (f.isFile() && (
							f.getName().startsWith("o_") ||
							f.getName().startsWith("r_") ||
							f.getName().startsWith("album_")
							)) {
						File newFile = new File(photosDir, f.getName());
						FileUtils.logDebug(f.toString()+" => "+newFile.toString());
						FileUtils.copyFile(f, newFile);
					}
				}
				// Smaž miniatury
				FileUtils.logDebug("Delete thumbs...");
				File thumbsDir = FileUtils.getThumbDir(context);
				// Thumbnails with the same three prefixes are deleted. Other files in the
				// thumbnail directory are left alone.
				for (File f : thumbsDir.listFiles()) {
					if (f.isFile() && (
						f.getName().startsWith("o_") ||
						f.getName().startsWith("r_") ||
						f.getName().startsWith("album_")
						)) {
						FileUtils.logDebug(f.toString()+" => deleted");
						FileUtils.deleteFile(f);
					}
				}
				
				// Databáze
				FileUtils.logDebug("Recovery database...");
				File backupDb = new File(backupDir, AppConfig.appName+"_db.xml");
				File filterXml = new File(backupDir, "bnc_filters.xml");

				// The database is restored after the image files are in place, with the backup
				// folder's old-format filter file as the second input.
				restoreFromXml(backupDb, filterXml);
				
				// success is set only if every step above finished without an exception.
				success = true;
			} catch (Exception e) {
				e.printStackTrace();
				// As in BackupTask, the exception's string form becomes the warning text in the
				// dialog.
				message = e.toString();
			}
			
			return null;
		}
		
		@Override
		protected void onPreExecute() {
			// As in BackupTask, orientation is locked from here until onPostExecute, and the cast
			// requires an Activity.
			AppUtils.lockOrientationToRotation((Activity)context);
			progressDialog = new ProgressDialog(context);
			progressDialog.show();
			super.onPreExecute();
		}
		
		@Override
		protected void onPostExecute(Void result) {			
			super.onPostExecute(result);
			
			// The dialog is dismissed only if it was created and is still showing.
			if (progressDialog!=null)
				if (progressDialog.isShowing()) {
					progressDialog.hide();
					progressDialog.dismiss();
				}
			
			// The orientation lock is released whether the restore succeeded or not.
			AppUtils.unlockOrientation((Activity)context);
			
			ConfirmDialogFragment dlg = new ConfirmDialogFragment();
			// Unlike BackupTask, this dialog uses a ResultListener built from this task.
			dlg.listener = new ResultListener(this);
			if (success) {
				dlg.setContent(
					context.getResources().getString(R.string.menu_recovery_title),
					context.getResources().getString(R.string.recovery_success),
					R.drawable.ic_launcher
				);
			} else {
				dlg.setContent(
					context.getResources().getString(R.string.menu_recovery_title),
					message,
					AppUtils.getThemeResourceId(context,R.attr.warning_resource_src)
				);
			}

			// As in BackupTask, the result is shown through the SettingsActivity's support
			// fragment manager under the tag "info".
			dlg.show(((SettingsActivity)context).getSupportFragmentManager(), "info");
		}
	}
}
