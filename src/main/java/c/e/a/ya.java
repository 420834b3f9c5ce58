package c.e.a;

class ya extends c.a.V {
	
	private int d = 0;
	
	public ya(int value) {
		super(c.a.S.Za);
		this.d = value;
	}
	
	@Override
	public byte[] r() {
		// Four bytes: the value at offset 0, then the fixed number 100 at offset 2.
		byte[] b  = new byte[4];
		c.a.J.b(d, b, 0);
		c.a.J.b(100, b, 2);
		return b;
	}
}
