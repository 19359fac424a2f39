/*
 * Drives the game tick while play is active: every 20th run takes one from timeLeft, then it
 * extends or resolves the chain, steps the clear flash until frame 2, and refills emptied cells
 * when flagged.
 */
package GameObjects;

import MelnoVio.GameCanvas;

import java.util.TimerTask;

class DrawAnimation extends TimerTask
{
DrawMaps dm;
int count=0;
int count1=0;
public DrawAnimation(DrawMaps DM)
{
dm=DM;
}
public void run() {
    System.out.println("Hello running");
    if(GameCanvas.beginGame==true && 
        GameCanvas.adds==true && GameCanvas.ready==false && dm.GC.gameOver==false){
      count1 ++;
      if(count1 == 20)
      {
          if( dm.timeLeft>0)
          dm.timeLeft--;
        count1=0;
      }
      if(dm.GC.ok){
        dm.place();
      }else if(dm.GC.ok==false){
        dm.replace();
      }
      if(dm.replace){
        dm.light_Sprite.nextFrame();
        if(dm.light_Sprite.getFrame()>=2){
          dm.replace = false;
          dm.FillLightFalse();
        }
      }
      if(dm.fill){
        dm.fill();
      }
    }
  }

  
}
