/*
 * Holds one item's record, scalar fields plus references to related items such as country, mint
 * and catalog, and converts it between three forms: a cursor row from a joined query, an Android
 * Parcel, and per-column values from getValue. The three constructors fill references differently:
 * ids only, ids plus names from joined columns, or whatever each nested item parcelled. Writing to
 * and reading from a Parcel must keep one field order, and getValue resolves a ColumnDef by name,
 * case-insensitively, to a field or a derived string.
 */
package com.lormetix.banknotescollection;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

public class CoinItem implements Parcelable {
	
	long id;
	String name;
	int year;
	long fromYear;
	long toYear;
	long circulation;
	String description;
	String duplicates;
    double width;
    double height;
    double buyPrice;
    double salePrice;
    double price;
	long buyDate;
	long saleDate;
	String obverse;
	String reverse;
    String catalogNum;
    String link;
	/**
	 * The default, full and cursor constructors always create every reference object; after
	 * unparceling, each is whatever was written.
	 */
	CountryItem country;
	MunitItem munit;
	MintItem mint;
	CategoryItem category;
    MetalItem metal;
	PlaceItem place;
    RarityItem rarity;
	SafetyItem safety;
	StatusItem status;
	AlbumItem album;
	CatalogItem catalog;
    double nominali;
	String issue;
    String sign;
    String watermark;
	/**
	 * Both link flags travel through a Parcel as ints and come from integer cursor columns, where
	 * only 1 means true.
	 */
	boolean obverseIsLink;
	boolean reverseIsLink;
	
	/**
	 * Zeroes every number, empties every string and clears both flags; each reference gets id 0
	 * except rarity, which gets -1.
	 */
	public CoinItem() {
		this(0,  "", 0, 0, 0, 0, "", "", 0.0f,  0.0f, 0.0f, 0.0f, 0.0f, 0, 0, "", "", 0, 0, 0,
				0, 0, 0, -1, 0, 0, 0, 0, "", "", 0.0f, "", "", "", false, false);
	}
	
	/**
	 * Non-basic columns, as ColumnDef.isNotBasicType decides, return the referenced item's
	 * toString, so a country column gives "Peru (old)" for name "Peru" and description "old". A
	 * non-basic name matching no branch returns an empty string.
	 */
	public Object getValue(ColumnDef col) {
		String name = col.name;
        if (col.isNotBasicType()) {
            if (name.equalsIgnoreCase("country")) {
                return country.toString();
            } else if (name.equalsIgnoreCase("munit")) {
                return munit.toString();
            } else if (name.equalsIgnoreCase("mint")) {
                return mint.toString();
            } else if (name.equalsIgnoreCase("category")) {
                return category.toString();
            } else if (name.equalsIgnoreCase("metal")) {
                return metal.toString();
            } else if (name.equalsIgnoreCase("place")) {
                return place.toString();
            } else if (name.equalsIgnoreCase("rarity")) {
                return rarity.toString();
            } else if (name.equalsIgnoreCase("safety")) {
                return safety.toString();
            } else if (name.equalsIgnoreCase("status")) {
                return status.toString();
            } else if (name.equalsIgnoreCase("album")) {
                return album.toString();
            } else if (name.equalsIgnoreCase("catalog")) {
                return catalog.toString();
            }

            return "";
        }

        // Numeric fields come back boxed as Long, Integer or Double, so the Object's runtime type
        // depends on the column; "_id" maps to id.
        if (name.equalsIgnoreCase("_id")) {
            return id;
        } else if (name.equalsIgnoreCase("name")) {
            return this.name;
        } else if (name.equalsIgnoreCase("year")) {
            return year;
        } else if (name.equalsIgnoreCase("from_year")) {
            return fromYear;
        } else if (name.equalsIgnoreCase("to_year")) {
            return toYear;
        } else if (name.equalsIgnoreCase("circulation")) {
            return circulation;
        } else if (name.equalsIgnoreCase("description")) {
            return description;
        } else if (name.equalsIgnoreCase("duplicates")) {
            return duplicates;
        } else if (name.equalsIgnoreCase("nominali")) {
            return nominali;
        } else if (name.equalsIgnoreCase("width")) {
            return width;
        } else if (name.equalsIgnoreCase("height")) {
            return height;
        } else if (name.equalsIgnoreCase("buy_price")) {
            return buyPrice;
        } else if (name.equalsIgnoreCase("sale_price")) {
            return salePrice;
        } else if (name.equalsIgnoreCase("price")) {
            return price;
        } else if (name.equalsIgnoreCase("buy_date")) {
            return buyDate;
        } else if (name.equalsIgnoreCase("sale_date")) {
            return saleDate;
        } else if (name.equalsIgnoreCase("obverse")) {
            return obverse;
        } else if (name.equalsIgnoreCase("reverse")) {
            return reverse;
        } else if (name.equalsIgnoreCase("catalog_num")) {
            return catalogNum;
        } else if (name.equalsIgnoreCase("link")) {
            return link;
        } else if (name.equalsIgnoreCase("issue")) {
            return issue;
        } else if (name.equalsIgnoreCase("sign")) {
            return sign;
        } else if (name.equalsIgnoreCase("watermark")) {
            return watermark;
        } else if (col.name.equalsIgnoreCase("virtual1")) {
            // Only the first element of the array from buildLabelParts is used, with two empty
            // extra arguments.
            return AppSettings.buildLabelParts(this.name, year, "", "")[0];
        } else if (col.name.equalsIgnoreCase("virtual2")) {
			// Reads catalog.name here and safety.name below, so these columns show names only when
			// the referenced items were loaded with them; the id-only constructor passes nothing
			// but ids.
			return AppSettings.formatWithNote(catalog.name, catalogNum);
		} else if (col.name.equalsIgnoreCase("virtual3")) {
            return AppSettings.joinWords(catalogNum, safety.name);
		} else if (col.name.equalsIgnoreCase("virtual4")) {
			return obverse;
		} else if (col.name.equalsIgnoreCase("virtual5")) {
			return reverse;
		}

		// A basic column whose name matches nothing, such as a misspelled ColumnDef.name, yields
		// an empty string rather than an exception.
		return "";
	}
	
	@Override
	public String toString() {
		return name;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * This order is the wire format: CoinItem(Parcel) reads the same sequence, so a field added,
	 * removed or moved here must change there too. It differs from declaration order, e.g.
	 * nominali follows duplicates and the flags follow reverse.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(id);
		dest.writeString(name);
		dest.writeInt(year);
		dest.writeLong(fromYear);
		dest.writeLong(toYear);
		dest.writeLong(circulation);
		dest.writeString(description);
		dest.writeString(duplicates);
		dest.writeDouble(nominali);
		dest.writeDouble(width);
		dest.writeDouble(height);
        dest.writeDouble(buyPrice);
        dest.writeDouble(salePrice);
        dest.writeDouble(price);
		dest.writeLong(buyDate);
		dest.writeLong(saleDate);
		dest.writeString(obverse);
		dest.writeString(reverse);
		dest.writeInt(obverseIsLink ? 1 : 0);
		dest.writeInt(reverseIsLink ? 1 : 0);
		dest.writeString(catalogNum);
		dest.writeString(link);
		dest.writeString(issue);
		dest.writeString(sign);
		dest.writeString(watermark);
		// Nested items go last, each through its own Parcelable implementation, in an order the
		// Parcel constructor repeats exactly.
		dest.writeParcelable((Parcelable)album, flags);
		dest.writeParcelable((Parcelable)place, flags);
        dest.writeParcelable((Parcelable)rarity, flags);
		dest.writeParcelable((Parcelable)safety, flags);
		dest.writeParcelable((Parcelable)status, flags);
		dest.writeParcelable((Parcelable)catalog, flags);
		dest.writeParcelable((Parcelable)category, flags);
		dest.writeParcelable((Parcelable)country, flags);
		dest.writeParcelable((Parcelable)metal, flags);
		dest.writeParcelable((Parcelable)mint, flags);
		dest.writeParcelable((Parcelable)munit, flags);
	}
	
	/**
	 * Android looks up this public static field by name to rebuild CoinItem objects from a Parcel.
	 */
	public static final Parcelable.Creator<CoinItem> CREATOR = new CoinItemCreator();
	
	/**
	 * Each reference id is wrapped in a new item built from the id alone, so no names or
	 * descriptions are filled here.
	 */
	public CoinItem(long id, String name, int year, long fromYear, long toYear, long circulation,
			String description, String duplicates, double width, double height,
            double buyPrice, double salePrice, double price, long buyDate, long saleDate,
			String obverse, String reverse, long countryId, long munitId, long mintId, long categoryId,
            long metalId, long placeId, long rarityId, long safetyId, long statusId, long albumId, long catalogId,
			String catalogNum, String link, double nominali, String issue, String sign, String watermark,
            boolean obverseIsLink, boolean reverseIsLink) {
		super();
		this.id = id;
		this.name = name;
		this.year = year;
		this.fromYear = fromYear;
		this.toYear = toYear;
		this.circulation = circulation;
		this.description = description;
		this.duplicates = duplicates;
		this.width = width;
		this.height = height;
        this.buyPrice = buyPrice;
        this.salePrice = salePrice;
        this.price = price;
		this.buyDate = buyDate;
		this.saleDate = saleDate;
		this.obverse = obverse;
		this.reverse = reverse;
		this.obverseIsLink = obverseIsLink;
		this.reverseIsLink = reverseIsLink;
		this.country = new CountryItem(countryId);
		this.munit = new MunitItem(munitId);
		this.mint = new MintItem(mintId);
		this.category = new CategoryItem(categoryId);
        this.metal = new MetalItem(metalId);
		this.place = new PlaceItem(placeId);
        this.rarity = new RarityItem(rarityId);
        this.safety = new SafetyItem(safetyId);
		this.status = new StatusItem(statusId);
		this.album = new AlbumItem(albumId);
		this.catalog = new CatalogItem(catalogId);
		this.catalogNum = catalogNum;
		this.link = link;
		this.nominali = nominali;
		this.issue = issue;
        this.sign = sign;
        this.watermark = watermark;
	}
	
	/**
	 * Expects a cursor already on a row of a query that joins the related tables; related names
	 * are read from columns whose keys come from each table's helper, such as AlbumStore.albumKey,
	 * so the query's aliases must match those helpers.
	 */
	public CoinItem(Cursor cursor) {
		this.id = DatabaseManager.getLong(cursor, "_id");
		this.name = DatabaseManager.getString(cursor, "name");
		this.year = DatabaseManager.getInt(cursor, "year");
		this.fromYear = DatabaseManager.getLong(cursor, "from_year");
		this.toYear = DatabaseManager.getLong(cursor, "to_year");
		this.circulation = DatabaseManager.getLong(cursor, "circulation");
		this.description = DatabaseManager.getString(cursor, "description");
		this.duplicates = DatabaseManager.getString(cursor, "duplicates");
		this.nominali = DatabaseManager.getDouble(cursor, "nominali");
		this.width = DatabaseManager.getDouble(cursor, "width");
		this.height = DatabaseManager.getDouble(cursor, "height");
        this.buyPrice = DatabaseManager.getDouble(cursor, "buy_price");
        this.salePrice = DatabaseManager.getDouble(cursor, "sale_price");
        this.price = DatabaseManager.getDouble(cursor, "price");
		this.buyDate = DatabaseManager.getLong(cursor, "buy_date");
		this.saleDate = DatabaseManager.getLong(cursor, "sale_date");
		this.obverse = DatabaseManager.getString(cursor, "obverse");
		this.reverse = DatabaseManager.getString(cursor, "reverse");
		this.album = new AlbumItem(DatabaseManager.getLong(cursor, "album"),
				DatabaseManager.getString(cursor, AlbumStore.albumKey("name")),
				DatabaseManager.getString(cursor, AlbumStore.albumKey("img")));
        // Country must be built before monetary unit and mint, which copy its id, name and
        // description; moving it below them would dereference a null country.
        this.country = new CountryItem(DatabaseManager.getLong(cursor, "country"),
				DatabaseManager.getString(cursor, CountryTable.withCountryPrefix("name")),
				DatabaseManager.getString(cursor, CountryTable.withCountryPrefix("description")));
		this.safety = new SafetyItem(DatabaseManager.getLong(cursor, "safety"),
				DatabaseManager.getString(cursor, SafetyTable.tableNameOf("name")),
				DatabaseManager.getString(cursor, SafetyTable.tableNameOf("name_long")));
		this.metal = new MetalItem(DatabaseManager.getLong(cursor, "metal"),
				DatabaseManager.getString(cursor, MetalTable.tableName("name")),
				DatabaseManager.getString(cursor, MetalTable.tableName("short_name")));
		this.place = new PlaceItem(DatabaseManager.getLong(cursor, "place"),
				DatabaseManager.getString(cursor, PlaceTable.placeKey("name")));
		this.catalog = new CatalogItem(DatabaseManager.getLong(cursor, "catalog"),
				DatabaseManager.getString(cursor, CatalogDatabase.catalogKey("name")));
		this.status = new StatusItem(DatabaseManager.getLong(cursor, "status"),
				DatabaseManager.getString(cursor, StatusTable.getStatusKey("name")));
		this.category = new CategoryItem(DatabaseManager.getLong(cursor, "category"),
				DatabaseManager.getString(cursor, CategoryTable.categoryKey("name")));
		// The monetary unit's third argument is a fixed empty string, not a cursor value.
		this.munit = new MunitItem(DatabaseManager.getLong(cursor, "munit"),
				DatabaseManager.getString(cursor, MunitDatabase.prefixedAlias("name")),
				"",
                this.country.id, this.country.name, this.country.description);
		this.mint = new MintItem(DatabaseManager.getLong(cursor, "mint"),
				DatabaseManager.getString(cursor, MintTable.withMintPrefix("name")),
                this.country.id, this.country.name, this.country.description);
		// Rarity gets only its id here; no joined rarity name is read, unlike the other
		// references.
		this.rarity = new RarityItem(DatabaseManager.getLong(cursor, "rarity"));
		this.catalogNum = DatabaseManager.getString(cursor, "catalog_num");
		this.link = DatabaseManager.getString(cursor, "link");
		this.issue = DatabaseManager.getString(cursor, "issue");
        this.sign = DatabaseManager.getString(cursor, "sign");
        this.watermark = DatabaseManager.getString(cursor, "watermark");
		// Only a stored 1 sets the flag; 0 or any other number leaves it false.
		this.obverseIsLink = DatabaseManager.getInt(cursor, "obverse_is_link") == 1;
		this.reverseIsLink = DatabaseManager.getInt(cursor, "reverse_is_link") == 1;
	}
	
	/**
	 * Mirrors writeToParcel field for field. Each nested item is read with its own class's loader
	 * so Android can resolve that class and its CREATOR.
	 */
	public CoinItem(Parcel in) {
		id = in.readLong();
		name = in.readString();
		year = in.readInt();
		fromYear = in.readLong();
		toYear = in.readLong();
		circulation = in.readLong();
		description = in.readString();
		duplicates = in.readString();
		nominali = in.readDouble();
		width = in.readDouble();
		height = in.readDouble();
        buyPrice = in.readDouble();
        salePrice = in.readDouble();
        price = in.readDouble();
		buyDate = in.readLong();
		saleDate = in.readLong();
		obverse = in.readString();
		reverse = in.readString();
		obverseIsLink = (in.readInt() == 1) ? true : false;
		reverseIsLink = (in.readInt() == 1) ? true : false;
		catalogNum = in.readString();
		link = in.readString();
		issue = in.readString();
        sign = in.readString();
        watermark = in.readString();
		album = in.readParcelable(AlbumItem.class.getClassLoader());
		place = in.readParcelable(PlaceItem.class.getClassLoader());
        rarity = in.readParcelable(RarityItem.class.getClassLoader());
		safety = in.readParcelable(SafetyItem.class.getClassLoader());
		status = in.readParcelable(StatusItem.class.getClassLoader());
		catalog = in.readParcelable(CatalogItem.class.getClassLoader());
		category = in.readParcelable(CategoryItem.class.getClassLoader());
		country = in.readParcelable(CountryItem.class.getClassLoader());
		metal = in.readParcelable(MetalItem.class.getClassLoader());
		mint = in.readParcelable(MintItem.class.getClassLoader());
		munit = in.readParcelable(MunitItem.class.getClassLoader());
	}
}
