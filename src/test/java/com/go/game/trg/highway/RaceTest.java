/*
 * Each test starts a new race: input is cleared, a menu is built over empty preferences, then play
 * is clicked. Tests steer by putting keys into held or setting touched, wait for conditions
 * checked on the game thread, and some read GameScreen's private speed field by reflection or call
 * render directly while holding the game thread to run frames at a chosen pace. The last two tests
 * drive Enemytruck and the pop-ups apart from any race.
 */
package com.go.game.trg.highway;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.ScreenUtils;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.go.game.trg.highway.Actor.Enemytruck;
import com.go.game.trg.highway.Actor.GameLabel;
import com.go.game.trg.highway.Actor.MotivateLable;
import com.go.game.trg.highway.Actor.Playersecond;
import com.go.game.trg.highway.Actor.Playertruck;
import com.go.game.trg.highway.Actor.ScoreAdd;
import com.go.game.trg.highway.Actor.Scorebord;
import com.go.game.trg.highway.Actor.Speedcounter;
import com.go.game.trg.highway.GameManage.Assetmanager;
import com.go.game.trg.highway.GameManage.GameManager;
import com.go.game.trg.highway.GameManage.Stategame;
import com.go.game.trg.highway.Screen.GameOverscreen;
import com.go.game.trg.highway.Screen.GameScreen;
import com.go.game.trg.highway.Screen.Mainscreen;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.lang.reflect.Field;

import static com.go.game.trg.highway.Player.*;
import static org.junit.jupiter.api.Assertions.*;

/** Jobs 2 to 5: a race from the menu, the crash, game over and pause, and the rules they rest on. */
class RaceTest {

    @BeforeAll
    static void startGame() throws Exception {
        start();
    }

    /** A new race from the menu, with nothing stored and no key held. */
    @BeforeEach
    void race() throws Exception {
        // Cleared first so keys or touch left by the previous test cannot steer the new race.
        held.clear();
        touched = false;
        on(() -> {
            preferences().clear();
            preferences().flush();
            game.setScreen(new Mainscreen(game));
            return null;
        });
        // Cleared after the menu's banner request, so the play click's requests are the only ones
        // left.
        asked.clear();
        click(Assetmanager.playbtn);
        assertTrue(screen() instanceof GameScreen);
    }

    /** Steers hard left into the road edge and waits for the game-over screen. */
    private static void crash() throws Exception {
        // waitFor allows about 5 s; the key is released afterwards so the next screen is not
        // steered.
        held.add(Input.Keys.LEFT);
        waitFor(() -> game.getScreen() instanceof GameOverscreen);
        held.clear();
    }

    @Test
    void raceScoresAndBringsTrafficDownWhileTiltSteers() throws Exception {
        assertEquals("hidebannerad", asked.get(asked.size() - 1));
        waitFor(() -> actors(Enemytruck.class).size > 0);
        Enemytruck truck = on(() -> actors(Enemytruck.class).first());
        float top = on(() -> truck.getBounds().y);
        // New traffic starts above 600, in the top quarter of the 800-high area.
        assertTrue(top > 600);
        Playertruck player = on(() -> actors(Playertruck.class).first());
        Playersecond sensor = on(() -> actors(Playersecond.class).first());
        held.add(Input.Keys.LEFT);
        waitFor(() -> player.getBounds().x < 150);
        held.clear();
        // The sensor must stay exactly 20 left of the player truck after steering, within 0.01.
        assertEquals(0, (float) on(() -> player.getBounds().x - 20 - sensor.getBounds().x), 0.01f);
        waitFor(() -> truck.getBounds().y < top - 50 && actors(Scorebord.class).first().getScore() > 0);
    }

    @Test
    void crashSavesTheScoreAndShowsItOnGameOver() throws Exception {
        crash();
        // The default of -1 tells a missing key from a stored 0.
        int last = on(() -> preferences().getInteger("score", -1));
        assertTrue(last > 0);
        assertEquals(last, (int) on(() -> preferences().getInteger("maxscore")));
        int best = on(() -> preferences().getInteger("score10"));
        // score10 holds the best stored score, so it is at least the last one, and the game-over
        // screen must show it as text.
        assertTrue(best >= last);
        assertTrue(texts().contains("" + best));
        // Exactly one interstitial request per crash.
        assertEquals(1, asked.stream().filter("IntetalAd"::equals).count());
    }

    @Test
    void gameOverRestartsOrGoesToTheMenu() throws Exception {
        crash();
        // Restart leads to a new race that can be crashed again, and then to the menu.
        click(Assetmanager.restartbtn);
        waitFor(() -> game.getScreen() instanceof GameScreen);
        crash();
        click(Assetmanager.menubtn);
        waitFor(() -> game.getScreen() instanceof Mainscreen);
    }

    @Test
    void backPausesTheRaceAndResumeGoesOn() throws Exception {
        waitFor(() -> actors(Enemytruck.class).size > 0);
        Enemytruck truck = on(() -> actors(Enemytruck.class).first());
        key(Input.Keys.BACK);
        assertEquals(Stategame.PAUSE, GameManager.getInstance().getGameState());
        float stopped = on(() -> truck.getBounds().y);
        // 300 ms is many frames; an unchanged y shows act skipped movement during the pause.
        Thread.sleep(300);
        assertEquals(stopped, on(() -> truck.getBounds().y));
        click(Assetmanager.resumebtn);
        assertEquals(Stategame.RESUME, GameManager.getInstance().getGameState());
        // The same truck moves down again once resumed.
        waitFor(() -> truck.getBounds().y < stopped);
        key(Input.Keys.BACK);
        click(Assetmanager.menubtn1);
        assertTrue(screen() instanceof Mainscreen);
    }

    @Test
    void closePassAtSpeedGivesTheBonus() throws Exception {
        // Touch is held for the whole test, not only while steering.
        touched = true;
        GameScreen race = (GameScreen) screen();
        waitFor(() -> actors(Enemytruck.class).size > 0);
        on(() -> {
            // As after 15 s of touch: a bonus needs a speed of 50.
            Field speed = GameScreen.class.getDeclaredField("speed");
            speed.setAccessible(true);
            speed.setInt(race, 60);
            // Steer to 10 beside the truck's lane, in short steps.
            float lane = actors(Enemytruck.class).first().getBounds().x;
            // Example: lane 80 gives target 170, 10 past the truck's right edge at 80 + 80 = 160;
            // lanes above 200 steer to 90 left of the lane instead.
            float target = lane + (lane > 200 ? -90 : 90);
            Playertruck player = actors(Playertruck.class).first();
            // The direction is chosen once; since this runs inside on(), the real loop is blocked,
            // so render is called directly in 0.01 s frames until the player is within 5 of the
            // target.
            held.add(player.getBounds().x > target ? Input.Keys.LEFT : Input.Keys.RIGHT);
            while (Math.abs(player.getBounds().x - target) > 5) race.render(0.01f);
            held.clear();
            return null;
        });
        // The bonus pop-up appears and the score reaches 100 while the race goes on, with no
        // crash.
        waitFor(() -> actors(ScoreAdd.class).size > 0);
        waitFor(() -> actors(Scorebord.class).first().getScore() >= 100);
        assertTrue(screen() instanceof GameScreen);
    }

    @Test
    void speedTopsAt170WhileTouchedAndFallsBackOnRelease() throws Exception {
        GameScreen race = (GameScreen) screen();
        Field speed = GameScreen.class.getDeclaredField("speed");
        speed.setAccessible(true);
        on(() -> {
            // From 169, ten touched frames of 0.1 s must not pass 170; two untouched frames must
            // bring it below 169.
            speed.setInt(race, 169);
            touched = true;
            for (int frame = 0; frame < 10; frame++) race.render(0.1f);
            assertTrue(speed.getInt(race) <= 170);
            touched = false;
            race.render(0.1f);
            race.render(0.1f);
            assertTrue(speed.getInt(race) < 169);
            return null;
        });
    }

    @Test
    void recordLabelShowsWhenTheScoreReachesTheSavedBest() throws Exception {
        on(() -> {
            // A best of 2 is reached almost at once; a new GameScreen is built so it reads this
            // value.
            preferences().putInteger("maxscore", 2);
            game.setScreen(new GameScreen());
            return null;
        });
        waitFor(() -> actors(GameLabel.class).size > 0);
    }

    @Test
    void trafficComesDownAtItsSpeedTwiceAsFastTouchedAndHoldsOnPause() throws Exception {
        on(() -> {
            // Not on any stage, so only this test's act calls move it, one second each.
            Enemytruck truck = new Enemytruck(80, 700);
            assertEquals(new Vector2(80, 150), new Vector2(truck.getWidth(), truck.getBounds().height));
            truck.act(1);
            float level1 = 700 - truck.getBounds().y;
            truck.truckspeed(2);
            truck.act(1);
            // With SPEED 250, level 1 moves 700 to 450 and level 2 then moves 450 to -50: 500 = 2
            // × 250.
            assertEquals(2 * level1, 700 - level1 - truck.getBounds().y, 0.01f);
            GameManager.getInstance().setGameState(Stategame.PAUSE);
            float y = truck.getBounds().y;
            truck.act(1);
            assertEquals(y, truck.getBounds().y);
            return null;
        });
    }

    @Test
    void popUpsShowThenGoAway() throws Exception {
        on(() -> {
            // A stage of its own, drawn into the window's framebuffer.
            Stage stage = new Stage(new FitViewport(480, 800));
            stage.getViewport().update(480, 800, true);
            Actor[] popups = {new Speedcounter(100), new GameLabel(), new MotivateLable()};
            for (Actor popup : popups) stage.addActor(popup);
            for (int frame = 0; frame < 2; frame++) {
                // Two acts of 0.2 s make 0.4 s for each pop-up.
                stage.act(0.2f);
                ScreenUtils.clear(Color.BLACK);
                stage.draw();
            }
            // The 100 pop-up is still drawn on its second frame.
            Pixmap seen = Pixmap.createFromFrameBuffer(210, 710, 1, 1);
            // Reads one framebuffer pixel, with y counted from the bottom, and compares it with
            // the 100 pop-up's colour as RGBA8888.
            assertEquals(Color.rgba8888(new Color(0xff1744ff)), seen.getPixel(0, 0));
            // At 0.6 s the 100 pop-up is gone, while the record label's floor(0.6) = 0 keeps it.
            stage.act(0.2f);
            assertNull(popups[0].getStage());
            assertNotNull(popups[1].getStage());
            // At 1.1 s floor gives 1, which removes both the record label and the cheering text.
            stage.act(0.5f);
            assertNull(popups[1].getStage());
            assertNull(popups[2].getStage());
            return null;
        });
    }
}
