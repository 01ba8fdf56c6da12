/*
 * Holds the game's sounds and a persistent sound on/off flag behind a static shared instance. The
 * engine sound loops and the hit sound plays once. touched flips a boolean stored under key "on"
 * in the "preferences" store, and that flag counts as on when it is absent.
 */
package com.go.game.trg.highway.Actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.ui.Button;

public class Soundbutton extends Button {

    private static final String SOUND_ON_PREFERENCE = "on";
    private float currentVolume = 0.5f;
    /**
     * This instance is built when the class loads, and building it loads both sound files, so Gdx
     * must be initialised before the class is first used.
     */
    public static Soundbutton soundmanage = new Soundbutton();
    Sound racesound = Gdx.audio.newSound(Gdx.files.internal("Exdata/soundtruk.ogg"));
    Sound hitsound = Gdx.audio.newSound(Gdx.files.internal("Exdata/hit.mp3"));
    Preferences preferences;


    public Soundbutton getsoundmanage() {
        return soundmanage;
    }

    public void playsound() {
        // One instance, looping at pitch 2.
        long id = racesound.play(currentVolume);
        racesound.setLooping(id,true);
        racesound.setPitch(id,2);
    }

    public void playhitsound(){
        hitsound.play();
    }

    public void stopsound() {
        // Stops every playing instance of the engine sound, not only the id started in playsound.
        racesound.stop();

    }

    private void saveBoolean(String key, boolean value){
        Preferences preferences = getpreferences();
        preferences.putBoolean(key, value);
        // Flushing writes the change to storage at once, so it survives a restart.
        preferences.flush();
    }

    private Preferences getpreferences(){
        return Gdx.app.getPreferences("preferences");
    }


    private void soundonpref(){
        saveBoolean(SOUND_ON_PREFERENCE, true);
    }

    private void soundoffpref(){
        saveBoolean(SOUND_ON_PREFERENCE, false);
    }


    // toggles the stored sound setting
    public void touched(){
        if (getpreferences().getBoolean(SOUND_ON_PREFERENCE,true)){
            soundoffpref();
        }else {
            soundonpref();
        }

    }
}
