/*
 * Every method returns void, so any answer arrives later by other means; only onOpenInput names
 * its callback, EditInputListener.
 */
package com.jalnetor.main;

/**
 * What the game asks of the platform: analytics (onEvent, onPurchase, onLevelMy), the text input
 * dialog (onOpenInput) and the requests to the game server (the other calls). The platform hands an
 * implementation to JalneTorGame at the start.
 */
public interface IStatisticsService {

	/** Receives the text of the input dialog opened by onOpenInput. */
	public interface EditInputListener {
		void input(String text);

		/**
		 * Called instead of input when the player dismisses the dialog.
		 */
		void canceled();
	}

	void onEvent(int id, String label);

	void onPurchase(int item, int count, float price);

	/** phase 0 a stage begins, 1 it is won, 2 it is lost; mode and level say which stage. */
	void onLevelMy(int phase, int mode, int level);

	/** inputType 1 text, 2 digits. */
	void onOpenInput(String title, String text, int maxLength, int inputType, EditInputListener listener);

	void onActivityVer(String channel, String apkVer);

	void onActivityInfo(int ver, String channel, String apkVer, String chaVer);

	void onActivityInfo_Go(int power, int activityId);

	void onHeroTeam(int id);

	void onCDK(String code);

	void onChangeName(String name);

	void onCreateJiang(int myId, int fid);

	void onGetJiang(int myId, int fid);

	/** The prizes of ended tournaments; any that come back open the prize dialog. */
	void onCheckMyJiang();

	void onHistoryRank();

	void onMyRank(int groupId);

	void onTopList(int groupId);

	void onNoticeInfo(int pageNo, int pageSize);

	void onSaveMessage(String text);

	/**
	 * userId is a boxed Long, so it may be passed as null.
	 */
	void onUpTel(String tel, Long userId);

	/**
	 * Its score, planeId, vipLv and name match the fields of a DataPaihang row.
	 */
	void onUploadScore(int score, int groupId, int activityId, int planeId, int vipLv, String name);
}
