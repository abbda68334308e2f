/*
 * Registers a player, restarts the app and drives its login form through each refusal before a
 * good login, checking that the id from registration comes back and that no request's path or
 * query carried the password. refused taps the same point as the good login, waits for the dialog,
 * dismisses it and expects the Login screen again.
 */
package jalvazo.cropcapture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import gameserver.GameServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
	static void refused(Device device, String message) {
		device.tap(0.25f, 0.5f);
		assertTrue(device.until("dialog:", 5000).contains("dialog: Ooops | " + message));
		device.ok();
		assertTrue(device.until("field 1:", 5000).startsWith("screen: Login"));
	}

	@Test
	public void aRegisteredPlayerLogsInWithTheServersIdAndEachMistakeIsRefused() {
		Device device = new Device();
		MainActivity app = device.start();
		RegisterTest.register(device, "ann", "ann@mail.example", "secret");
		device.until("Registration successful", 5000);
		device.ok();
		int registered = app.m_UserId;
		assertTrue(registered > 0);
		device.close();

		app.deleteFile("CroplandCaptureConfig.txt");
		app = device.start();
		refused(device, "Login failed. Please insert your user name.");
		device.type(0, "ann");
		refused(device, "Login failed. Please insert your password.");
		device.type(1, "wrong");
		refused(device, "Login failed. Please check your user name and password.");
		device.type(1, "secret");
		device.tap(0.25f, 0.5f);
		assertTrue(device.until("text: Score Week 8: 0", 8000).startsWith("screen: Game"));
		assertEquals(registered, app.m_UserId);
		// GameServer records only path and query, so this proves the password never went in a URL,
		// not that a body left it out.
		for (String request : GameServer.running.requests)
			assertFalse(request, request.contains("pass="));
	}
}
