/*
 * register opens the registration fields from the login screen, types name, mail and password into
 * the three fields and taps the same spot to submit. The first test checks that success leads
 * through About to the game, and that a restart logs in from the saved file with the same id and
 * with sound off. The second registers dora, then deletes the saved file to get the form back. It
 * then walks through each empty field and each name or mail already taken.
 */
package jalvazo.cropcapture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
	static void register(Device device, String name, String mail, String pass) {
		device.tap(0.75f, 0.5f);
		device.until("field 2:", 5000);
		device.type(0, name);
		device.type(1, mail);
		device.type(2, pass);
		// The same point that opened the form submits it, so callers need no second position.
		device.tap(0.75f, 0.5f);
	}

	/**
	 * Closes the dialog and waits for the three fields again, so the next field change lands in
	 * the form.
	 */
	static void refused(Device device, String message) {
		assertTrue(device.until("dialog:", 5000).contains(message));
		device.ok();
		assertTrue(device.until("field 2:", 5000).startsWith("screen: Register"));
	}

	@Test
	public void aNewPlayerIsRegisteredLoggedInAndGoesOnToTheGameAndTheSavedLoginLogsInAgain() {
		Device device = new Device();
		MainActivity app = device.start();
		device.tap(0.65f, 0.9f);
		register(device, "cleo", "cleo@mail.example", "pw");
		assertTrue(device.until("dialog:", 5000).contains("dialog: Registration successful | You have successfully registered."));
		device.ok();
		assertTrue(device.show().startsWith("screen: About"));
		int id = app.m_UserId;
		assertTrue(id > 0);
		device.tap(0.15f, 0.45f);
		assertTrue(device.until("text: Score Week", 8000).startsWith("screen: Game"));
		device.close();

		app = device.start();
		assertTrue(device.until("text: Score Week", 8000).startsWith("screen: Game"));
		assertEquals(id, app.m_UserId);
		assertFalse(app.m_bSoundEnabled);
	}

	@Test
	public void eachMistakeShowsItsMessageAndTheFieldsAgain() {
		Device device = new Device();
		MainActivity app = device.start();
		register(device, "dora", "dora@mail.example", "pw");
		device.until("Registration successful", 5000);
		device.close();
		// Without the saved file the next start shows the login screen rather than the game.
		app.deleteFile("CroplandCaptureConfig.txt");

		device.start();
		register(device, "", "x@mail.example", "pw");
		refused(device, "dialog: Ooops | You have not specified a name.");
		device.type(0, "eve");
		device.type(1, "");
		device.tap(0.75f, 0.5f);
		refused(device, "dialog: Ooops | You have not specified an E-Mail.");
		device.type(1, "eve@mail.example");
		device.type(2, "");
		device.tap(0.75f, 0.5f);
		refused(device, "dialog: Ooops | You have not specified a password.");
		// With every field filled and valid, only the taken name dora can be refused.
		device.type(0, "dora");
		device.type(2, "pw");
		device.tap(0.75f, 0.5f);
		refused(device, "The user name is already in use.");
		device.type(0, "eve");
		// eve is free now, so the refusal can only come from dora's mail already being registered.
		device.type(1, "dora@mail.example");
		device.tap(0.75f, 0.5f);
		refused(device, "The mail address is already registered.");
	}
}
