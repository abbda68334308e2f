/*
 * Drives the About screen through a Device by tapping at fractions of the shown screen and waiting
 * for screen names in the text Device.show builds. It checks the VIEW intents each link opens, the
 * WhatIs and WhatIsNot bitmaps, the competition screen and the way back to login. A second test
 * sends feedback and finds it in the game server's stored list.
 */
package jalvazo.cropcapture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import gameserver.GameServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {
	/**
	 * Taps, then strips the shown text up to the last 'opened: android.intent.action.VIEW '
	 * marker, because the greedy pattern leaves only the data of the last started intent. show
	 * drains the started intents, so each call sees only what its own tap opened.
	 */
	static String opened(Device device, float x, float y) {
		device.tap(x, y);
		return device.show().replaceAll("(?s).*opened: android.intent.action.VIEW ", "").trim();
	}

	@Test
	public void aboutOpensItsLinksItsExamplesAndTheCompetitionAndGoesBack() {
		Device device = new Device();
		MainActivity app = device.start();
		device.tap(0.9f, 0.9f);
		assertTrue(device.until("screen: About", 5000).startsWith("screen: About"));
		assertEquals("http://www.mapgame.example", opened(device, 0.25f, 0.95f));
		assertEquals("https://www.youtube.com/watch?v=exampleVideo", opened(device, 0.6f, 0.95f));
		assertEquals("https://twitter.com/exampleaccount", opened(device, 0.75f, 0.95f));
		assertEquals("https://www.facebook.com/ExamplePage?fref=ts", opened(device, 0.95f, 0.95f));
		assertEquals("http://mapgame.example/games/faq/", opened(device, 0.9f, 0.7f));

		device.tap(0.5f, 0.45f);
		device.until("screen: WhatIs", 5000);
		device.frames(1500);
		// Keeps the bitmap shown before the tap so assertNotSame can prove the tap at 0.75, 0.9
		// replaced it.
		Bitmap first = app.m_WhatIsBitmap;
		assertNotNull(app.m_WhatIsBitmap4);
		device.tap(0.75f, 0.9f);
		device.frames(1500);
		assertNotNull(app.m_WhatIsBitmap4);
		assertNotSame(first, app.m_WhatIsBitmap);
		device.tap(0.25f, 0.9f);
		device.until("screen: About", 5000);

		device.tap(0.8f, 0.45f);
		device.until("screen: WhatIsNot", 5000);
		device.frames(1500);
		assertNotNull(app.m_WhatIsNotBitmap4);
		device.tap(0.25f, 0.9f);
		device.until("screen: About", 5000);

		device.tap(0.25f, 0.7f);
		assertTrue(device.until("screen: AboutCompetition", 5000).startsWith("screen: AboutCompetition"));
		device.tap(0.15f, 0.45f);
		device.until("screen: About", 5000);
		device.tap(0.15f, 0.45f);
		// Going back twice from AboutCompetition must land on the login screen, whose whole shown
		// text up to the second field must equal StartTest.LOGIN.
		assertEquals(StartTest.LOGIN, device.until("field 1:", 5000));
	}

	@Test
	public void feedbackFromAboutIsSentAndThanked() {
		Device device = new Device();
		device.start();
		device.tap(0.9f, 0.9f);
		device.until("screen: About", 5000);
		device.tap(0.45f, 0.95f);
		device.until("field 0:", 5000);
		device.type(0, "More tiles from Africa");
		device.tap(0.75f, 0.9f);
		assertTrue(device.until("dialog:", 5000).contains("dialog: Thank you! | Your message has been received!"));
		// The server's last stored entry must end with the typed message, so the feedback was
		// really sent and not only thanked.
		assertTrue(GameServer.running.stored.get(GameServer.running.stored.size() - 1).endsWith("msg: More tiles from Africa"));
	}
}
