/*
 * Keeps an ordered list of GroupItem entries and converts it to and from comma-separated text.
 */
package com.lormetix.banknotescollection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GroupItemList {
	private List<GroupItem> items = new ArrayList<>();
	
	public void clear() {
		items.clear();
	}
	
	/**
	 * Joins values with commas and no spaces. An empty list gives an empty string; values a and b
	 * give "a,b".
	 */
	public String joinValues() {
		StringBuilder sb = new StringBuilder();
		if (items.size()>0)
			sb.append(get(0).value);
		for (int i=1; i<items.size(); i++) {
			sb.append(",");
			sb.append(get(i).value);
		}
		return sb.toString();
	}
	
	public List<GroupItem> getItems() {
		return items;	
	}
	
	// Single-element array holding the index of the last "rarity" item, or -1
	public int[] findRarityIndices() {
		int[] res = {-1};
		for (int i=0; i<items.size(); i++)
			if (get(i).value.equals("rarity"))
				res[0] = i;
		return res;
	}
	
	public int size() {
		return items.size();
	}
	public void sort() {
		Collections.sort(items);	
	}
	public void add(GroupItem item) {
		items.add(item);
	}
	public GroupItem get(int i) {
		return items.get(i);
	}
	
	/**
	 * Each trimmed piece before a comma becomes an item with both constructor arguments equal to
	 * that piece. The final piece gets "" as its first argument. For example, "a, b,c" gives
	 * (a,a), (b,b), ("",c). A comma at position 0 ends the loop, so ",a" yields the single item
	 * ("",",a").
	 */
	public void parseList(String list) {
		int p = 0;
		String values = list.trim();
		items.clear();
		if (values.isEmpty())
			return;
		p = values.indexOf(",");
		while (p>0) {
			String v;
			if (p>0) {
				v = values.substring(0,p).trim();
				p++;
				values = values.substring(p).trim();
			} else v = values.trim();
			items.add(new GroupItem(v,v));
			p = values.indexOf(",");
		}
		items.add(new GroupItem("",values));
	}
	
	public int indexOfValue(String value) {
		for (int i=0; i<items.size(); i++)
			if (get(i).value.equals(value))
				return i;
		return -1;
	}
}
