package com.lormetix.banknotescollection;

import java.util.List;

public class StatSelection
{
	String[] names;
	String[] descriptions;
	float[] values;
	
	boolean[] flags;
	
	List<Integer> ids;
	List<Integer> otherIds;
	boolean multiSelect;
	
	/**
	 * All values start at 0 and all flags at true; the flags array has the same size as the values
	 * array.
	 */
	public StatSelection(int namesSize, int descriptionsSize, int valueSize, List<Integer> stat_ids, List<Integer> statt_ids, boolean isMultiSelect)
	{
		names=new String[namesSize];
		descriptions=new String[descriptionsSize];
		
		values=new float[valueSize];
		flags=new boolean[valueSize];
		for (int i=0; i<valueSize; i++)
		{
			values[i]=0;
			flags[i]=true;
		}
		
		ids=stat_ids;
		otherIds=statt_ids;
		multiSelect=isMultiSelect;
	}

	/**
	 * Each name is padded with spaces and put on its own line; a null name shows as empty, except
	 * the first, which prints "null".
	 */
	public String getNamesText()
	{
		String sName="";
		if ( names.length>0 )
		{
			sName=" "+names[0]+" ";
			for (int i=1; i<names.length; i++)
			{
				sName+="\n "+(names[i]!=null ? names[i] : "")+" ";
			}
		}
		return sName;
	}
	
	public String getDescriptionsText()
	{
		String sName="";
		if (descriptions.length>0)
		{
			sName=" "+descriptions[0]+" ";
			for (int i=1; i<descriptions.length; i++)
			{
				sName+="\n "+(descriptions[i]!=null ? descriptions[i] : "")+" ";
			}
		}
		return sName;
	}
	
	/**
	 * Concatenates names, descriptions and values, each followed by "|", nulls included.
	 */
	@Override
	public String toString()
	{
		String sValue="";
		for (String s : names)
		{
			sValue+=s+"|";
		}
		
		for (String s : descriptions)
		{
			sValue+=s+"|";
		}

		for (float f : values)
		{
			sValue+=String.valueOf(f)+"|";
		}

		return sValue;
	}
}
