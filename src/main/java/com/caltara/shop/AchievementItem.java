/*
 * One 416 by 87 achievement row for the DataChengjiu entry at achievementId. The constructor loads
 * textures, works out the progress-fill width and adds the claim button only when the reward is
 * ready. draw renders the frame, reward icon and amount, name, description, progress bar, and then
 * either a done mark or a count, followed by the children. The first six rows play a staggered
 * slide-in, driven from act.
 */
package com.caltara.shop;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Disposable;
import com.jalnetor.game.bean.DataChengjiu;
import com.jalnetor.game.bean.GameData;
import com.message.IconButton;
import com.caltara.assets.MenuRes;
import com.caltara.menu.MainScreen;
import app.font.FontRenderer;

public class AchievementItem extends Group implements Disposable
{
    int state = 0;
    int achievementId;
    int index;
    DataChengjiu data;
    NinePatch frameBg;
    TextureRegion coinIcon;
    TextureRegion diamondIcon;
    NinePatch progressBg;
    NinePatch progressFill;
    TextureRegion frameRegion;
    TextureRegion barRegion;
    TextureRegion doneRegion;
    TextureRegion[] rewardIcons;
    int progressWidth;
    IconButton claimButton;

    public AchievementItem(final int achievementId, final int index) {
        this.achievementId = achievementId;
        this.index = index;

        setSize(416, 87);

        data = GameData.dataChengjiu.get(this.achievementId);

        frameBg = new NinePatch(MenuRes.buttonAtlas.findRegion("chengjiukuang", 0),
                32, 32, 42, 43);
        coinIcon = MenuRes.uiAtlas.findRegion("jinbi");
        diamondIcon = MenuRes.uiAtlas.findRegion("zuanshi");
        progressBg = new NinePatch(new TextureRegion(MenuRes.uiAtlas.findRegion("jdt", 0)), 2, 2, 4, 4);
        progressFill = new NinePatch(new TextureRegion(MenuRes.uiAtlas.findRegion("jdt", 1)), 1, 1, 3, 3);

        frameRegion = MenuRes.uiAtlas.findRegion("chengjiukuang", -1);
        barRegion = MenuRes.buttonAtlas.findRegion("chengjiutiao");
        doneRegion = MenuRes.uiAtlas.findRegion("yiwancheng");
        rewardIcons = new TextureRegion[4];

        rewardIcons[0] = MenuRes.uiAtlas.findRegion("chengjiuzuanshi");
        rewardIcons[1] = MenuRes.uiAtlas.findRegion("chengjiujinbi");
        rewardIcons[2] = MenuRes.uiAtlas.findRegion("chengjiuzhadan");
        rewardIcons[3] = MenuRes.uiAtlas.findRegion("chengjiubaohu");

        // Progress above the requirement is clamped down to xuqiu on the data object before the
        // width is worked out, so the fill never runs past the bar.
        if (data.jindu > 0) {
            if (data.jindu > data.xuqiu) {
                data.jindu = data.xuqiu;
            }

            // Integer scaling onto a 218-pixel bar: jindu 50 of xuqiu 200 gives 218*50/200 = 54.
            progressWidth = 218 * data.jindu / data.xuqiu;

            // Any nonzero progress shows at least 2 pixels; for example, 1 of 200 would give 1.
            // When jindu is 0, progressWidth stays 0 and draw skips the fill.
            if (progressWidth < 2) {
                progressWidth = 2;
            }
        }

        claimButton = new IconButton(MenuRes.buttonAtlas.findRegion("lingqu"));

        claimButton.setPosition(getX() + getWidth() - 5 - claimButton.getWidth(),
                getY() + getHeight() / 2 - claimButton.getHeight() / 2);
        claimButton.setAction(new RewardClaimRunnable(this));

        // Only rows that are finished but not yet claimed get the button; claimed or unfinished
        // rows never show it.
        if (!data.lingqu && data.jindu >= data.xuqiu) {
            addActor(claimButton);
        }
    }

    @Override
    public void act(float delta) {
        // Only the first six rows animate, and only once the achievement panel's dirty flag is
        // clear. The state field makes the setup run once: state 0 moves the row off-screen to x
        // 480, state 1 queues the slide, and state 2 is final.
        if ((index < 6) && !MainScreen.instance.achievementPanel.dirty) {
            if (state == 0) {
                setX(480);
                state = 1;
            } else if (state == 1) {
                // Each row waits index * 0.05 s (row 3 waits 0.15 s), then slides 480 pixels left
                // over 0.2 s with pow5Out easing, and finally runs TutorialStepRunnable.
                addAction(Actions.sequence(Actions.delay(index * 0.05f), Actions.moveBy(-480, 0, 0.2f, Interpolation.pow5Out), Actions.run(
                        new TutorialStepRunnable(this))));
                state = 2;
            }
        }

        super.act(delta);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.setColor(1, 1, 1, 1);
        frameBg.draw(batch, getX(), getY(), getWidth(), getHeight() - 2);

        batch.draw(frameRegion, getX() + 10, getY() + getHeight() / 2 - frameRegion.getRegionHeight() / 2);

        FontRenderer.setFontColor(0, 255, 0, 255);

        FontRenderer.setFontColor(255, 255, 255, 255);

        // The reward icon and label are picked by jiangliType: -2 and -1 use the first two icons,
        // and 0 uses the third when jiangliID is 0 and the fourth otherwise. Any other type draws
        // neither an icon nor a label. Icons are centered over frameRegion.
        switch (data.jiangliType) {
            case -2:
                batch.draw(rewardIcons[0], getX() + 10 + frameRegion.getRegionWidth() / 2 - rewardIcons[0].getRegionWidth() / 2, getY() + getHeight() / 2 - rewardIcons[0].getRegionHeight() / 2);
                FontRenderer.drawMultiLineSmall(batch, "钻石x" + data.jiangliNum, 305 + getX(), getY() + 70, 0, Align.right);
                break;
            case -1:
                batch.draw(rewardIcons[1], getX() + 10 + frameRegion.getRegionWidth() / 2 - rewardIcons[1].getRegionWidth() / 2, getY() + getHeight() / 2 - rewardIcons[1].getRegionHeight() / 2);
                FontRenderer.drawMultiLineSmall(batch, "金币x" + data.jiangliNum, 305 + getX(), getY() + 70, 0, Align.right);
                break;
            case 0:
                if (data.jiangliID == 0) {
                    batch.draw(rewardIcons[2], getX() + 10 + frameRegion.getRegionWidth() / 2 - rewardIcons[2].getRegionWidth() / 2, getY() + getHeight() / 2 - rewardIcons[2].getRegionHeight() / 2);
                    FontRenderer.drawMultiLineSmall(batch, "核弹x" + data.jiangliNum, 305 + getX(), getY() + 70, 0, Align.right);
                } else {
                    batch.draw(rewardIcons[3], getX() + 10 + frameRegion.getRegionWidth() / 2 - rewardIcons[3].getRegionWidth() / 2, getY() + getHeight() / 2 - rewardIcons[3].getRegionHeight() / 2);
                    FontRenderer.drawMultiLineSmall(batch, "护盾x" + data.jiangliNum, 305 + getX(), getY() + 70, 0, Align.right);
                }
            default:
                break;
        }

        batch.draw(barRegion, getX() + 80, getY() + 50);

        FontRenderer.drawMultiLineAligned(batch, data.name, 82 + getX(), getY() + 70, 0, Align.left);

        FontRenderer.drawMultiLineSmall(batch, data.infor, 82 + getX(), 41 + getY(), 0, Align.left);

        progressBg.draw(batch, 82 + getX(), getY() + 10, 220, 8);

        // The fill is drawn inset by 1 pixel inside the 220 by 8 background, using the width
        // worked out in the constructor.
        if (data.jindu > 0) {
            progressFill.draw(batch, 83 + getX(), 11 + getY(), progressWidth, 6);
        }

        // Claimed rows show the done mark, and unfinished rows show jindu/xuqiu in the blue set
        // here. Finished but unclaimed rows show neither, which leaves the spot to the claim
        // button.
        if (data.lingqu) {
            batch.draw(doneRegion, getX() + getWidth() - doneRegion.getRegionWidth() - 20,
                    getY() + getHeight() / 2 - doneRegion.getRegionHeight() / 2);
        } else if (data.jindu < data.xuqiu) {
            FontRenderer.setFontColor(0, 156, 255, 255);
            FontRenderer.drawMultiLineAligned(batch, data.jindu + "/" + data.xuqiu, getX() + getWidth() - 10,
                    50 + getY(), 0, Align.right);
        }

        super.draw(batch, parentAlpha);
    }

    @Override
    public void dispose() {

    }
}
