/*
 * Shows that the payment channel picker lists the single channel passed in its intent extra. It
 * also shows that a tap on the panel around the list finishes the picker with a cancelled result.
 */
package com.health.patient.paymentchannels.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.galberex.center.R;
import com.health.patient.confirmationbill.model.ChannelList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class PaymentChannelsActivityTest {

    @Test
    public void tappingOutsideTheListCancels() {
        ChannelList channel = new ChannelList();
        channel.setChannelId("wx");
        channel.setName("微信支付");
        ArrayList<ChannelList> channels = new ArrayList<ChannelList>();
        channels.add(channel);
        // The channel list goes under the key the picker reads it from; as an ArrayList it is put
        // as a Serializable extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentChannelsActivity.class)
                .putExtra("PaymentChannelsActivity:channel_list", channels);
        ActivityController<PaymentChannelsActivity> controller =
                Robolectric.buildActivity(PaymentChannelsActivity.class, intent).setup();
        PaymentChannelsActivity activity = controller.get();
        assertEquals(1, ((ListView) activity.findViewById(R.id.payment_channels)).getAdapter().getCount());

        // The panel is the area outside the list. Clicking it finishes the activity, and the
        // result code stays RESULT_CANCELED rather than RESULT_OK.
        activity.findViewById(R.id.payment_channels_panel).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        // Running the remaining lifecycle steps tears the activity down once the assertions are
        // done.
        controller.pause().stop().destroy();
    }
}
