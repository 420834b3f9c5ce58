/*
 * Defines the "safety" grade table: its schema with a position index, a listing query sorted by
 * position, and four seed rows. The hooks for fields, filters and sort are empty. All query set-up
 * happens in initQuery, which the DataTable constructor calls.
 */
package com.lormetix.banknotescollection;

import android.content.Context;
import android.content.res.Resources;

import java.util.ArrayList;
import java.util.HashMap;

public class SafetyTable
extends DataTable {

  public SafetyTable(Context context) {
    super(context);
  }

  @Override
  public String tableName() {
    return "safety";
  }

  /**
   * Only prefixes the alias, so "x" gives "safety_x".
   */
  public static String tableNameOf(String alias) {
    return "safety_" + alias;
  }

  @Override
  public String idColumn() {
    return "_id";
  }

  @Override
  public void initFields() {
  }

  @Override
  public void initFilters() {
  }

  @Override
  public void initSort() {
  }

  @Override
  public void initQuery() {
    // Each setter rebuilds the full query; with the where clause empty, the result is the base
    // plus an ORDER BY built from the parsed sort key.
    setBaseQuery("SELECT A1._id, A1.position, A1.name, A1.name_long FROM safety A1");
    setSortKey("A1.position");
    setWhereClause("");
  }

  @Override
  public String[] createStatements() {
    return new String[] {
        "CREATE TABLE safety (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, name_long TEXT, position INTEGER);",
        "CREATE INDEX idx_safety_position ON safety (position)"
    };
  }

  @Override
  public ArrayList<HashMap<String, String>> buildSeedRows() {
    ArrayList<HashMap<String, String>> fields = new ArrayList<>();
    // Seed arrays line up with these columns by index: short name, localized long name, position.
    String[] columns = { "name", "name_long", "position" };

    Resources r = context.getResources();
    String[] f = {
        "F",
        r.getString(R.string.safety_f),
        "1"
    };
    String[] vf = {
        "VF",
        r.getString(R.string.safety_vf),
        "2"
    };
    String[] xf = {
        "XF",
        r.getString(R.string.safety_xf),
        "3"
    };
    String[] unc = {
        "UNC",
        r.getString(R.string.safety_unc),
        "4"
    };

    // Positions 1 to 4 give the order F, VF, XF, UNC that the listing query sorts by.
    fields.add(toMap(columns, f));
    fields.add(toMap(columns, vf));
    fields.add(toMap(columns, xf));
    fields.add(toMap(columns, unc));

    return fields;
  }
}
