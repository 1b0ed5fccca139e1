/*
 * Draws one row of a ranking list as a scene2d group. For types 0, 1 and 2, the first constructor
 * reads the entry at rank from dataPaihang1, 2 or 3 and adds a plane icon button that runs
 * PlaneUnlockTask. The second constructor keeps a Data_historyRank instead and adds no button.
 * draw paints a leaderboard row from rankData for types 0 and 1, and a history card from
 * historyData for type 2. It returns before drawing anything when the record it needs is null, and
 * the current player's row, matched by uid, gets the highlight background and local name and VIP
 * data.
 */
package com.caltara.shop;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Disposable;
import com.message.IconButton;
import com.jalnetor.game.bean.DataPaihang;
import com.jalnetor.game.bean.Data_historyRank;
import com.jalnetor.game.bean.GameData;
import com.caltara.assets.MenuRes;
import app.audio.SoundEffect;
import app.font.FontRenderer;

public class RankItem extends Group implements Disposable
{
	/**
	 * Zero-based index into the chosen ranking list. Plus one, it is also appended to default
	 * nicknames.
	 */
	int rankIndex;


	int planeId;
	TextureRegion rowBackground;
	TextureRegion rowHighlight;
	TextureRegion rowBottomBg;
	TextureRegion flagRegion;
	TextureRegion frameRegion;
	TextureRegion topRankRegion;
	TextureRegion rankBadge;
	TextureRegion blankRegion;
	TextureRegion vipRegion;
	TextureRegion[] rankRegions;
	IconButton planeButton;
	
	DataPaihang rankData;
	Data_historyRank historyData;

	/**
	 * Types 0 and 1 select a leaderboard row and type 2 a history card, following the type checks
	 * in draw.
	 */
	int rankType;
	
	public RankItem( int rank, int type){
		this.rankIndex = rank;
		this.rankType= type;
		// rankData must be found for the type, because its feijiID is read right after this
		// switch.
		switch (rankType) {
		case 0:
			rankData = GameData.dataPaihang1.get(this.rankIndex);
			break;
		case 1:
			rankData = GameData.dataPaihang2.get(this.rankIndex);
			break;
		case 2:
			rankData = GameData.dataPaihang3.get(this.rankIndex);
			
			break;

		default:
			break;
		}
		this.planeId = rankData.feijiID;
		rowBackground = MenuRes.buttonAtlas.findRegion("paihangtiao", 0);
		rowHighlight = MenuRes.buttonAtlas.findRegion("paihangtiao", 1);
		rowBottomBg = MenuRes.rankingTexture;
		flagRegion = MenuRes.uiAtlas.findRegion("paihangqi");
		frameRegion = MenuRes.uiAtlas.findRegion("paihangkuang");
		topRankRegion = MenuRes.uiAtlas.findRegion("zuigaopaiming");
		rankBadge = MenuRes.uiAtlas.findRegion("duanwei");
		blankRegion = MenuRes.uiAtlas.findRegion("wu");
		vipRegion = MenuRes.uiAtlas.findRegion("vipjiaobiao");
		rankRegions = new TextureRegion[3];
		for (int i = 0; i < rankRegions.length; i++) {
			rankRegions[i] = MenuRes.uiAtlas.findRegion("rank",i);
		}
		
		// Types 0 and 1 take the row background's size. Type 2 takes the ranking texture plus 3
		// pixels, matching the 3-pixel offset draw uses for it.
		if(rankType<2){
		setSize(rowBackground.getRegionWidth(),rowBackground.getRegionHeight());
		}
		else
			setSize(rowBottomBg.getRegionWidth(), rowBottomBg.getRegionHeight()+3);

		// The plane icon is scaled to 0.8 and centred vertically on the row background at x 220. A
		// 100-pixel-tall icon gives an 80-pixel button.
		if(rankType <3){
		TextureRegion pic = MenuRes.uiAtlas.findRegion("feiji",planeId);
		planeButton = new IconButton( pic);
		planeButton.setAction(SoundEffect.s_button, new PlaneUnlockTask(this));
		planeButton.setPosition(getX()+220,getY()+ rowBackground.getRegionHeight()/2-pic.getRegionHeight()*0.8f/2);
		planeButton.setSize(pic.getRegionWidth()*0.8f,pic.getRegionHeight()*0.8f);
		addActor(planeButton);
		}

	}
	
	/**
	 * Builds type 2 history cards. planeId, rankData, vipRegion and planeButton stay unset, and
	 * the row regions come from uiAtlas rather than buttonAtlas.
	 */
	public RankItem(int i, int type, Data_historyRank historyRank) {
		this.rankIndex=i;
		this.rankType=type;
		this.historyData=historyRank;
		rowBackground = MenuRes.uiAtlas.findRegion("paihangtiao",0);
		rowHighlight = MenuRes.uiAtlas.findRegion("paihangtiao",1);
		rowBottomBg = MenuRes.rankingTexture;
		flagRegion = MenuRes.uiAtlas.findRegion("paihangqi");
		frameRegion = MenuRes.uiAtlas.findRegion("paihangkuang");
		topRankRegion = MenuRes.uiAtlas.findRegion("zuigaopaiming");
		rankBadge = MenuRes.uiAtlas.findRegion("duanwei");
		blankRegion = MenuRes.uiAtlas.findRegion("wu");
		rankRegions = new TextureRegion[3];
		for (int j = 0; j < rankRegions.length; j++) {
			rankRegions[j] = MenuRes.uiAtlas.findRegion("rank",j);
		}
		
		if(rankType<2){
		setSize(rowBackground.getRegionWidth(),rowBackground.getRegionHeight());
		}
		else
			setSize(rowBottomBg.getRegionWidth(), rowBottomBg.getRegionHeight()+3);
	}

	@Override
	public void dispose() {

	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// Returning here also skips super.draw, so no children are drawn either.
		if(rankData==null&&rankType<2)
			return;
		if(historyData==null&&rankType==2)
			return;
		
		batch.setColor(1, 1, 1, 1);
		if (rankType<2) {

			// The own row, matched by comparing the record's uid with GameData.uid, gets the
			// highlight background and dark brown text.
			if(rankData.getUid().equals(GameData.uid)){
				batch.draw(rowHighlight, getX(), getY());
			}else batch.draw(rowBackground, getX(), getY());

			if(rankData.getUid().equals(GameData.uid)){
				FontRenderer.setFontColor(71, 22, 0, 255);
			}else FontRenderer.setFontColor(255, 255, 255, 255);

			//----------------------排名--------------
			if(rankType == 1&&rankData.rankMax<4){
				if(rankData.rankMax==1){
					batch.draw(rankRegions[rankData.rankMax-1], getX()+20, getY()+5,rankRegions[rankData.rankMax-1].getRegionWidth()*0.6f,rankRegions[rankData.rankMax-1].getRegionHeight()*0.6f);
				}else batch.draw(rankRegions[rankData.rankMax-1], getX()+20, getY()+5);
			}else {
				// The digit count picks the font scale and height so longer numbers shrink. One
				// digit draws at scale 2.5 at y+46, rank 42 (two digits) at 2 at y+43, and six
				// digits at 1 at y+35. Ranks with more than six digits are not drawn.
				int length=(rankData.rankMax+"").length();
				switch(length){
				case 1:
					FontRenderer.drawScaledMultiLine(2.5f, batch, rankData.rankMax+"", getX()+40, getY()+46, 0f, Align.center);
					break;
				case 2:
					FontRenderer.drawScaledMultiLine(2f, batch, rankData.rankMax+"", getX()+40, getY()+43, 0f, Align.center);
					break;
				case 3:
					FontRenderer.drawScaledMultiLine(1.7f, batch, rankData.rankMax+"", getX()+40, getY()+40, 0f, Align.center);
					break;
				case 4:
					FontRenderer.drawScaledMultiLine(1.4f, batch, rankData.rankMax+"", getX()+40, getY()+37, 0f, Align.center);
					break;
				case 5:
					FontRenderer.drawScaledMultiLine(1.2f, batch, rankData.rankMax+"", getX()+40, getY()+36, 0f, Align.center);
					break;
				case 6:
					FontRenderer.drawScaledMultiLine(1f, batch, rankData.rankMax+"", getX()+40, getY()+35, 0f, Align.center);
					break;
				}
			}

			//-------------------昵称-----------------

			if (rankData.nickName != null) {
				// Other players' names are shown in red when their vipLv is non-zero. The default
				// name "玩家" gets rankIndex+1 appended, so index 4 shows as 玩家5.
				if(!rankData.getUid().equals(GameData.uid)){
					if(rankData.vipLv!=0)
						FontRenderer.setFontColor(255, 0, 0, 255);
					else FontRenderer.setFontColor(255, 255, 255, 255);
					if(rankData.nickName.equals("玩家"))
						FontRenderer.drawMultiLineAligned(batch, rankData.nickName+(rankIndex+1), getX() + 130, getY()+35,0f,Align.center);
					else FontRenderer.drawMultiLineAligned(batch, rankData.nickName, getX() + 130, getY()+35,0f,Align.center);
				}else{
					// The own row takes its name and VIP level from local GameData rather than
					// from the record.
					if(GameData.vipLv!=0)
						FontRenderer.setFontColor(255, 0, 0, 255);
					else FontRenderer.setFontColor(71, 22, 0, 255);
					FontRenderer.drawMultiLineAligned(batch, GameData.name, getX() + 130, getY()+35,0f,Align.center);
				}
			}
			
			// The VIP badge sits in the top-left corner, 2 pixels below the top edge of the row
			// background.
			if(!rankData.getUid().equals(GameData.uid)){
				if(rankData.vipLv!=0){
				  batch.draw(vipRegion,getX(),getY()+rowBackground.getRegionHeight()-vipRegion.getRegionHeight()-2);
				}
			}else {
				if(GameData.vipLv!=0){
					batch.draw(vipRegion,getX(),getY()+rowBackground.getRegionHeight()-vipRegion.getRegionHeight()-2);
				}
			}
			
			//------------------分数------------------
			if(rankData.getUid().equals(GameData.uid)){
				FontRenderer.setFontColor(71, 22, 0, 255);
			}else FontRenderer.setFontColor(255, 217, 0, 255);

			FontRenderer.drawMultiLineAligned(batch, "分数", getX()+getWidth()-50, getY()+47,0f,Align.right);
			FontRenderer.drawMultiLineAligned(batch, rankData.score+"", getX()+getWidth()-15, getY()+27,0f,Align.right);
			
		}else{
			// The history card draws the ranking texture raised 3 pixels, the frame and flag above
			// it, the activity id in green, and the first best-rank string at double scale.
			FontRenderer.setFontColor(0, 255, 0, 255);
			batch.draw(rowBottomBg, getX(), getY()+3);
			batch.draw(frameRegion, getX(), getY()+98);
			batch.draw(flagRegion, getX()+20, getY()+105);
			FontRenderer.drawMultiLineAligned(batch, historyData.getActivityId()+"", getX()+50, getY()+125,0f,Align.center);
			FontRenderer.drawScaledMultiLine(2, batch, historyData.score_bestRank[0], getX()+300, getY()+80, 0f, Align.left);
		}
		
				
		// Children, including the plane button, are drawn after the row so they appear on top.
		super.draw(batch, parentAlpha);
	}

	
}
