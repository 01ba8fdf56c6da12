// Stand-in for the phone (stubs/): the desktop launcher, in place of the phone's.
package com.go.game.trg.highway.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Input;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Window;
import com.go.game.trg.highway.Truckgame;

/**
 * Desktop stand-in for the phone's launcher: opens the game in a 480x800 window, with
 * DesktopTruckinterface for the platform calls and DesktopInput for tilt and Back.
 */
public class DesktopLauncher {

    public static Lwjgl3ApplicationConfiguration config() {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Highway truck race");
        config.setWindowedMode(480, 800);
        config.setResizable(false);
        return config;
    }

    public static void main(String[] args) {
        new Lwjgl3Application(new Truckgame(new DesktopTruckinterface()), config()) {
            @Override
            public Lwjgl3Input createInput(Lwjgl3Window window) {
                return new DesktopInput(window);
            }
        };
    }
}
