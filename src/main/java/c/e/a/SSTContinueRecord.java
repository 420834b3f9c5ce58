package c.e.a;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Body of a CONTINUE record: a first string, then added entries, kept within maxBytes bytes; text
 * that does not fit comes back as a count of characters.
 */
class SSTContinueRecord extends jxl.biff.WritableRecordData {

	/**
	 * Upper bound on the body size in bytes; every size check compares against it.
	 */
	private static int maxBytes = 8224;
	private String firstString;
	private boolean includeLength;
	private int firstStringLength;
	private byte[] data;
	private int byteCount = 0;
	private ArrayList<String> strings = new ArrayList<String>(50);
	private ArrayList<Integer> stringLengths = new ArrayList<Integer>(50);
	
	public SSTContinueRecord() {
		super(jxl.biff.Type.CONTINUE);
	}
	
	/**
	 * Stores the first string, cut off where it does not fit.
	 * @param text
	 * @param wide
	 * @return number of characters that did not fit
	 */
	public int setFirstString(String text, boolean wide) {
		this.includeLength = wide;
		// The full length is kept even when the text is cut; getData() writes it in the wide
		// layout.
		this.firstStringLength = text.length();
		int sz;
		if (!this.includeLength) {
			// Narrow layout is a flag byte plus two bytes per character, so 10 characters take 21
			// bytes.
			sz = 1 + text.length() * 2 ;
		} else {
			// Wide layout adds the two length bytes, so 10 characters take 23 bytes.
			sz = 3 + text.length() * 2;
		}
		// A first string above maxBytes bytes is cut so its characters fill the space left after the
		// header.
		if (sz > maxBytes) {
			int leftHalf;
			if (wide) {
				leftHalf = maxBytes - 4;
			} else {
				leftHalf = maxBytes - 2;
			}
			
			// Wide gives (8224 - 4) / 2 = 4110 characters and narrow gives 8222 / 2 = 4111; either
			// way the stored part takes 8223 bytes, which equals the byteCount set below.
			leftHalf = leftHalf / 2;
			this.firstString = text.substring(0, leftHalf);
			// Marks the buffer as full, which makes later adds return their whole length.
			this.byteCount = maxBytes - 1;
			return text.length() - leftHalf;
		}
		else {
			this.firstString = text;
			this.byteCount += sz;
			return 0;
		}
	}
	
	@Override
	public byte[] getData() {
		// Buffer length is the running total kept in byteCount, so it covers the first string plus every
		// added string.
		this.data = new byte[this.byteCount];
		int start = 0;
		if (this.includeLength) {
			// Wide layout starts with the full original length, then a flag byte, so text begins
			// at offset 3.
			jxl.biff.IntegerHelper.getTwoBytes(this.firstStringLength, this.data, 0);
			this.data[2] = 1;
			start = 3;
		}
		else {
			// Narrow layout has only a flag byte before the text.
			this.data[0] = 1;
			start = 1;
		}
		jxl.biff.StringHelper.getUnicodeBytes(this.firstString, this.data, start);
		// Each stored character takes two bytes.
		start += this.firstString.length() * 2; 
		
		int i = 0;
		// Lists strings and stringLengths grow together in add(String), so index i pairs each stored string with its
		// original length.
		for (Iterator<String> itr = this.strings.iterator(); itr.hasNext(); i++) {
			jxl.biff.IntegerHelper.getTwoBytes(this.stringLengths.get(i).intValue(), this.data, start);
			this.data[start + 2] = 1;
			String s = itr.next();
			jxl.biff.StringHelper.getUnicodeBytes(s, this.data, start + 3);
			// Each added entry is a 2-byte length, a flag byte and two bytes per character.
			start += s.length() * 2 + 3; 
		}
		return this.data;
	}
	
	/**
	 * Bytes used so far, which is also the length of the array getData() returns.
	 */
	public int getOffset() {
		return this.byteCount;
	}
	
	/**
	 * Adds a string, cut off where it does not fit.
	 * @param text
	 * @return number of characters that did not fit
	 */
	public int add(String text) {
		
		int sz = 3 + text.length() * 2;
		// Once fewer than five bytes remain, nothing more is stored and the whole text is reported
		// as not fitting.
		if (this.byteCount >= maxBytes - 5) {
			return text.length();
		}
		
		
		// The length is recorded before any cut, so a truncated entry still carries its full
		// original length.
		this.stringLengths.add(new Integer(text.length()));
		// Fits when the entry stays under the limit maxBytes of 8224 bytes.
		if (this.byteCount + sz < maxBytes) {
			this.strings.add(text);
			this.byteCount += sz;
			return 0;
		}
		else {
			// Space left after the 3-byte entry header, rounded down to whole two-byte characters;
			// with byteCount of 8200 that is 21, then 20, so 10 characters.
			int leftHalf = maxBytes - 3 - this.byteCount;
			if (leftHalf % 2 != 0) {
				leftHalf -= 1;
			}
			leftHalf = leftHalf / 2;
			this.strings.add(text.substring(0, leftHalf));
			// The cut entry adds leftHalf * 2 + 3 bytes, which keeps byteCount at or below
			// maxBytes.
			this.byteCount += leftHalf * 2 + 3;
			return text.length() - leftHalf;
		}
	}
}
