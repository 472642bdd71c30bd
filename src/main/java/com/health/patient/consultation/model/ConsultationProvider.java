/*
 * Fills a doctor card's views from the Doctor attached to it: the round avatar, name, department,
 * a recommended badge and a skill line. setDoctor stores the doctor, calls notifyDataSetChanged
 * and returns this, so the activity can chain it inside Card.Builder. While no doctor is set,
 * render does only the base rendering.
 */
package com.health.patient.consultation.model;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldavan.materialList.card.Card;
import com.peldavan.materialList.card.CardProvider;
import com.seldavio.utils.ImageUtils;
import com.xbcx.library.R;

public class ConsultationProvider extends CardProvider<ConsultationProvider> {

    private Doctor mDoctor;

    public Doctor getDoctor() {
        return mDoctor;
    }

    public ConsultationProvider setDoctor(Doctor doctor) {
        this.mDoctor = doctor;
        notifyDataSetChanged();
        return this;
    }

    @Override
    public void render(@NonNull View view, @NonNull Card card) {
        super.render(view, card);
        if (mDoctor != null) {
            ImageView headItem = (ImageView) view.findViewById(R.id.head);
            ImageUtils.setRoundAvatar(mDoctor.getAvatar(), headItem, com.evtario.appbase.R.drawable.pro_default_160);
            TextView name = (TextView) view.findViewById(R.id.name);
            // An empty or null name hides the view with INVISIBLE rather than GONE, so it keeps
            // its space in the layout, and the text is cleared so no earlier value remains.
            if (!TextUtils.isEmpty(mDoctor.getDoctor_name())) {
                name.setVisibility(View.VISIBLE);
                name.setText(mDoctor.getDoctor_name());
            } else {
                name.setVisibility(View.INVISIBLE);
                name.setText("");
            }
            TextView department = (TextView) view.findViewById(com.galberex.center.R.id.department);
            if (!TextUtils.isEmpty(mDoctor.getDepartment_name())) {
                department.setVisibility(View.VISIBLE);
                department.setText(mDoctor.getDepartment_name());
            } else {
                department.setVisibility(View.INVISIBLE);
                department.setText("");
            }
            ImageView recommended = (ImageView) view.findViewById(com.galberex.center.R.id.recommended);
            // Only the value 1 shows the badge; 0 and every other value hide it with GONE, so a
            // doctor with recommended = 2 shows no badge.
            switch (mDoctor.getRecommended()) {
                case 0:
                    recommended.setVisibility(View.GONE);
                    break;
                case 1:
                    recommended.setBackgroundResource(com.galberex.center.R.drawable.icon_doctor_recommended_1);
                    recommended.setVisibility(View.VISIBLE);
                    break;
                default:
                    recommended.setVisibility(View.GONE);
                    break;
            }

            TextView skill = (TextView) view.findViewById(com.galberex.center.R.id.skill);
            // Unlike name and department, a missing skill uses GONE, so the line takes no space in
            // the card.
            if (!TextUtils.isEmpty(mDoctor.getSkill())) {
                skill.setVisibility(View.VISIBLE);
                skill.setText(mDoctor.getSkill());
            } else {
                skill.setVisibility(View.GONE);
                skill.setText("");
            }
        }
    }
}
