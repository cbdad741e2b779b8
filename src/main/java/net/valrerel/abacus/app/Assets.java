/*
 * Static holders for images and the theme music that screens share. Screens assign the images they
 * use, as AbacusScreen and PlayScreen do in their constructors; load only creates the theme.
 */
package net.valrerel.abacus.app;

import net.valrerel.abacus.framework.Image;
import net.valrerel.abacus.framework.Music;

public class Assets {
	public static Image splash;
	public static Image column;
	public static Image firstExcercise;
	public static Image congratulation;
	public static Image correct;
	public static Image incorrect;
	public static Image difficulty;
	public static Image pole;

	public static Image trophies_screen;
	public static Image trophies_screen_first_trophy;

	public static Image play_background;
	
	public static Image game_background;
	
	public static Image green_bead;
	public static Image blue_bead;
	public static Image yellow_bead;
	public static Image bar;
	
	public static Image menuSoundOn;
	public static Image menuSoundOff;
	public static Image about_screen;
    public static Image levelChoice;
    public static Image trophy;
    public static Music theme;

	public static void load(MainActivity game) {
		// The theme loops at 0.85 volume and starts playing as soon as it is created.
		theme = game.getAudio().createMusic("menutheme.mp3");
        theme.setLooping(true);
        theme.setVolume(0.85f);
        theme.play();
	}
	
}
