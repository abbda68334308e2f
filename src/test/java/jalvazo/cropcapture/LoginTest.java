package jalvazo.cropcapture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
	@Test
	public void aRegisteredPlayerLogsInWithTheServersIdAndAWrongPasswordIsRefused() {
		Device device = new Device();
		MainActivity app = device.start();
		device.tap(0.75f, 0.5f);
		assertTrue(device.until("field 2:", 5000).contains("screen: Register"));
		device.type(0, "ann");
		device.type(1, "ann@mail.example");
		device.type(2, "secret");
		device.tap(0.75f, 0.5f);
		System.out.println(device.until("Registration successful", 5000));
		device.ok();
		int registered = app.m_UserId;
		assertTrue(registered > 0);
		device.close();

		app.deleteFile("CroplandCaptureConfig.txt");
		app = device.start();
		device.type(0, "ann");
		device.type(1, "wrong");
		device.tap(0.25f, 0.5f);
		assertTrue(device.until("dialog:", 5000).contains("Login failed. Please check your user name and password."));
		device.ok();
		device.frames(500);
		device.type(0, "ann");
		device.type(1, "secret");
		device.tap(0.25f, 0.5f);
		device.until("screen: Game", 8000);
		assertEquals(registered, app.m_UserId);
	}
}
