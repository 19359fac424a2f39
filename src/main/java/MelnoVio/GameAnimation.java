package MelnoVio;

import java.util.TimerTask;

/**
 * Runs every 70 ms once GameCanvas.startTimer schedules it. Ends the Ready overlay after
 * FrameNumber ticks, and FrameNumber ticks after game over moves on to the full-screen ad.
 */
class GameAnimation extends TimerTask {
    GameCanvas GC;

    public GameAnimation(GameCanvas GC) {
        this.GC = GC;
    }

    public void run() {
        if (GameCanvas.ready) {
            GC.counter++;
            if (GC.counter >= GC.FrameNumber) {
                GameCanvas.ready = false;
            }
        }
        if (GC.gameOver && GameCanvas.CurrentScreen == GameCanvas.Gscreen) {
            GC.count++;
            if (GC.count >= GC.FrameNumber) {
                GameCanvas.CurrentScreen = GameCanvas.FsaScreen;
            }
        }
        GC.mypaint();
    }
}
