/*
 * Score display that adds elapsed seconds plus any one-off bonus to a running total, then draws a
 * speed-meter image with the floored score under it. The next act call copies a bonus from
 * addscore into addvalue, and the act call after that clears it. updatescore must therefore run
 * between those two act calls for the bonus to count.
 */
package com.go.game.trg.highway.Actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.go.game.trg.highway.GameManage.Assetmanager;
import com.go.game.trg.highway.GameManage.GameManager;
import com.go.game.trg.highway.GameManage.Stategame;

public class Scorebord extends Actor {
    private BitmapFont bitmapFont;
    Texture meter;
    boolean add = false;
    int addvalue,value;
    private float score = 0;
    public Scorebord(){
        meter = Assetmanager.speedmeter;
        bitmapFont = Assetmanager.bitmapFont;
        bitmapFont.setColor(Color.ORANGE);
    }

    public void act(float delta){
        super.act(delta);
        // a pending bonus is applied for a single frame only
        if (add){
            addvalue = value;
            add = false;
        }else {
            addvalue = 0;
        }
    }

    public void updatescore(float delta){
        if(GameManager.getInstance().getGameState() != Stategame.PAUSE){
            // Example: after addscore(true, 50) and one act, a call with delta 0.016 adds 50.016.
            // While paused, both the time and a pending bonus are lost.
            score += addvalue + delta;
        }

    }

    public void addscore(boolean add,int value) {
        this.add = add;
        this.value = value;

    }

    public void draw (Batch batch , float parentAlpha){
        super.draw(batch,parentAlpha);
        batch.draw(meter ,10,750,70,50);
        // Setting orange again each frame undoes the colour left by other actors that draw with
        // the same font.
        bitmapFont.setColor(Color.ORANGE);
        bitmapFont.draw(batch , String.format("%d", getScore()) , 10 , 750);
    }

    public int getScore(){
        return (int) Math.floor(score);
    }
}
