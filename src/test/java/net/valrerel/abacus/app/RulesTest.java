/*
 * Checks the game's rules through taps on a GameHost, which runs MainActivity and steps its
 * frames. Some tests put values straight into the screens' static fields and then read them back.
 * Each assertion then reads back one of three things: shared static screen state, a frame buffer
 * pixel compared with an asset pixel, or the preference and player volume. Lesson checks wait on
 * the screen's timer before they type again.
 */
package net.valrerel.abacus.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;

import org.junit.Test;

import net.valrerel.abacus.implementation.GameHost;

/**
 * The rules the jobs rest on: bead moves, check buttons, the pause overlay, the sound preference.
 */
public class RulesTest extends GameTestBase {

    @Test
    public void beadsMoveOnTouchAsOnAnAbacus() {
        host.tap(400, 320);
        Bead[] units = AbacusScreen.beads[4];
        // A raised bead pushes up those between it and the bar.
        tapBead(units[4]);
        assertTrue(units[1].isMoved() && units[2].isMoved() && units[3].isMoved());
        // Beads 1 to 3 are each worth one, so they give 4.
        assertEquals("4", AbacusScreen.val);
        // A lowered bead takes those below it down.
        tapBead(units[2]);
        assertTrue(units[1].isMoved());
        assertFalse(units[2].isMoved() || units[3].isMoved() || units[4].isMoved());
        assertEquals("1", AbacusScreen.val);
        // units[0] is worth five, so raising it gives 1 + 5 = 6 and lowering it takes the value
        // back to 1.
        tapBead(units[0]);
        assertEquals("6", AbacusScreen.val);
        tapBead(units[0]);
        assertEquals("1", AbacusScreen.val);
        // A bead's edge is not the bead.
        host.tap(units[3].getCenterX(), units[3].getCenterY() + 24);
        assertFalse(units[3].isMoved());
        tapBead(AbacusScreen.beads[3][1]);
        // Column 3 counts tens, so one bead there added to the 1 already shown gives 11.
        assertEquals("11", AbacusScreen.val);
    }

    @Test
    public void lessonCheckShowsIncorrectForAWrongOrEmptyAnswer() throws InterruptedException {
        // The lesson position is set straight in the statics before the lesson opens.
        GameScreen.valueFirstSection = 10;
        GameScreen.valueSecondSection = 1;
        host.tap(400, 125);
        host.tap(700, 30);
        check();
        // Frame pixel (575, 275) matches the image's (75, 25), so the mark is drawn at its origin,
        // 500 by 250.
        assertEquals(GameHost.pixel(Assets.incorrect, 75, 25), host.pixel(575, 275));
        // A second check only counts after the timer thread sets canStartTimer again.
        host.waitFor(() -> GameScreen.canStartTimer);
        type(5);
        check();
        assertEquals(GameHost.pixel(Assets.incorrect, 75, 25), host.pixel(575, 275));
        // A wrong answer is cleared.
        assertEquals("", GameScreen.answer);
        host.waitFor(() -> GameScreen.canStartTimer);
        type(9);
        host.tap(680, 440);
        type(2);
        check();
        assertEquals(GameHost.pixel(Assets.correct, 75, 25), host.pixel(575, 275));
        // A correct answer moves valueSecondSection from 1 on to 2.
        host.waitFor(() -> GameScreen.valueSecondSection == 2 && GameScreen.canStartTimer);
        GameScreen.valueSecondSection = 5;
        GameScreen.valueThirdSection = 7;
        GameScreen.valueFirstExercise = 1;
        host.tap(547, 207);
        // Here the mark sits ten pixels lower, at 500 by 260.
        assertEquals(GameHost.pixel(Assets.incorrect, 75, 25), host.pixel(575, 285));
    }

    @Test
    public void practiceCheckKeepsTheRoundForAWrongOrEmptyAnswer() {
        host.tap(400, 255);
        host.tap(400, 150);
        PlayScreen play = (PlayScreen) screen();
        host.frames(450);
        int sum = play.sum;
        check();
        // The sum plus one is always wrong.
        type(sum + 1);
        check();
        assertEquals("", play.answer);
        // The typed digits are followed by one more before the check, and that answer is cleared
        // as well.
        type(1234567890);
        type(1);
        check();
        assertEquals("", play.answer);
        // num and sum are unchanged, so neither answer moved the round on.
        assertEquals(3, play.num);
        assertEquals(sum, play.sum);
    }

    @Test
    public void pauseOverlayResumesAtTheTopAndLeavesForTheMenuAtTheBottom() throws InterruptedException {
        host.tap(400, 125);
        host.tap(700, 30);
        GameScreen lesson = (GameScreen) screen();
        setColumn(1);
        host.waitFor(() -> GameScreen.valueFirstSection == 2 && GameScreen.canStartTimer);
        host.game.onBackPressed();
        // A tap in the corner leaves the lesson paused.
        host.tap(20, 20);
        assertEquals(GameScreen.GameState.Paused, lesson.state);
        host.tap(400, 100);
        assertEquals(GameScreen.GameState.Running, lesson.state);
        host.game.onBackPressed();
        // Leaving sets the theme volume back to 0.85, whatever it was before.
        Assets.theme.setVolume(0.5f);
        host.tap(400, 400);
        assertTrue(screen() instanceof MainMenuScreen);
        // Leaving also puts valueFirstSection back from 2 to 1.
        assertEquals(1, GameScreen.valueFirstSection);
        assertEquals(0.85f, shadowOf(GameHost.player(Assets.theme)).getLeftVolume(), 0);
        host.tap(400, 190);
        host.tap(700, 30);
        QuizScreen.valueQuiz = 2;
        host.game.onBackPressed();
        host.tap(400, 400);
        assertTrue(screen() instanceof MainMenuScreen);
        // Leaving a quiz resets valueQuiz to 0.
        assertEquals(0, QuizScreen.valueQuiz);
    }

    @Test
    public void soundButtonSetsThePreferenceThatPauseAndResumeKeep() {
        SharedPreferences prefs = host.game.getSharedPreferences(MainActivity.APP_PREFS, Context.MODE_PRIVATE);
        MediaPlayer theme = GameHost.player(Assets.theme);
        host.tap(720, 425);
        assertFalse(prefs.getBoolean(MainActivity.IS_SOUND_PLAYING, true));
        assertEquals(0f, shadowOf(theme).getLeftVolume(), 0);
        assertEquals(GameHost.pixel(Assets.menuSoundOff, 720, 425), host.pixel(720, 425));
        // The sound-off choice outlives pause and resume: the theme plays on at zero volume.
        host.controller.pause().resume();
        assertTrue(theme.isPlaying());
        assertEquals(0f, shadowOf(theme).getLeftVolume(), 0);
        host.tap(720, 425);
        assertTrue(prefs.getBoolean(MainActivity.IS_SOUND_PLAYING, false));
        assertEquals(0.85f, shadowOf(theme).getLeftVolume(), 0);
        assertEquals(GameHost.pixel(Assets.menuSoundOn, 720, 425), host.pixel(720, 425));
    }
}
