package MelnoVio;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

/**
 * Background music, looping from playMusic until stopMusic, and the fire effect played once per
 * refill.
 */
public class Sounds {

    Player music;
    Player fire;

    public void playMusic() {
        // A second call while the music plays leaves it playing.
        if (music == null) {
            music = play("/res/sound/music.wav", true);
        }
    }

    public void stopMusic() {
        music = stop(music);
    }

    public void playMusicFire() {
        stop(fire);
        fire = play("/res/sound/fire.wav", false);
    }

    public void stopMusicFire() {
        fire = stop(fire);
    }

    /**
     * A looping player plays until stopped; otherwise it plays once. MicroEmulator hands a loop
     * count to Java Sound's Clip.loop, where 1 would mean one more pass, so a single play sets none.
     */
    Player play(String file, boolean loop) {
        Player player = null;
        try {
            player = Manager.createPlayer(getClass().getResourceAsStream(file), "audio/x-wav");
            if (loop) {
                player.setLoopCount(-1);
            }
            player.start();
        } catch (Exception e) {
            System.out.println("Exception in sound= " + e);
        }
        return player;
    }

    Player stop(Player player) {
        if (player != null) {
            try {
                player.stop();
            } catch (Exception e) {
                System.out.println("Exception in sound= " + e);
            }
            player.close();
        }
        return null;
    }
}
