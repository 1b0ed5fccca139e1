/*
 * A 480×542 ranking panel showing a 50-row scroll list built from GameData.dataShijie, with the
 * player's own row inserted at their rank, plus two tab buttons. buildLayout creates the scroll
 * pane and buttons once and calls refreshList. The tab listeners change mode and call refreshList
 * again. Only the unselected tab is attached as a button, and draw paints the selected tab's
 * pressed image in its place.
 */
package com.caltara.shop;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;
import com.jalnetor.game.bean.GameData;
import com.caltara.assets.MenuRes;

public class RankingPanel extends Group implements Disposable {
	private NinePatch titleFrame;
	private TextureRegion titleImage;
	
	//Huds
	private TextureRegion worldSelectedIcon;
	private TextureRegion personalSelectedIcon;
	/**
	 * Only one of these two buttons is a child at a time; the tab listeners swap them.
	 */
	ImageButton worldButton,personalButton;
	ScrollPane scrollPane;
	/**
	 * Reset to 10000 at the start of each refreshList and stays there unless the loop finds a
	 * lower score.
	 */
	int playerRank = 10000;
	/**
	 * 0 selects the world tab and 1 the personal tab. draw reads it to choose which pressed image
	 * to show.
	 */
	public int mode;
	
	/**
	 * Detaches the pane and its old widget, optionally rewinds scrolling to the top-left, then
	 * installs the new widget. The caller must add the pane back.
	 */
	private void setScrollContent(Actor actor, boolean scrollToTop) {
		scrollPane.clearChildren();
		scrollPane.remove();

		if (scrollToTop) {
			scrollPane.setScrollPercentY(0f);
			scrollPane.setScrollPercentX(0f);
			scrollPane.updateVisualScroll();
		}

		scrollPane.setWidget(actor);
	}
	
	public void refreshList(){
		removeActor(scrollPane);
		
		Table table = new Table(MenuRes.uiSkin);
		
		playerRank = 10000;
		// The player's rank is the first index whose score is strictly below wujinNum. With scores
		// 900, 700, 500 and wujinNum 600 the rank is 2, and a tie ranks below the existing entry.
		for(int i=0;i<GameData.dataShijie.size;i++){
			if(GameData.wujinNum > GameData.dataShijie.get(i).num){
				playerRank = i;
				break;
			}
		}
		
		// entries below the player's own row are shifted down by one
		for(int i=0;i<50;i++){
			if(i<playerRank){
				table.add(new AchievementItem2(i,false,GameData.dataShijie.get(i)));
				table.row();
			}else if(i==playerRank){
				// The player's own row carries no data entry.
				table.add(new AchievementItem2(i,false,null));
				table.row();
			}else{
				// After the player's row, entry i-1 moves down to row i and is flagged true.
				table.add(new AchievementItem2(i,true,GameData.dataShijie.get(i-1)));
				table.row();
			}
			
		}
		table.row();
		
		table.top();
		table.left();

		table.layout();

		setScrollContent(table, true);
		scrollPane.setSize(420, 435);
		scrollPane.setPosition(32, 80);
		addActor(scrollPane);
	}
	
	public void reset() {

	}

	/**
	 * Must run before the first draw, since draw uses the frame and icons set here. Later calls
	 * reuse the pane and buttons but rebuild the title frame and the list.
	 */
	public void buildLayout() {
		setSize(480, 542);

		// Scroll pane
		if (scrollPane == null)
			scrollPane = new ScrollPane(null, MenuRes.uiSkin);

		if (worldButton == null) {
			worldButton = new ImageButton(
					new TextureRegionDrawable(MenuRes.buttonAtlas
							.findRegion("shijiepaihang", 0)),
					new TextureRegionDrawable(MenuRes.buttonAtlas
							.findRegion("shijiepaihang", 1)));
			worldButton.addListener(new WorldTabListener(this));
		}
		
		if (personalButton == null) {
			personalButton = new ImageButton(
					new TextureRegionDrawable(MenuRes.buttonAtlas
							.findRegion("gerenpaihang", 0)),
					new TextureRegionDrawable(MenuRes.buttonAtlas
							.findRegion("gerenpaihang", 1)));
			personalButton.addListener(new PersonalTabListener(this));
		}
		titleFrame = new NinePatch(MenuRes.uiAtlas.findRegion("biaotikuang"),
				15, 15, 20, 20);
		titleImage = MenuRes.uiAtlas.findRegion("biaoti_wujin");
		worldSelectedIcon = MenuRes.buttonAtlas.findRegion(
				"shijiepaihang", 1);
		personalSelectedIcon = MenuRes.buttonAtlas.findRegion(
				"gerenpaihang", 1);
		
		refreshList();
		
		worldButton.setPosition(90, 13);
		personalButton.setPosition(getWidth()-personalButton.getWidth()-90, 13);
		// mode starts at 0, so only the personal button is attached. The world tab appears through
		// its pressed image in draw.
		addActor(personalButton);		
	}

	@Override
	public void draw(Batch batch, float delta) {
		batch.setColor(1, 1, 1, 1);
		MenuRes.drawFrameTwo(batch, getX() + 7, getY(), 466, 542);
		titleFrame.draw(batch, getX() + getWidth() / 2f - 120 / 2,
				getY() + 557 - 44, 120, 44);
		batch.draw(titleImage,
				getX() + getWidth() / 2f - titleImage.getRegionWidth() / 2,
				getY() + 557 - 37);
		// The pressed image is drawn where the detached button sits, so the active tab looks held
		// down.
		if(mode == 0){
			batch.draw(worldSelectedIcon,
					getX() + 90,
					getY() + 13);
		}else{
			batch.draw(personalSelectedIcon,
					getX() + getWidth()-personalButton.getWidth()-90,
					getY() + 13);
		}
		
		
		super.draw(batch, delta);
	}

	@Override
	public void dispose() {

	}
}
