/*
 * From the game menu, checks that two entries open share intents with the expected prefixes and
 * that About is reached and its back control returns to the game. It also checks that the log-out
 * entry leaves the app on the text in StartTest.LOGIN. show is called straight after each share
 * tap because it consumes the started intents.
 */
package jalvazo.cropcapture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameMenuTest {
	@Test
	public void theMenuTweetsSharesOpensAboutAndBackAndLogsOut() {
		Device device = new Device();
		Player.newPlayer(device, "finn");
		device.tap(0.9f, 0.9f);
		device.tap(0.5f, 0.45f);
		assertTrue(device.show().contains("opened: android.intent.action.VIEW https://www.twitter.com/intent/tweet?text="));
		device.tap(0.5f, 0.55f);
		assertTrue(device.show().contains("opened: android.intent.action.VIEW https://www.facebook.com/sharer/sharer.php?u=game-site.example"));
		device.tap(0.9f, 0.9f);
		assertTrue(device.until("screen: About", 5000).startsWith("screen: About"));
		device.tap(0.15f, 0.45f);
		assertTrue(device.until("text: Score Week", 8000).startsWith("screen: Game"));
		device.tap(0.9f, 0.9f);
		device.tap(0.1f, 0.9f);
		assertEquals(StartTest.LOGIN, device.until("field 1:", 5000));
	}
}
