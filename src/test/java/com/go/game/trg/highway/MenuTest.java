/*
 * Tests the start and the main menu through the Player harness, which runs one real game window
 * for the JVM. Preferences are cleared on the game thread before each test; a test that needs
 * stored data shown calls menu() to build a new Mainscreen that reads them again. Checks click
 * buttons by the texture they show and read visible label texts. Ordering pins the first test to
 * the state straight after start and runs the exit test last, because it ends the game thread.
 */
package com.go.game.trg.highway;

import com.badlogic.gdx.Input;
import com.go.game.trg.highway.GameManage.Assetmanager;
import com.go.game.trg.highway.GameManage.GameManager;
import com.go.game.trg.highway.Screen.GameOverscreen;
import com.go.game.trg.highway.Screen.Mainscreen;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import java.util.List;

import static com.go.game.trg.highway.Player.*;
import static org.junit.jupiter.api.Assertions.*;

/** Jobs 1 and 6 to 10: the start and the main menu. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class MenuTest {

    /**
     * start() returns at once if another test class already started the game.
     */
    @BeforeAll
    static void startGame() throws Exception {
        start();
    }

    @BeforeEach
    void forget() throws Exception {
        // Runs on the game thread; the screen already shown keeps what it read before, so tests
        // that depend on stored values rebuild the menu.
        on(() -> {
            preferences().clear();
            preferences().flush();
            return null;
        });
    }

    private static void menu() throws Exception {
        on(() -> {
            // The constructor re-reads preferences and takes over input, so stage() then returns
            // this menu's stage.
            game.setScreen(new Mainscreen(game));
            return null;
        });
    }

    @Test
    @Order(1)
    void startLoadsTheAssetsAndShowsTheMenuWithABanner() throws Exception {
        // Runs first so asked still holds only the request made when the first menu was shown.
        assertTrue(screen() instanceof Mainscreen);
        assertNotNull(Assetmanager.bitmapFont);
        assertTrue(shows(Assetmanager.truckbg) && shows(Assetmanager.title) && shows(Assetmanager.playbtn));
        assertEquals(List.of("bannerad"), asked);
    }

    @Test
    void soundButtonFollowsAndFlipsTheStoredSetting() throws Exception {
        // With nothing stored the sound button shows sound-on.
        assertTrue(shows(Assetmanager.soundon));
        on(() -> {
            preferences().putBoolean("on", false);
            return null;
        });
        menu();
        assertTrue(shows(Assetmanager.soundoff));
        click(Assetmanager.soundoff);
        assertTrue(on(() -> preferences().getBoolean("on", false)));
        assertTrue(shows(Assetmanager.soundon));
        click(Assetmanager.soundon);
        assertFalse(on(() -> preferences().getBoolean("on", true)));
    }

    @Test
    void bestScoresShowTheTenStoredHighestFirstWithMedals() throws Exception {
        on(() -> {
            // Four stores leave the other six slots unset, shown as 0.
            for (int score : new int[]{30, 120, 5, 60}) GameOverscreen.getInstance().Gamescorestore(score);
            return null;
        });
        menu();
        click(Assetmanager.scorebtn);
        // Ten rows, highest first: 120, 60, 30, 5, then six zeros.
        assertEquals(List.of("120", "60", "30", "5", "0", "0", "0", "0", "0", "0"), texts());
        assertTrue(shows(Assetmanager.Gold) && shows(Assetmanager.Silver) && shows(Assetmanager.Bronze));
        click(Assetmanager.closebtn);
        assertFalse(shows(Assetmanager.Gold));
        // With the overlay hidden the menu has no visible labels at all.
        assertTrue(texts().isEmpty());
    }

    @Test
    void storeKeepsTheTenBestOnceEachAndTheBestScore() throws Exception {
        on(() -> {
            // Twelve scores, 10 to 120, then 50 and 20 again; the test expects slots score1 to
            // score10 to hold 30 to 120, so the two lowest drop out and repeats add nothing.
            for (int score = 10; score <= 120; score += 10) GameOverscreen.getInstance().Gamescorestore(score);
            GameOverscreen.getInstance().Gamescorestore(50);
            GameOverscreen.getInstance().Gamescorestore(20);
            GameManager.getInstance().submitscore(90);
            GameManager.getInstance().submitscore(40);
            return null;
        });
        for (int i = 1; i <= 10; i++) {
            int slot = i;
            assertEquals((i + 2) * 10, (int) on(() -> preferences().getInteger("score" + slot)));
        }
        // "score" holds the last submitted value, 40, while "maxscore" keeps the highest, 90.
        assertEquals(40, (int) on(() -> preferences().getInteger("score")));
        assertEquals(90, (int) on(() -> preferences().getInteger("maxscore")));
        menu();
    }

    @Test
    void infoShowsAndCloses() throws Exception {
        click(Assetmanager.infobtn);
        assertTrue(shows(Assetmanager.infoscreen));
        click(Assetmanager.closebtn);
        assertFalse(shows(Assetmanager.infoscreen));
    }

    @Test
    void rateShareAndMoreAppsAskThePlatform() throws Exception {
        // Only the three requests made by these clicks are counted.
        asked.clear();
        click(Assetmanager.ratebtn);
        click(Assetmanager.sharebtn);
        click(Assetmanager.optionbtn);
        assertEquals(List.of("directlink", "Appshare", "moreapp"), asked);
    }

    @Test
    @Order(Integer.MAX_VALUE)
    void backOpensTheExitDialogAndYesClosesTheGame() throws Exception {
        key(Input.Keys.BACK);
        assertTrue(shows(Assetmanager.gameexit));
        click(Assetmanager.nobtn);
        assertFalse(shows(Assetmanager.gameexit));
        key(Input.Keys.BACK);
        click(Assetmanager.yesbtn);
        // Yes calls Gdx.app.exit, which ends the application loop, so the game thread is expected
        // to finish within 5 s; nothing can run after this, hence the last order.
        thread.join(5000);
        assertFalse(thread.isAlive());
    }
}
