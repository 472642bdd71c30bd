package com.seldafen.messagecenter;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.seldafen.common.CommonConstantDef;
import com.seldafen.messagecenter.bean.PushMessage;
import com.seldafen.messagecenter.db.MessagesDbAdapter;

/**
 * Each start intent runs on one worker thread, one at a time, so handleMessage may block without
 * touching the main thread.
 */
public abstract class IPushMsgService extends IntentService {

	private static final String TAG = IPushMsgService.class.getSimpleName();

	public IPushMsgService() {
		// Used as the worker thread's name.
		super(TAG);
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		// A null intent, or one without a PushMessage extra, is dropped without being stored.
		if (null != intent) {
			PushMessage message = (PushMessage) intent
					.getSerializableExtra(CommonConstantDef.BUNDLE_EXTRA_CENTER_MESSAGE_PUSH_MESSAGE);
			if (null != message) {
				// The message is stored before the subclass handles it. If the insert throws,
				// handleMessage is not called.
				MessagesDbAdapter.getInstance(this).insertMessage(message);
				handleMessage(this, message);
			}

		}
	}

	/**
	 * Handle a push message after it has been stored.
	 */
	public abstract void handleMessage(Context context, PushMessage message);

	/**
	 * Message info interface.
	 *
	 */
	public interface IMessageProcessor {

		/**
		 * Message type.
		 */
		MessageType getMessageType();

		/**
		 * Message config.<br/>
		 * Different message have its own info members.
		 * 
		 * @return Message config info POJO
		 */
		IMessageConfig getMessageConfig();

		/**
		 * Processor that pushes the message.
		 * 
		 * @return push processor of this message
		 */
		IPushProcessor getPushProcessor();

	}

	/**
	 * Message config info POJO.
	 */
	public interface IMessageConfig {

	}

	/**
	 * Status of a message.
	 *
	 */
	public enum MessageStatus {
		UNREAD, READ
	};

	/**
	 * Message push type.
	 *
	 */
	public interface IndividualizationMessageType {
		public static final int DISPLAY_DETAILS = 100; // 单个详情页
		public static final int DISPLAY_HOME_PAGE = 101; // 首页
	}

	public interface IMOfflinePushMessageType {
		int DISPLAY_CHAT_HISTORY_PAGE = 500;
	}

	/**
	 * Message type.
	 *
	 */
	public enum MessageType {
		YUYUETIJIANJILU, // 预约体检任务推送
		YUYUEJIANCHAJILU, // 预约检查记录推送
		ZAIXIANGJIAOFEI, // 在线缴费
		JIANCHABAOGAO, // 检查报告
		JIANYANBAOGAO, // 检验报告
		GONGGAOZIXUN;// 公告资讯
	}

	/**
	 * Push message process interface.
	 *
	 */
	public interface IPushProcessor {

		void handleMessage();
	}
}
