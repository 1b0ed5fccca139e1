/*
 * Full-screen 480x800 overlay that lists ways to get rewards, with a spine character that slides
 * in from the right and up to three slot buttons. show must run before draw, because draw uses the
 * regions that show loads. show creates the character, the buttons and the close button only once,
 * but re-runs the slide-in on every call. GameData.vipLv compared with dataVip.size decides the
 * layout: below it, three slots and hints 1 to 3 appear; at or above it, slot 0 and hint 1 are
 * skipped and the other rows move up 20 px. The close button runs ClosePanelRunnable2.
 */
package com.caltara.shop;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Disposable;
import app.audio.SoundEffect;
import app.font.FontRenderer;
import com.message.IconButton;
import com.jalnetor.game.bean.GameData;
import com.jallara.SpineActor;
import com.caltara.assets.GameAssets;
import com.caltara.assets.MenuRes;
import com.caltara.menu.MainScreen;

public class VipRewardPanel extends Group implements Disposable {
    TextureRegion background;

    TextureRegion dividerRegion;
    private IconButton closeButton;
    private IconButton[] slotButtons;
    SpineActor slideActor;

    /**
     * Static, so every instance shares it; ClosePanelEndRunnable clears it when the closing slide
     * ends.
     */
    public static boolean isActive = false;
    /**
     * Index 0 is the boxed heading, and indices 1 to 3 label the slot rows 0 to 2.
     */
    String[] hintTexts = new String[]{"还可以通过以下方式免费获取大量物资！", "升级VIP，每日领取大量物资", "在挑战模式中胜出", "在BOSS模式中胜出"};

    public void reset() {
    }

    @Override
    public void act(float delta) {
        super.act(delta);
    }

    public void layout() {
        setSize(480, 800);
    }

    public void show() {
        background = MenuRes.buttonAtlas.findRegion("di");
        dividerRegion = MenuRes.uiAtlas.findRegion("xian", 1);

        if (slideActor == null) {
            slideActor = new SpineActor(GameAssets.messageGirlSpine);
            slideActor.playAnimation("action_0", true);
            addActor(slideActor);
        }
        // Start off screen to the right and slide in
        slideActor.setPosition(480 + 226, 0);
        slideActor.clearActions();
        // Moving by -480 from x 706 ends at x 226, and the close action's moveTo(706) sends it
        // back to this start point.
        slideActor.addAction(Actions.moveBy(-480, 0, 0.2f));

        if (slotButtons == null) {
            slotButtons = new IconButton[3];
            for (int i = 0; i < slotButtons.length; i++) {
                slotButtons[i] = new IconButton(MenuRes.buttonAtlas.findRegion("mashangqu"));
            }
        }

        // At the top VIP level the VIP slot is skipped
        int startIndex = (GameData.vipLv >= GameData.dataVip.size) ? 1 : 0;

        for (int i = startIndex; i < slotButtons.length; i++) {

            slotButtons[i].setAction(new RewardSlotRunnable(this, i));

            if (GameData.vipLv < GameData.dataVip.size) {
                // Rows are 40 px apart: slots 0, 1 and 2 sit at y 455, 415 and 375; at the top
                // level the base is 475, so slots 1 and 2 sit at 435 and 395.
                slotButtons[i].setPosition(180 + 80, 375 + 80 - 40 * i);
            } else {
                slotButtons[i].setPosition(180 + 80, 395 + 80 - 40 * i);
            }

            addActor(slotButtons[i]);
        }

        if (closeButton == null) {
            closeButton = new IconButton(MenuRes.buttonAtlas.findRegion("close"));
            closeButton.setAction(SoundEffect.sound_ui_close, new ClosePanelRunnable2(this));
            closeButton.setPosition(289, 728 - 200);
            addActor(closeButton);
        }
    }

    @Override
    public void dispose() {

    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.setColor(1f, 1f, 1f, 1f);

        FontRenderer.setFontColor(255, 255, 255, 255);

        // The dark background is painted only while the main screen's current panel id is 53.
        if (MainScreen.currentPanelId == 53) {
            batch.draw(background, 0, 0, 480, 800);

        }

        // The added 20 + 40 shifts the whole text block up 60 px, in step with the button rows.
        MenuRes.drawFrameOne(batch, getX() + 10, getY() + 280 + 20 + 40, 330, 240);
        FontRenderer.drawWrappedAligned(batch, hintTexts[0], getX() + 80, getY() + 490 + 20 + 40, 190, Align.left);

        batch.draw(dividerRegion, getX() + 170 - dividerRegion.getRegionWidth() / 2, getY() + 440 + 20 + 40);

        FontRenderer.setFontColor(255, 196, 36, 255);

        // Same rule as startIndex in show, so hint text lines up with the buttons: text row j sits
        // at 475 - 40j, 20 px above button j at 455 - 40j.
        if (GameData.vipLv < GameData.dataVip.size) {
            for (int j = 0; j < 3; j++) {
                FontRenderer.drawMultiLineSmall(batch, hintTexts[j + 1], getX() + 45, getY() + 415 - j * 40 + 20 + 40, 0, Align.left);
                batch.draw(dividerRegion, getX() + 150 - dividerRegion.getRegionWidth() / 2, getY() + 395 - j * 40 + 20 + 40, dividerRegion.getRegionWidth() - 40, dividerRegion.getRegionHeight());
            }
        } else {
            for (int j = 0; j < 2; j++) {
                FontRenderer.drawMultiLineSmall(batch, hintTexts[j + 2], getX() + 45, getY() + 395 - j * 40 + 20 + 40, 0, Align.left);
                batch.draw(dividerRegion, getX() + 150 - dividerRegion.getRegionWidth() / 2, getY() + 375 - j * 40 + 20 + 40, dividerRegion.getRegionWidth() - 40, dividerRegion.getRegionHeight());
            }
        }


        // Children are drawn last, so the buttons and the character appear above the text and
        // dividers.
        super.draw(batch, parentAlpha);
    }
}
