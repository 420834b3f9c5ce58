package c.e.a;

class y extends jxl.biff.WritableRecordData {

	private int d = 0;
	private int e = 0;
	private byte[] f;
	
	public y(int first, int second) {
		// The 14-byte body is built once here, with the first value at offset 4 and the second at
		// offset 10.
		super(jxl.biff.Type.DIMENSION);
		this.d = first;
		this.e = second;
		this.f = new byte[14];
		jxl.biff.IntegerHelper.getFourBytes(this.d, f, 4);
		jxl.biff.IntegerHelper.getTwoBytes(this.e, f, 10);
	}

    @Override
	protected byte[] getData() {
		return f;
	}
}
