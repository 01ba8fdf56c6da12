/*
 * Starts Truckgame once in a desktop window on its own thread, with a Truckinterface proxy that
 * records each request's method name and an input whose key and touch state come from held and
 * touched. on() posts work to the game thread and waits for its result, and waitFor polls a
 * condition through it. click and key feed events to the stage that is the current input
 * processor; shows, texts and actors walk that stage's tree for visible actors, labels and
 * textures. The helpers that touch the game assume start() has run, since they rely on Gdx.app.
 */
package com.go.game.trg.highway;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Input;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Window;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.go.game.trg.highway.GameManage.Truckinterface;
import com.go.game.trg.highway.desktop.DesktopInput;
import com.go.game.trg.highway.desktop.DesktopLauncher;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.fail;

/**
 * Plays the game for the tests: starts it once per test JVM in a real window, with the desktop
 * launcher's settings and its preferences in a new folder, then touches, holds keys and reads what
 * the current screen's stage shows. Every call into the game runs on the game's own thread.
 */
public final class Player {
    /** Names of the platform requests the game made, in order. */
    public static final List<String> asked = new CopyOnWriteArrayList<>();
    /**
     * Keys reported as pressed to the game, which reads them when it polls the input; tests add
     * and clear them from their own thread.
     */
    public static final Set<Integer> held = ConcurrentHashMap.newKeySet();
    /**
     * Reported by isTouched; volatile because the test thread writes it while the game thread
     * reads it.
     */
    public static volatile boolean touched;
    public static Truckgame game;
    public static Thread thread;

    public static synchronized void start() throws Exception {
        // Later calls return at once, so all test classes in one JVM share this game.
        if (game != null) return;
        game = new Truckgame((Truckinterface) Proxy.newProxyInstance(Truckinterface.class.getClassLoader(),
                new Class<?>[]{Truckinterface.class}, (proxy, method, args) -> {
                    // Records the call and does nothing else.
                    asked.add(method.getName());
                    return null;
                }));
        Lwjgl3ApplicationConfiguration config = DesktopLauncher.config();
        // A new temporary folder each run, so no scores or settings from earlier runs are seen.
        config.setPreferencesConfig(java.nio.file.Files.createTempDirectory("prefs").toString(), Files.FileType.Absolute);
        // The Lwjgl3Application constructor runs the game loop until exit, so it gets its own
        // thread; createInput swaps in an input whose touch and key state the tests control.
        thread = new Thread(() -> new Lwjgl3Application(game, config) {
            @Override
            public Lwjgl3Input createInput(Lwjgl3Window window) {
                return new DesktopInput(window) {
                    @Override
                    public boolean isTouched() {
                        return touched;
                    }

                    @Override
                    public boolean isKeyPressed(int key) {
                        return held.contains(key);
                    }
                };
            }
        });
        // A daemon thread does not keep the JVM alive after the tests end.
        thread.setDaemon(true);
        thread.start();
        // Up to 200 × 50 ms = 10 s for Gdx.app to be set, since on() needs it to post work.
        for (int i = 0; i < 200 && Gdx.app == null; i++) Thread.sleep(50);
        waitFor(() -> game.getScreen() != null);
    }

    public static <T> T on(Callable<T> call) throws Exception {
        CompletableFuture<T> result = new CompletableFuture<>();
        // The runnable runs on the game thread between frames; any throwable, failed assertions
        // included, is passed back to the caller.
        Gdx.app.postRunnable(() -> {
            try {
                result.complete(call.call());
            } catch (Throwable e) {
                result.completeExceptionally(e);
            }
        });
        // Throws on timeout after 10 s, and wraps a failure of the call in an ExecutionException.
        return result.get(10, TimeUnit.SECONDS);
    }

    public static void waitFor(Callable<Boolean> check) throws Exception {
        // 100 tries 50 ms apart, about 5 s plus each round trip to the game thread.
        for (int i = 0; i < 100; i++) {
            if (on(check)) return;
            Thread.sleep(50);
        }
        fail("not seen in 5 s");
    }

    public static Screen screen() throws Exception {
        return on(() -> game.getScreen());
    }

    public static Stage stage() {
        // Works because screens make their stage the input processor when built, as Mainscreen
        // does.
        return (Stage) Gdx.input.getInputProcessor();
    }

    public static Preferences preferences() {
        return Gdx.app.getPreferences("preferences");
    }

    /** Touches the middle of the button that shows this texture, as a finger would. */
    public static void click(Texture texture) throws Exception {
        on(() -> {
            Actor button = shown(stage().getRoot(), texture);
            assertNotNull(button, "no button shows it");
            // Converts the button's local centre to stage and then to screen coordinates, because
            // touchDown and touchUp take window pixels with y downward.
            Vector2 at = stage().stageToScreenCoordinates(
                    button.localToStageCoordinates(new Vector2(button.getWidth() / 2, button.getHeight() / 2)));
            stage().touchDown((int) at.x, (int) at.y, 0, Input.Buttons.LEFT);
            // The button reacts on a touch up over it, which is what fires its ChangeListener.
            return stage().touchUp((int) at.x, (int) at.y, 0, Input.Buttons.LEFT);
        });
    }

    public static void key(int keycode) throws Exception {
        // The non-short-circuit | sends keyUp even when keyDown was handled.
        on(() -> stage().keyDown(keycode) | stage().keyUp(keycode));
    }

    public static boolean shows(Texture texture) throws Exception {
        return on(() -> shown(stage().getRoot(), texture) != null);
    }

    /** The visible actors of exactly this class on the current screen's stage; call it on the game's thread. */
    public static <T extends Actor> Array<T> actors(Class<T> type) {
        Array<T> found = new Array<>();
        for (Actor actor : stage().getActors()) {
            // An exact class match keeps Playersecond out of the Playertruck results; only direct
            // children of the root are looked at.
            if (actor.getClass() == type && actor.isVisible()) found.add(type.cast(actor));
        }
        return found;
    }

    /** The texts of the visible labels on the current screen, top to bottom. */
    public static List<String> texts() throws Exception {
        return on(() -> {
            List<String> found = new ArrayList<>();
            texts(stage().getRoot(), found);
            return found;
        });
    }

    private static void texts(Group group, List<String> found) {
        for (Actor actor : group.getChildren()) {
            // A hidden actor is skipped together with all its children.
            if (!actor.isVisible()) continue;
            if (actor instanceof Label) found.add(((Label) actor).getText().toString());
            if (actor instanceof Group) texts((Group) actor, found);
        }
    }

    private static Actor shown(Group group, Texture texture) {
        for (Actor actor : group.getChildren()) {
            if (!actor.isVisible()) continue;
            if (actor instanceof Button) {
                Button.ButtonStyle style = ((Button) actor).getStyle();
                // A checked button draws its checked image when it has one, so that is the texture
                // matched.
                if (texture(((Button) actor).isChecked() && style.checked != null ? style.checked : style.up) == texture) return actor;
            }
            if (actor instanceof Image && texture(((Image) actor).getDrawable()) == texture) return actor;
            // Tables match by background, which is how dialogs are found.
            if (actor instanceof Table && texture(((Table) actor).getBackground()) == texture) return actor;
            if (actor instanceof Group) {
                Actor inside = shown((Group) actor, texture);
                if (inside != null) return inside;
            }
        }
        return null;
    }

    private static Texture texture(Drawable drawable) {
        if (drawable instanceof TextureRegionDrawable) return ((TextureRegionDrawable) drawable).getRegion().getTexture();
        if (drawable instanceof SpriteDrawable) return ((SpriteDrawable) drawable).getSprite().getTexture();
        // Other drawable kinds never match any texture.
        return null;
    }
}
