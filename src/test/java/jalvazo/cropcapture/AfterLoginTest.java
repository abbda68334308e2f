/*
 * Checks that after registration the first GPS fix is stored on the game server together with the
 * user id. It then checks that a restart with a next-competition date written into the server
 * settings brings up a Competition finished dialog. The settings file is read first and written
 * back in the finally block, so later tests see it unchanged even when the assertion fails.
 */
package jalvazo.cropcapture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import gameserver.GameServer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AfterLoginTest {
	@Test
	public void theFirstLocationFixReachesTheServerAndAFinishedCompetitionIsAnnounced() throws Exception {
		Device device = new Device();
		MainActivity app = device.start();
		RegisterTest.register(device, "kim", "kim@mail.example", "pw");
		device.until("Registration successful", 5000);
		device.location(47.07, 15.44);
		device.frames(1000);
		assertEquals("location " + app.m_UserId + " 47.07 15.44 null", GameServer.running.stored.get(GameServer.running.stored.size() - 1));
		device.close();

		Path settings = Paths.get("stubs/server/settings.txt");
		String seed = new String(Files.readAllBytes(settings));
		try {
			Files.write(settings, seed.replace("datenextcompetition=", "datenextcompetition=2027-01-04 10:00:00").getBytes());
			// device.start calls GameServer.start on stubs/server again, and by then the settings
			// file holds the new date.
			device.start();
			assertTrue(device.until("dialog:", 8000).contains("dialog: Competition finished | "));
		} finally {
			Files.write(settings, seed.getBytes());
		}
	}
}
