/*
 * Runs the in-game and result screens of a MIDP game on a full-screen Canvas. paint and
 * pointerPressed choose what to do from the static CurrentScreen, whose values are Gscreen,
 * FsaScreen and RScreen, and from Screen_Size, which sizeChanged clears when the display leaves
 * the constructor's size. The constructor measures the screen, creates DrawMaps, Sounds and
 * FullScreenAd, and loads scaled images. SetInitialValues must then run to reset state and start
 * both the canvas timer and the DrawMaps timer. drawMaps draws the map and handles taps during
 * play, while this class draws the background, ad bands, overlays, back button, sound icon and the
 * high-score screen.
 */
package MelnoVio;

import GameObjects.DrawMaps;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class GameCanvas extends Canvas {

    /**
     * Holds the running GameAnimation timer, or null when none is scheduled; startTimer and
     * stopTimer use this null test to decide whether to schedule or cancel.
     */
    Timer AnimationTimer = null;
    public int screenH;
    public int screenW;
    /**
     * Pixels taken off each ad band: 10 on screens under 240 px tall, else 0, so the top band
     * spans 30 - 10 = 20 px.
     */
    public int AdsHeightAdjustment;
    public int selectedMenu;
    public int MaxMenuItem;
    /**
     * True while the display has the size read in the constructor; while false, paint shows only
     * the orientation message and both pointer handlers ignore input.
     */
    public static boolean Screen_Size = false;
    public static boolean boom_Flag;
    public static boolean beginGame = false;
    public static boolean adds = false;
    public static boolean ready = false;
    public ApplicationMidlet appMidlet;
    public Image Background;
    public Image back;
    public int selectedMenuMaxValue;
    public int selectedMenuMinValue;
    /**
     * Selects what paint draws and where pointerPressed sends taps; it is compared against
     * Gscreen, FsaScreen and RScreen.
     */
    public static int CurrentScreen = 1;
    public static int SwipeX, SwipeY;
    int FrameNumber = 0;
    int count;
    public static int Gscreen = 1;
    public static int FsaScreen = 2;
    public static int RScreen = 3;
    FullScreenAd Fsa ;
    /**
     * Index 0 enables the top ad band and index 1 the bottom one as menu positions in
     * selectedMenuMinMaxValue.
     */
    boolean isAdsOn[] = {true, true};
    Image Ready;
    Image gameover;
    Sprite Line_Sprite;
    public int TempX, Tempy;
    public int MaxCol_man = 3;
    public int MaxRow_man = 1;
    public int TempscreenW, TempscreenH;
    public int MaxBalls = 5;
    public int IndexBall = 0;
    public int MAXscore;
    public int score;
    public int counter = 0;
    public Font GameScreenFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    public Image pause;
    public Image Running_Background;
    public Image SoundOn;
    public Image SoundOff;
    public boolean gameOver = false;
    public boolean ok = false;
    public boolean SoundState = true;
    DrawMaps drawMaps;
    public Sounds sounds;
    int[] frame = {0, 1, 2};

    protected void sizeChanged(int w, int h) {
        // Both sides must differ to clear Screen_Size, and both must match to set it; a change in
        // only one side leaves the flag as it was. A 240x320 screen turned to 320x240 clears it,
        // and going back to 240x320 sets it again.
        if (w != screenW && h != screenH) {
            Screen_Size = false;
        } else if (w == screenW && h == screenH) {
            Screen_Size = true;
        }

    }

    public GameCanvas(ApplicationMidlet appMidlet) {
        // Full-screen mode is set before the size is first read, so screenW and screenH hold the
        // full-screen size: MicroEmulator keeps the first size a Canvas reads.
        this.setFullScreenMode(true);
        this.appMidlet = appMidlet;
        Screen_Size = true;
        screenH = this.getHeight();
        screenW = this.getWidth();
        if (screenH < 240) {
            AdsHeightAdjustment = 10;
        } else {
            AdsHeightAdjustment = 0;
        }

        // TempscreenW always holds the shorter side and TempscreenH the longer.
        if (screenW < screenH) {
            TempscreenW = screenW;
            TempscreenH = screenH;
        } else {
            TempscreenW = screenH;
            TempscreenH = screenW;
        }
        // Fsa must exist before LoadImage, which ends by calling Fsa.LoadImages with the screen
        // size.
        drawMaps = new DrawMaps(this);
        sounds = new Sounds();
        Fsa= new FullScreenAd(appMidlet);
        LoadImage();
    }

    public void SetInitialValues() {
        // Clearing AnimationTimer here makes the startTimer call below always schedule a new
        // GameAnimation timer.
        AnimationTimer = null;
        selectedMenu = 1;
        MaxMenuItem = 1;
        CurrentScreen = Gscreen;
        IndexBall = 0;
        MaxBalls = 5;
        drawMaps.reset();
        adds = false;
        beginGame = false;
        count = 0;
        score = 0;
        FrameNumber = 16;
        drawMaps.reset();
        selectedMenuMinMaxValue();
        startTimer();
        drawMaps.startTimer();
        counter = 0;
        // With ready true, gameSection draws the Ready image over the map in place of the pause
        // image.
        ready = true;
        gameOver=false;
        ok=false;
    }

    /**
     * Sets the range selectedMenu may take. 0 is the top ad band and MaxMenuItem + 1 is the bottom
     * one, each allowed only while its isAdsOn entry is true. With MaxMenuItem 1 and both on, the
     * range is 0..2.
     */
    void selectedMenuMinMaxValue() {
        if (isAdsOn[0]) {
            selectedMenuMinValue = 0;
        } else {
            selectedMenuMinValue = 1;
        }
        if (isAdsOn[1]) {
            selectedMenuMaxValue = MaxMenuItem + 1;
        } else {
            selectedMenuMaxValue = MaxMenuItem;
        }
    }

    protected void hideNotify() {
        super.hideNotify();
    }

    protected void showNotify() {
        super.showNotify();
    }

    /**
     * Sizes are fractions of the screen. At 240 px wide, back is 50 px, SoundOn 39 px and Ready
     * 200 px. On a load failure the message is printed, later images stay null, and Fsa still
     * loads.
     */
    void LoadImage() {

        try {
            Background = LoadingCanvas.scaleImage(Image.createImage("/res/item/game_background.png"), screenW, screenH);
            // Back and sound icons are 30 - AdsHeightAdjustment tall, exactly the height of the
            // bottom band that starts at screenH - 30 + AdsHeightAdjustment, so when drawn at the
            // bottom edge they sit inside that band.
            back = LoadingCanvas.scaleImage(Image.createImage("/res/back.png"), (int) (screenW * 0.20833333333333337), 30 - AdsHeightAdjustment);
            Ready = LoadingCanvas.scaleImage(Image.createImage("/res/item/ready.png"), (int) (screenW * 0.8333333333333334), (int) (screenH * 0.3125));
            pause = LoadingCanvas.scaleImage(Image.createImage("/res/item/pause.png"), screenW, (int) (screenH * 0.3125));
            gameover = LoadingCanvas.scaleImage(Image.createImage("/res/item/gameover.png"), (int) (screenW * 0.8333333333333334), (int) (screenH * 0.375));
            SoundOn = LoadingCanvas.scaleImage(Image.createImage("/res/item/ON.png"), (int) (screenW * 0.16666666666666663), 30 - AdsHeightAdjustment);
            SoundOff = LoadingCanvas.scaleImage(Image.createImage("/res/item/OFF.png"), (int) (screenW * 0.16666666666666663), 30 - AdsHeightAdjustment);

        } catch (Exception e) {
            System.out.println("Exception= " + e);
        }
        Fsa.LoadImages(screenW, screenH);
    }

    public void paint(Graphics g) {
        // While Screen_Size is false no screen is drawn, only the orientation message; a
        // CurrentScreen value matching none of the three draws nothing.
        if (Screen_Size) {
            if (CurrentScreen == Gscreen) {
                gameSection(g);
            } else if (CurrentScreen == RScreen) {
                // The high score is read, and possibly written to the record store, on every
                // repaint of the result screen, before ShowResult draws MAXscore.
                setScore();
                drawBackground(g);
                ShowResult(g);
                drawAdd(g);
                DrawBack(g);
            } else if (CurrentScreen == FsaScreen) {
                  Fsa.DrawFullScreenAd(g);
            }
        } else {
            showOrientationChange(g);
        }
    }

    void gameSection(Graphics g) {
        // Draw order sets the layering: background, ad bands, map, then the Ready, pause and
        // game-over overlays, and last the back and sound icons on top.
        drawBackground(g);
        drawAdd(g);
        drawMaps.DrawMap(g);

        if (ready) {
            g.drawImage(Ready, screenW / 2, screenH / 2, Graphics.HCENTER | Graphics.VCENTER);
        }
        // The pause image shows only when neither ready nor adds is set; gameover is checked on
        // its own and can draw over either.
        if (!ready && !adds) {
            g.drawImage(pause, screenW / 2, screenH / 2, Graphics.HCENTER | Graphics.VCENTER);
        }
        if (gameOver) {
            g.drawImage(gameover, screenW / 2, screenH / 2, Graphics.HCENTER | Graphics.VCENTER);
        }
        DrawBack(g);
        // The sound icon sits in the bottom-left corner, opposite the back button.
        if (SoundState) {
            g.drawImage(SoundOn, 0, screenH, Graphics.BOTTOM | Graphics.LEFT);
        } else if (!SoundState) {
            g.drawImage(SoundOff, 0, screenH, Graphics.BOTTOM | Graphics.LEFT);
        }
    }

    void DrawBack(Graphics g) {
        // Anchors back to the bottom-right corner: on a 240x320 screen with a 50x30 image it is
        // drawn at (190, 290).
        g.drawImage(back, screenW - back.getWidth(), screenH - back.getHeight(), Graphics.TOP | Graphics.LEFT);
    }

    void drawBackground(Graphics g) {
        g.drawImage(Background, 0, 0, Graphics.TOP | Graphics.LEFT);

    }

    void setScore() {
        String str1 = rms_counter.Get("HighScore");
        // An empty stored value counts as no high score.
        if (str1.length() == 0) {
            MAXscore = 0;
        } else {
            try {
                // If the stored text is not a number, the exception is ignored and MAXscore keeps
                // the value it had before this call.
                MAXscore = Integer.parseInt(str1);
            } catch (NumberFormatException nfe) {
            }
        }
        // With 120 stored, a score of 150 saves 150; with a score of 90, MAXscore stays 120 and
        // nothing is written. A tie rewrites the same value.
        if (MAXscore <= score || MAXscore == 0) {
            MAXscore = score;
            rms_counter.Set("HighScore", "" + MAXscore);
        }
    }

    void ShowResult(Graphics g) {
        g.setColor(255, 255, 255);
        g.setFont(GameScreenFont);
        // Four lines sit one font height apart and end at the vertical center: with a 15 px font
        // on a 320 px screen their tops are at 115, 130, 145 and 160.
        g.drawString("Your Best Score is :", screenW / 2, screenH / 2 - 3 * (GameScreenFont.getHeight()), Graphics.TOP | Graphics.HCENTER);
        g.drawString("" + MAXscore, screenW / 2, screenH / 2 - 2 * (GameScreenFont.getHeight()), Graphics.TOP | Graphics.HCENTER);
        g.drawString("Your Current Score is :", screenW / 2, screenH / 2 - (GameScreenFont.getHeight()), Graphics.TOP | Graphics.HCENTER);
        g.drawString("" + score, screenW / 2, screenH / 2, Graphics.TOP | Graphics.HCENTER);
        // The prompt's top is 50 px plus one font height above the bottom edge, which puts it
        // above the bottom ad band and the back button.
        g.drawString("Press Back to Play Again", screenW / 2, (screenH - 50) - (GameScreenFont.getHeight()), Graphics.TOP | Graphics.HCENTER);
        drawAdd(g);
        DrawBack(g);
    }

    private void showOrientationChange(Graphics g) {
        // Reads the current width rather than screenW, so the text is centered on the turned
        // screen.
        int W = this.getWidth();
        g.setColor(255, 255, 255);
        g.drawString("screen orientation change", W / 2, 55, Graphics.TOP | Graphics.HCENTER);
        g.drawString("is not supported", W / 2, 75, Graphics.TOP | Graphics.HCENTER);
        g.drawString("Please switch back to", W / 2, 95, Graphics.TOP | Graphics.HCENTER);
        g.drawString("previous screen orientation", W / 2, 115, Graphics.TOP | Graphics.HCENTER);
    }

    private void drawAdd(Graphics g) {
        // Any exception, for example from an ad image that is not loaded, is swallowed, and the
        // rest of the ad drawing is skipped.
        try {
            // selectedMenu 0 marks the top band with a 2 px green line at its lower edge.
            // MaxMenuItem + 1 fills a green rectangle that starts 2 px above the bottom band and
            // is the size of addImg1, which is then drawn over it.
            if (selectedMenu == 0) {
                g.setColor(0, 255, 0);
                g.fillRect(0, 30 - AdsHeightAdjustment, MenuCanvas.addImg.getWidth(), 2);
                System.out.println("Helllo upper seletion");
            }
            if (selectedMenu == (MaxMenuItem + 1)) {
                g.setColor(0, 255, 0);
                g.fillRect(0, (screenH - 30) - 2 + AdsHeightAdjustment, MenuCanvas.addImg1.getWidth(), MenuCanvas.addImg1.getHeight());
                System.out.println("Helllo down seletion");
            }

            // The top ad is anchored by its bottom edge at 30 - AdsHeightAdjustment, so it fills
            // the band above that line; the bottom ad hangs from screenH - 30 +
            // AdsHeightAdjustment. At a height of 220 these are y 20 and 200.
            g.drawImage(MenuCanvas.addImg, 0, 30 - AdsHeightAdjustment, Graphics.LEFT | Graphics.BOTTOM);
            g.drawImage(MenuCanvas.addImg1, 0, screenH - 30 + AdsHeightAdjustment, Graphics.TOP | Graphics.LEFT);
        } catch (Exception e) {
        }
    }

    public void mypaint() {
        // serviceRepaints blocks until the queued paint has run, so the frame is drawn before
        // mypaint returns.
        repaint();
        serviceRepaints();
    }

    void clearMemory() {
    }

    public void ShowMenu() {
        // Stops the music and both timers when leaving for the menu, so neither timer keeps
        // running while the menu is shown.
        sounds.stopMusic();
        appMidlet.StartMenuScreen();
        drawMaps.stopTimer();
        stopTimer();
    }

    protected void pointerDragged(int x, int y) {
        drawMaps.pointerDragged(x, y);
    }

    void startTimer() {
        if (AnimationTimer == null) {
            AnimationTimer = new Timer();
            // GameAnimation runs first after 50 ms and then every 70 ms.
            AnimationTimer.schedule(new GameAnimation(this), 50, 70);
        }
    }

    void stopTimer() {
        if (AnimationTimer != null) {
            // Nulling after cancel lets a later startTimer schedule a fresh timer, since a
            // cancelled Timer cannot take new tasks.
            AnimationTimer.cancel();
            AnimationTimer = null;
        }
    }

    protected void pointerPressed(int x, int y) {
        if (Screen_Size) {
            // Taps on both the game and result screens go to drawMaps; on the full-screen ad the
            // press is passed to Fsa.pointerReleased.
            if (CurrentScreen == Gscreen || CurrentScreen == RScreen) {
                drawMaps.calculateSelectionitem(x, y);
            }  else if (CurrentScreen == FsaScreen) {
                Fsa.pointerReleased(x, y);
            }
        }
    }

    protected void pointerReleased(int x, int y) {
        if(Screen_Size){
        // Releasing the pointer clears ok, except while the orientation message is showing.
        ok = false;
        }
    }
}
