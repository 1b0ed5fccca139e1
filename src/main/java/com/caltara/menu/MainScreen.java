/*
 * Runs the menu. It owns one Group per panel id, swaps whole screens (a content panel plus its
 * bottom bar, sliding in) under the top bar, and stacks pop-ups above them. openPanelIds tracks
 * what is open, with screens at the front and pop-ups at the back, and currentPanelId always
 * follows the last entry. enter resets the stage, input and panel list, then opens the screen for
 * its sub index. Each open or close runs that panel's own refresh hook, chosen by id in a switch.
 */
package com.caltara.menu;

import java.text.SimpleDateFormat;
import java.util.Date;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;
import com.game.particle.EffManager;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.game.tutorial.TutorialOverlay;
import com.jalnetor.main.JalneTorGame;
import com.caltara.assets.GameAssets;
import com.caltara.shop.*;

/**
 * 菜单主屏幕 (screen 1)
 * The menu counterpart of GameScreen. Every menu panel is a Group with a fixed id (0 to 60) and is
 * drawn on the game stage. A screen is a pair of panels, content and bottom bar, under the top bar
 * (id 0): home (1, 2) while lastPanelId is -1, hangar (3, 4), achievements (6, 7), boss (11, 12),
 * level map (13, 14), ranking (15, 16), activities (25, 26), activity page (27, 28), challenge
 * (29, 30), activity ranking (32, 33), treasure (34, 41), feedback (35, 36), hero league (42, 43).
 * Every other id is a pop-up opened on top by showPanel and closed by switchPanel(id, -1).
 */
public class MainScreen implements Screen {
	public static MainScreen instance;
	/** Id of the top-most open panel; a pop-up paints its dimmer only while it is current. */
	public static int currentPanelId = -1;
	/** Content id of the current screen, -1 for home. */
	public static int lastPanelId = -1;
	/** A purchase dialog was closed without buying. */
	public static boolean hasPendingReward;
	/** My rank, the top list and the history ranks must be fetched again; cleared by the answers. */
	public static boolean flagSummonReady = true, flagRankReady = true, flagMailReady = true;
	public static boolean canEnterHall = true;
	/** Set when a notice of type 9 closes the notice panel. */
	public boolean paused;
	/** Every open panel id: screens first, then pop-ups in opening order. */
	public Array<Integer> openPanelIds = new Array<Integer>();

	/** Bottom bar of each screen, by content id. */
	private static final int[][] SCREENS = { { 1, 2 }, { 3, 4 }, { 6, 7 }, { 11, 12 }, { 13, 14 }, { 15, 16 },
			{ 25, 26 }, { 27, 28 }, { 29, 30 }, { 32, 33 }, { 34, 41 }, { 35, 36 }, { 42, 43 } };
	/** Screen opened by setGameSCREEN(1, sub), by sub: home, level map, -, tournament page, challenge, boss, hangar. */
	private static final int[] SUB_SCREENS = { -1, 13, -1, 27, 29, 11, 3 };

	/**
	 * Indexed by panel id; every method below picks its panel from the id alone.
	 */
	private final Group[] panels = new Group[61];
	private GestureDetector planeGestures, bossGestures;

	public TopBarPanel homePanel;
	public BackgroundPanel backgroundPanel;
	public MainMenuPanel mainMenuPanel;
	public PlaneShowcase planePanel;
	public BottomMenu bottomMenu;
	public SettingsPanel settingsPanel;
	public AchievementPanel achievementPanel;
	public GroundLightPanel groundLightPanel;
	public BuyStaminaDialog buyStaminaDialog;
	public GoldShopPanel goldShopPanel;
	public ZuanshiMenu zuanshiMenu;
	public BossSelectPanel bossSelectPanel;
	public BattleBottomPanel battleBottomPanel;
	public LevelMapGroup levelMapGroup;
	public BoxPanel boxPanel;
	public RankingPanel rankingPanel;
	public BattleFooter battleFooter;
	public BagPanel bagPanel;
	public BackpackPanel backpackPanel;
	public HelpPanel helpPanel;
	public AboutPanel aboutPanel;
	public PlaneUpgradePanel planeUpgradePanel;
	public ItemInfoPanel2 itemInfoPanel2;
	public LevelPreview levelPanel;
	public ActivityListPanel activityListPanel;
	public PulsingBanner pulsingBanner;
	public RewardItemPanel rewardItemPanel;
	public BattleStartPanel battleStartPanel;
	public ChallengeDialog challengeDialog;
	public GuideBanner guideBanner;
	public ChallengeInfoPanel challengeInfoPanel;
	public RankPanel rankPanel;
	public PulsingBannerGroup pulsingBannerGroup;
	public TreasurePanel treasurePanel;
	public GiftRedeemPanel giftRedeemPanel;
	public AnimatedBanner animatedBanner;
	public FeedbackPanel feedbackPanel;
	public SignInPanel signInPanel;
	public VipDialog vipDialog;
	public VipSignInPanel vipSignInPanel;
	public GuidePanel guidePanel;
	public InvitePanel2 invitePanel2;
	public TutorialPanel tutorialPanel;
	public NoticePanel noticePanel;
	public AwardDialog awardDialog;
	public GiftPanel giftPanel;
	public ItemInfoPanel itemInfoPanel;
	public AchievementPanel2 achievementPanel2;
	public InvitePanel invitePanel;
	public InviteDialog inviteDialog;
	public PlaneUnlockDialog planeUnlockDialog;
	public PurchaseDialog purchaseDialog;
	public VipRewardPanel vipRewardPanel;
	public SuperGiftDialog superGiftDialog;
	public EquipPanel equipPanel;
	public PaymentDialog paymentDialog;
	public PaymentPanel paymentPanel;
	public TryOnDialog tryOnDialog;
	public LootPopup lootPopup;
	public GiftPackDialog giftPackDialog;
	/** The menu tutorial overlay. */
	public TutorialOverlay tutorialOverlay;

	public MainScreen() {
		instance = this;
		panels[0] = homePanel = new TopBarPanel();
		panels[1] = backgroundPanel = new BackgroundPanel();
		panels[2] = mainMenuPanel = new MainMenuPanel();
		panels[3] = planePanel = new PlaneShowcase();
		panels[4] = bottomMenu = new BottomMenu();
		panels[5] = settingsPanel = new SettingsPanel();
		panels[6] = achievementPanel = new AchievementPanel();
		panels[7] = groundLightPanel = new GroundLightPanel();
		panels[8] = buyStaminaDialog = new BuyStaminaDialog();
		panels[9] = goldShopPanel = new GoldShopPanel();
		panels[10] = zuanshiMenu = new ZuanshiMenu();
		panels[11] = bossSelectPanel = new BossSelectPanel();
		panels[12] = battleBottomPanel = new BattleBottomPanel();
		panels[13] = levelMapGroup = new LevelMapGroup();
		panels[14] = boxPanel = new BoxPanel();
		panels[15] = rankingPanel = new RankingPanel();
		panels[16] = battleFooter = new BattleFooter();
		panels[17] = bagPanel = new BagPanel();
		panels[18] = backpackPanel = new BackpackPanel();
		panels[19] = helpPanel = new HelpPanel();
		panels[20] = aboutPanel = new AboutPanel();
		panels[22] = planeUpgradePanel = new PlaneUpgradePanel();
		panels[23] = itemInfoPanel2 = new ItemInfoPanel2();
		panels[24] = levelPanel = new LevelPreview();
		panels[25] = activityListPanel = new ActivityListPanel();
		panels[26] = pulsingBanner = new PulsingBanner();
		panels[27] = rewardItemPanel = new RewardItemPanel();
		panels[28] = battleStartPanel = new BattleStartPanel();
		panels[29] = challengeDialog = new ChallengeDialog();
		panels[30] = guideBanner = new GuideBanner();
		panels[31] = challengeInfoPanel = new ChallengeInfoPanel();
		panels[32] = rankPanel = new RankPanel();
		panels[33] = pulsingBannerGroup = new PulsingBannerGroup();
		panels[34] = treasurePanel = new TreasurePanel();
		panels[35] = giftRedeemPanel = new GiftRedeemPanel();
		panels[36] = animatedBanner = new AnimatedBanner();
		panels[37] = feedbackPanel = new FeedbackPanel();
		panels[38] = signInPanel = new SignInPanel();
		panels[39] = vipDialog = new VipDialog();
		panels[40] = vipSignInPanel = new VipSignInPanel();
		panels[41] = guidePanel = new GuidePanel();
		panels[42] = invitePanel2 = new InvitePanel2();
		panels[43] = tutorialPanel = new TutorialPanel();
		panels[44] = noticePanel = new NoticePanel();
		panels[45] = awardDialog = new AwardDialog();
		panels[46] = giftPanel = new GiftPanel();
		panels[47] = itemInfoPanel = new ItemInfoPanel();
		panels[48] = achievementPanel2 = new AchievementPanel2();
		panels[49] = invitePanel = new InvitePanel();
		panels[50] = inviteDialog = new InviteDialog();
		panels[51] = planeUnlockDialog = new PlaneUnlockDialog();
		panels[52] = purchaseDialog = new PurchaseDialog();
		panels[53] = vipRewardPanel = new VipRewardPanel();
		panels[54] = superGiftDialog = new SuperGiftDialog();
		panels[55] = equipPanel = new EquipPanel();
		panels[56] = paymentDialog = new PaymentDialog();
		panels[57] = paymentPanel = new PaymentPanel();
		panels[58] = tryOnDialog = new TryOnDialog();
		panels[59] = lootPopup = new LootPopup();
		panels[60] = giftPackDialog = new GiftPackDialog();
		tutorialOverlay = TutorialOverlay.getInstance();
		// The plane showcase and boss panels double as gesture listeners; the detectors are made
		// once here and reused on every enter.
		planeGestures = new GestureDetector(planePanel);
		bossGestures = new GestureDetector(bossSelectPanel);
	}

	/**
	 * Lays out every panel from the menu assets; MenuRes.loadAllAssets must have run. Each panel's
	 * own build step creates its widgets only once, so this runs again on every menu load.
	 */
	public void init() {
		EffManager.setHashMapEff(GameAssets.effectMap);
		homePanel.build();
		homePanel.layoutButtons();
		mainMenuPanel.init();
		planePanel.initPlaneEffects();
		planePanel.initPanel();
		bottomMenu.build();
		settingsPanel.buildUi();
		achievementPanel.initUi();
		groundLightPanel.initUi();
		buyStaminaDialog.buildLayout();
		goldShopPanel.buildUi();
		zuanshiMenu.build();
		bossSelectPanel.init();
		battleBottomPanel.init();
		levelMapGroup.initAssets();
		boxPanel.build();
		rankingPanel.buildLayout();
		battleFooter.buildLayout();
		bagPanel.init();
		backpackPanel.initUi();
		helpPanel.build();
		aboutPanel.build();
		planeUpgradePanel.buildLayout();
		itemInfoPanel2.initLayout();
		levelPanel.initUi();
		activityListPanel.initLayout();
		pulsingBanner.initLayout();
		rewardItemPanel.initLayout();
		battleStartPanel.init();
		challengeDialog.buildLayout();
		guideBanner.buildLayout();
		challengeInfoPanel.buildUi();
		rankPanel.initLayout();
		pulsingBannerGroup.build();
		treasurePanel.resetAnimation();
		treasurePanel.initUi();
		giftRedeemPanel.build();
		animatedBanner.build();
		feedbackPanel.build();
		signInPanel.build();
		vipDialog.init();
		vipSignInPanel.init();
		guidePanel.buildUi();
		invitePanel2.buildUi();
		tutorialPanel.buildUi();
		noticePanel.build();
		awardDialog.load();
		giftPanel.build();
		itemInfoPanel.build();
		achievementPanel2.buildUi();
		invitePanel.build();
		inviteDialog.buildLayout();
		inviteDialog.addInputWidgets();
		planeUnlockDialog.sizeToScreen();
		purchaseDialog.setupPlatformBonus();
		vipRewardPanel.layout();
		superGiftDialog.resetLayout();
		equipPanel.buildUi();
		paymentDialog.init();
		paymentPanel.initLayout();
		tryOnDialog.buildLayout();
		lootPopup.initSize();
		giftPackDialog.resetLayout();
	}

	/**
	 * Puts the menu on the game stage and opens the screen that setGameSCREEN(1, sub) asks for. The
	 * first entry (sub 0) also runs the start-up jobs: the notices, and the daily and VIP sign-in
	 * once a day, with the tutorial overlay at its saved step.
	 */
	public void enter(int sub) {
		Stage stage = JalneTorGame.getGameStage();
		// Clearing the stage drops the previous actors, the panels among them, so the panel list
		// is emptied below to match.
		stage.clear();
		JalneTorGame.getGameInputMultiplexer().clear();
		// Processor order matters: BACK and ESCAPE are consumed before the stage sees them, and
		// the gesture detectors get only the events the stage did not handle.
		JalneTorGame.getGameInputMultiplexer().addProcessor(backKey);
		JalneTorGame.getGameInputMultiplexer().addProcessor(stage);
		JalneTorGame.getGameInputMultiplexer().addProcessor(planeGestures);
		JalneTorGame.getGameInputMultiplexer().addProcessor(bossGestures);
		Gdx.input.setInputProcessor(JalneTorGame.getGameInputMultiplexer());
		openPanelIds.clear();
		// With lastPanelId at -1 and home (1, 2) shown directly, openScreen below has something to
		// hide when it switches away; for sub 0 or 2 it asks for -1 and returns at once.
		lastPanelId = -1;
		showScreenPanel(1);
		showScreenPanel(2);
		// The top bar is added after the home panels, so it starts above them; openScreen moves it
		// to the front again on each switch.
		stage.addActor(homePanel);
		homePanel.onShown();
		// Example: sub 1 maps to 13, so home is hidden and the level map (13, 14) slides in; an
		// out-of-range sub stays on home.
		openScreen(sub >= 0 && sub < SUB_SCREENS.length ? SUB_SCREENS[sub] : -1);
		if (sub == 0) {
			// When the saved day string differs from today's, the VIP sign-in (40) opens and the
			// daily sign-in (38) on top of it.
			if (!formatNow().equals(GameData.riqi)) {
				showPanel(40);
				showPanel(38);
			}
			noticePanel.showDefaultNotice();
			noticePanel.restoreArchiveIfCorrupt();
			// The notice panel opens last of the pop-ups, so it is current and on top.
			showPanel(44);
			JalneTorGame.statisticsService.onCheckMyJiang();
			tutorialOverlay.showStep(TutorialOverlay.step);
		}
	}

	/**
	 * Takes panel id away. From the top bar (id 0) the whole screen changes to target (-1 is home);
	 * from any other panel a target above 0 opens that screen as well, and -1 or 0 only closes id.
	 */
	public void switchPanel(int id, int target) {
		// The top bar is never hidden here; only other ids are removed.
		if (id != 0) {
			hidePanel(id);
		}
		// Example: switchPanel(52, -1) only closes pop-up 52, switchPanel(5, 13) closes 5 and
		// opens the level map, and switchPanel(0, -1) goes home.
		if (id == 0 || target > 0) {
			openScreen(target);
		}
	}

	/**
	 * Opens pop-up id on top of everything and makes it the current panel.
	 */
	public void showPanel(int id) {
		Group panel = panels[id];
		// Removing before adding keeps each id once in the list and moves a re-opened pop-up to
		// the end, making it current.
		openPanelIds.removeValue(id, false);
		openPanelIds.add(id);
		currentPanelId = id;
		// Pending actions are cleared and the panel pinned at (0, 0), so a pop-up that still had a
		// move running opens at the origin.
		panel.clearActions();
		panel.setPosition(0, 0);
		// Adding again re-parents the panel to the end of the stage's children, drawing it over
		// everything opened before.
		JalneTorGame.getGameStage().addActor(panel);
		// The hook runs after the panel is on the stage; ids without a case open showing whatever
		// they already hold.
		switch (id) {
		case 5: settingsPanel.onShow(); break;
		case 8: buyStaminaDialog.onShow(); break;
		case 9: goldShopPanel.showPayOptions(); break;
		case 10: zuanshiMenu.show(); break;
		case 17: bagPanel.resetSelection(); bagPanel.rebuildList(); break;
		case 22: planeUpgradePanel.refreshData(); break;
		case 24: levelPanel.loadStage(); break;
		case 31: challengeInfoPanel.onShow(); break;
		case 37: feedbackPanel.refresh(); break;
		case 39: vipDialog.refreshVipState(); break;
		case 40: vipSignInPanel.refresh(); break;
		case 45: awardDialog.showFirstAward(); break;
		case 51: planeUnlockDialog.show(); break;
		case 52: purchaseDialog.buildUi(); break;
		case 53: vipRewardPanel.show(); break;
		case 54: superGiftDialog.buildView(); break;
		case 56: paymentDialog.onClose(); break;
		case 59: lootPopup.show(); break;
		case 60: giftPackDialog.show(); break;
		}
	}

	/** Opens pop-up id; the award list uses this name. */
	public void openScene(int id) {
		showPanel(id);
	}

	/** Today's date in the form GameData.riqi keeps, for the daily sign-in. */
	public String formatNow() {
		// A new formatter per call; the yyyy-MM-dd text is compared as a string with
		// GameData.riqi.
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
	}

	private void openScreen(int target) {
		// Asking for the current screen does nothing, which also makes -1 a no-op while home is
		// showing.
		if (target == lastPanelId) {
			return;
		}
		// The old screen comes from lastPanelId; -1 resolves to home (1, 2).
		int[] old = screenOf(lastPanelId);
		hidePanel(old[0]);
		hidePanel(old[1]);
		lastPanelId = target;
		int[] screen = screenOf(target);
		// A target that is no screen's content or bar id, such as 0 or 5, falls back to home and
		// records -1.
		if (screen == null) {
			lastPanelId = -1;
			screen = screenOf(-1);
		}
		showScreenPanel(screen[0]);
		showScreenPanel(screen[1]);
		// The top bar and then every open pop-up are brought above the new screen, the pop-ups in
		// list order so the last opened stays on top; screen ids and pop-ups already off the stage
		// are skipped.
		homePanel.toFront();
		for (int i = 0; i < openPanelIds.size; i++) {
			Group popup = panels[openPanelIds.get(i)];
			if (popup.getParent() != null && screenOf(openPanelIds.get(i)) == null) {
				popup.toFront();
			}
		}
	}

	/** The content and bar ids of the screen with content id (or bar id) id, -1 giving home. */
	private static int[] screenOf(int id) {
		for (int i = 0; i < SCREENS.length; i++) {
			// Matches either column, so a bar id finds its screen too; -1 matches row 0 only
			// through the index check.
			if (SCREENS[i][0] == id || SCREENS[i][1] == id || (id == -1 && i == 0)) {
				return SCREENS[i];
			}
		}
		// null tells callers that the id is a pop-up, not part of a screen.
		return null;
	}

	private void showScreenPanel(int id) {
		Group panel = panels[id];
		openPanelIds.removeValue(id, false);
		// Screens go to the front of the list, so peek still returns the newest pop-up while one
		// is open.
		openPanelIds.insert(0, id);
		currentPanelId = openPanelIds.peek();
		// Only screen ids reach this method (1, 2 and the pairs from screenOf), so screenOf never
		// returns null here.
		boolean bar = id == screenOf(id)[1];
		if (bar) // a bar takes touches on its buttons only: the content's own buttons reach down under it (the treasure boxes' lower row)
			panel.setTouchable(Touchable.childrenOnly);
		// A content panel shorter than the screen hangs from y 700, under the top bar: a 500-high
		// panel slides to y 200; full-height or unsized panels sit at 0, and bars always do.
		float y = bar || panel.getHeight() >= 800 || panel.getHeight() == 0 ? 0 : 700 - panel.getHeight();
		panel.clearActions();
		// Bars rise from just below the screen and content slides in from the right edge, both
		// over 0.2 s.
		panel.setPosition(bar ? 0 : 480, bar ? -panel.getHeight() : y);
		panel.addAction(Actions.moveTo(0, y, 0.2f));
		JalneTorGame.getGameStage().addActor(panel);
		switch (id) {
		case 1: backgroundPanel.onShow(); break;
		case 2: mainMenuPanel.slideIn(); break;
		// The hangar selects the saved plane before its show hooks run.
		case 3: planePanel.selectPlane(GameData.feijiID); planePanel.onShow(); planePanel.showBoxes(); break;
		case 4: bottomMenu.onShow(); break;
		case 6: achievementPanel.reload(); break;
		case 11: bossSelectPanel.refreshLockState(); break;
		case 12: battleBottomPanel.onClose(); break;
		case 13: levelMapGroup.reload(); levelMapGroup.updateScrollPane(); break;
		case 14: boxPanel.updateVisibility(); break;
		case 15: rankingPanel.reset(); break;
		case 16: battleFooter.reset(); break;
		case 25: activityListPanel.refreshAndReport(); break;
		case 27: rewardItemPanel.loadGoPic(); break;
		case 28: battleStartPanel.refresh(); break;
		case 29: challengeDialog.loadBonusCount(); challengeDialog.refreshList(); break;
		case 30: guideBanner.triggerGuideStep(); break;
		case 32: rankPanel.resetTab(); break;
		case 33: pulsingBannerGroup.onShown(); break;
		case 34: treasurePanel.checkNewbieGuide(); break;
		case 42: invitePanel2.logInviteEvent(); break;
		}
	}

	private void hidePanel(int id) {
		Group panel = panels[id];
		// removeValue runs first and drops the id from the list; the panel is also detached when
		// it is still on the stage though no longer listed, and the close hooks run only when one
		// of these applied.
		if (openPanelIds.removeValue(id, false) || panel.getParent() != null) {
			panel.remove();
			switch (id) {
			case 1: backgroundPanel.onHide(); break;
			case 8: buyStaminaDialog.onHide(); break;
			case 9: goldShopPanel.onDismiss(); break;
			case 11: bossSelectPanel.onClose(); break;
			}
		}
		// After any close, the current panel falls back to the last remaining id, or -1 when
		// nothing is open.
		currentPanelId = openPanelIds.size > 0 ? openPanelIds.peek() : -1;
	}

	/** BACK asks whether to leave the game (PurchaseDialog type 5). */
	private final InputAdapter backKey = new InputAdapter() {
		@Override
		public boolean keyDown(int keycode) {
			if (keycode != Keys.BACK && keycode != Keys.ESCAPE) {
				// Other keys return false so later processors receive them.
				return false;
			}
			// Repeated presses while the dialog (52) is current do nothing, yet are still
			// consumed.
			if (currentPanelId != 52) {
				PurchaseDialog.shopType = 5;
				showPanel(52);
			}
			return true;
		}
	};

	@Override
	public void render(float delta) {
		// Clears to black, then advances and draws the shared game stage that holds every panel.
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		JalneTorGame.getGameStage().act(delta);
		JalneTorGame.getGameStage().draw();
	}

	@Override
	public void resize(int width, int height) {
		// Only the stage's viewport follows the new window size.
		JalneTorGame.getGameStage().getViewport().update(width, height);
	}

	@Override
	public void show() {
	}

	@Override
	public void hide() {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
	}
}
