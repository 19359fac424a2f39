/*
 * Draws the main menu and turns a press into a screen change: Play calls the midlet's
 * StartGameScreen, Help its StartHelpScreen, and either ad band asks the platform to open addURL.
 * pointerPressed maps the press to selectedMenu and requests a repaint, and paint draws the
 * outline or band marker from that value, then the banners and labels. The constructor sizes the
 * bands and rows and loads the images once, scaled to the full screen.
 */
package MelnoVio;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Main menu with Play and Help between the two ad bands. The banners and link are placeholders
 * standing in for an ad service.
 */
public class MenuCanvas extends Canvas {

    public static Image addImg;
    public static Image addImg1;
    public static String addURL = "http://www.example.com/";
    ApplicationMidlet apmidlet;
    Image Background;
    int screenH, screenW;
    int AdsHeightAdjustment;
    int ItemHeight;
    /**
     * 0 stands for the top ad band, 1 for Play, 2 for Help and MaxMenuItem + 1 (3) for the bottom
     * band, and paint and pointerPressed both read it this way.
     */
    private int selectedMenu = 1;
    private int MaxMenuItem = 2;
    String[] items = {"Play", "Help"};
    Font MenuFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_LARGE);

    public MenuCanvas(ApplicationMidlet apmidlet) {
        this.setFullScreenMode(true);
        this.apmidlet = apmidlet;
        screenH = this.getHeight();
        screenW = this.getWidth();
        // On screens under 240 px high, the ad bands shrink from 30 to 20 px.
        if (screenH < 240) {
            AdsHeightAdjustment = 10;
        } else {
            AdsHeightAdjustment = 0;
        }
        // Rows are twice the font height, so a label drawn half a font height below its row's top
        // sits centred in it.
        ItemHeight = MenuFont.getHeight() * 2;
        LoadImage();
    }

    void LoadImage() {
        try {
            Background = LoadingCanvas.scaleImage(Image.createImage("/res/item/game_background.png"), screenW, screenH);
            addImg = LoadingCanvas.scaleImage(Image.createImage("/res/item/add.png"), screenW, 30 - AdsHeightAdjustment);
            addImg1 = LoadingCanvas.scaleImage(Image.createImage("/res/item/add1.png"), screenW, 30 - AdsHeightAdjustment);
        } catch (IOException ex) {
            System.out.println("Exception in menu= " + ex);
        }
    }

    /**
     * Item i (1 for Play, 2 for Help) is ItemHeight high, the two centred on the screen.
     */
    int itemY(int i) {
        // With screenH 320 and ItemHeight 40, Play spans 120 to 159 and Help 160 to 199, and
        // itemY(3) gives 200, the lower edge pointerPressed tests against.
        return screenH / 2 + (i - 2) * ItemHeight;
    }

    protected void paint(Graphics g) {
        g.drawImage(Background, 0, 0, Graphics.TOP | Graphics.LEFT);
        g.setColor(0, 255, 0);
        if (selectedMenu == 0) {
            g.fillRect(0, 30 - AdsHeightAdjustment, screenW, 2);
        } else if (selectedMenu == MaxMenuItem + 1) {
            g.fillRect(0, screenH - 30 + AdsHeightAdjustment - 2, screenW, 2);
        } else {
            // drawRect covers one pixel more than its width and height, so the minus ones keep the
            // outline inside the row.
            g.drawRect(0, itemY(selectedMenu), screenW - 1, ItemHeight - 1);
        }
        g.drawImage(addImg, 0, 30 - AdsHeightAdjustment, Graphics.LEFT | Graphics.BOTTOM);
        g.drawImage(addImg1, 0, screenH - 30 + AdsHeightAdjustment, Graphics.TOP | Graphics.LEFT);
        g.setColor(255, 255, 255);
        g.setFont(MenuFont);
        for (int i = 1; i <= MaxMenuItem; i++) {
            g.drawString(items[i - 1], screenW / 2, itemY(i) + MenuFont.getHeight() / 2, Graphics.TOP | Graphics.HCENTER);
        }
    }

    protected void pointerPressed(int x, int y) {
        if (y > screenH - 30 + AdsHeightAdjustment) {
            selectedMenu = MaxMenuItem + 1;
        } else if (y < 30 - AdsHeightAdjustment) {
            selectedMenu = 0;
        } else if (y >= itemY(1) && y < itemY(MaxMenuItem + 1)) {
            // With ItemHeight 40 and itemY(1) at 120, a press at y 170 gives 50 / 40 + 1 = 2,
            // which is Help.
            selectedMenu = (y - itemY(1)) / ItemHeight + 1;
        } else {
            // A press between the bands and the rows changes neither the selection nor the screen.
            return;
        }
        repaint();
        if (selectedMenu == 1) {
            apmidlet.StartGameScreen();
        } else if (selectedMenu == 2) {
            apmidlet.StartHelpScreen();
        } else {
            try {
                apmidlet.platformRequest(addURL);
            } catch (Exception ee) {
            }
        }
    }
}
