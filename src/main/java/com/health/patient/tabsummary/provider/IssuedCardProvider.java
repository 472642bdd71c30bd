/*
 * Fills a summary card from a list of IssuedCard entries: one entry goes into the card's root
 * view, two entries go into the left and right panels, and any other count leaves the card as the
 * base render drew it. initIssued fills one view group, and the LEFT_AVATAR and RIGHT_AVATAR tags
 * pick which of two cached URLs guards that side's avatar, so each side requests its image once
 * per provider unless its icon is null.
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
import com.galberex.center.R;

import java.util.List;

public class IssuedCardProvider extends CardProvider<IssuedCardProvider> {
    private static final int LEFT_AVATAR = 0;
    private static final int RIGHT_AVATAR = 1;
    private List<IssuedCard> mIssuedCards;
    private String mLeftAvatarUrl;
    private String mRightAvatarUrl;
    public IssuedCardProvider setIssuedCards(List<IssuedCard> issueds) {
        mIssuedCards = issueds;
        return this;
    }

    public List<IssuedCard> getIssuedCards(){
        return mIssuedCards;
    }

    @Override
    public void render(@NonNull View view, @NonNull Card card) {
        super.render(view, card);
        // The list must be set through setIssuedCards before render; its size picks the layout, so
        // for example 3 entries add nothing to the card.
        int count = mIssuedCards.size();
        if(count > 0){
            if(1 == count) {
                initIssued(view, mIssuedCards.get(0), LEFT_AVATAR);
            }else if(2 == count) {
                View panel = null;
                for (int i = 0 ; i < count ; i++) {
                    // Each panel is searched for its own copies of the head and text views, so the
                    // same ids resolve to different widgets on each side.
                    if (i == 0)  panel = view.findViewById(R.id.left_panel);
                    else if(1 == i) panel = view.findViewById(R.id.right_panel);
                    initIssued(panel, mIssuedCards.get(i), i == 0 ? LEFT_AVATAR : RIGHT_AVATAR);
                }
            }
        }
    }

    private void initIssued(View view, IssuedCard issued, int tag){
        ImageView head = (ImageView) view.findViewById(com.xbcx.library.R.id.head);
        TextView title = (TextView) view.findViewById(R.id.right_title);
        TextView sub_title = (TextView) view.findViewById(R.id.middle_title);
        TextView content = (TextView) view.findViewById(R.id.content);
        if (issued != null) {
            // A single entry uses the left tag, so it shares mLeftAvatarUrl with the left panel of
            // the two-entry case.
            if (tag == LEFT_AVATAR && null == mLeftAvatarUrl) {
                if (!TextUtils.isEmpty(issued.getIcon())) {
                    ImageUtils.setRoundAvatar(issued.getIcon(), head, com.health.im.R.drawable.issued_individual_bg);
                }
                mLeftAvatarUrl = issued.getIcon();
            }

            if (RIGHT_AVATAR == tag && null == mRightAvatarUrl) {
                if (!TextUtils.isEmpty(issued.getIcon())) {
                    ImageUtils.setRoundAvatar(issued.getIcon(), head, com.health.im.R.drawable.issued_individual_bg);
                }
                mRightAvatarUrl = issued.getIcon();
            }

            // Empty fields are hidden with INVISIBLE rather than GONE, keeping the panel's layout
            // stable.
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
