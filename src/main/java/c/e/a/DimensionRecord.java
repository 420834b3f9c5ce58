package c.e.a;

class DimensionRecord extends jxl.biff.WritableRecordData {

	private int numRows = 0;
	private int numCols = 0;
	private byte[] data;
	
	public DimensionRecord(int rows, int cols) {
		// The 14-byte body is built once here, with the row count at offset 4 and the column count at
		// offset 10.
		super(jxl.biff.Type.DIMENSION);
		this.numRows = rows;
		this.numCols = cols;
		// Bytes 0-3, 8-9 and 12-13 stay zero, and getData() returns this same array each time, so
		// callers must not change it.
		this.data = new byte[14];
		jxl.biff.IntegerHelper.getFourBytes(this.numRows, data, 4);
		jxl.biff.IntegerHelper.getTwoBytes(this.numCols, data, 10);
	}

    @Override
	protected byte[] getData() {
		return data;
	}
}
