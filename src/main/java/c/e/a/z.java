package c.e.a;

class z extends c.a.V {
	
	public z() {
		// Has an empty body, so r() always returns zero bytes.
		super(c.a.S.d);
	}

	@Override
	public byte[] r() {
		return new byte[0];
	}
}
