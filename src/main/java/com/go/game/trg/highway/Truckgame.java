package com.go.game.trg.highway;

import com.badlogic.gdx.Game;
import com.go.game.trg.highway.GameManage.Assetmanager;
import com.go.game.trg.highway.GameManage.GameManager;
import com.go.game.trg.highway.GameManage.Truckinterface;
import com.go.game.trg.highway.Screen.Mainscreen;

/**
 * The game the libGDX backend runs. The platform's launcher hands in its Truckinterface for ads,
 * share and store links.
 */
public class Truckgame extends Game {

    public Truckgame(Truckinterface truckinterface){
        GameManager.getInstance().setGameEventListener(truckinterface);
    }

    @Override
    public void create() {
        Assetmanager.load();
        setScreen(new Mainscreen(this));
    }

    @Override
    public void dispose() {
        Assetmanager.dispose();
    }
}
