package MelnoVio;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Shown while the other screens load. Also loads the shared back button and scales images.
 */
public class LoadingCanvas extends Canvas {

    /**
     * Same size as GameCanvas.back, since DrawMaps hit-tests the back button with it.
     */
    public static Image back;
    int screenH, screenW;
    int AdsHeightAdjustment;

    public LoadingCanvas() {
        this.setFullScreenMode(true);
        screenH = this.getHeight();
        screenW = this.getWidth();
        if (screenH < 240) {
            AdsHeightAdjustment = 10;
        } else {
            AdsHeightAdjustment = 0;
        }
        try {
            back = scaleImage(Image.createImage("/res/back.png"), (int) (screenW * 0.20833333333333337), 30 - AdsHeightAdjustment);
        } catch (IOException ex) {
            System.out.println("Exception in loading= " + ex);
        }
    }

    protected void paint(Graphics g) {
        g.setColor(0, 0, 0);
        g.fillRect(0, 0, screenW, screenH);
        g.setColor(255, 255, 255);
        g.drawString("Loading...", screenW / 2, screenH / 2, Graphics.TOP | Graphics.HCENTER);
    }

    /**
     * Returns a new image of exactly w x h, sampling the nearest source pixel and keeping alpha, so
     * a sprite sheet divides exactly into its frames.
     */
    public static Image scaleImage(Image src, int w, int h) {
        int srcW = src.getWidth();
        int srcH = src.getHeight();
        int[] srcRGB = new int[srcW * srcH];
        src.getRGB(srcRGB, 0, srcW, 0, 0, srcW, srcH);
        int[] RGB = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                RGB[y * w + x] = srcRGB[(y * srcH / h) * srcW + (x * srcW / w)];
            }
        }
        return Image.createRGBImage(RGB, w, h, true);
    }
}
