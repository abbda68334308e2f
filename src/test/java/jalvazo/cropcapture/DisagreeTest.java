/*
 * Registers a player, rates a tile wrongly and contests the rating; the dialog thanks the player
 * and the server then holds exactly one contest. After a visit to About, the return to the game
 * brings the contest's result. The expected dialog is chosen by the sign of the change the server
 * picked for the contest, and the contest must then be marked reported.
 */
package jalvazo.cropcapture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import gameserver.GameServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DisagreeTest {
	@Test
	public void aContestedWrongRatingIsSentThankedAndItsResultShowsOnTheNextReturnToTheGame() {
		Device device = new Device();
		MainActivity app = Player.newPlayer(device, "ida");
		Player.rate(device, app, false);
		device.tap(0.9f, 0.1f);
		device.frames(1000);
		device.tap(0.75f, 0.2f);
		assertTrue(device.until("dialog:", 3000).contains("dialog: Thank You! | We will get back to you shortly."));
		device.ok();
		device.frames(1000);
		assertEquals(1, GameServer.running.contests.size());
		// The server decides the change, so the test reads it back instead of fixing the outcome.
		int change = GameServer.running.contests.get(0).change;

		device.tap(0.9f, 0.9f);
		device.tap(0.9f, 0.9f);
		device.until("screen: About", 5000);
		device.tap(0.15f, 0.45f);
		// Waits up to 8 s because the result shows only on the return to the game, not at once.
		String shown = device.until("dialog:", 8000);
		assertTrue(shown, shown.contains(change > 0 ? "dialog: Congratulations. | You received 3 extra points from your contests!"
				: "dialog: Sorry. | You lost -5 points because some of your contests have been validated wrong by experts."));
		assertTrue(GameServer.running.contests.get(0).reported);
	}
}
