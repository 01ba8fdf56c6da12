/*
 * Shows the game-over screen: a road strip with mirrored verge textures is drawn through a
 * SpriteBatch, under a scene2d stage whose table stacks the game-over image, the score and two
 * buttons. Gamescorestore records a finished run by setting the shared static score and merging it
 * into a ten-entry list in preferences. One instance is built at class initialisation and returned
 * by getInstance(). Construction builds the whole widget tree and takes input, while resize()
 * supplies the camera that render() needs.
 */
package com.go.game.trg.highway.Screen;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.go.game.trg.highway.GameManage.Assetmanager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GameOverscreen implements Screen {
    SpriteBatch batch;
    Texture road,grass;
    TextureRegion side1,side2;
    private static final int VIEWPORT_WIDTH = 480;
    private static final int VIEWPORT_HEIGHT = 800;
    Viewport viewport;
    OrthographicCamera camera;
    private static  int score;
    Stage stage;
    Skin skin;
    private ImageButton overbtn;
    private Table table;
    static Game game;
    private ImageButton restart,menu;
    /**
     * Runs during class initialisation while game is still null, so it also sets game to null.
     * The class must first be touched after Assetmanager.load() and with an OpenGL context,
     * because the constructor creates a SpriteBatch and reads shared textures.
     */
    private static GameOverscreen overInstance= new GameOverscreen(game);




    /**
     * create() runs before game is assigned, but the listeners read game only when clicked. game
     * is static, so each new instance replaces it for all.
     */
    public GameOverscreen(Game game) {
        batch= new SpriteBatch();
        stage= new Stage();
        create();
        GameOverscreen.game=game;
    }

    public static GameOverscreen getInstance()
    {
        return overInstance;
    }

    /**
     * Returns the same named store that GameManager writes maxscore and score to, so the keys
     * score1 to score10 sit beside those.
     */
    public Preferences getPreferences()
    {
        return Gdx.app.getPreferences("preferences");
    }

    // Keeps the ten best scores in ascending order under score1..score10
    public  void  Gamescorestore(int newScore)
    {
        // Set before anything else, so even a score that misses the list becomes the value the
        // next constructed instance shows.
        score=newScore;
        int scorecheck=0;
        List<Integer> list=new ArrayList<Integer>();
        int first=getPreferences().getInteger("score1",0);
        int second=getPreferences().getInteger("score2",0);
        int third=getPreferences().getInteger("score3",0);
        int four=getPreferences().getInteger("score4",0);
        int five=getPreferences().getInteger("score5",0);
        int six=getPreferences().getInteger("score6",0);
        int seven=getPreferences().getInteger("score7",0);
        int eight=getPreferences().getInteger("score8",0);
        int nine=getPreferences().getInteger("score9",0);
        int ten=getPreferences().getInteger("score10",0);

        list.add(first);
        list.add(second);
        list.add( third);
        list.add( four);
        list.add( five);
        list.add( six);
        list.add(seven);
        list.add(eight);
        list.add(nine);
        list.add(ten);

        // Flags a score already present anywhere in the list, which keeps a repeated score from
        // taking a second slot.
        for (int  i = 0; i <10 ; i++) {
            if(list.get(i).intValue()==score)
            {
                scorecheck=1;
            }
        }

        // Index 0 holds the lowest stored score because the list was saved sorted. Example: with
        // stored 10,20,...,100, a new 55 replaces 10, and after sorting score1 to score10 become
        // 20,30,40,50,55,60,70,80,90,100. A new 5 is not above 10 and changes nothing. With empty
        // storage all ten are 0, so any positive score enters.
        if (list.get(0).intValue()<score && scorecheck==0){

            list.set(0,score);    //set value zero index with current score
        }
        Collections.sort(list);   //sort list in sorted order

        Preferences preferences=getPreferences();  //Get preferences

        // Writes list position i to key score(i+1), smallest first, flushing after each key. The
        // whole list is rewritten even when no new score entered.
        for (int i = 0; i <10 ; i++) {
            if(i==0){
                preferences.putInteger("score1",list.get(0));
                preferences.flush();
            }
            if(i==1){
                preferences.putInteger("score2",list.get(1));
                preferences.flush();
            }
            if(i==2){
                preferences.putInteger("score3",list.get(2));
                preferences.flush();
            }if(i==3){
                preferences.putInteger("score4",list.get(3));
                preferences.flush();
            }if(i==4){
                preferences.putInteger("score5",list.get(4));
                preferences.flush();
            }if(i==5){
                preferences.putInteger("score6",list.get(5));
                preferences.flush();
            }if(i==6){
                preferences.putInteger("score7",list.get(6));
                preferences.flush();
            }if(i==7){
                preferences.putInteger("score8",list.get(7));
                preferences.flush();
            }if(i==8){
                preferences.putInteger("score9",list.get(8));
                preferences.flush();
            }if(i==9){
                preferences.putInteger("score10",list.get(9));
                preferences.flush();
            }

        }
    }

    /**
     * The road and verge textures are borrowed from Assetmanager, so dispose() here must not free
     * them. side2 is the verge flipped horizontally, so it mirrors side1 on the right edge.
     */
    private void create() {
        road= Assetmanager.road;
        grass=Assetmanager.platform;
        side1= new TextureRegion(grass);
        side2=new TextureRegion(grass);
        side2.flip(true,false);
        gameover();

        // Input is routed here at construction rather than in show(), so this stage keeps it only
        // until a later setInputProcessor call, such as another instance's.
        Gdx.input.setInputProcessor(stage);
    }

    private void gameover() {

        skin= new Skin();
        // Regions, not the textures: Assetmanager owns those, and skin.dispose() would free them.
        skin.add("restart",new TextureRegion(Assetmanager.restartbtn));
        skin.add("menu",new TextureRegion(Assetmanager.menubtn));
        skin.add("gamelabel",new TextureRegion(Assetmanager.overlabel));
        ImageButton.ImageButtonStyle gamelabel= new ImageButton.ImageButtonStyle();
        gamelabel.up=skin.newDrawable("gamelabel");
        // The game-over image is an ImageButton with no listener, used only so it lays out in the
        // table.
        overbtn= new ImageButton(gamelabel);

        ImageButton.ImageButtonStyle rebtn= new ImageButton.ImageButtonStyle();
        rebtn.up=skin.newDrawable("restart");
        restart= new ImageButton(rebtn);
        restart.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                // Slides the whole table up by the stage height over one second, then swaps in a
                // new GameScreen. The cast requires the running ApplicationListener to be a Game.
                table.addAction(Actions.sequence(Actions.moveBy(0,stage.getHeight(),1f), Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        ( (Game) Gdx.app.getApplicationListener()).setScreen(new GameScreen());
                    }
                })));
            }
        });

        ImageButton.ImageButtonStyle menustyle= new ImageButton.ImageButtonStyle();
        menustyle.up=skin.newDrawable("menu");
        menu= new ImageButton(menustyle);
        menu.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                // The same one-second slide, then a switch to Mainscreen with the static game.
                table.addAction(Actions.sequence(Actions.moveBy(0,-stage.getWidth(),1f), Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        ( (Game) Gdx.app.getApplicationListener()).setScreen(new Mainscreen(game));
                    }
                })));
            }
        });

        BitmapFont font= Assetmanager.bitmapFont;
        Label.LabelStyle labstyle= new Label.LabelStyle(font, Color.ORANGE);
        Label.LabelStyle labstyle1= new Label.LabelStyle(font, Color.GREEN);
        Label text1= new Label("Your Score",labstyle);
        // The text is built once from the static score, so it shows the last Gamescorestore value
        // set before this instance was constructed. The class-initialisation instance therefore
        // always shows 0.
        Label text2= new Label(""+score,labstyle1);

        table= new Table();
        table.center();
        // Places the table at the centre of the 480 by 800 world, (240, 400), and row pads of 50,
        // 20, 30 and 20 space the five rows.
        table.setPosition(VIEWPORT_WIDTH/2,VIEWPORT_HEIGHT/2);
        table.add(overbtn);
        table.row().pad(50);
        table.add(text1);
        table.row().pad(20);
        table.add(text2);
        table.row().pad(30);
        table.add(restart);
        table.row().pad(20);
        table.add(menu);

        stage.addActor(table);


    }

    @Override
    public void show(){

    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0,0,0,1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // camera is null until resize() runs. Game.setScreen calls show() and then resize(), so
        // the first render after setScreen finds it set.
        batch.setProjectionMatrix(camera.combined);
        batch.begin();
        // The 400-wide road spans x 40 to 440, leaving 40-unit verges. side1 covers 0 to 40 and
        // the mirrored side2 covers 440 to 480, each the full 800 high.
        batch.draw(road,240-200,0	,400,VIEWPORT_HEIGHT);
        batch.draw(side1,0,0,240-200,VIEWPORT_HEIGHT);
        batch.draw(side2,240+200,0,240-200,VIEWPORT_HEIGHT);
        batch.end();
        stage.act();
        stage.draw();
    }

    @Override
    public void resize(int width, int height) {
        // A new camera and stretch viewport are made on every resize, centred at (240, 400) so the
        // world runs from 0 to 480 across and 0 to 800 up. The batch shares this camera, which
        // keeps the road lined up with the stage, and stretching ignores the window's aspect
        // ratio.
        camera= new OrthographicCamera(VIEWPORT_WIDTH,VIEWPORT_HEIGHT);
        camera.position.set(camera.viewportWidth/2f,camera.viewportHeight/2f,0);
        viewport= new ScalingViewport(Scaling.stretch,VIEWPORT_WIDTH,VIEWPORT_HEIGHT,camera);
        stage.setViewport(viewport);
        stage.getViewport().update(width,height);
        camera.update();
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void hide() {

    }

    @Override
    public void dispose() {
        // Frees the stage, skin and batch this instance created, and leaves the shared textures to
        // Assetmanager.dispose().
        stage.dispose();
        skin.dispose();
        batch.dispose();
    }
}
