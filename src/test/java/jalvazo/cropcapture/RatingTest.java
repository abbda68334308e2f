/*
 * Registers a player and reads the weekly prizes dialog, then checks the scoring: a right rating
 * adds one, a wrong one takes one away, and a skip changes the tile without points. Ten ratings
 * must reach the server, and after a wait the server's user points equal the app's score. Eight
 * more ratings with only the first one right add no rating on the server.
 */
package jalvazo.cropcapture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import gameserver.GameServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RatingTest {
	@Test
	public void ratingsScoreReachTheServerAndOnlyAGoodBatchIsUploaded() {
		Device device = new Device();
		MainActivity app = Player.newPlayer(device, "gus");
		device.tap(0.9f, 0.1f);
		assertTrue(device.show().contains("dialog: Weekly Prizes | To thank you all"));
		device.ok();

		Player.rate(device, app, true);
		assertEquals(1, app.m_XP);
		assertTrue(device.show().contains("text: Score Week 8: 1\n"));
		// Player.rate returns the score before the rating, so a wrong rating must leave exactly
		// one less.
		assertEquals(Player.rate(device, app, false) - 1, app.m_XP);
		assertTrue(device.show().contains("text: Score Week 8: " + app.m_XP + "\n"));
		String id = app.m_Game.m_landid;
		int before = app.m_XP;
		device.tap(0.5f, 0.9f);
		device.frames(2000);
		assertTrue(!id.equals(app.m_Game.m_landid) && app.m_XP == before);
		for (int i = 0; i < 8; i++)
			assertEquals(Player.rate(device, app, true) + 1, app.m_XP);
		assertEquals(10, GameServer.running.ratings.size());
		device.frames(5500);
		assertEquals(app.m_XP, GameServer.running.users.get(0).points);

		for (int i = 0; i < 8; i++)
			Player.rate(device, app, i == 0);
		assertEquals(10, GameServer.running.ratings.size());
	}
}
