package jalvazo.cropcapture;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void withNoSavedLoginTheLoginScreenShowsItsTwoFields() {
		Device device = new Device();
		device.start();
		assertEquals("Login", device.screen().getClass().getSimpleName());
		assertEquals(2, device.views(android.widget.EditText.class).size());
	}
}
