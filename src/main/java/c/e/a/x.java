package c.e.a;

class x extends jxl.biff.WritableRecordData {
	
	private double e = 0.0;
	private byte[] d;
	
	public x(double value) {
		// Carries one double, written as eight bytes by r().
		super(jxl.biff.Type.DELTA);
		this.e = value;
		this.d = new byte[8];
	}

	@Override
	public byte[] getData() {
		// The same array is refilled and returned on every call.
		jxl.biff.DoubleHelper.getIEEEBytes(e, d, 0);
		return d;
	}
}
