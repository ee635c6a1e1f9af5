package mini2;

/**
 * A phone's state machine. Digits are dialed in READY or DIALING; call() places the call, which
 * reaches WAITING only when the number of digits equals the length given to the constructor.
 * Minutes are counted while CONNECTED. Digits and minutes stay until clear() returns the phone to
 * READY. A call that its state does not accept has no effect.
 */
public class Phone {

	public static final String READY = "READY";
	public static final String DIALING = "DIALING";
	public static final String WAITING = "WAITING";
	public static final String CONNECTED = "CONNECTED";
	public static final String DISCONNECTED = "DISCONNECTED";

	private final int numberLength;
	private String state = READY;
	private String digits = "";
	private int minutes = 0;

	/**
	 * Creates a phone in READY, with no digits and no minutes.
	 * @param numberLength the number of digits that a call needs
	 */
	public Phone(int numberLength) {
		this.numberLength = numberLength;
	}

	/**
	 * In READY or DIALING, appends a key of 0 to 9 to the display and goes to DIALING. Any other
	 * key is ignored.
	 */
	public void keyPress(int key) {
		if((state == READY || state == DIALING) && key >= 0 && key <= 9) {
			digits += key;
			state = DIALING;
		}
	}

	/**
	 * In DIALING, goes to WAITING when the number of digits is the one that a call needs, else to
	 * DISCONNECTED.
	 */
	public void call() {
		if(state == DIALING) {
			state = (digits.length() == numberLength) ? WAITING : DISCONNECTED;
		}
	}

	/**
	 * In WAITING, goes to CONNECTED and counts the first minute.
	 */
	public void answer() {
		if(state == WAITING) {
			state = CONNECTED;
			minutes = 1;
		}
	}

	/**
	 * In CONNECTED, adds a minute.
	 */
	public void talk() {
		if(state == CONNECTED) {
			minutes++;
		}
	}

	/**
	 * In WAITING, goes to DISCONNECTED.
	 */
	public void noAnswer() {
		if(state == WAITING) {
			state = DISCONNECTED;
		}
	}

	/**
	 * In DIALING, WAITING or CONNECTED, goes to DISCONNECTED. Digits and minutes stay.
	 */
	public void hangUp() {
		if(state == DIALING || state == WAITING || state == CONNECTED) {
			state = DISCONNECTED;
		}
	}

	/**
	 * Returns the phone to READY with no digits and no minutes, from any state.
	 */
	public void clear() {
		state = READY;
		digits = "";
		minutes = 0;
	}

	public String getstate() {
		return state;
	}

	public int getMinutes() {
		return minutes;
	}

	public String getDigits() {
		return digits;
	}
}
