/*
 * Robolectric tests that check a DoctorSchedule survives a Parcel round trip with its state
 * intact. They also check that DoctorScheduleItemView shows or clears the class text as its
 * schedule changes.
 */
package com.evtario.appbase.doctorschedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Parcel;
import android.widget.TextView;

import com.evtario.appbase.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DoctorScheduleTest {

    private final Context mContext = RuntimeEnvironment.getApplication();

    @Test
    public void anAvailableScheduleStaysBookableThroughAParcel() {
        DoctorSchedule schedule = schedule("专家号", "1");
        schedule.setAvailable(true);
        schedule.setRegNum(5);
        Parcel parcel = Parcel.obtain();
        schedule.writeToParcel(parcel, 0);
        // Writing leaves the position at the end, so it must be rewound to zero before
        // createFromParcel reads the fields back.
        parcel.setDataPosition(0);
        DoctorSchedule copy = DoctorSchedule.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        // The row is built from the copy, so the enabled button is checked against the parcelled
        // data, not the original object.
        DoctorScheduleItemView row = new DoctorScheduleItemView(mContext, copy, true, true, true);
        assertTrue(row.findViewById(R.id.schedule_btn).isEnabled());
        assertEquals(5, copy.getRegNum());
    }

    @Test
    public void aRecycledRowDropsTheClassTextForAScheduleWithoutServiceType() {
        DoctorScheduleItemView row = new DoctorScheduleItemView(mContext, schedule("专家号", "1"), false, false, false);
        TextView info = (TextView) row.findViewById(R.id.schedule_info);
        assertEquals("专家号", info.getText().toString());

        // Reusing the same row with an empty service type checks that setDoctorSchedule clears
        // text left from the earlier schedule rather than keeping it.
        row.setDoctorSchedule(schedule("普通号", ""));
        assertEquals("", info.getText().toString());
    }

    private static DoctorSchedule schedule(String regClass, String serviceType) {
        DoctorSchedule schedule = new DoctorSchedule();
        schedule.setDeptIdFromHIS("dep001");
        schedule.setRegClass(regClass);
        schedule.setRegServiceType(serviceType);
        return schedule;
    }
}
