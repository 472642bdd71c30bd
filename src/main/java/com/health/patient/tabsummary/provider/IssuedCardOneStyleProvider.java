/*
 * Fills a summary card from one Data entry: render lets the base CardProvider draw first, then
 * initIssued finds the avatar and three text views and copies the entry's icon, head, title and
 * content into them. The entry is set beforehand through setIssuedCards, which returns the
 * provider for chaining.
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
import com.evtario.appbase.bean.Data;
import com.xbcx.library.R;

public class IssuedCardOneStyleProvider extends CardProvider<IssuedCardOneStyleProvider> {
    private Data mIssuedCard;
    private String mAvatarUrl;
    public IssuedCardOneStyleProvider setIssuedCards(Data issueds) {
        mIssuedCard = issueds;
        return this;
    }

    public Data getIssuedCard(){
        return mIssuedCard;
    }

    @Override
    public void render(@NonNull View view, @NonNull Card card) {
        super.render(view, card);
        initIssued(view, mIssuedCard);
    }

    private void initIssued(View view, Data issued){
        ImageView head = (ImageView) view.findViewById(R.id.head);
        TextView title = (TextView) view.findViewById(com.galberex.center.R.id.right_title);
        TextView sub_title = (TextView) view.findViewById(com.galberex.center.R.id.middle_title);
        TextView content = (TextView) view.findViewById(com.galberex.center.R.id.content);
        // A null entry leaves every view as the layout inflated it.
        if (issued != null) {
            // mAvatarUrl works as a load-once flag: an empty icon still marks it done, but a null
            // icon leaves it null, so the next render tries again.
            if (null == mAvatarUrl) {
                if (!TextUtils.isEmpty(issued.getIcon())) {
                    ImageUtils.setRoundAvatar(issued.getIcon(), head, com.health.im.R.drawable.issued_individual_bg);
                }
                mAvatarUrl = issued.getIcon();
            }
            // Empty text hides the field with INVISIBLE, so its layout space is kept.
            if (TextUtils.isEmpty(issued.getHead())) {
                title.setVisibility(View.INVISIBLE);
            } else
                title.setText(issued.getHead());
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
