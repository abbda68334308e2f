/*
 * Robolectric tests of how the app starts: the login screen with no saved login, a saved login
 * that the game server refuses, the register screen and the way back, and the music button. The
 * tests share the app's private file CroplandCaptureConfig.txt, which a test may write before
 * device.start and read after taps.
 */
package jalvazo.cropcapture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	/**
	 * Expected dump of the login screen, with both fields empty.
	 */
	static final String LOGIN = "screen: Login\nfield 0: \nfield 1: \n";

	static void saveLogin(String config) throws Exception {
		// Mode 0 is Context.MODE_PRIVATE, which replaces any earlier file, so the test must call
		// this before device.start.
		try (FileOutputStream out = RuntimeEnvironment.getApplication().openFileOutput("CroplandCaptureConfig.txt", 0)) {
			out.write(config.getBytes(StandardCharsets.UTF_8));
		}
	}

	static String savedLogin(MainActivity app) throws Exception {
		try (java.io.InputStream in = app.openFileInput("CroplandCaptureConfig.txt")) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	@Test
	public void withNoSavedLoginTheLoginScreenShowsItsTwoFields() {
		Device device = new Device();
		MainActivity app = device.start();
		assertEquals(LOGIN, device.show());
		assertTrue(app.m_bSoundEnabled);
	}

	@Test
	public void aSavedLoginThatTheServerRefusesShowsTheMessageAndTheLoginScreen() throws Exception {
		// No registered user has this name and password, so crop_user_login2 answers 0; the last
		// field is the same flag the music test checks.
		saveLogin("nobody&nopass&1");
		Device device = new Device();
		device.start();
		assertTrue(device.until("dialog:", 5000).contains("dialog: Ooops | Login failed. Please check your user name and password."));
		device.ok();
		assertEquals(LOGIN, device.until("field 1:", 5000));
	}

	@Test
	public void aTapOnRegisterShowsTheRegisterScreenAndBackLeadsToLogin() {
		Device device = new Device();
		device.start();
		device.tap(0.75f, 0.5f);
		assertTrue(device.until("field 2:", 5000).startsWith("screen: Register"));
		device.tap(0.25f, 0.5f);
		assertEquals(LOGIN, device.until("field 1:", 5000));
	}

	@Test
	public void theMusicButtonTurnsTheMusicOffAndOnAndSavesTheChoice() throws Exception {
		Device device = new Device();
		MainActivity app = device.start();
		// The second tap below hits the same point, so it turns sound back on and rewrites the
		// flag.
		device.tap(0.65f, 0.9f);
		assertFalse(app.m_bSoundEnabled);
		assertTrue(savedLogin(app).endsWith("&0"));
		device.tap(0.65f, 0.9f);
		assertTrue(app.m_bSoundEnabled);
		assertTrue(savedLogin(app).endsWith("&1"));
	}
}
