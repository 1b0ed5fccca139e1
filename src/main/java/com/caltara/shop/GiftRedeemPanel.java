/*
 * Gift-code panel that shows feedback images, a code box, a message button and a confirm button,
 * and applies the rewards returned for a redeemed code. The giftCode field is shared state: the
 * input listeners write it, GiftCodeSubmitTask reads it before sending, and draw renders it inside
 * the code box. grantRewards turns a reward string into inventory, counter and currency changes,
 * shows one summary toast and then saves the game. build must run before draw, which reads the
 * regions and buttons that build creates.
 */
package com.caltara.shop;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Disposable;
import com.message.IconButton;
import com.message.DialogHelper.ToastUtil;
import com.jalnetor.game.bean.DataBeibao;
import com.jalnetor.game.bean.GameData;
import com.caltara.assets.MenuRes;
import app.font.FontRenderer;
import app.prefs.SaveManager;
import app.util.TextUtil;

public class GiftRedeemPanel extends Group implements Disposable {
    private NinePatch titleFrame;
    private TextureRegion feedbackTitleRegion;
    private TextureRegion[] feedbackIconRegions;
    private TextureRegion exchangeTitleRegion;
    /**
     * Drawn over the message button while the local and server activity versions differ.
     */
    TextureRegion redDotRegion;
    
    private IconButton messageButton;
    private IconButton confirmButton;
    private Image codeInputBox;
    
    /**
     * Starts empty, which makes draw show the input prompt instead of a code.
     */
    String giftCode = "";
    private final int codeLength = 12;

    public GiftRedeemPanel() {
    }

    /**
     * 解析礼品信息
     */
    private int[][] parseRewards(String rawData) {
        // Rewards are separated by semicolons, and String.split drops trailing empty parts, so
        // "6,0,100;" yields a single reward.
        String[] parts = rawData.split(";");
        int[][] rewards = new int[parts.length][3];
        for (int i = 0; i < rewards.length; i++) {
            // Each reward has comma-separated fields for type, id and count; extra fields are
            // ignored. Example: "6,0,100;7,0,5" parses to {{6,0,100},{7,0,5}}.
            String[] fields = TextUtil.splitByDelimiter(parts[i].trim(), ",");
            for (int j = 0; j < 3; j++) {
                // A non-numeric field makes Integer.parseInt throw, which aborts the whole grant
                // before any reward is applied.
                rewards[i][j] = Integer.parseInt(fields[j].trim());
            }
        }
        return rewards;
    }

    public void onShow() {
    }


    /**
     * 礼包
     */
    public void grantRewards(String rawData) {
        int[][] rewards = parseRewards(rawData);
        String message = "恭喜您成功兑换:\n";
        for (int i = 0; i < rewards.length; i++) {
            switch (rewards[i][0]) {
                case 0:
                case 1:
                case 2:
                case 3: {
                    // Types 0 to 3 look up the item by type and id and mark it as owned; the count
                    // field is ignored and the message always says x1.
                    DataBeibao dataBeibao = GameData.getBeiBaoItemHas(rewards[i][0], rewards[i][1]);
                    if (!dataBeibao.yongyou) {
                        dataBeibao.yongyou = true;
                    }
                    message += dataBeibao.getItem().name + "x1";
                    break;
                }
                case 4:
                    // Only ids 0 and 1 change anything; any other id adds nothing to the message
                    // except the separator.
                    if (rewards[i][1] == 0) {
                        GameData.addhudunNum(rewards[i][2]);   //护盾
                        message += "护盾x" + rewards[i][2];
                    } else if (rewards[i][1] == 1) {
                        GameData.addbombNum(rewards[i][2]);    //核弹
                        message += "核弹x" + rewards[i][2];
                    }
                    break;
                case 5:
                    GameData.addjuanzhouNum(rewards[i][2]);    //寻宝卷
                    message += "寻宝卷x" + rewards[i][2];

                    break;
                case 6:
                    GameData.addJinBi(rewards[i][2]);      //金币
                    message += "金币x" + rewards[i][2];
                    break;
                case 7:
                    GameData.addZuanShi(rewards[i][2]);    //钻石
                    message += "钻石x" + rewards[i][2];
                    break;
                // Unknown types grant nothing but still receive a separator.
                default:
                    break;
            }
            // Example: "6,0,100;7,0,5" ends with the message lines 金币x100, then 钻石x5!, with ",\n"
            // between entries and "!" after the last.
            if (i == rewards.length - 1) {
                message += "!";
            } else {
                message += ",\n";
            }
        }
        ToastUtil.show(message);
        // Saving happens once, after every reward has been applied.
        SaveManager.instance.saveGame();
    }

    public void build() {
        setSize(480f, 542f);

        // Atlas regions are fetched again on every build, but the buttons and the code box are
        // created only once, so repeated builds do not add listeners twice.
        titleFrame = new NinePatch(MenuRes.uiAtlas.findRegion("biaotikuang"), 15, 15, 20, 20);
        feedbackTitleRegion = MenuRes.uiAtlas.findRegion("biaoti_fankui");
        exchangeTitleRegion = MenuRes.uiAtlas.findRegion("lipinduihuan");
        redDotRegion=MenuRes.buttonAtlas.findRegion("hongdian");
        feedbackIconRegions = new TextureRegion[6];
        for (int i = 0; i < feedbackIconRegions.length; i++) {
            feedbackIconRegions[i] = MenuRes.uiAtlas.findRegion("fankui", i);
        }

        if(messageButton==null){
            messageButton=new IconButton(MenuRes.buttonAtlas.findRegion("liuyan"));
            messageButton.setAction(new ActivityVersionSyncTask(this));
        }
        if(confirmButton==null){
            confirmButton=new IconButton(MenuRes.buttonAtlas.findRegion("queren"));
            confirmButton.setAction(new GiftCodeSubmitTask(this));
        }
        if(codeInputBox==null){
            codeInputBox=new Image(new NinePatch(MenuRes.uiAtlas.findRegion("srk"),18,18,25,25));
            codeInputBox.addListener(new GiftCodeInputListener(this));
        }
        // Child positions are local to the panel, while draw adds getX and getY to them for the
        // text and the red dot.
        messageButton.setPosition(320,185);
        confirmButton.setPosition(320,70);
        addActor(messageButton);
        addActor(confirmButton);
        codeInputBox.setSize(200,50);
        codeInputBox.setPosition(40,66);
        addActor(codeInputBox);
    }

    @Override
    public void dispose() {
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
        // Background art is drawn first so the title, icons and children appear above it.
        MenuRes.drawFrameTwo(batch, getX() + 7, getY(), 466, 565);
        titleFrame.draw(batch, getX() + getWidth() / 2 - 65, getY() + 557 + 23 - 44 - 14, 130, 44);
        batch.draw(feedbackTitleRegion, getX() + getWidth() / 2 - feedbackTitleRegion.getRegionWidth() / 2, getY() + 557 + 23 - 37 - 15);
        batch.draw(feedbackIconRegions[0], getX() + getWidth() / 2 - feedbackIconRegions[0].getRegionWidth() / 2, getY() + 370);

        batch.draw(feedbackIconRegions[1], getX() + 110, getY() + 310);
        batch.draw(feedbackIconRegions[4], getX() + 110, getY() + 280);
        batch.draw(feedbackIconRegions[5], getX() + 87, getY() + 250);

        batch.draw(feedbackIconRegions[2], getX() + 36, getY() + 185);
        batch.draw(exchangeTitleRegion, getX() + 40, getY() + 130);
        // Children are drawn before the code text and the red dot, so both stay on top of the box
        // and the button.
        super.draw(batch, parentAlpha);

        if (giftCode.equals("")) {
            // The text is centered across the box's 200 px width, 33 px above its bottom edge.
            FontRenderer.drawMultiLineAligned(batch, "请输入礼品码", getX() + codeInputBox.getX(), getY() + codeInputBox.getY() + 33, 200, Align.center);
        } else {
            FontRenderer.drawMultiLineAligned(batch, giftCode, getX() + codeInputBox.getX(), getY() + codeInputBox.getY() + 33, 200, Align.center);
        }
        if(GameData.activityVer!=GameData.serviceActivityVer){
            batch.draw(redDotRegion,getX()+messageButton.getX(),getY()+messageButton.getY()+25);
        }
    }
}
