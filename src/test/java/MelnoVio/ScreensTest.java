/*
 * Checks how the menu, help, game, ad and results screens hand over to one another and how the
 * best score and the music behave, all on the single MIDlet Phone starts for the test JVM. The
 * game's screen state lives in static fields of GameCanvas, so most tests first reach a known
 * state through Phone.play or Phone.startRound, which pass through the menu and stop the game's
 * timers. Coordinates assume the 240 by 320 screen Phone asks for.
 */
package MelnoVio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;
import javax.sound.sampled.Clip;

import org.junit.Test;

import sounddevice.SilentClip;

public class ScreensTest {

    ApplicationMidlet midlet = Phone.midlet;

    @Test
    public void startShowsTheMenu() {
        // Phone records firstScreen once the loading screen has given way, before any test runs.
        assertSame(midlet.menuCanvas, Phone.firstScreen);
    }

    @Test
    public void menuOpensGameHelpAndAd() {
        Phone.play();
        midlet.StartMenuScreen();
        Phone.shows(midlet.menuCanvas);
        // y 170 selects Help, and y 310 further down lies in the bottom ad band.
        midlet.menuCanvas.pointerPressed(120, 170);
        Phone.shows(midlet.helpDisplay);
        midlet.StartMenuScreen();
        Phone.shows(midlet.menuCanvas);
        midlet.menuCanvas.pointerPressed(120, 310);
        Phone.assertAdOpened();
    }

    @Test
    public void helpPagesWithNextAndSkipStartsTheGame() {
        HelpDisplay help = midlet.helpDisplay;
        midlet.StartHelpScreen();
        Phone.shows(help);
        for (int page = 1; page <= 3; page++) {
            // Each Next moves index on by two, so pages 1 to 3 show at 1, 3 and 5.
            assertEquals(2 * page - 1, help.index);
            Phone.paintCentre(help);
            help.pointerPressed(help.nextX + 1, help.nextY + 1);
        }
        Phone.shows(midlet.gameCanvas);
        assertNull("the last Next stops the help timer", help.animation);
        assertTrue(GameCanvas.ready);
        midlet.gameCanvas.ShowMenu();

        midlet.StartHelpScreen();
        Phone.shows(help);
        assertEquals(1, help.index);
        help.pointerPressed(help.skipX + 1, help.skipY + 1);
        Phone.shows(midlet.gameCanvas);
        midlet.gameCanvas.ShowMenu();
    }

    @Test
    public void readyGivesWayToPauseAndATapStartsTheRound() {
        GameCanvas game = Phone.play();
        // The centre pixel serves as a sign of which overlay a painted frame shows.
        assertEquals(Phone.centre(game.Ready), Phone.paintCentre(game));
        // Ready lasts FrameNumber ticks of GameAnimation and ends on the last one.
        Phone.tickGame(game.FrameNumber - 1);
        assertTrue(GameCanvas.ready);
        Phone.tickGame(1);
        assertFalse(GameCanvas.ready);
        assertEquals(Phone.centre(game.pause), Phone.paintCentre(game));
        Phone.tap(120, 150);
        assertTrue(GameCanvas.beginGame && GameCanvas.adds);
        assertNotEquals(Phone.centre(game.pause), Phone.paintCentre(game));
    }

    @Test
    public void fullScreenAdOpensTheLinkAndSkipShowsResults() {
        GameCanvas game = Phone.startRound();
        // gameOver is set directly, and GameAnimation then counts FrameNumber ticks on Gscreen
        // before moving to the ad.
        game.gameOver = true;
        Phone.tickGame(game.FrameNumber - 1);
        assertEquals(GameCanvas.Gscreen, GameCanvas.CurrentScreen);
        Phone.tickGame(1);
        assertEquals(GameCanvas.FsaScreen, GameCanvas.CurrentScreen);
        // (60, 200) is clear of the skip button in the top-right corner, so it opens the link and
        // the ad stays.
        Phone.tap(60, 200);
        Phone.assertAdOpened();
        assertEquals(GameCanvas.FsaScreen, GameCanvas.CurrentScreen);
        Phone.tap(game.Fsa.skipX + 1, game.Fsa.skipY + 1);
        assertEquals(GameCanvas.RScreen, GameCanvas.CurrentScreen);
        // GameAnimation counts towards the ad only while CurrentScreen is Gscreen, so on the
        // results further ticks change nothing.
        Phone.tickGame(game.FrameNumber);
        assertEquals("the ad shows once", GameCanvas.RScreen, GameCanvas.CurrentScreen);
    }

    @Test
    public void resultsKeepTheBestScore() {
        GameCanvas game = Phone.play();
        // A stored best of 12 is above a score of 5, so painting the results loads 12 and leaves
        // it stored; a score of 30 then replaces it.
        rms_counter.Set("HighScore", "12");
        game.score = 5;
        GameCanvas.CurrentScreen = GameCanvas.RScreen;
        Phone.paintCentre(game);
        assertEquals(12, game.MAXscore);
        assertEquals("a lower score leaves the best", "12", rms_counter.Get("HighScore"));
        game.score = 30;
        Phone.paintCentre(game);
        assertEquals("30", rms_counter.Get("HighScore"));

        // A fresh play reads the best back from the record store.
        game = Phone.play();
        GameCanvas.CurrentScreen = GameCanvas.RScreen;
        Phone.paintCentre(game);
        assertEquals("shown next time", 30, game.MAXscore);
    }

    @Test
    public void bestScoreRules() throws Exception {
        GameCanvas game = Phone.play();
        game.MAXscore = 9;
        rms_counter.Set("HighScore", "not a number");
        game.setScore();
        assertEquals("an unparsable best keeps the last one", 9, game.MAXscore);
        // Deleting the store leaves no record, so Get falls back to its empty default.
        RecordStore.deleteRecordStore("HighScore");
        assertEquals("", rms_counter.Get("HighScore"));
        game.score = 4;
        game.setScore();
        assertEquals("none stored counts as 0", "4", rms_counter.Get("HighScore"));
    }

    @Test
    public void soundIconTurnsTheMusicOffAndOn() throws Exception {
        GameCanvas game = Phone.startRound();
        // Phone.field reads the Clip inside MicroEmulator's player, and getLoopCount, SilentClip's
        // own accessor, shows that the -1 loop count Sounds set reached the clip.
        Clip music = (Clip) Phone.field(game.sounds.music, "clip");
        assertTrue(music.isRunning());
        assertEquals(Clip.LOOP_CONTINUOUSLY, ((SilentClip) music).getLoopCount());
        // (10, 310) is the sound icon; turning the music off closes its player, so the second
        // check reads the clip of the new player.
        Phone.tap(10, 310);
        assertFalse(game.SoundState);
        assertFalse(music.isRunning());
        Phone.tap(10, 310);
        assertTrue(game.SoundState);
        assertTrue(((Clip) Phone.field(game.sounds.music, "clip")).isRunning());
    }

    @Test
    public void backReturnsToTheMenuFromGameAndResults() throws Exception {
        for (int screen : new int[] {GameCanvas.Gscreen, GameCanvas.RScreen}) {
            GameCanvas game = Phone.startRound();
            // Phone stopped both timers, so they are restarted here to see back stop them again.
            game.startTimer();
            game.drawMaps.startTimer();
            GameCanvas.CurrentScreen = screen;
            // (230, 310) is the back icon, tried on the game and on the results.
            Phone.tap(230, 310);
            Phone.shows(midlet.menuCanvas);
            assertNull(game.AnimationTimer);
            assertNull(Phone.field(game.drawMaps, "AnimationTimer"));
            assertNull(game.sounds.music);
        }
    }

    @Test
    public void adBandPausesTheRoundUntilAPlayTap() {
        GameCanvas game = Phone.startRound();
        Phone.tap(120, 10);
        Phone.assertAdOpened();
        assertFalse(GameCanvas.adds);
        assertNull(game.sounds.music);
        assertEquals(Phone.centre(game.pause), Phone.paintCentre(game));
        Phone.tap(120, 150);
        assertTrue(GameCanvas.adds);
    }

    @Test
    public void orientationChangeShowsTheNoticeAndIgnoresTaps() {
        GameCanvas game = Phone.startRound();
        int blank = Phone.centre(Image.createImage(240, 320));
        // In landscape, paint draws only the notice, whose centre matches a blank image, and a tap
        // on the ad band is ignored; back in portrait, the same tap pauses the round.
        game.sizeChanged(320, 240);
        assertEquals("only the notice is drawn", blank, Phone.paintCentre(game));
        Phone.tap(120, 10);
        assertTrue(GameCanvas.adds);
        game.sizeChanged(240, 320);
        assertNotEquals(blank, Phone.paintCentre(game));
        Phone.tap(120, 10);
        assertFalse(GameCanvas.adds);
        Phone.assertAdOpened();
    }
}
