/*
 * Grades the mini2.Phone class with JUnit. One group of tests drives a Phone through its call
 * states and checks what getstate(), getDigits() and getMinutes() report. testForClasses and
 * testMini2Phone use reflection to check that Phone exists and that its public fields,
 * constructors and methods match a fixed set of names, types and modifiers; getModifierDiff and
 * getTypesList build the text of their failure messages. Before each test a fresh Phone(4) is
 * stored in the phone field, so tests share no Phone state and each one replays its whole key and
 * call sequence from the start. main either prints the result of SpecCheck.grade or hands this
 * class to SpecCheck.testAndZip on the Swing event thread.
 */
package mini2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Test;

import speccheck.SpecCheck;
import speccheck.SpecCheckTest;

public class SpecChecker {

	/**
	 * If any argument is passed, the tests are run and the results are written to System.out.
	 * Otherwise the SpecCheck GUI is launched, which runs the tests found in this class and
	 * zips the submission.
	 */
	public static void main(String[] args) {
		// Any argument at all, even an empty string, selects the text-only path; only an empty
		// args array opens the GUI.
		boolean testOnly = args.length > 0;
		if(testOnly) {
			// Grading returns a single String, which is printed unchanged.
			String result = SpecCheck.grade(SpecChecker.class);
			System.out.println(result);
		} else {
			// Swing components must be created and used on the event dispatch thread, so the GUI
			// start is queued there instead of running on the main thread.
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					// Passes this class plus three strings; the last is the path of the Phone
					// source file, relative to the working directory.
					SpecCheck.testAndZip(SpecChecker.class, "SUBMIT_THIS_mini2", "mini2", "src/mini2/Phone.java");
				}
			});
		}
	}

	public void initializationError() {
		System.out.println("foo");
	}


	/**
	 * The Phone under test. setup() replaces it before every test, and testCall3 replaces it once
	 * more with a different constructor argument.
	 */
	private Phone phone;

	@Before
	public void setup() {
		// The argument 4 is the value the call tests pair with four key presses. With Phone(4),
		// four digits then call() is expected to reach WAITING, while two or five digits reach
		// DISCONNECTED.
		phone = new Phone(4);
	}

	// assertEquals parameters are in the following order:
	// assertEquals(String errorMessage, Object expectedResult, Object studentOutput)

	@Test
	@SpecCheckTest(order = 15,  nPoints = 1)
	public void testInitial() {
		// Index 0 in states is READY. Because assertState normalizes case and surrounding spaces,
		// a getstate() result such as "ready " also passes.
		String msg = "A newly constructed phone should be in the READY state";
		assertState(msg, 0, phone.getstate());
	}

	/**
	 * Minutes start at zero; testCall5 expects them to become 1 only on entering CONNECTED.
	 */
	@Test
	@SpecCheckTest(order = 16,  nPoints = 1)
	public void testInitial2() {
		String msg = "A newly constructed phone should have zero minutes";
		assertEquals(msg, 0, phone.getMinutes());
	}

	/**
	 * The display string must be empty, not null; assertEquals against "" fails when given null.
	 */
	@Test
	@SpecCheckTest(order = 17,  nPoints = 1)
	public void testInitial3() {
		String msg = "A newly constructed phone should have an empty display string";
		assertEquals(msg, "", phone.getDigits());
	}

	/**
	 * answer() before any call must leave the phone READY; nothing else is checked here.
	 */
	@Test
	@SpecCheckTest(order = 18,  nPoints = 1)
	public void testInitial4() {
		String msg = "In READY state, answer() has no effect on state";
		phone.answer();
		assertState(msg, 0, phone.getstate());
	}

	/**
	 * call() with no digits entered must also leave the phone READY. This differs from testCall,
	 * where a wrong non-zero digit count leads to DISCONNECTED.
	 */
	@Test
	@SpecCheckTest(order = 19,  nPoints = 1)
	public void testInitial5() {
		String msg = "In READY state, call() has no effect on state";
		phone.call();
		assertState(msg, 0, phone.getstate());
	}

	/**
	 * The first valid digit moves the phone from READY to DIALING (index 1).
	 */
	@Test
	@SpecCheckTest(order = 20,  nPoints = 1)
	public void testDial1() {
		String msg = "In READY state, after keyPress(5), should be in DIALING state";
		phone.keyPress(5);
		assertState(msg, 1, phone.getstate());
	}

	/**
	 * Digits are appended as decimal characters, so keyPress(5) makes the display read "5".
	 */
	@Test
	@SpecCheckTest(order = 21,  nPoints = 1)
	public void testDial2() {
		String msg = "In READY state, after keyPress(5), display string should be 5";
		phone.keyPress(5);
		assertEquals(msg, "5", phone.getDigits());
	}

	/**
	 * A second digit keeps the phone in DIALING; pressing keys alone never starts a call.
	 */
	@Test
	@SpecCheckTest(order = 22,  nPoints = 1)
	public void testDial3() {
		String msg = "After two key presses, should be in DIALING state";
		phone.keyPress(5);
		phone.keyPress(7);
		assertState(msg, 1, phone.getstate());
	}

	/**
	 * Digits are appended in press order: 5 then 7 gives "57", not "75" and not the sum 12.
	 */
	@Test
	@SpecCheckTest(order = 23,  nPoints = 1)
	public void testDial4() {
		String msg = "In READY state, after pressing 5 and 7, display string should be 57";
		phone.keyPress(5);
		phone.keyPress(7);
		assertEquals(msg, "57", phone.getDigits());
	}

	/**
	 * 10 is outside the single-digit range, so the phone must ignore it and stay READY.
	 */
	@Test
	@SpecCheckTest(order = 24,  nPoints = 1)
	public void testDialInvalid() {
		String msg = "In READY state, after keyPress(10), should still be in READY state";
		phone.keyPress(10);
		assertState(msg, 0, phone.getstate());
	}

	/**
	 * An ignored key must not change the display, so it stays empty.
	 */
	@Test
	@SpecCheckTest(order = 25,  nPoints = 1)
	public void testDialInvalid2() {
		String msg = "In READY state, after keyPress(10), display string should be empty";
		phone.keyPress(10);
		assertEquals(msg, "", phone.getDigits());
	}

	/**
	 * All five valid presses are kept even though the phone was built as Phone(4). The display is
	 * not capped at the constructor value.
	 */
	@Test
	@SpecCheckTest(order = 26,  nPoints = 1)
	public void testInvalid3() {
		String msg = "In READY state, after pressing 5,7,2,3,9 display string should be 57239";
		phone.keyPress(5);
		phone.keyPress(7);
		phone.keyPress(2);
		phone.keyPress(3);
		phone.keyPress(9);
		assertEquals(msg, "57239", phone.getDigits());
	}

	/**
	 * A negative key between valid ones is skipped without clearing or ending input: 5, 7, 2, then
	 * -17, then 3, 9 must still read "57239".
	 */
	@Test
	@SpecCheckTest(order = 27,  nPoints = 1)
	public void testInvalid3a() {
		String msg = "In READY state, after pressing 5,7,2,-17, 3,9 display string should be 57239";
		phone.keyPress(5);
		phone.keyPress(7);
		phone.keyPress(2);
		phone.keyPress(-17);
		phone.keyPress(3);
		phone.keyPress(9);
		assertEquals(msg, "57239", phone.getDigits());
	}

	/**
	 * The first assertion checks a precondition and adds a hint to its message, so a failure there
	 * points to the DIALING rules rather than to call(). After that, call() with five digits on a
	 * Phone(4) must go to DISCONNECTED (index 4).
	 */
	@Test
	@SpecCheckTest(order = 28,  nPoints = 1)
	public void testInvalid4() {
		String msg = "For a Phone(4), after pressing 5,7,2,3,9 in READY state and then call(), should be in DISCONNECTED state";
		String msg2 = " *** Correct previous errors first - after five key presses, should be in DIALING state ";
		phone.keyPress(5);
		phone.keyPress(7);
		phone.keyPress(2);
		phone.keyPress(3);
		phone.keyPress(9);
		assertState(msg + msg2, 1, phone.getstate());
		phone.call();
		assertState(msg, 4, phone.getstate());
	}

	/**
	 * Too few digits: two digits then call() on a Phone(4) must go to DISCONNECTED.
	 */
	@Test
	@SpecCheckTest(order = 29,  nPoints = 1)
	public void testCall() {
		String msg = "For a Phone(4), after pressing 5 and 7 in READY state and then call(), should be in DISCONNECTED state ";
		phone.keyPress(5);
		phone.keyPress(7);
		phone.call();
		assertState(msg, 4, phone.getstate());
	}

	/**
	 * Exactly four digits on a Phone(4) is the only case in these tests where call() leads to
	 * WAITING (index 2).
	 */
	@Test
	@SpecCheckTest(order = 30,  nPoints = 1)
	public void testCall2() {
		String msg = "For a Phone(4), after pressing 5,7,2,3 in READY state and then call(), should be in WAITING state ";
		String msg2 = " *** Correct previous errors first - after four key presses, should be in DIALING state ";
		phone.keyPress(5);
		phone.keyPress(7);
		phone.keyPress(2);
		phone.keyPress(3);
		assertState(msg + msg2, 1, phone.getstate());
		phone.call();
		assertState(msg, 2, phone.getstate());
	}

	/**
	 * Replaces setup's Phone(4) with a Phone(10). The same four digits that reach WAITING in
	 * testCall2 must now give DISCONNECTED, so the required count comes from the constructor
	 * argument.
	 */
	@Test
	@SpecCheckTest(order = 31,  nPoints = 1)
	public void testCall3() {
		String msg = "For a Phone(10), after pressing 5,7,2,3 in READY state and then call(), should be in DISCONNECTED state ";
		phone = new Phone(10);
		phone.keyPress(5);
		phone.keyPress(7);
		phone.keyPress(2);
		phone.keyPress(3);
		phone.call();
		assertState(msg, 4, phone.getstate());
	}

	/**
	 * From WAITING, answer() moves the phone to CONNECTED (index 3).
	 */
	@Test
	@SpecCheckTest(order = 32,  nPoints = 1)
	public void testCall4() {
		// call() answer()
		String msg = "For a Phone(4), after pressing 5,7,2,3 in READY state and then call() and answer(), should be in CONNECTED state ";
		phone.keyPress(5);
		phone.keyPress(7);
		phone.keyPress(2);
		phone.keyPress(3);
		phone.call();
		phone.answer();
		assertState(msg, 3, phone.getstate());
	}

	/**
	 * Entering CONNECTED counts as the first minute, so getMinutes() must be 1 right after
	 * answer(), before any talk().
	 */
	@Test
	@SpecCheckTest(order = 33,  nPoints = 1)
	public void testCall5() {
		// call() answer()
		String msg = "After entering CONNECTED state, getMinutes should return 1 ";
		String msg2 = " *** Correct previous errors first: for a Phone(4), after pressing 5,7,2,3 in READY state and then call() and answer(), should be in CONNECTED state ";
		phone.keyPress(5);
		phone.keyPress(7);
		phone.keyPress(2);
		phone.keyPress(3);
		phone.call();
		phone.answer();
		// The state is checked first so that a wrong state is reported as such rather than as a
		// wrong minute count.
		assertState(msg + msg2, 3, phone.getstate());
		assertEquals(msg, 1, phone.getMinutes());
	}

	/**
	 * Each talk() in CONNECTED adds one minute to the one counted on answer: 1 + 3 = 4.
	 */
	@Test
	@SpecCheckTest(order = 34,  nPoints = 1)
	public void testCall6() {
		// call() answer()
		String msg = "After entering CONNECTED state, and talk() 3 times, getMinutes should return 4 ";
		String msg2 = " *** Correct previous errors first: for a Phone(4), after pressing 5,7,2,3 in READY state and then call() and answer(), should be in CONNECTED state ";
		phone.keyPress(5);
		phone.keyPress(7);
		phone.keyPress(2);
		phone.keyPress(3);
		phone.call();
		phone.answer();
		assertState(msg + msg2, 3, phone.getstate());
		phone.talk();
		phone.talk();
		phone.talk();
		assertEquals(msg, 4, phone.getMinutes());
	}

	/**
	 * talk() must not move the phone out of CONNECTED.
	 */
	@Test
	@SpecCheckTest(order = 35,  nPoints = 1)
	public void testCall7() {
		// call() answer()
		String msg = "After entering CONNECTED state, and talk() 3 times, should still be in CONNECTED state ";
		String msg2 = " *** Correct previous errors first: for a Phone(4), after pressing 5,7,2,3 in READY state and then call() and answer(), should be in CONNECTED state ";
		phone.keyPress(5);
		phone.keyPress(7);
		phone.keyPress(2);
		phone.keyPress(3);
		phone.call();
		phone.answer();
		assertState(msg + msg2, 3, phone.getstate());
		phone.talk();
		phone.talk();
		phone.talk();
		assertState(msg, 3, phone.getstate());
	}

	/**
	 * From WAITING, noAnswer() leads to DISCONNECTED, the same result as a wrong digit count.
	 */
	@Test
	@SpecCheckTest(order = 36,  nPoints = 1)
	public void testCall8() {
		// call() - noAnswer()
		String msg = "For a Phone(4), after pressing 5,7,2,3 in READY state and then call() and noAnswer(), should be in DISCONNECTED state ";
		phone.keyPress(5);
		phone.keyPress(7);
		phone.keyPress(2);
		phone.keyPress(3);
		phone.call();
		phone.noAnswer();
		assertState(msg, 4, phone.getstate());
	}

	/**
	 * hangUp() while DIALING also ends in DISCONNECTED, with no call() needed first.
	 */
	@Test
	@SpecCheckTest(order = 37,  nPoints = 1)
	public void testHangUp() {
		String msg = "For a Phone(4), after pressing 5 and 7 in READY state and then hangUp(), should be in DISCONNECTED state ";
		phone.keyPress(5);
		phone.keyPress(7);
		phone.hangUp();
		assertState(msg, 4, phone.getstate());
	}

	/**
	 * The talk() calls before the precondition check show that hangUp() must work after minutes
	 * have been counted, not only right after answer().
	 */
	@Test
	@SpecCheckTest(order = 38,  nPoints = 1)
	public void testHangUp2() {
		String msg = "After hangUp() in CONNECTED state, should be in DISCONNECTED state ";
		String msg2 = " *** Correct previous errors first: for a Phone(4), after pressing 5,7,2,3 in READY state and then call() and answer() and talk() x 3, should be in CONNECTED state ";
		phone.keyPress(5);
		phone.keyPress(7);
		phone.keyPress(2);
		phone.keyPress(3);
		phone.call();
		phone.answer();
		phone.talk();
		phone.talk();
		phone.talk();
		assertState(msg + msg2, 3, phone.getstate());
		phone.hangUp();
		assertState(msg, 4, phone.getstate());
	}

	/**
	 * hangUp() must keep the minute count: the 4 (one from answer plus three from talk) is still
	 * reported in DISCONNECTED.
	 */
	@Test
	@SpecCheckTest(order = 39,  nPoints = 1)
	public void testHangUp3() {
		String msg = "After hangUp() in CONNECTED state, getMinutes should still be correct ";
		String msg2 = " *** Correct previous errors first: for a Phone(4), after pressing 5,7,2,3 in READY state and then call() and answer() and talk() x 3 and hangUp(), should be in DISCONNECTED state ";
		phone.keyPress(5);
		phone.keyPress(7);
		phone.keyPress(2);
		phone.keyPress(3);
		phone.call();
		phone.answer();
		phone.talk();
		phone.talk();
		phone.talk();
		phone.hangUp();
		assertState(msg + msg2, 4, phone.getstate());
		assertEquals(msg, 4, phone.getMinutes());
	}

	/**
	 * The dialed digits stay on the display after the call ends, so "5723" is still expected after
	 * hangUp().
	 */
	@Test
	@SpecCheckTest(order = 40,  nPoints = 1)
	public void testHangUp4() {
		String msg = "After hangUp() in CONNECTED state, display string should still be correct ";
		String msg2 = " *** Correct previous errors first: for a Phone(4), after pressing 5,7,2,3 in READY state and then call() and answer() and talk() x 3 and hangUp(), should be in DISCONNECTED state ";
		phone.keyPress(5);
		phone.keyPress(7);
		phone.keyPress(2);
		phone.keyPress(3);
		phone.call();
		phone.answer();
		phone.talk();
		phone.talk();
		phone.talk();
		phone.hangUp();
		assertState(msg + msg2, 4, phone.getstate());
		assertEquals(msg, "5723", phone.getDigits());
	}

	/**
	 * clear() after hangUp() must empty the display. The first assertion confirms the digits were
	 * there to be cleared.
	 */
	@Test
	@SpecCheckTest(order = 41,  nPoints = 1)
	public void testClear() {
		// After two key presses and then hangUp() and clear(), 
		String msg = "After two key presses and then hangUp() and clear(), display string should be empty";
		String msg2 = " *** Correct previous errors first - after pressing 5 and 7, display string should be 57 ";
		phone.keyPress(5);
		phone.keyPress(7);
		assertEquals(msg + msg2, "57", phone.getDigits());
		phone.hangUp();
		phone.clear();
		assertEquals(msg, "", phone.getDigits());
	}

	/**
	 * clear() from DISCONNECTED returns the phone to READY (index 0), the same state as a new
	 * phone.
	 */
	@Test
	@SpecCheckTest(order = 42,  nPoints = 1)
	public void testClear2() {
		// After two key presses and then hangUp() and clear(), 
		String msg = "After two key presses and then hangUp() and clear(), state should be READY";
		String msg2 = " *** Correct previous errors first - after pressing 5 and 7, state should be DIALING ";
		phone.keyPress(5);
		phone.keyPress(7);
		assertState(msg + msg2, 1, phone.getstate());
		phone.hangUp();
		phone.clear();
		assertState(msg, 0, phone.getstate());
	}

	/**
	 * clear() also resets minutes, from 4 before the call to 0 after it.
	 */
	@Test
	@SpecCheckTest(order = 43,  nPoints = 1)
	public void testClear3() {
		String msg = "After clear() following talking, getMinutes should return 0 ";
		String msg2 = " *** Correct previous errors first: for a Phone(4), after pressing 5,7,2,3 in READY state and then call() and answer() and talk() x 3 and hangUp(), getMinutes should return 4 ";
		phone.keyPress(5);
		phone.keyPress(7);
		phone.keyPress(2);
		phone.keyPress(3);
		phone.call();
		phone.answer();
		phone.talk();
		phone.talk();
		phone.talk();
		phone.hangUp();
		// Checking 4 before clear() shows there was something to reset, so a 0 afterwards can only
		// come from clear().
		assertEquals(msg + msg2, 4, phone.getMinutes());
		phone.clear();
		assertEquals(msg, 0, phone.getMinutes());
	}

	/**
	 * clear() after a full call must empty the display that hangUp() left at "5723".
	 */
	@Test
	@SpecCheckTest(order = 44,  nPoints = 1)
	public void testClear4() {
		// clear()
		String msg = "After clear following talking, display string should be empty ";
		String msg2 = " *** Correct previous errors first: for a Phone(4), after pressing 5,7,2,3 in READY state and then call() and answer() and talk() x 3 and hangUp(), should be in DISCONNECTED state ";
		phone.keyPress(5);
		phone.keyPress(7);
		phone.keyPress(2);
		phone.keyPress(3);
		phone.call();
		phone.answer();
		phone.talk();
		phone.talk();
		phone.talk();
		phone.hangUp();
		assertEquals(msg + msg2, "5723", phone.getDigits());
		phone.clear();
		assertEquals(msg, "", phone.getDigits());
	}

	// Compares the state string returned by the phone, trimmed and upper-cased,
	// with the expected state name at the given index of states.
	private void assertState(String msg, int state, String result) {
		// trim() and toUpperCase() let a getstate() result differ from the names in states only in
		// case and surrounding spaces. A null result throws NullPointerException, which JUnit
		// reports as a test error.
		String actual = result.trim().toUpperCase();
		// state must be between 0 and 4, or the array access throws. The tests use 0 READY, 1
		// DIALING, 2 WAITING, 3 CONNECTED and 4 DISCONNECTED.
		String expected = states[state];
		assertEquals(msg, expected, actual);
	}

	/**
	 * The order of these names fixes the meaning of every index passed to assertState. Inserting
	 * or reordering a name would change which state each test expects.
	 */
	private static String states[] = { "READY", "DIALING", "WAITING", "CONNECTED", "DISCONNECTED" };



	/**
	 * Builds a hint listing each checked modifier on which expected and actual disagree, phrased
	 * as what the member should or should not be; an empty string means no checked flag differs.
	 * For example, expected PUBLIC and actual PUBLIC|STATIC gives "It should not be static. ".
	 */
	public static String getModifierDiff(int expected, int actual) {
		String msg = "";
		if(Modifier.isStatic(expected) != Modifier.isStatic(actual)) {
			// The actual flag chooses whether "not " is added: if actual has the modifier,
			// expected lacks it, so the member should not have it.
			msg += "It should " + (Modifier.isStatic(actual) ? "not " : "") + "be static. ";
		}
		if(Modifier.isPublic(expected) != Modifier.isPublic(actual)) {
			msg += "It should " + (Modifier.isPublic(actual) ? "not " : "") + "be public. ";
		}
		if(Modifier.isProtected(expected) != Modifier.isProtected(actual)) {
			msg += "It should " + (Modifier.isProtected(actual) ? "not " : "") + "be protected. ";
		}
		if(Modifier.isPrivate(expected) != Modifier.isPrivate(actual)) {
			msg += "It should " + (Modifier.isPrivate(actual) ? "not " : "") + "be private. ";
		}
		if(Modifier.isFinal(expected) != Modifier.isFinal(actual)) {
			msg += "It should " + (Modifier.isFinal(actual) ? "not " : "") + "be final. ";
		}
		// Abstract is compared only when both sides agree on interface. Interfaces also carry the
		// abstract flag, so comparing it as well would repeat the interface message.
		if(Modifier.isInterface(expected) != Modifier.isInterface(actual)) {
			msg += "It should " + (Modifier.isInterface(actual) ? "not " : "") + "be interface. ";
		} else {
			if(Modifier.isAbstract(expected) != Modifier.isAbstract(actual)) {
				msg += "It should " + (Modifier.isAbstract(actual) ? "not " : "") + "be abstract. ";
			}
		}
		return msg;
	}


	/**
	 * Joins the types as canonical names, each followed by ".class" and separated by commas; an
	 * empty array yields "". For int and String the result is "int.class, java.lang.String.class".
	 */
	@SuppressWarnings("rawtypes")
	private static String getTypesList(Class[] types) {
		String list = "";
		if(types.length > 0) {
			// The first element is added without a leading comma; the loop prefixes each later
			// one.
			list += types[0].getCanonicalName() + ".class";
			for(int i = 1; i < types.length; i++) {
				list += ", " + types[i].getCanonicalName() + ".class";
			}
			return list;
		}
		return list;
	}

	/**
	 * Has the lowest order value in the class and only checks that mini2.Phone can be loaded, so a
	 * missing class fails with one plain message.
	 */
	@SpecCheckTest(order = 0)
	@Test
	public void testForClasses() throws Exception {
		try {
			// Class.forName also initializes the class, so a static initializer that throws shows
			// up here as an error rather than as ClassNotFoundException.
			Class.forName("mini2.Phone");
		} catch (ClassNotFoundException cnfe) {
			fail("A class by the name of mini2.Phone could not be found. Check case, spelling, and that you created your class in the right package.");
		}
	}

	/**
	 * Checks Phone's declared signature by reflection in a fixed sequence. It covers the class
	 * modifiers, the five state constants and whether every other field is private or protected.
	 * It then checks the int constructor, the ten specified methods with their return types and
	 * modifiers, and finally that no other method is public or package visible. The first failing
	 * assertion ends the test, so later parts are checked only after earlier ones pass.
	 */
	@SpecCheckTest(order = 10)
	@Test
	@SuppressWarnings("unused")
	public void testMini2Phone() throws Exception {
		Class<?> cls = null;

		// Checks first

		try {
			cls = Class.forName("mini2.Phone");
			// Equality with Modifier.PUBLIC means the class must be public and nothing else, so a
			// final or abstract Phone also fails; getModifierDiff names the extra flags.
			assertTrue("The modifiers for class mini2.Phone are not correct. " + getModifierDiff(Modifier.PUBLIC, cls.getModifiers()),
					Modifier.PUBLIC == cls.getModifiers());
		} catch (ClassNotFoundException cnfe) {
			fail("A class by the name of mini2.Phone could not be found. Check case, spelling, and that you created your class in the right package.");
		}

		// Loaded again here. fail() throws, so this line is reached only when the lookup above
		// succeeded.
		cls = Class.forName("mini2.Phone");
		List<Class<?>> interfaces = Arrays.asList(cls.getInterfaces());


		// Field checks


		Field field = null;
		try {
			// getDeclaredField finds fields declared in Phone itself at any access level, but not
			// inherited ones. If the field is missing, fail() throws before field is used.
			field = Class.forName("mini2.Phone").getDeclaredField("READY");
		} catch (NoSuchFieldException nsfe) {
			fail("You need a field named READY in class mini2.Phone.");
		}
		// The constant must be exactly public static final; any extra modifier bit also breaks the
		// equality.
		assertTrue("The modifiers for field READY in class mini2.Phone are not correct. " + getModifierDiff(Modifier.FINAL | Modifier.STATIC | Modifier.PUBLIC, field.getModifiers()),
				(Modifier.FINAL | Modifier.STATIC | Modifier.PUBLIC) == field.getModifiers());
		try {
			field = Class.forName("mini2.Phone").getDeclaredField("DIALING");
		} catch (NoSuchFieldException nsfe) {
			fail("You need a field named DIALING in class mini2.Phone.");
		}
		assertTrue("The modifiers for field DIALING in class mini2.Phone are not correct. " + getModifierDiff(Modifier.FINAL | Modifier.STATIC | Modifier.PUBLIC, field.getModifiers()),
				(Modifier.FINAL | Modifier.STATIC | Modifier.PUBLIC) == field.getModifiers());
		try {
			field = Class.forName("mini2.Phone").getDeclaredField("WAITING");
		} catch (NoSuchFieldException nsfe) {
			fail("You need a field named WAITING in class mini2.Phone.");
		}
		assertTrue("The modifiers for field WAITING in class mini2.Phone are not correct. " + getModifierDiff(Modifier.FINAL | Modifier.STATIC | Modifier.PUBLIC, field.getModifiers()),
				(Modifier.FINAL | Modifier.STATIC | Modifier.PUBLIC) == field.getModifiers());
		try {
			field = Class.forName("mini2.Phone").getDeclaredField("CONNECTED");
		} catch (NoSuchFieldException nsfe) {
			fail("You need a field named CONNECTED in class mini2.Phone.");
		}
		assertTrue("The modifiers for field CONNECTED in class mini2.Phone are not correct. " + getModifierDiff(Modifier.FINAL | Modifier.STATIC | Modifier.PUBLIC, field.getModifiers()),
				(Modifier.FINAL | Modifier.STATIC | Modifier.PUBLIC) == field.getModifiers());
		try {
			field = Class.forName("mini2.Phone").getDeclaredField("DISCONNECTED");
		} catch (NoSuchFieldException nsfe) {
			fail("You need a field named DISCONNECTED in class mini2.Phone.");
		}
		assertTrue("The modifiers for field DISCONNECTED in class mini2.Phone are not correct. " + getModifierDiff(Modifier.FINAL | Modifier.STATIC | Modifier.PUBLIC, field.getModifiers()),
				(Modifier.FINAL | Modifier.STATIC | Modifier.PUBLIC) == field.getModifiers());

		// Copies all declared fields into a mutable list, so the five specified constants can be
		// removed and only the remaining fields checked.
		LinkedList<Field> fields = new LinkedList<Field>();
		for(Field actual : Class.forName("mini2.Phone").getDeclaredFields()) {
			fields.add(actual);
		}

		try {
			field = Class.forName("mini2.Phone").getDeclaredField("READY");
			// remove matches by equals, and Field equality compares declaring class, name and
			// type. A fresh lookup therefore removes the matching element taken from
			// getDeclaredFields.
			fields.remove(field);
		} catch(NoSuchFieldException nsfe) {
			/* This is ok. */
		}
		try {
			field = Class.forName("mini2.Phone").getDeclaredField("DIALING");
			fields.remove(field);
		} catch(NoSuchFieldException nsfe) {
			/* This is ok. */
		}
		try {
			field = Class.forName("mini2.Phone").getDeclaredField("WAITING");
			fields.remove(field);
		} catch(NoSuchFieldException nsfe) {
			/* This is ok. */
		}
		try {
			field = Class.forName("mini2.Phone").getDeclaredField("CONNECTED");
			fields.remove(field);
		} catch(NoSuchFieldException nsfe) {
			/* This is ok. */
		}
		try {
			field = Class.forName("mini2.Phone").getDeclaredField("DISCONNECTED");
			fields.remove(field);
		} catch(NoSuchFieldException nsfe) {
			/* This is ok. */
		}

		// Every leftover field must be private or protected, whether static or instance. A
		// package-private field fails just like a public one; only the message depends on whether
		// the field is static.
		for(Field actual : fields) {
			if(Modifier.isStatic(actual.getModifiers())) {
				assertTrue(String.format("Field mini2.Phone.%1$s is not in the specification. Any static fields you add should be private.", actual.getName()), 
						Modifier.isPrivate(actual.getModifiers()) || Modifier.isProtected(actual.getModifiers()));
			} else {
				assertTrue("Instance variables must be private (or possibly protected). mini2.Phone." + actual.getName() + " is not. The only public variables should be specified constants, which must be static and final.",
						Modifier.isPrivate(actual.getModifiers()) || Modifier.isProtected(actual.getModifiers()));
			}
		}


		// Method checks


		List<Class<?>> exceptions = null;
		List<Class<?>> outlawedExceptions = null;
		Constructor<?> ctor = null;

		try {
			// Requires exactly one primitive int parameter; a constructor taking Integer or long
			// does not match and fails here.
			ctor = Class.forName("mini2.Phone").getDeclaredConstructor(new Class[]{int.class});
		} catch (NoSuchMethodException nsme) {
			fail("You need a constructor in class mini2.Phone taking 1 argument, having type int.");
		}
		// Like the class, the constructor must be public with no other modifier.
		assertTrue("The modifiers for constructor mini2.Phone(int) are not correct. " + getModifierDiff(Modifier.PUBLIC, ctor.getModifiers()),
				Modifier.PUBLIC == ctor.getModifiers());
		exceptions = Arrays.asList(ctor.getExceptionTypes());
		// The outlawed list is empty, so the loop below accepts any exceptions the constructor
		// declares.
		outlawedExceptions = Arrays.asList(new Class<?>[0]);
		for(Class<?> exception : exceptions) {
			assertFalse("The specification requires constructor mini2.Phone(int) to handle and not throw " + exception.getName() + ".", outlawedExceptions.contains(exception));
		}

		// The leftover-constructor scan follows the same steps as the field scan: copy, remove the
		// specified one, then check the rest.
		LinkedList<Constructor<?>> ctors = new LinkedList<Constructor<?>>();
		for(Constructor<?> actual : Class.forName("mini2.Phone").getDeclaredConstructors()) {
			ctors.add(actual);
		}

		try {
			ctor = Class.forName("mini2.Phone").getDeclaredConstructor(new Class[]{int.class});
			ctors.remove(ctor);
		} catch(NoSuchMethodException nsme) {
			/* This is ok. */
		}
		// A leftover public constructor fails only if it takes parameters. A public no-argument
		// constructor is let through, and non-public constructors of any shape pass.
		for(Constructor<?> actual : ctors) {
			if(Modifier.isPublic(actual.getModifiers())) {
				if(actual.getParameterTypes().length != 0) {
					// replaceAll takes a regular expression; here it strips each ".class" suffix
					// added by getTypesList, so the message shows "(int, java.lang.String)".
					fail(String.format("Constructor %1$s(%2$s) is not in the specification. Any constructors you add should be private (or possibly protected).", actual.getName(),
							getTypesList(actual.getParameterTypes()).replaceAll(".class", "")));
				}
			}
		}

		Method method = null;

		try {
			// An empty parameter array finds only a no-argument clear declared in Phone. An
			// overload that takes parameters does not satisfy this lookup.
			method = Class.forName("mini2.Phone").getDeclaredMethod("clear", new Class[]{});
		} catch (NoSuchMethodException nsme) {
			fail("You need a clear method in class mini2.Phone taking 0 arguments.");
		}
		// Return types are compared as Class objects, so void.class, int.class and String.class
		// must match exactly; for example, returning boolean where void is expected fails.
		assertEquals("Your method clear() in class mini2.Phone has the wrong return type.", void.class, method.getReturnType());
		assertTrue("The modifiers for method clear() in class mini2.Phone are not correct. " + getModifierDiff(Modifier.PUBLIC, method.getModifiers()),
				Modifier.PUBLIC == method.getModifiers());
		exceptions = Arrays.asList(method.getExceptionTypes());
		// Each method check repeats the constructor's steps: lookup by name and parameter types,
		// return type, exact public modifier, then the declared-exception loop against an empty
		// list.
		outlawedExceptions = Arrays.asList(new Class<?>[0]);
		for(Class<?> exception : exceptions) {
			assertFalse("The specification requires method clear() in class mini2.Phone to handle and not throw " + exception.getName() + ".", outlawedExceptions.contains(exception));
		}

		try {
			method = Class.forName("mini2.Phone").getDeclaredMethod("getMinutes", new Class[]{});
		} catch (NoSuchMethodException nsme) {
			fail("You need a getMinutes method in class mini2.Phone taking 0 arguments.");
		}
		assertEquals("Your method getMinutes() in class mini2.Phone has the wrong return type.", int.class, method.getReturnType());
		assertTrue("The modifiers for method getMinutes() in class mini2.Phone are not correct. " + getModifierDiff(Modifier.PUBLIC, method.getModifiers()),
				Modifier.PUBLIC == method.getModifiers());
		exceptions = Arrays.asList(method.getExceptionTypes());
		outlawedExceptions = Arrays.asList(new Class<?>[0]);
		for(Class<?> exception : exceptions) {
			assertFalse("The specification requires method getMinutes() in class mini2.Phone to handle and not throw " + exception.getName() + ".", outlawedExceptions.contains(exception));
		}

		try {
			method = Class.forName("mini2.Phone").getDeclaredMethod("call", new Class[]{});
		} catch (NoSuchMethodException nsme) {
			fail("You need a call method in class mini2.Phone taking 0 arguments.");
		}
		assertEquals("Your method call() in class mini2.Phone has the wrong return type.", void.class, method.getReturnType());
		assertTrue("The modifiers for method call() in class mini2.Phone are not correct. " + getModifierDiff(Modifier.PUBLIC, method.getModifiers()),
				Modifier.PUBLIC == method.getModifiers());
		exceptions = Arrays.asList(method.getExceptionTypes());
		outlawedExceptions = Arrays.asList(new Class<?>[0]);
		for(Class<?> exception : exceptions) {
			assertFalse("The specification requires method call() in class mini2.Phone to handle and not throw " + exception.getName() + ".", outlawedExceptions.contains(exception));
		}

		try {
			// The specified name is getstate with a lowercase s. A getState method would not be
			// found here and, if public, would be flagged by the scan at the end.
			method = Class.forName("mini2.Phone").getDeclaredMethod("getstate", new Class[]{});
		} catch (NoSuchMethodException nsme) {
			fail("You need a getstate method in class mini2.Phone taking 0 arguments.");
		}
		// getstate must return String, which assertState trims and upper-cases in the behaviour
		// tests.
		assertEquals("Your method getstate() in class mini2.Phone has the wrong return type.", String.class, method.getReturnType());
		assertTrue("The modifiers for method getstate() in class mini2.Phone are not correct. " + getModifierDiff(Modifier.PUBLIC, method.getModifiers()),
				Modifier.PUBLIC == method.getModifiers());
		exceptions = Arrays.asList(method.getExceptionTypes());
		outlawedExceptions = Arrays.asList(new Class<?>[0]);
		for(Class<?> exception : exceptions) {
			assertFalse("The specification requires method getstate() in class mini2.Phone to handle and not throw " + exception.getName() + ".", outlawedExceptions.contains(exception));
		}

		try {
			method = Class.forName("mini2.Phone").getDeclaredMethod("getDigits", new Class[]{});
		} catch (NoSuchMethodException nsme) {
			fail("You need a getDigits method in class mini2.Phone taking 0 arguments.");
		}
		assertEquals("Your method getDigits() in class mini2.Phone has the wrong return type.", String.class, method.getReturnType());
		assertTrue("The modifiers for method getDigits() in class mini2.Phone are not correct. " + getModifierDiff(Modifier.PUBLIC, method.getModifiers()),
				Modifier.PUBLIC == method.getModifiers());
		exceptions = Arrays.asList(method.getExceptionTypes());
		outlawedExceptions = Arrays.asList(new Class<?>[0]);
		for(Class<?> exception : exceptions) {
			assertFalse("The specification requires method getDigits() in class mini2.Phone to handle and not throw " + exception.getName() + ".", outlawedExceptions.contains(exception));
		}

		try {
			// keyPress is the only specified method with a parameter, and that parameter must be a
			// primitive int.
			method = Class.forName("mini2.Phone").getDeclaredMethod("keyPress", new Class[]{int.class});
		} catch (NoSuchMethodException nsme) {
			fail("You need a keyPress method in class mini2.Phone taking 1 argument, having type int.");
		}
		assertEquals("Your method keyPress(int) in class mini2.Phone has the wrong return type.", void.class, method.getReturnType());
		assertTrue("The modifiers for method keyPress(int) in class mini2.Phone are not correct. " + getModifierDiff(Modifier.PUBLIC, method.getModifiers()),
				Modifier.PUBLIC == method.getModifiers());
		exceptions = Arrays.asList(method.getExceptionTypes());
		outlawedExceptions = Arrays.asList(new Class<?>[0]);
		for(Class<?> exception : exceptions) {
			assertFalse("The specification requires method keyPress(int) in class mini2.Phone to handle and not throw " + exception.getName() + ".", outlawedExceptions.contains(exception));
		}

		try {
			method = Class.forName("mini2.Phone").getDeclaredMethod("answer", new Class[]{});
		} catch (NoSuchMethodException nsme) {
			fail("You need a answer method in class mini2.Phone taking 0 arguments.");
		}
		assertEquals("Your method answer() in class mini2.Phone has the wrong return type.", void.class, method.getReturnType());
		assertTrue("The modifiers for method answer() in class mini2.Phone are not correct. " + getModifierDiff(Modifier.PUBLIC, method.getModifiers()),
				Modifier.PUBLIC == method.getModifiers());
		exceptions = Arrays.asList(method.getExceptionTypes());
		outlawedExceptions = Arrays.asList(new Class<?>[0]);
		for(Class<?> exception : exceptions) {
			assertFalse("The specification requires method answer() in class mini2.Phone to handle and not throw " + exception.getName() + ".", outlawedExceptions.contains(exception));
		}

		try {
			method = Class.forName("mini2.Phone").getDeclaredMethod("talk", new Class[]{});
		} catch (NoSuchMethodException nsme) {
			fail("You need a talk method in class mini2.Phone taking 0 arguments.");
		}
		assertEquals("Your method talk() in class mini2.Phone has the wrong return type.", void.class, method.getReturnType());
		assertTrue("The modifiers for method talk() in class mini2.Phone are not correct. " + getModifierDiff(Modifier.PUBLIC, method.getModifiers()),
				Modifier.PUBLIC == method.getModifiers());
		exceptions = Arrays.asList(method.getExceptionTypes());
		outlawedExceptions = Arrays.asList(new Class<?>[0]);
		for(Class<?> exception : exceptions) {
			assertFalse("The specification requires method talk() in class mini2.Phone to handle and not throw " + exception.getName() + ".", outlawedExceptions.contains(exception));
		}

		try {
			method = Class.forName("mini2.Phone").getDeclaredMethod("noAnswer", new Class[]{});
		} catch (NoSuchMethodException nsme) {
			fail("You need a noAnswer method in class mini2.Phone taking 0 arguments.");
		}
		assertEquals("Your method noAnswer() in class mini2.Phone has the wrong return type.", void.class, method.getReturnType());
		assertTrue("The modifiers for method noAnswer() in class mini2.Phone are not correct. " + getModifierDiff(Modifier.PUBLIC, method.getModifiers()),
				Modifier.PUBLIC == method.getModifiers());
		exceptions = Arrays.asList(method.getExceptionTypes());
		outlawedExceptions = Arrays.asList(new Class<?>[0]);
		for(Class<?> exception : exceptions) {
			assertFalse("The specification requires method noAnswer() in class mini2.Phone to handle and not throw " + exception.getName() + ".", outlawedExceptions.contains(exception));
		}

		try {
			method = Class.forName("mini2.Phone").getDeclaredMethod("hangUp", new Class[]{});
		} catch (NoSuchMethodException nsme) {
			fail("You need a hangUp method in class mini2.Phone taking 0 arguments.");
		}
		assertEquals("Your method hangUp() in class mini2.Phone has the wrong return type.", void.class, method.getReturnType());
		assertTrue("The modifiers for method hangUp() in class mini2.Phone are not correct. " + getModifierDiff(Modifier.PUBLIC, method.getModifiers()),
				Modifier.PUBLIC == method.getModifiers());
		exceptions = Arrays.asList(method.getExceptionTypes());
		outlawedExceptions = Arrays.asList(new Class<?>[0]);
		for(Class<?> exception : exceptions) {
			assertFalse("The specification requires method hangUp() in class mini2.Phone to handle and not throw " + exception.getName() + ".", outlawedExceptions.contains(exception));
		}

		// Applies the same copy-and-remove pattern used for fields and constructors to all
		// declared methods.
		LinkedList<Method> methods = new LinkedList<Method>();
		for(Method m : Class.forName("mini2.Phone").getDeclaredMethods()) {
			methods.add(m);
		}

		try {
			method = Class.forName("mini2.Phone").getDeclaredMethod("clear", new Class[]{});
			methods.remove(method);
		} catch(NoSuchMethodException nsme) {
			/* This is ok. */
		}
		try {
			method = Class.forName("mini2.Phone").getDeclaredMethod("getMinutes", new Class[]{});
			methods.remove(method);
		} catch(NoSuchMethodException nsme) {
			/* This is ok. */
		}
		try {
			method = Class.forName("mini2.Phone").getDeclaredMethod("call", new Class[]{});
			methods.remove(method);
		} catch(NoSuchMethodException nsme) {
			/* This is ok. */
		}
		try {
			method = Class.forName("mini2.Phone").getDeclaredMethod("getstate", new Class[]{});
			methods.remove(method);
		} catch(NoSuchMethodException nsme) {
			/* This is ok. */
		}
		try {
			method = Class.forName("mini2.Phone").getDeclaredMethod("getDigits", new Class[]{});
			methods.remove(method);
		} catch(NoSuchMethodException nsme) {
			/* This is ok. */
		}
		try {
			method = Class.forName("mini2.Phone").getDeclaredMethod("keyPress", new Class[]{int.class});
			methods.remove(method);
		} catch(NoSuchMethodException nsme) {
			/* This is ok. */
		}
		try {
			method = Class.forName("mini2.Phone").getDeclaredMethod("answer", new Class[]{});
			methods.remove(method);
		} catch(NoSuchMethodException nsme) {
			/* This is ok. */
		}
		try {
			method = Class.forName("mini2.Phone").getDeclaredMethod("talk", new Class[]{});
			methods.remove(method);
		} catch(NoSuchMethodException nsme) {
			/* This is ok. */
		}
		try {
			method = Class.forName("mini2.Phone").getDeclaredMethod("noAnswer", new Class[]{});
			methods.remove(method);
		} catch(NoSuchMethodException nsme) {
			/* This is ok. */
		}
		try {
			method = Class.forName("mini2.Phone").getDeclaredMethod("hangUp", new Class[]{});
			methods.remove(method);
		} catch(NoSuchMethodException nsme) {
			/* This is ok. */
		}
		for(Method m : methods) {
			// Bridge methods, private or protected methods and any method named main are allowed.
			// Every other leftover, including package-private methods and public static helpers,
			// fails.
			if(!m.isBridge() && !Modifier.isPrivate(m.getModifiers()) && !Modifier.isProtected(m.getModifiers()) && !m.getName().equals("main")) {
				// %1$s and %2$s are positional format arguments: the method name, then its
				// parameter types with the ".class" suffixes stripped.
				fail(String.format("Method mini2.Phone.%1$s(%2$s) is not in the specification. Any methods you add should be private (or possibly protected).", m.getName(), 
						getTypesList(m.getParameterTypes()).replaceAll(".class", "")));
			}
		}
	}

}
