/*
 * Holds and draws one tile board with its score and countdown, and turns touches into chains of
 * equal tiles. Touch handlers store the point on GC and set GC.ok. A DrawAnimation timer from
 * startTimer then calls place() while ok is true, growing a chain of cells that share a row or
 * column. Otherwise it calls replace(), which clears an all-equal chain, drops tiles down and
 * refills the gaps through fill(), adding the count to the score. DrawMap paints from the same
 * arrays and sets GC.gameOver once timeLeft runs out, and the constructor loads images before
 * reset() because reset() reads sprite heights.
 */
package GameObjects;

import MelnoVio.GameCanvas;
import MelnoVio.LoadingCanvas;
import MelnoVio.MenuCanvas;

import java.io.IOException;
import java.util.Random;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Board of 8 columns by 7 rows. tiles holds tile values 1 to 9, with 0 for an emptied cell. draw
 * marks cells in the current chain, and LightBoolean marks cells flashing after a clear.
 */
public class  DrawMaps extends Canvas
{
    /**
     * Board cell under the latest touch, derived from GC.SwipeX and GC.SwipeY in place().
     */
    int placeX ;
    int placeY ;
    /**
     * Last cell accepted into the chain; each new touched cell is checked against it to decide
     * whether the chain continues or breaks.
     */
    int traverseX ;
    int traverseY ;
    /**
     * Number of cells in the chain, which is also the next free slot of dimension and Comparision.
     */
    int  index;
    Timer AnimationTimer ;
    int tempX;
    int tempY;
    /**
     * The dots and fill sheets are laid out as 3 by 3 frames, so cell sizes are cut down to
     * multiples of 3 and the scaled sheets split into whole frames.
     */
    int Maxcol = 3;
    int Maxrow = 3;
    int       TempX;
    int       TempY;
    /**
     * Frame order for the three-frame flash strip; the timer task stops stepping it once it
     * reaches frame 2.
     */
    int [] frame = {0,1,2};

    // Dots Images
    Image Dots;
    Image fillImage;
    Image light;
    Image score ;
    Image scoreFont;

     /**
      * One sprite per sheet is shared by every cell; each cell sets frame and position right
      * before painting.
      */
     public static Sprite Dots_Sprite;
     public static Sprite fill_sprite;
     public static Sprite light_Sprite;
     public static Sprite scoreFont_Sprite;
     int screenH;
    int screenW;

    int [][] tiles;
    
    /**
     * Tile value of each chain cell in the order the cells were added; replace() compares
     * neighbouring entries.
     */
    int[] Comparision;
    /**
     * Row 0 holds the columns and row 1 the rows of chain cells. Unused slots hold 9, which lies
     * outside both the 8 columns and the 7 rows, so replace() skips them.
     */
    int [][] dimension;
    /**
     * Counts recorded chain cells that differ from a new cell; a count equal to index means the
     * cell is not in the chain yet.
     */
    int place = 0;
    boolean [][] draw;
    boolean [][] LightBoolean;
    /**
     * Set when a chain is cleared; while it is set the timer task advances the flash sprite.
     */
    boolean replace = false;
    GameCanvas GC;
    int x ;
    int scoreTenThousands ;
    int scoreThousands ;
    int scoreHundreds ;
    int scoreTens ;
    int scoreOnes ;
    int timerTens ;
    int timerOnes;
    /**
     * Seconds left; the timer task takes one off every 20 runs, which at its 50 ms period is about
     * one second.
     */
    int timeLeft;
    int scoreX ;
    int scoreY ;
    int timerX ;
    int timerY ;
    /**
     * Raised by replace() when any cell is emptied; fill() lowers it before refilling.
     */
    public boolean fill ;
    private int timerHundreds;
    public DrawMaps(GameCanvas GC)
    {
        this.GC = GC;
       screenW = GC.getWidth();
       screenH = GC.getHeight();
        LoadImages();
        tiles = new int[8][7];

        draw = new boolean[8][7];
        LightBoolean = new boolean [8][7];
        Comparision = new int [56];
        dimension = new int[2][56];

        reset();
    }

    /**
     * Restarts the board: reloads the level tiles, clears both highlight grids, zeroes the score,
     * sets the clock and drops the chain. It reads score and sprite heights, so LoadImages must
     * have run first.
     */
    public void reset()
    {

        fillTiles(Level1.tiles);

        FillFalse();
        FillLightFalse();
        x=0;
        TempX=0;
        scoreTenThousands=0;
        scoreThousands=0;
        scoreHundreds=0;
        scoreTens=0;
        scoreOnes=0;
        timerTens=8;
        timerOnes=0;
        timerHundreds=1;
        // timeLeft counts seconds. The timer digits start at 1, 8 and 0, so the first paint
        // already shows 180.
        timeLeft = 180;
        scoreX = (int)(screenW * 0.29);
        // Centres the digit sprites vertically inside the score bar, which DrawMap draws with its
        // top at 30 minus AdsHeightAdjustment; the timer digits share this line.
        scoreY = timerY = 30-GC.AdsHeightAdjustment + ((score.getHeight()/2)-(scoreFont_Sprite.getHeight()/2));
        timerX = (int)(screenW * 0.80);
        TempX = 0;
        TempY = 30-GC.AdsHeightAdjustment - Dots_Sprite.getHeight();
        traverseX=0;
        traverseY=0;
        index = 0;
        place = 0;
        Reset();
        
        replace = false;
    }

//To copy the level's matrix into tiles.
    void fillTiles(int [][] a)
    {
        // Transposes rows 13 to 19 of the level into tiles[column][row], so level row 19 becomes
        // board row 6, the bottom row. The level needs at least 20 rows of 8 values.
        for(int i=0;i<8;i++)
        {
            for(int j=19; j>12;j--)
            {
                tiles[i][j-13] = a[j][i];
            }
        }
    }

    /**
     * Removes the chain highlight from every cell.
     */
    void FillFalse()
    {
        for(int i=0;i<8;i++)
        {
            for(int j=0;j<7;j++)
            {
                draw[i][j] = false;
            }
        }
    }

    /**
     * Clears every flash mark; the timer task calls it when the flash animation ends.
     */
    void FillLightFalse()
    {
        for(int i=0;i<8;i++)
        {
            for(int j=0;j<7;j++)
            {
                LightBoolean[i][j] = false;
            }
        }
    }

    /**
     * Drops only the current chain: highlights, recorded cells, values and counters, leaving
     * tiles, score and clock untouched. It runs when a chain breaks, when a release does not
     * clear, and after each refill.
     */
    void Reset()
    {
        FillFalse();
        for(int i=0;i<2;i++)
        {
            for(int j=0;j<56;j++)
            {
                dimension[i][j] = 9;
            }
        }
        for(int  i=0;i<56;i++)
        {
            Comparision[i]=0;
        }

        traverseX=0;
        traverseY=0;
        index = 0;
        place = 0;
    }

    void LoadImages()
    {
        // Cell size is one eighth of the width and one eighth of the height left after 50 pixels,
        // then cut to a multiple of 3. Example: a 240 by 320 screen with no ad adjustment gives 30
        // and 270 / 8 = 33, both already multiples of 3.
        tempX = screenW/8;
        tempY = ((screenH-50+GC.AdsHeightAdjustment)/8);
         //checking y as remain is not occupied in y.
        if(tempX % Maxcol != 0)
        {
            // These locals hide the fields of the same name; only tempX and tempY change. Example:
            // a cell width of 31 loses 31 % 3 = 1 and becomes 30.
            int TempX = tempX % Maxcol;
            tempX -= TempX;
        }
        if(tempY % Maxrow != 0)
        {
            int TempY = tempY % Maxrow;
            tempY -= TempY;
        }
        try {
             // The flash strip is scaled to three cells wide and one high, giving three cell-sized
             // frames.
             light= LoadingCanvas.scaleImage(Image.createImage("/res/item/flash.png"), tempX * 3,tempY);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
       // Sheets are scaled to 3 by 3 cells so each of the nine frames is exactly one cell.
       tempX *= Maxcol;
       tempY *= Maxrow;

        try
        {
             Dots= LoadingCanvas.scaleImage(Image.createImage("/res/item/dots.png"), tempX,tempY);
             fillImage= LoadingCanvas.scaleImage(Image.createImage("/res/item/fill.png"), tempX,tempY);
             score = LoadingCanvas.scaleImage(Image.createImage("/res/item/score.png"), screenW, (int)(screenH * 0.078125));
        }
        catch(IOException e)
        {
            e.printStackTrace();
        }

        // Frame n of the dots and fill sprites is used for tile value n + 1 in DrawMap.
        Dots_Sprite = new Sprite(Dots,tempX/Maxcol,tempY/Maxrow);
        fill_sprite = new Sprite(fillImage,tempX/Maxcol,tempY/Maxrow);
        light_Sprite = new Sprite(light,light.getWidth()/3,light.getHeight());
        light_Sprite.setFrameSequence(frame);

        //Score.
        tempX = (int)(screenW * 0.05681818181818182);
        tempY = (int)(screenH*0.046875);

        if(tempX % 10 != 0)
        {
            int TempX = tempX % 10;
            tempX -= TempX;
        }
        if(tempY % 1 != 0)
        {
            int TempY = tempY % 1;
            tempY -= TempY;
        }
        tempX *= 10;

        try
        {
            scoreFont = LoadingCanvas.scaleImage(Image.createImage("/res/item/numbers.png"),tempX,tempY);
        }catch(IOException e)
        {
            System.out.println("Exceptio in font= "+e);
        }
        // DrawMap passes each digit value straight to setFrame, so the strip holds one frame per
        // digit.
        scoreFont_Sprite = new Sprite(scoreFont,tempX/10,tempY);
    }

    /**
     * Adds i to the decimal score digits, carrying at 10. Example: scoreOnes = 8 and i = 3 leave
     * scoreOnes = 1 and add one to scoreTens.
     */
    void ChangeScore(int i)
    {
        for(;i>0;i--)
        {
            if(scoreOnes<9)
            {
                scoreOnes++;
            }else if(scoreOnes>=9)
            {
                scoreOnes=0;
                scoreTens++;
                if(scoreTens==10)
                {
                    scoreTens=0;
                    scoreHundreds++;
                }
                // The checks run in order after each single increment, so one carry ripples
                // upward. Example: thousands to ones reading 0, 9, 9, 9 plus 1 become 1, 0, 0, 0.
                if(scoreHundreds==10)
                {
                    scoreHundreds=0;
                    scoreThousands++;
                }
                if(scoreThousands==10)
                {
                    scoreThousands=0;
                    scoreTenThousands++;
                }
            }
        }
    }

    /**
     * Applies GC.SoundState: starts the music when on, stops both tracks when off.
     */
    void SoundPlaying(){
        if(GC.SoundState==true){

            GC.sounds.playMusic();
        }else if(GC.SoundState==false){      
          
            GC.sounds.stopMusic();
            GC.sounds.stopMusicFire();
        }
    }
    /**
     * Draws nothing; the board appears only when DrawMap is called with a Graphics.
     */
    protected void paint(Graphics g) {
    }
    // After all Condtions are checked by This Class the mAp method is Called to paint the map.
    public void DrawMap(Graphics g)
    {
        // The score bar sits just below the top ad strip. Only the four lower score digits are
        // drawn, so scoreTenThousands never shows.
        g.drawImage(score, 0, 30-GC.AdsHeightAdjustment,20);
        System.out.println("a= "+scoreTenThousands+" b = "+scoreThousands+" c = "+scoreHundreds+" d = "+scoreTens+" e = "+scoreOnes);
        try
        {
            scoreFont_Sprite.setFrame(scoreThousands);
            scoreFont_Sprite.setPosition(scoreX, scoreY);
            scoreFont_Sprite.paint(g);
            scoreFont_Sprite.setFrame(scoreHundreds);
            scoreFont_Sprite.setPosition(scoreX + scoreFont_Sprite.getWidth(), scoreY);
            scoreFont_Sprite.paint(g);
            scoreFont_Sprite.setFrame(scoreTens);
            scoreFont_Sprite.setPosition(scoreX + (scoreFont_Sprite.getWidth()*2), scoreY);
            scoreFont_Sprite.paint(g);
            scoreFont_Sprite.setFrame(scoreOnes);
            scoreFont_Sprite.setPosition(scoreX + (scoreFont_Sprite.getWidth()*3), scoreY);
            scoreFont_Sprite.paint(g);
        }catch(Exception e)
        {
            System.out.println("Exception = "+e);
        }
      //Timer
        try
        {
            // Frames come from the timer digits as computed on the previous call, so the timer
            // display trails timeLeft by one paint.
            scoreFont_Sprite.setFrame(timerHundreds);
            scoreFont_Sprite.setPosition(timerX, timerY);
            scoreFont_Sprite.paint(g);
            scoreFont_Sprite.setFrame(timerTens);
            scoreFont_Sprite.setPosition(timerX + (scoreFont_Sprite.getWidth()), timerY);
            scoreFont_Sprite.paint(g);
            scoreFont_Sprite.setFrame(timerOnes);
            scoreFont_Sprite.setPosition(timerX + (scoreFont_Sprite.getWidth()*2), timerY);
            scoreFont_Sprite.paint(g);
        }catch(Exception e)
        {
            System.out.println("Exception = "+e);
        }
        // Splits timeLeft into its hundreds, tens and ones. Example: 135 gives 1, 3, 5, and 95
        // gives 0, 9, 5.
        if(timeLeft>=100)
        {
            timerOnes = (timeLeft-100)%10;
            timerTens = (timeLeft-100)/10;
        }else
        {
            timerOnes = timeLeft%10;
            timerTens = timeLeft/10;
        }

        timerHundreds = timeLeft/100;

        // Ends the round when the clock reaches zero and stops both tracks if sound is on; the
        // timer task does nothing once gameOver is set.
        if(timeLeft<=0)
        {
      
            GC.gameOver = true;
            if(GC.SoundState==true){
               
                GC.sounds.stopMusic();
                GC.sounds.stopMusicFire();
            }
        }

        // The bottom row's top edge sits one cell height above y = screenH - 30 +
        // AdsHeightAdjustment, and drawing starts at its left end.
        TempX = 0;
        TempY = screenH-30+GC.AdsHeightAdjustment -Dots_Sprite.getHeight();

        // Rows go from 6 up to 0, so row 6 is at the bottom. A tile of value v uses frame v - 1,
        // from the fill sheet when the cell is in the chain and from the dots sheet otherwise.
        for (int i = 6; i >=0; i--) {
            for (int j = 0; j < 8; j++) {
                if (tiles[j][i] == 1) {
                    if (draw[j][i] == false) {
                        Dots_Sprite.setFrame(0);
                        Dots_Sprite.setPosition(TempX, TempY);
                        Dots_Sprite.paint(g);
                    } else if (draw[j][i] == true) {
                        fill_sprite.setFrame(0);
                        fill_sprite.setPosition(TempX, TempY);
                        fill_sprite.paint(g);
                    }
                    // The flash is painted over whatever tile now sits in the cell, which after a
                    // clear is one that fell or was refilled into it.
                    if (LightBoolean[j][i] == true) {
                        light_Sprite.setPosition(TempX, TempY);
                        light_Sprite.paint(g);
                    }
                    TempX += Dots_Sprite.getWidth();
                } else if (tiles[j][i] == 2) {
                    if (draw[j][i] == false) {
                        Dots_Sprite.setFrame(1);
                        Dots_Sprite.setPosition(TempX, TempY);
                        Dots_Sprite.paint(g);
                    } else if (draw[j][i] == true) {
                        fill_sprite.setFrame(1);
                        fill_sprite.setPosition(TempX, TempY);
                        fill_sprite.paint(g);
                    }
                    if (LightBoolean[j][i] == true) {
                        light_Sprite.setPosition(TempX, TempY);
                        light_Sprite.paint(g);
                    }
                    TempX += Dots_Sprite.getWidth();
                } else if (tiles[j][i] == 3) {
                    if (draw[j][i] == false) {
                        Dots_Sprite.setFrame(2);
                        Dots_Sprite.setPosition(TempX, TempY);
                        Dots_Sprite.paint(g);
                    } else if (draw[j][i] == true) {
                        fill_sprite.setFrame(2);
                        fill_sprite.setPosition(TempX, TempY);
                        fill_sprite.paint(g);
                    }
                    if (LightBoolean[j][i] == true) {
                        light_Sprite.setPosition(TempX, TempY);
                        light_Sprite.paint(g);
                    }
                    TempX += Dots_Sprite.getWidth();
                } else if (tiles[j][i] == 4) {
                    if (draw[j][i] == false) {
                        Dots_Sprite.setFrame(3);
                        Dots_Sprite.setPosition(TempX, TempY);
                        Dots_Sprite.paint(g);
                    } else if (draw[j][i] == true) {
                        fill_sprite.setFrame(3);
                        fill_sprite.setPosition(TempX, TempY);
                        fill_sprite.paint(g);
                    }
                    if (LightBoolean[j][i] == true) {
                        light_Sprite.setPosition(TempX, TempY);
                        light_Sprite.paint(g);
                    }
                    TempX += Dots_Sprite.getWidth();
                } else if (tiles[j][i] == 5) {
                    if (draw[j][i] == false) {
                        Dots_Sprite.setFrame(4);
                        Dots_Sprite.setPosition(TempX, TempY);
                        Dots_Sprite.paint(g);
                    } else if (draw[j][i] == true) {
                        fill_sprite.setFrame(4);
                        fill_sprite.setPosition(TempX, TempY);
                        fill_sprite.paint(g);
                    }
                    if (LightBoolean[j][i] == true) {
                        light_Sprite.setPosition(TempX, TempY);
                        light_Sprite.paint(g);
                    }
                    TempX += Dots_Sprite.getWidth();
                } else if (tiles[j][i] == 6) {
                    if (draw[j][i] == false) {
                        Dots_Sprite.setFrame(5);
                        Dots_Sprite.setPosition(TempX, TempY);
                        Dots_Sprite.paint(g);
                    } else if (draw[j][i] == true) {
                        fill_sprite.setFrame(5);
                        fill_sprite.setPosition(TempX, TempY);
                        fill_sprite.paint(g);
                    }
                    if (LightBoolean[j][i] == true) {
                        light_Sprite.setPosition(TempX, TempY);
                        light_Sprite.paint(g);
                    }
                    TempX += Dots_Sprite.getWidth();
                } else if (tiles[j][i] == 7) {
                    if (draw[j][i] == false) {
                        Dots_Sprite.setFrame(6);
                        Dots_Sprite.setPosition(TempX, TempY);
                        Dots_Sprite.paint(g);
                    } else if (draw[j][i] == true) {
                        fill_sprite.setFrame(6);
                        fill_sprite.setPosition(TempX, TempY);
                        fill_sprite.paint(g);
                    }
                    if (LightBoolean[j][i] == true) {
                        light_Sprite.setPosition(TempX, TempY);
                        light_Sprite.paint(g);
                    }
                    TempX += Dots_Sprite.getWidth();
                } else if (tiles[j][i] == 8) {
                    if (draw[j][i] == false) {
                        Dots_Sprite.setFrame(7);
                        Dots_Sprite.setPosition(TempX, TempY);
                        Dots_Sprite.paint(g);
                    } else if (draw[j][i] == true) {
                        fill_sprite.setFrame(7);
                        fill_sprite.setPosition(TempX, TempY);
                        fill_sprite.paint(g);
                    }
                    if (LightBoolean[j][i] == true) {
                        light_Sprite.setPosition(TempX, TempY);
                        light_Sprite.paint(g);
                    }
                    TempX += Dots_Sprite.getWidth();
                } else if (tiles[j][i] == 9) {
                    if (draw[j][i] == false) {
                        Dots_Sprite.setFrame(8);
                        Dots_Sprite.setPosition(TempX, TempY);
                        Dots_Sprite.paint(g);
                    } else if (draw[j][i] == true) {
                        fill_sprite.setFrame(8);
                        fill_sprite.setPosition(TempX, TempY);
                        fill_sprite.paint(g);
                    }
                    if (LightBoolean[j][i] == true) {
                        light_Sprite.setPosition(TempX, TempY);
                        light_Sprite.paint(g);
                    }
                    TempX += Dots_Sprite.getWidth();
                } else {
                    TempX += Dots_Sprite.getWidth();
                }
            }
            // Move up one row and back to the left edge.
            TempY -= Dots_Sprite.getHeight();
            TempX = 0;
        }
    }
    
    /**
     * Updates the stored touch point while dragging, so the next place() call sees the cell now
     * under the finger.
     */
    public void pointerDragged(int x ,int y){
         GC.SwipeX = x ;
         GC.SwipeY =y ;
     } 
    /**
     * Routes a touch by screen region, and the order of tests matters. The ad-strip tests exclude
     * the back and sound icons in the bottom corners, so those touches reach their own branches
     * further down. The bottom ad sets selectedMenu MaxMenuItem + 1 and the top ad sets 0.
     */
    public void calculateSelectionitem(int x, int y)
    {

        //Load Advertisement Screen...
        if(((y>screenH -30+GC.AdsHeightAdjustment)&&(y<(screenH-LoadingCanvas.back.getHeight())))||((x<(screenW-LoadingCanvas.back.getWidth()))&&
                (y>(screenH-30+GC.AdsHeightAdjustment))&&(x>GC.SoundOff.getWidth())))
        {
              // Touch on the bottom ad strip: stops sound, records the menu slot past the last
              // item and requests MenuCanvas.addURL; any exception from platformRequest is
              // ignored.
              if(GC.SoundState==true){
                  
                  GC.sounds.stopMusic();
                  GC.sounds.stopMusicFire();
              }
            GC.selectedMenu = GC.MaxMenuItem + 1;
            GC.adds = false;
              try{
               GC.appMidlet.platformRequest(MenuCanvas.addURL);
            }catch(Exception ee){}
            
        }else if(y>0 && y<(30-GC.AdsHeightAdjustment))
        {
              if(GC.SoundState==true){
                  
                  GC.sounds.stopMusic();
                  GC.sounds.stopMusicFire();
              }
            GC.selectedMenu = 0;
            GC.adds = false;
              try{
               GC.appMidlet.platformRequest(MenuCanvas.addURL);
            }catch(Exception ee){}
        }else if((x>(screenW-LoadingCanvas.back.getWidth()))&&(y>(screenH-LoadingCanvas.back.getHeight())))//back
        {
           // The back icon in the bottom-right corner returns to the menu.
           GC.ShowMenu();
        }else if((x>0 && x<GC.SoundOff.getWidth())&&( y>screenH-GC.SoundOff.getHeight())&& (y<screenH)){
           // The sound icon in the bottom-left corner flips SoundState and then applies it.
           if(GC.SoundState==true){
               GC.SoundState=false;
           }
           else if(GC.SoundState==false)
           {
               GC.SoundState=true;
           }
           SoundPlaying();
        }
        else if((x>0)&&(y>30-GC.AdsHeightAdjustment && y<(screenH-30+GC.AdsHeightAdjustment)))
        {
            // The first touch on the board while not ready starts the game, along with the music
            // when sound is on.
            if(GC.ready==false && GC.CurrentScreen==GC.Gscreen){
               if(GC.SoundState==true){
             
                GC.sounds.playMusic();
               }
                 GC.beginGame=true;
                 GC.adds=true;
            }
            // Marks the touch as active and stores its point, so the timer task calls place()
            // instead of replace() on its next run.
            if((GC.beginGame ==true)&&(GC.CurrentScreen==GC.Gscreen)&&(GC.adds ==true))
            {
                GC.ok=true;
                GC.SwipeX =x;
               GC.SwipeY = y;
            }
        }
    }

    public void startTimer()
    {
        // Only one timer runs at a time; a second call while one runs does nothing.
        if (AnimationTimer == null) {
            AnimationTimer = new Timer();
            // First run after 10 ms, then every 50 ms.
            AnimationTimer.schedule(new DrawAnimation(this), 10, 50);
        }
    }

    public void stopTimer()
    {

        if (AnimationTimer != null) {
            // A cancelled Timer cannot schedule again, so the field is cleared for startTimer to
            // build a new one.
            AnimationTimer.cancel();
            AnimationTimer = null;
        }
    }

    /**
     * Grows the chain from the touched cell. The first cell starts it; a cell sharing neither row
     * nor column with the last accepted cell drops the chain through Reset; a different cell on
     * the same row or column, at any distance, becomes the last cell and is appended if not
     * already recorded.
     */
    void place() {
        try {
            if ((GC.beginGame == true)&& (GC.adds==true ) && (GC.gameOver != true) && (GC.ok == true)) {
                // Column is x over cell width; row is y less the top offset and one cell, over
                // cell height. Example: 30 by 33 cells, no ad adjustment, touch (95, 130) gives
                // column 3 and row (130 - 30 - 33) / 33 = 2. An index past the grid throws and is
                // caught below.
                placeX = (GC.SwipeX) / (Dots_Sprite.getWidth());
                placeY = (GC.SwipeY - 30 + GC.AdsHeightAdjustment - Dots_Sprite.getHeight()) / (Dots_Sprite.getHeight());
                draw[placeX][placeY] = true;
            }
            if (GC.ok == true) {
                if (index == 0) {
                    traverseX = placeX;
                    traverseY = placeY;
                    dimension[0][index] = traverseX;
                    dimension[1][index] = traverseY;
                    Comparision[index] = tiles[traverseX][traverseY];
                    index++;
                } else if (index > 0) {
                    // Reset also clears draw, including the cell marked above, and sets index to
                    // 0, so the next run starts a new chain at the current cell.
                    if ((traverseX != placeX) && (traverseY != placeY)) {
                        Reset();
                    } else if (!((traverseX == placeX) && (traverseY == placeY))) {

                        traverseX = placeX;
                        traverseY = placeY;
                        place = 0;
                        // A revisited cell moves traverseX and traverseY but is not added a second
                        // time.
                        for (int i = 0; i <= (index - 1); i++) {

                            if (dimension[0][i] != traverseX || dimension[1][i] != traverseY) {
                                //Check if these tiles are already touched..
                                place++;
                            }
                        }
                        if (place == index) {
                            dimension[0][index] = traverseX;
                            dimension[1][index] = traverseY;
                            Comparision[index] = tiles[traverseX][traverseY];
                            place = 0;
                            index++;
                        }
                    }
                }

            }
        }catch (Exception e)
        {
            System.out.println("Exception in place= "+e);
        }
    }

    /**
     * Resolves the chain when no touch is active. A chain of at least two cells with all values
     * equal is flagged to flash and emptied; any other chain is dropped. Empty cells are then
     * filled from above and refilled.
     */
    void replace() {
        int j = 0;
        // j counts adjacent equal pairs. Example: values 3, 3, 3 give j = 2 = index - 1, so the
        // chain clears; 3, 3, 4 give j = 1 and the chain is dropped.
        for (int i = 0; (i < index) && (index > 1); i++) {

            if (i != 0) {
                if ((Comparision[i]) == (Comparision[i - 1])) {
                    j++;
                }
            }
        }

        if (index > 1) {
            if (index == (j + 1)) {
                // k reaches index, one past the last cell; that slot still holds 9 from Reset and
                // the bounds check skips it.
                for (int k = 0; k <= index; k++) {
                    try {
                        if ((dimension[0][k] < 8) && (dimension[1][k] < 7)) {
                            LightBoolean[dimension[0][k]][dimension[1][k]] = true;

                            replace = true;

                            tiles[dimension[0][k]][dimension[1][k]] = 0;
                        }
                    } catch (Exception e) {
                        System.out.println("Exception in replace= " + e);
                    }
                }
            } else {
                Reset();

            }
        } else {
            Reset();
        }

        // Shift the remaining tiles of each column into the emptied cells.
        for (int i = 0; i < 8; i++) {
            for (int l = 0; l < 7; l++) {
                if (tiles[i][l] == 0) {
                    int o;
                    // Each empty cell takes the tile above it and everything above moves down one
                    // row, leaving row 0 empty. Example: a column reading 5, 7, 0, 2 from the top
                    // becomes 0, 5, 7, 2.
                    for (o = l; o > 0; o--) {
                        tiles[i][o] = tiles[i][o - 1];
                    }
                    if (o == 0) {
                        tiles[i][o] = 0;
                    }
                    fill = true;

                }
            }

        }




        if (fill == true) {
            fill();
        }
    }

    /**
     * Gives each empty cell a random value, then scores one point per refilled cell and drops the
     * chain.
     */
    void fill() {
        int u = 0;
        int[] k = new int[64];

        fill = false;

        for (int i = 0; i < 8; i++) {
            for (int l = 0; l < 7; l++) {
                if (tiles[i][l] == 0) {
                    // Rerolls until the value differs from the previously refilled cell, so two
                    // cells refilled one after the other never share a value; 64 slots cover all
                    // 56 cells.
                    do {
                        k[u] = random(1, 9);

                    } while (u != 0 && (u > 0 && k[u] == k[u - 1]));
                    tiles[i][l] = k[u];
                    u++;
                }
            }

        }


        if(GC.SoundState==true){
   
            GC.sounds.playMusicFire();
           }
        // u is the number of refilled cells, added both to GC.score and to the displayed digits.
        GC.score += u;
        ChangeScore(u);
        Reset();
    }

    public int random(int st, int end)
    {
        Random random = new Random();

        // Returns a value from st to end - 1; random(1, 9) gives 1 to 8, so a refill never
        // produces 9.
        return st + (Math.abs(random.nextInt()) % (end - st));
    }
    
}
