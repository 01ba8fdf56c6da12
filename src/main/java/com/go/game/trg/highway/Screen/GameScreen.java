/*
 * Runs one round of a libGDX highway driving game: the stage holds the road, side rows, two player
 * trucks steered together by tilt, a score board and enemy trucks spawned on a timer. render
 * drives everything: it advances the stage, counts whole seconds and, while the GameManager state
 * is not PAUSE, updates speed, score, popups, spawning, hit tests and steering. Touching the
 * screen raises speed, doubles the phase clock and raises the score rate. Back builds a pause menu
 * that sets PAUSE, and Resume sets RESUME. A hit schedules GameOver one second later, which
 * records the score, switches to the game over screen and disposes this one.
 */
package com.go.game.trg.highway.Screen;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.TimeUtils;
import com.badlogic.gdx.utils.Timer;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.go.game.trg.highway.Actor.Enemytruck;
import com.go.game.trg.highway.Actor.GameLabel;
import com.go.game.trg.highway.Actor.MotivateLable;
import com.go.game.trg.highway.Actor.Playersecond;
import com.go.game.trg.highway.Actor.Playertruck;
import com.go.game.trg.highway.Actor.Roadbg;
import com.go.game.trg.highway.Actor.ScoreAdd;
import com.go.game.trg.highway.Actor.Scorebord;
import com.go.game.trg.highway.Actor.Siderow;
import com.go.game.trg.highway.Actor.Soundbutton;
import com.go.game.trg.highway.Actor.Speedcounter;
import com.go.game.trg.highway.GameManage.Assetmanager;
import com.go.game.trg.highway.GameManage.GameManager;
import com.go.game.trg.highway.GameManage.Stategame;

import java.util.Iterator;

public class GameScreen implements Screen {
    /**
     * Both player trucks get the same accelerometer reading each frame, but only playertruck is
     * tested for hits and only plstruck for the overtaking bonus.
     */
    private Playertruck playertruck;
    private Playersecond plstruck;
    private Siderow platform;
    private Roadbg roadbg;
    private static final String MAX_SCORE_PREFERENCE="maxscore";
    private static final String SOUND_ON_PREFERENCE="on";
    private Scorebord scorebord;
    /**
     * enemytruck holds the last truck placed by CreateTruck at its random xpos; the bonus check in
     * render and truckspeed in updategame act on it, while render's loop uses a local of the same
     * name.
     */
    private Enemytruck enemytruck,zenemytruck;
    private Array<Enemytruck> enemytrucks;
    private Soundbutton sb;
    private GameLabel gl;
    private MotivateLable ml;
    private Speedcounter sc;
    private ScoreAdd sd;
    /**
     * Nanotime of the last spawn; each spawn interval in render is measured from it.
     */
    private long lastCarTime=0;
    private int startX,startY;
    /**
     * Counts hits, not points: it stays 0 while the truck is alive, and points live in scorebord.
     */
    private int score;

    /**
     * timeron gathers frame deltas, timego counts whole seconds taken from it, and touchtime
     * gathers touch time toward the next speed step.
     */
    float timeron,timego,touchtime;
    private float timer=0;
    /**
     * Whole-number phase clock, timego doubled while touching; it picks the spawn interval and the
     * score rate.
     */
    private int time;

    private Table table;
    ShapeRenderer shapeRenderer;
    Viewport viewport;

    OrthographicCamera camera;
    public static final int GameWidth=480,GameHeight=800;
    /**
     * Cooldown flags for the motivation, bonus and speed popups; true means a popup may be shown,
     * and Timer tasks set them back to true.
     */
    private boolean mocode=true,sccode=true,spc=true;
    private float deltadata;

    /**
     * minspeed is the floor that speed decays toward; updategame raises it to 60 and then 120 as
     * time passes.
     */
    private int minspeed=20,speed=20;
    private int bonus=0,cl=0;
    Game game;
    long t0 = 0L;


    private int motivatescore=100;
    /**
     * Cleared when the pause menu opens and set again by Resume, so one Back press builds one
     * menu.
     */
    boolean pausable=true;
    /**
     * Read once when the screen is built and not written here, so a new record set this round is
     * only compared in a later GameScreen.
     */
    int maxscore=getPreferences().getInteger(MAX_SCORE_PREFERENCE,0);

    /**
     * Overrides keyDown so Back opens the pause menu. pausable stops another Back from building a
     * second menu until Resume sets it again. Each press builds new skins and a new table on the
     * shared textures and font.
     */
    private Stage stage = new Stage() {
        @Override
        public boolean keyDown(int keyCode) {
            if (keyCode == Input.Keys.BACK&&pausable){

                pausable=false;
                Drawable drawable=new TextureRegionDrawable(new TextureRegion(Assetmanager.gamepaused));

                Skin skin2 = new Skin();
                skin2.add("info", Assetmanager.resumebtn);


                skin2.add("default", Assetmanager.bitmapFont);

                //create a TextButtonStyle
                TextButton.TextButtonStyle textButtonStyle = new TextButton.TextButtonStyle();
                textButtonStyle.up = skin2.newDrawable("info", Color.WHITE);
                textButtonStyle.down = skin2.newDrawable("info", Color.DARK_GRAY);
                textButtonStyle.font = skin2.getFont("default");

                skin2.add("default", textButtonStyle);
                TextButton Resume=new TextButton("",textButtonStyle);
                Resume.addListener(new ChangeListener() {
                    @Override
                    public void changed(ChangeEvent event, Actor actor) {
                        pausable=true;
                        GameScreen.this.Drivesound(true);
                        resume();
                        table.setVisible(false);
                    }
                });
                Skin skin3 = new Skin();
                skin3.add("menu", Assetmanager.menubtn1);

                skin3.add("default",Assetmanager.bitmapFont);

                //create a TextButtonStyle
                TextButton.TextButtonStyle menubuttonstyle = new TextButton.TextButtonStyle();
                menubuttonstyle.up = skin3.newDrawable("menu", Color.WHITE);
                menubuttonstyle.down = skin3.newDrawable("menu", Color.DARK_GRAY);
                menubuttonstyle.font = skin3.getFont("default");
                skin3.add("default", menubuttonstyle);
                TextButton Menu=new TextButton("",menubuttonstyle);
                Menu.addListener(new ChangeListener() {
                    @Override
                    public void changed(ChangeEvent event, Actor actor) {
                        sb.getsoundmanage().stopsound();
                        ((Game)Gdx.app.getApplicationListener()).setScreen(
                                new Mainscreen(game));
                        table.setVisible(false);
                    }
                });
                table = new Table();
                table.setSize(350,450);
                table.center();
                table.setBackground(drawable);
                table.add(Resume).width(180).padTop(20).spaceTop(10);
                table.row();
                table.add(Menu).width(180).padTop(50);
                table.center();
                table.addAction(Actions.moveTo(80,200,.5f));
                Gdx.input.setInputProcessor(stage);
                stage.addActor(table);
                // Pausing stops render's game logic, but the stage still acts and draws, so the
                // menu's slide-in still plays.
                pausedmenu();
                Drivesound(false);

            }
            return super.keyDown(keyCode);
        }
    };
    /**
     * Back must be caught, or it would close the app instead of reaching the stage's keyDown.
     * resume() sets RESUME before create() so the first render already updates the score.
     */
    public GameScreen(){


        Gdx.input.setInputProcessor(stage);
        Gdx.input.setCatchBackKey(true);
        resume();
        create();
        GameManager.getInstance().hidebannerad();


    }
    /**
     * Actors are added in draw order, so the road comes first and the score board is drawn over
     * the trucks. sb must exist before Drivesound, which goes through it.
     */
    private void create(){
        shapeRenderer=new ShapeRenderer();
        score=0;
        roadbg=new Roadbg();
        stage.addActor(roadbg);
        platform=new Siderow();
        stage.addActor(platform);

        startX=200;startY=40;
        playertruck=new Playertruck(new Vector2(startX,startY));
        stage.addActor(playertruck);
        plstruck=new Playersecond(new Vector2(180,40));
        stage.addActor(plstruck);

        enemytrucks=new Array<Enemytruck>();
        scorebord=new Scorebord();
        stage.addActor(scorebord);
        sb=new Soundbutton();
        Drivesound(true);
    }

    /**
     * Opens the "preferences" store; it is also called during field setup to read maxscore.
     */
    public Preferences getPreferences(){
        return Gdx.app.getPreferences("preferences");
    }
    @Override
    public void show() {

    }
    @Override
    public void render(float delta) {

        Gdx.gl.glClearColor(0 / 255.0f, 0 / 255.0f, 0 / 255.0f, 1f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // The stage acts and draws before any state check, so actors keep moving and drawing even
        // while paused.
        stage.act(delta);
        stage.draw();
        // timego keeps counting during a pause too, since this runs before the state check.
        timeron+=delta;

        if (timeron>=1){
            timego+=1;
            timeron-=1;

        }
        if (GameManager.getInstance().getGameState()!=Stategame.PAUSE){
            if (GameManager.getInstance().getGameState()==Stategame.RESUME){
                // updategame runs before time is recomputed below, so it uses the previous frame's
                // time.
                deltadata=Gdx.graphics.getDeltaTime();
                updategame(deltadata);
            }
            // While touched and below 170, speed rises by one per half second of touch, since
            // touchtime grows at twice delta, up to 170.
            if (Gdx.input.isTouched()&&speed<170){
                touchtime+=delta*2;

                if (touchtime>=1){
                    speed++;
                    touchtime-=1;

                }
            }
            else {
                // Without a touch, speed drops by one per frame, not per second, and stops at one
                // below minspeed, e.g. 19 while minspeed is 20.
                if (speed<=170&&speed>=minspeed) {
                    speed--;

                }
            }
            // Touching doubles the phase clock: after 50 s with a finger down, time reads 100 and
            // the later phases arrive sooner.
            if (Gdx.input.isTouched()){
                timer=timego*2;

            }
            else {
                timer=timego;
            }

            time=(int) Math.floor(timer);

            // Popups come only at the exact speed values 40, 60 and 100. spc limits them to one
            // per two seconds.
            if (speed==40||speed==60||speed==100){
                speedcounter(speed);

            }
            // motivatescore starts at 100 and grows by 500 with each shown popup, so popups come at
            // 100, 600, 1100.
            if (scorebord.getScore()==motivatescore){
                motivation();
            }

            // maxscore defaults to 0, so without this guard a first game would show the record
            // label from the very first frame.
            if (scorebord.getScore()!=0) {
                if (scorebord.getScore()==maxscore){

                    scorelabel();
                }
            }
            // Thresholds are in nanoseconds: 2.6 s between spawns up to time 100 (100 itself
            // included), then 2.4 s up to 180.
            if (time<=100) {
                if (TimeUtils.nanoTime() - lastCarTime > 2600000000f){
                    CreateTruck();
                }
            }
            else if (time>=100&&time<=180){
                if (TimeUtils.nanoTime() - lastCarTime > 2400000000f){
                    CreateTruck();
                }
            }
            else {
                // After time 180, spawns come every 1.7 s while touched and every 2 s otherwise.
                if (Gdx.input.isTouched()){
                    if (TimeUtils.nanoTime() - lastCarTime > 1700000000f){
                        CreateTruck();
                    }
                }
                else {
                    if (TimeUtils.nanoTime() - lastCarTime > 2000000000f){
                        CreateTruck();
                    }
                }
            }


            Iterator<Enemytruck> iter=enemytrucks.iterator();
            while (iter.hasNext()) {
                Enemytruck enemytruck=iter.next();
                // A truck wholly past the left edge leaves both the list and the stage.
                if (enemytruck.getBounds().x+enemytruck.getWidth()<=0){
                    iter.remove();
                    enemytruck.addAction(Actions.removeActor());
                }
                // A hit is overlap with any enemy truck or with either of the platform's side
                // bounds. Only the first hit counts, so game over runs once.
                if (score==0&&(enemytruck.getBounds().overlaps(playertruck.getBounds())||
                        platform.getBounds().overlaps(playertruck.getBounds())||
                        platform.getBounds1().overlaps(playertruck.getBounds())))

                {
                    iter.remove();
                    score++;
                    enemytruck.remove();
                    Gdx.input.vibrate(100);
                    sb.playhitsound();
                    playertruck.setParticleEffect();
                    stage.addAction(Actions.sequence(Actions.fadeOut(1f),Actions.fadeIn(1f)));
                    GameManager.getInstance().submitscore(scorebord.getScore());
                    // Game over runs one second later so the fade, vibration and particle effect
                    // play first. score++ also stops further hits and the bonus check below.
                    Timer.schedule(new Timer.Task() {
                        @Override
                        public void run() {
                            GameOver();

                        }
                    },1f);

                }


            }

            // Only the most recently created xpos truck is checked against plstruck; an overlap at
            // a speed of 50 or more earns a bonus, and t0 marks when the overlap was seen.
            if (score==0) {
                if (enemytruck.getBounds().overlaps(plstruck.getBounds())){
                    t0= TimeUtils.nanoTime();
                    scoreADDlabel();
                }

            }
            // Four seconds after the last bonus, bonus returns to 0, so the next bonus starts again
            // at 100. Closer bonuses grow 100, 200, 300.
            if (TimeUtils.nanoTime() - t0 > 4000000000f){
                bonus=0;
            }

            handleInput(delta);
            handleInput2(delta);
        }
    }
    /**
     * Score grows by speed times delta, scaled per phase. For example, speed 60 at 1/60 s,
     * untouched before time 60, adds 60 * 0.0167 / 3 ≈ 0.33. Later phases raise minspeed to 60 and
     * 120, the floor speed decays toward.
     */
    private void updategame(float delta){
        // Ranges meet at their edges and the first match wins: time 60 takes the first branch, 180
        // the second and 240 the third.
        if (time<=60) {

            if (Gdx.input.isTouched()){
                scorebord.updatescore((speed*delta)/2);
            }
            else {
                scorebord.updatescore((speed*delta)/3);
            }

        }
        else if (time>=60&&time<=180) {

            if (Gdx.input.isTouched()){
                scorebord.updatescore((speed*delta));
                // Only the latest xpos truck gets the speed factor, 2 while touched and 1
                // otherwise.
                enemytruck.truckspeed(2);
            }
            else {
                scorebord.updatescore((speed*delta)/2);
                enemytruck.truckspeed(1);
            }

            minspeed=60;

        }else if (time>=180&&time<=240){

            if (Gdx.input.isTouched()){
                scorebord.updatescore((speed*delta)*2);
            }
            else {
                scorebord.updatescore((speed*delta));
            }
            minspeed=120;
        }
        else {
            if (Gdx.input.isTouched()){
                scorebord.updatescore((speed*delta)*3);
            }
            else {
                scorebord.updatescore((speed*delta)/2);
            }

            minspeed=120;

        }
    }
    /**
     * Steers by the negated X tilt times 140: a negative value moves left only while the left edge
     * is past 35, and a positive one moves right only while the right edge is short of 445.
     */
    private void handleInput(float delta) {


            if (-Gdx.input.getAccelerometerX() < 0) {
                if (35 < playertruck.getBounds().x) {
                    playertruck.steertruck(delta, -Gdx.input.getAccelerometerX()*140);

                }


            } else if (-Gdx.input.getAccelerometerX() > 0) {

                if (playertruck.getBounds().x + playertruck.getBounds().getWidth() < 445) {
                    playertruck.steertruck(delta, -Gdx.input.getAccelerometerX() * 140);
                }
            } else {
                playertruck.steertruck(delta, -Gdx.input.getAccelerometerX() * 50);
            }

    }
    /**
     * Same steering as handleInput, but with the wider limits 30 and 450 for the second truck.
     */
    private void handleInput2(float delta) {

            if (-Gdx.input.getAccelerometerX() < 0) {
                if (30 < plstruck.getBounds().x) {
                    plstruck.steertruck(delta, -Gdx.input.getAccelerometerX()*140);
                }
            } else if (-Gdx.input.getAccelerometerX() > 0) {
                if (plstruck.getBounds().x + plstruck.getBounds().getWidth() < 450) {
                    plstruck.steertruck(delta, -Gdx.input.getAccelerometerX() * 140);
                }
            } else {
                plstruck.steertruck(delta, -Gdx.input.getAccelerometerX() * 50);
            }

    }

    private void scoreADDlabel(){

        // sccode blocks further bonuses for 1.5 s after one is given, and a bonus needs speed of
        // at least 50.
        if (sccode){
            if (speed>=50) {

                if (cl<10000) {
                    bonus += 100;

                }
                // The popup shows the bonus just added, e.g. 200 for the second bonus within four
                // seconds.
                sd = new ScoreAdd(bonus);
                stage.addActor(sd);
                scorebord.addscore(true, bonus);
                sccode = false;
                Timer.schedule(new Timer.Task() {
                    @Override
                    public void run() {
                        sccode = true;
                    }
                }, 1.5f);
            }
        }


    }

    private void speedcounter(int a){
        if (spc){
            // Shows the speed value that triggered it (40, 60 or 100).
            sc=new Speedcounter(a);
            stage.addActor(sc);
            spc=false;
            Timer.schedule(new Timer.Task() {
                @Override
                public void run() {
                    spc=true;

                }
            },2f);
        }

    }

    /**
     * Called from render on every frame in which the score equals maxscore; it keeps no cooldown
     * flag of its own.
     */
    private void scorelabel(){

            gl=new GameLabel();
            stage.addActor(gl);
    }

    private void motivation(){
        if (mocode) {

            ml=new MotivateLable();
            stage.addActor(ml);
            mocode=false;
            // motivatescore moves ahead at once so the same score does not trigger again. mocode
            // re-arms after five seconds.
            motivatescore+=500;
        }
        // Scheduled on every call, even when no popup was shown.
        Timer.schedule(new Timer.Task() {
            @Override
            public void run() {
                mocode=true;
            }
        },5f);
    }


    /**
     * Spawns two trucks at the same height. Which of them reach the stage depends on xlane, zlane
     * and time; both always go into enemytrucks.
     */
    private void CreateTruck(){
        // Heights 800, 750 and 700 start the trucks at or near the top of the 800-unit world.
        int lane=MathUtils.random(0,2);float yPos = 0;if (lane==0) yPos=800;if (lane==1) yPos=750;if (lane==2) yPos=700;
        // xlane maps 0 to 80 or 81, 1 to 320 or 321, 2 to 200, 3 to 319 and 4 to 79, so only lane
        // 2 is the centre.
        int xlane=MathUtils.random(0,4);float xpos=0;if (xlane==0) xpos=MathUtils.random(80,81);if (xlane==2) xpos=200;
        if (xlane==1) xpos=MathUtils.random(320,321);if (xlane==3) xpos=319;if (xlane==4) xpos=79;

        int zlane=MathUtils.random(0,1);float zpos=0;;if (zlane==0) zpos=80;if (zlane==1) zpos=320;

        enemytruck=new Enemytruck(xpos,yPos);
        zenemytruck=new Enemytruck(zpos,yPos);
        enemytrucks.add(enemytruck);
        enemytrucks.add(zenemytruck);
        // Up to time 120, only the xpos truck is staged. After that, xlane 0 stages neither truck,
        // xlane 2 stages both, xlane 1 stages both only with zlane 0 (320 and 80), and xlane 1
        // with zlane 1 or xlane 3 or 4 stages only the zpos truck. For example, xlane 3 (319) and
        // zlane 1 (320) would otherwise put two trucks side by side in the same lane.
        if (time>120) {
            if (xlane != 0 && xpos != 1) {
                if (xlane != zlane && xlane != 3 && xlane!=4) {
                    stage.addActor(enemytruck);
                    stage.addActor(zenemytruck);

                } else {
                    stage.addActor(zenemytruck);
                }
            }
        }
        else {
            stage.addActor(enemytruck);
        }
        // Set after spawning, so the next interval counts from this spawn.
        lastCarTime = TimeUtils.nanoTime();
    }
    @Override
    public void resize(int width, int height) {
        // Each resize builds a new camera and FitViewport on the fixed 480x800 world, with the
        // camera centred at (240, 400) so world origin is the bottom-left corner.
        camera=new OrthographicCamera(GameWidth,GameHeight);
        camera.position.set(camera.viewportWidth/2,camera.viewportHeight/2,0);
        viewport=new FitViewport(GameWidth,GameHeight,camera);
        stage.setViewport(viewport);
        stage.getViewport().update(width,height);
        camera.update();
    }

    /**
     * PAUSE makes render skip all game logic; Resume's call to resume() sets RESUME again.
     */
    public void pausedmenu(){
        GameManager.getInstance().setGameState(Stategame.PAUSE);}
    @Override
    public void pause() {

    }

    @Override
    public void resume() {
        GameManager.getInstance().setGameState(Stategame.RESUME);
    }

    @Override
    public void hide() {

    }

    public void dispose(){

        stage.dispose();
        shapeRenderer.dispose();
    }

    private void Drivesound(boolean on){
        // Plays the drive sound only when asked and the "on" preference, true by default, allows
        // it; every other case stops it.
        if (on && getPreferences().getBoolean(SOUND_ON_PREFERENCE, true)) {
            sb.getsoundmanage().playsound();
        }
        else {
            sb.getsoundmanage().stopsound();
        }
    }
    /**
     * Stores the score for the game over screen and stops sound before switching screens.
     * dispose() comes last, after setScreen has handed control to the new screen.
     */
    private void GameOver(){
        GameOverscreen.getInstance().Gamescorestore(scorebord.getScore());
        sb.getsoundmanage().stopsound();
        GameManager.getInstance().IntetalAd();
        GameManager.getInstance().setGameState(Stategame.OVER);
        ((Game)Gdx.app.getApplicationListener()).setScreen(
                new GameOverscreen(game));
        dispose();
    }
}
