/*
 * Shows paged help: one title sprite frame and two help sprite frames stacked with an arrow
 * between them, skip and next buttons, and ad bands at the top and bottom. The constructor loads
 * and scales the images. SetInitialValues must follow, since it positions everything from those
 * image sizes, and it then starts a timer whose HelpAnimation task repaints every 70 ms. Taps go
 * through calculate: the ad bands open MenuCanvas.addURL, next turns the page, and skip, or next
 * on the last page, stops the timer and starts the game.
 */
package MelnoVio;

import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class HelpDisplay extends Canvas {

    ApplicationMidlet apmidlet;
    Timer animation;
    Image help;
    Image skip, next, arrowImage, Title;
    Sprite help_Sprite;
    Sprite Title_Sprite;
    int skipX, skipY;
    int TempX, TempY;
    int TitleX, TitleY;
    /**
     * index is the upper of the two help frames shown; it steps 1, 3, 5, so the pages show frames
     * 0-1, 2-3 and 4-5.
     */
    int helpX, nextX, index;
    int nextY, helpY, n;
    int screenH, screenW;
    int MaxCol = 3;
    int MaxRow = 2;
    private int selectedMenu = 1;
    /**
     * Picks the title frame and rises by one per page, from 0 to 2, matching the three title
     * frames.
     */
    private int titleIndex = 0;
    private int AdsHeightAdjustment;
    private int MaxMenuItem;
    private Image Background;

    public HelpDisplay(ApplicationMidlet apmidlet) {
        this.setFullScreenMode(true);
        this.apmidlet = apmidlet;
        screenH = this.getHeight();
        screenW = this.getWidth();
        if (screenH < 240) {
            // Screens under 240 px tall shrink each ad band from 25 to 10 px.
            AdsHeightAdjustment = 15;
        } else {
            AdsHeightAdjustment = 0;
        }
        LoadImage();
    }

    void SetInitialValues() {
        selectedMenu = 1;
        MaxMenuItem = 2;
        index = 1;
        skipX = 0;
        // skip and next have their bottom edges on the top of the bottom ad band: at 240x320, with
        // 50 px tall buttons, both are at y 245, skip at the left edge and next at the right.
        nextY = skipY = (screenH - 25 + AdsHeightAdjustment) - skip.getHeight();
        nextX = screenW - next.getWidth();
        helpX = (screenW / 2) - (help_Sprite.getWidth() / 2);
        // The help frames start right below the title, which starts at the lower edge of the top
        // ad band.
        helpY = (25 - AdsHeightAdjustment) + Title_Sprite.getHeight();
        TitleX = (screenW / 2) - (Title_Sprite.getWidth() / 2);
        TitleY = 25 - AdsHeightAdjustment;
        titleIndex = 0;
        startTimer();
    }

    void LoadImage() {
        // The help sheet is three columns by two rows of frames. Each screen-based size is rounded
        // down to a multiple of the grid count and then multiplied back, so Sprite gets an image
        // whose sides divide evenly into frames. At 240x320, TempX goes from 80 to 78 to 234 and
        // TempY from 80 to 160, giving 78x80 frames.
        TempX = (int) (screenW * 0.3333333333333333);
        TempY = (int) (screenH * .250);

        if ((TempX % MaxCol) != 0) {
            int TempX1 = (TempX % MaxCol);
            TempX = TempX - TempX1;
        }
        if ((TempY % MaxRow) != 0) {
            int TempY1 = (TempY % MaxRow);
            TempY = TempY - TempY1;
        }
        TempX = TempX * MaxCol;
        TempY = TempY * MaxRow;

        try {
            help = LoadingCanvas.scaleImage(Image.createImage("/res/item/help.png"), TempX, TempY);
            skip = LoadingCanvas.scaleImage(Image.createImage("/res/item/skip.png"), (int) (screenW * 0.4166666666666667), (int) (screenH * .15625));
            next = LoadingCanvas.scaleImage(Image.createImage("/res/item/next.png"), (int) (screenW * 0.4166666666666667), (int) (screenH * .15625));
            Background = LoadingCanvas.scaleImage(Image.createImage("/res/item/game_background.png"), screenW, screenH);
            arrowImage = LoadingCanvas.scaleImage(Image.createImage("/res/item/arrow.png"), (int) ((screenW * 0.16666666666666663) / 2.0), (int) (screenH * .125));

        } catch (IOException ex) {
            System.out.println("Exception in help= " + ex);
        }
        help_Sprite = new Sprite(help, TempX / MaxCol, TempY / MaxRow);

        // The title is one row of three frames, so only the width is multiplied. Its height comes
        // from screenW: at a width of 240 it is 37, rounded to 36, giving 78x36 frames.
        TempX = (int) (screenW * 0.3333333333333333);
        TempY = (int) (screenW * .15625);
        if ((TempX % MaxCol) != 0) {
            int TempX1 = (TempX % MaxCol);
            TempX = TempX - TempX1;
        }
        if ((TempY % MaxRow) != 0) {
            int TempY1 = (TempY % MaxRow);
            TempY = TempY - TempY1;
        }
        TempX = TempX * MaxCol;
        try {
            Title = LoadingCanvas.scaleImage(Image.createImage("/res/item/title.png"), TempX, TempY);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        Title_Sprite = new Sprite(Title, TempX / MaxCol, TempY);
    }

    protected void paint(Graphics g) {
        // Draw order puts the background first, then the ad bands, buttons and arrow, with the
        // sprites on top.
        g.drawImage(Background, 0, 0, Graphics.TOP | Graphics.LEFT);
        drawAdd(g);
        g.drawImage(skip, skipX, skipY, Graphics.TOP | Graphics.LEFT);
        g.drawImage(next, nextX, nextY, Graphics.TOP | Graphics.LEFT);

        // The arrow is centered in the gap between the two help frames; the second frame leaves
        // that gap by adding the arrow height to its y.
        g.drawImage(arrowImage, screenW / 2, helpY + help_Sprite.getHeight(), Graphics.TOP | Graphics.HCENTER);
        Title_Sprite.setFrame(titleIndex);
        Title_Sprite.setPosition(TitleX, TitleY);
        Title_Sprite.paint(g);

        // The same sprite is drawn twice: frame index - 1 above and frame index below.
        help_Sprite.setFrame(index - 1);
        help_Sprite.setPosition(helpX, helpY);
        help_Sprite.paint(g);

        help_Sprite.setFrame(index);
        help_Sprite.setPosition(helpX, helpY + help_Sprite.getHeight() + arrowImage.getHeight());
        help_Sprite.paint(g);
    }

    private void drawAdd(Graphics g) {
        try {
            // Highlight and ad positions use 25 px bands, each reduced by AdsHeightAdjustment; any
            // exception is swallowed and ends the ad drawing.
            if (selectedMenu == 0) {
                g.setColor(0, 255, 0);
                g.fillRect(0, 25 - AdsHeightAdjustment, MenuCanvas.addImg.getWidth(), 2);
                System.out.println("Helllo upper seletion");
            }
            if (selectedMenu == (MaxMenuItem + 1)) {
                g.setColor(0, 255, 0);
                g.fillRect(0, (screenH - 25) - 2 + AdsHeightAdjustment, MenuCanvas.addImg1.getWidth(), MenuCanvas.addImg1.getHeight());
                System.out.println("Helllo down seletion");
            }
            g.drawImage(MenuCanvas.addImg, 0, 25 - AdsHeightAdjustment, Graphics.LEFT | Graphics.BOTTOM);
            g.drawImage(MenuCanvas.addImg1, 0, screenH - 25 + AdsHeightAdjustment, Graphics.TOP | Graphics.LEFT);
        } catch (Exception e) {
        }

    }

    protected void pointerPressed(int x, int y) {
        calculate(x, y);
    }

    void calculate(int x, int y) {
        // Ad bands are tested first, so a tap inside one never reaches the buttons. The top band
        // needs y strictly between 0 and its lower edge, so taps at y 0 or x 0 fall through.
        // platformRequest failures are ignored.
        if (y > screenH - 25 + AdsHeightAdjustment && x > 0) {
            selectedMenu = MaxMenuItem + 1;
            try {
                apmidlet.platformRequest(MenuCanvas.addURL);
            } catch (Exception ee) {
            }
        } else if (y > 0 && y < 25 - AdsHeightAdjustment) {
            selectedMenu = 0;
            try {
                apmidlet.platformRequest(MenuCanvas.addURL);
            } catch (Exception ee) {
            }
        } else if (x > skipX && x < skipX + skip.getWidth() && y > skipY && y < skipY + skip.getHeight()) {
            StopTimer();
            apmidlet.StartGameScreen();
        } else if (x > nextX && x < nextX + next.getWidth() && y > nextY && y < nextY + next.getHeight()) {
            System.out.println("index" + index);
            // At index 1 and 3 next turns the page by two frames; at 5, the last page, it acts
            // like skip.
            if (index < 5) {
                index = index + 2;
                titleIndex++;
            } else if (index >= 5) {
                StopTimer();
                apmidlet.StartGameScreen();
            }
        }
    }

    protected void pointerReleased(int x, int y) {
    }

    void startTimer() {
        if (animation == null) {
            animation = new Timer();
            // HelpAnimation repaints first after 10 ms and then every 70 ms; the null test keeps a
            // second call from scheduling another timer.
            animation.schedule(new HelpAnimation(this), 10, 70);
        }

    }

    void StopTimer() {
        // Set to null so the next SetInitialValues call can start a new timer.
        if (animation != null) {
            animation.cancel();
            animation = null;
        }

    }
}
