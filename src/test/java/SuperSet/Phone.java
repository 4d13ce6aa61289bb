package SuperSet;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Vector;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import org.microemu.DisplayAccess;
import org.microemu.DisplayComponent;
import org.microemu.EmulatorContext;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.ui.noui.NoUiDisplayComponent;
import org.microemu.app.util.DeviceEntry;
import org.microemu.app.util.FileRecordStoreManager;
import org.microemu.device.DeviceDisplay;
import org.microemu.device.DeviceFactory;
import org.microemu.device.FontManager;
import org.microemu.device.InputMethod;
import org.microemu.device.impl.DeviceDisplayImpl;
import org.microemu.device.impl.DeviceImpl;
import org.microemu.device.impl.Rectangle;
import org.microemu.device.j2se.J2SEDevice;
import org.microemu.device.j2se.J2SEDeviceDisplay;
import org.microemu.device.j2se.J2SEFontManager;
import org.microemu.device.j2se.J2SEInputMethod;

/**
 * The phone for the tests: starts a MIDlet of the suite in MicroEmulator in this JVM, as
 * `org.microemu.app.Headless --appclassloader system --propertiesjad <descriptor> <class>` does, on a
 * 240x320 screen with record stores in a folder of the test's, and records the URLs that the MIDlet
 * asks the phone to open. Ad requests go through the ad server stand-in (stubs/AdServer.java) when
 * the test starts it; otherwise they are refused.
 */
final class Phone {

	static final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
	static final int adPort = freePort();
	static Process adServer;
	static MIDlet midlet;

	static {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + adPort);
	}

	private static final class Context implements EmulatorContext {
		final DisplayComponent component = new NoUiDisplayComponent();
		final InputMethod input = new J2SEInputMethod();
		final DeviceDisplay display = new J2SEDeviceDisplay(this);
		final FontManager fonts = new J2SEFontManager();

		public DisplayComponent getDisplayComponent() { return component; }
		public InputMethod getDeviceInputMethod() { return input; }
		public DeviceDisplay getDeviceDisplay() { return display; }
		public FontManager getDeviceFontManager() { return fonts; }
		public InputStream getResourceAsStream(String name) {
			return MIDletBridge.getCurrentMIDlet().getClass().getResourceAsStream(name);
		}
		public boolean platformRequest(String url) {
			requests.add(url);
			return false;
		}
	}

	static File newStore() throws Exception {
		return Files.createTempDirectory(new File("target").toPath(), "rms").toFile();
	}

	/** Starts the game MIDlet with a new record store folder. */
	static ApplicationMidlet startGame() throws Exception {
		return (ApplicationMidlet) start("SuperSet.ApplicationMidlet", newStore());
	}

	/** Empties the level layout, so that no trap ends a game while a test is at it. */
	static void emptyLevel() {
		for (byte[] row : unnamed.LevelData.initialLayout) {
			Arrays.fill(row, (byte) 0);
		}
	}

	/** Starts a MIDlet of the suite by class, keeping its record stores in the folder. */
	static MIDlet start(String midletClass, final File store) throws Exception {
		requests.clear();
		Context context = new Context();
		Common common = new Common(context);
		common.setRecordStoreManager(new FileRecordStoreManager() {
			protected File getSuiteFolder() { return store; }
		});
		common.setDevice(DeviceImpl.create(context, Phone.class.getClassLoader(),
				"org/microemu/device/default/device.xml", J2SEDevice.class));
		List<String> params = new ArrayList<String>(Arrays.asList("--quiet", "--appclassloader", "system",
				"--propertiesjad", "src/main/resources/META-INF/MANIFEST.MF", "--resizableDevice", "240", "320",
				midletClass));
		common.initParams(params, new DeviceEntry("Default device", null,
				"org/microemu/device/default/device.xml", true, false), J2SEDevice.class);
		common.initMIDlet(true);
		midlet = MIDletBridge.getCurrentMIDlet();
		sync();
		return midlet;
	}

	static DisplayAccess display() {
		return MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
	}

	static Displayable current() throws Exception {
		sync();
		return Display.getDisplay(midlet).getCurrent();
	}

	/** Waits until the MIDlet's event thread has handled all that is queued, repaints included. */
	static void sync() throws Exception {
		if (MIDletBridge.getMIDletContext(midlet) == null) {
			return; // the MIDlet has ended
		}
		final Object lock = new Object();
		final boolean[] done = { false };
		Display.getDisplay(midlet).callSerially(new Runnable() {
			public void run() {
				synchronized (lock) {
					done[0] = true;
					lock.notifyAll();
				}
			}
		});
		synchronized (lock) {
			long end = System.currentTimeMillis() + 5000;
			while (!done[0] && System.currentTimeMillis() < end) {
				lock.wait(50);
			}
		}
		display().serviceRepaints();
	}

	static void key(int... codes) throws Exception {
		for (int code : codes) {
			display().keyPressed(code);
			display().keyReleased(code);
			sync();
		}
	}

	/** The commands of the current screen, as the phone's softkey menu lists them. */
	static Vector commands() throws Exception {
		Method getCommands = Displayable.class.getDeclaredMethod("getCommands");
		getCommands.setAccessible(true);
		return (Vector) getCommands.invoke(current());
	}

	/** Chooses the current screen's command of that label, once the screen offers it. */
	static void command(String label) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			for (Object command : commands()) {
				if (((Command) command).getLabel().equals(label)) {
					display().commandAction((Command) command, current());
					sync();
					return;
				}
			}
			Thread.sleep(20);
		}
		throw new AssertionError("no command " + label + " on " + current());
	}

	static void tap(int x, int y) throws Exception {
		display().pointerPressed(x, y);
		display().pointerReleased(x, y);
		sync();
	}

	/** Changes the screen size as the emulator's resizable device does. */
	static void resize(int width, int height) throws Exception {
		DeviceDisplayImpl device = (DeviceDisplayImpl) DeviceFactory.getDevice().getDeviceDisplay();
		device.setDisplayRectangle(new Rectangle(0, 0, width, height));
		display().sizeChanged();
		sync();
	}

	/** Paints the current screen into an image, as the display does. */
	static Image paint() throws Exception {
		sync();
		Image image = Image.createImage(240, 320);
		display().paint(image.getGraphics());
		return image;
	}

	static int pixel(Image image, int x, int y) {
		int[] rgb = new int[1];
		image.getRGB(rgb, 0, 1, x, y, 1, 1);
		return rgb[0] & 0xFFFFFF;
	}

	static boolean waitFor(BooleanSupplier condition, long millis) throws Exception {
		long end = System.currentTimeMillis() + millis;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				return false;
			}
			Thread.sleep(20);
		}
		return true;
	}

	static void startAdServer() throws Exception {
		adServer = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/AdServer.java", "" + adPort)
				.redirectErrorStream(true).redirectOutput(new File("target/adserver.log")).start();
		waitFor(() -> {
			try (java.net.Socket s = new java.net.Socket("127.0.0.1", adPort)) {
				return true;
			} catch (Exception e) {
				return false;
			}
		}, 30000);
	}

	static void stopAdServer() throws Exception {
		if (adServer != null) {
			adServer.destroy();
			adServer.waitFor();
			adServer = null;
		}
	}

	private static int freePort() {
		try (ServerSocket socket = new ServerSocket(0)) {
			return socket.getLocalPort();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
