/*
 * Builds the statistics grid. On a background thread it reads the grouping and statistic settings
 * from shared preferences and wraps the coin table's current full query in an aggregate query
 * grouped by up to two levels. It turns each result row into a StatSelection in activity.statRows,
 * adding a subtotal per level-1 group when two levels are used and a grand total when any grouping
 * is used. onPreExecute shows a blocking progress dialog. onPostExecute adds a header row plus one
 * table row per StatSelection to activity.statTable, then closes the dialog.
 */
package com.lormetix.banknotescollection;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.widget.TableRow;

import com.lormetix.common.AppUtils;
import com.lormetix.common.DateUtils;
import com.lormetix.common.FileUtils;

import java.util.ArrayList;
import java.util.List;

// Asynchronous task used internally to load statistics data
class StatLoadTask extends AsyncTask<Void, Void, Void> {
    // Aggregate function codes of the statistic columns
    private static final int ITEM_AVERAGE = 0;
    private static final int ITEM_SUM = 1;
    private static final int ITEM_MIN = 2;
    private static final int ITEM_MAX = 3;

    final StatActivity activity;
    private GroupItemList group1;
    private GroupItemList group2;
    /**
     * This is the number of aggregate columns per row: one per selected statistic function plus
     * the closing count column. It sizes the values of every StatSelection.
     */
    private int columnCount;
    /**
     * Set in doInBackground and read again in onPostExecute to decide which label columns to draw.
     */
    private boolean hasGroup1;
    private boolean hasGroup2;
    /**
     * Kept so onPostExecute can label the header in the same order in which the query selects the
     * aggregates.
     */
    private StatItemList statCollection;
    private ProgressDialog progressDialog;
    private Context context;

    StatLoadTask(StatActivity activity) {
        super();
        this.activity = activity;
        context = activity;
    }

    /**
     * Results go to activity.statRows, and to activity.rarityCatalog when needed, both of which
     * onPostExecute reads afterwards.
     */
    protected Void doInBackground(Void... args) {
        String select, from, fullQuery, group1Str, group2Str, statStr;
        Cursor cursor;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

        // An empty default means the grouping level or the statistic list is not set.
        group1Str = prefs.getString("statGroup1", "");
        FileUtils.logDebug("statGroup1: " + group1Str);
        group2Str = prefs.getString("statGroup2", "");
        FileUtils.logDebug("statGroup2: " + group2Str);
        statStr = prefs.getString("statString", "");
        FileUtils.logDebug("statString: " + statStr);

        CoinTable table = (CoinTable) activity.bcHelper.findTable("coin");

        hasGroup1 = !group1Str.isEmpty();
        hasGroup2 = !group2Str.isEmpty();

        group1 = new GroupItemList();
        group2 = new GroupItemList();

        // With only the second grouping set, it is used as the first one
        if (!hasGroup1 && hasGroup2) {
            // After this swap hasGroup2 can only be true when hasGroup1 is, which the query
            // building and the row loops rely on.
            hasGroup1 = true;
            group1Str = group2Str;
            hasGroup2 = false;
            group2Str = new String("");
        }

        // A list that is not set stays empty, so its size, gc1 or gc2, is 0 and its label loop
        // below does nothing.
        if (hasGroup1) group1.parseList(group1Str);
        FileUtils.logDebug("group1: " + group1.joinValues());
        if (hasGroup2) group2.parseList(group2Str);
        FileUtils.logDebug("group2: " + group2.joinValues());

        // Element 0 is compared below with each group column's position. A non-negative value in
        // either list means a rarity column is grouped, so the rarity catalog is loaded to turn
        // stored ids into names.
        int[] group1RarityIndices = group1.findRarityIndices();
        int[] group2RarityIndices = group2.findRarityIndices();
        if (group1RarityIndices[0] >= 0 || group2RarityIndices[0] >= 0) {
            activity.rarityCatalog = new RarityCatalog(context);
        }

        statCollection = new StatItemList();
        statCollection.parseItems(statStr);
        // fillStatValues completes the parsed items from the coin table. Each item's extra is then
        // spliced into the SQL as the aggregated expression, and its four flags choose which
        // functions are output.
        table.fillStatValues(statCollection);
        FileUtils.logDebug("stat: " + statCollection.toSerializedString());

        // Prepare "select" expression
        select = "";
        from = "";
        // Starts at 1 for the trailing count column, and each selected function adds one.
        columnCount = 1;

        List<FieldType> selectedFieldTypes = new ArrayList<FieldType>();
        List<Integer> selectedFunctions = new ArrayList<Integer>();
        List<Integer> selectedDecimals = new ArrayList<Integer>();
        // For each item the functions are emitted in the fixed order average, sum, minimum,
        // maximum. The field type, function and fragment lists grow in step, so index i always
        // describes aggregate column i. Each fragment ends with a comma because the count column
        // is appended last.
        for (StatItem statItem : statCollection.getItems()) {
            if (statItem.isSecondary) {
                columnCount++;
                selectedFieldTypes.add(statItem.type);
                // An average is fetched as a SUM and divided by the count later, so subtotals and
                // totals can divide their combined sum by their combined count. With duplicates
                // shown, each value is weighted by its duplicates count.
                selectedFunctions.add(ITEM_AVERAGE);

                if (CoinTable.showDuplicates) {
                    select += "SUM(" + "duplicates" +
                                "*" + statItem.extra + "),";
                } else {
                    select += "SUM(" + statItem.extra + "),";
                }
            }
            if (statItem.isPrimary) {
                columnCount++;
                selectedFieldTypes.add(statItem.type);
                selectedFunctions.add(ITEM_SUM);

                // The duplicates column itself is summed plainly, since weighting it by itself
                // would square it.
                if (CoinTable.showDuplicates && statItem.extra.equals("duplicates") == false) {
                    select += "SUM(" + "duplicates" +
                                "*" + statItem.extra + "),";
                } else {
                    select += "SUM(" + statItem.extra + "),";
                }
            }
            if (statItem.isTertiary) {
                columnCount++;
                selectedFieldTypes.add(statItem.type);
                selectedFunctions.add(ITEM_MIN);
                // Minimum and maximum are never weighted by duplicates.
                select += "MIN(" + statItem.extra + "),";
            }
            if (statItem.isQuaternary) {
                columnCount++;
                selectedFieldTypes.add(statItem.type);
                selectedFunctions.add(ITEM_MAX);
                select += "MAX(" + statItem.extra + "),";
            }
        }
        // The closing count column is summed into subtotals and totals like any other sum, and it
        // uses the quantity field type for its decimals.
        selectedFunctions.add(ITEM_SUM);
        // Added for the count size
        selectedFieldTypes.add(FieldType.ftQuantity);
        // Decimals are resolved once per column from its field type, which relies on
        // selectedFieldTypes holding exactly columnCount entries.
        for (int i = 0; i < columnCount; i++) {
            selectedDecimals.add(activity.decimalsFor(selectedFieldTypes.get(i)));
        }
        // With duplicates shown, the count is the sum of duplicates rather than the number of
        // rows. It is the only fragment without a trailing comma.
        if (CoinTable.showDuplicates) {
            select += "SUM(" + "duplicates" + ")";
        } else {
            select += "COUNT(1)";
        }

        // The coin table's full query, with whatever where clause and sort it currently holds,
        // becomes a subquery, so the statistics cover exactly the rows it returns.
        fullQuery = table.getFullQuery();

        String nested = "(" + fullQuery + ")", nestedSelectList = select;

        // For example, group1Str "country" and one sum item x give SELECT country,SUM(x),COUNT(1)
        // FROM (full query) GROUP BY country ORDER BY country. The group expressions come first in
        // the cursor, then the aggregates, with the count last.
        if (hasGroup1) {
            if (hasGroup2) {
                select = "SELECT " + group1Str + "," + group2Str;
                from += " , ";
                from += nestedSelectList;
                from += " FROM ";
                from += nested;
                from += " GROUP BY " + group1Str;
                from += "," + group2Str;
                from += " ORDER BY " + group1Str;
                from += ", " + group2Str;
            } else {
                select = "SELECT " + group1Str;
                from += ",";
                from += nestedSelectList;
                from += " FROM ";
                from += nested;
                from += " GROUP BY " + group1Str;
                from += " ORDER BY " + group1Str;
            }
        } else {
            // Without grouping, the query returns one row of overall aggregates, and no subtotal
            // or total row is added later.
            select = "SELECT ";
            select += nestedSelectList;
            from += " FROM ";
            from += nested;
        }

        String query = select + from;

        cursor = activity.bcHelper.rawQuery(query);
        // Array of StatSelection
        activity.statRows = new ArrayList<StatSelection>();
        // Fill them
        int rowCount = 0, gc1 = 0, gc2 = 0;
        // A key2Row of 1 means the current row opens a new level-1 group, so the open subtotal is
        // closed and a new one started. It begins at 1 so the first row always opens a group.
        int key2Row = 1;
        gc1 = group1.size();
        gc2 = group2.size();

        FileUtils.logDebug(query);

        StatSelection gridRow;
        StatSelection groupRow = null;
        // totalRow and each groupRow are summary rows. Only subtotals get level-1 names copied in
        // below, which is how onPostExecute tells the grand total apart by a null first name.
        StatSelection totalRow = new StatSelection(
                gc1, gc2, columnCount, selectedFunctions, selectedDecimals, true);
        // This placeholder is replaced by the last stored row before it is ever compared.
        StatSelection prevGridRow = new StatSelection(
                gc1, gc2, columnCount, selectedFunctions, selectedDecimals, false);

        if (cursor.moveToFirst()) {
            // total sums the counts within the current level-1 group, and count holds the current
            // row's count column.
            int total = 0, count;
            // Traverse result rows
            do {
                gridRow = new StatSelection(
                        gc1, gc2, columnCount, selectedFunctions, selectedDecimals, false);
                if (hasGroup2 && activity.statRows.size() > 0) {
                    // At this point the last stored entry is the previous data row, because a
                    // subtotal is always added before the data row of the same pass.
                    prevGridRow = activity.statRows.get(activity.statRows.size() - 1);
                    key2Row = 0;
                }

                // Load group1 items
                for (int i = 0; i < gc1; i++) {
                    // Null values show as "-" and are kept. Rarity ids become rarity names, and
                    // buy or sale dates are read again as dates and formatted.
                    gridRow.level1Names[i] = DatabaseManager.getStringOrDash(cursor, i);
                    if (!gridRow.level1Names[i].equals("-")) {
                        if (group1RarityIndices[0] == i) {
                            gridRow.level1Names[i] = activity.rarityCatalog.findRarity(
                                Long.parseLong(gridRow.level1Names[i])).name;
                        } else if (
                            (group1.get(i).value.equalsIgnoreCase("buy_date") ||
                                group1.get(i).value.equalsIgnoreCase("sale_date"))
                            && !gridRow.level1Names[i].isEmpty() && !gridRow.level1Names[i].equals("-")) {
                            gridRow.level1Names[i] = DateUtils.formatDate(
                                DatabaseManager.getDateAt(cursor, i));
                        }
                    }
                    // Any level-1 column that differs, ignoring case, from the previous data row
                    // marks the start of a new group.
                    if (hasGroup2 && key2Row == 0 &&
                        !gridRow.level1Names[i].equalsIgnoreCase(prevGridRow.level1Names[i])) {
                        key2Row = 1;
                    }
                }
                // Load group2 items
                for (int i = 0; i < gc2; i++) {
                    // Level-2 values start right after the gc1 level-1 columns.
                    gridRow.level2Names[i] = DatabaseManager.getStringOrDash(cursor, i + gc1);
                    if (!gridRow.level2Names[i].equals("-")) {
                        if (group2RarityIndices[0] == i) {
                            gridRow.level2Names[i] = activity.rarityCatalog
                                .findRarity(Long.parseLong(gridRow.level2Names[i])).name;
                        } else if (
                            (group2.get(i).value.equalsIgnoreCase("buy_date") ||
                                group2.get(i).value.equalsIgnoreCase("sale_date"))
                            && !gridRow.level2Names[i].isEmpty() && !gridRow.level2Names[i]
                            .equals("-")) {
                            gridRow.level2Names[i] = DateUtils.formatDate(
                                DatabaseManager.getDateAt(cursor, i + gc1));
                        }
                    }
                }

                if (hasGroup2) {
                    if (key2Row == 1) {
                        // This closes the previous group's subtotal. Its average columns hold
                        // summed SUM values and are divided by the group's total count, while
                        // sums, minimums and maximums are kept. For example, rows with sums 10 and
                        // 20 and counts 2 and 3 show averages 5 and about 6.67, but the subtotal
                        // shows 30 / 5 = 6. Nothing is closed before the first row.
                        if (activity.statRows.size() > 0) {
                            for (int i = 0; i < columnCount; i++) {
                                // If average
                                if (selectedFunctions.get(i) == ITEM_AVERAGE) {
                                    groupRow.values[i] =
                                        total > 0 ? activity.roundTo(groupRow.values[i] / total,
                                            selectedDecimals.get(i)) : 0;
                                } else if (selectedFunctions.get(i) == ITEM_MIN) {
                                    // Do nothing
                                    groupRow.values[i] = groupRow.values[i];
                                } else if (selectedFunctions.get(i) == ITEM_MAX) {
                                    // Do nothing
                                    groupRow.values[i] = groupRow.values[i];
                                }
                            }
                            activity.statRows.add(groupRow);
                        }
                        // The new subtotal takes the level-1 names of the row that opens the
                        // group, and its counting restarts from zero.
                        groupRow = new StatSelection(
                                gc1, gc2, columnCount, selectedFunctions, selectedDecimals, true);
                        System.arraycopy(gridRow.level1Names, 0, groupRow.level1Names, 0, gc1);
                        total = 0;
                    }
                }
                // Buffers the count value
                count = cursor.getInt(columnCount + gc1 + gc2 - 1);

                // total feeds the open subtotal's averages, and rowCount feeds the grand total's
                // averages.
                total = total + count;
                rowCount += count;
                for (int i = 0; i < columnCount; i++) {
                    // flValue1 is the scaled aggregate as returned by the cursor. A data row's
                    // average divides it by this row's count, but subtotals and the total
                    // accumulate the undivided value and divide at the end.
                    float flValue1 = activity.scaleToDigits(
                        cursor.getFloat(i + gc1 + gc2), selectedDecimals.get(i));
                    if (selectedFunctions.get(i) == ITEM_AVERAGE) {
                        gridRow.values[i] = count > 0 ? activity.scaleToDigits(
                            cursor.getFloat(i + gc1 + gc2) / count,
                            selectedDecimals.get(i)) : 0;
                    } else {
                        gridRow.values[i] = flValue1;
                    }
                    // If group1 exists
                    if (hasGroup1) {
                        // And group2 exists
                        if (hasGroup2) {
                            if (selectedFunctions.get(i) == ITEM_MIN) {
                                // flags[i] marks a minimum not yet set, so the first value is
                                // taken whatever it is. Maximums compare only with the current
                                // value.
                                if (groupRow.flags[i] ||
                                    groupRow.values[i] > flValue1) {
                                    groupRow.values[i] = flValue1;
                                }
                                groupRow.flags[i] = false;
                            } else if (selectedFunctions.get(i) == ITEM_MAX) {
                                if (groupRow.values[i] < flValue1) {
                                    groupRow.values[i] = flValue1;
                                }
                            } else {
                                // Sums values for group by
                                groupRow.values[i] += flValue1;
                            }
                        }
                        // For summary row
                        if (selectedFunctions.get(i) == ITEM_MIN) {
                            if (totalRow.flags[i] ||
                                totalRow.values[i] > flValue1) {
                                totalRow.values[i] = flValue1;
                            }
                            totalRow.flags[i] = false;
                        } else if (selectedFunctions.get(i) == ITEM_MAX) {
                            if (totalRow.values[i] < flValue1) {
                                totalRow.values[i] = flValue1;
                            }
                        } else {
                            // Sum and average columns, including the count column, accumulate
                            // here.
                            totalRow.values[i] += flValue1;
                        }
                    }
                }
                activity.statRows.add(gridRow);
                FileUtils.logDebug(gridRow.toString());
            } while (cursor.moveToNext());
            // Now adds totals
            if (hasGroup1) {
                // After the last row, the still open subtotal is closed the same way and added
                // before the grand total.
                if (hasGroup2) {
                    for (int i = 0; i < columnCount; i++) {
                        // If average
                        if (selectedFunctions.get(i) == ITEM_AVERAGE) {
                            groupRow.values[i] =
                                total > 0 ? activity.roundTo(groupRow.values[i] / total,
                                    selectedDecimals.get(i)) : 0;
                        } else if (selectedFunctions.get(i) == ITEM_MIN) {
                            // Do nothing
                            groupRow.values[i] = groupRow.values[i];
                        } else if (selectedFunctions.get(i) == ITEM_MAX) {
                            // Do nothing
                            groupRow.values[i] = groupRow.values[i];
                        }
                    }
                    activity.statRows.add(groupRow);
                }
                for (int i = 0; i < columnCount; i++) {
                    if (selectedFunctions.get(i) == ITEM_AVERAGE) {
                        // Grand total averages divide the summed values by rowCount, the count
                        // over all rows.
                        totalRow.values[i] = rowCount > 0 ? activity.roundTo(
                            totalRow.values[i] / rowCount, selectedDecimals.get(i)) : 0;
                    } else if (selectedFunctions.get(i) == ITEM_MIN) {
                        totalRow.values[i] = totalRow.values[i];
                    } else if (selectedFunctions.get(i) == ITEM_MAX) {
                        // Do nothing
                        totalRow.values[i] = totalRow.values[i];
                    }
                }
                // The total row is appended last, so it is drawn at the bottom of the grid.
                activity.statRows.add(totalRow);
            }
        }
        cursor.close();
        return null;
    }

    @Override
    protected void onPreExecute() {
        // The dialog is indeterminate and cannot be cancelled, so the user waits until
        // onPostExecute closes it.
        progressDialog = new ProgressDialog(context);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(
                activity.getResources().getString(R.string.load_data_message));
        progressDialog.show();
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);

        TableRow tableRow;
        // The header row holds a label column for each grouping level present, then one cell per
        // function in the same order the query emitted them, then the count.
        tableRow = new TableRow(context);

        if (hasGroup1) {
            activity.addStatCell(context, tableRow,
                    activity.getResources().getString(R.string.level1), true, false, false);
        }
        if (hasGroup2) {
            activity.addStatCell(context, tableRow,
                    activity.getResources().getString(R.string.level2), true, false, false);
        }
        String statAverage = activity.getResources().getString(R.string.stat_avg);
        String statSum = activity.getResources().getString(R.string.stat_sum);
        String statMin = activity.getResources().getString(R.string.stat_min);
        String statMax = activity.getResources().getString(R.string.stat_max);

        for (StatItem statItem : statCollection.getItems()) {
            if (statItem.isSecondary) {
                activity.addStatCell(context, tableRow," " + statAverage + " \n "
                        + statItem.name + " ",true, false, false);
            }
            if (statItem.isPrimary) {
                activity.addStatCell(context, tableRow," " + statSum + " \n "
                        + statItem.name + " ",true, false, false);
            }
            if (statItem.isTertiary) {
                activity.addStatCell(context, tableRow," " + statMin + " \n "
                        + statItem.name + " ", true, false, false);
            }
            if (statItem.isQuaternary) {
                activity.addStatCell(context, tableRow," " + statMax + " \n "
                        + statItem.name + " ", true, false, false);
            }
        }
        activity.addStatCell(context, tableRow,
                activity.getResources().getString(R.string.stat_count), true, false, false);
        tableRow.setBackgroundResource(
                AppUtils.getThemeResourceId(activity, R.attr.rect_resource_src));
        activity.statTable.addView(tableRow);

        // rows counts level-1 groups, rows2 counts all data rows, and groupRows counts the data
        // rows in the current level-1 group. Summary rows show these counts in their label cells.
        int rows = 0, rows2 = 0, groupRows = 0;
        for (StatSelection statSel : activity.statRows) {
            TableRow tr;
            tr = new TableRow(context);
            // Creates text view with first selected expression text
            if (hasGroup1) {
                // The total row shows the groups counted so far. With one level, rows counts the
                // data rows, which are the groups. With two levels, rows counts subtotal rows and
                // is incremented after each summary row is drawn.
                if (statSel.isSummary && statSel.level1Names[0]==null) {
                    activity.addStatCell(context, tr,String.valueOf(rows),true, false, true);
                } else {
                    activity.addStatCell(context, tr,statSel.getLevel1Text(),
                            true, false, true);
                    if (!hasGroup2) {
                        rows += 1;
                    }
                }
            }
            // Creates text view with second selected expression text
            if (hasGroup2) {
                // A subtotal row shows its group's data-row count and then resets it, while the
                // total row shows the count of all data rows.
                if (statSel.isSummary) {
                    if (statSel.isSummary && statSel.level1Names[0] == null) {
                        activity.addStatCell(context, tr,String.valueOf(rows2),
                            true, false, true);
                    } else {
                        activity.addStatCell(context, tr,
                            String.valueOf(groupRows), true, false, true);
                    }
                    groupRows = 0;
                } else {
                    rows2 += 1;
                    groupRows += 1;
                    activity.addStatCell(context, tr,statSel.getLevel2Text(),
                            true, false, true);
                }
            }
            for (int i = 0; i < statSel.values.length; i++) {
                // Each value is formatted with its column's decimals, and the row's summary flag
                // is passed on to addStatCell.
                String lbl = activity.formatValue(statSel.values[i], statSel.decimals.get(i));
                activity.addStatCell(context, tr, " " + lbl + " ", false, true,
                        statSel.isSummary);
            }
            if (statSel.isSummary) {
                // Summary rows get the same themed background as the header.
                tr.setBackgroundResource(AppUtils.getThemeResourceId(
                        activity, R.attr.rect_resource_src));
                if (hasGroup2) rows += 1;
            }
            // Appends row to table
            activity.statTable.addView(tr);
        }
        if (progressDialog != null) {
            // Closes the dialog opened in onPreExecute.
            progressDialog.hide();
            progressDialog.dismiss();
        }
    }
}
