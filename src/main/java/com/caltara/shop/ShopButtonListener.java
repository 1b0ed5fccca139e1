/*
 * Click handler shared by the purchase dialog's buttons; the action code fixed at construction
 * picks what a click does. Action 0 buys tili for 200 diamonds when buyTiliType is positive. If
 * diamonds are short it rebuilds the dialog as a diamond-pack offer (shop type 2) or shows a
 * toast, and with buyTiliType 0 or below it sends request 15. Actions 1 and 2 send request codes
 * offset by the static payIndex, action 3 handles the VIP purchase, and action 4 does nothing.
 * touchDown and touchUp share the global isTouchBotton lock with the other shop listeners.
 */
package com.caltara.shop;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.jalnetor.game.bean.DataVip;
import com.jalnetor.game.bean.DataZuanshi;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.main.JalneTorGame;
import com.jalnetor.main.SendFinish;
import com.message.ButtonClickListener;
import com.message.DialogHelper;
import com.caltara.menu.MainScreen;

class ShopButtonListener extends ButtonClickListener {
    final PurchaseDialog panel;
    /**
     * Values 0 to 4 select a branch in clicked; any other value matches no case and does nothing.
     */
    private final int action;

    ShopButtonListener(PurchaseDialog panel, int action) {
        this.panel = panel;
        this.action = action;
    }

    @Override
    public void clicked(InputEvent inputevent, float f, float f1) {
        switch (this.action) {
            case 0: {
                System.out.println((new StringBuilder("JalneTorGame.buyTiliType====")).append(JalneTorGame.buyTiliType).toString());
                if (JalneTorGame.buyTiliType > 0) {
                    // The 200 diamonds are deducted before buyTili runs.
                    if (GameData.getZuanShi() >= 200) {
                        GameData.addZuanShi(-200);
                        this.panel.buyTili();
                    } else if (JalneTorGame.closeZiyuan == 0) {
                        PurchaseDialog.shopType = 2;
                        if (JalneTorGame.close15 == 0) {
                            // The shortfall is 200 minus the current diamonds, compared with
                            // num[0] of pack 1. Example: with 50 diamonds the shortfall is 150; if
                            // pack 1 holds 100, then 150 > 100 and payIndex becomes 3, otherwise
                            // it becomes 2.
                            if (200 - GameData.getZuanShi() > ((DataZuanshi) GameData.dataZuanshi.get(1)).num[0])
                                PurchaseDialog.payIndex = 3;
                            else
                                PurchaseDialog.payIndex = 2;
                        } else if (JalneTorGame.close15 == 1) {
                            PurchaseDialog.payIndex = 3;
                        } else if (JalneTorGame.close15 == 2) {
                            if (200 - GameData.getZuanShi() > ((DataZuanshi) GameData.dataZuanshi.get(1)).num[0]) {
                                PurchaseDialog.payIndex = 3;
                            } else {
                                // The scan runs from the last pack down and stops at the first
                                // whose num[0] exceeds the shortfall, mapping pack i to payIndex 3
                                // - i. With four packs, a match at i = 3 gives payIndex 0. If no
                                // pack matches, payIndex keeps its previous value.
                                for (int i = GameData.dataZuanshi.size - 1; i >= 0; i--) {
                                    if (200 - GameData.getZuanShi() < ((DataZuanshi) GameData.dataZuanshi.get(i)).num[0]) {
                                        PurchaseDialog.payIndex = 3 - i;
                                        break;
                                    }
                                }

                            }
                        } else if (JalneTorGame.close15 == 3) {
                            PurchaseDialog.payIndex = 1;
                        }
                        // The dialog is rebuilt only after both shopType and payIndex have been
                        // assigned.
                        this.panel.buildUi();
                    } else {
                        DialogHelper.ToastUtil.show("钻石不足，请补充钻石！", new ZuanshiShortageTask(this));
                    }
                } else {
                    JalneTorGame.jalneTor.slistener.send(15);
                }
                break;
            }
            case 1: {
                SendFinish.sendMenuType = 1;
                // The request code is 11 + payIndex, so payIndex 2 sends 13; sendMenuType is set
                // to 1 first.
                JalneTorGame.jalneTor.slistener.send(11 + PurchaseDialog.payIndex);
                break;
            }
            case 2: {
                SendFinish.sendMenuType = 1;
                // The request code is 7 + payIndex, so payIndex 3 sends 10.
                JalneTorGame.jalneTor.slistener.send(7 + PurchaseDialog.payIndex);
                break;
            }
            case 3: {
                this.panel.logShopEvent();
                // When vipLv reaches dataVip.size there is no next VIP entry, so the toast is
                // shown; dataVip is only indexed by vipLv inside this guard.
                if (GameData.vipLv < GameData.dataVip.size) {
                    if (JalneTorGame.goumaiType > 0) {
                        MainScreen.instance.showPanel(39);
                    } else if (((DataVip) GameData.dataVip.get(GameData.vipLv)).rmbjiage > 0 && GameData.vipLv == 0) {
                        SendFinish.sendMenuType = 1;
                        JalneTorGame.jalneTor.slistener.send(4);
                    }
                } else {
                    DialogHelper.ToastUtil.show("已是至尊vip");
                }
                break;
            }
            case 4:
                break;
        }
    }

    @Override
    public boolean touchDown(InputEvent inputevent, float f, float f1, int i, int j) {
        boolean flag = false;
        // This is the same single-press lock as in the other shop listeners; a declined press
        // never reaches clicked.
        if (JalneTorGame.isTouchBotton || JalneTorGame.touchTime_wait > 0) {
            return flag;
        }
        JalneTorGame.isTouchBotton = true;
        flag = super.touchDown(inputevent, f, f1, i, j);
        return flag;
    }

    @Override
    public void touchUp(InputEvent inputevent, float f, float f1, int i, int j) {
        JalneTorGame.isTouchBotton = false;

        super.touchUp(inputevent, f, f1, i, j);
    }
}
