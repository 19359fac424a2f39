package MelnoVio;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Full-screen ad shown after game over, a placeholder standing in for an ad service. Skip leads
 * to the results; a tap elsewhere opens the ad link.
 */
public class FullScreenAd {

    ApplicationMidlet appMidlet;
    Image FullScreenImage;
    Image skip;
    int skipX, skipY;

    public FullScreenAd(ApplicationMidlet appMidlet) {
        this.appMidlet = appMidlet;
    }

    /**
     * The skip button sits in the top-right corner, sized as on the help screen.
     */
    public void LoadImages(int screenW, int screenH) {
        try {
            FullScreenImage = LoadingCanvas.scaleImage(Image.createImage("/res/item/fullscreen_add.png"), screenW, screenH);
            skip = LoadingCanvas.scaleImage(Image.createImage("/res/item/skip.png"), (int) (screenW * 0.4166666666666667), (int) (screenH * .15625));
            skipX = screenW - skip.getWidth();
            skipY = 0;
        } catch (IOException ex) {
            System.out.println("Exception in FullScreenAd= " + ex);
        }
    }

    public void DrawFullScreenAd(Graphics g) {
        g.drawImage(FullScreenImage, 0, 0, Graphics.TOP | Graphics.LEFT);
        g.drawImage(skip, skipX, skipY, Graphics.TOP | Graphics.LEFT);
    }

    public void pointerReleased(int x, int y) {
        if (x > skipX && x < skipX + skip.getWidth() && y >= skipY && y < skipY + skip.getHeight()) {
            GameCanvas.CurrentScreen = GameCanvas.RScreen;
        } else {
            try {
                appMidlet.platformRequest(MenuCanvas.addURL);
            } catch (Exception ee) {
            }
        }
    }
}
