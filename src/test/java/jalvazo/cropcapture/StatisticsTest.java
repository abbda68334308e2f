/*
 * Checks the statistics screen against the server's crop_user_getinfo answer, which is built from
 * ratings and users put straight into GameServer.running.
 */
package jalvazo.cropcapture;

import static org.junit.Assert.assertTrue;

import gameserver.GameServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {
	@Test
	public void statisticsCompareTheValidatedAreaWithACountryAndCountTheRatings() {
		Device device = new Device();
		MainActivity app = Player.newPlayer(device, "pia");
		CompetitionTest.player("quin", 50, 7, 0);
		// pia registered before quin, so she is users.get(0); her 100 points plus quin's give the
		// 150 km total.
		GameServer.running.users.get(0).points = 100;
		// Each row holds userid, tile id and rated type; getinfo counts a rating as right when its
		// type matches the tile's and skips tiles of type 0, which with tiles.txt gives 2 right
		// and 1 wrong.
		GameServer.running.ratings.add(new int[] { app.m_UserId, 1, 1 });
		GameServer.running.ratings.add(new int[] { app.m_UserId, 13, 1 });
		GameServer.running.ratings.add(new int[] { app.m_UserId, 14, 2 });
		device.tap(0.9f, 0.9f);
		device.tap(0.25f, 0.9f);
		String shown = device.until("people are playing", 8000);
		assertTrue(shown, shown.startsWith("screen: Statistics\ntext: You have already successfully validated 100 km"));
		assertTrue(shown, shown.contains("This is bigger than San Marino (61 km"));
		assertTrue(shown, shown.contains("The next bigger country is Liechtenstein (160 km"));
		assertTrue(shown, shown.contains("You have made 2 correct and 1 wrong validations.\n\n2 people are playing"));
		assertTrue(shown, shown.contains("They have validated in total 150 km"));
	}
}
