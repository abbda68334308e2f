/*
 * Shared steps that read the game's state fields through MainActivity, so that they act only once
 * the app is ready for them.
 */
package jalvazo.cropcapture;

/** What a player does in the tests: register a new player and go on to the game, rate tiles. */
public class Player {
	static MainActivity newPlayer(Device device, String name) {
		MainActivity app = device.start();
		RegisterTest.register(device, name, name + "@mail.example", "pw");
		device.until("Registration successful", 5000);
		device.ok();
		device.tap(0.15f, 0.45f);
		device.until("text: Score Week", 8000);
		return app;
	}

	/**
	 * Rates the shown tile rightly or wrongly by its class and closes a congratulations panel. A
	 * quiz question that came up since is answered first; the points before the rating are given
	 * back.
	 */
	static int rate(Device device, MainActivity app, boolean right) {
		if (app.m_Game.m_bShowQuestion)
			answer(device, app, true);
		device.until(() -> app.m_Game.m_landtype != null, 8000);
		int before = app.m_XP;
		String id = app.m_Game.m_landid;
		int type = Integer.parseInt(app.m_Game.m_landtype);
		// Tiles of type 2 take the opposite side for the same outcome: a right rating taps the
		// left side at 0.1 on type 2 and the right side at 0.9 elsewhere.
		boolean yes = type == 2 ? !right : right;
		device.tap(yes ? 0.9f : 0.1f, 0.5f);
		// Either a new tile or the congratulations panel ends this wait. The panel is closed by a
		// tap in the middle after a second of frames, and then the wait for a new tile goes on.
		device.until(() -> !id.equals(app.m_Game.m_landid) || app.m_Game.m_bCongratsOpening, 8000);
		if (app.m_Game.m_bCongratsOpening) {
			device.frames(1000);
			device.tap(0.5f, 0.5f);
		}
		device.until(() -> !id.equals(app.m_Game.m_landid), 8000);
		return before;
	}

	/**
	 * Tap points for answer slots 1 to 4, in the order g_CorrectQuestion counts them.
	 */
	static final float[][] ANSWERS = { { 0.1f, 0.5f }, { 0.9f, 0.5f }, { 0.5f, 0.9f }, { 0.5f, 0.2f } };

	/** Answers the shown quiz question rightly or wrongly. */
	static void answer(Device device, MainActivity app, boolean right) {
		int slot = app.m_Game.g_CorrectQuestion - 1;
		// A wrong answer takes the next slot round, so a correct slot 4 gives slot 1.
		float[] at = ANSWERS[right ? slot : (slot + 1) % 4];
		device.tap(at[0], at[1]);
		device.until(() -> !app.m_Game.m_bShowQuestion, 8000);
		device.frames(1000);
	}
}
