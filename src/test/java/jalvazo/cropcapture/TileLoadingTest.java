/*
 * Checks that failed tile answers are asked for again only after a pause, by counting the
 * crop_tiles_getrandom requests the server logs over 3 seconds of frames.
 */
package jalvazo.cropcapture;

import static org.junit.Assert.assertTrue;

import gameserver.GameServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TileLoadingTest {
	static long tileRequests() {
		return GameServer.running.requests.stream().filter(r -> r.contains("crop_tiles_getrandom")).count();
	}

	@Test
	public void aTileAnswerThatFailsIsAskedForAgainOnlyAfterAPause() {
		Device device = new Device();
		device.start();
		RegisterTest.register(device, "hal", "hal@mail.example", "pw");
		device.until("Registration successful", 5000);
		device.ok();
		// Each tile's id field gets an x prefix, so every tile answer starts with an id that is
		// not a number.
		for (GameServer.Tile tile : GameServer.running.tiles)
			tile.fields[0] = "x" + tile.id;
		device.tap(0.15f, 0.45f);
		device.until("text: Score Week", 8000);
		long before = tileRequests();
		device.frames(3000);
		long asked = tileRequests() - before;
		// A count above 0 shows the app asks again; a count under 40 limits how often it asks.
		assertTrue("tile requests in 3 s: " + asked, asked > 0 && asked < 40);
	}
}
