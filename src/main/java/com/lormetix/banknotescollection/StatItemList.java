/*
 * Ordered list of StatItem objects that converts to and from comma-joined text built from each
 * item's flag string. parseItems rebuilds the list from such text. updateItems merges flags from
 * the text into existing items matched by extra. toSerializedString writes the list back out.
 */
package com.lormetix.banknotescollection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class StatItemList
{
	private List<StatItem> items=new ArrayList<>();

	public List<StatItem> getItems()
	{
		return items;
	}

	String toSerializedString()
	{
		// Object to string

		String sValue = "";
		// Items with an empty flag string are skipped. Each kept item gets a leading comma, and
		// the first comma is stripped at the end; for example, flags "a", "" and "b" give "a,b".
		for (int i = 0; i < items.size(); i++)
		{
			String sFlag = getItem(i).toFlagString();
			if ( ! sFlag.isEmpty() ) {
				sValue += "," + sFlag;
			}
		}

		if (!sValue.isEmpty())	{ sValue = sValue.substring(1); }

		return sValue;
	}

	void updateItems(String sValue)
	{
		// string to Object
		// get new settings

		sValue = sValue.trim();
		// Empty or blank input leaves every current flag unchanged.
		if (sValue.isEmpty()) { return; }

		int c;
		String tValue;

		// The loop stops when there is no comma or the comma is at index 0, so the rest of the
		// text is then handled as one final piece. Each piece updates only the first item whose
		// extra matches, ignoring case, and pieces with no match are dropped.
		while ( (c=sValue.indexOf(",")) > 0 )
		{
			tValue = sValue.substring(0, c).trim();
			sValue = sValue.substring(c+1).trim();

			StatItem tItem = new StatItem();
			tItem.loadFlags(tValue);

			for (StatItem item : items) 
			{
				if ( item.extra.equalsIgnoreCase(tItem.extra) ) 
				{
					item.isSecondary=tItem.isSecondary;
					item.isPrimary=tItem.isPrimary;
					item.isTertiary=tItem.isTertiary;
					item.isQuaternary=tItem.isQuaternary;
					break;
				}
			}
		} 

		// The text after the last comma is handled the same way as the pieces in the loop.
		StatItem tItem = new StatItem();
		tItem.loadFlags(sValue);

		for (StatItem item : items) 
		{
			if ( item.extra.equalsIgnoreCase(tItem.extra) ) 
			{
				item.isSecondary=tItem.isSecondary;
				item.isPrimary=tItem.isPrimary;
				item.isTertiary=tItem.isTertiary;
				item.isQuaternary=tItem.isQuaternary;
				break;
			}
		}

	}

	public void addItem(StatItem item)
	{
		items.add(item);
	}

	public StatItem getItem(int index)
	{
		return items.get(index);
	}

	void parseItems(String sValue)
	{
		sValue = sValue.trim();
		// The list is cleared first, so blank input leaves it empty.
		items.clear();

		if (sValue.isEmpty()) { return; }

		int c;
		String tValue;

		// Each comma-separated piece becomes a new item; for example, "a, b,c" gives items loaded
		// from "a", "b" and "c".
		while ((c = sValue.indexOf(",")) > 0)
		{
			if ( (c = sValue.indexOf(",")) > 0) {
				tValue = sValue.substring(0, c).trim();
				sValue = sValue.substring(c+1).trim();
			}
			else {
				tValue = sValue.trim();
			}
			items.add(new StatItem());
			getItem(items.size()-1).loadFlags(tValue);
		}
		// For non-blank input, the text after the last comma always becomes one more item.
		items.add(new StatItem());
		getItem(items.size()-1).loadFlags(sValue);
	}

	/**
	 * Unlike updateItems, this match is case-sensitive. Returns -1 when no item's extra equals
	 * column.
	 */
	int indexOfItem(String column)
	{
		for (int i = 0; i < items.size(); i++)
		{
			StatItem item = getItem(i);
			if ( item.extra.equals(column) ) {
				return i;
			}
		}

		return -1;
	}

	public void sortItems()
	{
		// Sorts by StatItem's natural ordering.
		Collections.sort(items);
	}

}
