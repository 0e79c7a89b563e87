/*
 * A thread-local whose initial value is false for every kind, so each thread reads false until a
 * caller sets the flag.
 */
package app.executor;

public final class FlagThreadLocal extends ThreadLocal {
	
	public final int kind;
	
	public FlagThreadLocal(int kind) {
		this.kind = kind;
	}
	
	@Override
	public final Object initialValue() {
		switch (this.kind) {
			case 0:
				switch (this.kind) {
					case 0:
						return false;
					default:
						return false;
				}
			default:
				switch (this.kind) {
					case 0:
						return false;
					default:
						return false;
				}
		}
	}
}
