/*
 * Tests the group settings screen opened from the chat title. It checks the member line, a rename
 * that reaches the server, the settings screen and the chat title, and the group's QR card, whose
 * image decodes back to the group id. A second test exercises the rename field's input filter and
 * its refusal of an empty name. Each test starts the backend and signs in first, and afterwards
 * clears the ChatStore chats and stops the server.
 */
package com.health.im.conversation.groupsettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.example.xbcxim_demo.activity.DemoGroupChatActivity;
import com.galberex.center.R;
import com.health.im.ImTestSupport;
import com.health.patient.TestBackend;
import com.health.patient.TestSignIn;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.peldavan.materialList.card.Card;
import com.peldavan.materialList.card.CardProvider;
import com.peldavan.materialList.view.MaterialListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.net.URL;

import javax.imageio.ImageIO;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class GroupChatSettingsActivityTest {

    private BackendServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = TestBackend.start();
        TestSignIn.signIn();
    }

    @After
    public void tearDown() {
        ImTestSupport.forgetChats();
        mServer.stop();
    }

    @Test
    public void settingsShowTheGroupRenameItIntoTheChatTitleAndShowItsQrCode() throws Exception {
        // The chat is opened directly with id and name extras, without going through the launch
        // helper.
        DemoGroupChatActivity chat = Robolectric.buildActivity(DemoGroupChatActivity.class,
                new Intent().putExtra("id", "grp002").putExtra("name", "心内科随访群")).setup().get();
        ((ViewGroup) chat.findViewById(R.id.xbcx_chat_title_right)).getChildAt(0).performClick();
        Intent open = shadowOf(chat).getNextStartedActivity();
        GroupChatSettingsActivity settings = Robolectric.buildActivity(GroupChatSettingsActivity.class, open).setup().get();
        TextView members = (TextView) settings.findViewById(R.id.group_settings_members);
        // Group details load asynchronously, so the test waits for any member text before checking
        // it.
        assertTrue(TestBackend.waitUntil(() -> members.getText().length() > 0));
        // The member line shows the count in brackets, then the names joined by "、".
        assertEquals("群成员(2): 王丽、张明", members.getText().toString());
        // Loading the group's details keeps its member count, which the chat's title shows.
        assertEquals("心内科随访群(2)", text(chat, R.id.xbcx_chat_title));

        settings.findViewById(R.id.group_settings_name_row).performClick();
        Intent renameIntent = shadowOf(settings).getNextStartedActivity();
        // The rename screen starts with the current group name filled in.
        GroupChatRenameActivity rename = Robolectric.buildActivity(GroupChatRenameActivity.class, renameIntent).setup().get();
        EditText name = (EditText) rename.findViewById(R.id.new_group_chat_name);
        assertEquals("心内科随访群", name.getText().toString());
        name.setText("心内科患者之家");
        rename.findViewById(R.id.system_title_right).performClick();
        // The save is asynchronous. The rename screen finishing marks the point where the server
        // record must already show the new name.
        assertTrue(TestBackend.waitUntil(rename::isFinishing));
        assertEquals("心内科患者之家", mServer.find("im_groups", "group_id", "grp002").getString("group_name"));
        // The rename result is handed to settings by hand. After that, both settings and the open
        // chat must show the new name.
        shadowOf(settings).receiveResult(renameIntent, Activity.RESULT_OK, shadowOf(rename).getResultIntent());
        assertEquals("心内科患者之家", text(settings, R.id.group_settings_name));
        // The chat title keeps the "(2)" member-count suffix across the rename.
        assertEquals("心内科患者之家(2)", text(chat, R.id.xbcx_chat_title));

        settings.findViewById(R.id.group_settings_qr_code).performClick();
        GroupChatQrCodeActivity qrCode = Robolectric.buildActivity(GroupChatQrCodeActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        MaterialListView cards = (MaterialListView) qrCode.findViewById(R.id.material_list_view);
        assertTrue(TestBackend.waitUntil(() -> cards.getAdapter().getItemCount() == 1));
        Card card = cards.getAdapter().getCard(0);
        // The card is rendered into a fresh view from its provider's layout, so its title can be
        // read without the list laying it out.
        View cardView = LayoutInflater.from(qrCode).inflate(card.getProvider().getLayout(), null);
        card.getProvider().render(cardView, card);
        assertEquals("扫一扫二维码，加入群聊「心内科患者之家」", text(cardView, R.id.title));
        // The card's image is the code that the home's scan takes to join the group.
        Field url = CardProvider.class.getDeclaredField("mDrawableUrl");
        url.setAccessible(true);
        // The image is read and decoded with desktop ImageIO and ZXing, so the test checks the
        // actual picture, not just its URL.
        BufferedImage image = ImageIO.read(new URL((String) url.get(card.getProvider())));
        int[] pixels = image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
        assertEquals("grp002", new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels)))).getText());
    }

    @Test
    public void renameKeepsTwentyAllowedCharsAndRefusesAnEmptyName() {
        Intent intent = new Intent().putExtra(GroupChatRenameActivity.KEY_GROUP_CHAT_ID, "grp002")
                .putExtra(GroupChatRenameActivity.KEY_GROUP_CHAT_NAME, "心内科-随访");
        GroupChatRenameActivity rename = Robolectric.buildActivity(GroupChatRenameActivity.class, intent).setup().get();
        EditText name = (EditText) rename.findViewById(R.id.new_group_chat_name);
        // A name with a char outside letters, digits, CJK, "_" and blanks is refused whole.
        assertEquals("", name.getText().toString());
        rename.findViewById(R.id.system_title_right).performClick();
        // An empty name is rejected with a toast instead of being saved.
        assertEquals(rename.getString(R.string.group_chat_name_not_empty), ShadowToast.getTextOfLatestToast());

        // 23 allowed chars are cut to the first 20, so "XYZ" is dropped.
        name.setText("abcdefghij0123456789XYZ");
        assertEquals("abcdefghij0123456789", name.getText().toString());
        // A 21st char appended to a full field is refused, so the length stays at 20.
        name.getText().append("k");
        assertEquals(20, name.length());
        // Nothing was saved, so the server still holds the group's original name.
        assertEquals("心内科随访群", mServer.find("im_groups", "group_id", "grp002").getString("group_name"));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
