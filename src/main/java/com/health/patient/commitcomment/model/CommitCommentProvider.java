/*
 * Renders the card that holds the feedback box and keeps a remaining-character hint in step with
 * what has been typed. render binds the EditText and hint TextView from the card's view and
 * attaches a TextWatcher that rewrites the hint after each edit. getCommitComment reads the
 * EditText that render stored, so it returns null until render has run for this provider.
 */
package com.health.patient.commitcomment.model;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.peldavan.materialList.card.Card;
import com.peldavan.materialList.card.CardProvider;
import com.galberex.center.R;

public class CommitCommentProvider extends CardProvider<CommitCommentProvider> {

    private EditText comment;
    private String mCommitComment;

    /**
     * Returns null before render has bound the field; otherwise the text is trimmed, so input of
     * only spaces comes back as an empty string.
     */
    public String getCommitComment() {
        String commit_comment = null;
        if(null != comment) {
            commit_comment = comment.getText().toString().trim();
        }
        return commit_comment;
    }

    @Override
    public void render(@NonNull View view, @NonNull Card card) {
        super.render(view, card);

        final Context context = view.getContext();

        final TextView comment_limit = (TextView)view.findViewById(R.id.comment_limit);
        // The limit is parsed from a string resource, so Integer.valueOf throws
        // NumberFormatException if that resource is not a plain integer.
        final int limit = Integer.valueOf(context.getString(R.string.symptom_limit));
        final String default_limit = String.format(context
                .getString(R.string.feedback_content_words_hint), String.valueOf(limit));
        comment_limit.setText(default_limit);
        comment = (EditText)view.findViewById(R.id.comment);
        comment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts the untrimmed text; for example, with a limit of 200 and 15 characters
                // typed, the hint shows 185.
                int inputCount = comment.getText().length();
                // Once the box is emptied again the hint goes back to the text built at render
                // time, with the full limit.
                if (inputCount == 0) {
                    comment_limit.setText(default_limit);
                } else {
                    comment_limit.setText(String.format(
                            context.getString(R.string.feedback_content_words_hint),
                            limit-inputCount));
                }
            }
        });
    }
}
