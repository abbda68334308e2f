/*
 * Runs one long Robolectric test as an interactive session; main starts JUnit on this class and
 * exits with 0 or 1 by the result. A daemon thread copies lines from standard input into a queue
 * while the test thread keeps frames running, so the app stays live between commands. Each command
 * is split into at most three words and run on the Device, followed by a second of frames, the
 * shown text and a new screenshot.
 */
package jalvazo.cropcapture;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.concurrent.LinkedBlockingQueue;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: launches MainActivity under Robolectric, does a device's part (Device) and reads the
 * player's commands from standard input, one a line, until the input ends. After each command it
 * prints what the screen shows and saves the window as target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
	public static final String SCREENSHOT = "target/screen.png";

	public static void main(String[] args) {
		System.exit(JUnitCore.runClasses(Start.class).wasSuccessful() ? 0 : 1);
	}

	@Test
	public void run() throws Exception {
		LinkedBlockingQueue<String> lines = new LinkedBlockingQueue<>();
		Thread reader = new Thread(() -> {
			try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
				for (String line; (line = in.readLine()) != null;)
					lines.put(line);
			} catch (Exception e) {
				System.out.println(e);
			}
			// An empty line marks the end of input, also after a read error. The main loop stops
			// on any empty line, so a blank line typed on the console ends the session as well.
			lines.add("");
		});
		// Daemon so a reader blocked on input does not hold the JVM open.
		reader.setDaemon(true);
		reader.start();
		Device device = new Device();
		device.start();
		print(device);
		while (true) {
			String line = lines.poll();
			if (line == null) {
				device.frames(30);
				continue;
			}
			if (line.isEmpty())
				break;
			// The limit of three keeps the rest of a type command, spaces included, together in
			// word[2].
			String[] word = line.trim().split("\\s+", 3);
			try {
				switch (word[0]) {
				case "tap":
					device.tap(Float.parseFloat(word[1]), Float.parseFloat(word[2]));
					break;
				case "type":
					device.type(Integer.parseInt(word[1]), word.length > 2 ? word[2] : "");
					break;
				case "ok":
					device.ok();
					break;
				case "choose":
					device.choose(Integer.parseInt(word[1]));
					break;
				case "location":
					device.location(Double.parseDouble(word[1]), Double.parseDouble(word[2]));
					break;
				case "wait":
					device.frames(Long.parseLong(word[1]));
					break;
				case "restart":
					device.close();
					device.start();
					break;
				default:
					System.out.println("unknown command: " + line);
				}
			} catch (RuntimeException e) {
				System.out.println("command failed: " + line + ": " + e);
			}
			device.frames(1000);
			print(device);
		}
	}

	private void print(Device device) throws java.io.IOException {
		System.out.print(device.show());
		device.save(SCREENSHOT);
	}
}
