/*
 * Fills a two-panel summary card from a list of Data entries: render walks the list, records entry
 * 0 as the left card and entry 1 as the right card for the getters at the end of the class, and
 * passes each with its panel to initIssued. Each side's avatar is requested once, guarded by
 * mLeftAvatarUrl or mRightAvatarUrl, with a fallback drawable chosen by getDefaultIconByIssuedType
 * from the entry's type and the list size.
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
import com.galberex.center.R;

import java.util.List;

public class IssuedCardTwoStyleProvider extends CardProvider<IssuedCardTwoStyleProvider> {
    private static final int LEFT_AVATAR = 0;
    private static final int RIGHT_AVATAR = 1;
    private List<Data> mIssuedCards;
    private String mLeftAvatarUrl;
    private String mRightAvatarUrl;
    /**
     * Set during render, so getLeftIssuedCard and getRightnIssuedCard return null until the card
     * has been drawn.
     */
    private Data mLeftIssuedCard;
    private Data mRightnIssuedCard;

    public IssuedCardTwoStyleProvider setIssuedCards(List<Data> issueds) {
        mIssuedCards = issueds;
        return this;
    }

    public List<Data> getIssuedCards(){
        return mIssuedCards;
    }

    @Override
    public void render(@NonNull View view, @NonNull Card card) {
        super.render(view, card);

        // Index 0 maps to the left panel and index 1 to the right; the index also serves as the
        // avatar tag, matching LEFT_AVATAR and RIGHT_AVATAR.
        View panel = null;
        for(int i = 0 ; i < mIssuedCards.size(); i++){
            Data data = mIssuedCards.get(i);
            if(i == 0) {
                mLeftIssuedCard = data;
                panel = view.findViewById(R.id.left_panel);
            }else if(1 == i) {
                mRightnIssuedCard = data;
                panel = view.findViewById(R.id.right_panel);
            }
            initIssued(panel, data, i);
        }
    }

    private void initIssued(View view, Data issued, int type){
        ImageView head = (ImageView) view.findViewById(com.xbcx.library.R.id.head);
        TextView title = (TextView) view.findViewById(com.seldafen.R.id.title);
        TextView content = (TextView) view.findViewById(R.id.content);
        if (issued != null) {
            if (type == LEFT_AVATAR && null == mLeftAvatarUrl) {
                // Unlike the one-entry providers, no empty-icon check comes before this call; the
                // drawable from getDefaultIconByIssuedType is passed every time.
                ImageUtils.setRoundAvatar(issued.getIcon(), head, getDefaultIconByIssuedType(issued));
                mLeftAvatarUrl = issued.getIcon();
            }

            if (RIGHT_AVATAR == type && null == mRightAvatarUrl) {
                ImageUtils.setRoundAvatar(issued.getIcon(), head, getDefaultIconByIssuedType(issued));
                mRightAvatarUrl = issued.getIcon();
            }

            if (TextUtils.isEmpty(issued.getHead())) {
                title.setVisibility(View.INVISIBLE);
            } else{
                // A non-empty head also gets the background_material_dark colour, read through the
                // content view's resources.
                title.setTextColor(content.getResources().getColor(com.seldafen.R.color.background_material_dark));
                title.setText(issued.getHead());
            }

            if (TextUtils.isEmpty(issued.getContent())) {
                content.setVisibility(View.INVISIBLE);
            } else
                content.setText(issued.getContent());
        }
    }

    /** 默认图片*/
    private int getDefaultIconByIssuedType(Data issued){

        // Any type other than 1, 2 or 3 returns 0. Type 1 depends on the list size: with one entry
        // it gets issued_bg, with two it gets the same icon as type 3.
        int icon = 0;
        int type = issued.getType();
        switch (type) {
            case  1:
                //只有一张卡片的时候
                if(mIssuedCards.size() == 1) {
                    icon = com.health.im.R.drawable.issued_bg;
                }else{
                    icon = R.drawable.icon_default_transfer_prescription;
                }
                break;
            case  2:
                icon = R.drawable.icon_default_issued_friends_circle;
                break;
            case  3:
                icon = R.drawable.icon_default_transfer_prescription;
                break;
            default:
                break;
        }
        return icon;
    }

    public Data getLeftIssuedCard(){
        return mLeftIssuedCard;
    }
    
    public Data getRightnIssuedCard(){
        return  mRightnIssuedCard;
    }
}
