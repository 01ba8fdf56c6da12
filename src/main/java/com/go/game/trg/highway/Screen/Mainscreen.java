/*
 * Builds the whole menu once, from the constructor: the stage takes input, Back is caught, and
 * create() adds the background, a table of eight buttons and three hidden overlay tables for
 * scores, info and exit. Buttons either switch screen through the application listener, flip the
 * sound setting through Soundbutton, make an overlay visible, or ask GameManager for a platform
 * action. Scores and the sound setting are read from the shared "preferences" store when the menu
 * is built or the scores overlay is opened. render only acts and draws the stage, and show asks
 * for the banner.
 */
package com.go.game.trg.highway.Screen;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;
import com.go.game.trg.highway.Actor.Soundbutton;
import com.go.game.trg.highway.GameManage.Assetmanager;
import com.go.game.trg.highway.GameManage.GameManager;

/**
 * Main menu on a 480x800 virtual area: title, play, sound, best scores, info, rate, share and more
 * apps. Back opens the exit dialog.
 */
public class Mainscreen implements Screen {
    /**
     * Stretch scaling fills any window with this virtual area, so positions here are in 480x800
     * units and the picture is distorted when the window has another aspect ratio.
     */
    private static final int VIEWPORT_WIDTH = 480;
    private static final int VIEWPORT_HEIGHT = 800;
    /**
     * Preference key of the sound setting; reading it with a default of true means sound counts as
     * on until something stores false.
     */
    private static final String SOUND_ON_PREFERENCE = "on";
    Skin skin;
    /**
     * Created hidden in create() and shown or hidden only by listeners; the Back handler refers to
     * exittable, which create() fills before the constructor returns.
     */
    private Table scoretable,infotable,exittable;
    private Soundbutton sb;

    /**
     * The same stretched 480x800 virtual area as GameOverscreen. Overrides keyDown so Back opens the
     * exit dialog.
     */
    private Stage stage = new Stage(new ScalingViewport(Scaling.stretch,VIEWPORT_WIDTH,VIEWPORT_HEIGHT)) {
        @Override
        public boolean keyDown(int keyCode) {
            // Back only shows the dialog; the key still goes on to the stage's normal handling, so
            // a focused actor can also see it.
            if (keyCode == Input.Keys.BACK){
                exittable.setVisible(true);
            }
            return super.keyDown(keyCode);
        }
    };

    /**
     * The game is not kept: screens switch through the application listener, as in GameOverscreen.
     */
    public Mainscreen(Game game) {
        // Input is taken here rather than in show(), so building a Mainscreen redirects touches
        // and keys at once; the test harness finds the current stage this way.
        Gdx.input.setInputProcessor(stage);
        // Stops the platform from handling Back itself, so the stage's keyDown receives it.
        Gdx.input.setCatchBackKey(true);
        create();
    }

    /**
     * Named store shared with the game-over screen's scores and the tests; values persist only
     * once flushed.
     */
    public Preferences getPreferences()
    {
        return Gdx.app.getPreferences("preferences");
    }

    /**
     * Registers the texture under the name and uses it as the button's only image; registering a
     * name again, as "close" is each time scores are shown, replaces the earlier entry.
     */
    private ImageButton button(String name, Texture texture) {
        skin.add(name, texture);
        ImageButton.ImageButtonStyle style = new ImageButton.ImageButtonStyle();
        style.up = skin.newDrawable(name);
        return new ImageButton(style);
    }

    /**
     * Order of addActor is draw order: the background goes first so it is drawn beneath, and the
     * overlays go last so they are drawn on top and are hit-tested before the menu buttons.
     */
    private void create() {
        skin = new Skin();
        Image bg = new Image(Assetmanager.truckbg);
        bg.setSize(VIEWPORT_WIDTH, VIEWPORT_HEIGHT);
        stage.addActor(bg);

        ImageButton play = button("play", Assetmanager.playbtn);
        play.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                ((Game) Gdx.app.getApplicationListener()).setScreen(new GameScreen());
            }
        });

        // Checked shows sound-off, so the image follows the stored setting and each click flips both.
        skin.add("soundon", Assetmanager.soundon);
        skin.add("soundoff", Assetmanager.soundoff);
        sb = new Soundbutton();
        sb.setStyle(new Button.ButtonStyle(skin.newDrawable("soundon"), null, skin.newDrawable("soundoff")));
        // Nothing stored or true stored leaves the button unchecked, showing sound-on; false
        // stored makes it checked, showing sound-off.
        sb.setChecked(!getPreferences().getBoolean(SOUND_ON_PREFERENCE, true));
        sb.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                // The button has already toggled its checked state when ChangeListener fires, so
                // the image flips before touched() runs.
                sb.touched();
            }
        });

        ImageButton score = button("score", Assetmanager.scorebtn);
        score.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                showscores();
            }
        });
        ImageButton info = button("info", Assetmanager.infobtn);
        info.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                infotable.setVisible(true);
            }
        });
        ImageButton rate = button("rate", Assetmanager.ratebtn);
        rate.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                GameManager.getInstance().directlink();
            }
        });
        ImageButton share = button("share", Assetmanager.sharebtn);
        share.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                GameManager.getInstance().Appshare();
            }
        });
        ImageButton more = button("more", Assetmanager.optionbtn);
        more.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                GameManager.getInstance().moreapp();
            }
        });

        Table table = new Table();
        table.setFillParent(true);
        // The title and play span all three columns; the six small buttons fill two rows of three
        // below them.
        table.add(new Image(Assetmanager.title)).colspan(3).padBottom(60);
        table.row();
        table.add(play).colspan(3).padBottom(60);
        // Padding set on row() applies to each cell added to that row.
        table.row().pad(15);
        table.add(sb);
        table.add(score);
        table.add(info);
        table.row().pad(15);
        table.add(rate);
        table.add(share);
        table.add(more);
        stage.addActor(table);

        scoretable = new Table();
        scoretable.setBackground(new TextureRegionDrawable(new TextureRegion(Assetmanager.dialog)));
        // Centred across the width: 65 + 350 + 65 = 480.
        stage.addActor(dialog(scoretable, 65, 150, 350, 500));

        infotable = new Table();
        infotable.setBackground(new TextureRegionDrawable(new TextureRegion(Assetmanager.infoscreen)));
        ImageButton infoclose = button("close", Assetmanager.closebtn);
        infoclose.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                infotable.setVisible(false);
            }
        });
        // top().right() aligns the table's contents, so the close button sits in the top-right
        // corner of the full-screen info page.
        infotable.top().right().add(infoclose).pad(20);
        stage.addActor(dialog(infotable, 0, 0, VIEWPORT_WIDTH, VIEWPORT_HEIGHT));

        ImageButton yes = button("yes", Assetmanager.yesbtn);
        yes.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                Gdx.app.exit();
            }
        });
        ImageButton no = button("no", Assetmanager.nobtn);
        no.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                exittable.setVisible(false);
            }
        });
        exittable = new Table();
        exittable.setBackground(new TextureRegionDrawable(new TextureRegion(Assetmanager.dialog)));
        exittable.add(new Image(Assetmanager.gameexit)).colspan(2).padBottom(60);
        exittable.row();
        exittable.add(yes).pad(10);
        exittable.add(no).pad(10);
        // Spans x 65 to 415 and y 200 to 600, centred on the 480x800 area.
        stage.addActor(dialog(exittable, 65, 200, 350, 400));
    }

    /**
     * Hidden overlay that takes every touch on it, so buttons below it can't be pressed.
     */
    private Table dialog(Table table, float x, float y, float width, float height) {
        // Returns the same table so it can go straight into addActor.
        table.setBounds(x, y, width, height);
        // A Table otherwise lets touches through its own background to whatever lies below;
        // enabled makes the overlay itself a touch target.
        table.setTouchable(Touchable.enabled);
        table.setVisible(false);
        return table;
    }

    /**
     * Ten stored scores, highest first: Gamescorestore keeps score10 as the highest.
     */
    private void showscores() {
        // Rows run i = 10 down to 1, so medals[10 - i] gives Gold for score10, Silver for score9
        // and Bronze for score8; i > 7 stops the lookup at those three.
        Texture[] medals = {Assetmanager.Gold, Assetmanager.Silver, Assetmanager.Bronze};
        Label.LabelStyle labstyle = new Label.LabelStyle(Assetmanager.bitmapFont, Color.ORANGE);
        // Reopening rebuilds the rows instead of appending ten more; the background set in
        // create() stays.
        scoretable.clearChildren();
        for (int i = 10; i >= 1; i--) {
            if (i > 7) {
                scoretable.add(new Image(medals[10 - i]));
            } else {
                // An empty cell keeps the score in the second column on rows without a medal.
                scoretable.add();
            }
            // Missing keys read as 0, so ten rows appear even before any score is stored.
            scoretable.add(new Label("" + getPreferences().getInteger("score" + i, 0), labstyle)).padLeft(30);
            scoretable.row();
        }
        // A new close button each time, since clearChildren removed the previous one.
        ImageButton close = button("close", Assetmanager.closebtn);
        close.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                scoretable.setVisible(false);
            }
        });
        scoretable.add(close).colspan(2).padTop(20);
        scoretable.setVisible(true);
    }

    @Override
    public void show() {
        // Runs after the constructor, when setScreen makes this the current screen.
        GameManager.getInstance().bannerad();
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0,0,0,1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // With no argument the stage uses the frame's delta time, capped at 1/30 s.
        stage.act();
        stage.draw();
    }

    @Override
    public void resize(int width, int height) {
        // Centring the camera puts (0,0) at the bottom left of the virtual area.
        stage.getViewport().update(width,height,true);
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

    /**
     * Game.setScreen calls only hide(), so this runs only when called explicitly. The skin stays:
     * disposing it would dispose the shared Assetmanager textures.
     */
    @Override
    public void dispose() {
        // Frees the stage and the sprite batch it created for itself.
        stage.dispose();
    }
}
