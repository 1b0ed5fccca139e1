/*
 * Plays a story intro in three phases on a 480 by 800 group: panels one and two, then panels three
 * and four, then a full-screen panel five. Each phase queues a timed action sequence whose
 * Runnable steps slide panels in, start captions and, in the first two phases, show the skip
 * button. advance moves to the next phase on a click or from act, and from phase 2 it ends the
 * intro. initialize must run first, because it builds the panels and sets the static text-box
 * region that captions draw.
 */
package com.caltara.game.intro;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Disposable;
import com.jalnetor.main.JalneTorGame;
import com.caltara.assets.GameAssets;
import app.audio.AudioManager;
import app.audio.SoundEffect;

public class IntroScene extends Group implements Disposable {

    /**
     * Static and shared by every TypewriterText for its caption box; initialize sets it from the
     * public atlas.
     */
    public static TextureRegion textBoxRegion;
    StoryPanel scene1Panel;
    StoryPanel scene2Panel;
    StoryPanel scene3Panel;
    StoryPanel scene4Panel;
    StoryPanel scene5Panel;
    /**
     * When true, panel five ends on animation cue 100 instead of the five-second IntroEndCheck,
     * and endIntro does not notify the game.
     */
    boolean skipped;
    Image skipButton;
    String[] captions = new String[]{
            "人类利用尖端科技探索着外层宇宙，却遭到不明生物的拦截。",
            "当人类试图与外星生物交流时，它们发起了猛烈的进攻。",
            "人类舰队陷入了危机之中，四处弥漫着绝望的气息。",
            "危难时刻人类发出了求救信号，加入我们一起去拯救人类吧！",
    };
    /**
     * 0 while panels one and two play, 1 for panels three and four, 2 for panel five; only advance
     * and restart change it.
     */
    private int phase = 0;
    boolean inputReady = false;
    private int frameCounter = 0;

    /**
     * Cue 100 ends the intro only when skipped is set, so a skipped run ends at that point of
     * panel five's animation; cue 200 plays sound_fighter_appear whatever the flag.
     */
    void onCue(int cueId) {
        if (skipped && cueId == 100) {
            endIntro();
        }
        if (cueId == 200) {
            AudioManager.playSound(SoundEffect.sound_fighter_appear);
        }
    }

    /**
     * clear removes all children and pending actions, so the previous phase's panels, its skip
     * button and any unfinished timed steps are dropped before the next phase is queued.
     */
    final void advance() {
        if (phase == 0) {
            clear();
            playPanelsThreeFour();
            phase = 1;
        } else if (phase == 1) {
            clear();
            playPanelFive();
            phase = 2;
        } else if (phase == 2) {
            endIntro();
        }
    }

    /**
     * Timeline: panel one slides in at once, panel two at 3 s, and the skip button appears with
     * input enabled at 5 s. Resetting frameCounter makes the auto-advance count start only once
     * the button shows.
     */
    private void playOpening() {
        inputReady = false;
        frameCounter = 0;
        scene1Panel.clearCaption();
        scene2Panel.clearCaption();
        scene1Panel.playAnimation("scene01", true);
        scene2Panel.playAnimation("scene02", true);
        addAction(Actions.sequence(
                Actions.run(new PanelOneSlide(this)),
                Actions.delay(3.0f),
                Actions.run(new PanelTwoSlide(this)),
                Actions.delay(2.0f),
                Actions.run(new ShowSkipAfterTwo(this))));
    }

    private void playPanelsThreeFour() {
        inputReady = false;
        frameCounter = 0;
        scene3Panel.clearCaption();
        scene4Panel.clearCaption();
        scene3Panel.playAnimation("scene03", true);
        scene4Panel.playAnimation("scene04", true);
        addAction(Actions.sequence(
                Actions.run(new PanelThreeSlide(this)),
                Actions.delay(2.0f),
                Actions.run(new PanelFourSlide(this)),
                Actions.delay(3.0f),
                Actions.run(new ShowSkipAfterFour(this))));
    }

    /**
     * Unlike the other phases, this one neither resets inputReady and frameCounter nor shows the
     * skip button; it ends through IntroEndCheck after 5 s or, when skipped, through cue 100.
     */
    private void playPanelFive() {
        scene5Panel.playAnimation("scene05", true);
        scene5Panel.setCueListener(new CueListener(this));
        addAction(Actions.sequence(
                Actions.run(new PanelFiveSlide(this)),
                Actions.delay(5),
                Actions.run(new IntroEndCheck(this))));
    }

    final void endIntro() {
        remove();
        if (!skipped)
            JalneTorGame.jalneTor.logoS.onIntroFinished();
    }

    public void onHide() {
    }

    public void setSkipped(boolean skipped) {
        this.skipped = skipped;
    }

    @Override
    public void act(float delta) {
        // advance on its own about 120 frames after the skip button appeared
        if (inputReady && frameCounter++ > 120) {
            // Only phases 0 and 1 advance here. Panel five leaves inputReady true and the count
            // above 120, so in phase 2 this check would end the intro on the very next frame.
            if (phase == 0) {
                advance();
            } else if (phase == 1) {
                advance();
            }
        }
        super.act(delta);
    }

    /**
     * Rebuilds all five panels from the shared cgSpine source on every call, but creates the skip
     * button only once and anchors it bottom-right at x = 480 minus its width.
     */
    public void initialize() {
        inputReady = false;
        frameCounter = 0;
        setBounds(0f, 0f, 480f, 800f);
        textBoxRegion = GameAssets.publicResAtlas.findRegion("tm");
        if (skipButton == null) {
            skipButton = new SkipButton(this, GameAssets.nextTexture);
            skipButton.addListener(new SkipClickListener(this));
            skipButton.setPosition(480f - skipButton.getWidth(), 0f);
        }
        scene1Panel = new StoryPanel(GameAssets.cgSpine, 8, 420, 464, 400);
        scene2Panel = new StoryPanel(GameAssets.cgSpine, 8, 20, 464, 380);
        scene3Panel = new StoryPanel(GameAssets.cgSpine, 8, 420, 464, 400);
        scene4Panel = new StoryPanel(GameAssets.cgSpine, 8, 20, 464, 400);
        scene5Panel = new StoryPanel(GameAssets.cgSpine, 0, 0, 480, 800);
        scene5Panel.setScale(1f);
        playOpening();
        // Cleared here, so setSkipped must be called after initialize for it to take effect.
        skipped = false;
    }

    public void restart() {
        phase = 0;
        clear();
        clearActions();
        playOpening();
    }

    @Override
    public void dispose() {
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Ending the batch flushes sprites already queued this frame, so the clear to opaque black
        // wipes everything drawn earlier and the panels then draw on a blank screen.
        batch.end();
        batch.begin();
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        batch.end();
        batch.begin();
        super.draw(batch, parentAlpha);
    }
}
