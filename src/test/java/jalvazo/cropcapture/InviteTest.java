/*
 * Opens the invite screen from the menu and sends three invites. The player's own mail is refused
 * as already playing, a new mail is accepted, and the same mail again is refused as already
 * invited.
 */
package jalvazo.cropcapture;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InviteTest {
	/**
	 * Types into the first field, taps send, checks the dialog and closes it with ok, so the field
	 * is back for the next call.
	 */
	static void invite(Device device, String mail, String answer) {
		device.type(0, mail);
		device.tap(0.5f, 0.55f);
		String shown = device.until("dialog:", 5000);
		assertTrue(shown, shown.contains(answer));
		device.ok();
	}

	@Test
	public void aFriendIsInvitedOnceAndAPlayerNotAtAll() {
		Device device = new Device();
		Player.newPlayer(device, "ned");
		device.tap(0.9f, 0.9f);
		device.tap(0.5f, 0.35f);
		device.until("field 0:", 5000);
		invite(device, "ned@mail.example", "dialog: Ooops | Your friend is already playing Cropland Capture!");
		invite(device, "olga@mail.example", "dialog: Thank You! | An invite mail has been sent to your friend!");
		invite(device, "olga@mail.example", "dialog: Ooops | Your friend has already been invited to play Cropland Capture!");
	}
}
