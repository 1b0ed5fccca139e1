/*
 * Panel offering the two payment buttons. init builds them once, lays them out according to which
 * of openWeixin and openZhifubao are positive, and attaches only the enabled ones. VipPayListener
 * sets the static payType and payVipLevel, and the button listeners read them on release.
 */
package com.caltara.shop;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;
import com.message.IconButton;
import com.jalnetor.main.JalneTorGame;
import com.caltara.assets.MenuRes;
import com.caltara.menu.MainScreen;
import app.audio.SoundEffect;

public class PaymentDialog extends Group implements Disposable {
    TextureRegion background;
    TextureRegion noPayText;

    private ImageButton weixinButton;
    private ImageButton zhifubaoButton;

    private IconButton closeButton;

    /**
     * Shared by all instances; the pay listeners send payVipLevel only while payType is in 0 to 7.
     */
    public static int payType;
    public static int payVipLevel;


    public void onOpen() {
    }

    public void init() {
        setSize(480, 800);
        background = MenuRes.buttonAtlas.findRegion("di");
        noPayText = MenuRes.buttonAtlas.findRegion("wufazhifu");

        // Built only on the first init, so repeated init calls keep the same button and listener,
        // and the position is fixed at that first call.
        if (weixinButton == null) {
            weixinButton = new ImageButton(new TextureRegionDrawable(MenuRes.buttonAtlas.findRegion("weixinzhifu", 0)), new TextureRegionDrawable(MenuRes.buttonAtlas.findRegion("weixinzhifu", 1)));
            weixinButton.addListener(new WeChatPayListener(this));
            // With both methods on, the buttons sit side by side around x 240 with a 40 pixel gap,
            // one ending at 220 and the other starting at 260; with only one on, it is centred on
            // 240.
            if (JalneTorGame.openWeixin > 0 && JalneTorGame.openZhifubao > 0)
                weixinButton.setPosition(220 - weixinButton.getWidth(), 340);
            else
                weixinButton.setPosition(240 - weixinButton.getWidth() / 2, 340);
        }

        if (zhifubaoButton == null) {
            zhifubaoButton = new ImageButton(new TextureRegionDrawable(MenuRes.buttonAtlas.findRegion("zhifubaozhifu", 0)), new TextureRegionDrawable(MenuRes.buttonAtlas.findRegion("zhifubaozhifu", 1)));
            zhifubaoButton.addListener(new AliPayListener(this));

            if (JalneTorGame.openWeixin > 0 && JalneTorGame.openZhifubao > 0)
                zhifubaoButton.setPosition(260, 340);
            else
                zhifubaoButton.setPosition(240 - zhifubaoButton.getWidth() / 2, 340);
        }

        if (closeButton == null) {
            closeButton = new IconButton(MenuRes.buttonAtlas.findRegion("close"));
            closeButton.setAction(SoundEffect.sound_ui_close, new PaymentCloseTask(this));
        }
        // Reset on every init, unlike the pay buttons.
        closeButton.setPosition(389, 498);

        // Adding an actor that is already in this group moves it instead of duplicating it, so
        // init can run again safely.
        addActor(closeButton);
        if (JalneTorGame.openWeixin > 0) {
            addActor(weixinButton);
        }

        if (JalneTorGame.openZhifubao > 0) {
            addActor(zhifubaoButton);
        }
    }

    public void onClose() {

    }

    @Override
    public void dispose() {

    }

    @Override
    public void draw(Batch g, float delta) {

        g.setColor(1, 1, 1, 1);
        // The full-screen background is drawn only when panel 56 is current or GAME_state is 2;
        // the frame and text are drawn every time.
        if (MainScreen.currentPanelId == 56 || JalneTorGame.GAME_state == 2)
            g.draw(background, 0, 0, 480, 800);

        MenuRes.drawFrameOne(g, getX() + 40, getY() + 310, 400, 240);
        // Centres noPayText on x 240; for odd widths the integer division drops half a pixel.
        g.draw(noPayText, 240 - (noPayText.getRegionWidth() / 2), 400);

        // Children are drawn after the frame, so the buttons appear on top of it.
        super.draw(g, delta);
    }

}
