/*
 * Notes the id of the tile on screen, taps like twice and adds up the likes over all server tiles.
 * There must be exactly one like in total, on the tile at index id minus one in the server's list,
 * so the second tap adds nothing.
 */
package jalvazo.cropcapture;

import static org.junit.Assert.assertEquals;

import gameserver.GameServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LikeTest {
	@Test
	public void theTileOnScreenIsLikedOnce() {
		Device device = new Device();
		MainActivity app = Player.newPlayer(device, "jo");
		device.frames(1000);
		String id = app.m_Game.m_landid;
		device.tap(0.9f, 0.8f);
		device.tap(0.9f, 0.8f);
		device.frames(1000);
		int likes = 0;
		for (GameServer.Tile tile : GameServer.running.tiles)
			likes += tile.likes;
		assertEquals(1, likes);
		assertEquals(1, GameServer.running.tiles.get(Integer.parseInt(id) - 1).likes);
	}
}
