/*
 * End-to-end tests that drive the real activity through GameHost. Each test taps frame-buffer
 * coordinates, runs frames, and checks the current screen and the game's static state.
 * GameTestBase resets those statics and starts at the main menu before each test. Lesson and quiz
 * steps are awaited with waitFor on a counter plus canStartTimer rather than a fixed frame count.
 */
package net.valrerel.abacus.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import net.valrerel.abacus.implementation.GameHost;

/**
 * One test for each job of the game, played from MainActivity.
 */
public class JobsTest extends GameTestBase {

    @Test
    public void startShowsTheSplashThenTheMenuWithTheThemePlaying() {
        // A new host is needed because the base setup's two frames have already passed the splash.
        host = new GameHost();
        assertTrue(screen() instanceof SplashLoadingScreen);
        // First frame: update does nothing and paint draws the splash, so the centre pixel matches
        // the splash image.
        host.frames(1);
        assertEquals(GameHost.pixel(Assets.splash, 400, 240), host.pixel(400, 240));
        // The second frame's update loads the menu images and switches screens.
        host.frames(1);
        assertTrue(screen() instanceof MainMenuScreen);
        MediaPlayer theme = GameHost.player(Assets.theme);
        assertTrue(theme.isPlaying() && theme.isLooping());
        // 0.85 is the volume the menu's sound button uses for sound on, which is the preference's
        // default.
        assertEquals(0.85f, shadowOf(theme).getLeftVolume(), 0);
        host.controller.pause();
        assertFalse(theme.isPlaying());
        host.controller.resume();
        assertTrue(theme.isPlaying());
    }

    @Test
    public void menuButtonsOpenEachPartAndBackClosesTheApp() {
        // Each tap is at x 400 and 25 below a button's top, for example y 125 inside the lesson
        // button's band from 100 to 149. Between taps, setScreen puts back a fresh menu without
        // going through back.
        host.tap(400, 125);
        // AbacusScreen.n matches the last number the menu passes: 1 for the lesson and quiz, 5 for
        // the free abacus.
        assertTrue(screen() instanceof GameScreen && AbacusScreen.n == 1);
        host.game.setScreen(new MainMenuScreen(host.game));
        host.tap(400, 190);
        assertTrue(screen() instanceof QuizScreen && AbacusScreen.n == 1);
        host.game.setScreen(new MainMenuScreen(host.game));
        host.tap(400, 255);
        assertTrue(screen() instanceof DifficultyScreen);
        host.game.setScreen(new MainMenuScreen(host.game));
        host.tap(400, 320);
        // An exact class check, so a subclass of AbacusScreen would not pass.
        assertTrue(screen().getClass() == AbacusScreen.class && AbacusScreen.n == 5);
        host.game.setScreen(new MainMenuScreen(host.game));
        host.tap(400, 385);
        assertTrue(screen() instanceof TrophiesScreen);
        host.game.setScreen(new MainMenuScreen(host.game));
        // The menu's backButton calls finish on the activity.
        host.game.onBackPressed();
        assertTrue(host.game.isFinishing());
    }

    @Test
    public void freeAbacusShowsTheNumberItsColumnsHold() {
        host.tap(400, 320);
        // Column 4 gets unit bead 2 and column 3 its five-bead, which reads as 52: weight grows
        // leftward.
        tapBead(AbacusScreen.beads[4][2]);
        tapBead(AbacusScreen.beads[3][0]);
        assertEquals("52", AbacusScreen.val);
        host.game.onBackPressed();
        assertTrue(screen() instanceof MainMenuScreen);
    }

    @Test
    public void lessonPlayedToItsEndWinsTheFirstTrophy() throws InterruptedException {
        host.tap(400, 125);
        host.tap(700, 30);
        // First section: the column shows each digit from 1 to 9, and the counter moves to number
        // + 1 once each is taken.
        for (int number = 1; number <= 9; number++) {
            setColumn(number);
            int next = number + 1;
            host.waitFor(() -> GameScreen.valueFirstSection == next && GameScreen.canStartTimer);
        }
        // Second section: a digit is typed for each step and sent with the button at 597, 140.
        int[] shown = {2, 6, 4, 8};
        for (int i = 0; i < shown.length; i++) {
            type(shown[i]);
            check();
            int next = i + 2;
            host.waitFor(() -> GameScreen.valueSecondSection == next && GameScreen.canStartTimer);
        }
        // Third section: each pair sets one digit and then the other on the same column, for
        // example 1 then 3.
        int[][] guided = {{1, 3}, {3, 1}, {2, 8}, {8, 2}, {2, 7}, {7, 2}};
        for (int i = 0; i < guided.length; i++) {
            setColumn(guided[i][0]);
            setColumn(guided[i][1]);
            int next = i + 2;
            host.waitFor(() -> GameScreen.valueThirdSection == next && GameScreen.canStartTimer);
        }
        // The first exercise shows each digit on the column and then confirms it with the tap at
        // 547, 207.
        int[] represented = {3, 7, 5, 9};
        for (int i = 0; i < represented.length; i++) {
            setColumn(represented[i]);
            host.tap(547, 207);
            int next = i + 2;
            host.waitFor(() -> GameScreen.valueFirstExercise == next && GameScreen.canStartTimer);
        }
        // The second exercise adds three numbers in turn, with the column set to each running
        // total: 9, -6, -1 goes 9, 3, 2.
        int[][] added = {{2, -1, 6}, {5, -5, 4}, {4, -3, 2}, {9, -6, -1}, {1, 5, 2}, {3, -2, 8}, {1, 2, 5}};
        for (int i = 0; i < added.length; i++) {
            setColumn(added[i][0]);
            setColumn(added[i][0] + added[i][1]);
            setColumn(added[i][0] + added[i][1] + added[i][2]);
            int next = i + 2;
            host.waitFor(() -> GameScreen.valueSecondExercise == next && GameScreen.canStartTimer);
        }
        // After the seventh sum the counter stands at 8, and the trophy has been won.
        assertTrue(GameScreen.firstTrophy);
        assertTrue(screen() instanceof CongratulationsScreen);
    }

    @Test
    public void quizSumsBuiltOnTheAbacusEndInCongratulations() throws InterruptedException {
        host.tap(400, 190);
        host.tap(700, 30);
        // Six rounds, each building the running totals of that round's ThreeNumbers on one column.
        for (int round = 0; round < 6; round++) {
            ThreeNumbers sum = QuizScreen.choices.get(round);
            setColumn(sum.num1);
            setColumn(sum.num1 + sum.num2);
            setColumn(sum.num1 + sum.num2 + sum.num3);
            // The quiz counter moving off its old value marks the round's answer as taken.
            int done = round;
            host.waitFor(() -> QuizScreen.valueQuiz != done && QuizScreen.canStartTimer);
        }
        assertTrue(screen() instanceof CongratulationsScreen);
    }

    @Test
    public void practiceAtEachDifficultyChecksTheSumTyped() {
        // Tapping y 60 + 90 * level lands inside the button whose top is 30 + 90 * level and which
        // is 60 tall: level 2 taps 240, within 210 to 269.
        for (int level = 3; level >= 1; level--) {
            host.tap(400, 255);
            host.tap(400, 60 + 90 * level);
            assertEquals(level, DifficultyScreen.state);
            // Exercises 1 and 2 are the lesson's and the quiz's sums, so practice must be neither.
            assertNotEquals(1, ((PlayScreen) screen()).exercise);
            assertNotEquals(2, ((PlayScreen) screen()).exercise);
            host.game.onBackPressed();
            assertTrue(screen() instanceof DifficultyScreen);
            host.game.onBackPressed();
            assertTrue(screen() instanceof MainMenuScreen);
        }
        host.tap(400, 255);
        // y 150 hits the level 1 button, which spans 120 to 179.
        host.tap(400, 150);
        PlayScreen play = (PlayScreen) screen();
        host.frames(450);
        assertEquals(3, play.num);
        type(play.sum);
        check();
        // A correct typed sum and the check set num and sum back to 0 for the next round.
        assertEquals(0, play.num);
        assertEquals(0, play.sum);
    }

    @Test
    public void mentalSumsFollowTheLessonAndTheQuizThenTheMenu() {
        // A practice round left its difficulty and the exercise counter behind.
        DifficultyScreen.state = 2;
        PlayScreen.valueThirdExercise = 4;
        // These are the end values the full-lesson test reaches: 10, 5, 7, 5 and 8.
        GameScreen.valueFirstSection = 10;
        GameScreen.valueSecondSection = 5;
        GameScreen.valueThirdSection = 7;
        GameScreen.valueFirstExercise = 5;
        GameScreen.valueSecondExercise = 8;
        host.tap(400, 125);
        host.tap(700, 30);
        // goOn sets state back to 0 and valueThirdExercise back to 1, so exercise 1 plays despite
        // the values left above.
        host.tap(400, 240);
        assertEquals(1, ((PlayScreen) screen()).exercise);
        // Five rounds, matching the PlayScreen(game, 1, 5) that goOn makes.
        playRounds(GameScreen.games, 5);
        host.tap(400, 190);
        // 6 marks the quiz as done, as it would be after its six rounds.
        QuizScreen.valueQuiz = 6;
        host.tap(700, 30);
        host.tap(400, 240);
        assertEquals(2, ((PlayScreen) screen()).exercise);
        playRounds(QuizScreen.choices, 6);
    }

    private void playRounds(List<ThreeNumbers> numbers, int rounds) {
        for (int i = 0; i < rounds; i++) {
            PlayScreen play = (PlayScreen) screen();
            host.frames(450);
            ThreeNumbers sum = numbers.get(i);
            // Each round's sum is entry i's three numbers added: 4, -3 and 2 give 3.
            assertEquals(sum.num1 + sum.num2 + sum.num3, play.sum);
            type(play.sum);
            check();
        }
        assertTrue(screen() instanceof CongratulationsScreen);
        // Any tap goes on. Here the screen that was done is a PlayScreen, so goOn falls through to
        // the menu.
        host.tap(400, 240);
        assertTrue(screen() instanceof MainMenuScreen);
    }

    @Test
    public void trophiesShowTheFirstTrophyOnceTheLessonIsDone() {
        host.tap(400, 385);
        // The centre pixel tells the two backgrounds apart; without the trophy, the plain one
        // shows.
        assertEquals(GameHost.pixel(Assets.trophies_screen, 400, 240), host.pixel(400, 240));
        host.game.onBackPressed();
        assertTrue(screen() instanceof MainMenuScreen);
        // This is set directly rather than by playing the lesson; TrophiesScreen reads it on every
        // paint.
        GameScreen.firstTrophy = true;
        host.tap(400, 385);
        assertEquals(GameHost.pixel(Assets.trophies_screen_first_trophy, 400, 240), host.pixel(400, 240));
    }

    @Test
    public void anAdMutesTheThemeUntilClosedThenTheNextIsRequested() {
        MediaPlayer theme = GameHost.player(Assets.theme);
        for (int ad = 0; ad < 2; ad++) {
            // The volume is moved to 0.5 first, so the check after the looper runs shows that
            // closing the ad set it back.
            Assets.theme.setVolume(0.5f);
            host.game.showAd();
            ShadowLooper.idleMainLooper();
            assertEquals(0.85f, shadowOf(theme).getLeftVolume(), 0);
        }
        // This taps the menu's sound button (661 to 778, 401 to 448), which turns sound off, so
        // after the next ad the theme stays at zero.
        host.tap(720, 425);
        Assets.theme.setVolume(0.5f);
        host.game.showAd();
        ShadowLooper.idleMainLooper();
        assertEquals(0f, shadowOf(theme).getLeftVolume(), 0);
    }
}
