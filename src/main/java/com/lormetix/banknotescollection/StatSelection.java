/*
 * One row of statistics: names for two grouping levels, and one float value per column with a
 * matching flag. The functions and decimals lists are kept as passed in. getLevel1Text and
 * getLevel2Text render the names for display, one per line.
 */
package com.lormetix.banknotescollection;

import java.util.List;

public class StatSelection
{
	String[] level1Names;
	String[] level2Names;
	float[] values;
	
	boolean[] flags;
	
	List<Integer> functions;
	List<Integer> decimals;
	boolean isSummary;
	
	public StatSelection(int level1Size, int level2Size, int valueSize, List<Integer> selectedFunctions, List<Integer> selectedDecimals, boolean isSummaryRow)
	{
		level1Names=new String[level1Size];
		level2Names=new String[level2Size];
		
		values=new float[valueSize];
		// values and flags both have length valueSize, and every value starts at 0 with its flag
		// true.
		flags=new boolean[valueSize];
		for (int i=0; i<valueSize; i++)
		{
			values[i]=0;
			flags[i]=true;
		}
		
		// The lists are stored by reference, not copied, so later changes made by the caller show
		// up here.
		functions=selectedFunctions;
		decimals=selectedDecimals;
		isSummary=isSummaryRow;
	}

	public String getLevel1Text()
	{
		String sName="";
		if ( level1Names.length>0 )
		{
			// Each name is padded with a space on both sides, and every name after the first goes
			// on a new line. For example, names A and B give " A \n B ", and a null name after the
			// first prints as blank.
			sName=" "+level1Names[0]+" ";
			for (int i=1; i<level1Names.length; i++)
			{
				sName+="\n "+(level1Names[i]!=null ? level1Names[i] : "")+" ";
			}
		}
		return sName;
	}
	
	public String getLevel2Text()
	{
		String sName="";
		// Same layout as getLevel1Text; an empty array gives an empty string.
		if (level2Names.length>0)
		{
			sName=" "+level2Names[0]+" ";
			for (int i=1; i<level2Names.length; i++)
			{
				sName+="\n "+(level2Names[i]!=null ? level2Names[i] : "")+" ";
			}
		}
		return sName;
	}
	
	/**
	 * Concatenates level1Names, level2Names and values, each followed by "|", nulls included.
	 */
	@Override
	public String toString()
	{
		String sValue="";
		for (String s : level1Names)
		{
			sValue+=s+"|";
		}
		
		for (String s : level2Names)
		{
			sValue+=s+"|";
		}

		for (float f : values)
		{
			// Values use Float's text form, so 2 becomes "2.0".
			sValue+=String.valueOf(f)+"|";
		}

		return sValue;
	}
}
