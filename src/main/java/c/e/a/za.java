package c.e.a;

import java.util.ArrayList;
import java.util.Iterator;

class za extends jxl.biff.WritableRecordData {

	private static int d = 8224;
	private String e;
	private boolean f;
	private int g;
	private byte[] j;
	private int k = 0;
	private ArrayList h = new ArrayList(50);
	private ArrayList i = new ArrayList(50);
	
	public za() {
		super(jxl.biff.Type.CONTINUE);
	}
	
	/**
	 * Stores the first string, cut off where it does not fit.
	 * @param text
	 * @param wide
	 * @return number of characters that did not fit
	 */
	public int a(String text, boolean wide) {
		this.f = wide;
		this.g = text.length();
		int sz;
		if (!this.f) {
			sz = 1 + text.length() * 2 ;
		} else {
			sz = 3 + text.length() * 2;
		}
		// A first string above d bytes is cut so its characters fill the space left after the
		// header.
		if (sz > d) {
			int leftHalf;
			if (wide) {
				leftHalf = d - 4;
			} else {
				leftHalf = d - 2;
			}
			
			leftHalf = leftHalf / 2;
			this.e = text.substring(0, leftHalf);
			// Marks the buffer as full, which makes later adds return their whole length.
			this.k = d - 1;
			return text.length() - leftHalf;
		}
		else {
			this.e = text;
			this.k += sz;
			return 0;
		}
	}
	
	@Override
	public byte[] getData() {
		// Buffer length is the running total kept in k, so it covers the first string plus every
		// added string.
		this.j = new byte[this.k];
		int start = 0;
		if (this.f) {
			// Wide layout starts with the full original length, then a flag byte, so text begins
			// at offset 3.
			jxl.biff.IntegerHelper.getTwoBytes(this.g, this.j, 0);
			this.j[2] = 1;
			start = 3;
		}
		else {
			// Narrow layout has only a flag byte before the text.
			this.j[0] = 1;
			start = 1;
		}
		jxl.biff.StringHelper.getUnicodeBytes(this.e, this.j, start);
		// Each stored character takes two bytes.
		start += this.e.length() * 2; 
		
		int i = 0;
		// Lists h and i grow together in a(String), so index i pairs each stored string with its
		// original length.
		for (Iterator itr = this.h.iterator(); itr.hasNext(); i++) {
			jxl.biff.IntegerHelper.getTwoBytes(((Integer)this.i.get(i)).intValue(), this.j, start);
			this.j[start + 2] = 1;
			String s = (String) itr.next();
			jxl.biff.StringHelper.getUnicodeBytes(s, this.j, start + 3);
			// Each added entry is a 2-byte length, a flag byte and two bytes per character.
			start += s.length() * 2 + 3; 
		}
		return this.j;
	}
	
	public int s() {
		return this.k;
	}
	
	/**
	 * Adds a string, cut off where it does not fit.
	 * @param text
	 * @return number of characters that did not fit
	 */
	public int a(String text) {
		
		int sz = 3 + text.length() * 2;
		// Once fewer than five bytes remain, nothing more is stored and the whole text is reported
		// as not fitting.
		if (this.k >= d - 5) {
			return text.length();
		}
		
		
		this.i.add(new Integer(text.length()));
		// Fits when the entry stays under the limit d of 8224 bytes.
		if (this.k + sz < d) {
			this.h.add(text);
			this.k += sz;
			return 0;
		}
		else {
			// Space left after the 3-byte entry header, rounded down to whole two-byte characters;
			// with k of 8200 that is 21, then 20, so 10 characters.
			int leftHalf = d - 3 - this.k;
			if (leftHalf % 2 != 0) {
				leftHalf -= 1;
			}
			leftHalf = leftHalf / 2;
			this.h.add(text.substring(0, leftHalf));
			this.k += leftHalf * 2 + 3;
			return text.length() - leftHalf;
		}
	}
}
