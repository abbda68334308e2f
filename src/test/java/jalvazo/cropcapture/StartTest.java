package jalvazo.cropcapture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void withNoSavedLoginTheLoginScreenShowsItsTwoFields() {
		Device device = new Device();
		device.start();
		assertEquals("screen: Login\nfield 0: \nfield 1: \n", device.show());
	}

	@Test
	public void aTapOnRegisterShowsTheRegisterScreenAndBackLeadsToLogin() {
		Device device = new Device();
		device.start();
		device.tap(0.75f, 0.5f);
		assertTrue(device.until("field 2:", 5000).startsWith("screen: Register"));
		device.tap(0.25f, 0.5f);
		assertEquals("screen: Login\nfield 0: \nfield 1: \n", device.until("field 1:", 5000));
	}
}
