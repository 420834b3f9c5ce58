package c.e.a;

/**
 * Shapes one BIFF DELTA record; getData() hands out the same eight-byte buffer on every call, so a
 * kept result changes on the next call.
 */
class DeltaRecord extends jxl.biff.WritableRecordData {
	
	/**
	 * Set only by the constructor, so every getData() call writes the same eight bytes.
	 */
	private double iterationValue = 0.0;
	private byte[] data;
	
	public DeltaRecord(double value) {
		// Carries one double, written as eight bytes by getData().
		super(jxl.biff.Type.DELTA);
		this.iterationValue = value;
		this.data = new byte[8];
	}

	@Override
	public byte[] getData() {
		// The same array is refilled and returned on every call.
		jxl.biff.DoubleHelper.getIEEEBytes(iterationValue, data, 0);
		return data;
	}
}
