/*
 * Shows a 480 by 800 sign-in panel with a grid of reward cells from the player's VIP table and,
 * for VIP levels below the top, a second grid previewing the next table. init loads regions and
 * builds the three buttons. refresh must then run before the first draw, because it picks the
 * tables and places the buttons that draw and the listeners rely on. Each table is an int[3][n]
 * read column by column: row 0 kind, row 1 sub-kind, row 2 amount. refresh and draw split on one
 * test: level 0 or at least dataVip.size gets a compact frame with one grid, other levels a tall
 * frame with both.
 */
package com.caltara.shop;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;
import com.message.IconButton;
import com.jalnetor.game.bean.GameData;
import com.caltara.assets.MenuRes;
import app.audio.SoundEffect;
import app.font.FontRenderer;

public class VipSignInPanel extends Group implements Disposable {

    private NinePatch titleFrame;
    private TextureRegion titleText;

    private NinePatch panelFrameTop;
    private NinePatch panelFrameBottom;

    private TextureRegion signInCell;
    private TextureRegion signInCellHighlight;

    private TextureRegion welcomeText;
    private TextureRegion subtitleText;
    private TextureRegion vipMaxText;

    private TextureRegion[] rewardIcons;

    private ImageButton claimButton;
    private ImageButton vipButton;
    private IconButton closeButton;

    /**
     * Package-private so RewardClaimListener grants from the same table that draw shows.
     */
    int[][] currentSignIn;
    private int[][] nextSignIn;
    /**
     * Set on every draw: 0 in the compact layout and 90 in the tall one, which raises the current
     * grid.
     */
    int yOffset;

    /**
     * Set true by refresh and cleared by RewardClaimListener and VipCloseTask; nothing in this
     * class reads it.
     */
    public boolean signedIn;

    public void onShow() {}

    public void init() {
        setSize(480.0F, 800.0F);
        // NinePatch borders are given as left, right, top, bottom, so the 15 px sides and 20 px
        // top and bottom stay unscaled when draw stretches the frame to 160 by 44.
        titleFrame = new NinePatch(MenuRes.uiAtlas.findRegion("biaotikuang"), 15, 15, 20, 20);
        titleText = MenuRes.uiAtlas.findRegion("biaoti_denglu2");

        panelFrameTop = new NinePatch(MenuRes.uiAtlas.findRegion("kuang3"), 20, 20, 30, 30);
        panelFrameBottom = new NinePatch(MenuRes.uiAtlas.findRegion("kuang4"), 20, 20, 30, 30);

        signInCell = MenuRes.uiAtlas.findRegion("qiandao", 2);
        signInCellHighlight = MenuRes.uiAtlas.findRegion("qiandao", 3);

        welcomeText = MenuRes.uiAtlas.findRegion("dengluStr1");
        subtitleText = MenuRes.uiAtlas.findRegion("dengluStr4");
        vipMaxText = MenuRes.uiAtlas.findRegion("vipMax");

        // The index order follows the kind, not the slot: kind 1 uses [0], kind 2 [1], kind 3 [2],
        // and kind 0 uses [3] for sub-kind 0 and [4] for sub-kind 1.
        rewardIcons = new TextureRegion[5];
        rewardIcons[0] = MenuRes.uiAtlas.findRegion("buy0-0");
        rewardIcons[1] = MenuRes.uiAtlas.findRegion("buy1-0");
        rewardIcons[2] = MenuRes.uiAtlas.findRegion("juanzhouda");
        rewardIcons[3] = MenuRes.uiAtlas.findRegion("chengjiubaohu");
        rewardIcons[4] = MenuRes.uiAtlas.findRegion("chengjiuzhadan");

        // Buttons are built only once, so repeated init calls keep one listener each; regions and
        // NinePatches are reloaded every time.
        if(vipButton == null) {
            vipButton = new ImageButton(new TextureRegionDrawable(MenuRes.buttonAtlas.findRegion("vipButton", 0)), new TextureRegionDrawable(MenuRes.buttonAtlas.findRegion("vipButton", 1)));
            vipButton.addListener(new VipButtonListener(this));
        }

        if(claimButton == null) {
            claimButton = new ImageButton(new TextureRegionDrawable(MenuRes.buttonAtlas.findRegion("lingqujiangli", 0)), new TextureRegionDrawable(MenuRes.buttonAtlas.findRegion("lingqujiangli", 1)));
            claimButton.addListener(new RewardClaimListener(this));
        }

        if(closeButton == null) {
            closeButton = new IconButton(MenuRes.buttonAtlas.findRegion("close"));
            closeButton.setAction(SoundEffect.sound_ui_close, new VipCloseTask(this));
        }
    }

    public void refresh() {
        signedIn = true;

        int vipIndex;
        // Levels 0 and 1 both map to table 0, so level 1 shows the same cells as level 0. Level 3
        // uses table 2 and previews table 3.
        if(GameData.vipLv > 0) {
            vipIndex = GameData.vipLv - 1;
        } else {
            vipIndex = GameData.vipLv;
        }
        currentSignIn = GameData.dataVipQiandao.get(vipIndex);
        // At the top level, nextSignIn keeps its previous value, which draw never reads there.
        // Level 0 loads it too, but draw does not show it.
        if(GameData.vipLv < GameData.dataVip.size) {
            nextSignIn = GameData.dataVipQiandao.get(vipIndex + 1);
        }

        // The compact layout centers the claim button at y 135 inside the frame. The tall layout
        // puts the claim and VIP buttons side by side at y -35, below the panel's origin.
        if(GameData.vipLv == 0 || GameData.vipLv >= GameData.dataVip.size) {
            claimButton.setPosition(getWidth() / 2.0F - claimButton.getWidth() / 2.0F, 135.0F);
            addActor(claimButton);
            vipButton.remove();
        } else {
            claimButton.setPosition(90.0F, -35.0F);
            addActor(claimButton);
            vipButton.setPosition(getWidth() - vipButton.getWidth() - 80.0F, -35.0F);
            addActor(vipButton);
        }

        // Only level 0 gets a close button; other levels leave through the claim button, whose
        // listener also switches panel.
        if(GameData.vipLv == 0) {
            closeButton.setPosition(392.0F, 439.0F);
            addActor(closeButton);
        } else {
            closeButton.remove();
        }
    }

    @Override
    public void dispose() {}

    @Override
    public void draw(Batch batch, float alpha) {
        batch.setColor(1.0F, 1.0F, 1.0F, 1.0F);

        int rows;
        // Uses the same split as refresh. Compact is a 320 px frame at y 170 with the title at
        // 505; tall is a 590 px frame from y 0 with the title at 605 and two 230 px inner frames.
        if(GameData.vipLv == 0 || GameData.vipLv >= GameData.dataVip.size) {
            MenuRes.drawFrameThree(batch, getX() + 40.0F, getY() + 170.0F, 400.0F, 320.0F);
            titleFrame.draw(batch, getX() + getWidth() / 2.0F - 80.0F, getY() + 505.0F - 46.0F, 160.0F, 44.0F);
            batch.draw(titleText, getX() + getWidth() / 2.0F - titleText.getRegionWidth() / 2, getY() + 505.0F - 40.0F);
            yOffset = 0;
        } else {
            MenuRes.drawFrameThree(batch, getX() + 40.0F, getY(), 400.0F, 590.0F);
            titleFrame.draw(batch, getX() + getWidth() / 2.0F - 80.0F, getY() + 605.0F - 46.0F, 160.0F, 44.0F);
            batch.draw(titleText, getX() + getWidth() / 2.0F - titleText.getRegionWidth() / 2, getY() + 605.0F - 40.0F);
            panelFrameTop.draw(batch, 55.0F + getX(), 305.0F + getY(), 370.0F, 230.0F);
            panelFrameBottom.draw(batch, 55.0F + getX(), 50.0F + getY(), 370.0F, 230.0F);
            yOffset = 90;
        }

        // Cells run three per row, 125 px apart, and each row is 105 px lower and shifted 62 px
        // right. Cell 4 is column 1, row 1, at x 70 + 62 + 125 = 257 and y 335 - 105 + yOffset,
        // which is 320 in the tall layout.
        for(rows = 0; rows < currentSignIn[0].length; ++rows) {
            batch.draw(signInCell, getX() + 70.0F + rows / 3 * 62 + 125.0F * (rows % 3), getY() + 335.0F - 105.0F * (rows / 3) + yOffset);
            // Icons are centered on the cell using integer halves of widths and heights. An
            // unknown kind leaves the cell empty except for its count.
            switch(currentSignIn[0][rows]) {
                case 0:
                    switch(currentSignIn[1][rows]) {
                        case 0:
                            batch.draw(rewardIcons[3], getX() + 70.0F + rows / 3 * 62 + signInCell.getRegionWidth() / 2 - rewardIcons[3].getRegionWidth() / 2 + 125.0F * (rows % 3), getY() + 335.0F + signInCell.getRegionHeight() / 2 - rewardIcons[3].getRegionHeight() / 2 - 105.0F * (rows / 3) + yOffset);
                            break;
                        case 1:
                            batch.draw(rewardIcons[4], getX() + 70.0F + rows / 3 * 62 + signInCell.getRegionWidth() / 2 - rewardIcons[4].getRegionWidth() / 2 + 125.0F * (rows % 3), getY() + 335.0F + signInCell.getRegionHeight() / 2 - rewardIcons[4].getRegionHeight() / 2 - 105.0F * (rows / 3) + yOffset);
                    }
                    break;
                case 1:
                    batch.draw(rewardIcons[0], getX() + 70.0F + rows / 3 * 62 + signInCell.getRegionWidth() / 2 - rewardIcons[0].getRegionWidth() / 2 + 125.0F * (rows % 3), getY() + 335.0F + signInCell.getRegionHeight() / 2 - rewardIcons[0].getRegionHeight() / 2 - 105.0F * (rows / 3) + yOffset);
                    break;
                case 2:
                    batch.draw(rewardIcons[1], getX() + 70.0F + rows / 3 * 62 + signInCell.getRegionWidth() / 2 - rewardIcons[1].getRegionWidth() / 2 + 125.0F * (rows % 3), getY() + 335.0F + signInCell.getRegionHeight() / 2 - rewardIcons[1].getRegionHeight() / 2 - 105.0F * (rows / 3) + yOffset);
                    break;
                case 3:
                    batch.draw(rewardIcons[2], getX() + 70.0F + rows / 3 * 62 + signInCell.getRegionWidth() / 2 - rewardIcons[2].getRegionWidth() / 2 + 125.0F * (rows % 3), getY() + 335.0F + signInCell.getRegionHeight() / 2 - rewardIcons[2].getRegionHeight() / 2 - 105.0F * (rows / 3) + yOffset);
            }

            // 数量文字：先用黑色四向偏移描边，再用白色绘制
            FontRenderer.setFontColor(0.0F, 0.0F, 0.0F, 255.0F);
            // The count is anchored 10 px inside the cell's right edge and 38 px above its bottom
            // (353 + 20 against 335).
            FontRenderer.drawMultiLineAligned(batch, "x" + currentSignIn[2][rows], 1.0F + (getX() + 70.0F + rows / 3 * 62 + signInCell.getRegionWidth() - 10.0F + 125.0F * (rows % 3)), getY() + 353.0F - 105.0F * (rows / 3) + 20.0F + yOffset, 0.0F, Align.right);
            FontRenderer.drawMultiLineAligned(batch, "x" + currentSignIn[2][rows], getX() + 70.0F + rows / 3 * 62 + signInCell.getRegionWidth() - 10.0F + 125.0F * (rows % 3) - 1.0F, getY() + 353.0F - 105.0F * (rows / 3) + 20.0F + yOffset, 0.0F, Align.right);
            FontRenderer.drawMultiLineAligned(batch, "x" + currentSignIn[2][rows], getX() + 70.0F + rows / 3 * 62 + signInCell.getRegionWidth() - 10.0F + 125.0F * (rows % 3), 1.0F + (getY() + 353.0F - 105.0F * (rows / 3) + 20.0F + yOffset), 0.0F, Align.right);
            FontRenderer.drawMultiLineAligned(batch, "x" + currentSignIn[2][rows], getX() + 70.0F + rows / 3 * 62 + signInCell.getRegionWidth() - 10.0F + 125.0F * (rows % 3), getY() + 353.0F - 105.0F * (rows / 3) + 20.0F + yOffset - 1.0F, 0.0F, Align.right);
            // White is drawn last so the fill sits over the four offset black copies.
            FontRenderer.setFontColor(255.0F, 255.0F, 255.0F, 255.0F);
            FontRenderer.drawMultiLineAligned(batch, "x" + currentSignIn[2][rows], getX() + 70.0F + rows / 3 * 62 + signInCell.getRegionWidth() - 10.0F + 125.0F * (rows % 3), getY() + 353.0F - 105.0F * (rows / 3) + 20.0F + yOffset, 0.0F, Align.right);
        }

        // Only level 0 gets the welcome region, placed over the compact frame.
        if(GameData.vipLv == 0) {
            batch.draw(welcomeText, getX() + getWidth() / 2.0F - welcomeText.getRegionWidth() / 2, getY() + 435.0F);
        } else {
            int vipLv = GameData.vipLv;
            int vipMax = GameData.dataVip.size;
        }

        // These levels are a subset of those for which refresh loads nextSignIn, so the array is
        // present here whenever refresh ran at the current level.
        if(GameData.vipLv != 0 && GameData.vipLv < GameData.dataVip.size) {
            FontRenderer.setFontColor(255.0F, 255.0F, 255.0F, 255.0F);

            for(rows = 0; rows < nextSignIn[0].length; ++rows) {
                // The preview reuses the grid layout 255 px lower with the highlight cell. With
                // yOffset 90, its first row sits at 170, inside the lower frame spanning 50 to
                // 280, while the current grid's first row is at 425 in the upper frame.
                batch.draw(signInCellHighlight, getX() + 70.0F + rows / 3 * 62 + 125.0F * (rows % 3), getY() + 335.0F - 105.0F * (rows / 3) + yOffset - 255.0F);
                switch(nextSignIn[0][rows]) {
                    case 0:
                        switch(nextSignIn[1][rows]) {
                            case 0:
                                batch.draw(rewardIcons[3], getX() + 70.0F + rows / 3 * 62 + signInCellHighlight.getRegionWidth() / 2 - rewardIcons[3].getRegionWidth() / 2 + 125.0F * (rows % 3), getY() + 335.0F + signInCellHighlight.getRegionHeight() / 2 - rewardIcons[3].getRegionHeight() / 2 - 105.0F * (rows / 3) + yOffset - 255.0F);
                                break;
                            case 1:
                                batch.draw(rewardIcons[4], getX() + 70.0F + rows / 3 * 62 + signInCellHighlight.getRegionWidth() / 2 - rewardIcons[4].getRegionWidth() / 2 + 125.0F * (rows % 3), getY() + 335.0F + signInCellHighlight.getRegionHeight() / 2 - rewardIcons[4].getRegionHeight() / 2 - 105.0F * (rows / 3) + yOffset - 255.0F);
                        }
                        break;
                    case 1:
                        batch.draw(rewardIcons[0], getX() + 70.0F + rows / 3 * 62 + signInCellHighlight.getRegionWidth() / 2 - rewardIcons[0].getRegionWidth() / 2 + 125.0F * (rows % 3), getY() + 335.0F + signInCellHighlight.getRegionHeight() / 2 - rewardIcons[0].getRegionHeight() / 2 - 105.0F * (rows / 3) + yOffset - 255.0F);
                        break;
                    case 2:
                        batch.draw(rewardIcons[1], getX() + 70.0F + rows / 3 * 62 + signInCellHighlight.getRegionWidth() / 2 - rewardIcons[1].getRegionWidth() / 2 + 125.0F * (rows % 3), getY() + 335.0F + signInCellHighlight.getRegionHeight() / 2 - rewardIcons[1].getRegionHeight() / 2 - 105.0F * (rows / 3) + yOffset - 255.0F);
                        break;
                    case 3:
                        batch.draw(rewardIcons[2], getX() + 70.0F + rows / 3 * 62 + signInCellHighlight.getRegionWidth() / 2 - rewardIcons[2].getRegionWidth() / 2 + 125.0F * (rows % 3), getY() + 335.0F + signInCellHighlight.getRegionHeight() / 2 - rewardIcons[2].getRegionHeight() / 2 - 105.0F * (rows / 3) + yOffset - 255.0F);
                }

                // Same outline-then-fill order as the current grid's counts.
                FontRenderer.setFontColor(0.0F, 0.0F, 0.0F, 255.0F);
                FontRenderer.drawMultiLineAligned(batch, "x" + nextSignIn[2][rows], 1.0F + (getX() + 70.0F + rows / 3 * 62 + signInCellHighlight.getRegionWidth() - 10.0F + 125.0F * (rows % 3)), getY() + 353.0F - 105.0F * (rows / 3) + 20.0F + yOffset - 255.0F, 0.0F, Align.right);
                FontRenderer.drawMultiLineAligned(batch, "x" + nextSignIn[2][rows], getX() + 70.0F + rows / 3 * 62 + signInCellHighlight.getRegionWidth() - 10.0F + 125.0F * (rows % 3) - 1.0F, getY() + 353.0F - 105.0F * (rows / 3) + 20.0F + yOffset - 255.0F, 0.0F, Align.right);
                FontRenderer.drawMultiLineAligned(batch, "x" + nextSignIn[2][rows], getX() + 70.0F + rows / 3 * 62 + signInCellHighlight.getRegionWidth() - 10.0F + 125.0F * (rows % 3), 1.0F + (getY() + 353.0F - 105.0F * (rows / 3) + 20.0F + yOffset - 255.0F), 0.0F, Align.right);
                FontRenderer.drawMultiLineAligned(batch, "x" + nextSignIn[2][rows], getX() + 70.0F + rows / 3 * 62 + signInCellHighlight.getRegionWidth() - 10.0F + 125.0F * (rows % 3), getY() + 353.0F - 105.0F * (rows / 3) + 20.0F + yOffset - 255.0F - 1.0F, 0.0F, Align.right);
                FontRenderer.setFontColor(255.0F, 255.0F, 255.0F, 255.0F);
                FontRenderer.drawMultiLineAligned(batch, "x" + nextSignIn[2][rows], getX() + 70.0F + rows / 3 * 62 + signInCellHighlight.getRegionWidth() - 10.0F + 125.0F * (rows % 3), getY() + 353.0F - 105.0F * (rows / 3) + 20.0F + yOffset - 255.0F, 0.0F, Align.right);
            }
        }

        // Children are drawn last, so the buttons sit above both grids.
        super.draw(batch, alpha);
    }
}
