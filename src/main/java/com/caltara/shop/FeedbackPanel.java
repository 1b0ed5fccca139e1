/*
 * Feedback screen with a scrolling list of messages, a tappable input box and a send button. The
 * list comes from the shared GameData.dataliuyan array. Typed text arrives through setInputText,
 * and send appends it as a new entry. Every list change goes through refreshList, which rebuilds
 * one MessageItem per entry, re-attaches the scroll pane and starts a countdown. act uses that
 * countdown to scroll to the bottom a few frames later. build must run before act or draw, because
 * it creates the pane, frames and buttons they use.
 */
package com.caltara.shop;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;
import com.message.IconButton;
import com.message.DialogHelper.ToastUtil;
import com.jalnetor.game.bean.DataLiuYan;
import com.jalnetor.game.bean.GameData;
import com.caltara.assets.MenuRes;
import com.caltara.menu.MainScreen;
import app.audio.SoundEffect;
import app.font.FontRenderer;

public class FeedbackPanel extends Group implements Disposable {
    /**
     * setInputText truncates with the literal 100 instead of reading this field, so change both
     * together.
     */
    final int maxLength = 100;
    final int previewLength = 13;
    /**
     * Set by refreshList and cleared by act once the pane has been scrolled to the bottom.
     */
    private boolean needsScroll = false;
    /**
     * Counted down once per act call while needsScroll is set; refreshList starts it at 10.
     */
    int scrollDelay = 0;
    String inputText = "";
    TextureRegion background;
    ScrollPane scrollPane;
    Table contentTable;
    private IconButton closeButton;
    private NinePatch titleFrame;
    private TextureRegion titleImage;
    private NinePatch messageFrame;
    private NinePatch inputFrame;
    private ImageButton sendButton;
    private Image inputBox;

    /**
     * Detaches the pane from its parent as well as clearing it, so the caller has to add the pane
     * back; refreshList does this after calling here.
     */
    private void setContent(Actor actor, boolean immediate) {
        this.scrollPane.clearChildren();
        this.scrollPane.remove();
        // Only an immediate swap resets the scroll to the top-left. refreshList passes false and
        // leaves the final scroll position to act.
        if (immediate) {
            this.scrollPane.setScrollPercentY(0.0F);
            this.scrollPane.setScrollPercentX(0.0F);
            this.scrollPane.updateVisualScroll();
        }

        this.scrollPane.setWidget(actor);
    }

    /**
     * Text longer than 100 characters keeps only its first 100; for example, a 130-character entry
     * is stored as characters 0 to 99. A null text would fail at length().
     */
    final void setInputText(String text) {
        if (text.length() > 100) {
            text = text.substring(0, 100);
        }

        this.inputText = text;
    }

    private void addMessage(String text) {
        DataLiuYan msg = new DataLiuYan();
        msg.type = 0;
        // Prefixes the text with inline markup, and the second marker carries the text's length.
        // For example, "hello" becomes "*(0,2)我:*(1,5)hello".
        msg.context = "*(0,2)我:*(1," + text.length() + ")" + text;
        GameData.dataliuyan.add(msg);
        this.refreshList();
    }

    /**
     * Rebuilds every row from scratch, so the cost grows with the number of stored messages. It
     * calls refreshList's own layout before the pane takes the table.
     */
    private void refreshList() {
        this.contentTable.clear();
        // The pane is re-added at the end of this method, after the table is set and the pane is
        // repositioned.
        this.scrollPane.remove();

        for (int i = 0; i < GameData.dataliuyan.size; ++i) {
            MessageItem item = new MessageItem(this);
            item.setMessage(GameData.dataliuyan.get(i), false);
            this.contentTable.add(item);
            this.contentTable.row();
        }

        // The trailing row() plus top() and left() pin the rows to the table's top-left corner.
        this.contentTable.row();
        this.contentTable.top();
        this.contentTable.left();
        this.contentTable.layout();
        this.setContent(this.contentTable, false);
        this.scrollPane.setPosition(50.0F, 320.0F);
        this.addActor(this.scrollPane);
        this.needsScroll = true;
        // act decrements with a post-decrement and compares the old value. Starting at 10, the
        // checks see 10 down to 0 (11 calls that fail), and the 12th act call sees -1 and scrolls.
        this.scrollDelay = 10;
    }

    private void clearMessages() {
        GameData.dataliuyan.clear();
    }

    public void onShow() {
    }

    public void act(float delta) {
        super.act(delta);
        // Scroll percent 1 moves the pane to its bottom, where the newest entry sits.
        if (this.needsScroll && this.scrollDelay-- < 0) {
            this.needsScroll = false;
            this.scrollPane.setScrollPercentY(1.0F);
        }

    }

    /**
     * Frames and regions are reloaded on every call, while the pane, buttons and input box are
     * created only once and reused afterwards.
     */
    public void build() {
        if (this.scrollPane == null) {
            this.scrollPane = new ScrollPane(null, MenuRes.uiSkin);
        }

        this.setSize(480.0F, 800.0F);
        this.background = MenuRes.buttonAtlas.findRegion("di");
        this.titleFrame = new NinePatch(MenuRes.uiAtlas.findRegion("biaotikuang"), 15, 15, 20, 20);
        this.titleImage = MenuRes.uiAtlas.findRegion("biaoti_liuyan");
        this.messageFrame = new NinePatch(MenuRes.uiAtlas.findRegion("liuyankuang", 0), 30, 30, 30, 30);
        this.inputFrame = new NinePatch(MenuRes.uiAtlas.findRegion("liuyankuang", 1), 20, 20, 20, 20);
        if (this.closeButton == null) {
            this.closeButton = new IconButton(MenuRes.buttonAtlas.findRegion("close"));
            // The close action switches to panel 37, the same id that draw checks before painting
            // the full-screen background.
            this.closeButton.setAction(SoundEffect.sound_ui_close, new OpenFeedbackTask(this));
        }

        if (this.sendButton == null) {
            this.sendButton = new ImageButton(new TextureRegionDrawable(MenuRes.buttonAtlas.findRegion("fasong", 0)), new TextureRegionDrawable(MenuRes.buttonAtlas.findRegion("fasong", 1)));
            this.sendButton.addListener(new FeedbackSendListener(this));
        }

        if (this.inputBox == null) {
            this.inputBox = new Image(this.inputFrame);
            this.inputBox.addListener(new FeedbackInputListener(this));
        }

        // Every build empties the shared message array, so an earlier history is lost before the
        // list is rebuilt.
        this.clearMessages();
        // refreshList adds the pane again, and the lines below then set its final size and re-add
        // it.
        this.removeActor(this.scrollPane);
        this.contentTable = new Table(MenuRes.uiSkin);
        this.refreshList();
        this.scrollPane.setSize(380.0F, 267.0F);
        this.scrollPane.setPosition(50.0F, 320.0F);
        this.addActor(this.scrollPane);
        this.closeButton.setPosition(409.0F, 618.0F);
        this.addActor(this.closeButton);
        this.sendButton.setPosition(330.0F, 240.0F);
        this.addActor(this.sendButton);
        this.inputBox.setSize(250.0F, 42.0F);
        this.inputBox.setPosition(50.0F, 240.0F);
        this.addActor(this.inputBox);
    }

    /**
     * Appends the current text even if it is empty, then clears the input. The toast always shows,
     * whatever happens to the entry afterwards.
     */
    public void send() {
        this.addMessage(this.inputText);
        this.inputText = "";
        ToastUtil.show("您的问题已经反馈成功，我们将尽快处理，届时将有客服专员对您的问题进行回复，请耐心等待。");
    }

    public void refresh() {
        this.refreshList();
    }

    public void dispose() {
    }

    /**
     * Order matters: frames are drawn before super.draw so the child actors appear above them. The
     * input text is drawn last, on top of the input box.
     */
    public void draw(Batch batch, float parentAlpha) {
        batch.setColor(1.0F, 1.0F, 1.0F, 1.0F);
        // The full-screen background is painted only while panel 37 is current.
        if (MainScreen.currentPanelId == 37) {
            batch.draw(this.background, 0.0F, 0.0F, 480.0F, 800.0F);
        }

        MenuRes.drawFrameOne(batch, this.getX() + 20.0F, this.getY() + 200.0F, 440.0F, 470.0F);
        this.titleFrame.draw(batch, this.getX() + this.getWidth() / 2.0F - 60.0F, this.getY() + 670.0F - 46.0F + 15.0F, 120.0F, 44.0F);
        batch.draw(this.titleImage, this.getX() + this.getWidth() / 2.0F - (float) (this.titleImage.getRegionWidth() / 2), this.getY() + 670.0F - 41.0F + 15.0F);
        this.messageFrame.draw(batch, 40.0F + this.getX(), this.getY() + 300.0F, 400.0F, 310.0F);
        super.draw(batch, parentAlpha);
        FontRenderer.setFontColor(178.0F, 251.0F, 255.0F, 255.0F);
        // Placeholder, preview and full text are all centred across 250 units, the same width as
        // the input box, with the baseline 29 units above the box's bottom.
        if (this.inputText.equals("")) {
            FontRenderer.drawMultiLineAligned(batch, "点击请输入", this.getX() + this.inputBox.getX(), this.getY() + this.inputBox.getY() + 29.0F, 250.0F, Align.center);
        } else if (this.inputText.length() > 12) {
            String showText = this.inputText.subSequence(0, 12) + "...";
            FontRenderer.drawMultiLineAligned(batch, showText, this.getX() + this.inputBox.getX(), this.getY() + this.inputBox.getY() + 29.0F, 250.0F, Align.center);
        } else {
            FontRenderer.drawMultiLineAligned(batch, this.inputText, this.getX() + this.inputBox.getX(), this.getY() + this.inputBox.getY() + 29.0F, 250.0F, Align.center);
        }

    }
}
