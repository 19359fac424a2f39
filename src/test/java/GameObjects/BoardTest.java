/*
 * Drives the game board through Phone's pointer calls and hand-run ticks, and checks clearing,
 * falling, chain growth, refill, score digits and the countdown. JUnit builds a new instance for
 * each test, so the field initialisers start a fresh round on the shared MIDlet every time. Phone
 * has stopped the game's own timers, so the board moves only when a test runs DrawAnimation or
 * GameAnimation. Cells are given as column and row and turned into touch points at their centres.
 */
package GameObjects;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import MelnoVio.GameCanvas;
import MelnoVio.Phone;

import javax.sound.sampled.Clip;

import org.junit.Test;

/**
 * The board as it starts each round: rows 13 to 19 of Level1, row 3 holding 4 1 1 1 1 3 4 5 and
 * column 7 holding 3 8 5 5 1 1 1.
 */
public class BoardTest {

    GameCanvas game = Phone.startRound();
    DrawMaps board = Phone.board();
    int w = DrawMaps.Dots_Sprite.getWidth();
    int h = DrawMaps.Dots_Sprite.getHeight();
    DrawAnimation animation = new DrawAnimation(board);

    void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            animation.run();
        }
    }

    /** Drags through the given cells, given as column and row, a tick at each. */
    void drag(int[][] cells, int from) {
        for (int i = from; i < cells.length; i++) {
            // This is the cell's centre, below a 30 px band and a further h: with w and h of 30,
            // cell (2, 3) is pressed at 75, 165.
            Phone.drag(cells[i][0] * w + w / 2, 30 + h + cells[i][1] * h + h / 2);
            tick(1);
        }
    }

    /** Presses on the first cell, drags through the others and releases, a tick at each. */
    void swipe(int[][] cells) {
        Phone.press(cells[0][0] * w + w / 2, 30 + h + cells[0][1] * h + h / 2);
        tick(1);
        drag(cells, 1);
        Phone.release(0, 0);
        tick(1);
    }

    int[] column(int col) {
        return board.tiles[col].clone();
    }

    @Test
    public void equalTilesClearFallAndRefillDifferingOnesStay() throws Exception {
        int[][] before = {column(0), column(1), column(2), column(3)};
        swipe(new int[][] {{0, 3}, {1, 3}, {2, 3}});
        for (int col = 0; col < 4; col++) {
            assertArrayEquals("4 1 1 differ: nothing clears", before[col], column(col));
        }
        assertEquals(0, game.score);

        // 1 1 1 in columns 1 to 3 clears, so each of those columns moves down one row, gets a new
        // top tile and adds a point.
        swipe(new int[][] {{1, 3}, {2, 3}, {3, 3}});
        for (int col = 1; col < 4; col++) {
            for (int row = 1; row <= 3; row++) {
                assertEquals("falls one row", before[col][row - 1], board.tiles[col][row]);
            }
            assertTrue(board.tiles[col][0] >= 1 && board.tiles[col][0] <= 8);
            assertTrue(board.LightBoolean[col][3]);
        }
        assertEquals(3, game.score);
        assertEquals(3, board.scoreOnes);
        // Reflection reaches the private player field and the Clip behind it, and the SilentClip
        // used in tests stays running once started.
        Clip fire = (Clip) Phone.field(Phone.field(game.sounds, "fire"), "clip");
        assertTrue("the refill plays the fire effect", fire.isRunning());
    }

    @Test
    public void countdownEndsTheGameThenTheAdShows() {
        tick(19);
        assertEquals(180, board.timeLeft);
        tick(1);
        assertEquals(179, board.timeLeft);
        // y 10 lies in the top ad band, which pauses the round, and the tap at 150 in the play
        // area resumes it.
        Phone.tap(120, 10);
        tick(40);
        assertEquals("no countdown while paused", 179, board.timeLeft);
        Phone.tap(120, 150);
        board.timeLeft = 1;
        tick(40);
        assertEquals(0, board.timeLeft);
        assertFalse(game.gameOver);
        // The ticks alone leave gameOver false, and painting a frame sets it.
        Phone.paintCentre(game);
        assertTrue(game.gameOver);
        Phone.tickGame(16);
        assertEquals(GameCanvas.FsaScreen, GameCanvas.CurrentScreen);
    }

    @Test
    public void chainGrowsAlongRowsAndColumnsOnly() {
        Phone.press(w / 2, 30 + h + h / 2);
        tick(2);
        assertEquals("the same cell again adds nothing", 1, board.index);
        // (0, 0) is already in the chain and is skipped, so the chain ends as (0,0), (1,0), (2,0),
        // (2,1), with columns 0 1 2 2 in dimension[0].
        drag(new int[][] {{1, 0}, {0, 0}, {2, 0}, {2, 1}}, 0);
        assertEquals("a cell already in the chain is not added again", 4, board.index);
        assertArrayEquals(new int[] {0, 1, 2, 2}, java.util.Arrays.copyOf(board.dimension[0], 4));
        // (0, 3) shares neither column 2 nor row 1 with the chain's last cell (2, 1).
        drag(new int[][] {{0, 3}}, 0);
        assertEquals("a cell off both the row and the column drops the chain", 0, board.index);
    }

    @Test
    public void aColumnFallsByAllItsClearedCells() {
        int[] before = column(7);
        // Rows 4 to 6 of column 7 hold 1 1 1, so rows 0 to 3 move down three, into rows 3 to 6.
        swipe(new int[][] {{7, 4}, {7, 5}, {7, 6}});
        for (int row = 0; row < 4; row++) {
            assertEquals(before[row], board.tiles[7][row + 3]);
        }
        assertEquals(3, game.score);
    }

    @Test
    public void refillDrawsOneToEightAndScoresEachCell() {
        // cell / 7 and cell % 7 walk column by column: cells 0 to 24 are columns 0 to 2 in full
        // and rows 0 to 3 of column 3.
        for (int cell = 0; cell < 25; cell++) {
            board.tiles[cell / 7][cell % 7] = 0;
        }
        board.fill();
        for (int cell = 0; cell < 25; cell++) {
            int value = board.tiles[cell / 7][cell % 7];
            assertTrue(value >= 1 && value <= 8);
            if (cell > 0) {
                assertNotEquals("two new tiles in a row differ", board.tiles[(cell - 1) / 7][(cell - 1) % 7], value);
            }
        }
        assertEquals(25, game.score);
        assertArrayEquals(new int[] {0, 0, 0, 2, 5}, new int[] {board.scoreTenThousands, board.scoreThousands,
            board.scoreHundreds, board.scoreTens, board.scoreOnes});
    }

    @Test
    public void scoreDigitsCarry() {
        // 09999 plus 2 carries through all four lower digits into the ten-thousands, giving 10001.
        board.scoreThousands = board.scoreHundreds = board.scoreTens = board.scoreOnes = 9;
        board.ChangeScore(2);
        assertArrayEquals(new int[] {1, 0, 0, 0, 1}, new int[] {board.scoreTenThousands, board.scoreThousands,
            board.scoreHundreds, board.scoreTens, board.scoreOnes});
    }

    @Test
    public void timerShowsHundredsTensAndOnes() throws Exception {
        // Each row holds timeLeft and then the hundreds, tens and ones expected after a paint;
        // timerHundreds is private, so it is read by reflection.
        int[][] shown = {{105, 1, 0, 5}, {95, 0, 9, 5}};
        for (int[] timer : shown) {
            board.timeLeft = timer[0];
            Phone.paintCentre(game);
            assertArrayEquals(new int[] {timer[1], timer[2], timer[3]},
                new int[] {(Integer) Phone.field(board, "timerHundreds"), board.timerTens, board.timerOnes});
        }
    }
}
