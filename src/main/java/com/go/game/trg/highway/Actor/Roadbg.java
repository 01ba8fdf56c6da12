/*
 * Scrolling road strip. act picks a scroll rate from elapsed unpaused seconds and whether the
 * screen is touched. draw shifts the texture coordinates by that rate and paints the road from x
 * 40 to 440 over the full 800 height. Both steps skip their updates while the game is paused, so
 * the road freezes in place.
 */
package com.go.game.trg.highway.Actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.go.game.trg.highway.GameManage.Assetmanager;
import com.go.game.trg.highway.GameManage.GameManager;
import com.go.game.trg.highway.GameManage.Stategame;

public class Roadbg extends Actor {
    private float speed = 0f;
  
    TextureRegion region ;
    private int time;
    private float timer;

    public Roadbg(){
        region = new TextureRegion(Assetmanager.road);
        region.flip(true,false);
        // Repeat wrapping lets the scrolled coordinates run past 1 and tile the image instead of
        // stretching its edge.
        Assetmanager.road.setWrap(Texture.TextureWrap.Repeat,Texture.TextureWrap.Repeat);
    }

    public void act(float delta){
        super.act(delta);
        if(GameManager.getInstance().getGameState() != Stategame.PAUSE){
            // timer runs from -1 to 1, so time counts elapsed seconds
            timer = timer + delta * 2;
            // Because timer starts at 0, the first count comes after half a second; each later
            // count takes a full second.
            if (timer >= 1) {
                time++;
                timer = -1;
            }
            // The ranges overlap at 30 and 60, so those seconds take the earlier, slower band.
            // After 120 seconds the rate is 3 when touched and 2 otherwise.
            if (time <= 30){
                if (Gdx.input.isTouched()) {
                    speed = 1.2f;

                } else {
                    speed = 0.8f;

                }
            }else if (time >= 30 && time <= 60){
                if (Gdx.input.isTouched()) {
                    speed = 1.5f;

                } else {
                    speed = 1f;

                }
            }else if (time >= 60 && time <= 120){
                if (Gdx.input.isTouched()) {
                    speed = 2f;

                } else {
                    speed = 1.5f;
                }
            }else if (Gdx.input.isTouched()) {
                speed = 3f;
            } else {
                speed = 2f;
            }

        }

    }
    public void draw (Batch batch , float parentAlpha){
        super.draw(batch,parentAlpha);
        if(GameManager.getInstance().getGameState() != Stategame.PAUSE){
            // The rate is in texture heights per second. For example, speed 2 at 60 frames per
            // second moves the road about 0.033 of its height each frame.
            region.scroll(0,-Gdx.graphics.getDeltaTime()*speed);

        }
        batch.draw(region, 40, 0, 400, 800);

    }
}
