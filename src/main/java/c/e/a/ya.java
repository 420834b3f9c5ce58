package c.e.a;

class ya extends jxl.biff.WritableRecordData {
	
	private int d = 0;
	
	public ya(int value) {
		super(jxl.biff.Type.SCL);
		this.d = value;
	}
	
	@Override
	public byte[] getData() {
		// Four bytes: the value at offset 0, then the fixed number 100 at offset 2.
		byte[] b  = new byte[4];
		jxl.biff.IntegerHelper.getTwoBytes(d, b, 0);
		jxl.biff.IntegerHelper.getTwoBytes(100, b, 2);
		return b;
	}
}
