package com.go.game.trg.highway.Actor;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.go.game.trg.highway.GameManage.Assetmanager;

/**
 * Record label, shown when the score reaches the saved best.
 */
public class GameLabel extends Actor {
    private Texture label;
    float x;

    public GameLabel(){
        // Near the top of the 800-high screen, below the score.
        setX(90);
        setY(620);
        this.label = Assetmanager.highscorelabel;
    }

    public void act(float delta){
        super.act(delta);
        x += delta;
        // x grows 1 per second, so removal comes about a second after creation.
        if(getint() == 1){
            this.remove();
        }
    }

    public void draw(Batch batch , float parentAlpha){
        super.draw(batch,parentAlpha);
        batch.draw(label,getX(),getY());
    }

    private int getint(){
        return (int) Math.floor(x);
    }
}
