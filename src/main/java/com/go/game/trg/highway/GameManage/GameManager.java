/*
 * Keeps one process-wide object that holds the game state and forwards each Truckinterface call to
 * a listener registered from outside. It also records scores in the same "preferences" store that
 * GameOverscreen uses.
 */
package com.go.game.trg.highway.GameManage;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class GameManager implements Truckinterface{

    private Stategame gameState;
    private Truckinterface truckinterface;
    /**
     * Created eagerly when the class loads, and the private constructor leaves getInstance() as
     * the only way to reach it.
     */
    private static GameManager ourInstance= new GameManager();
    private Preferences preferences;

    private static final String MAX_SCORE_PREFERENCE = "maxscore";
    private static final String SCORE_PREFERENCE = "score";


     private GameManager() {

   }

    public Stategame getGameState() {
        return gameState;
    }

    public void setGameState(Stategame gameState) {
        this.gameState = gameState;
    }

    /**
     * Must be called before any forwarded method, because until then truckinterface is null and
     * each forwarding call throws NullPointerException.
     */
    public void setGameEventListener(Truckinterface gameEventListener)
    {
        this.truckinterface = gameEventListener;
    }


    public static GameManager getInstance()
    {
        return ourInstance;
    }

    private Preferences getpreferences(){
             return Gdx.app.getPreferences("preferences");
    }

    @Override
    public void Appshare() {
        truckinterface.Appshare();
    }

    @Override
    public void bannerad() {
         truckinterface.bannerad();
    }

    @Override
    public void hidebannerad() {
        truckinterface.hidebannerad();
    }

    @Override
    public void IntetalAd() {
          truckinterface.IntetalAd();
    }

    @Override
    public void directlink() {
        truckinterface.directlink();
    }

    @Override
    public void moreapp() {
         truckinterface.moreapp();
    }

    /**
     * Always overwrites score, then raises maxscore only on a strictly higher value. With maxscore
     * 90, submitting 120 stores 120 in both keys, while submitting 90 or 50 leaves maxscore at 90.
     */
    public void submitscore(int score){

        Preferences preference= getpreferences();

        preference.putInteger(SCORE_PREFERENCE,score);
        preference.flush();

        int Maxscore= preference.getInteger(MAX_SCORE_PREFERENCE,0);
        if(score>Maxscore)
        {
            preference.putInteger(MAX_SCORE_PREFERENCE,score);
            preference.flush();
        }

    }


}
