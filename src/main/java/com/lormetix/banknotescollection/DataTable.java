/*
 * Base for table definitions that build a SQL SELECT from a base query, a where clause and an
 * order clause, and that also supply schema statements and seed rows. Subclasses set these parts
 * in the init hooks the constructor calls; each setter that changes a part rebuilds fullQuery at
 * once. The filter and sort objects stay the same instances and are updated through copyFrom.
 */
package com.lormetix.banknotescollection;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class DataTable {
  private FilterItem filter;
  private SortItemList sort;
  private int code = -1;
  private String baseQuery = "";
  private String whereClause = "";
  private String orderClause = "";
  private String fullQuery = "";
  Context context;

  public DataTable(Context contextArg) {
    context = contextArg;
    filter = new FilterItem(context, 0L);
    sort = new SortItemList();

    // These hooks run inside this constructor, before a subclass's own field initialisers and
    // constructor body.
    initFields();
    initFilters();
    initSort();
    initQuery();
  }

  /**
   * Pairs columns[n] with row[n]: a shorter row throws, extra row entries are ignored, and a
   * repeated column keeps its last value.
   */
  public HashMap<String, String> toMap(String[] columns, String[] row) {
    HashMap<String, String> output = new HashMap<>();

    for (int n = 0; n < columns.length; n++) {
      output.put(columns[n], row[n]);
    }

    return output;
  }

  /**
   * Base "SELECT x FROM t", where "a=1" and order "b" give "SELECT x FROM t WHERE a=1 ORDER BY b";
   * an empty or null base gives an empty query whatever the clauses hold.
   */
  private void buildQuery() {
    if (baseQuery != null && baseQuery.length() > 0) {
      fullQuery = baseQuery;

      if (whereClause != null && whereClause.length() > 0) {
        fullQuery += " WHERE " + whereClause;
      }

      if (orderClause != null && orderClause.length() > 0) {
        fullQuery += " ORDER BY " + orderClause;
      }
    } else {
      fullQuery = "";
    }
  }

  public abstract String tableName();

  public abstract String idColumn();

  protected abstract void initSort();

  protected abstract void initFilters();

  protected abstract void initFields();

  protected abstract void initQuery();

  public abstract String[] createStatements();

  public abstract ArrayList<HashMap<String, String>> buildSeedRows();

  public void setBaseQuery(String query) {
    baseQuery = query;

    buildQuery();
  }

  public void setWhereClause(String where) {
    whereClause = where;

    buildQuery();
  }

  public void setFilter(FilterItem newFilter) {
    filter.copyFrom(newFilter);
    setWhereClause(newFilter.buildWhereClause());
  }

  public FilterItem getFilter() {
    return filter;
  }

  public void setSort(SortItemList newSort) {
    sort.copyFrom(newSort);
    orderClause = sort.toCsv();

    buildQuery();
  }

  public SortItemList getSort() {
    return sort;
  }

  /**
   * The key is parsed into the sort list, and the order clause is regenerated from that list.
   */
  public void setSortKey(String key) {
    sort.parse(key);
    orderClause = sort.toCsv();

    buildQuery();
  }

  public String getOrderClause() {
    return orderClause;
  }

  /**
   * The table's code: its loader id and the key of its reload flag.
   */
  public void setCode(int code) {
    this.code = code;
  }

  /**
   * Stays -1 until setCode is called.
   */
  public int getCode() {
    return code;
  }

  public String getBaseQuery() {
    return baseQuery;
  }

  public String getFullQuery() {
    return fullQuery;
  }
}
