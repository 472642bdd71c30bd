package com.peldavan.materialList.model;

/**
 * A row of an EntryAdapter: an avatar (a drawable id, else a URL) with a headline and a
 * description.
 */
public interface AvatarEntity {
    int getAvatarId();

    String getAvatarUrl();

    CharSequence getHeadline();

    CharSequence getDescription();
}
