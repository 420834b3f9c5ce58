package c.e.a;

class SCLRecord extends jxl.biff.WritableRecordData {
	
	private int zoomFactor = 0;
	
	public SCLRecord(int zoomFactor) {
		super(jxl.biff.Type.SCL);
		this.zoomFactor = zoomFactor;
	}
	
	@Override
	public byte[] getData() {
		// Four bytes: the zoom factor at offset 0, then the fixed number 100 at offset 2.
		byte[] b  = new byte[4];
		jxl.biff.IntegerHelper.getTwoBytes(zoomFactor, b, 0);
		// The ratio is zoomFactor over 100, so a factor of 150 stands for 150 percent.
		jxl.biff.IntegerHelper.getTwoBytes(100, b, 2);
		return b;
	}
}
