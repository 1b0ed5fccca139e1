package com.caltara.shop;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;
import com.message.DialogHelper.ToastUtil;
import com.jalnetor.main.JalneTorGame;
import com.caltara.assets.MenuRes;
import com.caltara.menu.MainScreen;
import app.font.FontRenderer;
import app.util.TextUtil;

/**
 * Notice panel that shows a scrollable list of TipBlock entries above a button that calls
 * switchPanel(44, 0). build creates the scroll pane and the content table once and adds them to
 * the panel. setNoticeText, setNoticeItems and showDefaultNotice all replace the pane's widget, so
 * they need build to have run first. Whenever more than one entry is built, JalneTorGame.isNew is
 * set.
 */
public class NoticePanel extends Group implements Disposable {
    TextureRegion placeholderRegion;
    private NinePatch titleFrame;
    private TextureRegion titleRegion;
    private ImageButton noticeButton;

    TextureRegion backgroundRegion;                                  //背景

    /**
     * Rebuilt by each call that sets the notice content.
     */
    private TipBlock[] noticeItems;
    private ScrollPane scrollPane;
    private Table contentTable;
    private String noticeText = "aaaaaaaaaaaa";
    private final String emptyNoticeText = "服务器暂无公告内容";

    public NoticePanel() {
    }

    /**
     * Scrolls to the top-left and installs the empty content table, so a rebuild starts from a
     * blank list.
     */
    private void resetScrollPane() {
        contentTable.clear();
        scrollPane.clearChildren();
        scrollPane.setScrollPercentY(0);
        scrollPane.setScrollPercentX(0);
        scrollPane.updateVisualScroll();
        scrollPane.setWidget(contentTable);
        scrollPane.setSize(400, 500);
        scrollPane.setPosition(40, 100);
        // libGDX moves an actor that already has a parent, so calling this again does not
        // duplicate the pane.
        addActor(scrollPane);
    }

    private void buildNoticeList() {
        // The text is cut wherever the token "next" appears, and each piece becomes one entry.
        String[] items = TextUtil.tokenize(noticeText, "next");
        noticeItems = new TipBlock[items.length];
        for (int i = 0; i < items.length; i++) {
            // The boolean passed to TipBlock is true for every entry except the last.
            if (i != items.length - 1) {
                noticeItems[i] = new TipBlock(this, items[i], true);           //每部分填充至表格
            } else {
                noticeItems[i] = new TipBlock(this, items[i], false);
            }
        }
        // A new table replaces the content on each call, and each entry takes its own row.
        Table content = new Table(MenuRes.uiSkin);
        for (int i = 0; i < noticeItems.length; i++) {
            content.add(noticeItems[i]);
            content.row();
        }
        content.top();
        content.left();
        content.layout();
        scrollPane.clearChildren();
        scrollPane.setWidget(content);
        // A single entry, such as the empty-notice text, leaves isNew unchanged.
        if (items.length > 1) {
            JalneTorGame.isNew = true;
        }
    }

    public void onShow() {
    }

    public void setNoticeText(String text) {
        this.noticeText = text;                                //推送文字显示
        buildNoticeList();

    }

    /**
     * Expects the text array to have at least as many elements as titles, because it is indexed by
     * the title count.
     */
    public void setNoticeItems(String[] titles, String[] text) {//设置文本列表
        noticeItems = new TipBlock[titles.length];
        for (int i = 0; i < titles.length; i++) {
            noticeItems[i] = new TipBlock(this, titles[i], text[i]);
        }
        Table content = new Table(MenuRes.uiSkin);
        for (int i = 0; i < noticeItems.length; i++) {
            content.add(noticeItems[i]);
            content.row();
        }
        content.top();
        content.left();
        content.layout();
        scrollPane.clearChildren();
        scrollPane.setWidget(content);
        if (titles.length > 1) {
            JalneTorGame.isNew = true;
        }
    }

    public void build() {
        setSize(480f, 800f);
        // The pane and the table are created only on the first build, so notice content set after
        // that survives a later build until resetScrollPane clears it.
        if (scrollPane == null) {
            scrollPane = new ScrollPane(null, MenuRes.uiSkin);
            contentTable = new Table(MenuRes.uiSkin);
        }
        backgroundRegion = MenuRes.buttonAtlas.findRegion("di");
        titleFrame = new NinePatch(MenuRes.uiAtlas.findRegion("biaotikuang"), 15, 15, 20, 20);
        titleRegion = MenuRes.uiAtlas.findRegion("biaoti_gonggao");
        if (noticeButton == null) {
            noticeButton = new ImageButton(
                    new TextureRegionDrawable(MenuRes.buttonAtlas.findRegion("gonggaoButton", 0)),
                    new TextureRegionDrawable(MenuRes.buttonAtlas.findRegion("gonggaoButton", 1)));
            noticeButton.addListener(new NoticeButtonListener(this));
        }

        resetScrollPane();
        // The button is centered horizontally, 30 px above the panel's bottom.
        noticeButton.setPosition(getWidth() / 2 - noticeButton.getWidth() / 2, 30);
        addActor(noticeButton);

    }


    public void restoreArchiveIfCorrupt() {
        // Nothing is requested or checked while JalneTorGame.isNetwork is false.
        if (JalneTorGame.isNetwork) {
            JalneTorGame.statisticsService.onNoticeInfo(1, 1);
            // A value of 0 triggers the restore toast once, and setting it to 1 keeps the toast
            // from repeating on later calls.
            if (JalneTorGame.rawDataVo.getOldOrNew() == 0) {//如果存档异常，弹出提示
                ToastUtil.show("请注意！存档数据异常，恢复为上次有效存档。");
                JalneTorGame.rawDataVo.setOldOrNew(1);
            }
        }
    }
    public void showDefaultNotice() {
        setNoticeText(emptyNoticeText);
    }

    @Override
    public void dispose() {
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
        // The full-screen background is drawn at the origin only while the current panel id is 44.
        if (MainScreen.currentPanelId == 44) {
            batch.draw(backgroundRegion, 0, 0, 480, 800);
        }
        FontRenderer.setFontColor(255,255,255,255);
        MenuRes.drawFrameOne(batch, getX() + 20, getY() + 50, 440, 590);

        // The frame, title box and icon are drawn before the children, so the list and the button
        // appear on top.
        titleFrame.draw(batch, getX() + getWidth() / 2 - 80, getY() + 685 - 46 - 30, 160, 44);
        batch.draw(titleRegion, getX() + getWidth() / 2 - titleRegion.getRegionWidth() / 2, getY() + 685 - 40 - 30);//公告图标
        super.draw(batch, parentAlpha);

    }
}
