/*
 * Fills the game server's user list with made-up players and checks two competition screens
 * reached from About. One is a leaderboard paged ten rows at a time for the week picked in a
 * spinner. The other is a weekly winners list that pages through the weeks and ends with the top
 * three overall. aboutCompetition starts the app and clears the users before any players are
 * added, so only those players appear.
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
public class CompetitionTest {
	/** Players the stand-in holds already, with their points in total and in one competition. */
	static void player(String name, int total, int competition, int points) {
		GameServer.User user = new GameServer.User();
		// Ids run from one in insertion order, so they stay distinct only while users is filled
		// through this method after a clear.
		user.id = GameServer.running.users.size() + 1;
		user.name = name;
		user.mail = name + "@mail.example";
		user.pass = "pw";
		user.points = total;
		user.competitionPoints.put(competition, points);
		GameServer.running.users.add(user);
	}

	static Device aboutCompetition() {
		Device device = new Device();
		device.start();
		// The users are cleared only after start, so whatever the start set up does not mix with
		// the players a test adds.
		GameServer.running.users.clear();
		device.tap(0.9f, 0.9f);
		device.until("screen: About", 5000);
		device.tap(0.25f, 0.7f);
		device.until("screen: AboutCompetition", 5000);
		return device;
	}

	@Test
	public void theLeaderboardShowsTenPlayersAPageForTheChosenWeek() {
		Device device = aboutCompetition();
		for (int i = 1; i <= 12; i++)
			player("p" + i, i * 10, 7, i == 3 ? 5 : 0);
		device.tap(0.5f, 0.45f);
		device.until("screen: Leaderboard", 5000);
		device.frames(1500);
		// Item 0 ranks by total points, so p12 is first and p3 tenth.
		device.choose(0);
		String shown = device.until("10. p3", 5000);
		assertTrue(shown, shown.contains("text: \n1. p12\n2. p11\n"));
		assertTrue(shown, shown.contains("text: \n120\n110\n"));
		// With twelve players the first page stops at the tenth. The tap at 0.75, 0.7 pages on to
		// p2 and p1 with 20 and 10.
		assertFalse(shown, shown.contains("11. "));
		device.tap(0.75f, 0.7f);
		shown = device.until("11. p2", 5000);
		assertTrue(shown, shown.contains("text: \n11. p2\n12. p1\ntext: \n20\n10\n"));
		device.tap(0.25f, 0.7f);
		shown = device.until("1. p12", 5000);
		assertTrue(shown, shown.contains("10. p3"));
		// Item 8 lists competition 7, where only p3 has points other than zero, so it stands alone
		// with 5.
		device.choose(8);
		shown = device.until("1. p3\ntext", 5000);
		assertTrue(shown, shown.contains("text: \n1. p3\ntext: \n5\n"));
		device.tap(0.5f, 0.95f);
		assertEquals("screen: AboutCompetition\n", device.until("screen: AboutCompetition", 5000));
	}

	@Test
	public void weeklyWinnersShowEachFinishedWeeksWinnerAndTheTopThree() {
		Device device = aboutCompetition();
		// Competition n appears as Week n+1: wendy's competition 0 is Week 1 and will's
		// competition 6 is Week 7. Weeks with no points show an empty name.
		player("wendy", 30, 0, 9);
		player("walt", 50, 0, 4);
		player("will", 40, 6, 7);
		device.tap(0.8f, 0.45f);
		String shown = device.until("Week 10:", 5000);
		assertTrue(shown, shown.contains("text: Week 1: wendy\nWeek 2: \n"));
		assertTrue(shown, shown.contains("Week 7: will\nWeek 8: \n"));
		// Two taps forward reach the page ending at Week 25, followed by the top three by total
		// points: walt 50, will 40, wendy 30.
		device.tap(0.75f, 0.7f);
		device.until("Week 11:", 5000);
		device.tap(0.75f, 0.7f);
		shown = device.until("1st place", 5000);
		assertTrue(shown, shown.contains("Week 25: \n\n1st place: walt\n2nd place: will\n3rd place: wendy\n"));
		device.tap(0.5f, 0.9f);
		device.until("screen: AboutCompetition", 5000);
		device.tap(0.15f, 0.45f);
		assertTrue(device.until("screen: About\n", 5000).startsWith("screen: About\n"));
	}
}
