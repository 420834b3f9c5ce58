package c.e.a;

class y extends c.a.V {

	private int d = 0;
	private int e = 0;
	private byte[] f;
	
	public y(int first, int second) {
		// The 14-byte body is built once here, with the first value at offset 4 and the second at
		// offset 10.
		super(c.a.S.h);
		this.d = first;
		this.e = second;
		this.f = new byte[14];
		c.a.J.a(this.d, f, 4);
		c.a.J.b(this.e, f, 10);
	}

    @Override
	protected byte[] r() {
		return f;
	}
}
