package MelnoVio;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import GameObjects.DrawMaps;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;
import org.microemu.app.ui.MessageListener;

/**
 * Starts the MIDlet once per test JVM in MicroEmulator's Headless and drives it through its
 * canvases' own pointer calls. Headless does not paint, so tests paint frames themselves, and
 * the game's timers are stopped so that tests run the ticks.
 */
public class Phone {

    static final List<String> messages = new ArrayList<String>();
    /** The first screen after the loading screen. */
    static Displayable firstScreen;
    public static final ApplicationMidlet midlet = start();

    static ApplicationMidlet start() {
        Message.addListener(new MessageListener() {
            public void showMessage(int level, String title, String text, Throwable throwable) {
                synchronized (messages) {
                    messages.add(title + " " + text);
                }
            }
        });
        Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "--resizableDevice", "240", "320", "MelnoVio.ApplicationMidlet"});
        ApplicationMidlet m = (ApplicationMidlet) MIDletBridge.getCurrentMIDlet();
        for (int i = 0; i < 100 && (firstScreen == null || firstScreen instanceof LoadingCanvas); i++) {
            sleep(50);
            firstScreen = Display.getDisplay(m).getCurrent();
        }
        return m;
    }

    public static void shows(Displayable screen) {
        for (int i = 0; i < 100 && Display.getDisplay(midlet).getCurrent() != screen; i++) {
            sleep(50);
        }
        assertSame(screen, Display.getDisplay(midlet).getCurrent());
    }

    /** Taps Play on the menu and stops the round's timers; returns the game shown. */
    public static GameCanvas play() {
        midlet.StartMenuScreen();
        shows(midlet.menuCanvas);
        midlet.menuCanvas.pointerPressed(120, 150);
        GameCanvas game = midlet.gameCanvas;
        game.stopTimer();
        game.drawMaps.stopTimer();
        shows(game);
        return game;
    }

    /** Plays until the Ready overlay is gone, then taps the play area to start the round. */
    public static GameCanvas startRound() {
        GameCanvas game = play();
        tickGame(game.FrameNumber);
        tap(120, 150);
        return game;
    }

    public static DrawMaps board() {
        return midlet.gameCanvas.drawMaps;
    }

    public static void tickGame(int ticks) {
        for (int i = 0; i < ticks; i++) {
            new GameAnimation(midlet.gameCanvas).run();
        }
    }

    public static void press(int x, int y) {
        midlet.gameCanvas.pointerPressed(x, y);
    }

    public static void drag(int x, int y) {
        midlet.gameCanvas.pointerDragged(x, y);
    }

    public static void release(int x, int y) {
        midlet.gameCanvas.pointerReleased(x, y);
    }

    public static void tap(int x, int y) {
        press(x, y);
        release(x, y);
    }

    /** Paints one frame of the screen and returns its centre pixel. */
    public static int paintCentre(Canvas screen) {
        Image frame = Image.createImage(240, 320);
        if (screen instanceof GameCanvas) {
            ((GameCanvas) screen).paint(frame.getGraphics());
        } else {
            ((HelpDisplay) screen).paint(frame.getGraphics());
        }
        return centre(frame);
    }

    public static int centre(Image image) {
        int[] pixel = new int[1];
        image.getRGB(pixel, 0, 1, image.getWidth() / 2, image.getHeight() / 2, 1, 1);
        return pixel[0];
    }

    /** Waits for the phone to be asked to open the ad link, and forgets the request. */
    public static void assertAdOpened() {
        boolean asked = false;
        for (int i = 0; i < 100 && !asked; i++) {
            synchronized (messages) {
                for (int j = 0; j < messages.size() && !asked; j++) {
                    asked = messages.get(j).contains(MenuCanvas.addURL);
                }
                messages.clear();
            }
            if (!asked) {
                sleep(50);
            }
        }
        assertTrue("the phone was asked to open the ad link", asked);
    }

    /** A private field, such as the Clip behind one of MicroEmulator's players. */
    public static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }
}
