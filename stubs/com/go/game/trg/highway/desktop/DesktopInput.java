// Stand-in for the phone (stubs/): arrow keys for the tilt sensor, Escape for the Back key.
package com.go.game.trg.highway.desktop;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.lwjgl3.DefaultLwjgl3Input;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Window;
import org.lwjgl.glfw.GLFW;

/**
 * Desktop stand-in for the phone's tilt sensor and Back key: holding Left or Right reads as the
 * phone tilted that way, and Escape is Back. The mouse button is the touch, as the backend has it.
 */
public class DesktopInput extends DefaultLwjgl3Input {
    private static final float TILT = 3f;

    public DesktopInput(Lwjgl3Window window) {
        super(window);
    }

    @Override
    public float getAccelerometerX() {
        if (isKeyPressed(Input.Keys.LEFT)) return TILT;
        if (isKeyPressed(Input.Keys.RIGHT)) return -TILT;
        return 0;
    }

    @Override
    public int getGdxKeyCode(int lwjglKeyCode) {
        if (lwjglKeyCode == GLFW.GLFW_KEY_ESCAPE) return Input.Keys.BACK;
        return super.getGdxKeyCode(lwjglKeyCode);
    }
}
