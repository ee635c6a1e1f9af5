package mini2;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The rules of Phone that SpecChecker leaves out: the calls that a state does not accept, and
 * hangUp() while WAITING.
 */
public class PhoneTest {

	@Test
	public void callsThatAStateDoesNotAcceptHaveNoEffect() {
		Phone phone = new Phone(2);
		assertIgnored(phone, Phone.READY, phone::talk, phone::noAnswer, phone::hangUp);
		phone.keyPress(1);
		assertIgnored(phone, Phone.DIALING, phone::answer, phone::talk, phone::noAnswer);
		phone.keyPress(2);
		phone.call();
		assertIgnored(phone, Phone.WAITING, () -> phone.keyPress(3), phone::call, phone::talk);
		phone.answer();
		phone.talk();
		assertIgnored(phone, Phone.CONNECTED, () -> phone.keyPress(3), phone::call, phone::answer, phone::noAnswer);
		phone.hangUp();
		assertIgnored(phone, Phone.DISCONNECTED, () -> phone.keyPress(3), phone::call, phone::answer, phone::talk,
				phone::noAnswer, phone::hangUp);
	}

	@Test
	public void hangUpWhileWaitingDisconnectsAndKeepsTheDigits() {
		Phone phone = new Phone(2);
		phone.keyPress(1);
		phone.keyPress(2);
		phone.call();
		phone.hangUp();
		assertEquals(Phone.DISCONNECTED, phone.getstate());
		assertEquals("12", phone.getDigits());
		assertEquals(0, phone.getMinutes());
	}

	// Checks that the phone is in state, then that each call leaves its state, digits and minutes alone.
	private static void assertIgnored(Phone phone, String state, Runnable... calls) {
		assertEquals(state, phone.getstate());
		String digits = phone.getDigits();
		int minutes = phone.getMinutes();
		for(Runnable call : calls) {
			call.run();
			assertEquals(state, phone.getstate());
			assertEquals(digits, phone.getDigits());
			assertEquals(minutes, phone.getMinutes());
		}
	}
}
