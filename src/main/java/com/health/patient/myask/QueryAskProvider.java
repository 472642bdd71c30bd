/*
 * Card provider that renders one AskInfo into a question card. The card builder chain sets the
 * item, and render fills the name, time and content texts and picks which status button to show.
 * Each lookup is null-checked, so a layout without one of these views is simply skipped.
 */
package com.health.patient.myask;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.peldavan.materialList.card.Card;
import com.peldavan.materialList.card.CardProvider;
import com.health.im.R;
import com.evtario.appbase.bean.AskInfo;

public class QueryAskProvider extends CardProvider<QueryAskProvider> {
    private AskInfo mAskInfo;

    public AskInfo getAskInfo() {
        return mAskInfo;
    }

    /**
     * Returns this so it can be chained in Card.Builder, and notifies the card so it redraws with
     * the new item.
     */
    public QueryAskProvider setAskInfo(AskInfo askInfo) {
        this.mAskInfo = askInfo;
        notifyDataSetChanged();
        return this;
    }

    @Override
    public void render(@NonNull View view, @NonNull Card card) {
        super.render(view, card);
        if(mAskInfo != null){
            TextView tv = (TextView) view.findViewById(R.id.tv_name);
            if(tv != null){
                if(TextUtils.isEmpty(mAskInfo.getPatientName())){
                    // An empty name or time hides its view but keeps the space with INVISIBLE,
                    // while empty content below is removed with GONE.
                    tv.setVisibility(View.INVISIBLE);
                    tv.setText("");
                }else{
                    tv.setVisibility(View.VISIBLE);
                    tv.setText(mAskInfo.getPatientName());
                }
            }
            tv = (TextView) view.findViewById(com.galberex.center.R.id.tv_time);
            if(tv != null){
                if(TextUtils.isEmpty(mAskInfo.getCreateTime())){
                    tv.setVisibility(View.INVISIBLE);
                    tv.setText("");
                }else{
                    tv.setVisibility(View.VISIBLE);
                    tv.setText(mAskInfo.getCreateTime());
                }
            }
            tv = (TextView) view.findViewById(com.galberex.center.R.id.tv_content);
            if(tv != null){
                if(TextUtils.isEmpty(mAskInfo.getContent())){
                    tv.setVisibility(View.GONE);
                    tv.setText("");
                }else{
                    tv.setVisibility(View.VISIBLE);
                    tv.setText(mAskInfo.getContent());
                }
            }
            TextView btn_wait = (TextView) view.findViewById(com.galberex.center.R.id.btn_wait);
            TextView btn_detail = (TextView) view.findViewById(com.galberex.center.R.id.btn_detail);
            if(btn_wait != null && btn_detail != null){
                // No xbid means there is no chat target yet, so the wait label is shown in place
                // of the detail button that opens the chat through navigateToIM.
                if(TextUtils.isEmpty(mAskInfo.getXbid())){
                    btn_wait.setVisibility(View.VISIBLE);
                    btn_detail.setVisibility(View.GONE);
                }else{
                    btn_wait.setVisibility(View.GONE);
                    btn_detail.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
