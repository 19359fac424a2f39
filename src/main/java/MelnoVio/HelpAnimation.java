/*
 * Timer task that repaints the given help canvas on each run.
 */
package MelnoVio;

import java.util.TimerTask;

class HelpAnimation extends TimerTask{
    HelpDisplay HP;
    public HelpAnimation(HelpDisplay HP) {
        this.HP=HP;
    }

    public void run() {
      HP.repaint();
    }
}
