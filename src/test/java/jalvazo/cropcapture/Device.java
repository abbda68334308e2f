/*
 * Drives MainActivity under Robolectric the way a phone would, for the tests and for Start. start
 * restarts the game server from stubs/server and builds the activity, and every later step goes
 * through frame. frame idles the main looper, hands each newly shown SurfaceView its surface
 * callbacks and draws the decor view into a Bitmap. tap, type, ok, choose and location feed input,
 * and show turns the visible views, the open dialog and any started intents into the text the
 * tests match. The surfaces map and the frame bitmap persist across calls, and start must run
 * before any other method.
 */
package jalvazo.cropcapture;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The host's part, as a device does it and no more: surface callbacks for each newly shown
 * SurfaceView, a frame loop that draws the window and idles the main looper, and the player's
 * input (touches, typing, dialog buttons, spinner items, location fixes).
 */
public class Device {
	/**
	 * Held so close can take the activity through pause, stop and destroy.
	 */
	ActivityController<MainActivity> controller;
	MainActivity activity;
	/**
	 * Identity keys ensure each SurfaceView instance gets surfaceCreated and surfaceChanged
	 * exactly once. The map is cleared on start because a new activity brings new views.
	 */
	final IdentityHashMap<SurfaceView, Boolean> surfaces = new IdentityHashMap<>();
	/**
	 * The last drawn window, reused while the decor size stays the same. It stays null until the
	 * decor has a size, and until then save writes nothing.
	 */
	Bitmap frame;

	/** Starts the app as the launcher does, and lets its first frames run. */
	public MainActivity start() {
		try {
			// A failure to start the server is rethrown unchecked so callers need no throws
			// clause.
			gameserver.GameServer.start(new java.io.File("stubs/server"));
		} catch (java.io.IOException e) {
			throw new RuntimeException(e);
		}
		surfaces.clear();
		// setup takes the activity through create, start and resume and makes it visible, so the
		// decor can be laid out.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		frames(300);
		return activity;
	}

	/** The player closes the app; its saved files stay. */
	public void close() {
		controller.pause().stop().destroy();
	}

	/** Lets ms milliseconds of real time pass, frame by frame. */
	public void frames(long ms) {
		// Uses wall time, so the number of frames depends on how long each one takes; 300 ms with
		// 30 ms sleeps gives at most about ten. The do loop runs at least one frame, even for 0.
		long end = System.currentTimeMillis() + ms;
		do {
			frame();
			try {
				Thread.sleep(30);
			} catch (InterruptedException e) {
			}
		} while (System.currentTimeMillis() < end);
	}

	/** Lets frames run until what is shown contains text, for at most ms milliseconds. */
	public String until(String text, long ms) {
		// Each check calls show, which drains started intents, so an 'opened:' line seen while
		// waiting is missing from the returned text. The text is returned whether or not it
		// appeared, so callers assert on it rather than on a timeout.
		until(() -> show().contains(text), ms);
		return show();
	}

	/** Lets frames run until done holds, for at most ms milliseconds. */
	public void until(java.util.function.BooleanSupplier done, long ms) {
		long end = System.currentTimeMillis() + ms;
		// The condition is checked before the first frame, so a condition that already holds
		// returns at once. Otherwise the loop runs in 100 ms steps and can overshoot ms by about
		// one step.
		while (!done.getAsBoolean() && System.currentTimeMillis() < end)
			frames(100);
	}

	void frame() {
		// Advances the main looper's clock by 30 ms so delayed posts and animations come due.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30));
		View decor = activity.getWindow().getDecorView();
		for (SurfaceView view : views(SurfaceView.class)) {
			// put returns null only the first time a view is seen, which is what limits the
			// callbacks to once per view.
			if (surfaces.put(view, Boolean.TRUE) == null) {
				SurfaceHolder holder = shadowOf(view).getFakeSurfaceHolder();
				// Iterates over a copy because a callback may change the holder's callback list
				// while it is being called.
				for (SurfaceHolder.Callback callback : new ArrayList<>(shadowOf(view).getFakeSurfaceHolder().getCallbacks())) {
					callback.surfaceCreated(holder);
					// The surface is given the decor's full size, not the view's own size.
					callback.surfaceChanged(holder, PixelFormat.RGBA_8888, decor.getWidth(), decor.getHeight());
				}
			}
		}
		// Drawing waits until layout has given the decor a size, because a Bitmap cannot be
		// created with a zero width or height.
		if (decor.getWidth() > 0 && decor.getHeight() > 0) {
			if (frame == null || frame.getWidth() != decor.getWidth() || frame.getHeight() != decor.getHeight())
				frame = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
			decor.draw(new Canvas(frame));
		}
		// Idles once more so work posted by the callbacks or while drawing runs within this frame.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The shown views of a type, in view order. */
	public <T extends View> List<T> views(Class<T> type) {
		List<T> found = new ArrayList<>();
		// Starts at the content view, so views outside it, such as a dialog's window, are never
		// collected.
		collect(activity.findViewById(android.R.id.content), type, found);
		return found;
	}

	private <T extends View> void collect(View view, Class<T> type, List<T> found) {
		if (!view.isShown())
			return;
		if (type.isInstance(view))
			found.add(type.cast(view));
		// Spinner children are not searched, so the dropdown's item views never turn up as text
		// lines; only the spinner itself is found.
		if (view instanceof ViewGroup && !(view instanceof Spinner))
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				collect(((ViewGroup) view).getChildAt(i), type, found);
	}

	/** The shown screen: the last shown SurfaceView. */
	public SurfaceView screen() {
		List<SurfaceView> shown = views(SurfaceView.class);
		// The shown screen is the last visible SurfaceView in view order, so a screen placed after
		// an older one wins. The result is null when none is visible.
		return shown.isEmpty() ? null : shown.get(shown.size() - 1);
	}

	/** A touch down and up at fractions x, y of the shown screen view, dispatched to the window. */
	public void tap(float x, float y) {
		View view = screen();
		int[] at = new int[2];
		view.getLocationInWindow(at);
		// For example, a view at 0, 0 that is 480 wide and 800 high, tapped at 0.9, 0.9, gets the
		// point 432, 720.
		float px = at[0] + x * view.getWidth(), py = at[1] + y * view.getHeight();
		long now = SystemClock.uptimeMillis();
		MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, px, py, 0);
		activity.dispatchTouchEvent(down);
		// Frames between down and up let the work posted on the press run before the release
		// arrives.
		frames(60);
		// The up event keeps the gesture's down time and takes the current time as its event time.
		MotionEvent up = MotionEvent.obtain(now, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, px, py, 0);
		activity.dispatchTouchEvent(up);
		down.recycle();
		up.recycle();
		// Half a second of frames lets the tap's effects be drawn before the caller reads the
		// screen.
		frames(500);
	}

	/** Types text into the n-th shown text field, as a keyboard would, in place of what it held. */
	public void type(int n, String text) {
		// n counts visible EditTexts in view order; an n past the last one throws.
		EditText field = views(EditText.class).get(n);
		field.requestFocus();
		// Selecting everything first makes the committed text replace the whole content, so empty
		// text clears the field.
		field.selectAll();
		field.onCreateInputConnection(new EditorInfo()).commitText(text, 1);
	}

	public AlertDialog dialog() {
		android.app.Dialog dialog = ShadowDialog.getLatestDialog();
		// Only the latest dialog counts, and only while it is an AlertDialog that is still
		// showing. Otherwise the result is null, which show skips and which ok cannot act on.
		return dialog instanceof AlertDialog && dialog.isShowing() ? (AlertDialog) dialog : null;
	}

	/** Presses the open dialog's button. */
	public void ok() {
		dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The frames let the dialog close and the app react before the caller reads the screen.
		frames(500);
	}

	/** Picks item n in the shown spinner. */
	public void choose(int n) {
		// Always acts on the first visible spinner. The result shows up only after frames, so
		// callers wait for it with until.
		views(Spinner.class).get(0).setSelection(n);
	}

	/** A location fix from the device's GPS. */
	public void location(double lat, double lng) {
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(lat);
		fix.setLongitude(lng);
		// A 5 m accuracy and the current times make the fix recent and precise.
		fix.setAccuracy(5);
		fix.setTime(System.currentTimeMillis());
		fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
		LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		// The shadow LocationManager delivers the fix to the listeners the app registered.
		shadowOf(manager).simulateLocation(fix);
	}

	/** What the screen shows, one item a line. */
	public String show() {
		StringBuilder out = new StringBuilder();
		SurfaceView screen = screen();
		// Only the SurfaceView's simple class name is written, which is what tests match as
		// 'screen: About' and similar.
		out.append("screen: ").append(screen == null ? "" : screen.getClass().getSimpleName()).append('\n');
		List<EditText> fields = views(EditText.class);
		for (int i = 0; i < fields.size(); i++)
			out.append("field ").append(i).append(": ").append(fields.get(i).getText()).append('\n');
		// EditTexts are TextViews too, so they are skipped here to avoid listing fields twice;
		// empty labels are left out.
		for (TextView text : views(TextView.class))
			if (!(text instanceof EditText) && text.getText().length() > 0)
				out.append("text: ").append(text.getText()).append('\n');
		AlertDialog dialog = dialog();
		if (dialog != null)
			out.append("dialog: ").append(shadowOf(dialog).getTitle()).append(" | ").append(shadowOf(dialog).getMessage()).append('\n');
		Intent opened;
		// Each started intent is taken from the queue once, so a later show no longer reports it.
		while ((opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null)
			out.append("opened: ").append(opened.getAction()).append(' ').append(opened.getData()).append('\n');
		return out.toString();
	}

	/** Saves the window as a PNG. */
	public void save(String path) throws java.io.IOException {
		if (frame == null)
			return;
		try (FileOutputStream out = new FileOutputStream(path)) {
			frame.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
