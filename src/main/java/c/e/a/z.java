package c.e.a;

class z extends jxl.biff.WritableRecordData {
	
	public z() {
		// Has an empty body, so r() always returns zero bytes.
		super(jxl.biff.Type.EOF);
	}

	@Override
	public byte[] getData() {
		return new byte[0];
	}
}
