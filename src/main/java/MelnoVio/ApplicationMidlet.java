package MelnoVio;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet. The first startApp shows the loading screen while the menu, help and game canvases
 * are built; after a pause it shows again the screen that was current.
 */
public class ApplicationMidlet extends MIDlet {

    Display display;
    Displayable current;
    MenuCanvas menuCanvas;
    HelpDisplay helpDisplay;
    GameCanvas gameCanvas;

    public void startApp() {
        if (display == null) {
            display = Display.getDisplay(this);
            display.setCurrent(new LoadingCanvas());
            menuCanvas = new MenuCanvas(this);
            helpDisplay = new HelpDisplay(this);
            gameCanvas = new GameCanvas(this);
            StartMenuScreen();
        } else {
            display.setCurrent(current);
        }
    }

    public void pauseApp() {
        current = display.getCurrent();
    }

    public void destroyApp(boolean unconditional) {
    }

    public void StartMenuScreen() {
        display.setCurrent(menuCanvas);
    }

    public void StartHelpScreen() {
        helpDisplay.SetInitialValues();
        display.setCurrent(helpDisplay);
    }

    public void StartGameScreen() {
        gameCanvas.SetInitialValues();
        display.setCurrent(gameCanvas);
    }
}
