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
		Player.rate(device, app, false);
		assertEquals(0, app.m_XP);
		assertTrue(device.show().contains("text: Score Week 8: 0\n"));
		for (int i = 0; i < 8; i++)
			Player.rate(device, app, true);
		assertEquals(8, app.m_XP);
		assertEquals(9, GameServer.running.ratings.size());
		device.frames(5500);
		assertEquals(app.m_XP, GameServer.running.users.get(0).points);

		for (int i = 0; i < 8; i++)
			Player.rate(device, app, i == 0);
		assertEquals(9, GameServer.running.ratings.size());
	}
}
