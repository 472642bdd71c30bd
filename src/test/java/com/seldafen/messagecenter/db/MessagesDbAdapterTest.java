/*
 * Robolectric tests exercise MessagesDbAdapter's selections on push messages built from JSON. The
 * insert helper parses a message with an id, a type stored as the enum's ordinal, a telephone,
 * unread state and a title, and then stores it. The tests check the two-type query and count,
 * marking read and deleting by message id or by type, and lookup by message id. Each selection
 * must match only the given telephone, state and types.
 */
package com.seldafen.messagecenter.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.seldafen.messagecenter.IPushMsgService.MessageStatus;
import com.seldafen.messagecenter.IPushMsgService.MessageType;
import com.seldafen.messagecenter.bean.PushMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MessagesDbAdapterTest {

    private static final String TEL = "13800000001";

    private final MessagesDbAdapter mMessages = MessagesDbAdapter.getInstance(RuntimeEnvironment.getApplication());

    @Test
    public void twoTypeQueryFindsEitherTypeOfTheTelephoneAndState() {
        insert(1, MessageType.JIANCHABAOGAO, TEL, "检查报告已出");
        insert(2, MessageType.JIANYANBAOGAO, TEL, "检验报告已出");
        insert(3, MessageType.GONGGAOZIXUN, TEL, "公告");
        insert(4, MessageType.JIANYANBAOGAO, "13900000002", "他人的报告");

        // Rows 1 and 2 match; row 3 has another type and row 4 another telephone, so the result
        // holds two messages in insert order, as the index checks below expect.
        List<PushMessage> reports = mMessages.getPushMessageListByMSGTypeTypeAndRead(MessageType.JIANCHABAOGAO,
                MessageType.JIANYANBAOGAO, MessageStatus.UNREAD, TEL);

        assertEquals(2, reports.size());
        assertEquals("检查报告已出", reports.get(0).getAps().getTitle());
        assertEquals(MessageType.JIANYANBAOGAO.ordinal(), reports.get(1).getInformation().getType());
        assertEquals(TEL, reports.get(1).getInformation().getTelephone());
        // Nothing has been marked read, so the same two types give a read count of 0.
        assertEquals(0, mMessages.getMessageCountByMsgTypeTypeAndRead(MessageType.JIANCHABAOGAO,
                MessageType.JIANYANBAOGAO, MessageStatus.READ, TEL));
    }

    @Test
    public void markReadAndDeleteByMessageIdTouchOnlyThatMessage() {
        long rowId = insert(1, MessageType.GONGGAOZIXUN, TEL, "公告一");
        insert(2, MessageType.GONGGAOZIXUN, TEL, "公告二");
        // insertMessage returns the new row id, which is positive when the insert succeeded.
        assertTrue(rowId > 0);

        // The argument is the message id from the JSON, not the row id; only message 1 changes,
        // which leaves message 2 as the one unread.
        assertEquals(1, mMessages.updateMSGStatusByMsgId(1, MessageStatus.READ));
        assertEquals(1, unread());
        // Deleting message 2 removes the last unread row; message 1 remains as read, and the
        // delete by type and state below removes it.
        assertEquals(1, mMessages.deleteMSGByMSGId(2));
        assertEquals(0, unread());
        assertEquals(1, mMessages.deleteMSGByMSGTypeAndRead(MessageType.GONGGAOZIXUN, MessageStatus.READ, TEL));
        assertEquals(0, mMessages.getMessgeCountByMSGTypeAndRead(MessageType.GONGGAOZIXUN, MessageStatus.READ, TEL));
    }

    @Test
    public void lookupByMessageIdAndMarkReadByTypeFindTheirMessages() {
        insert(1, MessageType.GONGGAOZIXUN, TEL, "公告一");
        insert(2, MessageType.GONGGAOZIXUN, TEL, "公告二");

        assertEquals("公告二", mMessages.checkMessageExist(2).getAps().getTitle());
        // An id that was never inserted yields null rather than an exception.
        assertNull(mMessages.checkMessageExist(3));
        // Marks every unread message of this type for the telephone as read; both inserted rows
        // change.
        assertEquals(2, mMessages.updateMSGStatusByMSGTypeAndRead(MessageType.GONGGAOZIXUN, MessageStatus.READ, TEL));
        assertEquals(0, unread());
    }

    private int unread() {
        return mMessages.getMessgeCountByMSGTypeAndRead(MessageType.GONGGAOZIXUN, MessageStatus.UNREAD, TEL);
    }

    private long insert(int id, MessageType type, String telephone, String title) {
        // The type goes in as its ordinal, which is the value the read-back check compares with
        // getType.
        return mMessages.insertMessage(JSON.parseObject("{\"information\":{\"id\":" + id + ",\"type\":" + type.ordinal()
                + ",\"telephone\":\"" + telephone + "\",\"read\":0},\"aps\":{\"title\":\"" + title + "\"}}",
                PushMessage.class));
    }
}
