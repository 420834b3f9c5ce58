package c.e.a;

class EOFRecord extends jxl.biff.WritableRecordData {
	
	public EOFRecord() {
		// Has an empty body, so getData() always returns zero bytes.
		super(jxl.biff.Type.EOF);
	}

	@Override
	public byte[] getData() {
		// A fresh empty array on each call, so nothing is shared between callers.
		return new byte[0];
	}
}
