/*
 * Gives the first five server tiles 5 down to 1 likes and opens the gallery from the menu. The
 * first page must show the four most liked tiles in falling order and the next page the single
 * remaining one, so tiles without likes are left out. Going back shows the first page again.
 */
package jalvazo.cropcapture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import gameserver.GameServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
	@Test
	public void theGalleryShowsTheMostLikedTilesEachWithItsOwnCountFourAPage() {
		Device device = new Device();
		Player.newPlayer(device, "lea");
		for (int i = 0; i < 5; i++)
			GameServer.running.tiles.get(i).likes = 5 - i;
		device.tap(0.9f, 0.9f);
		device.tap(0.57f, 0.9f);
		assertEquals("screen: Gallery\ntext: 5 likes\ntext: 4 likes\ntext: 3 likes\ntext: 2 likes\n", device.until("2 likes", 8000));
		device.tap(0.9f, 0.9f);
		assertEquals("screen: Gallery\ntext: 1 likes\n", device.until("1 likes", 8000));
		device.tap(0.6f, 0.9f);
		assertTrue(device.until("5 likes", 8000).contains("text: 4 likes"));
	}
}
