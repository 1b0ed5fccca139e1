/*
 * Paints the purchase dialog's frame, title, prices and hint images around its child actors. What
 * it draws depends on the static PurchaseDialog.shopType and payIndex, on the panel's needRefresh
 * and rowOffset, on vipLv, and on flags in JalneTorGame. Background work is done before super.draw
 * so the buttons render above it. The red count badges for type 4 are drawn after it so they sit
 * on top. For type 4 recommendations, draw also moves the equip buttons and slots each frame.
 */
package com.caltara.shop;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.jalnetor.game.bean.DataFeiji;
import com.jalnetor.game.bean.DataItem;
import com.jalnetor.game.bean.DataVip;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.main.JalneTorGame;
import com.jalnetor.main.talkindata;
import com.caltara.assets.MenuRes;
import com.caltara.menu.MainScreen;
import app.font.FontRenderer;

class ShopPanelGroup extends Group {
    final PurchaseDialog panel;

    ShopPanelGroup(PurchaseDialog panel) {
        this.panel = panel;
    }

    @Override
    public void draw(Batch spritebatch, final float parentAlpha) {
        // Resets the batch tint to opaque white, because a Batch keeps its last colour and it
        // would otherwise tint the frame.
        spritebatch.setColor(1.0F, 1.0F, 1.0F, 1.0F);
        FontRenderer.setFontColor(255.0F, 255.0F, 255.0F, 255.0F);
        // Types 1 and 2 use a 290-high frame at y 390 - rowOffset; rowOffset 40 puts it at 350.
        // Types 0 and 3 use a 270-high frame at y 390 once VIP is maxed or needRefresh is set, and
        // otherwise a 400-high frame at y 260. Types 4 and above always use the 400-high frame.
        if (PurchaseDialog.shopType != 1 && PurchaseDialog.shopType != 2) {
            if (PurchaseDialog.shopType < 4) {
                if (GameData.vipLv >= GameData.dataVip.size || this.panel.needRefresh) {
                    MenuRes.drawFrameOne(spritebatch, getX(), 390F, 360F, 270F);
                } else {
                    MenuRes.drawFrameOne(spritebatch, getX(), 260F, 360F, 400F);
                }
            } else {
                MenuRes.drawFrameOne(spritebatch, getX(), 260F, 360F, 400F);
            }
        } else {
            MenuRes.drawFrameOne(spritebatch, getX(), 390 - this.panel.rowOffset, 360F, 290F);
        }
        // The title frame and bonusRegion are centred on getX() + 180, half of the 360 frame
        // width. For types 1 and 2 they move down by rowOffset together with the frame.
        if (PurchaseDialog.shopType != 1 && PurchaseDialog.shopType != 2) {
            this.panel.titleFrame.draw(spritebatch, getX() + 180F - 80F, 631F, 160F, 44F);
            // getRegionWidth is an int, so / 2 truncates; a region 101 wide is shifted by 50.
            spritebatch.draw(this.panel.bonusRegion, getX() + 180F - this.panel.bonusRegion.getRegionWidth() / 2, getY() + 677F - 36F);
        } else {
            this.panel.titleFrame.draw(spritebatch, getX() + 180F - 80F, 651 - this.panel.rowOffset, 160F, 44F);
            // 637 - 36 + 60 places bonusRegion at getY() + 661 - rowOffset. The other types use
            // getY() + 641.
            spritebatch.draw(this.panel.bonusRegion, getX() + 180F - this.panel.bonusRegion.getRegionWidth() / 2, getY() + 637F - 36F + 60F - this.panel.rowOffset);
        }
        // Type 4 gets two markers 30 pixels apart, matching the spacing of tips[11] and tips[12]
        // drawn at 490 and 460.
        if (PurchaseDialog.shopType == 4) {
            spritebatch.draw(this.panel.dotRegion, getX() + 25F, 476F);
            spritebatch.draw(this.panel.dotRegion, getX() + 25F, 446F);
        }
        switch (PurchaseDialog.shopType) {
            case 0: {
                FontRenderer.setFontColor(255F, 255F, 0F, 255F);
                // The two tip lines appear once needRefresh is set or vipLv is above 0.
                if (this.panel.needRefresh || GameData.vipLv > 0) {
                    FontRenderer.drawScaledMultiLine(1.2F, spritebatch, this.panel.tips[0], 240F, 570F, 0F, Align.center);
                    FontRenderer.drawScaledMultiLine(1.2F, spritebatch, this.panel.tips[1], 240F, 530F, 0F, Align.center);
                }
                // At maxed VIP or in the refreshed layout, jiage[0] is shown only when RMB drawing
                // is on, buyTiliType is 0 and isZuanshi is false. Otherwise the next VIP price is
                // shown: as a diamond icon plus count when goumaiType > 0, or else as an RMB
                // string.
                if (GameData.vipLv >= GameData.dataVip.size || this.panel.needRefresh) {
                    FontRenderer.setFontColor(1.0F, 133F, 161F, 255F);
                    if (JalneTorGame.isDrawRMB && JalneTorGame.buyTiliType == 0 && !JalneTorGame.isZuanshi) {
                        FontRenderer.drawScaledMultiLine(0.8F, spritebatch, talkindata.jiage[0], 238F, 435F, 0F, Align.center);
                    }
                } else {
                    FontRenderer.setFontColor(68F, 253F, 249F, 255F);
                    FontRenderer.setFontColor(1.0F, 133F, 161F, 255F);
                    if (JalneTorGame.goumaiType > 0) {
                        // The diamond icon is drawn at 40 percent of its region size.
                        spritebatch.draw(this.panel.buyRegions[1], 205F, 270F, 0.4F * this.panel.buyRegions[1].getRegionWidth(), 0.4F * this.panel.buyRegions[1].getRegionHeight());
                        // This branch is reached only while vipLv < dataVip.size, so get(vipLv)
                        // stays in range.
                        FontRenderer.drawScaledMultiLine(0.8F, spritebatch, (new StringBuilder("x")).append(((DataVip) GameData.dataVip.get(GameData.vipLv)).zuanshijiage).toString(), 250F, 285F, 0F, Align.center);
                    } else if (JalneTorGame.isDrawRMB) {
                        // A rmbjiage of 6 renders as "￥6.00元", left-aligned at x 80.
                        FontRenderer.drawScaledMultiLine(0.8F, spritebatch, (new StringBuilder("￥")).append(((DataVip) GameData.dataVip.get(GameData.vipLv)).rmbjiage).append(".00元").toString(), 80F, 285F, 0F, Align.left);
                    }
                }
                break;
            }
            case 1: {
                FontRenderer.setFontColor(255F, 255F, 0F, 255F);
                // The header image is centred at x 240 and sits at y 610 - rowOffset, above the
                // pack image at 470 - rowOffset.
                spritebatch.draw(this.panel.goumaiRegions[0], 240 - this.panel.goumaiRegions[0].getRegionWidth() / 2, 610 - this.panel.rowOffset);
                // Type 1 uses goumaiRegions[payIndex+5]. Type 2 uses [payIndex+1]. Both index by
                // the shared static payIndex, so payIndex has to be set before shopType changes.
                spritebatch.draw(this.panel.goumaiRegions[PurchaseDialog.payIndex + 5], 240 - this.panel.goumaiRegions[PurchaseDialog.payIndex + 5].getRegionWidth() / 2, 470 - this.panel.rowOffset);
                FontRenderer.setFontColor(1.0F, 133F, 161F, 255F);
                if (JalneTorGame.isDrawRMB) {
                    // payIndex picks the price string: 0 uses jiage[0], 1 uses jiage[5], 2 uses
                    // jiage[1] and 3 uses jiage[2]. 4, or any other value, draws no price.
                    switch (PurchaseDialog.payIndex) {
                        case 0:
                            FontRenderer.drawScaledMultiLine(0.8F, spritebatch, talkindata.jiage[0], 238F, 435 - this.panel.rowOffset, 0F, Align.center);
                            break;
                        case 1:
                            FontRenderer.drawScaledMultiLine(0.8F, spritebatch, talkindata.jiage[5], 238F, 435 - this.panel.rowOffset, 0F, Align.center);
                            break;
                        case 2:
                            FontRenderer.drawScaledMultiLine(0.8F, spritebatch, talkindata.jiage[1], 238F, 435 - this.panel.rowOffset, 0F, Align.center);
                            break;
                        case 3:
                            FontRenderer.drawScaledMultiLine(0.8F, spritebatch, talkindata.jiage[2], 238F, 435 - this.panel.rowOffset, 0F, Align.center);
                            break;
                        case 4:
                            break;
                    }
                }
                break;
            }
            case 2: {
                FontRenderer.setFontColor(255F, 255F, 0F, 255F);
                spritebatch.draw(this.panel.goumaiRegions[0], 240 - this.panel.goumaiRegions[0].getRegionWidth() / 2, 610 - this.panel.rowOffset);
                // Type 2 mirrors type 1 except for the pack image. Here payIndex 0 to 3 selects
                // regions 1 to 4, while type 1 selects regions 5 to 8.
                spritebatch.draw(this.panel.goumaiRegions[PurchaseDialog.payIndex + 1], 240 - this.panel.goumaiRegions[PurchaseDialog.payIndex + 1].getRegionWidth() / 2, 470 - this.panel.rowOffset);
                FontRenderer.setFontColor(1.0F, 133F, 161F, 255F);
                if (JalneTorGame.isDrawRMB) {
                    // The price mapping is the same as for type 1.
                    switch (PurchaseDialog.payIndex) {
                        case 0:
                            FontRenderer.drawScaledMultiLine(0.8F, spritebatch, talkindata.jiage[0], 238F, 435 - this.panel.rowOffset, 0F, Align.center);
                            break;
                        case 1:
                            FontRenderer.drawScaledMultiLine(0.8F, spritebatch, talkindata.jiage[5], 238F, 435 - this.panel.rowOffset, 0F, Align.center);
                            break;
                        case 2:
                            FontRenderer.drawScaledMultiLine(0.8F, spritebatch, talkindata.jiage[1], 238F, 435 - this.panel.rowOffset, 0F, Align.center);
                            break;
                        case 3:
                            FontRenderer.drawScaledMultiLine(0.8F, spritebatch, talkindata.jiage[2], 238F, 435 - this.panel.rowOffset, 0F, Align.center);
                            break;
                        case 4:
                            break;
                    }
                }
                break;
            }
            case 3: {
                FontRenderer.setFontColor(255F, 255F, 0F, 255F);
                // The hint image is centred and then shifted 30 pixels right.
                spritebatch.draw(this.panel.challengeHintRegion, 240 - this.panel.challengeHintRegion.getRegionWidth() / 2 + 30, 500F);
                FontRenderer.setFontColor(68F, 253F, 249F, 255F);
                // This is the same VIP price block as type 0's unrefreshed branch, with the icon
                // at (201, 300) and the count at x 246.
                if (GameData.vipLv < GameData.dataVip.size) {
                    FontRenderer.setFontColor(1.0F, 133F, 161F, 255F);
                    if (JalneTorGame.goumaiType > 0) {
                        spritebatch.draw(this.panel.buyRegions[1], 201F, 300F, 0.4F * this.panel.buyRegions[1].getRegionWidth(), 0.4F * this.panel.buyRegions[1].getRegionHeight());
                        FontRenderer.drawScaledMultiLine(0.8F, spritebatch, (new StringBuilder("x")).append(((DataVip) GameData.dataVip.get(GameData.vipLv)).zuanshijiage).toString(), 246F, 285F, 0F, Align.center);
                    } else if (JalneTorGame.isDrawRMB) {
                        FontRenderer.drawScaledMultiLine(0.8F, spritebatch, (new StringBuilder("￥")).append(((DataVip) GameData.dataVip.get(GameData.vipLv)).rmbjiage).append(".00元").toString(), 80F, 285F, 0F, Align.left);
                    }
                }
                break;
            }
            case 4: {
                // tips[10] is centred in a 240-wide box starting at getX() + 58; tips[11] and
                // tips[12] are left-aligned at getX() + 53.
                FontRenderer.drawWrappedAligned(spritebatch, this.panel.tips[10], 15F + (getX() + 43F), 560F, 240F, Align.center);
                FontRenderer.drawWrappedSmall(spritebatch, this.panel.tips[11], getX() + 43F + 10F, 490F, 240F);
                FontRenderer.drawWrappedSmall(spritebatch, this.panel.tips[12], getX() + 43F + 10F, 460F, 240F);
                // The recommendation block needs zhandoulibuzu > 0 and a positive recommendOffset.
                // The plane and equipment images also need both ids at -1 or above.
                if (JalneTorGame.zhandoulibuzu > 0 && MainScreen.instance.levelPanel.recommendOffset > 0) {
                    spritebatch.draw(this.panel.recommendRegion, 240 - this.panel.recommendRegion.getRegionWidth() / 2, getY() + 30F);
                    FontRenderer.setFontColor(255F, 255F, 0F, 255F);
                    int stage = MainScreen.instance.levelPanel.stageIndex;
                    if (MainScreen.instance.levelPanel.recommendPlaneId > -1 && MainScreen.instance.levelPanel.recommendEquipId > -1) {
                        FontRenderer.drawScaledMultiLine(1.5F, spritebatch, "本关推荐组合", 240F, 190F + getY(), 0F, Align.center);
                        FontRenderer.drawScaledMultiLine(1.5F, spritebatch, "+", 240F, 135F + getY(), 0F, Align.center);
                        spritebatch.draw(this.panel.planeRegions[MainScreen.instance.levelPanel.recommendPlaneId], 163F, getY() + 93F);
                        // The equipment id is split into row and column of iconRegions, four per
                        // row, so id 6 selects iconRegions[1][2].
                        spritebatch.draw(MenuRes.iconRegions[MainScreen.instance.levelPanel.recommendEquipId / 4][MainScreen.instance.levelPanel.recommendEquipId % 4], 263F, getY() + 93F);
                        // The buttons and slots are repositioned every frame relative to getY(),
                        // so super.draw later renders them under the matching images even if the
                        // group moves.
                        this.panel.equipButtons[0].setPosition(160F, getY() + 90F);
                        this.panel.equipButtons[1].setPosition(260F, getY() + 90F);
                        this.panel.equipSlots[0].setPosition(160F, getY() + 40F);
                        this.panel.equipSlots[1].setPosition(260F, getY() + 40F);
                        // An owned mark replaces the price when getFeijiAll reports true for the
                        // current stage. Otherwise the diamond price shows only when goumaiType >
                        // 0, at fixed screen y 2 and 20 rather than relative to getY().
                        if (GameData.getFeijiAll(stage)) {
                            spritebatch.draw(this.panel.ownedRegion, 165F, getY() + 110F);
                        } else if (JalneTorGame.goumaiType > 0) {
                            spritebatch.draw(this.panel.diamondRegion, 160F, 2F);
                            FontRenderer.drawMultiLineAligned(spritebatch, (new StringBuilder()).append(((DataFeiji) GameData.dataFeiji.get(MainScreen.instance.levelPanel.recommendPlaneId)).zuanshijiage).toString(), 190F, 20F, 0F, Align.left);
                        }
                        // The equipment mirrors the plane case, gated by zhuangbeiType and priced
                        // from dataItem at recommendEquipId.
                        if (GameData.getZhuangbeiAll(stage)) {
                            spritebatch.draw(this.panel.ownedRegion, 265F, getY() + 110F);
                        } else if (JalneTorGame.zhuangbeiType > 0) {
                            spritebatch.draw(this.panel.diamondRegion, 260F, 2F);
                            FontRenderer.drawMultiLineAligned(spritebatch, (new StringBuilder()).append(((DataItem) GameData.dataItem.get(MainScreen.instance.levelPanel.recommendEquipId)).zuanshijiage).toString(), 290F, 20F, 0F, Align.left);
                        }
                    }
                }
                break;
            }
            case 5:
                // Type 5 draws only the single centred tip, tips[13].
                FontRenderer.drawWrappedAligned(spritebatch, this.panel.tips[13], 15F + (getX() + 43F), 560F, 240F, Align.center);
                break;
            case 6: {
                FontRenderer.setFontColor(255F, 255F, 0F, 255F);
                // Type 6 matches type 3 except that it uses treasureHintRegion.
                spritebatch.draw(this.panel.treasureHintRegion, 240 - this.panel.treasureHintRegion.getRegionWidth() / 2 + 30, 500F);
                FontRenderer.setFontColor(68F, 253F, 249F, 255F);
                if (GameData.vipLv < GameData.dataVip.size) {
                    FontRenderer.setFontColor(1.0F, 133F, 161F, 255F);
                    if (JalneTorGame.goumaiType > 0) {
                        spritebatch.draw(this.panel.buyRegions[1], 201F, 300F, 0.4F * this.panel.buyRegions[1].getRegionWidth(), 0.4F * this.panel.buyRegions[1].getRegionHeight());
                        FontRenderer.drawScaledMultiLine(0.8F, spritebatch, (new StringBuilder("x")).append(((DataVip) GameData.dataVip.get(GameData.vipLv)).zuanshijiage).toString(), 246F, 285F, 0F, Align.center);
                    } else if (JalneTorGame.isDrawRMB) {
                        FontRenderer.drawScaledMultiLine(0.8F, spritebatch, (new StringBuilder("￥")).append(((DataVip) GameData.dataVip.get(GameData.vipLv)).rmbjiage).append(".00元").toString(), 80F, 285F, 0F, Align.left);
                    }
                }
                break;
            }
        }
        // The VIP promo images appear only for types 0, 3 and 6, while VIP is not maxed and
        // needRefresh is unset. Types 1, 2, 4 and 5 are excluded explicitly.
        if (GameData.vipLv < GameData.dataVip.size && PurchaseDialog.shopType != 4 && PurchaseDialog.shopType != 1 && PurchaseDialog.shopType != 2 && PurchaseDialog.shopType != 5 && !this.panel.needRefresh) {
            if (PurchaseDialog.shopType == 0) {
                spritebatch.draw(this.panel.shopRegions[1], 240 - this.panel.shopRegions[1].getRegionWidth() / 2, 575F);
                spritebatch.draw(this.panel.shopRegions[2], 240 - this.panel.shopRegions[2].getRegionWidth() / 2, 535F);
            } else if (PurchaseDialog.shopType == 3) {
                // Type 3 pairs region 4 with region 6; type 6 pairs region 4 with region 5.
                spritebatch.draw(this.panel.shopRegions[4], 240 - this.panel.shopRegions[1].getRegionWidth() / 2, 590F);
                spritebatch.draw(this.panel.shopRegions[6], 240 - this.panel.shopRegions[2].getRegionWidth() / 2, 555F);
            } else if (PurchaseDialog.shopType == 6) {
                spritebatch.draw(this.panel.shopRegions[4], 240 - this.panel.shopRegions[1].getRegionWidth() / 2, 590F);
                spritebatch.draw(this.panel.shopRegions[5], 240 - this.panel.shopRegions[2].getRegionWidth() / 2, 555F);
            }
            spritebatch.draw(this.panel.shopRegions[0], 240 - this.panel.shopRegions[0].getRegionWidth() / 2, 365F);
            // y = 360 minus the region height, so this image's top edge sits at 360, just below
            // region 0 at 365.
            spritebatch.draw(this.panel.shopRegions[3], 240 - this.panel.shopRegions[3].getRegionWidth() / 2, 360 - this.panel.shopRegions[3].getRegionHeight());
        }
        // Children are drawn here, after the background and before the badges.
        super.draw(spritebatch, parentAlpha);
        if (PurchaseDialog.shopType == 4) {
            FontRenderer.setFontColor(255F, 255F, 0F, 255F);
            // affordableLevels and equippedCount each get a red dot with the number centred 10
            // pixels right and 16 pixels up; a count of zero hides its badge.
            if (this.panel.affordableLevels > 0) {
                spritebatch.draw(this.panel.redDotRegion, 215F, 345F);
                FontRenderer.drawScaledMultiLine(0.8F, spritebatch, (new StringBuilder()).append(this.panel.affordableLevels).toString(), 225F, 361F, 0F, Align.center);
            }
            if (this.panel.equippedCount > 0) {
                spritebatch.draw(this.panel.redDotRegion, 350F, 345F);
                FontRenderer.drawScaledMultiLine(0.8F, spritebatch, (new StringBuilder()).append(this.panel.equippedCount).toString(), 360F, 361F, 0F, Align.center);
            }
        }
    }
}
