package c.e.a;

class x extends c.a.V {
	
	private double e = 0.0;
	private byte[] d;
	
	public x(double value) {
		// Carries one double, written as eight bytes by r().
		super(c.a.S.Ga);
		this.e = value;
		this.d = new byte[8];
	}

	@Override
	public byte[] r() {
		// The same array is refilled and returned on every call.
		c.a.w.a(e, d, 0);
		return d;
	}
}
