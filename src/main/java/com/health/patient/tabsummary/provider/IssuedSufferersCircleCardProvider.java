/*
 * Fills a card from a single IssuedCard: render logs an error and skips filling when no card was
 * set, otherwise initIssued copies the icon, title and content into the card view. The avatar
 * falls back to icon_sufferers_circle and is requested only while mAvatarUrl is still null.
 */
package com.health.patient.tabsummary.provider;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldavan.materialList.card.Card;
import com.peldavan.materialList.card.CardProvider;
import com.seldavio.utils.ImageUtils;
import com.evtario.appbase.bean.IssuedCard;
import com.xbcx.library.R;
import com.seldafen.util.Logger;

public class IssuedSufferersCircleCardProvider extends CardProvider<IssuedSufferersCircleCardProvider> {
    private IssuedCard mSufferersCircleCard;
    private String mAvatarUrl;
    public IssuedSufferersCircleCardProvider setIssuedCards(IssuedCard issueds) {
        mSufferersCircleCard = issueds;
        return this;
    }

    public IssuedCard getSufferersCircleCard(){
        return mSufferersCircleCard;
    }

    @Override
    public void render(@NonNull View view, @NonNull Card card) {
        super.render(view, card);
        // initIssued is only reached through this check, so the null test inside it always passes
        // on this path.
        if(null != mSufferersCircleCard) {
            initIssued(view, mSufferersCircleCard);
        }else{
            Logger.e("mSufferersCircleCard is null");
        }
    }

    private void initIssued(View view, IssuedCard issued){
        ImageView head = (ImageView) view.findViewById(R.id.head);
        TextView sub_title = (TextView) view.findViewById(com.galberex.center.R.id.middle_title);
        TextView content = (TextView) view.findViewById(com.galberex.center.R.id.content);
        if (issued != null) {
            // The icon is stored even when empty, so only a null icon lets a later render try
            // again.
            if (null == mAvatarUrl) {
                if (!TextUtils.isEmpty(issued.getIcon())) {
                    ImageUtils.setRoundAvatar(issued.getIcon(), head,
                            com.galberex.center.R.drawable.icon_sufferers_circle);
                }
                mAvatarUrl = issued.getIcon();
            }
            // Only the title and content are shown; this card does not use the entry's head.
            if (TextUtils.isEmpty(issued.getTitle())) {
                sub_title.setVisibility(View.INVISIBLE);
            } else
                sub_title.setText(issued.getTitle());

            if (TextUtils.isEmpty(issued.getContent())) {
                content.setVisibility(View.INVISIBLE);
            } else
                content.setText(issued.getContent());
        }
    }
}
