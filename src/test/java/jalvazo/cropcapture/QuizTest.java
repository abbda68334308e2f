/*
 * Rates one tile right for one point, then forces a question twice. A right answer must raise the
 * score to 21 and a wrong one drop it to 6, and the server's last stored entry must carry
 * correct=1 or correct=0. In between, a tap at the top right opens a country fact dialog whose
 * title must match one of the known forms.
 */
package jalvazo.cropcapture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import gameserver.GameServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {
	@Test
	public void aRightAnswerGivesTwentyPointsAWrongOneCostsFifteenAndBothReachTheServer() {
		Device device = new Device();
		MainActivity app = Player.newPlayer(device, "hal");
		Player.rate(device, app, true);
		app.m_Game.askAQuestion();
		assertTrue(device.until("text: ", 3000).matches("(?s).*text: (Choose the|Capital of|.* is capital of).*"));
		Player.answer(device, app, true);
		// 1 point from the rating plus 20 for the right answer makes 21.
		assertEquals(21, app.m_XP);
		assertTrue(GameServer.running.stored.get(GameServer.running.stored.size() - 1).contains("correct=1"));

		device.tap(0.9f, 0.1f);
		String shown = device.until("dialog:", 3000);
		assertTrue(shown, shown.matches("(?s).*dialog: .*( is the smallest country| is the biggest country|The capital of .* is\\.\\.\\.| is the capital of\\.\\.\\.) \\| .+"));
		device.ok();

		app.m_Game.askAQuestion();
		Player.answer(device, app, false);
		// 21 minus 15 for the wrong answer makes 6.
		assertEquals(6, app.m_XP);
		assertTrue(GameServer.running.stored.get(GameServer.running.stored.size() - 1).contains("correct=0"));
	}
}
