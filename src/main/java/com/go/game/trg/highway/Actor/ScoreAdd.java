/*
 * Short-lived green "+N" label that climbs up from the bottom of the screen and removes itself
 * from its stage after about 0.8 seconds.
 */
package com.go.game.trg.highway.Actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.go.game.trg.highway.GameManage.Assetmanager;

public class ScoreAdd extends Actor {

    float x , y;
    private int addvalue;
    private BitmapFont bitmapFont;

    public ScoreAdd(int addvalue){
        setWidth(200);
        setHeight(150);
        setX(150);
        setY(200);
        this.addvalue = addvalue;
        this.addAction(Actions.sequence(Actions.moveTo(getX(),500,2)));
        bitmapFont = Assetmanager.bitmapFont;
    }

    public void act(float delta){
        super.act(delta);
        // x grows 5 per second, so floor(x) passes 3 once x reaches 4, after 0.8 s. y grows 1 per
        // second and sets the text height, which is about 250 × 0.8 = 200 px at removal.
        x += 5 * delta;
        y += delta;
        if(getint() > 3){
            this.remove();
        }
    }

    public void draw (Batch batch, float parentAlpha){
        super.draw(batch,parentAlpha);
        // The font object is shared, so each user sets its colour as it draws.
        bitmapFont.setColor(Color.GREEN);
        bitmapFont.draw(batch,addvalue + "+",200,250 * y);

    }

    private int getint(){
        return (int) Math.floor(x);
    }
}
