package net.valrerel.abacus.framework;

/**
 * The running game as its screens see it: the framework's parts and the current screen.
 */
public interface Game {

    Audio getAudio();

    Input getInput();

    Graphics getGraphics();

    void setScreen(Screen screen);

    Screen getCurrentScreen();

    Screen getInitScreen();
}
