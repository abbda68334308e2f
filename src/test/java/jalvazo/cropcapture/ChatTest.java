/*
 * Registers a player, puts a line from another player into the server's chat, opens the chat
 * screen and sends a line with an ampersand. The expected text with two spaces shows the '&' is
 * dropped both on screen and in the server's chat list, which then holds the sent line at index 1.
 */
package jalvazo.cropcapture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import gameserver.GameServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChatTest {
	@Test
	public void aSentLineAppearsAmongTheChatLines() {
		Device device = new Device();
		Player.newPlayer(device, "max");
		GameServer.running.chat.add("nia: hi");
		device.tap(0.05f, 0.95f);
		assertTrue(device.until("nia: hi", 5000).startsWith("screen: Chat\nfield 0: \nfield 1: nia: hi\n"));
		device.type(0, "hello & welcome");
		device.tap(0.75f, 0.9f);
		assertTrue(device.until("max: hello", 5000).contains("field 1: nia: hi\nmax: hello  welcome\n"));
		assertEquals("max: hello  welcome", GameServer.running.chat.get(1));
	}
}
