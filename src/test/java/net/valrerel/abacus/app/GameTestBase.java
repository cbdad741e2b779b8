package net.valrerel.abacus.app;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import net.valrerel.abacus.framework.Screen;
import net.valrerel.abacus.implementation.GameHost;

/**
 * Starts the game as a fresh process would, at the main menu, and plays it by touches.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class GameTestBase {
    GameHost host;

    @Before
    public void startAtMenu() {
        // Robolectric keeps the game's statics from test to test; a new process starts with these.
        GameScreen.valueFirstSection = 1;
        GameScreen.valueSecondSection = GameScreen.valueThirdSection = 0;
        GameScreen.valueFirstExercise = GameScreen.valueSecondExercise = 0;
        GameScreen.printVal = 3;
        GameScreen.canStartTimer = true;
        GameScreen.answer = "";
        GameScreen.firstTrophy = GameScreen.flagThirdSection = GameScreen.flagFirstExercise = false;
        QuizScreen.valueQuiz = 0;
        QuizScreen.canStartTimer = true;
        PlayScreen.flag = 0;
        PlayScreen.valueThirdExercise = 1;
        DifficultyScreen.state = 0;
        host = new GameHost();
        host.frames(2);
    }

    Screen screen() {
        return host.game.getCurrentScreen();
    }

    /**
     * Moves the beads of the leftmost column to show the digit, as a player would: the five-bead
     * first, then the unit bead that raises or drops the others.
     */
    void setColumn(int digit) {
        Bead[] column = AbacusScreen.beads[0];
        if (column[0].isMoved() != digit >= 5) {
            tapBead(column[0]);
        }
        int units = 0;
        while (units < 4 && column[units + 1].isMoved()) {
            units++;
        }
        if (digit % 5 > units) {
            tapBead(column[digit % 5]);
        } else if (digit % 5 < units) {
            tapBead(column[digit % 5 + 1]);
        }
    }

    void tapBead(Bead bead) {
        host.tap(bead.getCenterX() + 24, bead.getCenterY() + 24);
    }

    /**
     * Types a number on the keypad of PlayScreen and the lesson: 1 to 9, then 0, from x 160.
     */
    void type(int number) {
        for (char digit : String.valueOf(number).toCharArray()) {
            host.tap(180 + 50 * ((digit - '0' + 9) % 10), 440);
        }
    }

    void check() {
        host.tap(597, 140);
    }
}
