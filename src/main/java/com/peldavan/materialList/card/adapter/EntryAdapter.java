/*
 * Adapts AvatarEntity items into two-line rows with an avatar image, headline and description,
 * using the constructor's layout when its id is positive and a built-in two-line avatar layout
 * otherwise. getView caches an EntryViewHolder in each new row's tag and rebinds it for every
 * position, and bind loads the avatar with Picasso.
 */
package com.peldavan.materialList.card.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peldavan.materialList.model.AvatarEntity;
import com.squareup.picasso.Picasso;
import com.evtario.appbase.R;

public class EntryAdapter extends ArrayAdapter<AvatarEntity> {

	  LayoutInflater inflater;
	  private int mResourceId;

	  public EntryAdapter(Context context, int textViewResourceId) {
		  super(context, textViewResourceId);
		  mResourceId = textViewResourceId;
		  inflater = LayoutInflater.from(context);
	  }

	  @Override public View getView(int position, View convertView, ViewGroup parent) {
		  EntryViewHolder holder;
		  if (convertView == null) {
			  if (mResourceId > 0) {
				  convertView = inflater.inflate(mResourceId, null);
			  } else {
				  convertView = inflater.inflate(R.layout.tg_twoline_avatar_item, null);
			  }

			  holder = new EntryViewHolder(convertView);
			  convertView.setTag(holder);
		  } else {
			  holder = (EntryViewHolder) convertView.getTag();
		  }
		  holder.bind(getItem(position));
		  return convertView;
	  }

	  private static class EntryViewHolder {
		  private TextView headlineText;
		  private TextView descriptionText;
		  private ImageView avatarImage;

		  public EntryViewHolder(View v) {
			  avatarImage = ButterKnife.findById(v, R.id.avatar);
			  // The text views use the platform ids text1 and text2, so a custom layout must
			  // declare them along with the avatar view.
			  headlineText = ButterKnife.findById(v, android.R.id.text1);
			  descriptionText = ButterKnife.findById(v, android.R.id.text2);
		  }

		  public void bind(AvatarEntity avatarEntity) {
			  // Source priority: a positive avatar id is loaded as a resource; otherwise an empty
			  // or null URL falls back to the default drawable; otherwise the URL string is
			  // loaded, e.g. id 0 with a non-empty URL takes the last branch.
			  if (avatarEntity.getAvatarId() > 0) {
				  Picasso.with(avatarImage.getContext()).load(avatarEntity.getAvatarId()).into(avatarImage);

			  } else if (TextUtils.isEmpty(avatarEntity.getAvatarUrl())) {
				//	SETTING DEFAULT AVATAR
				  Picasso.with(avatarImage.getContext()).load(R.drawable.default_doctor_icon).into(avatarImage);
			  } else {
				  Picasso.with(avatarImage.getContext()).load(avatarEntity.getAvatarUrl()).into(avatarImage);
			  }
			  headlineText.setText(avatarEntity.getHeadline());
			  descriptionText.setText(avatarEntity.getDescription());
		  }
	  }
}
